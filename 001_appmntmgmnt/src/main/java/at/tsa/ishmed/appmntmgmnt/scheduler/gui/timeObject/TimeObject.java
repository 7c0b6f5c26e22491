package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * A Swing label for one time span of a column and resource. Each end is kept three ways: as an
 * "HHMM" string, as that string read as an integer, and as minutes since midnight. The
 * constructors set all three together.
 */
public class TimeObject extends JLabel {

	private static final long serialVersionUID = -6264813265051389442L;

	/**
	 * Column ID, (key of colmap)
	 */
	protected String colID;

	/**
	 * ResourceID to wich the Object belong
	 */
	protected String resID;

	/**
	 * KEY menas Object Identifier.
	 */
	protected String key;

	/**
	 * The time (string) when the object is in use. Greather then or equal timeFrom! Format 0000 - 2400
	 */
	protected String timeFrom;

	/**
	 * The time (string) when the object is in use. Smaller then or equal timeTo! Format 0000 - 2400
	 */
	protected String timeTo;

	/**
	 * The time (integer) when the object is in use(figures of timeFrom). Greather then or equal
	 * timeFrom! Format 0000 - 2400
	 */
	protected int timeFromInt;

	/**
	 * The time (integer) when the object is in use(figures of timeTo). Smaller then or equal timeTo!
	 * Format 0000 - 2400
	 */
	protected int timeToInt;

	/**
	 * Length of timeSlot in timeline/colHeaderLine
	 */
	protected int timeScale;

	/**
	 * Rowpositon in pixels
	 */
	protected int timeFromPix;

	/**
	 * Rowpositon in pixels
	 */
	protected int timeToPix;

	/**
	 * The TimeObject colour.
	 */
	private String backGroundColorString;

	/**
	 * The TimeObject colour.
	 */
	private Color backGround;

	/**
	 * Hilfsklasse
	 */
	protected Helper helper;

	private int duration;
	protected int minTimeFromInt;
	protected int minTimeToInt;

	/**
	 * Construktor to init the Object values.
	 * 
	 * @param colID
	 * @param resID
	 * @param key
	 * @param timeFrom
	 * @param duration
	 * @param backGroundColorString
	 * @throws Exception
	 */
	public TimeObject(String colID, String resID, String key, String timeFrom, int duration, String backGroundColorString, Helper helper) throws Exception {
		// The Color is resolved from the string here, so the delegate constructor gets both the
		// string and the Color.
		this(colID, resID, key, timeFrom, duration, backGroundColorString, helper.getColor(backGroundColorString), helper);
	}

	/**
	 * Construktor to init the Object values.
	 * 
	 * @param colID
	 * @param resID
	 * @param key
	 * @param timeFrom
	 * @param timeTo
	 * @param backGroundColorString
	 * @throws Exception
	 */
	public TimeObject(String colID, String resID, String key, String timeFrom, String timeTo, String backGroundColorString, Helper helper) throws Exception {

		this.colID = colID;
		this.resID = resID;
		// The key is trimmed only on construction; setKey stores its argument unchanged.
		this.key = key.trim();

		this.helper = helper;
		// Only the first four characters are kept, so "083000" becomes "0830". A non-empty value
		// shorter than four characters makes substring throw StringIndexOutOfBoundsException. An
		// empty value becomes "0".
		if (timeFrom.length() > 0) {
			this.timeFrom = timeFrom.substring(0, 4);
		} else {
			this.timeFrom = "0";
		}
		if (timeTo.length() > 0) {
			this.timeTo = timeTo.substring(0, 4);
		} else {
			this.timeTo = "0";
		}

		timeFromInt = this.helper.getIntValue(this.timeFrom);
		timeToInt = this.helper.getIntValue(this.timeTo);
		// An end before the start aborts construction. Equal times are accepted and give a
		// duration of 0.
		if (timeFromInt > timeToInt) {
			throw new Exception("Beginnzeit " + this.timeFrom + " größer als Endzeit " + this.timeTo + " mit Key " + key + ", ColumnID: " + this.colID + ", ResourceID: " + this.resID);
		}

		// Here the duration is the difference in minutes, as in the duration constructor: 0830 to
		// 1000 gives 90.
		setDuration(this.helper.getMinutesOfTime(this.timeTo) - this.helper.getMinutesOfTime(this.timeFrom));

		// Minutes since midnight, e.g. "0830" gives 510.
		minTimeFromInt = this.helper.getMinutesOfTime(this.timeFrom);
		minTimeToInt = this.helper.getMinutesOfTime(this.timeTo);

		this.backGroundColorString = backGroundColorString;
		this.backGround = helper.getColor(backGroundColorString);

		initComponent();
	}

	/**
	 * Construktor to init the Object values.
	 * 
	 * @param colID
	 * @param resID
	 * @param key
	 * @param timeFrom
	 * @param duration
	 * @param backGroundColorString
	 * @throws Exception
	 */
	public TimeObject(String colID, String resID, String key, String timeFrom, int duration, String backGroundColorString, Color backGround, Helper helper) throws Exception {

		this.colID = colID;
		this.resID = resID;
		this.key = key.trim();

		this.helper = helper;
		if (timeFrom.length() > 0) {
			this.timeFrom = timeFrom.substring(0, 4);
		} else {
			this.timeFrom = "0";
		}

		timeFromInt = this.helper.getIntValue(this.timeFrom);
		// Uses the private parser below: "0830" gives 8 * 60 + 30 = 510.
		minTimeFromInt = getMinutesOfTime(this.timeFrom);
		// The end in minutes is start plus duration: 510 + 90 = 600. timeTo and timeToInt are then
		// derived from this value.
		minTimeToInt = minTimeFromInt + duration;

		// timeTo is capped at 2400 (1440 minutes)
		if (minTimeToInt > 1440) {
			minTimeToInt = 1440;
		}
		// The string is built from the capped minutes, while setDuration below keeps the uncapped
		// value. For 2300 with 120 minutes, the end is 1440 and the duration stays 120.
		this.timeTo = this.helper.getTimeOfMinutes(minTimeToInt);

		setDuration(duration);

		// Read back from the derived string so that timeToInt always matches timeTo.
		timeToInt = this.helper.getIntValue(this.timeTo);

		this.backGroundColorString = backGroundColorString;
		// The Color is taken as passed, not recomputed from backGroundColorString, so the two
		// values can differ.
		this.backGround = backGround;

		initComponent();
	}

	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("\nTimeObject");
		stringBuffer.append("\ncolID: " + colID);
		stringBuffer.append("\nresID: " + resID);
		stringBuffer.append("\nkey: " + key);
		stringBuffer.append("\ntimeFrom: " + timeFrom);
		stringBuffer.append("\ntimeTo: " + timeTo);
		stringBuffer.append("\nduration: " + duration);
		stringBuffer.append("\nbackGroundColor: " + backGroundColorString);
		return stringBuffer.toString();
	}

	/**
	 * Returns the duration
	 * 
	 * @return the duration
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * Set the duration
	 * 
	 * @param int the duration
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * Return the background color as string
	 * 
	 * @return String value as hex-value "FFFFFF"
	 */
	public String getBackGroundColorString() {
		return backGroundColorString;
	}

	/**
	 * Set the background color as string
	 * 
	 * @param String value as hex-value "FFFFFF"
	 */
	public void setBackGroundColorString(String backGroundColorString) {
		this.backGroundColorString = backGroundColorString;
		// This keeps the Color field in step with the string. setBackGround only stores the field,
		// so the painted Swing background changes only when setBackground is called.
		setBackGround(helper.getColor(backGroundColorString));
	}

	/**
	 * Return the id of column of the object.
	 * 
	 * @return String - Column ID, (key of colmap)
	 */
	public String getColID() {
		return colID;
	}

	/**
	 * Set the id of column of the object.
	 * 
	 * @param String - Column ID, (key of colmap)
	 */
	public void setColID(String colID) {
		this.colID = colID;
	}

	/**
	 * Return the object key. KEY menas Object Identifier.
	 * 
	 * @return String - KEY menas Object Identifier.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Set the object key. KEY menas Object Identifier.
	 * 
	 * @param String - KEY menas Object Identifier.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Return the id of Resource wich the Object belong.
	 * 
	 * @return String - ID Ressource to wich the Object belong
	 */
	public String getResID() {
		return resID;
	}

	/**
	 * Set the id of Resource wich the Object belong.
	 * 
	 * @param String - ID Ressource to wich the Object belong
	 */
	public void setResID(String resID) {
		this.resID = resID;
	}

	/**
	 * Return The time (string) when the object is in use. Greather then or equal timeFrom! Format 0000 -
	 * 2400
	 * 
	 * @return String - The time (string) when the object is in use. Greather then or equal timeFrom! Format
	 *         0000 - 2400
	 */
	public String getTimeFrom() {
		return timeFrom;
	}

	/**
	 * Set The time (string) when the object is in use. Greather then or equal timeFrom! Format 0000 - 2400
	 * 
	 * @param String - The time (string) when the object is in use. Greather then or equal timeFrom! Format
	 *            0000 - 2400
	 */
	public void setTimeFrom(String timeFrom) {
		// Updates the minute value but not timeFromInt; callers that need both must also call
		// setTimeFromInt.
		this.timeFrom = timeFrom;
		minTimeFromInt = helper.getMinutesOfTime(timeFrom);
	}

	/**
	 * Return The time (integer) when the object is in use(figures of timeFrom). Greather then or equal
	 * timeFrom! Format 0000 - 2400
	 * 
	 * @return The time (integer) when the object is in use(figures of timeFrom). Greather then or equal
	 *         timeFrom! Format 0000 - 2400
	 */
	public int getTimeFromInt() {
		return timeFromInt;
	}

	/**
	 * Set The time (integer) when the object is in use(figures of timeFrom). Greather then or equal timeFrom!
	 * Format 0000 - 2400
	 * 
	 * @param The time (integer) when the object is in use. Greather then or equal timeFrom! Format
	 *            0000 - 2400
	 */
	public void setTimeFromInt(int timeFromInt) {
		this.timeFromInt = timeFromInt;
	}

	/**
	 * Return Rowpositon in pixels
	 * 
	 * @return Rowpositon in pixels
	 */
	public int getTimeFromPix() {
		return timeFromPix;
	}

	/**
	 * Set Rowpositon in pixels
	 * 
	 * @param Rowpositon in pixels
	 */
	public void setTimeFromPix(int timeFromPix) {
		this.timeFromPix = timeFromPix;
	}

	/**
	 * Return Length of timeSlot in timeline/colHeaderLine
	 * 
	 * @return Length of timeSlot in timeline/colHeaderLine
	 */
	public int getTimeScale() {
		return timeScale;
	}

	/**
	 * Set Length of timeSlot in timeline/colHeaderLine
	 * 
	 * @param Length of timeSlot in timeline/colHeaderLine
	 */
	public void setTimeScale(int timeScale) {
		this.timeScale = timeScale;
	}

	/**
	 * Return the time (string) when the object is in use. Smaller then or equal timeTo! Format 0000 - 2400
	 * 
	 * @return The time (string) when the object is in use. Smaller then or equal timeTo! Format 0000 - 2400
	 */
	public String getTimeTo() {
		return timeTo;
	}

	/**
	 * Set the time (string) when the object is in use. Smaller then or equal timeTo! Format 0000 - 2400
	 * 
	 * @param The time (string) when the object is in use. Smaller then or equal timeTo! Format 0000 - 2400
	 */
	public void setTimeTo(String timeTo) {
		// Updates the minute value but not timeToInt; callers that need both must also call
		// setTimeToInt.
		this.timeTo = timeTo;
		minTimeToInt = helper.getMinutesOfTime(timeTo);
	}

	/**
	 * Return the time (integer) when the object is in use(figures of timeTo). Smaller then or equal timeTo!
	 * Format 0000 - 2400
	 * 
	 * @return The time (integer) when the object is in use(figures of timeTo). Smaller then or equal
	 *         timeTo! Format 0000 - 2400
	 */
	public int getTimeToInt() {
		return timeToInt;
	}

	/**
	 * Set he time (integer) when the object is in use(figures of timeTo). Smaller then or equal timeTo!
	 * Format 0000 - 2400
	 * 
	 * @param The time (integer) when the object is in use(figures of timeTo). Smaller then or equal timeTo!
	 *            Format 0000 - 2400
	 */
	public void setTimeToInt(int timeToInt) {
		this.timeToInt = timeToInt;
	}

	/**
	 * Return Rowpositon in pixels
	 * 
	 * @return Rowpositon in pixels
	 */
	public int getTimeToPix() {
		return timeToPix;
	}

	/**
	 * Set Rowpositon in pixels
	 * 
	 * @param Rowpositon in pixels
	 */
	public void setTimeToPix(int timeToPix) {
		this.timeToPix = timeToPix;
	}

	/**
	 * Return the object background color
	 * 
	 * @return The TimeObject colour.
	 */
	public Color getBackGround() {
		return backGround;
	}

	/**
	 * Set the object background color
	 * 
	 * @param The TimeObject colour.
	 */
	public void setBackGround(Color backGround) {
		this.backGround = backGround;
	}

	/**
	 * Return a Helper-Object
	 * 
	 * @return Hilfsklasse
	 */
	public Helper getHelper() {
		return helper;
	}

	/**
	 * Set a Helper-Object
	 * 
	 * @param Hilfsklasse
	 */
	public void setHelper(Helper helper) {
		this.helper = helper;
	}

	/**
	 * Init method, called only from construktor
	 */
	private void initComponent() {
		// The Swing background is taken from the field once, here; later field changes are not
		// painted.
		setBackground(backGround);
		setOpaque(true);
		setDoubleBuffered(true);
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
	}

	/**
	 * A value shorter than four characters, such as the "0" used for empty input, gives 0 minutes.
	 * "1230" gives 12 * 60 + 30 = 750.
	 */
	private int getMinutesOfTime(String time) {
		String hours = "0";
		String minutes = "0";
		if (time.length() >= 4) {
			hours = time.substring(0, 2);
			minutes = time.substring(2, 4);
		}
		int minuteOfTime = (helper.getIntValue(hours) * 60) + helper.getIntValue(minutes);
		return minuteOfTime;
	}

	/**
	 * Holds ID of the MenuButton witch was clicked (this ID map to menu item in the popup menu)
	 */
	protected String menuID;

	/**
	 * Getter for the menuID Holds ID of the MenuButton witch was clicked (this ID map to menu item in the
	 * popup menu)
	 * 
	 * @return menuID
	 */
	public String getMenuID() {
		return menuID;
	}

	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	/**
	 * Holds ID of the MenuButton2 witch was clicked (this ID map to menu item in the popup menu)
	 */
	protected String menuID2 = null;

	/**
	 * Getter for the menuID2 Holds ID of the MenuButton2 witch was clicked (this ID map to menu item in the
	 * popup menu)
	 * 
	 * @return menuID2
	 */
	public String getMenuID2() {
		return menuID2;
	}

	public void setMenuID2(String menuID2) {
		this.menuID2 = menuID2;
	}

	/**
	 * Holds ID of the MenuButton3 witch was clicked (this ID map to menu item in the popup menu)
	 */
	protected String menuID3 = null;

	/**
	 * Getter for the menuID3 Holds ID of the MenuButton3 witch was clicked (this ID map to menu item in the
	 * popup menu)
	 * 
	 * @return menuID3
	 */
	public String getMenuID3() {
		return menuID3;
	}

	public void setMenuID3(String menuID3) {
		this.menuID3 = menuID3;
	}

	/**
	 * Drops all object references. The numeric time fields keep their values. Afterwards, setters
	 * that use helper throw NullPointerException.
	 */
	public void free() {
		colID = null;
		resID = null;
		key = null;
		timeFrom = null;
		timeTo = null;

		backGroundColorString = null;
		backGround = null;

		helper = null;

		menuID = null;
		menuID2 = null;
		menuID3 = null;
	}

	/**
	 * Minutes since midnight, at most 1440 when built from a duration.
	 */
	public int getMinTimeFromInt() {
		return minTimeFromInt;
	}

	public int getMinTimeToInt() {
		return minTimeToInt;
	}

}
