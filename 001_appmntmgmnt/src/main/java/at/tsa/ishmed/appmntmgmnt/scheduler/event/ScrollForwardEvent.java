/*
 * Scroll-forward event: the String constructor keeps the caller's argument under a fixed ID, and
 * the other two use a fixed argument string under a default ID or the caller's ID.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

public class ScrollForwardEvent extends EventBase {

    private static final long serialVersionUID = -6057277091621042174L;

    public ScrollForwardEvent(Object source, String arg) {
        super(source, 16390, arg);
    }

    public ScrollForwardEvent(Object source) {
        super(source, -1551, "handleScrollForward");
    }
    
    public ScrollForwardEvent(Object source, int methodId) {
        super(source, methodId, "handleFunctionSelected");
    }    
}
