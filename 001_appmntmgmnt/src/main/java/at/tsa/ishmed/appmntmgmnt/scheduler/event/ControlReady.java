/*
 * Event under a fixed listener-method ID that carries an argument string, stored as empty when
 * null.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

public class ControlReady extends EventBase{

    private static final long serialVersionUID = 3335853385684300686L;

    public ControlReady(Object source, String arg) {
        super(source, 16384, arg);
    }
}
