package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Controller-Klasse fuer Sondertermin-Objekten - jede Spalte und Zeile hat eine
 * Liste von Sondertermin-Objekten(repraesentiert durch eine ArrayList) - man
 * kann Sondertermin-Objekte hinzufuegen - man kann alle Sondertermin-Objekte
 * hinzufuegen
 * 
 */
public class SpecitalTimeController {

	// enthaelt SpecialTime
	protected HashMap<String, ArrayList<SpecialTime>> hm = null;

	protected SchedulerProperty schedulerProperty;
	protected Helper helper;

	/**
	 * Konstruktor
	 * <p>
	 * 
	 * @param dom
	 *            Document
	 * @param schedulerProperty
	 *            Konfiguration
	 * @param helper
	 *            Hilfsobjekt
	 */
	public SpecitalTimeController(Node dom, SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		hm = new HashMap<String, ArrayList<SpecialTime>>();
		try {
			// Each child of dom is one special time whose fields are read by tag name. An
			// exception while reading a node ends the loop, and the entries added so far remain.
			NodeList nlList = dom.getChildNodes();
			for (int i = 0; i < nlList.getLength(); i++) {
				Node appointmentNode = nlList.item(i);
				NodeList nodeVlist = appointmentNode.getChildNodes();
				addSpecialTimes(helper.getNodeValueS(nodeVlist, "ci"), // columnID
						helper.getNodeValueS(nodeVlist, "ri"), // resourceID
						helper.getNodeValueS(nodeVlist, "sk"), // schluessel
						helper.getNodeValueS(nodeVlist, "tf"), // zeitVon
						helper.getNodeValueI(nodeVlist, "du"), // unitDauer
						helper.getNodeValueS(nodeVlist, "dc"), // desc
						helper.getNodeValueI(nodeVlist, "pr"), // prio
						helper.getNodeValueS(nodeVlist, "bg"), // backGround
						helper.getNodeValueS(nodeVlist, "fn"), // fontN
						helper.getNodeValueI(nodeVlist, "fs"), // fontS
						helper.getNodeValueS(nodeVlist, "fb"), // fontB
						helper.getNodeValueS(nodeVlist, "fi"), // fontI
						helper.getNodeValueS(nodeVlist, "fc"), // fontC
						helper.getNodeValueS(nodeVlist, "mi") // menuID
				);
			}
		} catch (Exception e) {
			helper.logThrowing("SpecitalTimeController", "Constructor", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Konstruktor
	 * <p>
	 * 
	 * @param schedulerProperty
	 *            Konfiguration
	 * @param helper
	 *            Hilfsobjekt
	 */
	public SpecitalTimeController(SchedulerProperty schedulerProperty, Helper helper) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		hm = new HashMap<String, ArrayList<SpecialTime>>();
	}

	/**
	 * gebe alle St() der entsprechenden Key Jede Eintrag in der Map enthaelt
	 * eine komplette Liste von St ist dieses Feld leer, werden entsprechend
	 * weniger Objekte erzeugt !
	 * <p>
	 * 
	 * @return HashMap
	 */
	public HashMap<String, ArrayList<SpecialTime>> getAll() {
		return hm;
	}

	/**
	 * Methode entfernt aus der entsprechenden St() Liste das uebergenennte
	 * Sondertermin-Objekt
	 * <p>
	 * 
	 * @param st
	 *            SpecialTime
	 * @param rId
	 *            Zeile-ID
	 * @param cId
	 *            Spalte-ID
	 */
	public void removeSpecialTime(SpecialTime st, String rId, String cId) {
		// Lists are keyed by column ID followed by row ID, as in the add methods.
		ArrayList<SpecialTime> ltemp = hm.get(cId + rId);
		if (ltemp == null) {
			return;
		} else {
			boolean flag = false;
			// Only the first equal object is removed. The loop breaks right after the removal, so
			// the size read at the start is never used on the shortened list.
			for (int i = 0, cnt = ltemp.size(); i < cnt; i++) {
				SpecialTime currentTime = ltemp.get(i);
				flag = currentTime.equals(st);
				if (flag) {
					ltemp.remove(currentTime);
					break;
				}
			}
		}
	}

	/**
	 * Methode fuehtr die ueberladene toString-Methode aus.
	 * <p>
	 * 
	 * @return Description toString
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(26);
		sb.append("output for class:\t");
		sb.append(this.getClass().getName());
		sb.append(hm);
		sb.append("TreeMap");
		return new String(sb);
	}

	/**
	 * entfernt alle St() der entsprechenden Key
	 * 
	 */
	public void removeAll() {
		// A new map replaces the old one, so a map obtained earlier from getAll keeps its
		// contents.
		hm = null;
		hm = new HashMap<String, ArrayList<SpecialTime>>();
	}

	/**
	 * addSpecialTimes
	 * <p>
	 * 
	 * @param cId
	 *            Spalte-ID
	 * @param rId
	 *            Zeile-ID
	 * @param key
	 *            Key
	 * @param timeFrom
	 *            Zeitpunkt von
	 * @param duration
	 *            Unitdauer
	 * @param description
	 *            Beschreibung
	 * @param prio
	 *            Priority
	 * @param backGroundC
	 *            Hintergrundfarbe
	 * @param fontN
	 *            Fontname
	 * @param fontS
	 *            Fontsize
	 * @param fontB
	 *            FontBold
	 * @param fontI
	 *            Fontitalik
	 * @param fontC
	 *            FontColor
	 * @param menuID
	 *            menuID
	 * 
	 */
	public void addSpecialTimes(String cId, String rId, String key, String timeFrom, int duration, String description,
			int prio, String backGroundC, String fontN, int fontS, String fontB, String fontI, String fontC,
			String menuID) {
		try {
			// No duplicate check; the same key added twice gives two objects.
			ArrayList<SpecialTime> ltemp = hm.get(cId + rId);
			if (ltemp == null) { // entsprechende St SVBR_DESC ist noch nicht
									// vorhanden
				ltemp = new ArrayList<SpecialTime>();
				// einfuegen die neue SVBR_DESC zu der Map
				hm.put(cId + rId, ltemp);
			}
			ltemp.add(new SpecialTime(cId, rId, key, timeFrom, duration, description, prio, backGroundC, fontN, fontS,
					fontB, fontI, fontC, menuID, this.schedulerProperty, this.helper));
		} catch (Exception e) {
			// logging//
			helper.logThrowing("SpecitalTimeController", "addSpecialTimes", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		} finally {
			// logging//
			helper.logExiting("SpecialTimeControl", "addSpecialTimes");
		}
	}

	/**
	 * Methode fuegt ein neues St Objekt in die Liste hinzu
	 * 
	 * @param cId
	 *            Spalte-ID
	 * @param rId
	 *            Zeile-ID
	 * @param key
	 *            Key
	 * @param timeFrom
	 *            Zeitpunkt von
	 * @param timeTill
	 *            Zeitpunkt bis
	 * @param description
	 *            Beschreibung
	 * @param prio
	 *            Priority
	 * @param backGroundColorString
	 *            Hintergrundfarbe
	 * @param fontName
	 *            Fontname
	 * @param fontSize
	 *            Fontsize
	 * @param fontBold
	 *            FontBold
	 * @param fontItalic
	 *            Fontitalik
	 * @param fontColor
	 *            FontColor
	 * @param menuID
	 *            menuID
	 */
	public void addSpecialTimes(String cId, String rId, String key, String timeFrom, String timeTill, String description,
			int prio, String backGroundColorString, String fontName, int fontSize, String fontBold, String fontItalic, String fontColor,
			String menuID) {
		try {
			helper.logEntering("SpecialTimeControl", "addSpecialTimes-2");
			ArrayList<SpecialTime> ltemp = hm.get(cId + rId);
			if (ltemp == null) { // entsprechende St SVBR_DESC ist noch nicht
									// vorhanden
				ltemp = new ArrayList<SpecialTime>();
				// einfuegen die neue SVBR_DESC zu der Map
				hm.put(cId + rId, ltemp);
			}
			ltemp.add(new SpecialTime(cId, rId, key, timeFrom, timeTill, description, prio, backGroundColorString, fontName,
					fontSize, fontBold, fontItalic, fontColor, menuID, this.schedulerProperty, this.helper));
		} catch (Exception e) {
			// logging//
			helper.logThrowing("SpecitalTimeController", "addSpecialTimes2", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * gibt Alle St() der entsprechenden SVBR_DESC Liste
	 * <p>
	 * 
	 * @param rId
	 *            Zeile-ID
	 * @param cId
	 *            Spalte-ID
	 * @return ArrayList SpecialTIme
	 */
	public ArrayList<SpecialTime> getAllSpecialTimes(String rId, String cId) {
		// Returns null when no list exists for the key.
		return hm.get(cId + rId);
	}

	/**
	 * Methode gibt die Anzahl der uebertragenen SpecialTimes zurueck
	 * <p>
	 * 
	 * @return Anzahl int
	 */
	public int getSize() {
		// Counts keys, i.e. lists, not special time objects.
		return hm.size();
	}

	/**
	 * Methode gibt zurueck, ob die HashMap leer sind...
	 * <p>
	 * 
	 * @return true bzw. false
	 */
	public boolean isEmpty() {
		return hm.isEmpty();
	}

	/**
	 * Methode fuehrt eine Loeschung von bestimmten Prioritaeten durch. Zweimal
	 * for(n) weil doppelt verschachtelte Liste
	 * <p>
	 * 
	 * @param p
	 *            priority int
	 */
	public void removeSpecialTimes(int p) {
		if (hm == null || hm.isEmpty()) {
			return;
		}

		// Lists that become empty stay in the map, so getSize does not change. Removed objects are
		// not freed.
		for (Iterator<ArrayList<SpecialTime>> i = hm.values().iterator(); i.hasNext();) {
			ArrayList<SpecialTime> l = i.next();
			// Objekte aus Liste loeschen
			if (l == null || l.isEmpty()) {
				continue;
			}
			// Walks backwards so that removing index j does not shift elements that have not been
			// checked yet.
			for (int j = l.size() - 1; j >= 0; j--) {
				SpecialTime st = l.get(j);
				if (st.getPrio() == p) {
					l.remove(j);
				}
			}
		}
	}

	/**
	 * alternative add-Methode eine Muster dient als Vorlage
	 * <p>
	 * 
	 * @param cId
	 *            Spalte-ID
	 * @param rId
	 *            Zeile-ID
	 * @param key
	 *            Key
	 * @param timeFrom
	 *            Zeitpunkt von
	 * @param duration
	 *            Unitdauer
	 * @param pattern
	 *            Muster
	 */
	public void addSpecialTimes(String cId, String rId, String key, String timeFrom, int duration, Pattern pattern) {
		try {
			ArrayList<SpecialTime> ltemp = hm.get(cId + rId);
			if (ltemp == null) { // entsprechende St SVBR_DESC ist noch nicht
									// vorhanden
				ltemp = new ArrayList<SpecialTime>();
				// einfuegen die neue SVBR_DESC zu der Map
				hm.put(cId + rId, ltemp);
			}
			// The pattern supplies all display attributes; see the pattern constructor of
			// SpecialTime.
			ltemp.add(new SpecialTime(cId, rId, key, timeFrom, duration, pattern, this.schedulerProperty, this.helper));
		} catch (Exception e) {
			// logging//
			helper.logThrowing("SpecitalTimeController", "addSpecialTimes3", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Freigabe der Ressourcen
	 */
	public void free() {
		// After free, hm is null. removeSpecialTimes then returns early, but getSize and isEmpty
		// throw until removeAll creates a new map.
		if (hm != null) {
			hm.clear();
		}
		hm = null;
		schedulerProperty = null;
	}
}
