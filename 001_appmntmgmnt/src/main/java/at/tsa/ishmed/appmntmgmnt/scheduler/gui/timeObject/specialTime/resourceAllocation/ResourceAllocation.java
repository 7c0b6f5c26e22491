/*
 * Swing component for one scheduled resource-allocation block, built on SpecialTime. Each
 * constructor turns the movable flag and background colour strings into values through Helper,
 * reorders the sort properties to match the scheduler's configured sort sequence, and then calls
 * initComponent. initComponent sets the unselected border and either embeds an HTML editor pane or
 * fills in a missing tooltip from the description. Painting draws the plain-text description
 * pushed down by the amount the block's top is scrolled out of view. compareTo orders blocks by
 * start time and then by length, and free drops the held references.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.SortSequence;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

public class ResourceAllocation extends SpecialTime
{
    /**
     * Parsed form of movableString, filled in by the constructors through helper.getBooleanValue.
     */
    protected boolean movable;
    protected boolean isAvailable;
    protected int availableTimeFrom;
    protected int availableTimeTo;
    /**
     * Linked allocations; once built by addCorrespondingResAll, this block itself is always the
     * first entry.
     */
    protected ArrayList<ResourceAllocation> correspondigAllocation;
    protected boolean reallyOrVirtualAdded;
    /**
     * AWT cursor types 0 and 9 are DEFAULT_CURSOR and S_RESIZE_CURSOR, so these are the normal
     * pointer and the downward-resize pointer.
     */
    protected Cursor cursorDefault;
    protected Cursor cursorSResize;
    protected String movableString;
    /**
     * Set to true when the block is selected, and never reset by setSelected(false).
     */
    protected boolean hasBorder;
    protected ResourceAllocationBorder resAllBorder;
    protected boolean isDayBased;
    /**
     * Sort properties, kept in the order of SchedulerProperty.appSortSequence when a sequence is
     * configured.
     */
    protected ArrayList<ResourceAllocationSortProperty> appSortProp;
    protected Scheduler scheduler;
    private static final long serialVersionUID = -3999651011302034579L;
    
    public ResourceAllocation(final String colID, final String resID, final String key, final String timeFrom, final int duration, final String movableString, final String description, final int prio, final String backGroundColorString, final String fontName, final int fontSize, final String fontBold, final String fontItalic, final String fontColor, final boolean isDayBased, final String menuID, final SchedulerProperty schedulerProperty, final Helper helper, final ArrayList<ResourceAllocationSortProperty> appSortProp, final Scheduler scheduler, final String toolTip) throws Exception {
        // Delegates with no description type or tooltip type, and the tooltip enabled.
        this(colID, resID, key, timeFrom, duration, movableString, description, prio, backGroundColorString, fontName, fontSize, fontBold, fontItalic, fontColor, isDayBased, menuID, toolTip, null, null, schedulerProperty, helper, appSortProp, false, scheduler);
    }
    
    public ResourceAllocation(final String colID, final String resID, final String key, final String timeFrom, final int duration, final String movableString, final String description, final int prio, final String backGroundColorString, final String fontName, final int fontSize, final String fontBold, final String fontItalic, final String fontColor, final boolean isDayBased, final String menuID, final String toolTip, final String descriptionType, final String toolTipType, final SchedulerProperty schedulerProperty, final Helper helper, final ArrayList<ResourceAllocationSortProperty> appSortProp, final boolean toolTipDisabled, final Scheduler scheduler) throws Exception {
        // The background colour string is not passed up as given; the colour is set on this
        // component a few lines below instead.
        super(colID, resID, key, timeFrom, duration, description, prio, "", fontName, fontSize, fontBold, fontItalic, fontColor, menuID, descriptionType, toolTip, toolTipType, toolTipDisabled, schedulerProperty, helper);
        this.isAvailable = false;
        this.reallyOrVirtualAdded = false;
        this.cursorDefault = new Cursor(0);
        this.cursorSResize = new Cursor(9);
        this.hasBorder = false;
        // This is set again just below from the argument; it stays false only if setDayBased is
        // skipped.
        this.isDayBased = false;
        this.setMovableString(movableString);
        this.setMovable(this.helper.getBooleanValue(movableString));
        this.setDayBased(isDayBased);
        // The scheduler is assigned before initComponent runs, so everything it triggers can reach
        // it.
        this.scheduler = scheduler;
        this.setBackground(this.helper.getColor(backGroundColorString));
        this.setAppSortProp(appSortProp);
        // Must come last, because it reads the day-based flag, background and description that are
        // set above.
        this.initComponent();
    }
    
    public ResourceAllocation(final String colID, final String resID, final String key, final String timeFrom, final String timeTo, final String movableString, final String description, final int prio, final String backGroundColorString, final String fontName, final int fontSize, final String fontBold, final String fontItalic, final String fontColor, final String menuID, final SchedulerProperty schedulerProperty, final Helper helper, final Scheduler scheduler) throws Exception {
        // This variant takes an explicit end time and always produces a block that is not
        // day-based.
        super(colID, resID, key, timeFrom, timeTo, description, prio, "", fontName, fontSize, fontBold, fontItalic, fontColor, menuID, schedulerProperty, helper);
        this.isAvailable = false;
        this.reallyOrVirtualAdded = false;
        this.cursorDefault = new Cursor(0);
        this.cursorSResize = new Cursor(9);
        this.hasBorder = false;
        this.isDayBased = false;
        this.setMovableString(movableString);
        this.setMovable(this.helper.getBooleanValue(movableString));
        this.setDayBased(false);
        this.scheduler = scheduler;
        this.setBackground(this.helper.getColor(backGroundColorString));
        this.setAppSortProp(this.appSortProp);
        this.initComponent();
    }
    
    protected void initComponent() {
        if (this.isDayBased()) {
            // Day-based blocks span the whole day, so any end time from the constructor is cleared
            // to "" and 0.
            this.setTimeTo("");
            this.setTimeToInt(0);
        }
        // Copies the Swing background that the constructor just set into the SpecialTime colour
        // field.
        this.setBackGround(this.getBackground());
        // Gives the block its 1-pixel unselected border from the start.
        this.setSelected(false);
        if (this.isDescritpionAsHtml()) {
            // The HTML description is rendered by an editor pane that fills the block. It is
            // transparent, so the block's own background shows through.
            final JEditorPane htmlText = new JEditorPane();
            htmlText.setEditable(false);
            htmlText.setMinimumSize(new Dimension(0, 0));
            htmlText.setEditorKit(new HTMLEditorKit());
            htmlText.setContentType("text/html");
            this.setLayout(new BorderLayout(0, 0));
            this.add(htmlText, "Center");
            htmlText.setText(this.getDescription());
            htmlText.setBackground(this.getBackground());
            htmlText.setOpaque(false);
            htmlText.setFocusable(Flag.focus);
            htmlText.setRequestFocusEnabled(Flag.reFou);
            // With no action map and no keymap, the pane handles no keyboard bindings of its own.
            htmlText.setActionMap(null);
            htmlText.setKeymap(null);
        }
        else if (!this.isToolTipDisabled()) {
            if (this.getToolTip() == null || this.getToolTip().equalsIgnoreCase("")) {
                this.setToolTip(this.getDescription());
            }
        }
    }
    
    public void setSelected(final boolean selected) {
        // The selected look needs both the request and isSelectable(). In this branch the width is
        // always 2.
        if (selected && this.isSelectable()) {
            this.setBorder(BorderFactory.createLineBorder(this.schedulerProperty.selectedBorder, selected ? 2 : 1));
            this.setHasBorder(selected);
        }
        else {
            // Deselecting always restores the 1-pixel normal border, but hasBorder keeps whatever
            // value it had.
            this.setBorder(BorderFactory.createLineBorder(this.schedulerProperty.border, 1));
        }
    }
    
    /**
     * Always true here; a subclass can override it so that setSelected(true) gives the normal
     * border.
     */
    public boolean isSelectable() {
        return true;
    }
    
    @Override
    public String toString() {
        return "\nAppointment:" + super.toString() + "\nmovable: " + this.movableString + "\nbackGroundColor: " + this.getBackGroundColorString() + "\nDayBased: " + this.isDayBased;
    }
    
    public void setResourceAllocationBorder(final ResourceAllocationBorder rab) {
        this.resAllBorder = rab;
    }
    
    public ResourceAllocationBorder getResourceAllocationBorder() {
        return this.resAllBorder;
    }
    
    public void setHasBorder(final boolean has) {
        this.hasBorder = has;
    }
    
    public boolean getHasBorder() {
        return this.hasBorder;
    }
    
    public boolean isDayBased() {
        return this.isDayBased;
    }
    
    public void setDayBased(final boolean isDayBased) {
        this.isDayBased = isDayBased;
    }
    
    public int getAvailableTimeFrom() {
        return this.availableTimeFrom;
    }
    
    public void setAvailableTimeFrom(final int availableTimeFrom) {
        this.availableTimeFrom = availableTimeFrom;
    }
    
    public int getAvailableTimeTo() {
        return this.availableTimeTo;
    }
    
    public void setAvailableTimeTo(final int availableTimeTo) {
        this.availableTimeTo = availableTimeTo;
    }
    
    public ArrayList<ResourceAllocation> getCorrespondigAllocations() {
        return this.correspondigAllocation;
    }
    
    public void setCorrespondigAllocations(final ArrayList<ResourceAllocation> resAllList) {
        this.correspondigAllocation = resAllList;
    }
    
    public Cursor getCursorDefault() {
        return this.cursorDefault;
    }
    
    public void setCursorDefault(final Cursor cursorDefault) {
        this.cursorDefault = cursorDefault;
    }
    
    public Cursor getCursorSResize() {
        return this.cursorSResize;
    }
    
    public void setCursorSResize(final Cursor cursorSResize) {
        this.cursorSResize = cursorSResize;
    }
    
    public boolean isAvailable() {
        return this.isAvailable;
    }
    
    public void setAvailable(final boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
    
    public boolean isMovable() {
        return this.movable;
    }
    
    public void setMovable(final boolean movable) {
        this.movable = movable;
    }
    
    public String getMovableString() {
        return this.movableString;
    }
    
    public void setMovableString(final String movableString) {
        this.movableString = movableString;
    }
    
    public boolean isReallyOrVirtualAdded() {
        return this.reallyOrVirtualAdded;
    }
    
    public void setReallyOrVirtualAdded(final boolean reallyOrVirtualAdded) {
        this.reallyOrVirtualAdded = reallyOrVirtualAdded;
    }
    
    @Override
    public void paintComponent(final Graphics g) {
        super.paintComponent(g);
        // An HTML description is already drawn by the embedded editor pane added in initComponent.
        if (this.isDescritpionAsHtml()) {
            return;
        }
        // offset keeping the text visible when the top of the allocation is scrolled out of view
        int scrollOffsete = 0;
        final ArrayList<String> lineList = new ArrayList<String>();
        g.setColor(this.getForeground());
        g.setFont(this.getFont());
        if (this.isDayBased()) {
            // Only day-based mode "2" follows the day-based scroll pane. Example: viewport top 120
            // and block top 100 give an offset of 20.
            if (this.getSchedulerProperty().dayBasedMode.equalsIgnoreCase("2")) {
                final int jspY = (int)this.scheduler.getJScrollPaneDayBased().getViewport().getViewRect().getY();
                if (jspY > this.getBounds().y) {
                    scrollOffsete = jspY - this.getBounds().y;
                }
            }
            else {
                // Other day-based modes draw from the top without any offset.
                scrollOffsete = 0;
            }
        }
        else if (this.getSchedulerProperty().currentTopY > this.getBounds().y && !this.schedulerProperty.print) {
            scrollOffsete = this.getSchedulerProperty().currentTopY - this.getBounds().y;
        }
        // The description is split again when the width has changed or no line list is cached;
        // otherwise the cached list is drawn.
        if (this.currentWidth != this.oldWidth || this.descriptionList == null) {
            // StringTokenizer skips empty tokens, so blank lines in the description are not drawn.
            final StringTokenizer st = new StringTokenizer(this.description, "\n");
            while (st.hasMoreTokens()) {
                lineList.add(st.nextToken());
            }
            final int listSize = lineList.size();
            int currentY = 0;
            for (int i = 0; i < listSize; ++i) {
                // drawString returns the y position for the next line, so each line is drawn below
                // the previous one.
                currentY = this.drawString(g, lineList.get(i), currentY, scrollOffsete);
            }
        }
        else {
            this.drawStringS(g, this.descriptionList, scrollOffsete);
        }
    }
    
    public void addCorrespondingResAll(final ResourceAllocation resAll) {
        // On first use the list is created, and the recursive call adds this block as its first
        // entry. Example: a fresh a given b ends with [a, b].
        if (this.correspondigAllocation == null) {
            this.correspondigAllocation = new ArrayList<ResourceAllocation>();
            this.addCorrespondingResAll(this);
        }
        // Duplicates are found with equals, so a block is listed only once. Only this block's list
        // changes; the other block's list is not updated.
        if (!this.correspondigAllocation.contains(resAll)) {
            this.correspondigAllocation.add(resAll);
        }
    }
    
    public ArrayList<ResourceAllocationSortProperty> getAppSortProp() {
        return this.appSortProp;
    }
    
    public void setAppSortProp(final ArrayList<ResourceAllocationSortProperty> appSortProp) {
        if (this.getSchedulerProperty().appSortSequence == null) {
            // With no configured sort sequence, the given list reference is stored as it is, in
            // its own order.
            this.appSortProp = appSortProp;
        }
        else {
            final Iterator<SortSequence> iter = this.getSchedulerProperty().appSortSequence.iterator();
            // The new list is created before the null check, so a null argument leaves an empty
            // list rather than null.
            this.appSortProp = new ArrayList<ResourceAllocationSortProperty>();
            if (appSortProp == null) {
                return;
            }
            while (iter.hasNext()) {
                final SortSequence ses = iter.next();
                // For each sequence entry only the first property with the same field is used. Its
                // sort mode is overwritten in place on the caller's object.
                for (final ResourceAllocationSortProperty rasp : appSortProp) {
                    if (ses.getField().equals(rasp.getField())) {
                        rasp.setSortMode(ses.getMode());
                        // Properties whose field is not in the sequence are dropped. Example:
                        // sequence [B, A] and properties [A, B, C] give [B, A].
                        this.appSortProp.add(rasp);
                        break;
                    }
                }
            }
        }
    }
    
    @Override
    public int compareTo(final Object o) {
        // Throws ClassCastException if the argument is not a ResourceAllocation.
        final ResourceAllocation appointment = (ResourceAllocation)o;
        // Start times are compared first, using timeFrom's own compareTo ordering.
        final int cmp = this.timeFrom.compareTo(appointment.timeFrom);
        if (cmp != 0) {
            return cmp;
        }
        // On equal start times the longer block sorts first. Example: durations 60 and 30 give -1
        // for the 60 block.
        if (this.getDuration() > appointment.getDuration()) {
            return -1;
        }
        if (this.getDuration() < appointment.getDuration()) {
            return 1;
        }
        return 0;
    }
    
    @Override
    public void free() {
        if (this.correspondigAllocation != null) {
            // Clearing empties the list object itself, so any other holder of the same list sees
            // it emptied.
            this.correspondigAllocation.clear();
        }
        this.correspondigAllocation = null;
        this.cursorDefault = null;
        this.cursorSResize = null;
        this.movableString = null;
        if (this.resAllBorder != null) {
            // The attached border is released together with this block.
            this.resAllBorder.free();
        }
        if (this.appSortProp != null) {
            this.appSortProp.clear();
        }
        this.appSortProp = null;
        // After this call the block keeps no scheduler, cursors or linked lists, so it is meant to
        // be discarded.
        this.scheduler = null;
    }
}
