/*
 * Scroll pane that takes the shared DefaultJScrollPane setup for the given view and properties. It
 * keeps the supplied Helper in a protected field.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Component;

public class CommentScrollPane extends DefaultJScrollPane{
	
	private static final long serialVersionUID = 1L;

	protected Helper helper; 
	
	public CommentScrollPane(Component component, 
						     SchedulerProperty schedulerProperty,
						     Helper helper){
		super(component,schedulerProperty);
		this.helper = helper;
	}
}
