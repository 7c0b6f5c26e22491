/*
 * Metal button delegate that writes colorOfHeader into the global Button.background default just
 * before the superclass installs defaults. The button being set up picks up that color, and so do
 * later buttons that read the same default.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.ui;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalButtonUI;

public class MyButtonUI extends MetalButtonUI {

	protected SchedulerProperty schedulerProperty;
	
	public MyButtonUI(SchedulerProperty schedulerProperty) {
		super();
		this.schedulerProperty = schedulerProperty;
	}

	@Override
	public void installDefaults(AbstractButton b) {
		UIManager.put("Button.background", new ColorUIResource(schedulerProperty.colorOfHeader));
		super.installDefaults(b);
	}

	
}
