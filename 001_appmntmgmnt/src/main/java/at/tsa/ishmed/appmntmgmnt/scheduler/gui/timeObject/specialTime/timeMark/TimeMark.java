package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.timeMark;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

public class TimeMark extends SpecialTime {

	private static final long serialVersionUID = -2935944888742676498L;
	
	private boolean reallyOrVirtualAdded = false;
	/**
	 * Holds the same list object that was passed to the setter, not a copy, so other holders of
	 * that list see changes made through it.
	 */
	private ArrayList<TimeMark> correspondigObjects;

	public TimeMark(String resID, String date, String enteredStartTime,
			String enteredEndTime, int area, String description, int duration,
			String startTime, String endTime, int connected, 
			String bez1, String bez2, String bez3, String tooltip,
			SchedulerProperty schedulerProperty, Helper helper) throws Exception {

		super(resID, date,enteredStartTime,enteredEndTime,area,description,duration,startTime,
				endTime, connected, bez1, bez2, bez3, tooltip, schedulerProperty, helper);
	}

	//Erzeugen aus Pattern
	public TimeMark(String resID, String date, String timeFrom, String timeTo,
			int area, Pattern pattern, SchedulerProperty schedulerProperty, Helper helper) throws Exception {
		
		super(resID,date,timeFrom,timeTo,area,pattern,schedulerProperty, helper);
	}
	
	public TimeMark(String resID, String date,
			String startDate, String endDate, String startTime,
			String endTime,  int area, String enteredStartTime,
			String enteredEndTime, int connected, String bez1, String bez2,String bez3,
			String tooltip, SchedulerProperty schedulerProperty, Helper helper) throws Exception {

		super(resID,date,startDate, endDate, startTime, endTime, area, enteredStartTime, 
				enteredEndTime, connected, bez1, bez2,bez3, tooltip, schedulerProperty, helper);
	}
	
	public boolean isReallyOrVirtualAdded() {
		return reallyOrVirtualAdded;
	}
	
	public ArrayList<TimeMark> getCorrespondigObjects() {
		return correspondigObjects;
	}

	/**
	 * Stores the caller's list by reference; a later free() will clear that shared list.
	 */
	public void setCorrespondigObjects(ArrayList<TimeMark> correspondigObjects) {
		this.correspondigObjects = correspondigObjects;
	}

	/**
	 * Clears the list before dropping the reference, which also empties it for every other
	 * TimeMark or caller holding the same list.
	 */
	public void free (){
		if (correspondigObjects != null)
			correspondigObjects.clear();
		correspondigObjects = null;
	}
}
