/*
 * Base for the scheduler's events: it keeps the source, an integer listener-method ID that each
 * subclass chooses, and an argument string.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

import java.util.EventObject;

public abstract class EventBase extends EventObject{

    private static final long serialVersionUID = 7691851080528660565L;
    private int gListenerMethodID = 0;
    private String gArg = "";
    
    public EventBase(Object source, int methodID, String arg) {
        super(source);
        gListenerMethodID = methodID;
        setArg(arg);
        
    }

    public int getListenerMethodID() {
        return gListenerMethodID;
    }

    public final void setArg(String arg) {
        // A null argument is stored as the empty string, so getArg never returns null.
        gArg = arg == null ? "" : arg;
    }

    public String getArg() {
        return gArg;
    }
    
}
