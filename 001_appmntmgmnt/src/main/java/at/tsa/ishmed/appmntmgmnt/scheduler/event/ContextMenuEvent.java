/*
 * Event that carries a context-menu argument string under its own fixed listener-method ID.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.event;

public class ContextMenuEvent extends EventBase{

    private static final long serialVersionUID = 8820307792429447865L;

    public ContextMenuEvent(Object source, String arg) {
        super(source, 16385, arg);
    }
}
