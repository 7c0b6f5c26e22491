package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Font;

/**
 * An availability span with description, tooltip, priority and font settings. compareTo orders it
 * by start, and for equal starts the later end comes first.
 */
public class Availability extends TimeObject implements Comparable<Object> {

	private static final long serialVersionUID = -2307833405713133825L;

	/**
	 * Description of the object
	 */
	protected String description;

	/**
	 * Flag if the description is handled as html formatted value
	 */
	protected boolean descritpionAsHtml = false;

	/**
	 * ToolTipText
	 */
	protected String toolTip = null;

	/**
	 * Flag if the ToolTip is handled as html formatted value
	 */
	protected boolean toolTipAsHtmnl = false;

	/**
	 * real ToolTipFontName
	 */
	protected String toolTipFontName = null;

	/**
	 * Flag if the ToolTip is disabled
	 */
	protected boolean toolTipDisabled = false;

	/**
	 * Reference to the parent scheduler property object
	 */
	protected SchedulerProperty schedulerProperty;

	/**
	 * Priority-Value of a the object. This value means if multiple objects are overlapped, which object must
	 * be order in front.
	 */
	protected int prio;

	/**
	 * Description-Font definition name.
	 */
	private String fontName;

	/**
	 * Description-Font definition size.
	 */
	private int fontSize;

	/**
	 * Description-Font is bold.
	 */
	private String fontBold;

	/**
	 * Description-Font is italic.
	 */
	private String fontItalic;

	/**
	 * Description-Font ist colored.
	 */
	private String fontColor;

	/**
	 * Construktor to init the Object values.
	 * 
	 * @param colID
	 * @param resID
	 * @param key
	 * @param timeFrom
	 * @param duration
	 * @param description
	 * @param prio
	 * @param backGroundColorString
	 * @param fontName
	 * @param fontSize
	 * @param fontBold
	 * @param fontItalic
	 * @param fontColor
	 * @param menuID
	 * @throws Exception
	 */
	public Availability(String colID, String resID, String key, String timeFrom, int duration, String description, int prio, String backGroundColorString, String fontName, int fontSize,
			String fontBold, String fontItalic, String fontColor, String menuID, Helper helper, SchedulerProperty schedulerProperty) throws Exception {
		// The super constructor already ran TimeObject's initComponent. This class's own private
		// initComponent runs further down, once fonts and texts are set.
		super(colID, resID, key, timeFrom, duration, backGroundColorString, helper);
		this.schedulerProperty = schedulerProperty;

		// Both types are set to plain text before the texts are stored, because setDescription and
		// setToolTip read these flags.
		setDescritpionType(null);
		setToolTipType(null);
		setDescription(description);

		// default setting!!!
		setToolTip(getDescription());

		this.prio = prio;

		this.fontName = fontName;
		this.fontSize = fontSize;
		this.fontBold = fontBold;
		this.fontItalic = fontItalic;
		this.fontColor = fontColor;

		this.menuID = menuID;

		// Foreground and font must be set before initComponent, which derives the description font
		// from getFont().
		setForeground(helper.getFontColor(fontColor, true));
		setFont(helper.getFont(fontName, fontSize, helper.getBooleanValue(fontBold), helper.getBooleanValue(fontItalic), true));

		// Needs description, tooltip and font set above. Later changes to them do not rerun it.
		initComponent();

		// A null or empty colour string falls back to "E1EFEE" for both the painted background and
		// the stored string.
		if ((backGroundColorString == null) || backGroundColorString.equals("")) {
			setBackground(getHelper().getColor("E1EFEE"));
			setBackGroundColorString("E1EFEE");
		}
	}

	/**
	 * Construktor to init the Object values.
	 * 
	 * @param colID
	 * @param resID
	 * @param key
	 * @param timeFrom
	 * @param timeTo
	 * @param description
	 * @param prio
	 * @param backGroundColorString
	 * @param fontName
	 * @param fontSize
	 * @param fontBold
	 * @param fontItalic
	 * @param fontColor
	 * @param menuID
	 * @throws Exception
	 */
	public Availability(String colID, String resID, String key, String timeFrom, String timeTo, String description, int prio, String backGroundColorString, String fontName, int fontSize,
			String fontBold, String fontItalic, String fontColor, String menuID, Helper helper, SchedulerProperty schedulerProperty) throws Exception {
		super(colID, resID, key, timeFrom, timeTo, backGroundColorString, helper);
		this.schedulerProperty = schedulerProperty;

		setDescritpionType(null);
		setToolTipType(null);
		setDescription(description);

		// default setting!!!
		setToolTip(getDescription());

		this.prio = prio;

		this.fontName = fontName;
		this.fontSize = fontSize;
		this.fontBold = fontBold;
		this.fontItalic = fontItalic;
		this.fontColor = fontColor;

		this.menuID = menuID;

		setForeground(helper.getFontColor(fontColor, true));
		setFont(helper.getFont(fontName, fontSize, helper.getBooleanValue(fontBold), helper.getBooleanValue(fontItalic), true));

		initComponent();

		if ((backGroundColorString == null) || backGroundColorString.equals("")) {
			setBackground(getHelper().getColor("E1EFEE"));
			setBackGroundColorString("E1EFEE");
		}
	}

	/**
	 * Construktor to init the Object values.
	 * 
	 * @param original Availability object
	 */
	public Availability(Availability original) throws Exception {
		// Goes through the timeTo constructor, so the copy keeps the original start and end.
		// Tooltip, description/tooltip types, the disabled flag and the fonts are then taken over
		// from the original.
		this(original.getColID(), original.getResID(), original.getKey(), original.getTimeFrom(), original.getTimeTo(), original.getDescription(), original.getPrio(),
				original.getBackGroundColorString(), original.fontName, original.fontSize, original.fontBold, original.fontItalic,
				original.fontColor, original.menuID, original.getHelper(), original.schedulerProperty);
		setDescritpionAsHtml(original.isDescritpionAsHtml());
		setDescription(original.getDescription());
		setToolTipAsHtmnl(original.isToolTipAsHtmnl());
		setToolTipDisabled(original.isToolTipDisabled());
		setToolTip(original.getToolTip());
		setToolTipFontName(original.getToolTipFontName());
		setFont(original.getFont());
	}

	/**
	 * Constructor with toolTip
	 * 
	 * @param colID
	 * @param resID
	 * @param key
	 * @param timeFrom
	 * @param duration
	 * @param description
	 * @param prio
	 * @param backGroundColorString
	 * @param fontName
	 * @param fontSize
	 * @param fontBold
	 * @param fontItalic
	 * @param fontColor
	 * @param menuID
	 * @param toolTip
	 * @throws Exception
	 */
	public Availability(String colID, String resID, String key, String timeFrom, int duration, String description, int prio, String backGroundColorString, String fontName, int fontSize,
			String fontBold, String fontItalic, String fontColor, String menuID, String descriptionType, String toolTip, String toolTipType, boolean toolTipDisabled, SchedulerProperty property, Helper helper)
			throws Exception {
		// The delegate constructor already converted the description as plain text and ran
		// initComponent. The types, tooltip and disabled flag set here do not redo either step, so
		// the font and toolTipFontName stay as computed for the plain description.
		this(colID, resID, key, timeFrom, duration, description, prio, backGroundColorString, fontName, fontSize, fontBold, fontItalic, fontColor, menuID, helper, property);
		setDescritpionType(descriptionType);
		setToolTipType(toolTipType);
		setToolTipDisabled(toolTipDisabled);
		setToolTip(toolTip);
		// if toolTip = null -> use description
		if (((getToolTip() == null) || getToolTip().equalsIgnoreCase("")) && (getDescription() != null)) {
			setToolTip(getDescription());
		}
	}

	/**
	 * Init method, called only from construktor
	 */
	private void initComponent() {
		// The font is adapted to the description text only when it is plain text.
		if ((getDescription() != null) && !(getDescription().equalsIgnoreCase("")) && (descritpionAsHtml == false)) {
			setFont(helper.getFontForString(getFont(), getDescription()));
		}

		// set tooltip font
		if ((isToolTipDisabled() == false) && (isToolTipAsHtmnl() == false) && (getToolTip() != null) && !(getToolTip().equalsIgnoreCase(""))) {
			Font tmpFont = null;
			// The block is entered only with a non-empty tooltip. During construction the tooltip
			// equals the description at this point, so the description is non-null and the current
			// font is reused.
			if (getDescription().equals(getToolTip())) {
				tmpFont = getFont();
			} else {
				tmpFont = helper.getFontForString(getFont(), getToolTip());
			}

			if (tmpFont != null) {
				toolTipFontName = tmpFont.getFontName();
			} else {
				// Used when no font is found for the tooltip text.
				toolTipFontName = schedulerProperty.fontDefault;
			}
		}
	}

	/**
	 * Overide to String methode
	 */
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("\nAvailability:");
		stringBuffer.append(super.toString());
		stringBuffer.append("\ndescription: " + description);
		stringBuffer.append("\ndescritpionAsHtml: " + descritpionAsHtml);
		stringBuffer.append("\ntoolTip: " + toolTip);
		stringBuffer.append("\nTooltipType: " + toolTipAsHtmnl);
		stringBuffer.append("\nprio: " + prio);
		stringBuffer.append("\nfontName: " + fontName);
		stringBuffer.append("\nfontSize: " + fontSize);
		stringBuffer.append("\nfontBold: " + fontBold);
		stringBuffer.append("\nfontItalic: " + fontItalic);
		stringBuffer.append("\nfontColor: " + fontColor);
		return stringBuffer.toString();
	}

	/**
	 * Return Description of the object
	 * 
	 * @return Description of the object
	 */
	public String getDescription() {
		return description;
	}

	public String getToolTipFontName() {
		return toolTipFontName;
	}

	public void setToolTipFontName(String toolTipFontName) {
		this.toolTipFontName = toolTipFontName;
	}

	/**
	 * Set Description of the object
	 * 
	 * @param Description of the object
	 */
	public void setDescription(String description) {
		if (description != null) {

			if (isDescritpionAsHtml()) {
				this.description = description;
			} else {
				// Character 13 is a carriage return. Each one becomes a newline, so "a\r\nb"
				// becomes "a\n\nb".
				char[] ch = { 13 };
				this.description = description.replaceAll(new String(ch), "\n");
			}
		} else {
			this.description = null;
		}
	}

	/**
	 * Return Description-Font is bold.
	 * 
	 * @return Description-Font is bold.
	 */
	public String getFontBold() {
		return fontBold;
	}

	/**
	 * Set Description-Font is bold.
	 * 
	 * @param Description-Font is bold.
	 */
	public void setFontBold(String fontBold) {
		this.fontBold = fontBold;
	}

	/**
	 * Return Description-Font ist colored.
	 * 
	 * @return Description-Font ist colored.
	 */
	public String getFontColor() {
		return fontColor;
	}

	/**
	 * Set Description-Font ist colored.
	 * 
	 * @param Description-Font ist colored.
	 */
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	/**
	 * Return Description-Font is italic.
	 * 
	 * @return Description-Font is italic.
	 */
	public String getFontItalic() {
		return fontItalic;
	}

	/**
	 * Set Description-Font is italic.
	 * 
	 * @param Description-Font is italic.
	 */
	public void setFontItalic(String fontItalic) {
		this.fontItalic = fontItalic;
	}

	/**
	 * Return Description-Font definition name.
	 * 
	 * @return Description-Font definition name.
	 */
	public String getFontName() {
		return fontName;
	}

	/**
	 * Set Description-Font definition name.
	 * 
	 * @param Description-Font definition name.
	 */
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	/**
	 * Return Description-Font definition size.
	 * 
	 * @return Description-Font definition size.
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * Set Description-Font definition size.
	 * 
	 * @param Description-Font definition size.
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Return Priority-Value of a the object. This value means if multiple objects are overlapped, which
	 * object must be order in front.
	 * 
	 * @return Priority-Value of a the object. This value means if multiple objects are overlapped, which
	 *         object must be order in front.
	 */
	public int getPrio() {
		return prio;
	}

	/**
	 * Set Priority-Value of a the object. This value means if multiple objects are overlapped, which object
	 * must be order in front.
	 * 
	 * @param Priority-Value of a the object. This value means if multiple objects are overlapped, which
	 *            object must be order in front.
	 */
	public void setPrio(int prio) {
		this.prio = prio;
	}

	/**
	 * Only "HTML", ignoring case, selects HTML; null and every other value select plain text.
	 * Affects only later setDescription calls, not the stored description.
	 */
	public void setDescritpionType(String descritpionType) {
		if (descritpionType == null) {
			setDescritpionAsHtml(false);
		} else if (descritpionType.equalsIgnoreCase("HTML")) {
			setDescritpionAsHtml(true);
		} else {
			setDescritpionAsHtml(false);
		}
	}

	/**
	 * Only "HTML", ignoring case, selects HTML; null and every other value select plain text.
	 * Affects only later setToolTip calls.
	 */
	public void setToolTipType(String toolTipType) {
		if (toolTipType == null) {
			setToolTipAsHtmnl(false);
		} else if (toolTipType.equalsIgnoreCase("HTML")) {
			setToolTipAsHtmnl(true);
		} else {
			setToolTipAsHtmnl(false);
		}
	}

	/**
	 * Get Flag if the description is handled as html formatted value
	 * 
	 * @return boolean true/false
	 */
	public boolean isDescritpionAsHtml() {
		return descritpionAsHtml;
	}

	/**
	 * Set Flag if the description is handled as html formatted value
	 * 
	 * @param descritpionAsHtml
	 */
	protected void setDescritpionAsHtml(boolean descritpionAsHtml) {
		this.descritpionAsHtml = descritpionAsHtml;
	}

	/**
	 * Get Flag if the toolTip is handled as html formatted value
	 * 
	 * @return boolean true/false
	 */
	public boolean isToolTipAsHtmnl() {
		return toolTipAsHtmnl;
	}

	/**
	 * Set Flag if the toolTip is handled as html formatted value
	 * 
	 * @param toolTipAsHtmnl
	 */
	protected void setToolTipAsHtmnl(boolean toolTipAsHtmnl) {
		this.toolTipAsHtmnl = toolTipAsHtmnl;
	}

	/**
	 * @return the toolTipDisabled
	 */
	public boolean isToolTipDisabled() {
		return toolTipDisabled;
	}

	/**
	 * @param toolTipDisabled the toolTipDisabled to set
	 */
	public void setToolTipDisabled(boolean toolTipDisabled) {
		this.toolTipDisabled = toolTipDisabled;
	}

	/**
	 * @return the toolTip
	 */
	public String getToolTip() {
		return toolTip;
	}

	/**
	 * @param toolTip the toolTip to set
	 */
	public void setToolTip(String toolTip) {
		if (toolTip != null) {

			if (isToolTipAsHtmnl()) {
				this.toolTip = toolTip;
			} else {
				// Character 13 is a carriage return. Each one becomes a newline, as in
				// setDescription.
				char[] ch = { 13 };
				this.toolTip = toolTip.replaceAll(new String(ch), "\n");
			}
		} else {
			this.toolTip = null;
		}
	}

	/**
	 * Clears the texts and references of this class after those of TimeObject.
	 */
	public void free() {
		super.free();

		description = null;

		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColor = null;

		toolTip = null;
		toolTipFontName = null;

		schedulerProperty = null;
	}

	@Override
	public int compareTo(Object obj) {
		// The cast throws ClassCastException for anything that is not an Availability. The
		// comparison uses the HHMM integers: 0800-1200 sorts before 0800-1000, which sorts before
		// 0900-0930.
		Availability slot = (Availability) obj;
		if (getTimeFromInt() == slot.getTimeFromInt()) {
			if (getTimeToInt() == slot.getTimeToInt()) {
				return 0;
			} else if (getTimeToInt() < slot.getTimeToInt()) {
				return 1;
			}
			return -1;
		} else if (getTimeFromInt() > slot.getTimeFromInt()) {
			return 1;
		}
		return -1;
	}
}
