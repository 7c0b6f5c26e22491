/*
 * Tracks the string keys of focused appointments and focused progress entries, each in its own
 * list, plus a combined list that gets every key either add method accepts. Queries read different
 * lists: getSize and isEmpty use the combined list, while get and getFirstSelApp use the
 * appointment list. The getters hand out the live lists. Callers therefore see later changes made
 * by clear, but not those made by removeAll, which swaps in new lists.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.base;

import java.util.ArrayList;
import java.util.Iterator;

public class FocusedResAllKeysController {

	private static final long serialVersionUID = 8878685214854671661L;
	public ArrayList<String> focusedAppointmentIDs = new ArrayList<String>();
	/**
	 * Duplicates are checked per kind only, so a key added both as an appointment and as a
	 * progress entry appears here twice.
	 */
	public ArrayList<String> focusedResAllIDs = new ArrayList<String>();
	public ArrayList<String> focusedProgressIDs = new ArrayList<String>();

	public FocusedResAllKeysController() {
	}

	public void removeAll() {
		focusedAppointmentIDs = new ArrayList<String>();
		focusedResAllIDs = new ArrayList<String>();
		focusedProgressIDs = new ArrayList<String>();
	}

	public boolean isEmpty() {
		return focusedResAllIDs.isEmpty();
	}

	public int getSize() {
		return focusedResAllIDs.size();
	}

	public ArrayList<String> getAllApp() {
		return this.focusedAppointmentIDs;
	}

	public ArrayList<String> getAllResAll() {
		return this.focusedResAllIDs;
	}

	public ArrayList<String> getAllProgress() {
		return this.focusedProgressIDs;
	}

	public String getFirstSelApp() {
		// Returns an empty string, never null, when no appointment is focused.
		String key = "";
		if (focusedAppointmentIDs.size() > 0) {
			key = focusedAppointmentIDs.get(0);
		}
		return key;
	}

	public void addfocusedAppID(String focusedAppID) {
		if (!this.focusedAppointmentIDs.contains(focusedAppID)) {
			this.focusedAppointmentIDs.add(focusedAppID);
			this.focusedResAllIDs.add(focusedAppID);
		}

	}

	public void addfocusedProgID(String focusedProgID) {
		if (!this.focusedProgressIDs.contains(focusedProgID)) {
			this.focusedProgressIDs.add(focusedProgID);
			this.focusedResAllIDs.add(focusedProgID);
		}

	}

	public void removeApp(String appointmentID) {
		Iterator<String> i = focusedAppointmentIDs.iterator();
		while (i.hasNext()) {
			String s = i.next();
			// Removes only the first entry that is null or equals the key, then takes one matching
			// entry out of the combined list as well.
			if (s == null || s.equals(appointmentID)) {
				i.remove();
				removeResAll(appointmentID);
				break;
			}
		}
	}

	public void removeProgress(String progressID) {
		Iterator<String> i = focusedProgressIDs.iterator();
		while (i.hasNext()) {
			String s = i.next();
			if (s == null || s.equals(progressID)) {
				i.remove();
				removeResAll(progressID);
				break;
			}
		}
	}

	protected void removeResAll(String resAllID) {
		Iterator<String> i = focusedResAllIDs.iterator();
		while (i.hasNext()) {
			String s = i.next();
			if (s == null || s.equals(resAllID)) {
				i.remove();
				break;
			}
		}
	}

	public void remove(String object) {
		// Tries both kinds. A key stored as both appointment and progress loses one entry from
		// each list and two from the combined list.
		removeApp(object);
		removeProgress(object);
	}

	public void clear() {
		this.focusedAppointmentIDs.clear();
		this.focusedResAllIDs.clear();
		this.focusedProgressIDs.clear();
	}

	public String get(int index) {
		return this.focusedAppointmentIDs.get(index);
	}

	public void free() {
		this.focusedAppointmentIDs = null;
	}

}
