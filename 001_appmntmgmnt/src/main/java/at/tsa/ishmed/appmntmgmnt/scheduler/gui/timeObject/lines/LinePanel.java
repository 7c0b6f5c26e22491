package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.lines;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

/**
 * Zeichnet Diagonalen um die von einem Termin belegten Zeitbereiche
 * darzustellen.
 * 
 * 
 */
public class LinePanel extends TimeObject {

	/**
	 * Lines are drawn only from the list built by setLines; while it is null or empty nothing is
	 * painted.
	 */
	private static final long serialVersionUID = 9180664245843010369L;

	/** Farbe in der die Line gezeichnet werden soll */
	protected Color lineColor = Color.GREEN;

	private SchedulerProperty schedulerProperty;

	protected ArrayList<Line> lines = null;

	/**
	 * Konstruktor
	 * 
	 * @param colId
	 *            ColumnID
	 * @param resID
	 *            ResourceID
	 * @param key
	 *            Key
	 * @param timeFrom
	 *            AnfangszeitString
	 * @param duration
	 *            UnitDauer
	 * @param backGroundC
	 *            Hintergrundfarbe
	 * @param schedulerProperty
	 *            Konfiguration
	 * @param helper
	 *            Hilfsobjekt
	 * @throws Exception
	 *             Exception
	 */
	public LinePanel(String colId, String resID, String key, String timeFrom, int duration, String backGroundC,
			SchedulerProperty schedulerProperty, Helper helper) throws Exception {
		super(colId, resID, key, timeFrom, duration, backGroundC, helper);
		// Not opaque, so whatever lies underneath shows between the lines.
		this.setOpaque(false);
		// Without an explicit line color the lines take the color returned by getBackGround().
		this.lineColor = getBackGround();
		setDoubleBuffered(true);
		this.schedulerProperty = schedulerProperty;
		int i = this.schedulerProperty.beginShowDay + 1;

	}

	/**
	 * Konstruktor
	 * 
	 * @param colId
	 *            ColumnID
	 * @param resID
	 *            ResourceID
	 * @param key
	 *            Schluessel
	 * @param timeFrom
	 *            AnfangszeitString
	 * @param duration
	 *            UnitDauer
	 * @param backGroundC
	 *            Hinrgrundfarbe
	 * @param lineC
	 *            Liniefarbe
	 * @param schedulerProperty
	 *            Konfiguration
	 * @param helper
	 *            Hilfsobjekt
	 * @throws Exception
	 *             Exception
	 */
	public LinePanel(String colId, String resID, String key, String timeFrom, int duration, String backGroundC,
			Color lineC, SchedulerProperty schedulerProperty, Helper helper) throws Exception {
		super(colId, resID, key, timeFrom, duration, backGroundC, lineC, helper);
		this.setOpaque(false);
		this.lineColor = lineC;
		setDoubleBuffered(true);
		this.schedulerProperty = schedulerProperty;
		int i = this.schedulerProperty.beginShowDay + 1;

	}

	@Override
	public void paintComponent(Graphics g) {
		if (lines == null || lines.size() == 0) {
			return;
		}
		// The caller's Graphics color is restored afterwards, so later painting with the same
		// Graphics is not tinted.
		Color oldColor = g.getColor();
		g.setColor(this.lineColor);
		for (Line line : lines) {
			g.drawLine(line.x1, line.y1, line.x2, line.y2);
		}
		g.setColor(oldColor);
	}

	/**
	 * createLines
	 */
	public void setLines() {
		// Lines are built from the current bounds, so call this again after a resize. With zero
		// width or height it returns early and keeps the old list.
		int width = this.getBounds().width;
		int height = this.getBounds().height;
		if (width <= 0 || height <= 0) {
			return;
		}
		if (lines != null) {
			lines.clear();
		}
		lines = new ArrayList<Line>();
		// Line spacing is a fifth of the height, kept between 5 and 20. Height 60 gives 12, height
		// 10 gives 5, height 200 gives 20.
		int gap = height / 5;
		int corner = width / 3;

		if (gap < 5) {
			gap = 5;
		} else if (gap > 20) {
			gap = 20;
		}

		// Each line runs from (0, startX + corner) to (width, startX), rising by a third of the
		// width. Starting at -corner puts the first line's right end above the top edge. Width 90
		// gives a first line from (0, 0) to (90, -30).
		int startX = -corner;

		// On panels wider than high, the loop count grows to the width. One line is made per unit
		// of this value, each gap lower than the one before.
		if (height < width) {
			height = width;
		}
		// zeichnen der Linien
		for (int i = 0; i < (height); i++) {
			Line line = new Line(0, startX + corner, width, startX);
			lines.add(line);
			startX += gap;
		}
	}

	@Override
	public void free() {
		super.free();
		this.lineColor = null;
		this.schedulerProperty = null;
		this.lines = null;
	}

	/**
	 * innere Klasse,beinhaltet die Daten datrstellung die Daten zum Zeichnen
	 * der Linie
	 * 
	 * 
	 */
	class Line {

		protected int x1 = 0;
		protected int x2 = 0;
		protected int y1 = 0;
		protected int y2 = 0;

		/**
		 * Konstruktor
		 * 
		 * @param x1
		 *            X1
		 * @param y1
		 *            Y1
		 * @param x2
		 *            X2
		 * @param y2
		 *            Y2
		 */
		public Line(int x1, int y1, int x2, int y2) {
			this.x1 = x1;
			this.x2 = x2;
			this.y1 = y1;
			this.y2 = y2;
		}
	}

}
