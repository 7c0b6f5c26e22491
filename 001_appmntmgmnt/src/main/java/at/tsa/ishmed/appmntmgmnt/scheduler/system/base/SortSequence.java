/*
 * Holds one sort criterion (mode, field name, position index) that can be ordered among others.
 * The default constructor stores empty strings and index 0 rather than nulls, so compareTo works
 * on it.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.base;

public class SortSequence implements Comparable<Object> {

	private String mode = null;
	private String field = null;
	private Integer index = null;

	public SortSequence() {
		super();
		setField("");
		setMode("");
		setIndex(new Integer(0));
	}

	public SortSequence(String mode, String field, int index) {
		super();

		this.setField(field);
		this.setMode(mode);
		this.setIndex(new Integer(index));
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	// Orders by index, then mode, then field
	public int compareTo(Object obj) {

		// Any argument that is not a SortSequence throws ClassCastException. Example: index 1
		// against index 2 returns a negative value without looking at mode or field.
		SortSequence res = (SortSequence) obj;
		int r = 0;

		r = this.getIndex().compareTo(res.getIndex());

		if (r == 0) {
			r = this.getMode().compareTo(res.getMode());

			if (r == 0) {
				r = this.getField().compareTo(res.getField());
			}
		}

		return r;
	}

	public void free() {
		mode = null;
		field = null;
		index = null;
	}

}
