package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

/**
 * Appointment offer time block. It adds only a fixed horizontal start offset for its description
 * to what SpecialTime provides.
 */
public class AppointmentOffer extends SpecialTime
{
	private static final long serialVersionUID = 4158832385319998971L;
	
	public AppointmentOffer(String dtStart, String dtEnd,String tmStart, 
			String tmEnd,int duration, String desc,
			int cw, String sunday, String monday, 
			int month, String day, 
			String everyXWeeks, String weekdays, String weeknumbers,
			SchedulerProperty schedulerProperty, Helper helper)
	throws Exception
	{
		super(dtStart,dtEnd,tmStart,tmEnd,duration,desc,cw,sunday,monday,month,day,everyXWeeks,weekdays,weeknumbers,
				schedulerProperty, helper);
	}

	public AppointmentOffer(String dtStart, String dtEnd,String tmStart, 
			String tmEnd,int duration, Pattern pattern,
			SchedulerProperty schedulerProperty, Helper helper)
	throws Exception
	{
		super(dtStart,dtEnd,tmStart,tmEnd,duration,pattern,schedulerProperty,helper);
	}
	
	/**
	 * This variant takes a description and a day instead of a duration, and passes them on
	 * unchanged.
	 */
	public AppointmentOffer(String dtStart, String dtEnd,String tmStart, 
			String tmEnd,String description,String day,
			int cw, String sunday, String monday, 
			int month, String day1, 
			String everyXWeeks, String weekdays, String weeknumbers,
			SchedulerProperty schedulerProperty, Helper helper)
	throws Exception
	{
		super(dtStart,dtEnd,tmStart,tmEnd,description,day,cw,sunday,monday,month,day1,everyXWeeks,weekdays,weeknumbers,
			schedulerProperty, helper);
	}
	
	/**
	 * Defaults to 3. The setter can change it per instance, and calulateXForDescription returns it
	 * as is instead of computing a position.
	 */
	private int descriptionStartAt = 3;
	
	/**
	 * Returns the stored offset, so the description position does not depend on the block's size.
	 */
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
