/*
 * Time-select event built from the caller's argument under a fixed ID, or from a fixed argument
 * string under a default ID or one the caller gives.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

public class TimeSelectEvent extends EventBase {

    private static final long serialVersionUID = 3335853385684300686L;

    public TimeSelectEvent(Object source, String arg) {
        super(source, 16392, arg);
    }

    public TimeSelectEvent(Object source) {
        super(source, -1550, "handleTimeSelect");
    }
    
    public TimeSelectEvent(Object source, int methodId) {
        super(source, methodId, "handleFunctionSelected");
    }    
}
