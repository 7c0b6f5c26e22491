/*
 * Progress is a resource allocation built from a start time, a duration and tooltip and
 * description types. It always passes an empty movable string and a null sort-order list to
 * ResourceAllocation, so callers cannot set either, and it adds no state or behaviour of its own.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

public class Progress extends ResourceAllocation {
	private static final long serialVersionUID = 1L;

	public Progress(String colID, String resID, String key, String timeFrom, 
			int duration, String description, int prio, String backGroundColorString, 
			String fontName, int fontSize, String fontBold, String fontItalic, String fontColor,
			boolean isDayBased, String menuID, String toolTip, String descriptionType,
			String toolTipType, boolean toolTipDisabled, SchedulerProperty schedulerProperty, Helper helper,
			Scheduler scheduler) throws Exception {

		super(colID, resID, key, timeFrom, duration, "", description, prio,
				backGroundColorString, fontName, fontSize, fontBold, fontItalic, fontColor,
				isDayBased, menuID, toolTip, descriptionType, toolTipType,
				schedulerProperty, helper, null, toolTipDisabled, scheduler);
	}
}
