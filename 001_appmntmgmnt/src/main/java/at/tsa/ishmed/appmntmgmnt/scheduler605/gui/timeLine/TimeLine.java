package at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeLine;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A bar for one column and resource, drawn as a filled strip of the given thickness at the top of
 * the component.
 */
public class TimeLine extends TimeObject {

    /**
     * Describes the thickness of the timeline in Pixel
     */
    private int thickness;


    /**
     * Boilerplate code
     */
    private static final long serialVersionUID = 8315754057516899243L;

    /**
     * Constructor of the Class
     * @param pColID - the ColumnID of the TimeLine
     * @param pResID - the ResourceID of the TimeLine
     * @param pTime - the Time
     * @param pColor - the Color as String
     * @param pThickness - the Thickness pf the TimeLine
     * @param pHelper - the Helper
     * @throws Exception -
     */
    public TimeLine(String pColID, String pResID, String pTime, String pColor, int pThickness, Helper pHelper) throws Exception {
        super(pColID, pResID, "", pTime, 0, pColor, pHelper);
        this.thickness = pThickness;
        // Lines are visible as soon as they are created; no separate call is needed to show them.
        this.setVisible(true);
    }

    /**
     * Constructor of the Class
     * @param pColID - the ColumnID of the TimeLine
     * @param pResID - the ResourceID of the TimeLine
     * @param pTime - the Time 
     * @param pColor - the Color as String
     * @param pFBColor - the Color as Object
     * @param pThickness - the Thickness pf the TimeLine
     * @param pHelper - the Helper
     * @throws Exception -
     */
    public TimeLine(String pColID, String pResID, String pTime, String pColor, Color pFBColor, int pThickness, Helper pHelper) throws Exception {
        super(pColID, pResID, "", pTime, 0, pColor, pFBColor, pHelper);
        this.thickness = pThickness;
        this.setVisible(true);
    }
    
    @Override
    public void paintComponent(Graphics g) {
        // The original colour is saved and restored at the end, so later painting with the same
        // Graphics keeps its colour.
        Color g1 = g.getColor();
        int zWidth = this.getSize().width;
        g.setColor(this.getBackGround());
        // Only the top getThickness() pixels are filled, whatever the component height; a
        // thickness of 0 or less paints nothing.
        g.fillRect(0, 0, zWidth + 10, this.getThickness());
        g.setColor(g1);
    }

    /**
     * Returns the Thickness
     * @return thickness
     */
    public int getThickness() {
        return this.thickness;
    }

    /**
     * Setter for the Thickness
     * @param pThickness - the Thickness
     */
    public void setThickness(int pThickness) {
        // This does not repaint; the new thickness shows at the next paint.
        this.thickness = pThickness;
    }

}
