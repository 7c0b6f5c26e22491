/*
 * Time-change event built from the caller's argument under a fixed ID, or from a fixed argument
 * string under a default ID or one the caller gives.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

public class TimeChangeEvent extends EventBase {

    private static final long serialVersionUID = 700382440730648346L;

    public TimeChangeEvent(Object source, String arg) {
        super(source, 16391, arg);
    }

    public TimeChangeEvent(Object source) {
        super(source, -1554, "handleTimeChange");
    }
    
    public TimeChangeEvent(Object source, int methodId) {
        super(source, methodId, "handleFunctionSelected");
    }    
}
