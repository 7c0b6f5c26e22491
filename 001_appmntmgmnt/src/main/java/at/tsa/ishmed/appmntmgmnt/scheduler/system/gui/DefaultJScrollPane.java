/*
 * Scroll pane whose four constructors mirror JScrollPane's and then apply one shared setup from
 * the scheduler properties. That setup gives it the background color, opacity, double buffering,
 * no horizontal bar, an always-visible vertical bar, no border and the focus flags.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class DefaultJScrollPane extends JScrollPane{

	protected SchedulerProperty schedulerProperty;

	private static final long serialVersionUID = 8612288219418447085L;

	public DefaultJScrollPane(SchedulerProperty aSchedulerProperty){
		super();
		// The property must be assigned before initiComponent, which reads it, so a null argument
		// fails there.
		this.schedulerProperty = aSchedulerProperty;
		initiComponent();
	}
	
	public DefaultJScrollPane(int pVert, int pHoriz, SchedulerProperty aSchedulerProperty){
		super(pVert,pHoriz);
		this.schedulerProperty = aSchedulerProperty;
		initiComponent();
	}

	public DefaultJScrollPane(Component pView, SchedulerProperty aSchedulerProperty){
		super(pView);
		this.schedulerProperty = aSchedulerProperty;
		initiComponent();
	}
	
	public DefaultJScrollPane(Component pView, int pVert, int pHoriz, SchedulerProperty aSchedulerProperty){
		super(pView, pVert, pHoriz);
		this.schedulerProperty = aSchedulerProperty;
		initiComponent();
	}
	
	private void initiComponent() {
		setBackground(schedulerProperty.colorBackgrClose);
		setOpaque(true);

		setDoubleBuffered(true);
		
		setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// Each arrow click scrolls by intervalHeight pixels, so with an intervalHeight of 20, one
		// click moves the view 20 pixels.
		getVerticalScrollBar().setUnitIncrement(schedulerProperty.intervalHeight);
		
		setMaximumSize(new Dimension(0, 0));
		
		setDoubleBuffered(true);
		
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		
		setBorder(null);
	}

	/**
	 * Freigeben der Objekte
	 */
	public void free(){
		// free() drops only the property reference and the children, and initiComponent is not run
		// again.
		schedulerProperty = null;
		removeAll();
	}
}
