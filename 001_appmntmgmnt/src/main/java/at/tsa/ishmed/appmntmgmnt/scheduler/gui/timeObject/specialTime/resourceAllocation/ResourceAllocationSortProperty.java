/*
 * Holds one sort criterion for resource allocations: a value, an optional field name, and a sort
 * mode that falls back to "A" whenever none is given.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

public class ResourceAllocationSortProperty {
    private String value;
    private String sortMode;

    private String field;

    public ResourceAllocationSortProperty() {
        value = "";
        sortMode = "A";

        field = "";
    }

    /**
     * A null sortMode becomes "A" through setSortMode. Field is null here, whereas the no-argument
     * constructor uses an empty string.
     */
    public ResourceAllocationSortProperty(String value, String sortMode) {
        setSortMode(sortMode);
        setValue(value);
        setField(null);
    }

    public ResourceAllocationSortProperty(String value) {
        setValue(value);
        setSortMode("A");
        setField(null);
    }

    public ResourceAllocationSortProperty(String value, String sortMode, String fieldValue) {
        setSortMode(sortMode);
        setValue(value);
        setField(fieldValue);
    }

    public String getSortMode() {
        return sortMode;
    }

    public void setSortMode(String sortMode) {
        if (sortMode == null) {
            this.sortMode = "A";
        } else {
            this.sortMode = sortMode;
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public void setField(String fieldName) {
        this.field = fieldName;
    }

    /**
     * Builds a multi-line description of value, field and mode; StringBuffer prints any null value
     * as "null".
     */
    @Override
    public String toString() {
        StringBuffer out = new StringBuffer();

        out.append("\nAppointmentSortProperty:\nValus: ");
        out.append(this.getValue());
        out.append("\nField: ");
        out.append(this.getField());
        out.append("\nMode: ");
        out.append(this.getSortMode());

        return out.toString();
    }

    /**
     * Nulls every field, so getSortMode then returns null, because only setSortMode applies the
     * "A" default.
     */
    public void free() {
        this.value = null;
        this.sortMode = null;
        this.field = null;
    }
}
