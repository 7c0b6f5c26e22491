/*
 * Scroll-back event built from the caller's argument under a fixed ID, or from a fixed argument
 * string under a default ID or one the caller gives.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

public class ScrollBackEvent extends EventBase {

    private static final long serialVersionUID = 370254188301352612L;

    public ScrollBackEvent(Object source, String arg) {
        super(source, 16389, arg);
    }

    public ScrollBackEvent(Object source) {
        super(source, -1552, "handleScrollBack");
    }
    
    public ScrollBackEvent(Object source, int methodId) {
        super(source, methodId, "handleFunctionSelected");
    }    
}
