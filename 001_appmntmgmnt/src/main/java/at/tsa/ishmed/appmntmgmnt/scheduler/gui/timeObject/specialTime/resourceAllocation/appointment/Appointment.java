package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

/**
 * An appointment is a resource allocation that also keeps its own appointment ID (appID), apart
 * from whatever ID the base class receives.
 */
public class Appointment extends ResourceAllocation {

	private static final long serialVersionUID = -3999651011302034579L;

	private String appID;

	public Appointment(String resID, String date, String appmntID, String patientID,
			int area, String startTime, String endTime, int duration,
			String patientName, String descriptionA, int priority,
			String iconCodeText, String note_x, String descriptionB,
			boolean inBackground, String tooltipSpecial,
			SchedulerProperty schedulerProperty, Helper helper,
			ArrayList<ResourceAllocationSortProperty> sortOrderAppmntObject,
			Scheduler scheduler, String stat)
			throws Exception {

		// Here the same appmntID goes both to the base class and into appID.
		super(resID, date, appmntID, patientID, area, startTime, endTime,
				duration, patientName, descriptionA, priority, iconCodeText,
				note_x, descriptionB, inBackground, tooltipSpecial, schedulerProperty,
				helper, sortOrderAppmntObject, scheduler, stat);

		setAppID(appmntID);
	}

	public Appointment(String resID, String date, String appmntID,
			String allocationID, String patientID, int area,
			String startTime, String endTime, int duration,
			String patientName, String descriptionA, int priority,
			String iconCode, String noteText, String descriptionB,
			boolean inBackground, String toolTip,
			String requestCode, String fields, String fieldsType,
			boolean illness, SchedulerProperty schedulerProperty,
			Helper helper,
			ArrayList<ResourceAllocationSortProperty> sortOrderAppmntObject,
			Scheduler scheduler)
			throws Exception {

		// The base class gets allocationID, not appmntID, so in this form getAppID() can differ
		// from the ID the base class holds.
		super(resID, date, allocationID, patientID, area, startTime,
				endTime, duration, patientName, descriptionA, priority, iconCode,
				noteText, descriptionB, inBackground, toolTip, requestCode, fields,
				fieldsType, schedulerProperty, helper, sortOrderAppmntObject,
				illness, scheduler);

		setAppID(appmntID);
	}

	public Appointment(String resID, String date, String descriptionA, String appmntID,
			String aktivitaet, String beschreibung, String bettN, String aktivitaetVerbal,
			int duration, String annulliert, String close, int priority,
			String createUserCode, String stat, String stat2, String tooltip,
			SchedulerProperty schedulerProperty, Helper helper, Scheduler scheduler) 
		throws Exception {

		// The base class gets no appointment ID at all in this form; appID is the only place
		// appmntID is kept.
		super(resID, date, descriptionA, aktivitaet, beschreibung, bettN,
				aktivitaetVerbal, duration, annulliert, close, priority,
				createUserCode, stat, stat2, tooltip,
				schedulerProperty, helper, scheduler);
		setAppID(appmntID);
	}
	
	public String getAppID() {
		return appID;
	}

	public void setAppID(String id) {
		appID = id;
	}

	/**
	 * Base resources are released first, then appID is cleared, so getAppID() returns null after
	 * free.
	 */
	public void free() {
		super.free();
		appID = null;
	}
}
