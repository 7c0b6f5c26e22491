/*
 * Provides the support routines a scheduler view needs around one Scheduler and its
 * SchedulerProperty. It converts colour, font, boolean and "HHmm" time strings, builds the
 * minute-to-pixel and pixel-to-minute tables of the time scale, turns minute ranges into pixel
 * spans and reads values from DOM node lists. Event codes are mapped to event names, and an XML
 * payload is assembled from the scheduler's current selection by a chain of element builders that
 * all attach to the document root; the resulting string goes to every registered listener. Most
 * state lives in the shared SchedulerProperty, so calcMinuteToPixel must run before getHeight or
 * getRecPoint, and free() ends all further use. Logging goes through an optional logger field and
 * is skipped while that field is null.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.Menu;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.SchedulerDayPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import com.ishmed.tech.client.jccf.JCCFLoggerI;
import com.ishmed.tech.client.jccf.util.Util;
import com.ishmed.tech.client.jccf.util.XMLUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper-Klasse
 *
 */
public class Helper {

	/**
	 * Shared scheduler state that this helper both reads and writes. It holds colour and font
	 * defaults, the time limits, the minute/pixel tables, the listener list, menus and selected
	 * areas. It is set in the constructor and cleared by free(); after free() any method that
	 * touches it fails with a NullPointerException.
	 */
	protected SchedulerProperty schedulerProperty;
	/**
	 * Source of the live selection and panel data copied into event payloads, such as selected
	 * keys, times, target area, comment height and day height. It is also cleared by free().
	 */
	protected Scheduler scheduler;
	/** zum Loggen von Informationen */
	public JCCFLoggerI log;
	/** zum Testen */
	protected boolean test = false;

	/**
	 * Konstruktor des Helpers
	 * 
	 * @param schedulerProperty
	 * @param scheduler
	 */
	public Helper(SchedulerProperty schedulerProperty, Scheduler scheduler) {
		super();
		this.schedulerProperty = schedulerProperty;
		this.scheduler = scheduler;
	}

	/**
	 * Freigabe
	 */
	public void free() {
		// After this, nearly every method dereferences one of these two nulls, so the helper must
		// not be used again.
		this.schedulerProperty = null;
		this.scheduler = null;
	}

	/**
	 * Holt Int aus Hex
	 * 
	 * @param s - Hex
	 * @return
	 */
	public int hex2Int(String s) {
		// Prefixing "0x" makes Integer.decode read the pair as hexadecimal, so "FF" gives 255 and
		// "0a" gives 10. Text that is not hex throws NumberFormatException, which the colour
		// parser catches.
		return Integer.decode("0x" + s).intValue();
	}

	/**
	 * Holt Color aus Hex
	 * 
	 * @param hexStr - Hex
	 * @return Color
	 */
	public Color getColor(String hexStr) {
		// Uses the parser with the background flag. A null result comes from blank input outside
		// print mode or from a parse failure, and in that case the configured default colour is
		// returned instead.
		Color retColor = null;
		boolean isFont = false;
		retColor = getColor(hexStr, isFont);
		if (retColor == null) {
			return schedulerProperty.colorDefault;
		}
		return retColor;
	}

	/**
	 * Holt Farbe der Schrift
	 * 
	 * @param hexStr - Schrift
	 * @return Color
	 */
	public Color getFontColor(String hexStr, boolean enabled) {
		// Uses the same parser with the font flag, so blank input never turns white in print mode.
		// A null result falls back to one of two default font colours, chosen by whether the
		// element is enabled.
		Color retColor = null;
		boolean isFont = true;
		retColor = getColor(hexStr, isFont);
		if (retColor == null) {
			if (enabled) {
				return schedulerProperty.colorFontDefault;
			} else {
				return schedulerProperty.colorFontDefaultNoTimeObject;
			}
		}
		return retColor;
	}

	/**
	 * Holt Color aus Hex
	 * 
	 * @param hexStr - Hex-String
	 * @param isFont - boolean
	 * @return Color
	 */
	protected Color getColor(String hexStr, boolean isFont) {
		// Text with fewer than two significant characters counts as no colour. In print or print
		// preview a background colour then becomes opaque white. Font colours still get null, so
		// the caller's font default applies.
		if (hexStr == null || hexStr.trim().isEmpty() || hexStr.trim().length() < 2) {
			if (schedulerProperty.print || schedulerProperty.printPreview) {
				if (!isFont) {
					return new Color(255, 255, 255);
				}
			}
			return null;
		}	
		try {		
			// Splits the text into two-character hex pairs. The pairs are used in reverse for the
			// channels, so the text is in blue-green-red order: "0000FF" gives werte {0,0,255} and
			// Color(255,0,0). An eight-character string adds a fourth pair, which is used as
			// alpha.
			int laenge = hexStr.length();
			int[] werte = new int[laenge / 2];
			for (int i = 0; i < laenge; i = i + 2) {
				String val = hexStr.substring(i, i + 2);
				werte[i / 2] = hex2Int(val);
	
			}
			// Only length 6 gives an opaque colour; every other length uses the four-value
			// constructor. With lengths 2 and 4, werte is too short. With an odd length, substring
			// runs past the end. Both cases end in the catch below and return null.
			if (laenge == 6) { // Color mit int besetzen
				return new Color(werte[2], werte[1], werte[0]);
			}
			return new Color(werte[2], werte[1], werte[0], werte[3]);
		}
		catch (Exception e) {
			// A parse failure is logged and printed to standard error. It returns null, so the
			// public wrappers substitute their defaults.
			logThrowing("Helper", "getColor" + hexStr, e);
			e.printStackTrace(System.err);
			System.err.println(e + hexStr);
			return null;
		}

	}

	/**
	 * Holt Minuten aus Uhrzeit
	 * 
	 * @param- uhrzeit
	 * @return minuten
	 */
	public int getMinutesOfTime(String uhrzeit) {
		// Expects "HHmm" with at least four characters, so "0930" gives 9 * 60 + 30 = 570. Shorter
		// text keeps both parts at "0" and gives 0. Non-digit characters make getIntValue throw
		// NumberFormatException.
		String stunde = "0";
		String minute = "0";
		if (uhrzeit.length() >= 4) {
			stunde = uhrzeit.substring(0, 2);
			minute = uhrzeit.substring(2, 4);
		}
		return (getIntValue(stunde) * 60) + getIntValue(minute);

	}

	/**
	 * Holt Uhrzeit aus Minuten
	 * 
	 * @param minutes
	 * @return uhrzeit
	 */
	public String getTimeOfMinutes(int minutes) {
		// Stunde
		int stunden = getHour(minutes);

		// Minuten
		int restMinutes = getMinutesOfCurrentHour(minutes, stunden);

		// Inverse of getMinutesOfTime, with no separator: 605 minutes gives hour 10 and remainder
		// 5, so "1005". Hours are not wrapped, so 1500 minutes yields "2500".
		return getTimeAsString(stunden) + getTimeAsString(restMinutes);
	}

	/**
	 * Holt Zeit
	 * 
	 * @param minuten
	 * @return Zeit
	 */
	public String getTimeForInfo(int minuten) {
		// Formats minutes as "HH:mm" for display. 1500 minutes is 25 hours, reduced by 24 to
		// "01:00". 1440 stays "24:00" as the end of the day, while 1445 becomes "00:05". The
		// 24-hour reduction is applied only once.
		int stunden = minuten / 60;
		int minutenuebrig = minuten;
		if (minuten >= 60) {
			minutenuebrig = minuten - (stunden * 60);
		}
		StringBuffer temp = new StringBuffer();
		if (stunden > 24) {
			stunden = stunden - 24;
		}

		if (stunden == 24 && minutenuebrig > 0) {
			stunden = 0;
		}

		if (stunden < 10) {
			temp.append("0");
		}
		temp.append(stunden);
		temp.append(":");
		if (minutenuebrig < 10) {
			temp.append("0");
		}
		temp.append(minutenuebrig);

		return new String(temp);
	}

	/**
	 * Get Time for Info
	 * 
	 * @param timeAsHHmm - TimeAsHHmmString
	 * @return
	 */
	public String getTimeForInfo(String timeAsHHmm) {
		// Inserts a colon into an "HHmm" string, so "0930" becomes "09:30". Characters after the
		// fourth are dropped, and input shorter than four characters yields "n/a".
		if (timeAsHHmm.length() < 4) {
			return "n/a";
		}
		StringBuffer temp = new StringBuffer();
		temp.append(timeAsHHmm.substring(0, 2));
		temp.append(":");
		temp.append(timeAsHHmm.substring(2, 4));
		return temp.toString();
	}

	/**
	 * Holt TimeAsString
	 * 
	 * @param t
	 * @return TimeAsString als String
	 */
	public String getTimeAsString(int t) {
		String result;
		// Pads values below 10 with a leading zero: 5 gives "05", while 45 stays "45".
		if (t < 10) {
			result = "0" + t;
		}
		else {
			result = String.valueOf(t);
		}
		return result;
	}

	/**
	 * Get Hour
	 * 
	 * @param minutes
	 * @return Hour
	 */
	public int getHour(int minutes) {
		// Integer division truncates, so 125 minutes gives hour 2.
		return minutes / 60;
	}

	/**
	 * Holt Minutes of current Hour
	 * 
	 * @param minutes
	 * @return
	 */
	public int getMinutesOfCurrentHour(int minutes) {
		// 125 minutes gives hour 2 and a remainder of 5.
		return getMinutesOfCurrentHour(minutes, getHour(minutes));
	}

	/**
	 * Get Minutes of current Ho.
	 * 
	 * @param minutes
	 * @param currentHour
	 * @return minuten
	 */
	private int getMinutesOfCurrentHour(int minutes, int currentHour) {
		int minuten;
		// Below 60 the whole value is the remainder. Otherwise the caller's hour is subtracted,
		// which is correct only when currentHour equals minutes / 60, as both callers ensure.
		if (minutes < 60) {
			minuten = minutes;
		}
		else {
			minuten = minutes - (currentHour * 60);
		}
		return minuten;
	}

	/**
	 * Holt minute Interval
	 * 
	 * @param minScale
	 * @return minutenIntervall
	 */
	public int getMinuteInterval(int minScale) {
		// Scale 4 gives 15, scale 6 gives 10, and scale 0 throws ArithmeticException.
		return 60 / minScale;
	}

	/**
	 * Calculate next Minute to Print
	 * 
	 * @param minuten
	 * @return
	 */
	public String calculateNextMinuteToPrint(String minuten) {
		// Adds the configured interval step to a minute string, with no wrap at the hour: "45"
		// with a step of 15 gives "60", and "5" gives "20". Non-numeric text throws
		// NumberFormatException.
		int minutenInt = Integer.valueOf(minuten).intValue();

		minutenInt = minutenInt + schedulerProperty.timeIntervalScale;
		minuten = getTimeAsString(minutenInt);

		return minuten;
	}

	/**
	 * Get an Integer of the String
	 * 
	 * @param b
	 * @return
	 */
	public boolean getBooleanValue(String b) {

		// After trimming, "X" in either case or "1" is true. Null, blank and any other text are
		// false.
		boolean erg = false;
		if (b != null) {
			b = b.trim();
			if (b.equalsIgnoreCase("X") || b.equals("1")) {
				erg = true;
			}
		}
		return erg;
	}

	/**
	 * Holt Font
	 * 
	 * @param fontFamily
	 * @param fontSize
	 * @param bold
	 * @param italic
	 * @param setWithFontDefaultSchift
	 */
	public Font getFont(String fontFamily, int fontSize, boolean bold, boolean italic,
			boolean setWithFontDefaultSchift) {
		int fontStyle = Font.PLAIN;
		Font font;
		String family = null;
		// fontfamily prüfen
		if (fontFamily == null || fontFamily.trim().isEmpty()) {
			family = schedulerProperty.fontDefault;
		}
		else {
			family = fontFamily;
		}
		// style prüfen
		if (setWithFontDefaultSchift && (fontFamily == null || fontFamily.trim().isEmpty()) && !bold && !italic) {
			fontStyle = schedulerProperty.fontDefaultStyle;
		}
		else {
			if (bold) {
				fontStyle = fontStyle + Font.BOLD;
			}
			if (italic) {
				fontStyle = fontStyle + Font.ITALIC;
			}
		}
		// Fontsize
		int fSize = schedulerProperty.fontDefaultSize;
		// A size of zero or below keeps the configured default size.
		if (fontSize > 0) {
			fSize = fontSize;
		}
		font = new Font(family, fontStyle, fSize);
		return font;
	}

	/**
	 * Get an Integer of the Botolean Style
	 * 
	 * @param bold
	 * @param italic
	 * @return Font -Style
	 */
	public int getFontStyle(String bold, String italic) {
		// Same style arithmetic as getFont, but bold and italic arrive as flag strings, so "X" or
		// "1" switches them on.
		int fontStyle = Font.PLAIN;
		if (getBooleanValue(bold)) {
			fontStyle = fontStyle + Font.BOLD;
		}
		if (getBooleanValue(italic)) {
			fontStyle = fontStyle + Font.ITALIC;
		}
		return fontStyle;
	}

	/**
	 * Font Style For Tooltip
	 * 
	 * @param tooltip
	 * @param family
	 * @return Font Style For Tooltip
	 *
	 */
	private String getFontFaceForTooltip(String tooltip, String family) {
		// Wraps the text in an HTML page whose body style uses the default font size, the given
		// family and the default colour for elements without a time object. Swing then renders the
		// tooltip as HTML with those settings. The text is inserted as is, so any markup it holds
		// is rendered.
		tooltip = "<html><head><style type=\"text/css\">body {font-size: " + schedulerProperty.fontDefaultSize + "; "
				+ "font-family: " + family + ";" + "color: rgb("
				+ schedulerProperty.colorFontDefaultNoTimeObject.getRed() + ","
				+ schedulerProperty.colorFontDefaultNoTimeObject.getGreen() + ","
				+ schedulerProperty.colorFontDefaultNoTimeObject.getBlue()
				+ ")" + ";}"
				+ "</style></head>" + "<body>" + "" + tooltip + "</body></html>";
		return tooltip;
	}

	/**
	 * Baut Tooltip
	 * 
	 * @param tooltip
	 * @param bUseKCCForTooltip
	 * @param family
	 * @return buildTooltipText
	 */
	public String buildTooltipText(String tooltip, boolean bUseKCCForTooltip, String family) {
		String text = "";

		// A null tooltip yields an empty string, without the HTML wrapper.
		if (tooltip == null) {
			return "";
		}

		if (!bUseKCCForTooltip) {

			// In plain-text mode, lines split at "\n" are rejoined with "<br>", with no break
			// after the last line, so "A\nB" becomes "A<br>B". StringTokenizer skips empty tokens,
			// so blank lines disappear.
			StringTokenizer stringTokenizer = new StringTokenizer(tooltip, "\n");

			StringBuffer sb = new StringBuffer();

			String token;
			int count;
			int max;

			// The token count is read before the loop so that the last token can be recognised by
			// count + 1 == max.
			max = stringTokenizer.countTokens();

			count = 0;

			while (stringTokenizer.hasMoreTokens()) {
				token = stringTokenizer.nextToken();

				if (count + 1 == max) {
					sb.append(token);
				}
				else {
					sb.append(token + "<br>");
				}
				count++;
			}

			text = sb.toString();
		}
		else {
			text = tooltip;
		}

		// Both modes end in the same HTML wrapper.
		text = getFontFaceForTooltip(text, family);

		return text;
	}

	/**
	 * Get Default-TitelfontName
	 * 
	 * @return schedulerProperty.fontDefault
	 */
	public String getDefaultTitelFontName() {
		return schedulerProperty.fontDefault;
	}

	/**
	 * calculate Minute to Pixel
	 */
	public void calcMinuteToPixel() {
		// Builds the minute-to-pixel table across the visible range. With limits 480 and 600 and a
		// scale height of 240, pixelPerMinute is 2, so minute 480 maps to 0, 481 to 2 and 600 to
		// 240. Positions start at zero and grow by repeated addition of the step.
		float pixelPerMinute = 0;
		float stufungsAbstand = 0;

		// Clearing instead of replacing keeps the same map object in schedulerProperty.
		if (schedulerProperty.minuteToPixel == null) {
			schedulerProperty.minuteToPixel = new TreeMap<Integer, Float>();
		}
		else {
			schedulerProperty.minuteToPixel.clear();
		}

		pixelPerMinute = schedulerProperty.currentHeightOfTimeScale
				/ (float) (schedulerProperty.limitEndTime - schedulerProperty.limitStartTime);

		int minute = schedulerProperty.limitStartTime;
		float pixels = stufungsAbstand;
		// Both limits are included, so the table gets limitEndTime - limitStartTime + 1 entries.
		while (minute <= schedulerProperty.limitEndTime) {
			schedulerProperty.minuteToPixel.put(minute, new Float(pixels));
			pixels = pixels + pixelPerMinute;
			minute++;
		}

		// The reverse table is rebuilt straight away from the table just filled, so the two stay
		// consistent.
		calcPixelToMinute();
	}

	/**
	 * calculate Pixel to Minute
	 */
	public void calcPixelToMinute() {
		Map.Entry mapEntry;
		Iterator iter;

		// The reverse map is likewise reused and cleared when it already exists.
		if (schedulerProperty.pixelToMinute == null) {
			schedulerProperty.pixelToMinute = new HashMap();
		}
		else {
			schedulerProperty.pixelToMinute.clear();
		}

		// Pixel zwischen zwei Minutenpositionen gehören zur vorherigen Minute
		int nextPixel = 0;
		// Fills every integer pixel from 0 up to the last position, and pixels between two minute
		// positions go to the earlier minute. At 2 pixels per minute, pixels 0 and 1 map to 480
		// and pixel 2 maps to 481. When several minutes land on one pixel, as at 0.5 pixels per
		// minute, the later minute overwrites the earlier one, so pixel 0 maps to 481.
		Integer lastMin = null;

		iter = schedulerProperty.minuteToPixel.entrySet().iterator();
		Integer keyMin = null;
		while (iter.hasNext()) {
			mapEntry = (Map.Entry) iter.next();
			// Positions are truncated, not rounded, when they become pixel keys.
			int pixels = ((Float) mapEntry.getValue()).intValue();
			keyMin = (Integer) mapEntry.getKey();
			if (nextPixel == pixels) {
				schedulerProperty.pixelToMinute.put(new Integer(pixels), keyMin);
			}
			else {
				// Covers the gap left by a step of more than one pixel. lastMin is null only
				// before the first entry, and with a table from calcMinuteToPixel the first
				// position is 0, so no gap is filled with null.
				for (int k = nextPixel; k < pixels; k++) {
					schedulerProperty.pixelToMinute.put(new Integer(k), lastMin);
				}
				schedulerProperty.pixelToMinute.put(new Integer(pixels), keyMin);
			}
			lastMin = keyMin;
			// The next expected pixel follows the current one. A following position equal to it
			// means there is no gap.
			nextPixel = pixels + 1;

		}

	}

	/**
	 * Fire Event
	 * 
	 * @param type
	 */
	public void fireEvent(int type) {
		// Turns the numeric code into an event name and builds its XML payload before dispatch.
		// Codes not listed here fire nothing. The context-menu code fires only when the newMenu
		// option is on, and the ready event carries the plain text "ready" instead of XML.
		switch (type) {
		case -2554:
			fireEvent("handleTimeChange", getDataForTimeChange());
			break;
		case -2550:
			fireEvent("handleTimeSelect", getDataForTimeSelect());
			break;
		case -2558:
			fireEvent("handleGotFocus", getDataForGotFocus());
			break;
		case -2552:
			fireEvent("handleScrollBack", getDataScroll("ScrollBack"));
			break;
		case -2551:
			fireEvent("handleScrollForward", getDataScroll("ScrollForward"));
			break;
		case -2570:
			fireEvent("handleFunctionSelected", getDataForFunctionSelected());
			break;
		case -2602:
			fireEvent("controlReady", "ready");
			break;
		case -2555:
			fireEvent("handleRegcardChanged", getDataForRegcardChanged());
			break;
		case -2601:
			if (schedulerProperty.newMenu) {
				fireEvent("handleContextMenu", getDataForContextMenu());
			}
			break;
		}
	}

	/**
	 * Fire Event
	 * 
	 * @param event
	 * @param eventData
	 */
	protected void fireEvent(String event, String eventData) {
		fireEventInt(event, eventData);
	}

	/**
	 * Fire Event Internal
	 * 
	 * @param event     - TimeChange/TimeSelect usw.
	 * @param eventData
	 */
	protected void fireEventInt(String event, String eventData) {
		// Calls every registered listener in list order with the same payload. The count is read
		// once, so a listener added during dispatch is not reached in this round. Names are
		// compared ignoring case, and a name without a branch calls no listener method.
		int len = schedulerProperty.schedulerListeners.size();
		SchedulerListenerI schedulerListener;
		for (int i = 0; i < len; i++) {
			schedulerListener = schedulerProperty.schedulerListeners.get(i);
			if (event.equalsIgnoreCase("controlReady")) {
				schedulerListener.controlReady(eventData);
			}
			else if (event.equalsIgnoreCase("handleContextMenu")) {
				schedulerListener.handleContextMenu(eventData);
			}
			else if (event.equalsIgnoreCase("handleFunctionSelected")) {
				schedulerListener.handleFunctionSelected(eventData);
			}
			else if (event.equalsIgnoreCase("handleGotFocus")) {
				schedulerListener.handleGotFocus(eventData);
			}
			else if (event.equalsIgnoreCase("handleRegcardChanged")) {
				schedulerListener.handleRegcardChanged(eventData);
			}
			else if (event.equalsIgnoreCase("handleScrollBack")) {
				schedulerListener.handleScrollBack(eventData);
			}
			else if (event.equalsIgnoreCase("handleScrollForward")) {
				schedulerListener.handleScrollForward(eventData);
			}
			else if (event.equalsIgnoreCase("handleTimeChange")) {
				schedulerListener.handleTimeChange(eventData);
			}
			else if (event.equalsIgnoreCase("handleTimeSelect")) {
				schedulerListener.handleTimeSelect(eventData);
			}
		}
	}

	/**
	 * Zeitstempel
	 * 
	 * @return
	 */
	public static String getTimeStamp() {
		// Builds "dd.MM.yyyy, HH:mm:ss" from the current local time, padding day, month, hour,
		// minute and second to two digits and ending with two spaces. Calendar months count from
		// zero, hence the + 1.
		Calendar pitCal = Calendar.getInstance();
		String fehler = "";
		fehler += (String.valueOf(pitCal.get(Calendar.DATE)).length() < 2) ? ("0" + pitCal.get(Calendar.DATE))
				: (new Integer(pitCal.get(Calendar.DATE)));
		fehler += ".";
		fehler += (String.valueOf(pitCal.get(Calendar.MONTH) + 1).length() < 2)
				? ("0" + (pitCal.get(Calendar.MONTH) + 1)) : (new Integer(pitCal.get(Calendar.MONTH) + 1));
		fehler += ".";
		fehler += pitCal.get(Calendar.YEAR);
		fehler += ", ";
		fehler += (String.valueOf(pitCal.get(Calendar.HOUR_OF_DAY)).length() < 2)
				? ("0" + pitCal.get(Calendar.HOUR_OF_DAY)) : (new Integer(pitCal.get(Calendar.HOUR_OF_DAY)));
		fehler += ":";
		fehler += (String.valueOf(pitCal.get(Calendar.MINUTE)).length() < 2) ? ("0" + pitCal.get(Calendar.MINUTE))
				: (new Integer(pitCal.get(Calendar.MINUTE)));
		fehler += ":";
		fehler += (String.valueOf(pitCal.get(Calendar.SECOND)).length() < 2) ? ("0" + pitCal.get(Calendar.SECOND))
				: (new Integer(pitCal.get(Calendar.SECOND)));
		fehler += "  ";
		return fehler;
	}

	/**
	 * Zeit loggen
	 * 
	 * @param method
	 * @param ms
	 */
	public void timeTrace(String method, long ms) {
		BufferedWriter bufferedWriter = null;
		File logFile = null;
		try {
			// Appends one line "[timestamp][method]<ms>" to the time log file. The true flag of
			// FileWriter keeps the earlier lines.
			logFile = new File(schedulerProperty.timeLogFileNameComplete);
			bufferedWriter = new BufferedWriter(new FileWriter(logFile, true));
			bufferedWriter.write("[" + getTimeStamp() + "][" + method + "]<" + ms + ">");
			bufferedWriter.newLine();
			bufferedWriter.close();
		}
		catch (Exception e) {
			// Besides logging, a failure opens a modal error dialog, which blocks the calling
			// thread until the dialog is closed.
			logThrowing("Helper", "timeTrace", e);
			e.printStackTrace(System.err);
			System.err.println(e);
			JOptionPane op = new JOptionPane(
					"writeTimeLogFile, FileName: " + schedulerProperty.logFileNameComplete + "  => " + e.toString(),
					JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
			JDialog d = op.createDialog(null, "Error");
			d.setVisible(true);

		}
		finally {
			// Closes again in case write failed before the close in the try block. Closing a
			// BufferedWriter that is already closed has no effect.
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				}
				catch (Exception ex) {
					logThrowing("Helper", "timeTrace", ex);
				}
			}
		}
	}

	/**
	 * Calculate Time To TimeScale
	 * 
	 * @param minutes
	 * @param intervall
	 * @param scale
	 * @return temp
	 */
	public String calculateTimeToTimeScale(int minutes, int intervall, boolean scale) {
		// Rounds down to the interval grid, then formats the result: 487 minutes with interval 15
		// gives 480. That is shown as "08:00" when scale is true and "0800" otherwise.
		logEntering("Helper", "calculateTimeToTimeScale " + minutes + " " + intervall + " " + scale);
		int timePart = minutes;
		int slot = calculateTimeToTimeScaleInt(minutes, intervall);
		logExiting("Helper", "calculateTimeToTimeScale " + slot + " " + scale);
		String temp;
		if (scale) {
			temp = getTimeForInfo(slot);
		}
		else {
			temp = getTimeOfMinutes(slot);
		}
		return temp;
	}

	/**
	 * Calculate Time to TimeScale Int
	 * 
	 * @param minutes
	 * @param interval
	 * @return slot*interval
	 */
	public int calculateTimeToTimeScaleInt(int minutes, int interval) {
		logEntering("Helper", "calculateTimeToTimeScaleInt " + minutes + " " + interval);
		// Integer division floors to a grid point: 487 / 15 = 32, and 32 * 15 = 480. Minutes
		// already on the grid are returned unchanged, and an interval of 0 throws
		// ArithmeticException.
		int slot = (minutes / interval);
		logExiting("Helper", "calculateTimeToTimeScaleInt " + interval + " " + slot);
		return slot * interval;
	}

	/**
	 * Calculate Time To ToTimeScaleInt
	 * 
	 * @param minutes
	 * @param interval
	 * @return tss
	 */
	public int calculateTimeToToTimeScaleInt(int minutes, int interval) {
		// Returns the next grid point strictly above the minute, capped at limitEndTime. 480 with
		// 15 gives 495, and 487 also gives 495. With limitEndTime 490 the result is 490.
		int slot = (minutes / interval) + 1;
		int tss = slot * interval;
		if (schedulerProperty.limitEndTime < tss) {
			tss = schedulerProperty.limitEndTime;
		}
		return tss;
	}

	/**
	 * Get Time
	 * 
	 * @return current-Time In Millis
	 */
	public long getTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Close Zoom Mode
	 * 
	 * @param doMinimizeAll
	 */
	public void closeZoomMode(boolean doMinimizeAll) {
		// The containers leave zoom only when a zoom mode is active. The saved IDs and both flags
		// are reset in every case, so a second call only repeats the reset.
		if (schedulerProperty.zoomCollMode || schedulerProperty.zoomMode) {
			scheduler.getColCon().setColseZoomMode();
			scheduler.getResCon().setColseZoomMode();
			if (schedulerProperty.showDayBasedApp) {
				scheduler.getResDayCon().setColseZoomMode();
			}
		}
		schedulerProperty.saveColID = null;
		schedulerProperty.saveResID = null;
		schedulerProperty.zoomMode = false;
		schedulerProperty.zoomCollMode = false;
		if (doMinimizeAll) {
			scheduler.update();
		}
	}

	/**
	 * Get Node Value S
	 * 
	 * @param list
	 * @param nodeName
	 * @return nodeValue
	 */
	public String getNodeValueS(NodeList list, String nodeName) {
		// Returns the trimmed text of the first child of the first node whose name matches,
		// ignoring case, and that has a child; matching nodes without a child are skipped. No
		// match gives "". A null list, or a first child that is an element (whose null value
		// cannot be trimmed), ends in the catch and also gives "".
		String nodeValue = null;
		try {
			for (int temp = 0; temp < list.getLength(); temp++) {
				Node nodeA = list.item(temp);
				if (nodeA.getNodeName().equalsIgnoreCase(nodeName)) {
					Node value = nodeA.getFirstChild();
					if (value != null) {
						nodeValue = value.getNodeValue();
						nodeValue = nodeValue.trim();
						return nodeValue;
					}
				}
			}
			return "";

		}
		catch (Exception e) {
			logThrowing("Helper", "getNodeValuseS", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Get Node Attribute S
	 * 
	 * @param list
	 * @param nodeName
	 * @param nodeAttribut
	 * @return nodeValue
	 */
	public String getNodeAttributeS(NodeList list, String nodeName, String nodeAttribut) {
		// Finds the first element node with a matching name that carries the attribute, and
		// returns the attribute's value. The break statements only leave the switch, so the loop
		// goes on to later siblings. Non-element nodes with a matching name are passed over.
		String nodeValue = null;
		try {
			for (int temp = 0; temp < list.getLength(); temp++) {
				Node nodeA = list.item(temp);
				if (nodeA.getNodeName().equalsIgnoreCase(nodeName)) {
					switch (nodeA.getNodeType()) {
					case Node.ELEMENT_NODE:
						NamedNodeMap atr = null;
						Node valueAttr = null;

						atr = nodeA.getAttributes();
						if (atr == null) {
							break;
						}
						valueAttr = atr.getNamedItem(nodeAttribut);

						if (valueAttr == null) {
							break;
						}
						nodeValue = valueAttr.getNodeValue();
						return nodeValue;
					}
				}
			}
			return "";

		}
		catch (Exception e) {
			logThrowing("Helper", "getNodeAttributeS", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Get Node Value I
	 * 
	 * @param list
	 * @param nodeName
	 * @return
	 */
	public int getNodeValueI(NodeList list, String nodeName) {
		// Missing or empty text counts as 0. Text that is not a number makes getIntValue throw
		// NumberFormatException to the caller.
		return getIntValue(getNodeValueS(list, nodeName));
	}

	/**
	 * Get NodeValue of the List
	 * 
	 * @param list
	 * @param nodeName
	 * @return
	 */
	public boolean getNodeValueB(NodeList list, String nodeName) {
		// A missing node gives "", which reads as false.
		return getBooleanValue(getNodeValueS(list, nodeName));
	}

	/**
	 * Get Int Value
	 * 
	 * @param s
	 * @return
	 */
	public int getIntValue(String s) {
		// Null or blank gives 0, and " 42 " gives 42. Parse errors are not caught here.
		int iInt = 0;
		if (s == null || s.trim().isEmpty()) {
			iInt = 0;
		}
		else {
			s = s.trim();
			iInt = Integer.parseInt(s.trim());
		}
		return iInt;
	}

	/**
	 * Get Node Value
	 * 
	 * @param list
	 * @param nodeNumber
	 * @return
	 */
	public String getNodeValue(NodeList list, int nodeNumber) {
		// Reads the node at a position rather than by name. A node with a first child returns that
		// child's value directly. An index past the end makes item return null, and the
		// NullPointerException that follows is logged, giving "".
		String value = "";
		try {
			Node nodeA = list.item(nodeNumber);
			Node nodeB = nodeA.getFirstChild();
			if (nodeB != null) {
				value = nodeB.getNodeValue();
				return value;
			}
		}
		catch (Exception e) {
			logThrowing("Helper", "getNodeValue", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		if (value == null) {
			value = "";
		}
		return value.trim();
	}

	/**
	 * get NodeList
	 * 
	 * @param xml
	 * @param nodeName
	 * @return Node
	 */
	public Node getNode(NodeList xml, String nodeName) {
		// Returns the first node whose name matches, ignoring case. Returns null when there is no
		// match or the list is null.
		Node node = null;
		try {
			for (int temp = 0; temp < xml.getLength(); temp++) {
				// XML - Node
				Node nodeA = xml.item(temp);
				if (nodeA.getNodeName().equalsIgnoreCase(nodeName)) {
					node = nodeA;
					return node;
				}
			}
		}
		catch (Exception e) {
			logThrowing("Helper", "getNode", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return node;
	}

	/**
	 * Get NodeList
	 * 
	 * @param xml
	 * @param nodeName
	 * @return Node List
	 */
	public NodeList getNodeList(NodeList xml, String nodeName) {
		// Like getNode, but returns the children of the matching node, or null.
		NodeList nodeList = null;
		try {
			for (int temp = 0; temp < xml.getLength(); temp++) {
				// XML - Node
				Node nodeA = xml.item(temp);
				if (nodeA.getNodeName().equalsIgnoreCase(nodeName)) {
					nodeList = xml.item(temp).getChildNodes();
					return nodeList;
				}
			}
		}
		catch (Exception e) {
			logThrowing("Helper", "getNodeList", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return nodeList;
	}

	/**
	 * Get Date of the Day
	 * 
	 * @param resCollID
	 * @param resID
	 * @return date des Tages
	 */
	public String getDayDate(String resCollID, String resID) {
		String value = null;
		// Returns the tooltip text of the day-based resource with these IDs, or null when there is
		// no such resource.
		Resource resource = scheduler.getResDayCon().getResource(resCollID, resID);
		if (resource != null) {
			value = resource.getToolTipText();
		}
		return value;
	}

	/**
	 * Format Duration
	 * 
	 * @param duration
	 */
	public String formatDuration(int duration) {
		// Left-pads with zeros to four characters: 45 gives "0045" and 120 gives "0120". Numbers
		// with four or more digits stay as they are.
		int len = 0;
		String selDur = String.valueOf(duration);
		len = selDur.length();
		switch (len) {
		case 0:
			selDur = "0000";
			break;
		case 1:
			selDur = "000" + selDur;
			break;
		case 2:
			selDur = "00" + selDur;
			break;
		case 3:
			selDur = "0" + selDur;
			break;
		}

		return selDur;
	}

	/**
	 * Get Height
	 * 
	 * @param t
	 * @return Height
	 */
	public int getHeight(int t) {
		// Pixel height of a span of t minutes counted from limitStartTime: at 2 pixels per minute,
		// t = 30 gives 60. A span past the table end uses the last entry, so the height is capped
		// at the full scale. calcMinuteToPixel must have run first, because the table is read
		// without a null check.
		String limitTime = getTimeOfMinutes(schedulerProperty.limitStartTime);
		float yPositionDownBorder = 0;
		Object objDown = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime));
		yPositionDownBorder = ((Float) objDown).floatValue();

		float yPositionUpBorder = 0;
		objDown = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime + t));
		if (objDown == null) {
			Object objLast = schedulerProperty.minuteToPixel.lastKey();
			objDown = schedulerProperty.minuteToPixel.get(objLast);
		}
		yPositionUpBorder = ((Float) objDown).floatValue();

		int yPosUp = (int) yPositionUpBorder;
		int yPosDown = (int) yPositionDownBorder;

		return yPosUp - yPosDown;
	}

	/**
	 * Get NodeValue ArrayList
	 * 
	 * @param list
	 * @param nodeName
	 * @return retorList
	 */
	public ArrayList<ResourceAllocationSortProperty> getNodeValueArrayList(NodeList list, String nodeName) {
		// Every node with a matching name is scanned, and each of its children becomes one sort
		// property holding the texts of that child's "sv" and "sf" children. The sort mode comes
		// from appSortSequence at the same child position j, so the j-th child is paired with the
		// j-th configured sort entry.
		ArrayList retorList = new ArrayList();
		try {
			Node kN = null;
			NodeList kL = null;
			int listL = list.getLength();
			for (int i = 0; i < listL; i++) {
				kN = list.item(i);

				if (kN.getNodeName().equalsIgnoreCase(nodeName)) {
					kL = list.item(i).getChildNodes();
					int countList = kL.getLength();
					Node aN = null;
					for (int j = 0; j < countList; j++) {
						aN = kL.item(j);
						NodeList listA = aN.getChildNodes();
						ResourceAllocationSortProperty rasp = new ResourceAllocationSortProperty();
						rasp.setValue(getNodeValueS(listA, "sv"));
						rasp.setField(getNodeValueS(listA, "sf"));
						String rsp = schedulerProperty.appSortSequence.get(j).getMode();
						rasp.setSortMode(rsp);
						retorList.add(rasp);
					}
				}
			}
		}
		catch (Exception e) {
			// When a step throws, the entries built so far are kept and returned.
			logThrowing("Helper", "getNodeValueArrayList", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		// An empty result is reported as null, not as an empty list.
		if (retorList.isEmpty()) {
			return null;
		}
		return retorList;
	}

	/**
	 * Get Data for Time Select
	 */
	public String getDataForTimeSelect() {
		// Each payload builder creates a fresh DOM document and appends the root first, because
		// every make helper attaches to doc.getFirstChild(). The child elements follow in call
		// order, and that order fixes their order in the XML string. Any exception returns "".
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("TimeSelect");
			doc.appendChild(rootElement);
			makeSelResAlls(doc);
			makeElementTargetArea(doc);
			makeElementSelTime(doc);
			makeSelSptKey(doc);
			makeElementSelResidForComment(doc);
			getHeightOfCommentDay(doc);
			makeSelComments(doc);
			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getDataForTimeSelect", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Get Data for TimeChange
	 */
	public String getDataForTimeChange() {
		// Compared with the time-select payload, this adds endTime and leaves out the comment
		// resource id, and targetArea comes first.
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("TimeChange");
			doc.appendChild(rootElement);
			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeElementSelTime(doc);
			makeElementEndTime(doc);
			makeSelSptKey(doc);
			getHeightOfCommentDay(doc);
			makeSelComments(doc);
			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getDataForTimeChange", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Get Data for GotFocus
	 */
	public String getDataForGotFocus() {
		// Carries the focus and start areas instead of times.
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("GotFocus");
			doc.appendChild(rootElement);
			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeSelAreas(doc);
			getHeightOfCommentDay(doc);
			makeSelComments(doc);
			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getDataForGotFocus", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Get Data for RegCardChange
	 */
	public String getDataForRegcardChanged() {
		// Holds only the registration identifier and the two heights.
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("RegcardChanged");
			doc.appendChild(rootElement);
			makeElementRegID(doc);
			getHeightOfCommentDay(doc);
			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getDataForRegcardChanged", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Get Data for Scroll
	 * 
	 * @param strScroll
	 */
	public String getDataScroll(String strScroll) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("scroll");
			doc.appendChild(rootElement);
			// Selected appointments, areas, comments and heights under a "scroll" root.
			makeSelResAlls(doc);
			makeSelAreas(doc);
			makeSelComments(doc);
			getHeightOfCommentDay(doc);
			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getDataScroll", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Get Data For FunctionSelected
	 */
	public String getDataForFunctionSelected() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("FunctionSelected");
			doc.appendChild(rootElement);
			Element functionCodeElement = doc.createElement("functionCode");
			rootElement.appendChild(functionCodeElement);
			functionCodeElement.appendChild(doc.createTextNode(scheduler.getFunctionCode()));
			// functionRaistAt chooses the extra content. Values 1 and 2 both add appointments,
			// areas and the time and spt-key group. Value 3 adds the comment resource and the
			// selected comments, and any other value adds nothing here. Heights, mark key and
			// target area follow in every case.
			if (schedulerProperty.functionRaistAt == 1) {
				makeSelResAlls(doc);
				makeSelAreas(doc);
				makeSptKeyTimeFromTo(doc); // Aktion auf alle ausgewählten
			}
			else if (schedulerProperty.functionRaistAt == 2) {
				makeSelResAlls(doc);
				makeSelAreas(doc);
				makeSptKeyTimeFromTo(doc);
			}
			else if (schedulerProperty.functionRaistAt == 3) {
				makeElementSelResidForComment(doc);
				makeSelComments(doc);
			}

			getHeightOfCommentDay(doc);
			makeSelMakKey(doc);
			makeElementTargetArea(doc);
			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getDataForFunctionSelected", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Get Data for ContextMenu
	 */
	public String getDataForContextMenu() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("ContextMenu");
			doc.appendChild(rootElement);
			// The widest selection snapshot of the event payloads: target area, appointments,
			// areas, time range, keys, comment resource, heights and comments.
			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeSelAreas(doc);
			makeSptKeyTimeFromTo(doc);
			makeElementSelResidForComment(doc);
			getHeightOfCommentDay(doc);
			makeSelMakKey(doc);
			makeSelComments(doc);

			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getDataForContextMenu", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Make Element SelResidForComment
	 * 
	 * @param doc
	 */
	private void makeElementSelResidForComment(Document doc) {
		Element selResidForCommentElement = doc.createElement("selResidForComment");
		doc.getFirstChild().appendChild(selResidForCommentElement);
		String r = scheduler.getSelResidForComment();
		// A null id becomes empty text, so the element is always present.
		if (r == null) {
			r = "";
		}
		selResidForCommentElement.appendChild(doc.createTextNode(r));
	}

	/**
	 * Make Spt Key Time from To
	 * 
	 * @param doc
	 */
	private void makeSptKeyTimeFromTo(Document doc) {
		// Groups start time, end time and spt key, in that order.
		makeElementSelTime(doc);
		makeElementEndTime(doc);
		makeSelSptKey(doc);
	}

	/**
	 * Get height of the Comment Day
	 * 
	 * @param doc
	 */
	private void getHeightOfCommentDay(Document doc) {
		Element heightOfCommentDayElement = doc.createElement("commentHeight");
		Node firstChild = doc.getFirstChild();
		firstChild.appendChild(heightOfCommentDayElement);
		// Both commentHeight and dbaHeight are always written. A hidden comment row or hidden
		// day-based row is reported as "0" without asking the scheduler.
		if (schedulerProperty.showComment) {
			int commentHeight = scheduler.getCommentHeight();
			String commentHeightStr = Integer.toString(commentHeight);
			heightOfCommentDayElement.appendChild(doc.createTextNode(commentHeightStr));
		}
		else {
			heightOfCommentDayElement.appendChild(doc.createTextNode("0"));
		}

		Element heightOfDayElement = doc.createElement("dbaHeight");
		firstChild.appendChild(heightOfDayElement);
		if (schedulerProperty.showDayBasedApp) {
			int dbaHeight = scheduler.getDBAHeight();

			String dbaHeightStr = Integer.toString(dbaHeight);

			heightOfDayElement.appendChild(doc.createTextNode(dbaHeightStr));
		}
		else {
			heightOfDayElement.appendChild(doc.createTextNode("0"));
		}
	}

	/**
	 * Make Element Target Area
	 * 
	 * @param doc
	 */
	private void makeElementTargetArea(Document doc) {
		Node rootNode = doc.getFirstChild();
		Element targetAreaElement = doc.createElement("targetArea");
		targetAreaElement.appendChild(doc.createTextNode(scheduler.getTargetArea()));
		rootNode.appendChild(targetAreaElement);

	}

	/**
	 * Make Element Sel Time
	 * 
	 * @param doc
	 */
	private void makeElementSelTime(Document doc) {
		Node rootNode = doc.getFirstChild();
		Element selTimeElement = doc.createElement("selTime");
		selTimeElement.appendChild(doc.createTextNode(scheduler.getSelTime()));
		rootNode.appendChild(selTimeElement);
	}

	/**
	 * Make Element End Time
	 * 
	 * @param doc
	 */
	private void makeElementEndTime(Document doc) {
		Node rootNode = doc.getFirstChild();
		Element endTimeElement = doc.createElement("endTime");
		endTimeElement.appendChild(doc.createTextNode(scheduler.getEndTime()));
		rootNode.appendChild(endTimeElement);
	}

	/**
	 * Make Sel Spt Key
	 * 
	 * @param doc
	 */
	private void makeSelSptKey(Document doc) {
		Node rootNode = doc.getFirstChild();
		Element selSptKeyElement = doc.createElement("selSptKey");
		rootNode.appendChild(selSptKeyElement);
		String selectedSpt = scheduler.getSelSptKey();
		// A null key becomes empty text, which keeps an empty selSptKey element in the payload.
		if (selectedSpt == null) {
			selectedSpt = "";
		}
		selSptKeyElement.appendChild(doc.createTextNode(selectedSpt));
	}

	/**
	 * Make Element Reg ID
	 * 
	 * @param doc
	 */
	private void makeElementRegID(Document doc) {
		Node rootNode = doc.getFirstChild();
		Element regidentElement = doc.createElement("regident");
		regidentElement.appendChild(doc.createTextNode(scheduler.getRegident()));
		rootNode.appendChild(regidentElement);
	}

	/**
	 * Make Sel Mak Key
	 * 
	 * @param doc
	 */
	private void makeSelMakKey(Document doc) {
		Node rootNode = doc.getFirstChild();
		Element selMarkKeyElement = doc.createElement("selMarkKey");
		rootNode.appendChild(selMarkKeyElement);
		String selectedMark = scheduler.getSelMarkKey();
		// Same null handling for the mark key.
		if (selectedMark == null) {
			selectedMark = "";
		}
		selMarkKeyElement.appendChild(doc.createTextNode(selectedMark));
	}

	/**
	 * Make Sel Areas
	 * 
	 * @param doc
	 */
	private void makeSelAreas(Document doc) {
		// Focus areas are written before start areas.
		appendSelFocusAreasElement(doc);
		appendSelStartAreasElement(doc);
	}

	/**
	 * Make Sel ResAlls
	 * 
	 * @param doc
	 */
	protected void makeSelResAlls(Document doc) {
		// A protected indirection, so a subclass can change the appointment part of every payload
		// by overriding it.
		appendSelAppmntsElement(doc);
	}

	/**
	 * Append Sel Appmnts Element
	 * 
	 * @param doc
	 */
	public void appendSelAppmntsElement(Document doc) {
		// Writes <selAppmnts> with one <a><tk>key</tk></a> entry per selected appointment key. The
		// container is attached first, so it is present even with no selection. A document without
		// a root gets it as its root.
		try {
			ArrayList<String> selAppmnts = null;
			Element selAppmntsElement = doc.createElement("selAppmnts");
			Node node = doc.getFirstChild();
			if (node != null) {
				node.appendChild(selAppmntsElement);
			}
			else {
				doc.appendChild(selAppmntsElement);
			}
			if (scheduler.getFoResAllKCon() == null) {
				return;
			}
			selAppmnts = scheduler.getFoResAllKCon().getAllApp();
			if (selAppmnts == null || selAppmnts.isEmpty()) {
				return;
			}
			Iterator<String> iter = selAppmnts.iterator();
			Element aElement;
			Element tkElement;
			while (iter.hasNext()) {
				aElement = doc.createElement("a");
				selAppmntsElement.appendChild(aElement);
				tkElement = doc.createElement("tk");
				aElement.appendChild(tkElement);
				tkElement.appendChild(doc.createTextNode(iter.next()));
			}
		}
		catch (Exception e) {
			logThrowing("Helper", "appendSelAppmntsElement", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Erstelle String mit Doc
	 * 
	 * @param doc
	 * @return String mit Doc
	 */
	public String createStringFromDoc(Document doc) {
		return XMLUtil.createStringFromDoc(doc);
	}

	/**
	 * Erstelle HexString aus Bytes
	 * 
	 * @param b
	 * @return HexString
	 */
	public static String toHexString(byte b[]) {
		return Util.toHexString(b);
	}

	/**
	 * Entferne selektierte Appointments
	 * 
	 * @param resCollId
	 * @param resId
	 */
	public void unselectIfNecessary(String resCollId, String resId) {
		// Keeps the selection only while every selected allocation lies in the given collection
		// and resource, with IDs compared ignoring case. As soon as one lies elsewhere, all
		// selections are cleared. Keys with no allocation are ignored.
		boolean weiterSelektieren = false;
		ResourceAllocation selResAll;
		ArrayList<String> selAppmnts = scheduler.getFoResAllKCon().getAllResAll();
		Iterator<String> iter = selAppmnts.iterator();
		while (iter.hasNext()) {
			selResAll = scheduler.getResAllCon().getResourceAllocation(iter.next());
			if (selResAll == null) {
				continue;
			}
			if (!(selResAll.getColID().equalsIgnoreCase(resCollId) && selResAll.getResID().equalsIgnoreCase(resId))) {
				weiterSelektieren = true;
				break;
			}
		}
		if (weiterSelektieren) {
			scheduler.unselectAll();
		}

	}

	/**
	 * Unselect if necessary
	 * 
	 * @param resCollId
	 */
	public void unselectIfNecessary(String resCollId) {
		// Same test, comparing only the collection ID.
		boolean weiterSelektieren = false;
		ResourceAllocation selResAll;
		ArrayList<String> selAppmnts = scheduler.getFoResAllKCon().getAllResAll();
		Iterator<String> iter = selAppmnts.iterator();
		while (iter.hasNext()) {
			selResAll = scheduler.getResAllCon().getResourceAllocation(iter.next());
			if (selResAll == null) {
				continue;
			}
			if (!(selResAll.getColID().equalsIgnoreCase(resCollId))) {
				weiterSelektieren = true;
				break;
			}
		}
		if (weiterSelektieren) {
			scheduler.unselectAll();
		}

	}

	/**
	 * Kalkuliere Duration
	 * 
	 * @param timeTo   - End-Zeit
	 * @param timeFrom - Start-Zeit
	 * @return Dauer des Termins
	 */
	public int calcDuratrton(int timeTo, int timeFrom, boolean scale) {
		// A start after the end gives 0. With scale, the difference is divided by 100 in integer
		// arithmetic: 1030 - 900 = 130 becomes 1.
		int ergAll = 0;
		if (timeFrom > timeTo) {
			ergAll = 0;
		}
		else {
			ergAll = timeTo - timeFrom;
			if (scale) {
				ergAll = ergAll / 100;
			}
		}
		return ergAll;
	}

	/**
	 * Vom Focus Abarbeiten ...
	 * 
	 * @return DataForm
	 */
	public String getData() {
		// The full payload, with every element used by the other builders, under a "getData" root
		// that starts with the function code.
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("getData");
			doc.appendChild(rootElement);
			Element functionCodeElement = doc.createElement("functionCode");
			rootElement.appendChild(functionCodeElement);
			functionCodeElement.appendChild(doc.createTextNode(scheduler.getFunctionCode()));
			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeSelAreas(doc);
			makeElementSelTime(doc);
			makeSelSptKey(doc);
			makeElementSelResidForComment(doc);
			getHeightOfCommentDay(doc);
			makeElementRegID(doc);
			makeSelMakKey(doc);
			makeSptKeyTimeFromTo(doc);
			makeSelComments(doc);
			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getData", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";

	}

	/**
	 * Sortiert nach Priorität, innerhalb einer Priorität nach Key
	 */
	public ArrayList<ResourceAllocation> sortAllCorrespondingArrayLists(ArrayList<ResourceAllocation> al) {
		ArrayList<ResourceAllocation> resultal = new ArrayList<ResourceAllocation>();
		// Null or empty input returns null, not an empty list.
		if (al == null || al.isEmpty()) {
			return null;
		}

		int listenLaenge = al.size();

		ResourceAllocation resALl;
		// The TreeMap keeps priorities in ascending order, so lower prio values come first in the
		// result.
		TreeMap<Integer, ArrayList<ResourceAllocation>> order = new TreeMap<Integer, ArrayList<ResourceAllocation>>();
		// Gruppierung nach Priorität, innerhalb sortiert nach Key
		ArrayList<ResourceAllocation> objAl = null;

		for (int i = 0; i < listenLaenge; i++) {
			double keyI;
			resALl = al.get(i);
			objAl = order.get(new Integer(resALl.getPrio()));
			if (objAl == null) {
				objAl = new ArrayList<ResourceAllocation>();
				order.put(new Integer(resALl.getPrio()), objAl);
			}
			int objAlLaenge = objAl.size();
			if (objAlLaenge == 0) {
				objAl.add(resALl);
				continue;
			}
			// Keys must parse as double; a non-numeric key throws NumberFormatException out of
			// this method.
			keyI = Double.parseDouble(resALl.getKey());

			int pos = 0;
			// Insertion sort by numeric key. pos moves past every entry whose key is not greater,
			// so equal keys keep their input order. The keys "2", "1" and "2.5" in one priority
			// end up as 1, 2, 2.5.
			while (pos < objAlLaenge && (!(keyI < Double.parseDouble(objAl.get(pos).getKey())))) {
				pos++;
			}
			objAl.add(pos, resALl);

		}

		// Concatenates the groups in priority order.
		Set<Map.Entry<Integer, ArrayList<ResourceAllocation>>> set = order.entrySet();
		for (Map.Entry<Integer, ArrayList<ResourceAllocation>> me : set) {

			objAl = me.getValue();
			if (objAl != null) {
				int objAlLaenge = objAl.size();
				for (int j = 0; j < objAlLaenge; j++) {
					resALl = objAl.get(j);
					resultal.add(resALl);
				}
			}
		}
		return resultal;

	}

	/**
	 * get Rec Point
	 * 
	 * @param timeFrom
	 * @param timeTo
	 * @return r
	 */
	public Rectangle getRecPoint(int timeFrom, int timeTo) {
		Rectangle r;
		float yPositionDownBorder = 0;
		float yPositionUpBorder = 0;
		Float objDown = null;
		Float objUp = null;
		// Clamps the range to the visible limits before the pixel lookup. A span covering the
		// whole range uses both limits. A span entirely before the start or after the end
		// collapses onto that limit and gives height 0.
		if (timeFrom < schedulerProperty.limitStartTime && timeTo > schedulerProperty.limitEndTime) {
			objDown = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime));
			objUp = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime));
		}
		else if (timeFrom < schedulerProperty.limitStartTime && timeTo < schedulerProperty.limitStartTime) {
			objDown = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime));
			objUp = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime));
		}
		else if (timeFrom > schedulerProperty.limitEndTime && timeTo > schedulerProperty.limitEndTime) {
			objDown = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime));
			objUp = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime));
		}
		else {
			// A partly visible span is clipped only on the side outside the limits. A key missing
			// from the table falls back to the table's first or last entry.
			if (timeFrom < schedulerProperty.limitStartTime) {
				objDown = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime));
			}
			else {
				objDown = schedulerProperty.minuteToPixel.get(new Integer(timeFrom));
				if (objDown == null) {
					Integer objFirst = schedulerProperty.minuteToPixel.firstKey();
					objDown = schedulerProperty.minuteToPixel.get(objFirst);
				}
			}
			if (timeTo > schedulerProperty.limitEndTime) {
				objUp = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime));
			}
			else {
				objUp = schedulerProperty.minuteToPixel.get(new Integer(timeTo));
				if (objUp == null) {
					Integer objLast = schedulerProperty.minuteToPixel.lastKey();
					objUp = schedulerProperty.minuteToPixel.get(objLast);
				}
			}
		}

		float floatUp = 0;
		float floatDown = 0;
		if (objUp != null) {
			floatUp = objUp.floatValue();
		}

		if (objDown != null) {
			floatDown = objDown.floatValue();
		}

		// The fraction is taken as whole hundredths, and only a value above 50 rounds up, so 12.6
		// becomes 13 while 12.5 stays 12.
		int newFloatUp = (int) ((floatUp - (int) floatUp) * 100);
		int newFloatDown = (int) ((floatDown - (int) floatDown) * 100);

		int yPositionUp;
		int yPositionDown;

		if (newFloatDown > 50) {
			yPositionDown = ((int) floatDown) + 1;
		}
		else {
			yPositionDown = (int) floatDown;
		}

		if (newFloatUp > 50) {
			yPositionUp = ((int) floatUp) + 1;
		}
		else {
			yPositionUp = (int) floatUp;
		}

		// x holds the rounded start position and y the end position, with width 0 and the pixel
		// span as height, so x and y are both vertical positions here.
		r = new Rectangle(yPositionDown, yPositionUp, 0, yPositionUp - yPositionDown);
		return r;
	}

	/**
	 * Logger-Infoausgabe
	 * 
	 * @param msg
	 */
	public void logInfo(String msg) {
		// Each log method does nothing while log is null or its level is disabled, so the helper
		// works without a logger.
		if (log != null && log.isInfo()) {
			log.info(msg);
		}
	}

	/**
	 * Starte Logger
	 * 
	 * @param className
	 * @param methodName
	 */
	public void logEntering(String className, String methodName) {
		if (log != null && log.isTrace()) {
			log.trace(className, methodName, "START ");
		}
	}

	/**
	 * StartLogger
	 * 
	 * @param className
	 * @param methodName
	 * @param params
	 */
	public void logEntering(String className, String methodName, String params) {
		if (log != null && log.isTrace()) {
			// This variant puts "START " before the method name and passes the parameters as the
			// message.
			log.trace(className, "START " + methodName, params);
		}
	}

	/**
	 * Stoppe Logger
	 * 
	 * @param className
	 * @param methodName
	 */
	public void logExiting(String className, String methodName) {
		if (log != null && log.isTrace()) {
			log.trace(className, methodName, "END ");
		}
	}

	/**
	 * StopLogger
	 * 
	 * @param className
	 * @param methodName
	 * @param errors
	 */
	public void logExiting(String className, String methodName, String errors) {
		if (log != null && log.isTrace()) {
			log.trace(className, "END " + methodName, errors);
		}
	}

	/**
	 * Logger aus Warnungen
	 * 
	 * @param className
	 * @param methodName
	 * @param ex
	 */
	public void logThrowing(String className, String methodName, Throwable ex) {
		if (log != null && log.isWarn()) {
			// Exceptions are reported at warning level, not error.
			log.warn(className, methodName, "ERROR", ex);
		}
	}

	/**
	 * Logger aus Fehlern
	 * 
	 * @param className
	 * @param methodName
	 * @param msg
	 * @param ex
	 */
	public void logError(String className, String methodName, String msg, Throwable ex) {
		if (log != null && log.isError()) {
			log.error(className, methodName, msg, ex);
		}
	}

	/**
	 * Fügt Element der Prozesse ein
	 * 
	 * @param doc - Document
	 */
	public void appendSelProgressesElement(Document doc) {
		// Same structure as appendSelAppmntsElement, but for progress keys: <selProgresses> with
		// <a><pk>key</pk></a> entries.
		try {
			ArrayList<String> selAppmnts = null;
			Element selAppmntsElement = doc.createElement("selProgresses");
			Node node = doc.getFirstChild();
			if (node != null) {
				node.appendChild(selAppmntsElement);
			}
			else {
				doc.appendChild(selAppmntsElement);
			}
			if (scheduler.getFoResAllKCon() == null) {
				return;
			}
			selAppmnts = scheduler.getFoResAllKCon().getAllProgress();
			if (selAppmnts == null || selAppmnts.isEmpty()) {
				return;
			}
			Iterator<String> iter = selAppmnts.iterator();
			Element aElement;
			Element tkElement;
			while (iter.hasNext()) {
				aElement = doc.createElement("a");
				selAppmntsElement.appendChild(aElement);
				tkElement = doc.createElement("pk");
				aElement.appendChild(tkElement);
				tkElement.appendChild(doc.createTextNode(iter.next()));
			}
		}
		catch (Exception e) {
			logThrowing("Helper", "appendSelProgressesElement", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Get Data for SpliterChange
	 * 
	 * @return String
	 */
	public String getDataForSpliterChange() {
		try {
			// Holds only the two heights, under a "SpliterChanged" root.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("SpliterChanged");
			doc.appendChild(rootElement);
			getHeightOfCommentDay(doc);
			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getDataForSpliterChange", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Get Data for Selection Change
	 * 
	 * @return String
	 */
	public String getDataForSelectionChange() {
		try {
			// Same contents and order as the time-change payload, under a "SelectionChange" root.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("SelectionChange");
			doc.appendChild(rootElement);
			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeElementSelTime(doc);
			makeElementEndTime(doc);
			makeSelSptKey(doc);
			getHeightOfCommentDay(doc);
			makeSelComments(doc);
			String s = createStringFromDoc(doc);
			return s;
		}
		catch (Exception e) {
			logThrowing("Helper", "getDataForSelectionChange", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Getter
	 */
	public boolean isTest() {
		return test;
	}

	/**
	 * Make Sel Comments for Document
	 * 
	 * @param doc
	 */
	protected void makeSelComments(Document doc) {
		// A protected hook for the comment part of every payload.
		appendSelCommentsElement(doc);
	}

	/**
	 * Append Sel Comments Element
	 * 
	 * @param doc
	 */
	public void appendSelCommentsElement(Document doc) {
		// Writes <selComments> with one <a><ci>id</ci></a> entry per selected comment, using its
		// comment ID. Like the appointment element, it is attached even when nothing is selected.
		try {
			ArrayList<Comment> selAppmnts = null;
			Element selAppmntsElement = doc.createElement("selComments");
			Node node = doc.getFirstChild();
			if (node != null) {
				node.appendChild(selAppmntsElement);
			}
			else {
				doc.appendChild(selAppmntsElement);
			}
			if (scheduler.getSelComCon() == null) {
				return;
			}
			selAppmnts = scheduler.getSelComCon().getAll();
			if (selAppmnts == null || selAppmnts.isEmpty()) {
				return;
			}
			Iterator<Comment> iter = selAppmnts.iterator();
			Element aElement;
			Element ciElement;
			Comment cmt;
			while (iter.hasNext()) {
				aElement = doc.createElement("a");
				selAppmntsElement.appendChild(aElement);
				ciElement = doc.createElement("ci");
				aElement.appendChild(ciElement);
				cmt = iter.next();
				ciElement.appendChild(doc.createTextNode(cmt.getCommentID()));
			}
		}
		catch (Exception e) {
			logThrowing("Helper", "appendSelCommentsElement", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Setter
	 * 
	 * @param b
	 */
	public void setTest(boolean b) {
		logEntering("Helper", "setTest", Boolean.toString(b));
		test = b;
		logExiting("Helper", "setTest", Boolean.toString(b));
	}

	/**
	 * Adds an Menu-Item to the ContextMenu
	 * 
	 * @param listener    - ActionListener
	 * @param popupMenu   - JDefaultPopupMenu
	 * @param menuName    - menuName
	 * @param initSeptor  - add separator or not
	 * @return success    - true, wenn Einträge hinzugefügt wurden
	 */
	public boolean addMenuItem(ActionListener listener, JDefaultPopupMenu popupMenu, String menuName, boolean initSeptor) {
		boolean success = false;
		// No menus, or no menu name, adds nothing and returns false.
		if (schedulerProperty.menus == null || schedulerProperty.menus.isEmpty() || menuName == null || menuName.equalsIgnoreCase("")) {
			return success;
		}
		Vector<Menu> menuVec = schedulerProperty.menus.get(menuName);
		// success becomes true whenever the named menu exists with at least one entry; the
		// separator goes first only when requested.
		if (menuVec != null && menuVec.size() != 0) {
			if (initSeptor) {
				popupMenu.addSeparator();
			}
			int len = menuVec.size();
			Menu menu;
			JMenuItem item = null;
			for (int i = 0; i < len; i++) {
				menu = menuVec.get(i);
				if (menu != null) {
					// A description of "-", ignoring surrounding spaces, becomes a separator.
					// Every other entry becomes an item whose action command is its function code
					// and whose font comes from the defaults.
					if (menu.getDesc().trim().equals("-")) {
						popupMenu.addSeparator();
					}
					else {
						item = new JMenuItem(menu.getDesc());
						item.setFont(getFont("", 0, false, false, true));
						item.setActionCommand(menu.getFCode());
						if (schedulerProperty.winGUI && schedulerProperty.colorBackgrPopupMenu != null) {
							item.setBackground(schedulerProperty.colorBackgrPopupMenu);
						}
						// In print mode, items are added without the listener, so choosing them
						// triggers nothing here.
						if (!schedulerProperty.print) {
							item.addActionListener(listener);
						}
						popupMenu.add(item);
					}
				}
			}
			success = true;
		}
		else {
			success = false;
		}
		return success;
	}

	/**
	 * append SelFocus Area Element to Document
	 * 
	 * @param doc
	 */
	public void appendSelFocusAreasElement(Document doc) {
		try {
			Element selAppmntsElement = doc.createElement("selFocusAreas");
			Node node = doc.getFirstChild();
			if (node != null) {
				node.appendChild(selAppmntsElement);
			}
			else {
				doc.appendChild(selAppmntsElement);
			}
			// The focus areas come from schedulerProperty, not from the scheduler.
			TreeMap<String, ArrayList<SelArea>> focusedAreas = schedulerProperty.focusedAreas;
			if (focusedAreas == null || focusedAreas.isEmpty()) {
				return;
			}
			appendAreasToDoc(doc, selAppmntsElement, focusedAreas);
		}
		catch (Exception e) {
			logThrowing("Helper", "appendSelFocusAreasElement", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * append SelStart Area Element to Document
	 * 
	 * @param doc
	 */
	public void appendSelStartAreasElement(Document doc) {
		// This method has no catch of its own, so an exception propagates to the payload builder,
		// which then returns "".
		Element selAppmntsElement = doc.createElement("selStartAreas");
		Node node = doc.getFirstChild();
		if (node != null) {
			node.appendChild(selAppmntsElement);
		}
		else {
			doc.appendChild(selAppmntsElement);
		}
		TreeMap<String, ArrayList<SelArea>> startAreas = schedulerProperty.startAreas;
		if (startAreas == null || startAreas.isEmpty()) {
			return;
		}
		appendAreasToDoc(doc, selAppmntsElement, startAreas);
	}

	/**
	 * Append Areas to Document
	 * 
	 * @param doc
	 * @param selAppmntsElement
	 * @param tmFocusedAreas
	 */
	protected void appendAreasToDoc(Document doc, Element selAppmntsElement,
			TreeMap<String, ArrayList<SelArea>> tmFocusedAreas) {
		try {
			if (tmFocusedAreas == null || tmFocusedAreas.isEmpty()) {
				return;
			}
			Collection<ArrayList<SelArea>> values = tmFocusedAreas.values();
			Iterator<ArrayList<SelArea>> iterVal = values.iterator();
			ArrayList<SelArea> selAreas;
			Element aElement;
			Element tkElement;
			SelArea selArea;
			String zeit;
			String dauer;
			String fehler;
			StringBuffer b = new StringBuffer();
			// Resource IDs are padded with spaces to 30 characters, so "R1" gets 28 spaces. Longer
			// IDs are written in full.
			int maxArealength = 30;
			// Areas are written in the map's key order, and within each key in list order; null or
			// empty lists are skipped.
			while (iterVal.hasNext()) {
				selAreas = iterVal.next();
				if (selAreas == null || selAreas.isEmpty()) {
					continue;
				}
				int lenSelAreas = selAreas.size();
				for (int i2 = 0; i2 < lenSelAreas; i2++) {
					// The padding buffer is shared, so it is reset for each area.
					b.setLength(0);
					aElement = doc.createElement("a");
					selAppmntsElement.appendChild(aElement);
					selArea = selAreas.get(i2);
					int len2 = selArea.getResID().length();
					if (len2 < maxArealength) {
						for (int i3 = len2; i3 < maxArealength; i3++) {
							b.append(" ");
						}
					}
					tkElement = doc.createElement("ri");
					aElement.appendChild(tkElement);
					tkElement.appendChild(doc.createTextNode(selArea.getResID() + b.toString()));
					tkElement = doc.createElement("tf");
					aElement.appendChild(tkElement);
					// The start time is written with "00" appended, and the duration is padded to
					// four digits by formatDuration.
					zeit = selArea.getTimeFrom() + "00";
					tkElement.appendChild(doc.createTextNode(zeit));
					dauer = formatDuration(selArea.getDuration());
					tkElement = doc.createElement("du");
					aElement.appendChild(tkElement);
					tkElement.appendChild(doc.createTextNode(dauer));
					fehler = Integer.toString(selArea.getArea());
					tkElement = doc.createElement("ar");
					aElement.appendChild(tkElement);
					tkElement.appendChild(doc.createTextNode(fehler));
				}

			}
		}
		catch (Exception e) {
			logThrowing("Helper", "appendAreasToDoc", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	/**
	 * Removes all selected apps
	 * 
	 */
	public void removeSelectedApps() {
		logEntering("Helper", "removeSelectedApps");
		// Selections are cleared visually in the day and time panels before the border and focus
		// containers are emptied.
		if (scheduler.getResAllBorderCon() != null) {
			if (schedulerProperty.showDayBasedApp) {
				scheduler.getSchedulerDayPanel().unselectAllResAlls(true);
			}
			if (scheduler.getSchedulerTimePanel() != null) {
				scheduler.getSchedulerTimePanel().unselectAllResAlls(true);
			}
		}
		scheduler.getResAllBorderCon().removeAll();
		scheduler.getFoResAllKCon().removeAll();
		logExiting("Helper", "removeSelectedApps");
	}

	/**
	 * remove Areas
	 * 
	 */
	public void removeAreas() {
		// Clears the selected areas in whichever of the two panels exists.
		SchedulerTimePanel schedulerTimePanel = scheduler.getSchedulerTimePanel();
		if (schedulerTimePanel != null) {
			schedulerTimePanel.removeTimeAreas();
		}
		SchedulerDayPanel schedulerDayPanel = scheduler.getSchedulerDayPanel();
		if (schedulerDayPanel != null) {
			schedulerDayPanel.removeDayAreas();
		}
	}

	/**
	 * unselect Comments
	 */
	public void removeSelectedComments() {
		logEntering("Helper", "removeSelectedComments");
		if (scheduler.getSelComCon() != null) {
			scheduler.getSelComCon().unselectAll();
		}
		logExiting("Helper", "removeSelectedComments");
	}

	/**
	 * getFont for String
	 * 
	 * @param font
	 * @param content
	 */
	public Font getFontForString(Font font, String content) {
		Font retFont = null;
		// Null or empty text yields null, not a font.
		if (content == null || content.equals("")) {
			return null;
		}
		// The fallback font is built once from the defaults and kept in schedulerProperty for
		// later calls.
		if (schedulerProperty.uniFont == null) {
			schedulerProperty.uniFont = getFont("", 0, false, false, true);
		}
		Font useFont;
		
		if (font == null) {
			useFont = schedulerProperty.uniFont;
		}
		else {
			useFont = font;
		}
		// canDisplayUpTo returns -1 when the font can show every character. The requested font
		// wins first, then the shared fallback, and finally a new SansSerif font in the default
		// style and size.
		if (useFont.canDisplayUpTo(content) == -1) {
			retFont = useFont;
		}
		else if (schedulerProperty.uniFont.canDisplayUpTo(content) == -1) {
			retFont = schedulerProperty.uniFont;
		}
		else {
			retFont = new Font("SansSerif", schedulerProperty.fontDefaultStyle, schedulerProperty.fontDefaultSize);
		}
		return retFont;
	}
}
