/*
 * Base layered pane for scheduler components. It keeps a column id, a description and font
 * settings held as raw strings plus an int size. Only the full constructor turns these settings,
 * once, into a Font and a Color through the supplied Helper. The no-arg constructor sets just the
 * focus flags and class name, so the font, color and helper stay null. toString reports the raw
 * settings, and free() drops every reference and removes all children.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLayeredPane;

/**
 * Die Klasse ist die Oberklasse aller JComponents.
 * Sie stellt Props zur Verfügung, die bei allen Components gleich sind.
 * 
 * Angefragte bzw. gesetzte Props:
 * 		- Font
 * 		- Color
 */
public abstract class BaseJComponent extends JLayeredPane{
	
	private static final long serialVersionUID = 1766501255003718347L;
	/**
	 * Eindeutiger Ident eines Components
	 */
	private String colID;
	/**
	 * Beschreibung eines Components
	 */
	private String description;
	/**
	 * Schriftart des Components
	 */
	private Font font;
	/**
	 * Farbe der Schriftart
	 */
	private Color fontColor;
	/**
	 * Name der Schriftart
	 */
	private String fontName;
	/**
	 * Size der Schriftart 
	 */
	private int fontSize;
	/**
	 * Bold der Schriftart
	 */
	private String fontBold;
	/**
	 * Italic der Schriftart
	 */
	private String fontItalic;
	/**
	 * Name der Farbe der Schriftart
	 */
	private String fontColorString;
	/**
	 * Hilfsklasse
	 */
	protected Helper helper;
	

	/**
	 * Klassenname als String
	 */
	protected String className;

	public BaseJComponent(){
		className = "BaseJComponent";
		
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
	}

	/**
	 * helper must be non-null, since it is dereferenced at once to build the font and color. The
	 * bold and italic strings go through helper.getBooleanValue before reaching getFont.
	 */
	public BaseJComponent(String colID, 
						  String description,
						  String fontName,
						  int fontSize,
						  String fontBold,
						  String fontItalic,
						  String fontColorString,
						  Helper helper){
		
		this.colID = colID;
		this.description = description;
		this.fontName = fontName;
		this.fontSize = fontSize;
		this.fontBold = fontBold;
		this.fontItalic = fontItalic;
		this.fontColorString = fontColorString;
		this.helper = helper;
		
		//Die Font erzeugen
		font = this.helper.getFont(fontName, 
							 	   fontSize, 
							 	   this.helper.getBooleanValue(fontBold),
							 	   this.helper.getBooleanValue(fontItalic),
							 	   true);
		
		//Die Fontcolor erzeugen
		fontColor  = this.helper.getFontColor(fontColorString, false);
		
		// Non-opaque, so whatever lies beneath this pane shows through where it paints nothing.
		setDoubleBuffered(true);
		setOpaque(false);
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		className = "BaseJComponent";
	}

	/**
	 * Liefert die Componentwerte als Text
	 */
	public String toString(){
		// Starts with a newline and lists one raw setting per line. The derived Font and Color are
		// not included, and null fields print as "null".
		return "\n" +
			   "colID: "+colID+"\n"+
			   "description: "+description+"\n" +
			   "fontName: "+fontName+"\n"+
			   "fontSize: "+fontSize+"\n"+
			   "fontBold: "+fontBold+"\n"+
			   "fontItalic: "+fontItalic+"\n"+
			   "fontColorString: "+fontColorString;

	}	
	
	/*
	 * Getter & Setter
	 */
	public String getColID() {
		return colID;
	}
	public void setColID(String colID) {
		this.colID = colID;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Overrides Component.getFont to return the field built in the constructor. It is null after
	 * the no-arg constructor or after free().
	 */
	public Font getFont(){
		return font;
	}
	
	/**
	 * Only replaces the field and does not call super.setFont, so the inherited Swing font stays
	 * unchanged.
	 */
	public void setFont(Font font){
		this.font = font;
	}
	
	public String getFontBold() {
		return fontBold;
	}
	/**
	 * This setter and the other string and size setters only store the raw value. The font and
	 * fontColor fields are not rebuilt, so setFont or setFontColor must be called as well for a
	 * change to take effect.
	 */
	public void setFontBold(String fontBold) {
		this.fontBold = fontBold;
	}
	public Color getFontColor() {
		return fontColor;
	}
	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}
	public String getFontColorString() {
		return fontColorString;
	}
	public void setFontColorString(String fontColorString) {
		this.fontColorString = fontColorString;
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
	
	public Helper getHelper() {
		return helper;
	}

	public void setHelper(Helper helper) {
		this.helper = helper;
	}
	
	/**
	 * Freigeben der Objekte
	 */
	public void free(){
		// After this, every getter returns null (the size aside) and helper is gone. Anything that
		// later reads font, fontColor or helper gets null.
		colID = null;
		description = null;
		font = null;
		fontColor = null;
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColorString = null;
		helper = null;
		removeAll();
	}
}
