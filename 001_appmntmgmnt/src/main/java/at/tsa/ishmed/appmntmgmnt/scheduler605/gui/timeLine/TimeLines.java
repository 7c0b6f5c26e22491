package at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeLine;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.util.ArrayList;

import org.w3c.dom.NodeList;

/**
 * Groups all TimeLine objects that share one time of day, thickness and colour, one per child node
 * of the source XML.
 */
public class TimeLines {

    /**
     * Holds the Time of the TimeLine
     */
    private String time;

    /**
     * Holds the Time of the TimeLine as Integer
     */
    private int timeInt;

    /**
     * Holds the Thickness of the TimeLine in Pixel
     */
    private int thickness;

    /**
     * Holds the Color of the TimeLine
     */
    private String color;

    /**
     * TimeLine Collection
     */

    private ArrayList<TimeLine> timeLines;

    /**
     * Holds the Color of the TimeLine as object
     */
    private Color lineColor;

    /**
     * Holds the helper instance
     */
    private Helper helper;

    /**
     * Constructor of the Class
     * @param pTime
     * @param pThickness
     * @param pColor
     * @param pChildNodes
     * @param pHelper
     * @throws Exception
     */
    public TimeLines(String pTime, int pThickness, String pColor, NodeList pChildNodes, Helper pHelper) throws Exception {
        this.time = pTime;
        this.thickness = pThickness;
        this.color = pColor;
        this.helper = pHelper;
        // The colour and the minutes of the time are resolved once and shared by every line in the
        // group.
        this.lineColor = this.helper.getColor(this.color);
        this.timeInt = this.helper.getMinutesOfTime(this.time);
        this.timeLines = new ArrayList<>();
        // Each child node must carry "ci" and "ri" children. An empty NodeList gives an empty
        // collection, and an exception from any TimeLine aborts the whole constructor.
        for (int i = 0; i < pChildNodes.getLength(); i++) {
            NodeList zNodeList = pChildNodes.item(i).getChildNodes();
            TimeLine zTL = new TimeLine(this.helper.getNodeValueS(zNodeList, "ci"),
                    this.helper.getNodeValueS(zNodeList, "ri"), this.time,
                    this.color, this.lineColor, this.thickness, this.helper);
            this.timeLines.add(zTL);
        }
    }

    /**
     * Returns the Existence of a ResourceID
     * @param pResID of the TimeLine
     * @return boolean - true if exists
     */
    public boolean hasRessourcID(String pResID) {
        // The match ignores case, and the first match wins. A null pResID never matches, so the
        // result is false.
        for (TimeLine zTimeLine : this.timeLines) {
            if (zTimeLine.getResID().equalsIgnoreCase(pResID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Return the TimeLine for the ColumnID and ResourceID
     * @param pColID of the TimeLine
     * @param pResID of the TimeLine
     * @return TimeLine found, if not null
     */
    public TimeLine getTimeLine(String pColID, String pResID) {
        for (TimeLine zTimeLine : this.timeLines) {
            // Both ids are compared ignoring case. With duplicate pairs, the first line in
            // child-node order is returned.
            if (zTimeLine.getResID().equalsIgnoreCase(pResID) && zTimeLine.getColID().equalsIgnoreCase(pColID)) {
                return zTimeLine;
            }
        }
        return null;
    }

    /**
     * Returns the Time as Integer
     * @return int - time in Minutes from 0:00 hour of the day
     */
    public int getTimeInt() {
        return this.timeInt;
    }

    /**
     * Returns the Thickness of the line in Pixel
     * @return int
     */
    public int getThickness() {
        return this.thickness;
    }

    /**
     * Returns the Collection of all TimeLines of the TimeLines
     * @return ArrayList<TimeLine>
     */
    public ArrayList<TimeLine> getTimeLines() {
        // This is the internal list itself, so changes made by the caller change this group.
        return this.timeLines;
    }

    /**
     * Returns the Color of the TimeLines as Color
     * @return Color
     */
    public Color getLineColor() {
        return this.lineColor;
    }

    /**
     * Returns the Time of the TimeLines as String
     * @return String - time
     */
    public String getTimeString() {
        return this.time;
    }

}
