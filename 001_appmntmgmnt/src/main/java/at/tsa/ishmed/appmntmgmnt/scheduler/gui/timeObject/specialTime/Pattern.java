/*
 * Holds one special-time pattern's values, unchanged for the object's life. The constructor stores
 * most arguments as given; only ga and lc pass through the Helper. ga becomes a boolean, and lc
 * becomes a Color, with the raw lc string kept beside it. No setters exist, so a changed pattern
 * means building a new Pattern.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;

/**
 * Muster einer Sonderzeit, wie setPattern es liest; addPatternAssign wiederholt es.
 */
public class Pattern {

	private int duration;
	private String description;
	private int prio;
	private String backGroundColorString;
	private String fontName;
	private int fontSize;
	private String fontBold;
	private String fontItalic;
	private String fontColorString;
	private boolean groupAppointment;
	private String lineColorString;
	private String menuID;
	/**
	 * Derived once from lineColorString in the constructor; both are returned as they were then.
	 */
	private Color lineColor;

	public Pattern(int pi, int du, String dc, int pr, String bg, String fn, int fs, String fb, String fi, String fc,
			String ga, String lc, String mi, Helper helper) {
		this.duration = du;
		this.description = dc;
		this.prio = pr;
		this.backGroundColorString = bg;
		this.fontName = fn;
		this.fontSize = fs;
		this.fontBold = fb;
		this.fontItalic = fi;
		this.fontColorString = fc;
		// Converted here once, so isGroupAppointment needs no Helper later.
		this.groupAppointment = helper.getBooleanValue(ga);
		this.lineColorString = lc;
		this.menuID = mi;
		this.lineColor = helper.getColor(lc);
	}

	public int getDuration() {
		return duration;
	}

	public int getPrio() {
		return prio;
	}

	/** Gruppentermin, wenn ga "X" ist */
	public boolean isGroupAppointment() {
		return groupAppointment;
	}

	public String getLineColorString() {
		return lineColorString;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public String getDescription() {
		return description;
	}

	public String getBackGroundColorString() {
		return backGroundColorString;
	}

	public String getFontName() {
		return fontName;
	}

	public String getFontBold() {
		return fontBold;
	}

	public String getFontItalic() {
		return fontItalic;
	}

	public String getFontColorString() {
		return fontColorString;
	}

	public String getMenuID() {
		return menuID;
	}

	public int getFontSize() {
		return fontSize;
	}
}
