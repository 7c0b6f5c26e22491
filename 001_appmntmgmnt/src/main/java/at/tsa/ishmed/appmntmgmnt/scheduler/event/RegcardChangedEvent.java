/*
 * Register-card change event: the String constructor passes the caller's argument under a fixed
 * ID, and the other two supply a fixed argument string under a default ID or the caller's ID.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

public class RegcardChangedEvent extends EventBase {

    private static final long serialVersionUID = -1253986502986331355L;

    public RegcardChangedEvent(Object source, String arg) {
        super(source, 16388, arg);
    }

    public RegcardChangedEvent(Object source) {
        super(source, -1555, "handleRegcardChanged");
    }
    
    public RegcardChangedEvent(Object source, int methodId) {
        super(source, methodId, "handleFunctionSelected");
    }    
}
