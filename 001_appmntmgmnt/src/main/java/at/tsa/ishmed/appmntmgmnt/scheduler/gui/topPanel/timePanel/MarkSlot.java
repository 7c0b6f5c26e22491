/*
 * A white, opaque panel with no layout manager that stores a resource identifier, exposes it
 * through a getter and setter, and clears it when freed.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.Color;

public class MarkSlot extends DefaultPanel {

	/** uid */
	private static final long serialVersionUID = -3163239461111725776L;

	protected String resID;

	public MarkSlot(String resID) {
		this.resID = resID; 
		setBackground(Color.WHITE);			
		setOpaque(true);					
		// With a null layout, any child added here must be given explicit bounds to become
		// visible.
		setLayout(null);			
	}

	public String getResID() {
		return resID;
	}

	public void setResID(String resID) {
		this.resID = resID;
	}

	@Override
	public String toString() {
		return "\nTime MarkSlot: ResID:" + getResID();
	}

	@Override
	public void free() {
		super.free();
		// Cleared after the superclass release, so toString then prints "ResID:null".
		resID = null;
	}
}
