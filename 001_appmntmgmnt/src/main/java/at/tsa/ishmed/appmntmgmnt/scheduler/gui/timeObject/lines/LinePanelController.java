package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.lines;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Controller-Klasse fuer LinePanel-Objekten - jede Spalte und Zeile hat eine
 * Liste von LinePanel-Objekten (repraesentiert durch eine ArrayList) - man kann
 * LinePanel hinzufuegen - man kann alle LinePanel hinzufuegen
 */
public class LinePanelController {

	/*
	 * Container fuer Listen von LinePanel SVBR_DESC: Liste von LinePanel
	 */
	protected HashMap<String, ArrayList<LinePanel>> tm = null;

	protected SchedulerProperty schedulerProperty;
	protected Helper helper;

	/**
	 * Konstruktor
	 * 
	 * @param dom
	 *            XML-Dokument (DataWrapper)
	 * @param schedulerProperty
	 *            SchedulerProperty
	 * @param helper
	 *            Helper
	 */
	public LinePanelController(Node dom, SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		// Each child of dom is one entry whose fields are read by tag name. addLinePanel catches
		// its own errors. An exception while reading a node ends the loop, and the panels added so
		// far remain.
		tm = new HashMap<String, ArrayList<LinePanel>>();
		try {
			NodeList nlList = dom.getChildNodes();
			for (int i = 0; i < nlList.getLength(); i++) {
				Node appointmentNode = nlList.item(i);
				NodeList nodeVlist = appointmentNode.getChildNodes();
				addLinePanel(helper.getNodeValueS(nodeVlist, "ci"), // columnID
						helper.getNodeValueS(nodeVlist, "ri"), // resourceID
						helper.getNodeValueS(nodeVlist, "sk"), // schluessel
						helper.getNodeValueS(nodeVlist, "tf"), // zeitVon
						helper.getNodeValueI(nodeVlist, "du"), // Dauer
						helper.getNodeValueS(nodeVlist, "bg") // backGround
				);
			}
		} catch (Exception e) {
			// The error is only logged and printed; the controller stays usable with whatever was
			// read.
			helper.logThrowing("LinePanelController", "Constructor", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Konstruktor
	 * 
	 * @param schedulerProperty
	 *            SchedulerProperty
	 * @param helper
	 *            Helper
	 */
	public LinePanelController(SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		tm = new HashMap<String, ArrayList<LinePanel>>();
	}

	/**
	 * gebe alle St() der entsprechenden SVBR_DESC Jede Eintrag in der Map
	 * enthaelt eine komplette Liste von St ist dieses Feld leer, werden
	 * entsprechend weniger Objekte erzeugt !
	 * 
	 * 
	 * @return HashMap SVBR_DESC
	 */
	public HashMap<String, ArrayList<LinePanel>> getAll() {
		return tm;
	}

	/**
	 * entferne LinePanel von SVBR_DESC
	 * 
	 * 
	 * @param st
	 *            LinePanel
	 * @param rID
	 *            resourceID
	 * @param cID
	 *            columnID
	 */
	public void removeLinePanel(LinePanel st, String rID, String cID) {
		// Lists are keyed by column ID followed by resource ID, the same key the add methods use.
		ArrayList<LinePanel> ltemp = tm.get(cID + rID);
		if (ltemp == null) {
			return;
		} else {
			// Removal uses equals. The removed panel is not freed here.
			ltemp.remove(st);
		}
	}

	/**
	 * Methode fuehrt die ueberlagerte toString-Methode aus.
	 * 
	 * @return String textuelle Ausgabe
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(27);
		sb.append("output for class:\t");
		sb.append(this.getClass().getName());
		sb.append(tm);
		sb.append("TreeMap");
		return new String(sb);
	}

	/**
	 * entfernt alle St() der entsprechenden Key
	 * 
	 * 
	 */
	public void removeAll() {
		// A new map replaces the old one instead of clearing it, so a map obtained earlier from
		// getAll keeps its contents.
		tm = null;
		tm = new HashMap<String, ArrayList<LinePanel>>();
	}

	/**
	 * Methode fuegt ein neues LinePanel als Element zu der entsprechenden
	 * SVBR_DESC Liste hinzu.
	 * 
	 * @param colId
	 *            ColumnID
	 * @param resId
	 *            ResourceID
	 * @param key
	 *            Key
	 * @param timeFrom
	 *            AnfangszeitString
	 * @param duration
	 *            Unit Dauer
	 * @param backGroundC
	 *            Hintergrundfarbe
	 */
	public void addLinePanel(String colId, String resId, String key, String timeFrom, int duration, String backGroundC) {
		try {
			// This variant does not check for duplicates; adding the same key twice gives two
			// panels.
			ArrayList<LinePanel> ltemp = tm.get(colId + resId);
			if (ltemp == null) { // fuer die entsprechende Key noch keine St
									// vorhanden
				ltemp = new ArrayList<LinePanel>();
				// einfuegen die leere Liste zu der Map
				tm.put(colId + resId, ltemp);
			}
			ltemp.add(new LinePanel(colId, resId, key, timeFrom, duration, backGroundC, this.schedulerProperty,
					this.helper));
		} catch (Exception e) {
			// logging//
			helper.logThrowing("LinePanelController", "addLinePanel", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}

	}

	/**
	 * Methode fuegt ein neues LinePanel als Element zu der entsprechenden
	 * SVBR_DESC Liste hinzu.
	 * 
	 * @param colId
	 *            ColumnID
	 * @param resId
	 *            ResourceID
	 * @param key
	 *            Key
	 * @param timeFrom
	 *            AnfangszeitString
	 * @param duration
	 *            Unit Dauer
	 * @param backGroundC
	 *            Hintergrundfarbe
	 * @param lineC
	 *            Liniefarbe
	 */
	public void addLinePanel(String colId, String resId, String key, String timeFrom, int duration, String backGroundC,
			Color lineC) {
		try {
			ArrayList<LinePanel> ltemp = tm.get(colId + resId);
			if (ltemp == null) { // entsprechende St SVBR_DESC ist noch nicht
									// vorhanden
				ltemp = new ArrayList<LinePanel>();
				// einfuegen die neue SVBR_DESC zu der Map
				tm.put(colId + resId, ltemp);
			}
			// Wenn kein Eintrag mit der uebergebennen ID existiert wird ein
			// neues LinePanel angelegt ist bereits ein Eintrag vorhanden,
			// wird der alte Eintrag geloescht
			boolean loesche = false;
			// A panel with the same column, resource and key, compared ignoring case, is freed and
			// replaced. The loesche flag ends the loop right after the removal, so next() is never
			// called on the changed list. Only the first match is replaced.
			for (Iterator<LinePanel> it = ltemp.iterator(); it.hasNext() && !loesche;) {
				LinePanel temp = it.next();
				// If colId, resId or key is null and the list is not empty, this throws. The
				// exception is caught below, and then no panel is added.
				if (colId.equalsIgnoreCase(temp.getColID()) && resId.equalsIgnoreCase(temp.getResID())
						&& key.equalsIgnoreCase(temp.getKey())) {
					temp.free();
					ltemp.remove(temp);
					loesche = true;
				}
			}
			ltemp.add(new LinePanel(colId, resId, key, timeFrom, duration, backGroundC, lineC, this.schedulerProperty,
					this.helper));
		} catch (Exception e) {
			// logging//
			helper.logThrowing("LinePanelController", "addLinePanel2", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}

	}

	/**
	 * gibt SVBR_DESC entsprechend der Spalte- und Zeile-ID
	 * 
	 * 
	 * @param resId
	 *            ResourceID
	 * @param colId
	 *            ColumnID
	 * @return ArrayList mit LinePanel uebergebenen ID
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<LinePanel> getAllLinePanel(String resId, String colId) {
		// Returns null when no list exists for the key.
		return tm.get(colId + resId);
	}

	/**
	 * Methode gibt die Anzahl der Eintraege der HashMap zurueck
	 * 
	 * @return Anzahl int
	 */
	public int getSize() {
		// Counts keys, i.e. lists, not panels.
		return tm.size();
	}

	/**
	 * Methode gibt zurueck, ob die HashTable leer...
	 * 
	 * @return true bzw. false
	 */
	public boolean isEmpty() {
		return tm.isEmpty();
	}

	/**
	 * Destruktor
	 */
	public void free() {
		// After free, tm is null. getSize, isEmpty and removeLinePanel then throw until removeAll
		// creates a new map.
		if (tm != null) {
			tm.clear();
		}
		tm = null;
		this.schedulerProperty = null;
		this.helper = null;
	}

}
