package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;

/**
 * enthaelt alle relevanten Informationen der Sondertermine SpecialTime enthaelt
 * die Darstellung des Sondertermins enstprechend der Plangroesse.
 * 
 * 
 */
public class SpecialTime extends Availability {

	private static final long serialVersionUID = 2226540249807539573L;

	/**
	 * Beschreibung eines Sondertermins anzeigen
	 * 
	 */
	protected boolean showDescription;
	/**
	 * Rahmen((Linie rund herum) um das SpecialTime-Objekt,wird gezeichnet falls
	 * mehrere SpecialTime-Objekte
	 * 
	 */
	protected boolean paintBorderLine;

	/**
	 * Width at the previous paint. descriptionList holds the wrapped lines drawn at that width.
	 */
	protected int oldWidth = 0;
	protected int currentWidth = 0;
	protected ArrayList<String> descriptionList = null;

	/**
	 * Konstruktor
	 * <p>
	 * 
	 * @param colId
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
	 *            FontName
	 * @param fontS
	 *            FontSize
	 * @param fontB
	 *            fontBold
	 * @param fontI
	 *            fontItalik
	 * @param fontC
	 *            fontColor
	 * @param menuId
	 *            MenuID
	 * @param schedulerProperty
	 *            Schedulerkonfiguration
	 * @param helper
	 *            Hilfsobjekt
	 * @throws Exception
	 *             IllegalArgumentException
	 */
	public SpecialTime(String colId, String rId, String key, String timeFrom, int duration, String description,
			int prio, String backGroundC, String fontN, int fontS, String fontB, String fontI, String fontC,
			String menuId, SchedulerProperty schedulerProperty, Helper helper) throws Exception {
		// No description type, tooltip or tooltip type; the tooltip is not disabled.
		this(colId, rId, key, timeFrom, duration, description, prio, backGroundC, fontN, fontS, fontB, fontI, fontC,
				menuId, null, null, null, false, schedulerProperty, helper);
	}

	/**
	 * Kopier-Konstruktor Spezialzeiten anhand eines Musters anlegen
	 * <p>
	 * 
	 * @param colId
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
	 * @param schedulerProperty
	 *            Schedulerkonfiguration
	 * @param helper
	 *            Hilfsobjekt
	 * @throws Exception
	 *             IllegalArgumentException
	 */
	public SpecialTime(String colId, String rId, String key, String timeFrom, int duration, Pattern pattern,
			SchedulerProperty schedulerProperty, Helper helper) throws Exception {
		// Every visual attribute comes from the pattern; only position, key, start time and
		// duration are passed in.
		this(colId, rId, key, timeFrom, duration, new String(pattern.getDescription()), pattern.getPrio(), pattern
				.getBackGroundColorString(), new String(pattern.getFontName()), pattern.getFontSize(), new String(
				pattern.getFontBold()), new String(pattern.getFontItalic()),
				new String(pattern.getFontColorString()), new String(pattern.getMenuID()), schedulerProperty, helper);
	}

	/**
	 * Konstruktor
	 * <p>
	 * 
	 * @param colId
	 *            Spalte-ID
	 * @param rId
	 *            Zeile-ID
	 * @param key
	 *            Key
	 * @param timeFrom
	 *            Zeitpunkt von
	 * @param timeTill
	 *            Zeitpunkt bis (nur Anzeige)
	 * @param description
	 *            Beschreibung
	 * @param prio
	 *            Priority
	 * @param backGroundColorString
	 *            Hintergrundfarbe
	 * @param fontName
	 *            FontName
	 * @param fontSize
	 *            FontSize
	 * @param fontBold
	 *            fontBold
	 * @param fontItalic
	 *            fontItalik
	 * @param fontColor
	 *            fontColor
	 * @param menuID
	 *            MenuID
	 * @param schedulerProperty
	 *            Schedulerkonfiguration
	 * @param helper
	 *            Hilfsobjekt
	 * @throws Exception
	 *             Illegalgument-Exception
	 */
	public SpecialTime(String colId, String rId, String key, String timeFrom, String timeTill, String description,
			int prio, String backGroundColorString, String fontName, int fontSize, String fontBold, String fontItalic, String fontColor,
			String menuID, SchedulerProperty schedulerProperty, Helper helper) throws Exception {
		super(colId, rId, key, timeFrom, timeTill, description, prio, backGroundColorString, fontName, fontSize, fontBold, fontItalic,
				fontColor, menuID, helper, schedulerProperty);
		// Runs after the superclass constructor because initComponent reads schedulerProperty.
		initComponent();
	}

	/**
	 * Konstruktor
	 * <p>
	 * 
	 * @param colId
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
	 *            FontName
	 * @param fontS
	 *            FontSize
	 * @param fontB
	 *            fontBold
	 * @param fontI
	 *            fontItalik
	 * @param fontC
	 *            fontColor
	 * @param menuId
	 *            MenuID
	 * @param descriptionType
	 *            Beschreibungstyp (null == Text)
	 * @param toolTip
	 *            ToolTipText
	 * @param toolTipType
	 *            ToolTip-Typ (null == Text)
	 * @param toolTipDisabled
	 *            ToolTip ausgeschaltet true/false
	 * @param schedulerProperty
	 *            Schedulerkonfiguration
	 * @param helper
	 *            Hilfsobjekt
	 * @throws Exception
	 *             IllegalArgumentException
	 */
	public SpecialTime(String colId, String rId, String key, String timeFrom, int duration, String description,
			int prio, String backGroundC, String fontN, int fontS, String fontB, String fontI, String fontC,
			String menuId, String descriptionType, String toolTip, String toolTipType, boolean toolTipDisabled,
			SchedulerProperty schedulerProperty, Helper helper) throws Exception {
		super(colId, rId, key, timeFrom, duration, description, prio, backGroundC, fontN, fontS, fontB, fontI, fontC,
				menuId, descriptionType, toolTip, toolTipType, toolTipDisabled, schedulerProperty, helper);
		initComponent();
	}

	/**
	 * Methode gibt das aktuelle Objekt als String zurueck.
	 * 
	 * @return String mit Ergebnis
	 */
	@Override
	public String toString() {
		return "\nSpecialTime:" + super.toString();
	}

	/**
	 * ueberschreibt die Methode paint-Component, paintComponent von
	 * Availability wird als erste Methode ausgefuehrt
	 * 
	 * 
	 * @param g
	 *            Graphics
	 */
	@Override
	public void paintComponent(Graphics g) {

		// The superclass paints first; description and border line are drawn on top.
		super.paintComponent(g);

		currentWidth = this.getSize().width; // aktuelle breite

		// A width change drops the cached lines so that drawString wraps the text again.
		if (currentWidth != oldWidth) { // breite geaendert => Text
										// umzubrechen
			descriptionList = null;
		}

		// ResourceAllocation instances get only the superclass painting: no description, no border
		// line, and oldWidth is not updated.
		if (this instanceof ResourceAllocation) {
			return;
		}

		Color frColor = this.getForeground();
		g.setColor(frColor);
		g.setFont(this.getFont());

		int yAp = 0; // korrigiertes y der bisherigen Zeilen der Beschreibung
		// If the panel's top lies above currentTopY, the text moves down by the hidden part so it
		// stays visible; this is not done when printing. currentTopY 300 and y 240 give yAp 60.
		if (schedulerProperty.currentTopY > this.getBounds().y
				&& !schedulerProperty.print) {
			yAp = schedulerProperty.currentTopY - this.getBounds().y;
		}
		// das Beschreibung wird gedruckt
		if (showDescription) {
			// Redraws from the cache only when the width is unchanged. Otherwise drawString wraps
			// the text and, through drawAnString, fills the cache for the next paint.
			if (currentWidth == oldWidth && descriptionList != null) {
				drawStringS(g, descriptionList, yAp);
			} else {
				drawString(g, this.description, 0, yAp);
			}
		}

		// Rahmenlinie soll gedruckt werden => true ansonsten false
		if (paintBorderLine) {
			// Bottom and right edges use height - 1 and width - 1 so they fall inside the
			// component.
			g.setColor(schedulerProperty.colorLine);
			g.drawLine(0, 0, this.getBounds().width, 0);
			g.drawLine(0, this.getBounds().height - 1, this.getBounds().width, this.getBounds().height - 1);
			g.drawLine(0, 0, 0, this.getBounds().height);
			g.drawLine(this.getBounds().width - 1, 0, this.getBounds().width - 1, this.getBounds().height);
		}
		oldWidth = currentWidth;
	}

	/**
	 * x-Position, an der die Beschreibung gedruckt wird
	 * 
	 * @return int x-Eintrag fuer die beschreibung
	 */
	protected int calulateXForDescription() {
		// Fixed left indent in pixels, used by both drawString and drawStringS; subclasses may
		// override it.
		return 3;
	}

	/**
	 * Getter Rahmen-Linie anzeigen oder nicht?
	 * 
	 * @return boolean true == wenn ja ansonsten false
	 */
	public boolean isPaintBorderLine() {
		return paintBorderLine;
	}

	/**
	 * Setter Rahmen-Linie anzeigen oder nicht?
	 * 
	 * @param b
	 *            boolean true == wenn ja ansonsten false
	 */
	public void setPaintBorderLine(boolean b) {
		paintBorderLine = b;
	}

	/**
	 * Getter priority des Objekts
	 * 
	 * @return int priority
	 */
	@Override
	public int getPrio() {
		return this.prio;
	}

	/**
	 * Setter priority des Objekts
	 * 
	 * @param i
	 *            int priority
	 */
	@Override
	public void setPrio(int i) {
		this.prio = i;
	}

	/**
	 * Getter SchedulerProperty
	 * 
	 * @return schedulerProperty
	 */
	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	/**
	 * Setter SchedulerProperty
	 * 
	 * @param schedulerProperty
	 *            Konfiguration
	 */
	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	/**
	 * Getter Beschreibung anzeigen oder nicht?
	 * 
	 * @return boolean true == wenn ja ansonsten false
	 */
	public boolean isShowDescription() {
		return showDescription;
	}

	/**
	 * Setter Beschreibung anzeigen oder nicht?
	 * 
	 * @param b
	 *            boolean true == wenn ja ansonsten false
	 */
	public void setShowDescription(boolean b) {
		showDescription = b;
	}

	/**
	 * DESC Komponente erzeugen
	 */
	private void initComponent() {
		showDescription = true;
		paintBorderLine = false;
		// One-pixel border in the configured border color; this is separate from the optional
		// border line drawn in paintComponent.
		this.setBorder(BorderFactory.createLineBorder(schedulerProperty.border, 1));
	}

	@Override
	public void free() {
		super.free();
		// Clears the wrap cache so nothing stale is drawn if the object is painted again.
		descriptionList = null;
		oldWidth = 0;
		currentWidth = 0;
	}

	/**
	 * auf Basis drawString wird eine Liste von Strings ausgegeben
	 * 
	 * @param gr
	 *            Graphics
	 * @param sl
	 *            Liste von Strings
	 * @param yAp
	 *            Y-Versatz
	 */
	protected void drawStringS(Graphics gr, ArrayList<String> sl, int yAp) {
		int init_x = calulateXForDescription();

		gr.setColor(this.getForeground());
		Font f = this.getFont();

		gr.setFont(f);

		// Schleife
		int cnt = 0;

		FontMetrics fm = this.getFontMetrics(f);
		// Line height comes from a fixed sample text, at least font size + 1. Bounds height 11
		// with font size 12 gives 13.
		Rectangle2D bounds = fm.getStringBounds("hallo", gr);

		int h = (int) bounds.getHeight();
		if (h < f.getSize()) {
			h = f.getSize() + 1;
		}

		// drawString takes a baseline, so the first line sits one line height below the top, plus
		// the offset.
		int y = h + yAp;

		if (sl != null && !sl.isEmpty()) {
			for (Iterator<String> j = sl.iterator(); j.hasNext(); cnt++) {
				String s = j.next();
				// Ausgangstext ausgeben
				gr.drawString(s, init_x, y + cnt * h);
			}
		}
	}

	/**
	 * wenn der Text breiter als die Spaltebreite ist, wird es auf mehrere
	 * Zeilen verteilt und anschliessend ausgegeben
	 * 
	 * @param gr
	 *            Graphics
	 * @param toDraw
	 *            Text
	 * @param cnt
	 *            Anzahl Zeilen
	 * @param yAp
	 *            zu beachtender Freibereich am oberen Rand
	 * @return int Anzahl Zeilen
	 */
	protected int drawString(Graphics gr, String toDraw, int cnt, int yAp) {

		int x = calulateXForDescription(); // Abstand etc.

		String asString = null;
		String newString = null;

		// default
		gr.setColor(this.getForeground());
		Font f = this.getFont();
		gr.setFont(f);
		// Breite des Strings
		int breite = getFontMetrics(f).stringWidth(toDraw);

		// cnt_ starts at the caller's line count; the return value is that count plus the lines
		// drawn here.
		int cnt_ = cnt;
		String s_ = toDraw;

		FontMetrics fm = this.getFontMetrics(f);
		Rectangle2D bounds = fm.getStringBounds(toDraw, gr);

		int h = (int) bounds.getHeight();
		if (h < f.getSize()) {
			h = f.getSize() + 1;
		}

		// Ausgangstext ausgeben

		int y = h + yAp;

		// Text no wider than the current width is drawn as one line without splitting.
		if ((int) bounds.getWidth() > currentWidth) {
			// es ist noetig den String in Teilstuecke zu splitten
			StringTokenizer st = new StringTokenizer(s_, " ");
			ArrayList<String> list = new ArrayList<String>();
			while (st.hasMoreTokens()) {
				list.add(st.nextToken());
			}
			for (int i = 0, size = list.size(); i < size; i++) {
				String s = list.get(i).trim();

				breite = getFontMetrics(f).stringWidth(s);
				// A word wider than the column is split again on the remaining whitespace such as
				// tabs or newlines. The parts are drawn two per line when they fit, otherwise one
				// per line. A single part is drawn unbroken even if it is too wide.
				if (breite > currentWidth) { // auch ein Wort passt nicht mehr
					StringTokenizer st1 = new StringTokenizer(s);
					while (st1.hasMoreTokens()) {
						String t = st1.nextToken();
						if (st1.hasMoreTokens()) {
							t = t.trim();
							String token = st1.nextToken().trim();
							newString = t + " " + token;
							int space = getFontMetrics(f).stringWidth(newString);
							if (space <= currentWidth) {
								drawAnString(gr, newString, x, y + cnt_ * h);
								cnt_++;
							} else { // passen beide Teile nicht in eine Zeile,
										// werden sie einzeln ausgegeben
								drawAnString(gr, t, x, y + cnt_ * h);
								cnt_++;
								drawAnString(gr, token, x, y + cnt_ * h);
								cnt_++;
							}
						} else if (!st1.hasMoreTokens()) {
							newString = t;
							drawAnString(gr, newString, x, y + cnt_ * h);
							cnt_++;
						}
					}
				} else {
					// Greedy fill: following words are joined while the joined text stays narrower
					// than currentWidth. A word exactly as wide as the column is drawn alone.
					if (breite < currentWidth) { // ein Wort passt in
													// Spaltbreite

						int neu = i;
						int neu_breite = breite;
						String neu_s = s;

						// s and i keep the last fitting state, so the word that overflows starts
						// the next line. Moving i forward makes the outer loop skip the words
						// already used.
						while (neu_breite < currentWidth && neu < size) {
							s = neu_s;
							i = neu;

							neu++;
							if (neu < size) {
								String neuwort = list.get(neu);
								neu_s = neu_s + " " + neuwort;
								neu_breite = getFontMetrics(f).stringWidth(neu_s);
							}
						} // suchen wie viel WOERTER passen
					}

					newString = s;
					drawAnString(gr, newString, x, y + cnt_ * h);
					cnt_++;
				}
			}
		} else {
			// es ist nicht notwendig den String aufzuteilen und es passt
			// sogar noch etwas dazu
			newString = toDraw;
			drawAnString(gr, newString, x, y + cnt_ * h);
			cnt_++;

		}

		return cnt_;
	}

	/**
	 * eigentliche Ausgabe des String and die entsprechenden Koordinaten
	 * ausgeben => zusaetzlich ueber die eines Hilfsliste (descriptionList) zu
	 * laufen
	 * 
	 * @param gr
	 *            Graphics
	 * @param s
	 *            Text
	 * @param x
	 *            X-Wert
	 * @param y
	 *            Y-Wert
	 */
	protected void drawAnString(Graphics gr, String s, int x, int y) {
		// Every drawn piece is also added to descriptionList, which drawStringS later redraws at
		// the same width.
		gr.drawString(s, x, y);
		// diese Liste enthaelt alle descriptions des SpecialTimeObj
		if (descriptionList == null) {
			descriptionList = new ArrayList<String>();
		}
		descriptionList.add(s);
	}
}
