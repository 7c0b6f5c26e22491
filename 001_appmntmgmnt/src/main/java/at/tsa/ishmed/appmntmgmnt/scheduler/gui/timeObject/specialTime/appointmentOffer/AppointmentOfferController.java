/*
 * Builds AppointmentOffer objects and stores them in the inherited map hm, keyed by the column ID
 * joined with the resource ID, so offers for the same pair share one list. The two addSpecialTimes
 * overloads take the same steps: one takes a duration and the other an end time. A constructor
 * failure is logged through helper and printed to standard error rather than thrown, so the bad
 * entry is left out. getAllAppOffer reads entries back through the inherited getAllSpecialTimes.
 */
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

	public void addSpecialTimes(String colID, String resID, 
			String key, String timeFrom, 
			int duration, String description,
			int prio, String backGroundColorString, String fontName, 
			int fontSize, String fontBold, 
			String fontItalic, String fontColor, 
			String menuID) 
	{
		try
		{
			// Entries are grouped under the column and resource IDs joined together. The list
			// is created on first use, and later calls with the same pair append to it.
			ArrayList<SpecialTime> addSpecialTimes = hm.get(colID+resID);
			if (addSpecialTimes == null)
			{
				addSpecialTimes = new ArrayList<SpecialTime>();
				hm.put(colID+resID, addSpecialTimes);
			}
			// If this constructor throws, the list created above has already been stored in hm, so
			// the key can remain mapped to an empty list.
			SpecialTime specialTime = new AppointmentOffer(colID, resID,
					key, timeFrom, duration,
					description,
					prio, backGroundColorString, fontName, fontSize, fontBold,
					fontItalic,
					fontColor, menuID, 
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
	
	public void addSpecialTimes(String colID, String resID, 
			String key, String timeFrom, 
			String timeTo, String description,
			int prio, String backGroundColorString, String fontName, 
			int fontSize, String fontBold, 
			String fontItalic, String fontColor, 
			String menuID)
	{
		try
		{
			ArrayList<SpecialTime> addSpecialTimes = hm.get(colID+resID);
			if (addSpecialTimes == null)
			{
				addSpecialTimes = new ArrayList<SpecialTime>();
				hm.put(colID+resID, addSpecialTimes);
			}
			SpecialTime specialTime = new AppointmentOffer(colID, resID,
					key, timeFrom, timeTo, description,
					prio, backGroundColorString, fontName, fontSize, fontBold,
					fontItalic,
					fontColor, menuID, 
					schedulerProperty, helper);
			addSpecialTimes.add(specialTime);
			
		}
		catch(Exception e)
		{
			// The logged method name addSpecialTimes2 tells this end-time overload apart from the
			// duration overload in the log.
			helper.logThrowing("AppointmentOfferController","addSpecialTimes2",e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}
	
	public ArrayList<AppointmentOffer>  getAllAppOffer(String rId, String cId)
	{
		// The cast through the raw ArrayList skips generic checking. Entries added by this
		// controller's addSpecialTimes are all AppointmentOffer objects. Any other element would
		// only raise ClassCastException when a caller reads it as an AppointmentOffer.
		return (ArrayList<AppointmentOffer>) (ArrayList) getAllSpecialTimes(rId, cId);
	}
}
