/*
 * Function-selection event with three constructors: a function code under a fixed ID, a fixed
 * handler-name argument under another fixed ID, or that same argument under an ID the caller
 * chooses.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

public class FunctionSelectedEvent extends EventBase {

    private static final long serialVersionUID = -1831052033587185430L;

    public FunctionSelectedEvent(Object source, String fCode) {
        super(source, 16386, fCode);
    }

    public FunctionSelectedEvent(Object source) {
        super(source, -1570, "handleFunctionSelected");
    }
    
    public FunctionSelectedEvent(Object source, int methodId) {
        super(source, methodId, "handleFunctionSelected");
    }
    
}
