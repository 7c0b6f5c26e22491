/*
 * Appointment is a resource allocation that carries an appointment identifier, appID, in addition
 * to the key held by the base class. Each of the three constructors passes its layout, font and
 * scheduler arguments to a matching ResourceAllocation constructor and then stores the identifier.
 * They differ in two ways: whether the span is given as a duration or as an end time, and whether
 * appID is taken from key or from a separate appmntID. free() releases the base-class state before
 * dropping appID.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

public class Appointment extends ResourceAllocation {

	private static final long serialVersionUID = -3999651011302034579L;

	/**
	 * Set only through setAppID, which stores the string as passed, so a null or empty value is
	 * kept as it is.
	 */
	private String appID;

	public Appointment(String colID, String resID, String key, String timeFrom,
			int duration, String movableString, String description, int prio,
			String backGroundColorString, String fontName, int fontSize,
			String fontBold, String fontItalic, String fontColor,
			boolean isDayBased, String menuID,
			SchedulerProperty schedulerProperty, Helper helper,
			ArrayList<ResourceAllocationSortProperty> sortOrderAppmntObject,
			Scheduler scheduler, String toolTip)
			throws Exception {

		// Here the same key goes both to the base class and into appID.
		super(colID, resID, key, timeFrom, duration, movableString, description,
				prio, backGroundColorString, fontName, fontSize, fontBold,
				fontItalic, fontColor, isDayBased, menuID, schedulerProperty,
				helper, sortOrderAppmntObject, scheduler, toolTip);

		setAppID(key);
	}

	/**
	 * Extended form that also carries a tooltip type, a description type and a flag that disables
	 * the tooltip.
	 */
	public Appointment(String colID, String resID, String appmntID,
			String key, String timeFrom, int duration,
			String movableString, String description, int prio,
			String backGroundColorString, String fontName, int fontSize,
			String fontBold, String fontItalic, String fontColor,
			boolean isDayBased, String menuID,
			String toolTip, String descriptionType, String toolTipType,
			boolean toolTipDisabled, SchedulerProperty schedulerProperty,
			Helper helper,
			ArrayList<ResourceAllocationSortProperty> sortOrderAppmntObject,
			Scheduler scheduler)
			throws Exception {

		// The base class gets key, not appmntID, so in this form getAppID() can differ
		// from the key the base class holds.
		super(colID, resID, key, timeFrom, duration, movableString,
				description, prio, backGroundColorString, fontName, fontSize, fontBold,
				fontItalic, fontColor, isDayBased, menuID, toolTip, descriptionType,
				toolTipType, schedulerProperty, helper, sortOrderAppmntObject,
				toolTipDisabled, scheduler);

		setAppID(appmntID);
	}

	/**
	 * Time-range form: the span comes from timeFrom and timeTo instead of a duration, and no sort
	 * order or tooltip settings are passed. appID comes from appmntID.
	 */
	public Appointment(String colID, String resID, String key, String appmntID,
			String timeFrom, String timeTo, String movableString, String description,
			int prio, String backGroundColorString, String fontName, int fontSize,
			String fontBold, String fontItalic, String fontColor, String menuID,
			SchedulerProperty schedulerProperty, Helper helper, Scheduler scheduler) 
		throws Exception {

		super(colID, resID, key, timeFrom, timeTo, movableString,
				description, prio, backGroundColorString, fontName, fontSize,
				fontBold, fontItalic, fontColor, menuID,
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
	 * Base-class state is freed first, then appID is cleared, so getAppID() returns null
	 * afterwards.
	 */
	public void free() {
		super.free();
		appID = null;
	}
}
