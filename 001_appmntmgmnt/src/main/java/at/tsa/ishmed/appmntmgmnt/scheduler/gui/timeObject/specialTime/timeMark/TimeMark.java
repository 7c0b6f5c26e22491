/*
 * TimeMark is a special time that can be built in three ways: from explicit display settings with
 * a duration, from a Pattern, or from a start and end time. Each form passes its arguments
 * straight to the matching SpecialTime constructor. On top of that it holds a caller-supplied list
 * of related time marks and a flag read through isReallyOrVirtualAdded.
 */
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
	 * Stored by reference in setCorrespondigObjects, so the caller's list and this field are the
	 * same object.
	 */
	private ArrayList<TimeMark> correspondigObjects;

	public TimeMark(String colID, String resID, String key,
			String timeFrom, int duration, String description, int prio,
			String backGroundColorString, String fontName, int fontSize, 
			String fontBold, String fontItalic, String fontColor, String menuID,
			SchedulerProperty schedulerProperty, Helper helper) throws Exception {

		super(colID, resID,key,timeFrom,duration,description,prio,backGroundColorString,
				fontName, fontSize, fontBold, fontItalic, fontColor, menuID, schedulerProperty, helper);
	}

	//Erzeugen aus Pattern
	public TimeMark(String colID, String resID, String key, String timeFrom,
			int duration, Pattern pattern, SchedulerProperty schedulerProperty, Helper helper) throws Exception {
		
		super(colID,resID,key,timeFrom,duration,pattern,schedulerProperty, helper);
	}
	
	public TimeMark(String colID, String resID,
			String key, String timeFrom, String timeTo,
			String description,  int prio, String backGroundColorString,
			String fontName, int fontSize, String fontBold, String fontItalic,String fontColor,
			String menuID, SchedulerProperty schedulerProperty, Helper helper) throws Exception {

		super(colID,resID,key, timeFrom, timeTo, description, prio, backGroundColorString, 
				fontName, fontSize, fontBold, fontItalic,fontColor, menuID, schedulerProperty, helper);
	}
	
	public boolean isReallyOrVirtualAdded() {
		return reallyOrVirtualAdded;
	}
	
	public ArrayList<TimeMark> getCorrespondigObjects() {
		return correspondigObjects;
	}

	public void setCorrespondigObjects(ArrayList<TimeMark> correspondigObjects) {
		this.correspondigObjects = correspondigObjects;
	}

	/**
	 * Clears the referenced list before dropping it, which also empties it for anyone else holding
	 * the same list; a null list is skipped.
	 */
	public void free (){
		if (correspondigObjects != null)
			correspondigObjects.clear();
		correspondigObjects = null;
	}
}
