/*
 * Derives the pixel height of the time scale from the shared SchedulerProperty's time limits,
 * interval length and row height. It writes the result back into that property, sizes the
 * component from it, then asks the helper to recompute its minute-to-pixel mapping.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.time;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Dimension;

public class TimeScale extends TopScale {
	
	/** uid */
	private static final long serialVersionUID = 7937172202184684129L;
	
	public static final Integer RESOURS_LAYER_SE = new Integer(3);

	public TimeScale(SchedulerProperty s,Helper helper) {		
		super(s,helper); 
		// A new component has zero size, so the first preferred width is 0 until refresh runs
		// again.
		refresh();
	}

	public void refresh() {		  
		// Example: a limit span of 600 with timeIntervalScale 15 gives 40 rows; at intervalHeight
		// 20 that is 800 pixels.
		float f = ((float)(schedulerProperty.limitEndTime- schedulerProperty.limitStartTime)/(float)schedulerProperty.timeIntervalScale);
		schedulerProperty.currentHeightOfTimeScale = f*(float)schedulerProperty.intervalHeight; 
		setPreferredSize(new Dimension(this.getSize().width,(int)schedulerProperty.currentHeightOfTimeScale)); 
		// Runs last, after the new height is stored in the shared property.
		helper.calcMinuteToPixel();			
	}
}
