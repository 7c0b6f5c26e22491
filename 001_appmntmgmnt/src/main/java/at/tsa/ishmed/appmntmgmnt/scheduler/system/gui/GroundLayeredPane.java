/*
 * Draws a lightweight tooltip as a label in this pane's popup layer instead of opening a tooltip
 * window. For new text, showTipWindow measures a fresh JToolTip, copies its font and preferred
 * size to the label and remembers the text in oldToolTip. For the same text again it only moves
 * the label and reuses the label's current size. The label flips left of x when it would pass the
 * pane's width, and moves up when it would pass the visible bottom. free drops the label, so no
 * tip may be shown after it.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JToolTip;

public class GroundLayeredPane extends JLayeredPane {

	private static final long serialVersionUID = 1692956488411375322L;
	private JLabel toolTipLable = new JLabel();
	
	public boolean tipShowing = false;
	String oldToolTip = null;
	JToolTip tip;
	
	protected SchedulerProperty schedulerProperty = null;

	public GroundLayeredPane(SchedulerProperty schedulerProperty) {
		super();
		this.setOpaque(false);
		this.setDoubleBuffered(true);
		this.schedulerProperty = schedulerProperty;
		
		// The popup layer keeps the label above children in the default and lower layers.
		this.add(toolTipLable, JLayeredPane.POPUP_LAYER);
		toolTipLable.setBorder(BorderFactory.createLineBorder(this.schedulerProperty.border));
		toolTipLable.setEnabled(false);
		toolTipLable.setOpaque(true);
		toolTipLable.setBackground(this.schedulerProperty.tooltipBackGround);
		toolTipLable.setFocusable(false);
		toolTipLable.setDoubleBuffered(true);
		toolTipLable.setRequestFocusEnabled(Flag.reFou);
		this.setFocusable(Flag.focus);
		this.setRequestFocusEnabled(Flag.reFou);
	}
	
	public void showTipWindow(String toolTip, int x, int y)
	{
		int x2 = x;
		Dimension dim;
		// Horizontal fit is checked against the pane's full width. Vertical fit is checked against
		// the bottom of the visible rectangle, so a tip near the bottom of a scrolled view is
		// pulled back into view.
		Rectangle visRec = this.getBounds();
		Rectangle scrollRec = this.getVisibleRect();
        if (toolTip == null || toolTip.equals("")) {
            hideTipWindow();
            return;
        }
        // same text as before: only move the already sized label
        if (oldToolTip != null && oldToolTip.equals(toolTip))
        {
        	dim = toolTipLable.getSize();
                if (x + dim.width > visRec.width)
                {
                	// Example: with a pane width of 500, x 450 and label width 100, 550 > 500, so
                	// x2 = 450 - 100 - 10 = 340. If x2 comes out negative, the tip stays at x.
                	x2 = x - dim.width - 10;
                	if (x2 < 0 )
                		x2 = x;
                }
                if ((y + dim.height) > (scrollRec.y +scrollRec.height))
                {
                	y = y - dim.height + ((scrollRec.y +scrollRec.height) - (y + dim.height));
                }
                toolTipLable.setLocation(x2, y);
            	toolTipLable.setVisible(true);
            	tipShowing = true;
			return;
		}
		toolTipLable.setText(toolTip);
		oldToolTip = toolTip;
		
		// This tooltip is only measured and used for its font. It is never added to the pane.
		tip = this.createToolTip();
		tip.setTipText(toolTip);
        dim = tip.getPreferredSize();
        if (x + dim.width > visRec.width)
        {
			x2 = x - dim.width - 11;
			if (x2 < 0 )
			{
				x2 = x;
			}
        }
        if (y < visRec.y)
        {
            y = visRec.y;
        }
        else
        {
        	if ((y + dim.height) > (scrollRec.y +scrollRec.height))
            {
            	// Example: with a visible bottom of 400, y 380 and height 30, 410 > 400, so y =
            	// 380 - 30 - (400 - 410) = 360.
            	y = y - dim.height - ((scrollRec.y +scrollRec.height) - (y + dim.height));
            }
        }

		tipShowing = true;
		toolTipLable.setVisible(true);
		toolTipLable.setFont(tip.getFont());
		toolTipLable.setBounds(x2,y,dim.width,dim.height);
	}
	
	public void hideTipWindow()
	{
		if (tipShowing)
		{
			toolTipLable.setVisible(false);
		}
		tipShowing = false;
	}
	
	public void free()
	{
		toolTipLable = null;
		oldToolTip = null;
		tip = null;
		this.removeAll();
	}
	
	
}
