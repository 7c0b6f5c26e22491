/*
 * Button that paints itself as a beveled arrow button for types 1 and 2, while other types use
 * normal look-and-feel painting. In Windows-style GUI mode with a header color set, the
 * constructor gives it a line border and a MyButtonUI. The bevel colors come from UIManager,
 * except that the property border color replaces the dark shadow in that mode.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.ui.MyButtonUI;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.plaf.UIResource;

public class DefaultButton extends JButton{
	
	private static final long serialVersionUID = 5591842209171317390L;

	protected SchedulerProperty lSchedulerProperty; 

	protected int lType;

	protected Color lColorDkShadow;
	protected Color lColorLtHighlight;
	protected Color lColorShadow;

	/**
	 * pSchedulerProperty must be non-null, since its fields are read straight away.
	 */
	public DefaultButton(SchedulerProperty pSchedulerProperty, int pType) {
		this.lSchedulerProperty = pSchedulerProperty;
		this.lType = pType;
		
		if (lSchedulerProperty.winGUI && lSchedulerProperty.colorOfHeader != null){
			setUI();
		}

		lColorDkShadow = UIManager.getColor("controlDkShadow");
		if (lSchedulerProperty.winGUI){
			lColorDkShadow = lSchedulerProperty.border;
		}
		lColorLtHighlight = UIManager.getColor("controlLtHighlight");
		lColorShadow = UIManager.getColor("controlShadow");
	}
	
	protected void setUI(){
		setBorder(new LineBorder(lSchedulerProperty.colorLine, 1));
		// Installs MyButtonUI only when the look and feel does not already supply one for this
		// button.
		if (!(UIManager.getUI(this) instanceof MyButtonUI)){
			MyButtonUI ui = new MyButtonUI(lSchedulerProperty);
			setUI(ui);
		}
	}

	public void paint(Graphics g) {
		// Typ 1 und 2 sind Pfeilbuttons, die selbst gemalt werden
		if (lType != 1 && lType != 2) {
			super.paint(g);
		} else {
			// zu Buffern
			Color oldColor = g.getColor();
			int w = getSize().width;
			int h = getSize().height;

			g.setColor(getBackground());
			// Fills only inside the 1-pixel rim, which the border code below draws.
			g.fillRect(1, 1, w - 2, h - 2);

			// Border malen
			Border border = getBorder();
			// The hand-drawn bevel is used only for no border or a look-and-feel border. A border
			// set by code, such as the LineBorder from setUI, is painted by paintBorder instead.
			if ((border instanceof UIResource) || border == null) {
				if (getModel().isPressed()) {
					g.setColor(lColorShadow);
					g.drawRect(0, 0, w - 1, h - 1);
				} else {
					g.setColor(lColorDkShadow);
					g.drawLine(0, h - 1, w - 1, h - 1);
					g.drawLine(w - 1, h - 1, w - 1, 0);

					g.setColor(lColorShadow);
					g.drawLine(1, h - 2, w - 2, h - 2);
					g.drawLine(w - 2, 1, w - 2, h - 3);

					g.setColor(lColorLtHighlight);
					g.drawLine(1, 1, 1, h - 3);
					g.drawLine(2, 1, w - 3, 1);

					g.setColor(getBackground());
					g.drawLine(0, 0, 0, h - 1);
					g.drawLine(1, 0, w - 2, 0);
				}
			} else {
				paintBorder(g);
			}

			// Pfeil malen
			if (w >= 5 && h >= 5) {
				// The arrow is a third of the smaller inner side, but at least 2. For example,
				// w=20 and h=16 give min(5,4)=4, so q=1, j=8 and k=6.
				int size = Math.max(2, Math.min((w - 4) / 3, (h - 4) / 3));

				int q = size / 2 - 1;
				int j = (w - size) / 2;
				int k = (h - size) / 2;
				if (getModel().isPressed()) {
					g.translate(1, 1);
				}

				g.translate(j, k);
				g.setColor(lColorLtHighlight);
				// A disabled button first draws a highlight copy, offset by one pixel for type 1
				// and as a single line at x=size for type 2, and then draws the shadow-colored
				// arrow over it.
				if (!isEnabled()) {
					if (lType == 1) {
						g.translate(1, 1);
						int j2 = 0;
						for (int i2 = size - 1; i2 >= 0; i2--) {
							g.drawLine(j2, q - i2, j2, q + i2);
							j2++;
						}
						g.translate(-1, -1);
					} else {
						g.drawLine(size, q - size + 2, size, q + size);
					}
				}
				g.setColor(lColorDkShadow);
				if (!isEnabled()) {
					g.setColor(lColorShadow);
				}
				// Type 1 starts widest at column 0 and narrows by one pixel per side per column,
				// while type 2 grows from a point at column 0.
				if (lType == 1) {
					int j1 = 0;
					for (int i1 = size - 1; i1 >= 0; i1--) {
						g.drawLine(j1, q - i1, j1, q + i1);
						j1++;
					}
				} else {
					for (int j2 = 0; j2 < size; j2++) {
						g.drawLine(j2, q - j2, j2, q + j2);
					}
				}

				g.translate(-j, -k);
				if (getModel().isPressed()) {
					g.translate(-1, -1);
				}
			}

			g.setColor(oldColor);
		}
	}
}
