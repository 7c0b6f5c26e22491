/*
 * Records each scheduler event as a "name: data" line in arrival order. Tests can then read back
 * the latest event of a kind, or collect the built components of a type.
 */
package at.tsa.ishmed.appmntmgmnt;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Test listener: keeps every scheduler event as "name: xml"; and a finder for built components.
 */
public class Recorder implements SchedulerListenerI {

	public final List<String> events = new ArrayList<String>();

	public void controlReady(String data) { events.add("controlReady: " + data); }
	public void handleContextMenu(String data) { events.add("handleContextMenu: " + data); }
	public void handleFunctionSelected(String data) { events.add("handleFunctionSelected: " + data); }
	public void handleGotFocus(String data) { events.add("handleGotFocus: " + data); }
	public void handleRegcardChanged(String data) { events.add("handleRegcardChanged: " + data); }
	public void handleScrollBack(String data) { events.add("handleScrollBack: " + data); }
	public void handleScrollForward(String data) { events.add("handleScrollForward: " + data); }
	public void handleTimeChange(String data) { events.add("handleTimeChange: " + data); }
	public void handleTimeSelect(String data) { events.add("handleTimeSelect: " + data); }

	/** The last event of that name, or null. */
	public String last(String name) {
		// Scans from the newest entry back and matches on the name plus ": ", so "handleScroll"
		// never matches "handleScrollBack: ..."; the data returned starts after those
		// name.length() + 2 characters.
		for (int i = events.size() - 1; i >= 0; i--) {
			if (events.get(i).startsWith(name + ": ")) {
				return events.get(i).substring(name.length() + 2);
			}
		}
		return null;
	}

	/** Every component of that class (or a subclass) below root, in tree order. */
	public static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	/**
	 * Depth-first with each parent before its children; root itself counts when it matches, and
	 * only Containers are descended into.
	 */
	private static <T> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, found);
			}
		}
	}
}
