/*
 * Metal tabbed-pane delegate that writes scheduler colors and layout flags into the global
 * TabbedPane keys of UIManager each time its defaults are installed. Only after that does it call
 * the superclass, which reads those keys; calling super first would give the pane the previous
 * values. A later put overrides an earlier one for the same key, so the order of the blocks
 * decides the final colors. It also replaces the tab scroll arrows with buttons colored from these
 * defaults.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.ui;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class MyTabbedPaneUI extends MetalTabbedPaneUI {
	
	protected SchedulerProperty schedulerProperty;
	
	public MyTabbedPaneUI(SchedulerProperty schedulerProperty) 
	{
		this.schedulerProperty = schedulerProperty;
	}
	
	@Override
	protected void installDefaults() 
	{
		// These keys are set only if colorBackgrTabSel exists. brighter() lightens the two light
		// highlight keys.
		if (schedulerProperty.colorBackgrTabSel != null)
		{
			UIManager.put("TabbedPane.focus", new ColorUIResource(schedulerProperty.colorBackgrTabSel));
			UIManager.put("TabbedPane.highlight", new ColorUIResource(schedulerProperty.colorBackgrTabSel));
			UIManager.put("TabbedPane.lightHighlight", new ColorUIResource(schedulerProperty.colorBackgrTabSel.brighter()));
			UIManager.put("TabbedPane.selected", new ColorUIResource(schedulerProperty.colorBackgrTabSel));
			UIManager.put("TabbedPane.selectHighlight", new ColorUIResource(schedulerProperty.colorBackgrTabSel.brighter()));
		}
		
		
        if (schedulerProperty.colorBackgrClose != null && schedulerProperty.colorBackgrTabSel != null && schedulerProperty.colorBackgrTabNotSel != null)
		{
			// Example: if the close, selected and unselected colors are all Color.black, the edges
			// become white so they stay visible. If the close color equals the selected color but
			// the unselected color is gray, the edges use the close color, with darker() for the
			// dark shadow. If the close color differs from the selected color, a white-based edge
			// scheme is used.
			if (schedulerProperty.colorBackgrClose.equals(schedulerProperty.colorBackgrTabSel))
			{
				if (schedulerProperty.colorBackgrClose.equals(schedulerProperty.colorBackgrTabSel) &&
					schedulerProperty.colorBackgrTabSel.equals(schedulerProperty.colorBackgrTabNotSel) &&
					schedulerProperty.colorBackgrTabNotSel.equals(Color.black))
				{
					UIManager.put("TabbedPane.light", new ColorUIResource(Color.WHITE));
					UIManager.put("TabbedPane.darkShadow", new ColorUIResource(Color.WHITE));
					UIManager.put("TabbedPane.borderHightlightColor", new ColorUIResource(Color.WHITE));
					UIManager.put("TabbedPane.selectHighlight", new ColorUIResource(Color.WHITE));
					UIManager.put("TabbedPane.highlight", new ColorUIResource(Color.WHITE));
				}
				else
				{
					UIManager.put("TabbedPane.light", new ColorUIResource(schedulerProperty.colorBackgrClose));
					UIManager.put("TabbedPane.darkShadow", new ColorUIResource(schedulerProperty.colorBackgrClose.darker()));
					UIManager.put("TabbedPane.shadow", new ColorUIResource(schedulerProperty.colorBackgrClose));
				}
			}
			else
			{
				UIManager.put("TabbedPane.light", new ColorUIResource(Color.WHITE));
				UIManager.put("TabbedPane.darkShadow", new ColorUIResource(Color.WHITE.darker()));
				UIManager.put("TabbedPane.shadow", new ColorUIResource(Color.WHITE));
			}
		}
		// The unselected and tab area backgrounds need only the close and unselected colors, not
		// the selected one.
		if (schedulerProperty.colorBackgrClose != null && schedulerProperty.colorBackgrTabNotSel != null)
		{	
			UIManager.put("TabbedPane.unselectedBackground", new ColorUIResource(schedulerProperty.colorBackgrTabNotSel));
			UIManager.put("TabbedPane.tabAreaBackground", new ColorUIResource(schedulerProperty.colorBackgrTabNotSel));
			UIManager.put("TabbedPane.background", new ColorUIResource(schedulerProperty.colorBackgrTabNotSel));
		}
		
		// This runs after the all-black branch, which also requires colorBackgrClose. So
		// borderHightlightColor ends as colorBackgrClose whenever that branch ran.
		if (schedulerProperty.colorBackgrClose != null)
		{
			UIManager.put("TabbedPane.borderHightlightColor", new ColorUIResource(schedulerProperty.colorBackgrClose));
		}
		
		// design must be non-null here. This overrides any selectHighlight value set above.
		if (schedulerProperty.design.equalsIgnoreCase("SAP Signature High Contrast Theme"))
		{
			UIManager.put("TabbedPane.selectHighlight", new ColorUIResource(schedulerProperty.selectedBorder));
		}
		
		
		// Tabs paint opaque while the content area does not. Tab runs overlap by 1 pixel, and text
		// and icon sit 1 pixel apart.
		UIManager.put("TabbedPane.tabsOpaque", Boolean.TRUE);
		UIManager.put("TabbedPane.contentOpaque", Boolean.FALSE);
		UIManager.put("TabbedPane.tabsOverlapBorder", Boolean.FALSE);
		UIManager.put("TabbedPane.tabRunOverlay", new Integer(1));
		UIManager.put("TabbedPane.textIconGap", new Integer(1));
		
    	super.installDefaults();
    	
  }
	
	@Override
	protected JButton createScrollButton(int direction) 
	{
        // Only the four compass directions are valid. Any other value is rejected before a button
        // is built.
        if (direction != SOUTH && direction != NORTH && direction != EAST && direction != WEST) 
        {
            throw new IllegalArgumentException("Direction must be one of: " + 
                                       "SOUTH, NORTH, EAST or WEST");
        }
        return new ScrollableTabButton(direction);
   }
    
    /**
     * The button reads its colors from UIManager when it is created, so it follows the
     * TabbedPane.selected and highlight values in place at that moment. The property's border
     * color is its dark shadow. As an inner class, it can only be created through an enclosing
     * delegate that holds schedulerProperty.
     */
    private class ScrollableTabButton extends BasicArrowButton implements UIResource, SwingConstants {
	private static final long serialVersionUID = 4981404813923276177L;
		public ScrollableTabButton(int direction) {
            super(direction, 
                  UIManager.getColor("TabbedPane.selected"), 
            	  Color.lightGray, 
                  schedulerProperty.border, 
                  UIManager.getColor("TabbedPane.highlight"));
        }
    }
}
