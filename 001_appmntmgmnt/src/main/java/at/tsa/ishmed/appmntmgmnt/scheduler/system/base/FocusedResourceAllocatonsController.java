/*
 * Keeps the focused ResourceAllocation objects in one list and counts how many are day based and
 * how many are time based, so isADayBasedAppIn and isATimeBasedAppIn answer without scanning. Each
 * successful add or remove adjusts the matching counter, and removeall and clear reset both
 * counters to zero. getAll returns the live list.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.base;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;

import java.util.ArrayList;
import java.util.Iterator;

public class FocusedResourceAllocatonsController {

	private static final long serialVersionUID = -1736567754674511208L;
	public ArrayList<ResourceAllocation> focusedResAlls;
	private int day = 0;
	private int time = 0;

	public FocusedResourceAllocatonsController() {
		this.focusedResAlls = new ArrayList<ResourceAllocation>();
	}

	/**
	 * Adopts the given list itself and counts its non-null entries. With null, the list stays null
	 * and both counters stay zero. Example: two day-based entries and one time-based entry give
	 * day 2 and time 1.
	 */
	public FocusedResourceAllocatonsController(ArrayList<ResourceAllocation> focusedAppointments) {
		this.focusedResAlls = focusedAppointments;
		if (focusedAppointments != null) {
			for (ResourceAllocation resAll : focusedAppointments) {
				if (resAll == null) {
					continue;
				}
				if (resAll.isDayBased()) {
					this.day++;
				} else {
					this.time++;
				}
			}
		}
	}

	public void removeall() {
		this.focusedResAlls = new ArrayList<ResourceAllocation>();
		this.day = 0;
		this.time = 0;
	}

	public boolean isEmpty() {
		return focusedResAlls.isEmpty();
	}

	public int getSize() {
		return focusedResAlls.size();
	}

	public ArrayList<ResourceAllocation> getAll() {
		return this.focusedResAlls;
	}

	public void addfocusedResAll(ResourceAllocation focusedAppointment) {
		// Only an allocation not already present by equals changes a counter. It must be non-null,
		// since isDayBased is called on it.
		if (!this.focusedResAlls.contains(focusedAppointment)) {
			if (focusedAppointment.isDayBased()) {
				this.day++;
			} else {
				this.time++;
			}
			this.focusedResAlls.add(focusedAppointment);
		}

	}

	public void remove(ResourceAllocation object) {
		Iterator<ResourceAllocation> i = focusedResAlls.iterator();
		while (i.hasNext()) {
			ResourceAllocation resAll = i.next();
			// Matches by equals or by an equal key and removes only the first hit. The counter is
			// picked by the argument's day basis, not the stored entry's. The argument must be
			// non-null unless the entry it meets equals it.
			if (resAll != null && (resAll.equals(object) || resAll.getKey().equals(object.getKey()))) {
				i.remove();
				if (object.isDayBased()) {
					this.day--;
				} else {
					this.time--;
				}
				break;
			}
		}
	}

	public void clear() {
		this.focusedResAlls.clear();
		this.day = 0;
		this.time = 0;
	}

	public boolean contains(ResourceAllocation resAll) {
		return this.focusedResAlls.contains(resAll);
	}

	public ResourceAllocation get(int index) {
		return this.focusedResAlls.get(index);
	}

	public boolean isADayBasedAppIn() {
		if (this.day > 0) {
			return true;
		}
		return false;
	}

	public boolean isATimeBasedAppIn() {
		if (this.time > 0) {
			return true;
		}
		return false;
	}

	public void free() {
		this.focusedResAlls = null;

	}

}
