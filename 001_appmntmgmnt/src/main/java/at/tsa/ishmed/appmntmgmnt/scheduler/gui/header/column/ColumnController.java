package at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Der Controller f&uuml;r die Speicherung der Spalten. <br>
 */

public class ColumnController {

	private ArrayList<Column> columns = null;
	private ArrayList<Column> saveColumns;
	private SchedulerProperty schedulerProperty;
	private Scheduler scheduler;
	private Helper helper;

	/**
	 * Each child node of xmlConfig describes one column. Its own children hold the values read by
	 * the keys "ci", "dc", "fn", "fs", "fb", "fi" and "fc", in the order of the addColumn
	 * parameters.
	 */
	public ColumnController(Node xmlConfig, Scheduler scheduler, SchedulerProperty schedulerProperty, Helper helper) {
		this.scheduler = scheduler;
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		this.helper.logEntering("ColumnController", "Construktor");
		columns = getNew(null);

		try {
			NodeList list = xmlConfig.getChildNodes();
			NodeList subList;

			for (int i = 0; i < list.getLength(); i++) {
				subList = list.item(i).getChildNodes();
				addColumn(this.helper.getNodeValueS(subList, "ci"), this.helper.getNodeValueS(subList, "dc"),
					this.helper.getNodeValueS(subList, "fn"), this.helper.getNodeValueI(subList, "fs"), this.helper.getNodeValueS(subList, "fb"),
					this.helper.getNodeValueS(subList, "fi"), this.helper.getNodeValueS(subList, "fc"));
			}
		} catch (Exception e) {
			this.helper.logThrowing("ColumnController", "Constructor", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		} finally {
			this.helper.logExiting("ColumnController", "Construktor");
		}
	}
	
	public ColumnController(Scheduler scheduler, SchedulerProperty schedulerProperty, Helper helper) {
		this.scheduler = scheduler;
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		columns = getNew(null);
	}

	private ArrayList<Column> getNew(ArrayList<Column> intervals) {
		if (intervals != null)
			return new ArrayList<Column>(intervals);
		else
			return new ArrayList<Column>();
	}
	
	/**
	 * Diese Methode legt die Spalte in der Liste ab.
	 * @param colID String
	 * @param column Column
	 */
	public void putColumn(String colID, Column column) {
		columns.add(column);
	}

	/**
	 * Mit dieser Methode werden alle Spalten als Iterator zur&uuml;ckgegeben. <br>
	 * @return Iterator
	 */
	public Iterator<Column> getAllAsIterator() {
		return columns.iterator();
	}

	/**
	 * Wird benötigt, damit per println (also auch implizit) das Ereignis abgearbeitet werden kann.<br>
	 */
	public String toString() {
		// und jetzt machen wir aus der Ausgabe einen String
		StringBuffer holeBuffer = new StringBuffer(26);
		holeBuffer.append("output for class:\t");
		holeBuffer.append(getClass().getName());
		holeBuffer.append("TreeMap");
		holeBuffer.append(columns);

		return new String (holeBuffer);
	}

	/**
	 * Diese Methode legt eine neue, leere Spaltenliste an. <br>
	 */
	public void removeAll() {
		columns = null;
		columns = getNew(null);
	}

	/**
	 * Diese Methode legt die Columns in der Liste ab. <br>
	 * @param colID String
	 * @param descr String
	 * @param fontName String
	 * @param fontSize int
	 * @param fontBold String
	 * @param fontItalic String
	 * @param fontColorString String
	 */
	public void addColumn(String colID, String descr,
			String fontName, int fontSize, String fontBold, String fontItalic, String fontColorString) {
		putColumn(colID, new Column(colID, descr,
				fontName, fontSize, fontBold, fontItalic, fontColorString, 
				scheduler, schedulerProperty, helper));
	}

	/**
	 * Linear search by exact, case-sensitive ID. Returns null for a null colID or when nothing
	 * matches.
	 */
	public Column getColumn(String colID) {
		if (colID == null)
			return null;
		
		Iterator <Column> it = columns.iterator();
		Column column = null;
		
		while(it.hasNext()) {
			column =it.next();
			if (column != null && column.getColID().equals(colID)) 
				return column; 
		}
		
		return null;
	}
	
	public int getSize() {
		return columns.size();
	}
	
	public boolean isEmpty() {
		return columns.isEmpty();
	}
	
	/**
	 * An active zoom is closed first, then the full list is saved and the visible list is
	 * reduced to this one column. If colID matches no column, the list holds a single null entry.
	 */
	public void setColInZoomMode(String colID) {
		setColseZoomMode();
		Column column = getColumn(colID);
		
		saveColumnsSave();
		putColumn(colID, column);
	}
	
	/**
	 * The full list is saved only when nothing is saved yet. The current list is then cleared
	 * and replaced by an empty one.
	 */
	public void saveColumnsSave() {
		if (this.saveColumns == null)
			this.saveColumns = getNew(this.columns);
		this.columns.clear();
		this.columns = getNew(null);
	}

	/**
	 * Restores a copy of the saved list. If nothing was saved, the current columns stay as they
	 * are.
	 */
	public void setColseZoomMode () {
		if (this.saveColumns != null)
			this.columns = getNew(this.saveColumns);
		this.saveColumns = null;
	}

	public void free() {
		if (columns != null)
			columns.clear();
		columns = null;
		saveColumns = null;
		schedulerProperty = null;
		scheduler = null;
		helper = null;
	}
}
