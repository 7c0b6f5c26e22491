package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Groups availabilities under the key colID + resID, joined without a separator, so colID "1" with
 * resID "23" shares the key "123" with colID "12" with resID "3". Each list keeps insertion order
 * and is never sorted.
 */
public class AvailabilityController {

	/**
	 * KEY: A String whitch is a composition of columnID + ResourceID Value: An ArrayList who holds one or
	 * more Objects of Availability in the order they were added
	 */
	private HashMap<String, ArrayList<Availability>> tm = null;

	/**
	 * Reference to the parent scheduler property object
	 */
	private SchedulerProperty schedulerProperty;

	/**
	 * Reference to the Helper-Klasse
	 */
	private Helper helper;

	/**
	 * Constructtor of Object
	 */
	public AvailabilityController(Node parent, SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;

		tm = new HashMap<String, ArrayList<Availability>>();
		// Each child of parent is one availability, and its children hold the values under the
		// short tag names below. The first failure ends the loop: later entries are skipped, and
		// entries added before it stay.
		try {
			NodeList availabilityNodes = parent.getChildNodes();
			for (int i = 0; i < availabilityNodes.getLength(); i++) {
				Node availability = availabilityNodes.item(i);
				NodeList availabilityChilds = availability.getChildNodes();
				addAvailabilitie(new Availability(helper.getNodeValueS(availabilityChilds, "ci"), // colID
						helper.getNodeValueS(availabilityChilds, "ri"), // resID
						helper.getNodeValueS(availabilityChilds, "sk"), // key
						helper.getNodeValueS(availabilityChilds, "tf"), // timeFrom
						helper.getNodeValueI(availabilityChilds, "du"), // duration
						helper.getNodeValueS(availabilityChilds, "dc"), // description
						helper.getNodeValueI(availabilityChilds, "pr"), // prio
						helper.getNodeValueS(availabilityChilds, "bg"), // backGround
						helper.getNodeValueS(availabilityChilds, "fn"), // fontName
						helper.getNodeValueI(availabilityChilds, "fs"), // fontSize
						helper.getNodeValueS(availabilityChilds, "fb"), // fontBold
						helper.getNodeValueS(availabilityChilds, "fi"), // fontItalic
						helper.getNodeValueS(availabilityChilds, "fc"), // fontColor
						helper.getNodeValueS(availabilityChilds, "mi"), // menuID
						helper, schedulerProperty));
			}
		} catch (Exception e) {
			helper.logThrowing("AvailabilityController", "Constructor", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	public AvailabilityController(SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		tm = new HashMap<String, ArrayList<Availability>>();
	}

	/**
	 * The parameters come as resID, colID, but the key is still colID + resID. Duplicates are not
	 * checked.
	 */
	public void putAvailability(String resID, String colID, Availability availability) {
		ArrayList dateList = (ArrayList) tm.get(colID + resID);
		if (dateList == null) {
			dateList = new ArrayList();
			tm.put(colID + resID, dateList);
		}
		dateList.add(availability);
	}

	/**
	 * Returns the stored map itself, so changes made by the caller change this controller.
	 */
	public HashMap<String, ArrayList<Availability>> getAll() {
		return tm;
	}

	/**
	 * Searches the lists of every key, not only those of colID. Removes the first match found when
	 * walking each list from its end. Keys are compared trimmed and ignoring case.
	 */
	public boolean removeAvailability(String key, String colID) {
		for (ArrayList<Availability> ali : tm.values()) {
			if (ali != null && !ali.isEmpty()) {
				for (int i = ali.size() - 1; i >= 0; i--) {
					Availability tmpAvail = ali.get(i);
					key = key.trim();
					if (tmpAvail.getKey().equalsIgnoreCase(key) && tmpAvail.getColID().equalsIgnoreCase(colID)) {
						ali.remove(tmpAvail);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Remove an Availability from the list of the resource and column if it exists.
	 * 
	 * @param availability Availability
	 * @param resID String
	 * @param colID String
	 */
	public void removeAppointment(Availability availability, String resID, String colID) {
		// Matching uses equals, which TimeObject and Availability do not override, so only the
		// same instance is removed.
		ArrayList dateList = (ArrayList) tm.get(colID + resID);
		if (dateList == null)
			return; // resource oder colID wurden nicht gefunden
		Availability aAvailability;
		int size = dateList.size();
		for (int i = 0; i < size; i++) {
			aAvailability = (Availability) dateList.get(i);
			if (availability.equals(aAvailability)) {
				dateList.remove(availability);
				// Stops after the first removal, because the list is now shorter than size.
				break;
			}
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		final StringBuffer output = new StringBuffer(26);
		output.append("output for class:\t");
		output.append(this.getClass().getName());
		output.append(tm);
		output.append("TreeMap");
		return new String(output);
	}

	/**
	 * will remove all AvailabilityObjects
	 */
	public void removeAll() {
		// Replaces the map instead of clearing it, so a map returned earlier by getAll keeps its
		// entries.
		tm = null;
		tm = new HashMap<String, ArrayList<Availability>>();
	}

	/**
	 * Add an availability to the object "availabilityController".
	 * 
	 * @param colID
	 * @param resID
	 * @param key
	 * @param timeFrom
	 * @param duration
	 * @param description
	 * @param prio
	 * @param backGroundColorString
	 * @param fontName
	 * @param fontSize
	 * @param fontBold
	 * @param fontItalic
	 * @param fontColor
	 * @param menuID
	 */
	public void addAvailabilities(String colID, String resID, String key, String timeFrom, int duration, String description, int prio, String backGroundColorString, String fontName, int fontSize,
			String fontBold, String fontItalic, String fontColor, String menuID) {
		try {
			addAvailabilitie(new Availability(colID, resID, key, timeFrom, duration, description, prio, backGroundColorString, fontName, fontSize, fontBold, fontItalic, fontColor, menuID, helper,
					schedulerProperty));
		} catch (Exception e) {
			helper.logThrowing("AvailabilityController", "addAvailabilities", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Add an availability to the object "availabilityController".
	 * 
	 * @param availability - Availability
	 */
	public void addAvailabilities(Availability availability) {
		// Appends without checking for duplicates; failures are logged, not thrown.
		addAvailabilitie(availability);
	}

	/**
	 * HELPER-Method: Add an availability to the object "availabilityController".
	 * 
	 * @param aPointment
	 */
	private void addAvailabilitie(Availability aPointment) {
		// Failures such as a null argument are logged and swallowed, so the caller is never told
		// the add failed.
		try {
			String resID = aPointment.getResID();
			String colID = aPointment.getColID();

			ArrayList alslist = (ArrayList) tm.get(colID + resID);
			if (alslist == null) {
				alslist = new ArrayList();
				tm.put(colID + resID, alslist);
			}
			/************************************************************
			 * gleich einfügen, keine loops!!!
			 ************************************************************/
			alslist.add(aPointment);
		} catch (Exception e) {
			helper.logThrowing("AvailabilityController", "addAvailabilities2", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Returns the availabilities of the given resource and column.
	 * 
	 * @param resID
	 * @param colID
	 * @return the list, or null if none exists
	 */
	public ArrayList<Availability> getAvailabilityForRes(String resID, String colID) {
		// Returns the stored list itself, or null when the key has no entry.
		return tm.get(colID + resID);
	}

	public int getSize() {
		// Counts colID + resID groups, not availabilities.
		return tm.size();
	}

	public boolean isEmpty() {
		return tm.isEmpty();
	}

	/**
	 * Add an availability with default description and font to the object "availabilityController".
	 * 
	 * @param colID
	 * @param resID
	 * @param key
	 * @param timeFrom
	 * @param timeTo
	 * @param timeColor
	 */
	public void addAvailabilities(String colID, String resID, String key, String timeFrom, String timeTo, String timeColor) {
		try {
			// Uses fixed defaults: empty description, priority 700, the default font at size 10,
			// empty style and colour values, and no menuID.
			addAvailabilitie(new Availability(colID, resID, key, timeFrom, timeTo, "", Scheduler.PRIO_AVAILABILTY, timeColor, schedulerProperty.fontDefault, 10, "", "", "", null, helper, schedulerProperty));
		} catch (Exception e) {
			helper.logThrowing("AvailabilityController", "addAvailabilities472", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Add an availability to the object "availabilityController".
	 * 
	 * @param colID
	 * @param resID
	 * @param key
	 * @param timeFrom
	 * @param timeTo
	 * @param description
	 * @param prio
	 * @param backGroundColorString
	 * @param fontName
	 * @param fontSize
	 * @param fontBold
	 * @param fontItalic
	 * @param fontColor
	 * @param menuID
	 */
	public void addAvailabilities(String colID, String resID, String key, String timeFrom, String timeTo, String description, int prio, String backGroundColorString, String fontName, int fontSize,
			String fontBold, String fontItalic, String fontColor, String menuID) {
		try {
			addAvailabilitie(new Availability(colID, resID, key, timeFrom, timeTo, description, prio, backGroundColorString, fontName, fontSize, fontBold, fontItalic, fontColor, menuID, helper,
					schedulerProperty));
		} catch (Exception e) {
			helper.logThrowing("AvailabilityController", "addAvailabilities600", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Afterwards the map is null, and methods that read it throw NullPointerException until
	 * removeAll creates a new map.
	 */
	public void free() {
		if (tm != null) {
			tm.clear();
		}
		tm = null;
		schedulerProperty = null;
		helper = null;
	}
}
