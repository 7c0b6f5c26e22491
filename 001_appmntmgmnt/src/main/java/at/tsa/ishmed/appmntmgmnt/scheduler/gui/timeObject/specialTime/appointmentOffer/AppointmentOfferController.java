package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecitalTimeController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

import org.w3c.dom.Node;

public class AppointmentOfferController extends  SpecitalTimeController
{
	public AppointmentOfferController(Node root, SchedulerProperty schedulerProperty, Helper helper)
	{
		super(root,schedulerProperty,helper);
	}
	
	public AppointmentOfferController(SchedulerProperty schedulerProperty, Helper helper)
	{
		super(schedulerProperty,helper);
	}
	
	
	public String toString()
	{
		return "AppointmentOfferController"+super.toString();
	}

	public void addSpecialTimes(String startDT, String endDT, 
			String strtTM, String endTM, 
			int duration, String description,
			int cw, String sunday, String monday, 
			int month, String day, 
			String everyXWeeks, String weekdays, 
			String weeknumbers) 
	{
		// A constructor failure is logged and swallowed, so the caller never sees it and nothing
		// is added. The list created below stays in hm even if construction fails.
		try
		{
			// Entries are grouped under the start and end date strings joined together. The list
			// is created on first use, and later calls with the same pair append to it.
			ArrayList<SpecialTime> addSpecialTimes = hm.get(startDT+endDT);
			if (addSpecialTimes == null)
			{
				addSpecialTimes = new ArrayList<SpecialTime>();
				hm.put(startDT+endDT, addSpecialTimes);
			}
			SpecialTime specialTime = new AppointmentOffer(startDT, endDT,
					strtTM, endTM, duration,
					description,
					cw, sunday, monday, month, day,
					everyXWeeks,
					weekdays, weeknumbers, 
					schedulerProperty, helper);
			addSpecialTimes.add(specialTime);
			
		}
		catch(Exception e)
		{
			helper.logThrowing("AppointmentOfferController","addSpecialTimes",e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		
	}
	
	public void addSpecialTimes(String dtStart, String dtEnd, 
			String tmStart, String tmEnd, 
			String day, String desc,
			int cw, String sunday, String monday, 
			int month, String day1, 
			String everyXWeeks, String weekdays, 
			String weeknumbers)
	{
		try
		{
			ArrayList<SpecialTime> addSpecialTimes = hm.get(dtStart+dtEnd);
			if (addSpecialTimes == null)
			{
				addSpecialTimes = new ArrayList<SpecialTime>();
				hm.put(dtStart+dtEnd, addSpecialTimes);
			}
			SpecialTime specialTime = new AppointmentOffer(dtStart, dtEnd,
					tmStart, tmEnd, day, desc,
					cw, sunday, monday, month, day1,
					everyXWeeks,
					weekdays, weeknumbers, 
					schedulerProperty, helper);
			addSpecialTimes.add(specialTime);
			
		}
		catch(Exception e)
		{
			// Uses a separate log tag so this overload can be told apart from the first one in the
			// logs.
			helper.logThrowing("AppointmentOfferController","addSpecialTimes2",e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}
	
	public ArrayList<AppointmentOffer>  getAllAppOffer(String rId, String cId)
	{
		// Unchecked cast through the raw type. Every element is assumed to be an AppointmentOffer,
		// and any other element fails with a ClassCastException only when it is read as one.
		return (ArrayList<AppointmentOffer>) (ArrayList) getAllSpecialTimes(rId, cId);
	}
}
