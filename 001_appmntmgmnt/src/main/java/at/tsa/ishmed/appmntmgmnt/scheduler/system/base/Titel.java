/*
 * Holds a title's text and font settings and turns them into a ready Font and Color through Helper
 * at construction. The seven-argument constructor passes its values to Helper unchanged. The
 * constructor with the extra flag first replaces an empty or null font name with Helper's default
 * title font and a size of 0 with 15. Both short constructors go through the seven-argument path
 * with a null name, size 0 and empty style and color strings. Bold and italic arrive as strings
 * that Helper converts to booleans.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.base;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.awt.Font;

public class Titel {

	private String description;
	private String fontName;
	private String fontBold;
	private String fontItalic;
	private String fontColorString;
	private int fontSize;
	private Font font;
	private Color fontColor;
	private Helper helper;

	public Titel(String description, String fontName, int fontSize, String bold, String italic, String fontColor, Helper helper) {
		setDescription(description);
		setFontName(fontName);
		setFontSize(fontSize);
		setFontBold(bold);
		setFontItalic(italic);
		setFontColorString(fontColor);
		// The helper must be assigned before the two lines below, which call it to build the font
		// and color.
		this.helper = helper;
		setFont(this.helper.getFont(fontName, fontSize, this.helper.getBooleanValue(bold), this.helper.getBooleanValue(italic), true));
		setFontColor(this.helper.getFontColor(fontColor, false));
	}

	public Titel(Helper helper) {
		this(helper, "");
	}

	public Titel(Helper helper, String description) {
		this(description, null, 0, "", "", "", helper);
	}

	public Titel(String description, String fontName, int fontSize, String bold, String italic, String fontColor, boolean useF8, Helper helper) {
		setDescription(description);
		this.helper = helper;

		// Defaults are settled first so that the Font below is built from the stored, defaulted
		// values read back through the getters.
		if ((fontName == null) || (fontName.equals(""))) {
			setFontName(this.helper.getDefaultTitelFontName());
		} else {
			setFontName(fontName);
		}

		if (fontSize == 0) {
			setFontSize(15);
		} else {
			setFontSize(fontSize);
		}

		setFontBold(bold);
		setFontItalic(italic);
		setFontColorString(fontColor);
		setFont(this.helper.getFont(getFontName(), getFontSize(), this.helper.getBooleanValue(getFontBold()), this.helper.getBooleanValue(getFontItalic()), true));
		setFontColor(this.helper.getFontColor(getFontColorString(), false));
	}

	public Color getFontColor() {
		return fontColor;
	}

	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public String getFontBold() {
		return fontBold;
	}

	public void setFontBold(String fontBold) {
		this.fontBold = fontBold;
	}

	public String getFontColorString() {
		return fontColorString;
	}

	public void setFontColorString(String fontColor) {
		this.fontColorString = fontColor;
	}

	public String getFontItalic() {
		return fontItalic;
	}

	public void setFontItalic(String fontItalic) {
		this.fontItalic = fontItalic;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		// A null or empty description is stored as "T", so a set never stores null or an empty
		// string.
		if ((description == null) || (description.equals(""))) {
			this.description = "T";
		} else {
			this.description = description;
		}
	}

	public String toString() {
		StringBuffer output = new StringBuffer(42);
		output.append("\nTitel");
		output.append("\nDescriprion: ");
		output.append(getDescription());
		output.append("\nFont: ");
		output.append(getFont().toString());
		output.append("\nFontSize: ");
		output.append(getFontSize());

		return new String(output);
	}

	public void free() {
		// Clears every reference field, helper included; fontSize keeps its value.
		description = null;
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColorString = null;
		font = null;
		fontColor = null;
		helper = null;
	}

}
