/*
 * Split pane that takes its background from the scheduler's SchedulerProperty and has no border.
 * The constructor without a layout flag always turns continuous layout on. Each constructor stores
 * the scheduler before intiComponent, which reads the property through it. free clears the
 * scheduler, hides the pane and removes its children.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;

import javax.swing.JSplitPane;

public class SchedulerSplitPane extends JSplitPane {

	private static final long serialVersionUID = -1541175227115819044L;

	protected Scheduler scheduler;
	
	protected static Scheduler SScheduler;

	public SchedulerSplitPane(int newOrientation, Scheduler scheduler) {
		super(newOrientation, true);
		this.scheduler = scheduler;
		
		this.intiComponent();
	}

	public SchedulerSplitPane(int newOrientation, boolean newContinuousLayout, Scheduler scheduler) {
		super(newOrientation, newContinuousLayout);
		this.scheduler = scheduler;
		this.intiComponent();
	}

	
	private void intiComponent()
	{
		this.setDoubleBuffered(true);
		this.setFocusable(Flag.focus);
		this.setRequestFocusEnabled(Flag.reFou);
		if (this.scheduler.getSchedulerProperty().colorBackgrClose != null)
			this.setBackground(this.scheduler.getSchedulerProperty().colorBackgrClose);
		this.setBorder(null);
	}
	public void free()
	{
		this.scheduler = null;
		this.setVisible(false);
		this.removeAll();
	}

}
