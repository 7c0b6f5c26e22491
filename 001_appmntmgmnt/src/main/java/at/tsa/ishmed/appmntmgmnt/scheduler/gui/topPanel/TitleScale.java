/*
 * TitleScale is a panel that shows a single centred title label, sized to the width reserved
 * before the resource columns. The constructor stores the property and helper objects, creates the
 * label and supplies a default Titel when none is given. It then copies the title's font to the
 * panel and configures and adds the label. The five-argument form also fixes a height that
 * getHeight reports instead of the laid-out one, and free() releases the label and drops all
 * references.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultLabel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.SwingConstants;

public class TitleScale extends DefaultPanel {

	private static final long serialVersionUID = -1240469123037197866L;
	private SchedulerProperty schedulerProperty = null;
	private Helper helper = null;
	private DefaultLabel jtitle = null;
	private Titel titel = null;
	private int height;
	
	public TitleScale(SchedulerProperty schedulerProperty, Helper helper, Titel titel, int buttonHeight, Scheduler parent) {
		this(schedulerProperty, helper, titel, parent);
		this.setHeight(buttonHeight);
		setPreferredSize(new Dimension(this.schedulerProperty.firstXOfResource, height));
	}

	public TitleScale(SchedulerProperty schedulerProperty, Helper helper, Titel titel, Scheduler parent) {
		// helper must be assigned before setTitel, because a missing Titel is built with
		// getHelper(). jtitle is created before setBackground so the colour also reaches the
		// label.
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		
		jtitle = new DefaultLabel(parent);
		setTitel(titel);
		
		this.setFont(this.titel.getFont());
		this.setBackground(this.schedulerProperty.colorBackgrClose);
		
		// Runs after setFont, so the label takes the panel's font, which at this point is the
		// title's font.
		setTitleProperties();
		
		this.setOpaque(false);
		setVisible(true);
		
		// Maximum and minimum width are both firstXOfResource, so layouts can only stretch the
		// panel vertically.
		this.setMaximumSize(new Dimension(this.schedulerProperty.firstXOfResource, Integer.MAX_VALUE));
		this.setMinimumSize(new Dimension(this.schedulerProperty.firstXOfResource, 0));
	}
	
	public void setVisibilityOfTimeScale(boolean visible) {
		this.setVisible(visible);
	}
	
	public Color getBackgroundColor() {
		return this.getBackground();
	}

	public void setBackground(Color bg) {
		super.setBackground(bg);
		if (jtitle != null)
			jtitle.setBackground(bg);
	}
	
	private void setTitleProperties() {
		if (this.titel == null)
			return;
		
		this.jtitle.setForeground(this.titel.getFontColor());
		this.jtitle.setFont(this.getFont());
		this.jtitle.setText(this.titel.getDescription());
		this.jtitle.setHorizontalAlignment(SwingConstants.CENTER);
		this.jtitle.setApsolutX(0);
		this.jtitle.setAbsolutY(110);
		this.jtitle.setPreferredSize(new Dimension(
				this.schedulerProperty.firstXOfResource,this.schedulerProperty.heightOfDayBased));
		this.add(jtitle);
		
		this.jtitle.setOpaque(false);
		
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

	public Titel getTitel() {
		return titel;
	}

	public void setTitel(Titel titel) {
		// A null title is replaced by a default Titel, so titel is non-null once construction is
		// done and the null check in setTitleProperties does not return early there.
		if (titel == null)
			titel = new Titel("T", "", 0, "", "", "", this.getHelper());
		this.titel = titel;
	}

	public void free() {
		super.free();
		schedulerProperty = null;
		helper = null;
		if (jtitle != null)
			jtitle.free();
		jtitle = null;
		titel = null;
	}

	/**
	 * Overrides Component.getHeight and returns the stored button height, not the laid-out height.
	 * When no button height is stored (four-argument constructor), the laid-out height is returned.
	 */
	public int getHeight() {
		if (height == 0)
			return super.getHeight();
		return height;
	}

	protected void setHeight(int buttonHeight) {
		this.height = buttonHeight;
	}
}
