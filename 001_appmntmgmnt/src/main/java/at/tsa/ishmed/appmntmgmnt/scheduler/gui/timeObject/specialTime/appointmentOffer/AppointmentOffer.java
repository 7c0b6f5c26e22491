/*
 * A scheduler special time that hands all of its construction data to SpecialTime unchanged. Its
 * three constructors match the superclass variants: a duration with explicit styling, a duration
 * with a Pattern, or an end time with explicit styling. Its own addition is
 * calulateXForDescription, which returns a settable field instead of computing a value.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

public class AppointmentOffer extends SpecialTime
{
	private static final long serialVersionUID = 4158832385319998971L;
	
	public AppointmentOffer(String colID, String resID,String key, 
			String timeFrom,int duration, String description,
			int prio, String backGroundColorString, String fontName, 
			int fontSize, String fontBold, 
			String fontItalic, String fontColor, String menuID,
			SchedulerProperty schedulerProperty, Helper helper)
	throws Exception
	{
		super(colID,resID,key,timeFrom,duration,description,prio,backGroundColorString,fontName,fontSize,fontBold,fontItalic,fontColor,menuID,
				schedulerProperty, helper);
	}

	public AppointmentOffer(String colID, String resID,String key, 
			String timeFrom,int duration, Pattern pattern,
			SchedulerProperty schedulerProperty, Helper helper)
	throws Exception
	{
		super(colID,resID,key,timeFrom,duration,pattern,schedulerProperty,helper);
	}
	
	/**
	 * This variant takes an end time and a description instead of a duration, and passes them on
	 * unchanged.
	 */
	public AppointmentOffer(String colID, String resID,String key, 
			String timeFrom,String timeTo,String description,
			int prio, String backGroundColorString, String fontName, 
			int fontSize, String fontBold, 
			String fontItalic, String fontColor, String menuID,
			SchedulerProperty schedulerProperty, Helper helper)
	throws Exception
	{
		super(colID,resID,key,timeFrom,timeTo,description,prio,backGroundColorString,fontName,fontSize,fontBold,fontItalic,fontColor,menuID,
			schedulerProperty, helper);
	}
	
	/**
	 * Starts at 3 and can be changed through setDescriptionStartAt. calulateXForDescription
	 * returns whatever value the field holds when it is called, so a change affects every later
	 * call.
	 */
	private int descriptionStartAt = 3;
	
	protected int calulateXForDescription()
	{
		return descriptionStartAt;
	}

	public int getDescriptionStartAt()
	{
		return descriptionStartAt;
	}

	public void setDescriptionStartAt(int descriptionStartAt)
	{
		this.descriptionStartAt = descriptionStartAt;
	}
	
	
}
