/*
 * TopScale is a transparent layered pane that holds a bold 11-point title font and defines three
 * layer constants for its content. Its preferred height is set by refresh, first to
 * heightOfDayBased in the constructor. The preferred width follows whatever size the pane
 * currently has.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLayeredPane;

public class TopScale extends JLayeredPane {

	private static final long serialVersionUID = 7937172202184684129L;

	protected Font titleFont;
	protected SchedulerProperty schedulerProperty = null;
	protected Helper helper = null;
	/**
	 * In a JLayeredPane, higher layer numbers are painted above lower ones, so content on
	 * TOP_LAYER covers the other two.
	 */
	public static final Integer GROUND_LAYER = new Integer(1);
	public static final Integer RESOURS_LAYER = new Integer(2);
	public static final Integer TOP_LAYER = new Integer(4);
	
	public TopScale(
		SchedulerProperty schedulerProperty,
		Helper helper
	) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;	
		titleFont = new Font(null, Font.BOLD, 11);
		
		this.setOpaque(false);

		this.setFocusable(Flag.focus);
		this.setRequestFocusEnabled(Flag.reFou);
		this.setDoubleBuffered(true);
		
		this.refresh(this.schedulerProperty.heightOfDayBased);
	}
	
	public void setVisibilityOfTimeScale(boolean visible) {
		this.setVisible(visible);
	}
	
	/**
	 * Keeps the current width, which is 0 before the pane is first laid out, and sets only the
	 * preferred height to ticks.
	 */
	public void refresh(int ticks) {
		this.setPreferredSize(new Dimension(this.getSize().width, ticks));
	}
	
	public Color getBackgroundColor(){
		return this.getBackground();
	}

	public Helper getHelper() {
		return helper;
	}

	public void setHelper(Helper helper) {
		this.helper = helper;
	}

	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	public Font getTitleFont() {
		return titleFont;
	}

	public void setTitleFont(Font titleFont) {
		this.titleFont = titleFont;
	}

	public void free(){
		titleFont = null;
		schedulerProperty = null;
		helper = null;
	}
	
}
