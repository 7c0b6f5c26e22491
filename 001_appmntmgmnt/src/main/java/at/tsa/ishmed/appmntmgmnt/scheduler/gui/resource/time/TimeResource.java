package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.lines.LinePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.CorrespondigResourceAllocations;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.MarkSlot;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeLine.TimeLine;
import at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeLine.TimeLines;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JLabel;

/**
 * TimeResource, a daytime based gui represetation of a TimeResource. The
 * TimeResource can contain TimeObjects, SpecialTimes, Availabilities and
 * ResourceAllocation.
 */
public class TimeResource extends Resource {

    private static final long serialVersionUID = -726639721969087150L;

    /**
     * Set of available times.
     */
    protected ArrayList<Availability> availabilities;
    /**
     * Set of special times.
     */
    protected ArrayList<SpecialTime> specialTimes;
    /**
     * Set of special times to display in the mark slot, e.g. mark times.
     */
    protected ArrayList<SpecialTime> specialTimesForMark;
    /**
     * Set of appointment offers.
     */
    protected ArrayList<AppointmentOffer> appointmentOffers;

    /**
     * All time slots for displaying current timeScale.
     */
    private ArrayList<JLabel> allTimeSlots = new ArrayList<JLabel>();
    /**
     * Slot to display marks and special times.
     */
    protected MarkSlot markSlot;
    /**
     * True if mark slot is setted and false otherwise.
     */
    protected boolean markSlotSetted;

    /**
     * Availability Panel, for the Availabilities.
     */
    private DefaultPanel avalPanel = null;
    /**
     * Special Time Panel, for the SpezialTimes.
     */
    private DefaultPanel spezPanel = null;
    /**
     * AppointmentOffer Panel, for the AppointmentOffers.
     */
    private DefaultPanel offerPanel = null;

    boolean ok = true;

    String url = "/at/tsa/ishmed/appmntmgmnt/scheduler/images/";

    /**
     * Creates a new TimeResource.
     *
     * @param colID ID of collaboration.
     * @param resID ID of resource.
     * @param orgID ID of organization.
     * @param description description as string.
     * @param timeScale in minutes.
     * @param backGroundColorString color.
     * @param fontName string representation of the font.
     * @param fontSize in pixels.
     * @param fontBold true for bold text and false otherwise.
     * @param fontItalic true for italic text and false otherwise.
     * @param fontColorString string representation of the text color.
     * @param toolTipText toolTipText
     * @param scheduler reference to Scheduler.
     */
    public TimeResource(String colID, String resID, String orgID,
            String description, int timeScale, String backGroundColorString,
            String fontName, int fontSize, String fontBold, String fontItalic,
            String fontColorString, String toolTipText, Scheduler scheduler) {

        super(colID, resID, orgID, description, timeScale, backGroundColorString,
                fontName, fontSize, fontBold, fontItalic, fontColorString,
                toolTipText, scheduler);

        initComponents();
    }

    /**
     * Creates a new TimeResource.
     *
     * @param theTimeResource, to clone.
     */
    public TimeResource(TimeResource theTimeResource) {

        // Only the configuration is copied. Time objects, lists and the mark slot are not carried
        // over, and the new resource gets fresh object panels.
        this(theTimeResource.getColID(), theTimeResource.getResID(),
                theTimeResource.getOrgID(), theTimeResource.getDescription(),
                theTimeResource.getTimeScale(),
                theTimeResource.getBackGroundColorString(),
                theTimeResource.getFontName(), theTimeResource.getFontSize(),
                theTimeResource.getFontBold(),
                theTimeResource.getFontItalic(),
                theTimeResource.getFontColorString(),
                theTimeResource.getToolTipText(), theTimeResource.scheduler);
    }

    /**
     * Removes all JLabels from the MarkSlot for displaying the AppointmentOffer
     * according to the TimeScale. So this JLabels have the timeScale size.
     */
    public void removeTimeSlots() {

        getHelper().logEntering("TimeResource", "removeTimeSolts");

        // allTimeSlots becomes null after free(), so this guard also covers a freed resource. The
        // list is not cleared here; setTimeSlotBar clears it when it rebuilds.
        if (allTimeSlots == null || allTimeSlots.isEmpty()) {
            getHelper().logInfo("TimeResource: end removeTimeSlots, " +
                    "allTimeSlots is null or empty");
            return;
        }

        if (markSlot == null) {
            return;
        }

        int size = allTimeSlots.size();
        for (int i = 0; i < size; i++) {
            markSlot.remove(allTimeSlots.get(i));
        }

        getHelper().logExiting("TimeResource", "removeTimeSlots");
    }

    /**
     * Adds a label for every AppointmentOffer to the MarkSlot.
     */
    public void setTimeSlotBar() {

        helper.logEntering("TimeResource", "setTimeSlotBar");

        if (markSlot == null) {
            return;
        }

        // Clearing only drops the references, not the labels already in the markSlot. Call
        // removeTimeSlots before rebuilding, or the old labels stay in the markSlot with nothing
        // left to remove them.
        allTimeSlots.clear();
        // appointmentOffers must be set before this is called; there is no null check.
        int size = appointmentOffers.size();
        JLabel tLabel;
        SpecialTime sTime;
        for (int i = 0; i < size; i++) {

            sTime = (SpecialTime) appointmentOffers.get(i);
            tLabel = new JLabel();

            tLabel.setBackground(sTime.getBackground());
            tLabel.setOpaque(true);
            tLabel.setFocusable(Flag.focus);
            tLabel.setRequestFocusEnabled(Flag.reFou);
            // The pixel range is inclusive at both ends, hence the +1. For example, from 100 to
            // 129 gives a height of 30.
            tLabel.setBounds(0, sTime.getTimeFromPix(), markSlot.getBounds().width,
                    sTime.getTimeToPix() - sTime.getTimeFromPix() + 1);
            markSlot.add(tLabel);
            allTimeSlots.add(tLabel);
        }

        helper.logExiting("TimeResource", "setTimeSlotBar");
    }

    /**
     * Sets Availabilities.
     */
    public void setAvailabilities() {

        getHelper().logEntering("TimeResource", "setAvailabilities");
        setObjects(availabilities, Resource.AVALIBILITY);
        getHelper().logExiting("TimeResource", "setAvailabilities");

    }

    /**
     * Sets SpecialTimes.
     */
    public void setSpecialTimes() {

        helper.logEntering("TimeResource", "setSpecialTimes");
        setObjects(specialTimes, Resource.SPEZIALTIME);
        helper.logExiting("TimeResource", "setSpecialTimes");

    }

    /**
     * Sets AppointmentOffers.
     */
    public void setAppointmentOffers() {

        helper.logEntering("TimeResource", "setAppointmentOffers");
        setObjects(appointmentOffers, Resource.APPOINTMENTOFFER);
        helper.logExiting("TimeResource", "setAppointmentOffers");
    }

    /**
     * Sets a MarkSlot on the left of the TimeResource.
     */
    public void setMarkSlot() {

        helper.logEntering("TimeResource", "setMarkSlot");

        markSlot = new MarkSlot(resID);
        // The mark slot takes 10% of the resource width, capped at 200 twips converted to pixels.
        // For example, a width of 600 gives 60, and at 15 twips per pixel the cap is 200 / 15 = 13
        // (integer division), so the slot is 13 px wide.
        int width = (int) (getBounds().width * 0.1);
        //maximum width of markSlot is 200 twips
        int maxWidth = 200 / schedulerProperty.twipsPerPixel;

        //setting maximum width
        if (width > maxWidth) {
            width = maxWidth;
        }

        markSlot.setBounds(0, 0, width, getBounds().height);
        add(markSlot, Resource.MARKS_LAYER);
        markSlotSetted = true;
        // The select pane starts right of the mark slot so that it does not cover it.
        selectPane.setBounds(width, 0, getBounds().width, getBounds().height);

        helper.logExiting("TimeResource", "setMarkSlot");
    }

    /**
     * Sets SpecialTimes which should be displayed in the markSlot, like
     * MonthMarkColumn or WeekNumbers.
     */
    public void setSpecialTimesForMark() {

        helper.logEntering("TimeResource", "setSpecialTimesForMark");

        if (markSlot == null) {
            return;
        }

        setObjects(specialTimesForMark, Resource.MARKS);

        helper.logExiting("TimeResource", "setSpecialTimesForMark");

    }

    /**
     * Overrides Resource.setObjects, this methode set the objects which are
     * typeOf resID of the parent to this resource.
     *
     * @param theArrayList of TimeObjects.
     * @param type kind of the TimeObjects: 1 availabilities, 2 special times,
     * 3 appointment offers, 4 resource allocations, 5 special times for the
     * mark slot, 6 line panels, 8 time lines.
     */
    @Override
    protected void setObjects(ArrayList theArrayList, int type) {

        // Any exception stops the rest of the list from being placed; it is logged and printed,
        // not rethrown. The finally block logs the exit even after the early null return.
        try {

            helper.logEntering("TimeResource", "setObjects");

            if (theArrayList == null) {
                helper.logInfo("TimeResource: setObjects, " +
                        "theArrayList is null");
                return;
            }

            int size = theArrayList.size();
            TimeObject tObject;
            Rectangle rectangle;
            int yBottom, height, yTop, width;
            boolean restricted;
            int timeFrom, timeTo;
            int leftBorderLine;

            helper.logInfo("TimeResource: setObjects theArrayList " +
                    "has size=" + size);

            for (int i = 0; i < size; i++) {

                //geting current TimeObject
                tObject = (TimeObject) theArrayList.get(i);

                //getting dimension
                timeFrom = tObject.getMinTimeFromInt();
                timeTo = tObject.getMinTimeToInt();

                // time to reaches the limit end time
                restricted = timeTo >= schedulerProperty.limitEndTime;

                rectangle = helper.getRecPoint(timeFrom, timeTo);
                yTop = rectangle.x;
                yBottom = rectangle.y;
                height = rectangle.height;

                // These setters run for every type before branching, so resource allocations also
                // get their timeScale and pixel values.
                tObject.setTimeScale(timeScale);
                tObject.setTimeFromPix(yTop);
                tObject.setTimeToPix(yBottom);

                //resource allocations
                if (type == Resource.RESOURCEALLOCATION) {

                    // Day-based allocations are not laid out here at all.
                    if (!((ResourceAllocation) tObject).isDayBased()) {
                        //setting self if resAllisn't general Availability

                        setObjectAvailability((ResourceAllocation)
                                tObject);

                        //setting border for multiple selected resAll
                        //calculate corresAll only if resAll isnt sticky
                        if (!((ResourceAllocation) tObject).isReallyOrVirtualAdded()) {

                            ArrayList list =
                                    ((ResourceAllocation) tObject).getCorrespondigAllocations();

                            if (list == null || list.isEmpty()) {
                                int offset = 0;
                                int availableWidth;

                                //calculation the offset if markSlot are used
                                if (markSlotSetted && markSlot != null) {
                                    offset = markSlot.getBounds().width + 1;
                                }
                                // For example, a 500 px resource with a 40 px mark slot gives
                                // offset 41 and availableWidth 460.
                                availableWidth = getBounds().width - offset + 1;

                                //this restricted resourceAllikationen have no corresAll
                                ArrayList<ResourceAllocation> list1 =
                                        new ArrayList<ResourceAllocation>();

                                //adding this only ResourceAllikationen to the Set
                                list1.add((ResourceAllocation) tObject);
                                // An allocation without corresponding allocations is laid out
                                // alone, so it gets the full available width.
                                calculateCorrespApp(list1, offset, availableWidth);
                            } else {

                                int offset = 0;
                                int availableWidth;

                                //calculation the offset if markSlot are used
                                if (markSlotSetted && markSlot != null) {
                                    offset = markSlot.getBounds().width + 1;
                                }

                                availableWidth = getBounds().width - offset + 1;

                                //resAll has corresAll
                                //compare and get corresAll in resource
                                if (list.size() > 1) {

                                    // allResAlls is a shared field that is cleared and refilled
                                    // for every allocation with several corresponding allocations.
                                    // The allocation gets its own copy, so the next clear does not
                                    // empty its list.
                                    allResAlls.clear();
                                    getAllCorrespondingArrayLists(list);
                                    allResAlls = sortAllCorrespondingArrayLists();
                                    list = allResAlls;

                                    //setting corresAll to resAll
                                    ((ResourceAllocation) tObject).setCorrespondigAllocations(new ArrayList<ResourceAllocation>(allResAlls));
                                }

                                // Sorting needs the list elements to be mutually comparable.
                                Collections.sort(list);
                                calculateCorrespApp(list, offset, availableWidth);
                            }
                        }//end if is corresAll or corresResALls
                    }
                } else {

                    //this code is for Av, St and AO

                    int offset = 0;

                    //this are the default values for width of AppObjects
                    //if mark is set these values will be trhost in the else path
                    width = getWidth() + 1;
                    leftBorderLine = 0;

                    //special times for the mark slot
                    if (type == Resource.MARKS) {
                        tObject.setBorder(null);
                        if (tObject instanceof SpecialTime) {
                            SpecialTime sTime = (SpecialTime) tObject;
                            sTime.setShowDescription(false);
                            sTime.setPaintBorderLine(true);
                        }
                        // Mark slot objects start one pixel left of the slot and are two pixels
                        // wider than it, so they also cover the slot's edges. This branch needs a
                        // non-null markSlot, which setSpecialTimesForMark checks.
                        leftBorderLine--;

                        if (restricted) {
                            tObject.setBounds(leftBorderLine, yTop,
                                    markSlot.getBounds().width + 2, height);
                        } else {
                            tObject.setBounds(leftBorderLine, yTop,
                                    markSlot.getBounds().width + 2, height + 1);
                        }

                        markSlot.add(tObject);

                    } else {
                        // For types other than 5, leftBorderLine is now -1. Appointment offers
                        // keep this value and width getWidth() + 1, so they span the full
                        // resource.
                        leftBorderLine--;
                    }

                    //appointment offers
                    if (type == Resource.APPOINTMENTOFFER) {

                        if (tObject instanceof AppointmentOffer) {
                            AppointmentOffer tempApp = (AppointmentOffer) tObject;

                            if (markSlotSetted && markSlot != null) {
                                // The offer covers the whole width, including the mark slot area,
                                // so its description is shifted right by the mark slot width.
                                tempApp.setDescriptionStartAt(markSlot.getBounds().width);
                            }

                        }

                        //height is not extended if time reaches the limit end time
                        if (restricted) {
                            offerPanel.add(tObject);
                            tObject.setBounds(leftBorderLine, yTop, width, height);
                        } else {
                            offerPanel.add(tObject);
                            tObject.setBounds(leftBorderLine, yTop, width, height + 1);
                        }

                    } else {
                        //width of AppObjects is reset if mark is set
                        if (markSlotSetted && markSlot != null) {
                            // For example, with getWidth() 500 and a 40 px mark slot:
                            // leftBorderLine becomes 39 after the decrement below, and width
                            // becomes 501 - 40 - 1 = 460.
                            offset = markSlot.getBounds().width;
                            leftBorderLine = offset;
                            width = width - offset - 1; // 1px is width of mark borderline
                        }

                        //left border starts one pixel before the offset
                        leftBorderLine -= 1;

                        if (type == Resource.SPEZIALTIME) {
                            if (restricted) {
                                spezPanel.add(tObject);
                                // Special times are one pixel wider than availabilities.
                                tObject.setBounds(leftBorderLine, yTop, width + 1, height);
                            } else {
                                spezPanel.add(tObject);
                                tObject.setBounds(leftBorderLine, yTop, width + 1, height + 1);
                            }

                        } else if (type == Resource.AVALIBILITY) {
                            if (restricted) {
                                avalPanel.add(tObject);
                                tObject.setBounds(leftBorderLine, yTop, width, height);
                            } else {
                                avalPanel.add(tObject);
                                tObject.setBounds(leftBorderLine, yTop, width, height + 1);
                            }

                        } else if (type == Resource.LINES) {

                            tObject.setBounds(leftBorderLine, yTop, width + 1, height);
                            ((LinePanel) tObject).setLines();
                            add(tObject, Resource.LINEPANE_LAYER);

                        } else if (type == Resource.TIMELINE) {
                            TimeLine tObject1 = (TimeLine) tObject;
                            // A time line spans the whole resource from x 0 and uses its own
                            // thickness as height, not the time-derived height.
                            tObject.setBounds(0, yTop, getWidth() + 1, tObject1.getThickness());
                            add(tObject, Resource.TIMELINEPANE_LAYER);
                        }
                    }

                }//end not resAll
            }//end for
        } catch (Exception ex) {
            helper.logThrowing("TimeResource", "setObjects", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        } finally {
            helper.logExiting("TimeResource", "setObjects");
        }
    }

    /**
     * Overrides Resource.setObjectAvailability, sets availability,
     * availableFrom and availableTo of the ResourceAllocation from the
     * availabilities of this resource.
     *
     * @param resAll the ResourceAllocation.
     */
    @Override
    protected void setObjectAvailability(ResourceAllocation resAll) {

        // The flag is reset first, so an allocation whose start lies in no availability, or a
        // resource without availabilities, ends up unavailable.
        resAll.setAvailable(false);

        if (availabilities == null || availabilities.isEmpty()) {
            return;
        }

        int size = availabilities.size();
        int timeFrom = resAll.getMinTimeFromInt();
        Availability tempAVail;
        int avTimeFrom, avTimeTo;
        int toTime;

        //getting current availability of resource allovation
        for (int i = 0; i < size; i++) {

            tempAVail = availabilities.get(i);

            avTimeFrom = tempAVail.getMinTimeFromInt();
            avTimeTo = tempAVail.getMinTimeToInt();

            //check if current resAll is in timeFrame of availability
            if (timeFrom >= avTimeFrom && timeFrom <= avTimeTo) {

                //current resAll is in timeframe of availibility
                resAll.setAvailable(true);

                //setting availableFrom for resource
                resAll.setAvailableTimeFrom(avTimeFrom);

                //setting availableTo for resource
                toTime = avTimeTo;

                int temp;
                // Following availabilities that start at or before the current end are merged into
                // one range. For example, 480-600, 600-720 and 780-840 with a start of 500 give
                // available 480 to 720.
                for (int j = i + 1; j < size; j++) {

                    tempAVail = availabilities.get(j);

                    temp = tempAVail.getMinTimeFromInt();

                    //if current availability can be extended then continue
                    //else break for
                    if (temp == toTime || temp < toTime) {
                        toTime = tempAVail.getMinTimeToInt();
                        tempAVail.getMinTimeFromInt();
                    } else {
                        break;
                    }
                }//end inner for

                resAll.setAvailableTimeTo(toTime);
                //current availability set break;
                break;
            }
        }//end outer for
    }

    /**
     * Determines if a resAll placed in the AppOffer.
     *
     * @return true if the ResourceAllocation was placed in the AppOffer and
     * false otherwise.
     */
    public boolean isResAllInOffer() {

        // An allocation counts as in an offer if any of three things holds: its start lies in
        // [offer start, offer end); its end lies strictly inside the offer; or the offer starts
        // after the allocation starts and ends no later than the allocation ends. The method stops
        // at the first match.
        boolean inAppOffer = false;

        if (appointmentOffers != null) {
            for (SpecialTime specialTime : appointmentOffers) {
                if (resAlls != null) {
                    for (ResourceAllocation resourceAllocation : resAlls) {
                        if (((resourceAllocation.getTimeFromInt() >= specialTime.getTimeFromInt()) && (resourceAllocation.getTimeFromInt() < specialTime.getTimeToInt())) || ((resourceAllocation.getTimeToInt() > specialTime.getTimeFromInt()) && (resourceAllocation.getTimeToInt() < specialTime.getTimeToInt())) || ((specialTime.getTimeFromInt() > resourceAllocation.getTimeFromInt()) && (specialTime.getTimeToInt() <= resourceAllocation.getTimeToInt()))) {
                            inAppOffer = true;
                            break; //resAll found stop iteration
                        }
                    }
                }
                if (inAppOffer) {
                    break; //resAll found stop iteration
                }

            }
        }
        return inAppOffer;
    }

    /* Getters and Setters */
    public ArrayList<JLabel> getAllTimeSlots() {
        return allTimeSlots;
    }

    public void setAllTimeSlots(ArrayList<JLabel> allTimeSlots) {
        this.allTimeSlots = allTimeSlots;
    }

    public ArrayList<AppointmentOffer> getAppointmentOffers() {
        return appointmentOffers;
    }

    public void setAppointmentOffers(ArrayList<AppointmentOffer> appointmentOffers) {
        this.appointmentOffers = appointmentOffers;
    }

    public ArrayList<Availability> getAvailabilities() {
        return availabilities;
    }

    /**
     * The given list itself is stored and sorted in place, so the caller's list is reordered.
     * Lists with zero or one element are left as they are.
     */
    public void setAvailabilities(ArrayList<Availability> availabilities) {
        this.availabilities = availabilities;

        if (this.availabilities == null) {
            return;
        }

        if (availabilities.size() <= 1) {
            return;
        }

        //sort Availibilities
        Collections.sort(this.availabilities);
    }

    public MarkSlot getMarkSlot() {
        return markSlot;
    }

    public void setMarkSlot(MarkSlot markSlot) {
        this.markSlot = markSlot;
    }

    public boolean isMarkSlotSetted() {
        return markSlotSetted;
    }

    public void setMarkSlotSetted(boolean markSlotSetted) {
        this.markSlotSetted = markSlotSetted;
    }

    public ArrayList<SpecialTime> getSpecialTimes() {
        return specialTimes;
    }

    public void setSpecialTimes(ArrayList<SpecialTime> specialTimes) {
        this.specialTimes = specialTimes;
    }

    public ArrayList<SpecialTime> getSpecialTimesForMark() {
        return specialTimesForMark;
    }

    public void setSpecialTimesForMark(ArrayList<SpecialTime> specialTimesForMark) {
        this.specialTimesForMark = specialTimesForMark;
    }

    @Override
    public void setResourceAllocations(ResourceAllocationController resourceAllocationController) {
        // This replaces the current resAlls with the controller's time-based appointments for this
        // resource and collaboration.
        resAlls = resourceAllocationController.getTimeBasedAppointments(getResID(),
                getColID());
    }

    /**
     * Returns the TimeResource as string.
     *
     * @return the TimeResource as string.
     */
    @Override
    public String toString() {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("\nTime Resource:");
        sBuffer.append(super.toString());
        return sBuffer.toString();
    }

    /**
     * Calculates CorrespondigAllocations of a ResourceAllocation.
     *
     * @param resArrayList ArrayList which contain the calculated
     * CorrespondigAllocations of a ResourceAllocation.
     * @param startContentPos startContentPos.
     * @param resWidth resWidth.
     */
    private void calculateCorrespApp(ArrayList<ResourceAllocation> resArrayList,
            int startContentPos, int resWidth) {

        // The width is divided by getDeepness(), which must not be zero.
        Iterator<ResourceAllocation> iterator = resArrayList.iterator();
        CorrespondigResourceAllocations correspResAllisn = new CorrespondigResourceAllocations(scheduler);

        //giving all ResourceAllikisn to a CorrespondigResourceAllikisn Obj
        while (iterator.hasNext()) {
            correspResAllisn.addResourceAllocation(iterator.next());
        }

        int deepness = correspResAllisn.getDeepness();
        // For example, resWidth 301 with deepness 3 gives width 100, a remaining resWidth of 201,
        // and a deepness of 2 passed on.
        int width = resWidth / deepness;
        resWidth = resWidth - width;
        deepness--;
        correspResAllisn.calculateXAndWidth(startContentPos, width, deepness,
                resWidth);
        correspResAllisn.addResourceAllocationToResource(this);
    }

    /**
     * Get specialTime at position x, y in the object Panel.
     *
     * @param x Position x in object panel.
     * @param y Position y in object panel.
     * @return SpecialTime at the position.
     */
    public SpecialTime getSpezialTimeAt(int x, int y) {

        // The object panels sit at (0,0) with the resource's full size, so the resource's own
        // coordinates can be used here. The method returns null when nothing, or another kind of
        // component, is at the point.
        Component comp = spezPanel.getComponentAt(x, y);

        if (comp == null) {
            return null;
        } else if (comp instanceof SpecialTime) {

            return (SpecialTime) comp;
        } else {
            return null;
        }
    }

    /**
     * Gets Availability at position x,y in the object Panel.
     *
     * @param x Position x in object panel.
     * @param y Position y in object panel.
     * @return Availability at the position.
     */
    public Availability getAvailabilityAt(int x, int y) {

        Component comp = avalPanel.getComponentAt(x, y);

        if (comp == null) {
            return null;
        } else if (comp instanceof Availability) {

            return (Availability) comp;
        } else {
            return null;
        }
    }

    /**
     * Gets SpecialTime at position x,y in the mark Panel.
     *
     * @param y Position y in mark panel.
     * @return SpecialTime at the position.
     */
    public SpecialTime getMarkAt(int y) {

        // The mark slot starts at x 0 and y 0, so y is the same in the resource and in the slot
        // and can be passed on unchanged.
        Component comp = getComponentAt(0, y);

        if (comp == null) {
            return null;
        } else if (comp instanceof MarkSlot) {

            comp = comp.getComponentAt(0, y);

            if (comp == null) {
                return null;
            } else if (comp instanceof SpecialTime) {
                return (SpecialTime) comp;
            } else {
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * Gets AppointmentOffer at position x,y in the object Panel.
     *
     * @param x Position x in object panel.
     * @param y Position y in object panel.
     * @return AppointmentOffer at the position.
     */
    public AppointmentOffer getAppointmentOfferAt(int x, int y) {

        Component comp = offerPanel.getComponentAt(x, y);

        if (comp == null) {
            return null;
        } else if (comp instanceof AppointmentOffer) {

            return (AppointmentOffer) comp;
        } else {
            return null;
        }
    }

    /**
     * Overrides setBounds mehtode to implement setting object panel according
     * to the parent.
     *
     * @see java.awt.Component.setBounds
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        // All three object panels fill the whole resource from (0,0), whether or not there is a
        // mark slot; objects inside them are offset by the mark slot width themselves. The panels
        // must exist here, which initComponents ensures.
        super.setBounds(x, y, width, height);

        avalPanel.setBounds(0, 0, width, height);
        spezPanel.setBounds(0, 0, width, height);
        offerPanel.setBounds(0, 0, width, height);
    }

    /**
     * Overrides JComponent.add(ob, layerString) for Layered Pane access.
     *
     * @param comp to add
     * @param layer String layer into which the components are added
     * @see java.awt.Container.add(Component, Object)
     */
    @Override
    public void add(Component comp, Object layer) {
        super.add(comp, layer);
    }

    /**
     * Removes all components from TimeResource Panel.
     */
    @Override
    public void removeAll() {

        //hiding resource
        setVisible(false);

        //removes all components
        super.removeAll();

        //showing resource
        setVisible(true);

        // super.removeAll also removes the three object panels, so they are created again here and
        // markSlotSetted is reset to false. The markSlot field keeps its old reference.
        initComponents();
    }

    /**
     * Initialize all object panels.
     */
    private void initComponents() {

        avalPanel = new DefaultPanel();
        avalPanel.setLayout(null);
        add(avalPanel, Resource.AVALIBILITY_LAYER);

        spezPanel = new DefaultPanel();
        spezPanel.setLayout(null);
        add(spezPanel, Resource.SPEZIALTIME_LAYER);

        offerPanel = new DefaultPanel();
        offerPanel.setLayout(null);
        add(offerPanel, Resource.APPOINTMENTOFFER_LAYER);

        // A new mark slot has to be set again through setMarkSlot after initialisation or
        // removeAll.
        setMarkSlotSetted(false); //mark slot is set to false at the init

        //panels are non opaque because eg appOffer
        avalPanel.setOpaque(false);
        offerPanel.setOpaque(false);
        spezPanel.setOpaque(false);
    }

    /**
     * Get timeLines which belong to current resource.
     *
     * @param timeLines all timeLines for collaboration.
     */
    public void setTimeLines(TimeLines timeLines) {

        if (timeLines == null) {
            return;
        }

        // get the timeLine for this resource
        TimeLine tl = timeLines.getTimeLine(getColID(), resID);

        if (tl != null) {
            ArrayList<TimeLine> al = new ArrayList<TimeLine>();
            al.add(tl);
            // Only the one time line matching this collaboration and resource is placed. If there
            // is none, nothing is added.
            setObjects(al, Resource.TIMELINE);
        }
    }

    /**
     * Sets linePanels.
     *
     * @param arrayList of linePanels.
     */
    public void setLinePanels(ArrayList<LinePanel> arrayList) {
        setObjects(arrayList, Resource.LINES);
    }

    /**
     * Gives the Resource free.
     */
    @Override
    public void free() {

        super.free();

        // The setters store the caller's lists without copying, so clearing here also empties
        // those lists.
        if (availabilities != null) {
            availabilities.clear();
        }
        availabilities = null;

        if (specialTimes != null) {
            specialTimes.clear();
        }
        specialTimes = null;

        if (specialTimesForMark != null) {
            specialTimesForMark.clear();
        }
        specialTimesForMark = null;

        if (appointmentOffers != null) {
            appointmentOffers.clear();
        }
        appointmentOffers = null;

        if (allTimeSlots != null) {
            allTimeSlots.clear();
        }
        allTimeSlots = null;

        if (markSlot != null) {
            markSlot.free();
        }
        markSlot = null;

        if (avalPanel != null) {
            avalPanel.free();
        }

        avalPanel = null;

        if (spezPanel != null) {
            spezPanel.free();
        }

        spezPanel = null;

        if (offerPanel != null) {
            offerPanel.free();
        }

        offerPanel = null;
    }
}
