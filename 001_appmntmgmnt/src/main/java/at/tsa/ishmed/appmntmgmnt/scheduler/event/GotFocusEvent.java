/*
 * Focus event built either from an area string under a fixed ID, or with a fixed argument string
 * under a default ID or one the caller gives.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

public class GotFocusEvent extends EventBase {

    private static final long serialVersionUID = -2656094503071770126L;

    public GotFocusEvent(Object source, String area) {
        super(source, 16387, area);
    }

    public GotFocusEvent(Object source) {
        super(source, -1558, "handleGotFocus");
    }
    
    public GotFocusEvent(Object source, int methodId) {
        super(source, methodId, "handleFunctionSelected");
    }    
}
