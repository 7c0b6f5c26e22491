package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.day;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Dimension;

/**
 * It extends {@link TopScale} for dayscale.
 *
 */

public class DayScale extends TopScale {

	private static final long serialVersionUID = 7937172202184684129L;
	
	/**
	 * It calls constructor of {@link TopScale} and sets height of dayscale.
	 * 
	 * @param schedulerProperty
	 * @param helper
	 */
	public DayScale(SchedulerProperty schedulerProperty, Helper helper){
		super(schedulerProperty, helper);
		// Starts at the configured day-panel height, the same heightOfDayBased that the border
		// controller adds when mapping y between panels.
		refresh(this.schedulerProperty.heightOfDayBased);
	}

	/**
	 * Only the preferred height changes; the preferred width follows the current width.
	 */
	public void refresh(int height) {
		setPreferredSize(new Dimension(getSize().width, height));
	}

}
