/*
 * SelArea records a selected time span on one resource: a trimmed resource id, a start time cut to
 * its first four characters, a duration and an area number. One constructor takes the duration
 * directly. The other derives it from the start and end times through Helper and throws if the end
 * is before the start.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

public class SelArea {

	protected String resID;
	protected String timeFrom;
	protected int duration = 0;
	protected int area = 0;
	protected Helper helper;
	
	public SelArea(String _resID, String timeFrom, int duration, int area, Helper helper) {
		setResID(_resID);
		setTimeFrom(timeFrom);
		setDuration(duration);
		setArea(area);
		this.helper = helper;
	}

	public SelArea(String _resID, String startTime, String endTime, int area, Helper helper) throws Exception {
		setResID(_resID);
		setTimeFrom(startTime);
		String sTime = "0";
		// endTime must be empty or at least four characters long; an empty end becomes "0", as an
		// empty start does in setTimeFrom.
		if (endTime.length() > 0)
			sTime = endTime.substring(0, 4);
		else
			sTime = "0";
		
		// timeFrom here is the field already cut by setTimeFrom, so both values are four-character
		// forms; equal times pass the check.
		int start = helper.getIntValue(timeFrom);
		int end = helper.getIntValue(sTime);
		if (start > end)
			throw new Exception("Beginnzeit " + timeFrom + " größer als Endzeit " 
					+ sTime + "ResourceID: " + resID); 
		setDuration(helper.getMinutesOfTime(sTime) - helper.getMinutesOfTime(timeFrom));
		setArea(area);
		this.helper = helper;
	}

	public String toString() {
		return "\n" + "SelArea:" + '\n' + "resID: " + this.resID + '\n'
				+ "timeFrom: " + this.timeFrom + '\n' + "duration: " + this.duration + '\n' + "Area: " + this.area;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getResID() {
		return resID;
	}

	public void setResID(String id) {
		// The id must not be null; surrounding blanks are removed before it is stored.
		resID = id.trim();
	}

	public String getTimeFrom() {
		return timeFrom;
	}

	//Set normalised TimeFrom
	public void setTimeFrom(String timeStrings) {
		if (timeStrings.length() > 0)
			timeFrom = timeStrings.substring(0, 4);
		else
			timeFrom = "0";
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public void free() {
		resID = null;
		timeFrom = null;
	}
}
