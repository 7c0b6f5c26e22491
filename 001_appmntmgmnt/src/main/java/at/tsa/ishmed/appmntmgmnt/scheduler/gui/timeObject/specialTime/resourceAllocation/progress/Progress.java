package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * A progress entry adds no state of its own; it only fixes some base-class arguments.
 */
public class Progress extends ResourceAllocation {
	private static final long serialVersionUID = 1L;

	public Progress(String ressourceId, String date, String aktivitaet, String descriptionA, 
			int area, String beschreibung, int duration, String createUserCode, 
			String notizzettel, int priority, String annulliert, String close, String color,
			boolean inBackground, String zwillinge, String toolTip, String fields,
			String fieldsType, boolean orOrAnd, SchedulerProperty schedulerProperty, Helper helper,
			Scheduler scheduler) throws Exception {

		// The sixth base argument is always an empty string, and the sort-order list is always
		// null.
		super(ressourceId, date, aktivitaet, descriptionA, area, "", beschreibung, duration,
				createUserCode, notizzettel, priority, annulliert, close, color,
				inBackground, zwillinge, toolTip, fields, fieldsType,
				schedulerProperty, helper, null, orOrAnd, scheduler);
	}
}
