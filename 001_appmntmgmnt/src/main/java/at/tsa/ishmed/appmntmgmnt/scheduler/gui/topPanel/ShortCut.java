/*
 * ShortCut binds a function code to a Swing KeyStroke built from a numeric key code and Ctrl and
 * Shift flags. Each constructor sets the flags, key and code first and then builds the stroke, so
 * getKst() reflects the values given at construction. The setters change the fields later but do
 * not rebuild the stored stroke. The string constructors treat "X", in any case, as set and every
 * other value as not set.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ShortCut {

	private boolean strg = false;
	private boolean shift = false;
	private int key = -1;
	private String fCode = "";
	private KeyStroke kst;
	
	public String getFCode() {
		return fCode;
	}

	public void setFCode(String code) {
		fCode = code;
	}

	public int getKey() {
		return key;
	}
	
	public void setKey(int key) {
		this.key = key;
	}
	
	public boolean isShift() {
		return shift;
	}

	public void setShift(boolean shift) {
		this.shift = shift;
	}

	public boolean isStrg() {
		return strg;
	}

	public void setStrg(boolean strg) {
		this.strg = strg;
	}

	public ShortCut(boolean strg, boolean shift, int key, String fCode) {
		setStrg(strg);
		setShift(shift);
		setKey(key);
		setFCode(fCode);
		
		createKeyStroke();
		
	}
	
	public ShortCut(boolean strg, boolean shift, int key, String fCode, boolean onPress) {
		setStrg(strg);
		setShift(shift);
		setKey(key);
		setFCode(fCode);
		
		createKeyStroke(onPress);
	}
	
	public ShortCut(String strg, String shift, int key, String fCode) {
		if (strg.equalsIgnoreCase("X"))
			setStrg(true);
		else
			setStrg(false);
		
		if (shift.equalsIgnoreCase("X"))
			setShift(true);
		else
			setShift(false);
		
		setKey(key);
		setFCode(fCode);
		
		createKeyStroke();
	}
	
	public ShortCut(String strg, String shift, int key, String fCode, boolean onPress) {
		if (strg.equalsIgnoreCase("X"))
			setStrg(true);
		else
			setStrg(false);
		
		if (shift.equalsIgnoreCase("X"))
			setShift(true);
		else
			setShift(false);
		
		setKey(key);
		setFCode(fCode);
		
		createKeyStroke(onPress);
	}
	
	/**
	 * The flag is passed as the third argument of KeyStroke.getKeyStroke, which is its
	 * onKeyRelease parameter. The modifier mask is Ctrl plus Shift, Ctrl only, Shift only or none,
	 * depending on the flags.
	 */
	private void createKeyStroke(boolean triggerOnPress) {
		
		int sKey = getKeyId(key);
		if (this.strg && this.shift)
			kst = KeyStroke.getKeyStroke(sKey, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK, triggerOnPress);
		else if (this.strg)
			kst = KeyStroke.getKeyStroke(sKey, InputEvent.CTRL_MASK, triggerOnPress);
		else if (this.shift)
			kst = KeyStroke.getKeyStroke(sKey, InputEvent.SHIFT_MASK, triggerOnPress);
		else
			kst = KeyStroke.getKeyStroke(sKey, 0, triggerOnPress);
	}
	
	/**
	 * Used by the four-argument constructors, which therefore always pass true.
	 */
	private void createKeyStroke() {
		createKeyStroke(true);
	}
	
	/**
	 * Maps 0 to VK_0, 1 to 12 to F1 to F12, and 71, 84 and 86 to the letter keys F, G and P. Any
	 * other value yields -1, which goes into the KeyStroke unchanged.
	 */
	private int getKeyId(int key) {
		int sKey = -1;
		if (key == 0) sKey = KeyEvent.VK_0;
		else if (key == 1) sKey = KeyEvent.VK_F1;
		else if (key == 2) sKey = KeyEvent.VK_F2;
		else if (key == 3) sKey = KeyEvent.VK_F3;
		else if (key == 4) sKey = KeyEvent.VK_F4;
		else if (key == 5) sKey = KeyEvent.VK_F5;
		else if (key == 6) sKey = KeyEvent.VK_F6;
		else if (key == 7) sKey = KeyEvent.VK_F7;
		else if (key == 8) sKey = KeyEvent.VK_F8;
		else if (key == 9) sKey = KeyEvent.VK_F9;
		else if (key == 10)sKey = KeyEvent.VK_F10;
		else if (key == 11)sKey = KeyEvent.VK_F11;
		else if (key == 12)sKey = KeyEvent.VK_F12;
		else if (key == 71)sKey = KeyEvent.VK_F;
		else if (key == 84)sKey = KeyEvent.VK_G;
		else if (key == 86)sKey = KeyEvent.VK_P;
		return sKey;
	}

	public KeyStroke getKst() {
		return kst;
	}
	
	public void free(){
		fCode = null;
		kst = null;
	}

	public String toString(){
		return "ShortCunt: " + "\n"
			+ "fCode: " + this.fCode + "\n"
			+ "fKey: " + this.key + "\n"
			+ "KeyStroke: " + this.kst.toString() + "\n"
			+ "Shift: " + this.shift + "\n"
			+ "STRG: " + this.strg;
	}
	
}
