/*
 * Popup menu that takes its look from a SchedulerProperty when winGUI is set: background, line
 * border, separator background and the colors of selected items. The item colors are written into
 * the global UIManager defaults. They therefore reach menu items created afterwards anywhere in
 * the application, not only in this menu. Both constructors store the property before init runs,
 * because init reads it.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ColorUIResource;

public class JDefaultPopupMenu extends JPopupMenu {
	
	SchedulerProperty schedulerProperty;
	JComponent parent;

	private static final long serialVersionUID = -8500723009321347040L;

	public JDefaultPopupMenu(SchedulerProperty schedulerProperty, JComponent parent) {
		super();
		this.schedulerProperty = schedulerProperty;
		this.parent = parent;
		this.setDoubleBuffered(true);
		init();
	}

	public JDefaultPopupMenu(String label, SchedulerProperty schedulerProperty, JComponent parent) {
		super(label);
		this.schedulerProperty = schedulerProperty;
		this.parent = parent;
		init();
	}
	
	private void init()
	{
		this.setDoubleBuffered(true);
		if (this.schedulerProperty.winGUI)
		{
			if( this.schedulerProperty.colorBackgrPopupMenu!= null )
			{
				this.setBackground(this.schedulerProperty.colorBackgrPopupMenu);
			}
			if( this.schedulerProperty.colorLine!= null )
			{
				this.setBorder(new LineBorder(this.schedulerProperty.colorLine));
			}
			// design must be non-null whenever winGUI is set. The high contrast design gets white
			// item text and white selected text. Other designs get black selected text only when a
			// selection color is configured.
			if (this.schedulerProperty.design.equals("SAP Signature High Contrast Theme"))
			{
				if( this.schedulerProperty.colorSelPopupMenuItem!= null )
					UIManager.put("MenuItem.selectionBackground" , new ColorUIResource(this.schedulerProperty.colorSelPopupMenuItem));
				UIManager.put("MenuItem.selectionForeground", new ColorUIResource(255, 255, 255));
				UIManager.put("MenuItem.foreground", new ColorUIResource(255, 255, 255));
				// Reinstalls this menu's look-and-feel delegate so it picks up the changed
				// defaults.
				this.updateUI();
			}else if( this.schedulerProperty.colorSelPopupMenuItem!= null )
			{
				UIManager.put("MenuItem.selectionBackground" , new ColorUIResource(this.schedulerProperty.colorSelPopupMenuItem));
				UIManager.put("MenuItem.selectionForeground", new ColorUIResource(0, 0, 0));
				this.updateUI();
			}
			
		}
	}
	
	public void free()
	{
		this.schedulerProperty = null;
		this.parent = null;
		this.removeAll();
	}

	@Override
	public void addSeparator() {
		// Separator is the nested JPopupMenu.Separator. It gets the same configured background as
		// the menu itself.
		Separator separator = new Separator();
		if (this.schedulerProperty.winGUI)
		{
			if( this.schedulerProperty.colorBackgrPopupMenu!= null )
			{
				separator.setBackground(this.schedulerProperty.colorBackgrPopupMenu);
			}
		}
		this.add(separator);
	}
	
}
