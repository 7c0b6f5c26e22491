/*
 * Handles mouse input on the scheduler's time grid, where resource columns run across and minutes
 * run down. Hovering sets cursors and following tooltips. Pressing picks an appointment and gives
 * it a border, or with Shift starts a time area. Dragging moves or resizes that border or area,
 * and releasing writes the new times and resource back into the appointment, fires a time-change
 * event and removes the borders. Pixels and minutes are converted through the pixelToMinute and
 * minuteToPixel maps of the shared property object, which also holds the appointment under
 * manipulation. Press, drag and release must come in that order, because each reads flags the one
 * before set.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SchedulerTopPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.SchedulerDayPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorderController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedResourceAllocatonsController;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JViewport;

/**
 * SchedulerTimePanel is the container for all "TimeResource"s.
 * It is the core for the time and resource area.
 */
public class SchedulerTimePanel extends SchedulerTopPanel {

    private static final long serialVersionUID = 318021959114414013L;

    /**
     * Set while hovering when the pointer is on the lower edge of a movable appointment or a mark.
     * A drag that follows then resizes instead of moving, and mouseReleased clears the flag on its
     * normal path.
     */
    private boolean resizeMode;
    // border of the appointment that will be moved
    private ResourceAllocationBorder resAllBorder = null;

    /**
     * Last minute shown in a following tooltip that fell on a scale step. It is shown again while
     * the pointer is between steps. Zero counts as nothing saved, so a saved minute 0 is not
     * repeated.
     */
    private int saveMinuteInt;

    /**
     * Constructor of SchedulerTimePanel which calls the super class
     */

    public SchedulerTimePanel(Scheduler scheduler,
                              SchedulerProperty schedulerProperty, Helper helper) {
        super(scheduler, schedulerProperty, helper);
        // The component name is also the logger name, because getName() is passed to every
        // helper.logEntering and logExiting call in this class.
        setName("SchedulerTimePanel");
    }

    /**
     * method of MouseInputListener that handles Mouse Moved event on the TimeResources of the SchedulerTimePanel
     *
     * @param e MouseEvent action of mouse moved
     */
    public void mouseMoved(MouseEvent e) {
        try {
            helper.logEntering(getName(), "mouseMoved");
            super.mouseMoved(e);
            // The cursor goes back to the default first. Only mouseMovedOnResAll or
            // mouseMovedOnMarks set the resize cursor again below, so moving off an edge restores
            // the normal cursor.
            setCursor(cursorDefault);
            int xAbsolut = e.getX();
            int yAbsolut = e.getY();
            // While a popup menu is open, no tooltip follows the pointer and the hover state,
            // including resizeMode, is left as it was.
            if (schedulerProperty.popupOn) {
                setToolTipText(null);
                return;
            }
            if (schedulerProperty.showDayBasedApp) {
                scheduler.getSchedulerDayPanel().setCursor(cursorDefault);
            }
            // resizeMode is cleared before the hit tests, so a value left from an earlier hover
            // cannot turn the next drag into a resize.
            resizeMode = false;
            TimeResource resource = getResourceAt(xAbsolut, yAbsolut);
            if (resource != null) {
                // Hit tests run in priority order: a visible appointment first, then an
                // appointment offer, then a special time lying on an availability, then a bare
                // availability, and the mark last. The first match handles the event and returns.
                ResourceAllocation resAll = scheduler.getResAllAt(xAbsolut, yAbsolut);
                Availability availabity = scheduler.getAvailabilityAt(xAbsolut, yAbsolut);
                // appointments
                if ((resAll != null) && (resAll.isVisible())) {
                    mouseMovedOnResAll(resAll, resource, e);
                    return;
                }
                // check AppointmentOffers (by Time)
                if (scheduler.getAppointmentOfferAt(xAbsolut, yAbsolut) != null) {
                    // Over an offer with no availability under it, the tooltip is removed and
                    // control falls through to the mark check instead of returning.
                    if (availabity == null) {
                        setToolTipText(null);
                    } else {
                        mouseMovedOnAvailability(availabity, e, resource);
                        return;
                    }
                } else {
                    // SpecialTimeOfResource or Availability
                    SpecialTime specialTime = null;

                    specialTime = scheduler.getSpecialTimeAt(xAbsolut, yAbsolut);
                    // A special time with no availability under it gets no tooltip here; like an
                    // empty spot, it falls through to the mark check.
                    if ((specialTime != null) && (availabity != null)) {
                        mouseMovedOnSpezialTime(specialTime, e, resource);
                        return;
                    } else if (availabity != null) {
                        mouseMovedOnAvailability(availabity, e, resource);
                        return;
                    }
                }
                // check mark is not null
                if (resource.isMarkSlotSetted()) {
                    MarkSlot markSlot = getMmarkSlotAt(xAbsolut, yAbsolut);
                    SpecialTime specialTime = (SpecialTime) getTimeBaseObjectFromMarkSlot(e, schedulerProperty.specialTimesForMark, resource, markSlot);
                    if (specialTime != null && specialTime.getToolTip() != null && specialTime
                            .getToolTip().trim().length() > 0) {
                        mouseMovedOnMarks(specialTime, resource, e);
                        return;
                    }
                }
            }
            // Reached when nothing with a tooltip lies under the pointer, including points outside
            // every resource.
            setToolTipText(null);
        } catch (Exception err) {
            // Exceptions are logged and printed instead of thrown, so they do not propagate out of
            // the Swing event handler. The same pattern closes every public mouse handler here.
            helper.logThrowing("SchedulerTimePanel", "mouseMoved", err);
            err.printStackTrace(System.err);
            System.err.println(err);
        }
    }

    /**
     * only by TimeArea: for a moving TimArea a new one has to be constructed
     *
     * @param topArea
     * @param xAbsolut
     * @param yAbsolut
     */
    private void mouseReleasedOnTimeAreaAtMoving(TopArea topArea, int xAbsolut, int yAbsolut) {

        // of the moved time area
        if (schedulerProperty.showDayBasedApp) {
            // When the area is dropped above the visible grid onto the day panel, the day panel
            // takes over the drop at x and this method stops.
            if (isMouseOnDayArea(yAbsolut)) {
                scheduler.getSchedulerDayPanel().mouseReleasedOnTimeAreaMovingInDayArea(xAbsolut);
                return;
            }
        }

        // The target resource is found from the drop x alone. The area's vertical place is taken
        // from its own current bounds below, not from the drop y.
        TimeResource mResource = getResourceAt(xAbsolut, 0);
        if (mResource == null) {
            // Dropped outside any resource: only the header time display is hidden, and the area
            // keeps its old bounds.
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
            return;
        }

        topArea.setResource(mResource);
        int calcTime = 0;
        // The area's current top pixel is turned into a minute and snapped to the target
        // resource's time scale. getTimeObjectAtY never returns null, so calcTime always comes
        // from the pixel map or the 1440 fallback.
        Object timeObject = getTimeObjectAtY(sArea.getBounds().y);
        if (timeObject != null) {
            calcTime = ((Integer) timeObject).intValue();
            calcTime = helper.calculateTimeToTimeScaleInt(calcTime, mResource
                    .getTimeScale());
        }

        // The snapped minute is mapped back to a pixel and rounded. Only a fraction above .50
        // rounds up: 123.57 gives 57 and becomes 124, while 123.50 gives 50 and becomes 123.
        float fY = schedulerProperty.minuteToPixel.get(new Integer(
                calcTime)).floatValue();
        int afterComma = (int) ((fY - (int) fY) * 100);
        if (afterComma > 50) {
            fY = ((int) fY + 1);
        } else {
            fY = (int) fY;
        }

        // The area is laid over the whole width of the target column at the snapped top and keeps
        // its old height, so the moved area lines up with the grid.
        sArea.setBounds(mResource.getBounds().x, (int) fY, mResource
                .getBounds().width, sArea.getBounds().height);

        // From mouseReleased, topArea is sArea itself, so sArea.getResource() is the target
        // resource set above. A null SelArea leaves the focused areas and the function code
        // untouched.
        SelArea selArea = getSelArea(sArea.getResource(), topArea, false);
        if (selArea != null) {
            // focusedAreas is created when first needed and emptied, so afterwards it holds only
            // the moved area under the target resource's ID.
            if (schedulerProperty.focusedAreas == null) {
                schedulerProperty.focusedAreas = new TreeMap<>();
            }
            if (!schedulerProperty.focusedAreas.isEmpty()) {
                schedulerProperty.focusedAreas.clear();
            }
            addSelArea(schedulerProperty.focusedAreas, selArea, sArea
                    .getResource().getResID());
            // The moving-area function code and target area 1 are both set before the event is
            // fired, so the event goes out with this state already in place.
            schedulerProperty.functionCode = schedulerProperty.functionCodeForMovingTimeArea;
            setTargetArea();
            helper.fireEvent(-2570);
        }
    }

    // only by time area: setting a time area
    protected SelArea getSelArea(Resource mResource, TopArea topArea, boolean resize) {
        // Converts a time area's pixel bounds into a SelArea for one resource: the start minute
        // comes from the top edge, and the duration is the minute at the bottom edge minus the
        // start.
        SelArea selArea = null;
        if (mResource == null) {
            return null;
        }

        Object fromInt = null, toInt = null;

        fromInt = getTimeObjectAtY(topArea.getBounds().y);
        // With resize the bottom is read at y + height - 1, otherwise at y + height. For example,
        // y 120 and height 40 read minutes at pixel 120 and at 159 or 160.
        if (resize) {
            toInt = getTimeObjectAtY((topArea.getBounds().y
                    + topArea.getBounds().height - 1));
        } else {
            toInt = getTimeObjectAtY((topArea.getBounds().y + topArea
                    .getBounds().height));
        }

        if (fromInt != null && toInt != null) {
            int from = ((Integer) fromInt).intValue();
            String timeFrom = helper.getTimeOfMinutes(from);
            // Duration is the difference of two minutes from the pixel map. For example, minutes
            // 600 and 660 give 60, and that value is stored with the start time string.
            int duration = (((Integer) toInt).intValue() - from);
            selArea = new SelArea(mResource.getResID(), timeFrom, duration,
                    1, helper);
        }
        return selArea;
    }

    protected ArrayList<SelArea> getSelAreas(TopArea topArea, boolean resize) {
        // Works like getSelArea, but the area may span several resources, so one SelArea with the
        // same start and duration is built for each resource it covers.
        ArrayList<SelArea> selAreas = new ArrayList<SelArea>();
        Object fromInt = null, toInt = null;

        fromInt = getTimeObjectAtY(topArea.getBounds().y);
        if (resize) {
            toInt = getTimeObjectAtY((topArea.getBounds().y
                    + topArea.getBounds().height - 1));
        } else {
            toInt = getTimeObjectAtY((topArea.getBounds().y + topArea
                    .getBounds().height));
        }

        if (fromInt != null && toInt != null) {
            int from = ((Integer) fromInt).intValue();
            String timeFrom = helper.getTimeOfMinutes(from);
            int duration = (((Integer) toInt).intValue() - from);
            // The scan leaves out two pixels at each side and runs from x + 2 to x + width - 2, so
            // a column touched only by the area's edge pixels is not included. For example, x 100
            // and width 200 scan pixels 102 to 298.
            int xSystem = sArea.getBounds().x + 2;
            int xMaximal = xSystem + sArea.getBounds().width - 4;
            TimeResource lastResource = null;
            // one SelArea per resource covered by the area
            for (int i = xSystem; i <= xMaximal; i++) {
                TimeResource resource = getResourceAt(i, 0);
                // Resources are compared by reference with the previous pixel's, so each run of
                // pixels over one resource adds a single entry, in left-to-right order.
                if (resource != lastResource) {
                    selAreas.add(new SelArea(resource.getResID(), timeFrom, duration,
                            1, helper));
                    lastResource = resource;
                }
            }
        }
        // An area narrower than four pixels scans nothing, and callers get null rather than an
        // empty list.
        if (selAreas.isEmpty()) {
            selAreas = null;
        }
        return selAreas;
    }

    private void mousePressedOnResAll(TimeResource resource,
                                      ResourceAllocation resourceAll, MouseEvent e) {
        // The press point is stored in xSave and ySave. mouseReleasedInMoveMode compares the
        // release point with it to tell a plain click from a drag.
        setMouseClicked(true);
        xSave = e.getX();
        ySave = e.getY();
        helper.logInfo("SchedulerTimePanel mousePressedOnResAll"
                + resourceAll + " " + schedulerProperty);
        // An allocation that already has a border, pressed without Ctrl, keeps that border, which
        // becomes the current one for dragging.
        if ((resourceAll.getHasBorder()) && (isCtrlPressed() == false)) { // MIT BORDER
            if (resourceAll.getHasBorder()) {
                setSelectedAppBorder(resourceAll.getResourceAllocationBorder(), e);
            }
        } else { // ohne Border
            FocusedResourceAllocatonsController foResAllCon = scheduler.getFoResAllCon();
            // Without Ctrl, any earlier focus and its borders are dropped before the pressed
            // allocation is given a border.
            if ((isCtrlPressed() == false) && (foResAllCon.isEmpty() == false)) {
                removeAllResAllBorder();
                foResAllCon.clear();
            }

            // setResourceAllocationBorder for ctrl is pressed
            ResourceAllocationBorder border = resourceAll.getResourceAllocationBorder();
            // A Ctrl-press on an allocation that already has a border toggles it off: its border,
            // its key entry, its focus entry and its selection focus are removed.
            if ((resourceAll.getHasBorder()) && (border != null) && (isCtrlPressed())) {
                removeResAllBorderForResAll(resourceAll);
                if (scheduler.getFoResAllKCon() != null) {
                    removeEntryFromFocusedResAllIDs(resourceAll.getKey());
                }
                foResAllCon.remove(resourceAll);
                removeResAllSelectionFocus(resourceAll);
                // When fewer than two keyed appointments stay focused, multi-appointment mode
                // ends.
                if (scheduler.getFoResAllKCon().getSize() < 2) {
                    setInMulitAppMode(false);
                }
            } else { // setze Border
                // Otherwise a border is created at the press point and the allocation joins the
                // focus. useGivenResource false means the resource is looked up from the press x.
                setResourceAllocationBorder(resourceAll, resource, xSave, ySave, false);
            }
        }
    }

    private void mouseReleasedInResizeMode(MouseEvent e) {
        TimeResource timeResource = null;
        // The allocation being resized is taken from the current border, and its time resource is
        // looked up by column ID and resource ID.
        ResourceAllocation resAll = resAllBorder.getResourceAllocation();
        timeResource = (TimeResource) scheduler.getResCon().getResource(resAll.getColID(), resAll
                .getResID());
        // Without a matching resource, all borders are removed.
        if (timeResource == null) {
            removeAllResAllBorder();
        }
        // The release y becomes the new end time, as a time string snapped to the resource's time
        // scale with the flag false.
        Object timeObject = getTimeObjectAtY(e.getY());
        if (timeObject != null) {
            int time = ((Integer) timeObject).intValue();
            String timeTo = helper.calculateTimeToTimeScale(time, timeResource.getTimeScale(), false);

            // Nothing changes and no event fires when the snapped end equals the current end.
            if (!schedulerProperty.resourceAllocationForManipulation
                    .getTimeTo().equals(timeTo)) {

                // An end past availableTimeTo is clamped to availableTimeTo when an availability
                // was under the press point. Without one, the end is taken as given.
                if (time > schedulerProperty.resourceAllocationForManipulation
                        .getAvailableTimeTo()) {
                    if (availabilityForAppointmentForManipulation != null) {
                        // (not into overtime)
                        schedulerProperty.resourceAllocationForManipulation
                                .setTimeTo(helper
                                        .getTimeOfMinutes(schedulerProperty.resourceAllocationForManipulation
                                                .getAvailableTimeTo()));
                        schedulerProperty.resourceAllocationForManipulation
                                .setBounds(schedulerProperty.resourceAllocationForManipulation
                                        .getBounds());
                    } else { // availability is null
                        schedulerProperty.resourceAllocationForManipulation
                                .setTimeTo(timeTo);
                        schedulerProperty.resourceAllocationForManipulation
                                .setBounds(schedulerProperty.resourceAllocationForManipulation
                                        .getBounds());
                    }
                    // TO must been bigger than from
                } else if (new Integer(timeTo).intValue() <= schedulerProperty.resourceAllocationForManipulation
                        .getTimeFromInt()) {
                    // An end at or before the start cancels the resize: borders and selection are
                    // removed and no event is fired. The test parses timeTo as an integer and
                    // compares it with getTimeFromInt.
                    removeAllResAllBorder();
                    removeResAllSelection();
                    return;
                    // everything is ok
                } else {
                    schedulerProperty.resourceAllocationForManipulation
                            .setTimeTo(timeTo);
                    schedulerProperty.resourceAllocationForManipulation
                            .setBounds(schedulerProperty.resourceAllocationForManipulation
                                    .getBounds());
                }

                // After a change the resource's allocations are recomputed and laid out again, and
                // the time scale is repainted. The time-change event gets the allocation's x plus
                // the resource's x plus one, because allocation bounds are relative to their
                // resource.
                scheduler.getCorrespondingResourceAllocations(timeResource
                        .getResourceAllocations());
                timeResource.setResourceAllocations();
                scheduler.getTimeScale().repaint();
                fireTimeChangeEvent(
                        timeResource,
                        e,
                        schedulerProperty.resourceAllocationForManipulation
                                .getBounds().x
                                + timeResource.getBounds().x + 1,
                        schedulerProperty.resourceAllocationForManipulation
                                .getBounds().y);
                // removeEntryFrom is cleared before the borders are removed. The same order is
                // used after every committed move or drop in this class.
                removeEntryFrom = false;
                removeAllResAllBorder(); // remove also SelectionOfApp's!!!
                removeResAllSelection();
            }
        }
    }

    // drops a moved appointment on the time or the day area
    private void mouseReleasedInMoveMode(TimeResource timeResource, MouseEvent e) {
        helper.logEntering(getName(), "mouseReleasedInMoveMode");
        int xAbsolut = e.getX();
        int yAbsolut = e.getY();
        // When the border controller reports no movable allocation, the drop is ignored and the
        // borders stay as they are.
        if (scheduler.getResAllBorderCon().hasNoMovableResAll()) {
            helper.logInfo(getName() + "mouseReleasedInMoveMode hasNoMovableResAll");
            return;
        }
        // appointment is dropped on the day area
        if (isMouseOnDayArea(e.getY()) && scheduler.getResAllBorderCon().getResAllBorders() != null) {
            SchedulerDayPanel schedulerDayPanel = scheduler.getSchedulerDayPanel();
            schedulerDayPanel.setAppToDayResource(e.getX());
            removeEntryFrom = false;
            removeAllResAllBorder();
            schedulerDayPanel.setRemoveEntryFrom(false);
            resetResourceBackGround(schedulerProperty.resourceAtAppTimeMovement);
            schedulerDayPanel.resetResourceBackGround(e.getX());
            helper.logInfo(getName() + "mouseReleasedInMoveMode keine Day Panle");
            return;
        }
        // After a drop outside any resource, or while a resource is marked, the marked resource's
        // highlight is reset and the time scale repainted.
        if ((timeResource == null) || isResourceMarked()) {
            if (isResourceMarked()) {
                resetResourceBackGround(currentMarkedResource);
                setResourceMarked(false);
            }
            scheduler.getTimeScale().repaint();
        }
        // The drop is handled only when it is a real move: either mouseClicked is false, or the
        // release point differs from the press point.
        if ((timeResource != null) && (!isMouseClicked() || xAbsolut != xSave || yAbsolut != ySave)) {
            if (timeResource.getBackground() != timeResource.getOriginalBackColor()) {
                resetResourceBackGround(timeResource);
                setResourceMarked(false);
                scheduler.getTimeScale().repaint();
            }
            // yBorder is the border's top line, that is, the release y minus the offset at which
            // the border was grabbed.
            int yBorder = calcYForAppBorder(schedulerProperty.resourceAllocationForManipulation
                    .getResourceAllocationBorder(), yAbsolut);
            // border top line above the time area
            if (yBorder < 1) {
                // A top line above the grid is pulled to zero. For example, release y 10 with grab
                // offset 15 gives -5, so y becomes 15 and the top line becomes 0.
                yAbsolut += yBorder * -1;
            }
            // The top line must lie on an availability. Otherwise the move is dropped, and the
            // appointment is bordered again in place as the only selected one.
            if (!isAvailable(timeResource, xAbsolut, yAbsolut) && (resAllBorder != null)) {
                ResourceAllocation resAll = resAllBorder.getResourceAllocation();
                removeAllResAllBorder();
                setSinglSelected(resAll, false);
                helper.logInfo(getName() + "mouseReleasedInMoveMode not Available resAllBorder == null");
                return;
            }
            if (resAllBorder != null) {
                removeAllResAllBorder();
            }
            // The minute at the top line becomes the new start. With a time scale it is snapped to
            // the resource's scale. Without one it is the start of the special time one pixel
            // below the top line, or the snapped minute if there is none.
            Object timeObject = getTimeObjectAtY(calcYForAppBorder(schedulerProperty.resourceAllocationForManipulation
                    .getResourceAllocationBorder(), yAbsolut));
            if (timeObject != null) {
                int time = ((Integer) timeObject).intValue();
                String timeFrom = null;
                if (schedulerProperty.useTimeScal) {
                    timeFrom = helper.calculateTimeToTimeScale(time, timeResource.getTimeScale(), false);
                } else {
                    int yCur = calcYForAppBorder(schedulerProperty.resourceAllocationForManipulation
                            .getResourceAllocationBorder(), yAbsolut);
                    int xCur = e.getX();
                    try {
                        yCur++;
                        timeFrom = calculateFromTimeSpecialtime(xCur, yCur, timeResource);
                    } catch (Exception err) {
                        // A failure in the special-time lookup is only logged, and timeFrom stays
                        // null.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        err.printStackTrace(new PrintStream(stream));
                        helper.logInfo(getName() + ": mouseReleasedInMoveMode " + stream.toString());
                    }
                }
                // This is the resource the appointment belonged to before the move. Without one,
                // nothing is changed.
                Resource oldResource = getResourceForAppointmetnSelected();
                if (oldResource == null) {
                    return;
                }
                // The allocation is updated only when its start or its resource changes.
                if ((!schedulerProperty.resourceAllocationForManipulation.getTimeFrom().equals(timeFrom))
                        || (timeResource != oldResource)) {
                    // The duration is kept: end = start in minutes + duration. For example, a
                    // start of 570 and a duration of 45 give 615, which is turned back into a time
                    // string.
                    int period = schedulerProperty.resourceAllocationForManipulation.getDuration();
                    String timeTo = helper.getTimeOfMinutes(helper.getMinutesOfTime(timeFrom) + period);
                    int timInt = helper.getIntValue(timeFrom);
                    int timIntTo = helper.getIntValue(timeTo);
                    // Column, resource, both time forms and the flags are all written before the
                    // allocation is moved between resources below.
                    schedulerProperty.resourceAllocationForManipulation.setColID(getColumnID(xAbsolut));
                    schedulerProperty.resourceAllocationForManipulation.setResID(timeResource.getResID());
                    schedulerProperty.resourceAllocationForManipulation.setTimeFrom(timeFrom);
                    schedulerProperty.resourceAllocationForManipulation.setTimeFromInt(timInt);
                    schedulerProperty.resourceAllocationForManipulation.setTimeToInt(timIntTo);
                    schedulerProperty.resourceAllocationForManipulation.setTimeTo(timeTo);
                    schedulerProperty.resourceAllocationForManipulation.setReallyOrVirtualAdded(false);
                    schedulerProperty.resourceAllocationForManipulation.setVisible(false);
                    schedulerProperty.resourceAllocationForManipulation.setDayBased(false);
                    // When the resource changes, the allocation is moved in both the resource
                    // objects and the scheduler. Then both resources reload their time-based
                    // allocation lists and lay them out again.
                    if (timeResource != oldResource) {
                        oldResource.removeResourceAllocation(schedulerProperty.resourceAllocationForManipulation);
                        scheduler.removeResourceAllocation(oldResource,
                                schedulerProperty.resourceAllocationForManipulation);
                        scheduler.addResourceAllocation(timeResource,
                                schedulerProperty.resourceAllocationForManipulation);
                        oldResource.setResourceAllocations(scheduler.getResAllCon()
                                .getTimeBasedResourceAllocation(oldResource.getResID(), oldResource.getColID()));
                        scheduler.getCorrespondingResourceAllocations(oldResource.getResourceAllocations());
                        oldResource.setResourceAllocations();
                        timeResource.setResourceAllocations(scheduler.getResAllCon()
                                .getTimeBasedResourceAllocation(timeResource.getResID(), timeResource.getColID()));
                        scheduler.getCorrespondingResourceAllocations(timeResource.getResourceAllocations());
                        timeResource.setResourceAllocations();
                    } else {
                        // Same resource: only the layout of its allocations is recomputed.
                        scheduler.getCorrespondingResourceAllocations(timeResource.getResourceAllocations());
                        timeResource.setResourceAllocations();
                    }
                    // x is passed as -1 here, while y is the border's top line.
                    fireTimeChangeEvent(timeResource, e, -1, calcYForAppBorder(resAllBorder, yAbsolut));
                }
            }
            // With Ctrl held, the borders stay after the drop. The selection is removed either
            // way.
            if ((resAllBorder != null) && !isCtrlPressed()) {
                removeEntryFrom = false;
                removeAllResAllBorder();
            }
            removeResAllSelection();
            helper.logExiting(getName(), "mouseReleasedInMoveMode");
            return;
        }
        // Reached on a click without movement, or when the drop is outside any resource. The click
        // flag is reset for the next press.
        setMouseClicked(false);
        helper.logInfo(getName() + "mouseReleasedInMoveMode Resource == null or ");
    }

    public void removeResAllBorderForResAll(ResourceAllocation resourceAllocation) {
        // Undoes one border: the flags on its allocation, the child component, its controller
        // entry and its focused key entry. The current border reference is cleared even if it
        // pointed to another allocation's border.
        ResourceAllocationBorder border = resourceAllocation.getResourceAllocationBorder();
        border.getResourceAllocation().setHasBorder(false);
        border.getResourceAllocation().setSelected(false);
        remove(border);
        scheduler.getResAllBorderCon().removeAppBorder(border);
        removeEntryFromFocusedResAllIDs(border.getResourceAllocation().getKey());
        // invalidate and repaint follow because a child component was removed from this panel.
        invalidate();
        repaint();
        resAllBorder = null;
    }

    private void mouseMovedOnAvailability(Availability availabity, MouseEvent e, TimeResource timeResource) {
        int y = e.getY();
        // The pointer's minute is snapped to the resource's scale and shown only when it falls on
        // the availability's own scale step. With a step of 15, minute 30 is shown and saved,
        // while 35 shows the saved 30 again.
        int mI = getTimeAtYInt(y);
        int time = helper.calculateTimeToTimeScaleInt(mI, timeResource.getTimeScale());
        // Only the timeScale of the availability appears after the tooltip text
        if (time % availabity.getTimeScale() == 0) {
            String mS = helper.getTimeForInfo(time);
            showFollowingToolTip(mS, true, availabity.getToolTipFontName());
            saveMinuteInt = time;
        } else if (saveMinuteInt > 0) {
            String mS = helper.getTimeForInfo(saveMinuteInt);
            showFollowingToolTip(mS, true, availabity.getToolTipFontName());
        }
    }

    private void mouseMovedOnSpezialTime(SpecialTime specialTime, MouseEvent e, TimeResource timeResource) {

        // A special time gets a tooltip only when an availability lies under it.
        Availability availability = scheduler.getAvailabilityAt(e.getX(), e.getY());
        if (availability == null) {
            // no availability belonges to this specialTime
            setToolTipText(null);
        } else {
            // determine who is the parent:
            if (schedulerProperty.useTimeScal) {
                // With a time scale, the availability's step-based tooltip is used. Without one,
                // the special time's start is shown for any point inside it and becomes the saved
                // minute.
                mouseMovedOnAvailability(availability, e, timeResource);
            } else {
                int minInt = specialTime.getMinTimeFromInt();
                showFollowingToolTip(helper.getTimeForInfo(minInt), true, specialTime
                        .getToolTipFontName());
                saveMinuteInt = minInt;
            }
        }
    }

    private void mouseMovedOnResAll(ResourceAllocation resourceAllocation, TimeResource timeResource, MouseEvent e) {

        int xAbsolut = e.getX();
        int yAbsolut = e.getY();
        // yRel is the pointer's offset from the appointment's top pixel.
        int yRel = yAbsolut - resourceAllocation.getTimeFromPix();

        // The resize zone runs from 7 pixels above to 1 pixel below the bottom edge. For example,
        // height 40 at top 200 gives y 233 to 241. Only available, movable appointments get this
        // zone.
        if ((resourceAllocation.isAvailable()) && (resourceAllocation.isMovable()) && (yRel >= resourceAllocation
                .getBounds().height - 7)
                && (yRel <= resourceAllocation.getBounds().height + 1)) {
            setCursor(cursorSResize);
            resizeMode = true;
        } else {
            setCursor(cursorDefault);
            if (schedulerProperty.showDayBasedApp) {
                scheduler.getSchedulerDayPanel().setCursor(cursorDefault);
            }
            resizeMode = false;
        }

        // check time
        int timeAt = getTimeAtYInt(yAbsolut);
        int time = helper.calculateTimeToTimeScaleInt(timeAt, timeResource.getTimeScale());
        int timeFrom = 0;
        int timeTo = 0;
        // Without a time scale, the window spans the special time under the pointer, or runs from
        // the snapped pointer minute to the available end. With a time scale, it runs from the
        // snapped minute to the available end.
        if (!schedulerProperty.useTimeScal) {
            SpecialTime specialTime = scheduler.getSpecialTimeAt(xAbsolut, yAbsolut);
            if (specialTime != null) {
                timeFrom = specialTime.getMinTimeFromInt();
                timeTo = specialTime.getMinTimeToInt();
            } else {
                timeFrom = helper.calculateTimeToTimeScaleInt(getTimeAtYInt(yAbsolut),
                        timeResource.getTimeScale());
                timeTo = resourceAllocation.getAvailableTimeTo();
            }
        } else {
            timeFrom = time;
            timeTo = resourceAllocation.getAvailableTimeTo();
        }

        // A tolerance of one minute applies at both ends of the window, and the appointment must
        // be available.
        if ((timeAt >= timeFrom - 1) && (timeAt <= timeTo + 1) && (resourceAllocation.isAvailable())) {
            // Only timeScale of the timeResource appears after the tooltip text
            if (!schedulerProperty.useTimeScal) {
                // Without a time scale the window's start is shown. With one, the step rule of the
                // availability tooltip applies, using the appointment's own scale.
                String mS = helper.getTimeForInfo(timeFrom);
                showFollowingToolTipForResAll(mS, resourceAllocation);
                saveMinuteInt = time;

            } else {
                if (time % resourceAllocation.getTimeScale() == 0) {
                    String mS = helper.getTimeForInfo(time);
                    showFollowingToolTipForResAll(mS, resourceAllocation);
                    saveMinuteInt = time;
                } else if (saveMinuteInt > 0) {
                    String mS = helper.getTimeForInfo(saveMinuteInt);
                    showFollowingToolTipForResAll(mS, resourceAllocation);
                }
            }
        } else {
            // Outside the window, or for an unavailable appointment, the tooltip is shown with no
            // time text, and the step rule still decides when the saved minute updates.
            if (time % resourceAllocation.getTimeScale() == 0) {
                showFollowingToolTipForResAll(null, resourceAllocation);
                saveMinuteInt = time;
            } else if (saveMinuteInt > 0) {
                showFollowingToolTipForResAll(null, resourceAllocation);
            }
        }
    }

    private void mouseMovedOnMarks(SpecialTime markSpecialTime, TimeResource timeResource, MouseEvent e) {
        // check if the cursor is on the oldSelection to show it for resizing
        int yVar = markSpecialTime.getTimeFromPix();
        int yRel = e.getY() - yVar;

        if ((markSpecialTime.isDisplayable()) && (yRel >= markSpecialTime.getBounds().height - 1)
                && (yRel <= markSpecialTime.getBounds().height + 1)) {
            setCursor(cursorSResize);
            resizeMode = true;

        } else {
            setCursor(cursorDefault);
            if (schedulerProperty.showDayBasedApp) {
                scheduler.getSchedulerDayPanel().setCursor(cursorDefault);
            }
            resizeMode = false;
        }
        // check time
        if (markSpecialTime.isDisplayable()) {
            int y = e.getY();
            int mI = getTimeAtYInt(y);
            int time = helper.calculateTimeToTimeScaleInt(mI, timeResource.getTimeScale());
            // Only timeScale of the timeResource shows after the tooltip text
            if (time % markSpecialTime.getTimeScale() == 0) {
                String mS = helper.getTimeForInfo(time);
                showFollowingToolTipForSpecialTime(mS, markSpecialTime);
                saveMinuteInt = time;
            } else if (saveMinuteInt > 0) {
                String mS = helper.getTimeForInfo(saveMinuteInt);
                showFollowingToolTipForSpecialTime(mS, markSpecialTime);
            }
        }
    }

    private void mouseClickedRightOnSpecialTimeForMark(SpecialTime specialTime, MouseEvent e) {
        // Only one of the two keys stays set: the special-time key is cleared and the mark key
        // takes the mark's key.
        schedulerProperty.selectedSpecialTimeKey = null;
        schedulerProperty.selectedMarkKey = specialTime.getKey();
        // The new menu opens through mouseClickedRight. The old one builds a popup from the mark's
        // menu ID and remembers the mark as the current time object.
        if (schedulerProperty.newMenu) {
            mouseClickedRight(e);
        } else {
            createPopupMenu(specialTime.getMenuID(), null, null, e);
            currentTimeBaseObject = specialTime;
        }
    }

    protected void setResourceAllocationBorder(ResourceAllocation resourceAllocation, Resource resource,
                                               boolean displayInfo, int x, int y) {
        // The allocation's x is relative to its resource, so the resource's x is added to place
        // the border in panel coordinates. y, width and height are used unchanged.
        int resourceX = resource.getBounds().x;

        resAllBorder = new ResourceAllocationBorder(schedulerProperty, resourceAllocation);
        resAllBorder.setBounds(resourceAllocation.getBounds().x + resourceX, resourceAllocation.getBounds().y,
                resourceAllocation.getBounds().width, resourceAllocation.getBounds().height);

        add(resAllBorder);
        // xOld and yOld hold the given point, and the controller keeps a copy. moveAppointment
        // measures multi-appointment drags from these values.
        this.xOld = x;
        this.yOld = y;
        scheduler.getResAllBorderCon().setOldXOldyFromTime(xOld, yOld);
        scheduler.getResAllBorderCon()
                .addResAllBorderFromTime(resAllBorder, resAllBorder.getBounds());
        addEntryToFocusedResAllIDs(resourceAllocation);
        resourceAllocation.setSelected(true);
        resourceAllocation.setHasBorder(true);
        resourceAllocation.setResourceAllocationBorder(resAllBorder);
        // setRelativ receives the same point. getXRelativ and getYRelativ are later subtracted
        // from pointer positions to find the border's top-left.
        resAllBorder.setRelativ(xOld, yOld);
        repaint();
        // The header time is shown only when displayInfo is true.
        if (displayInfo) {
            setTimeAppointmentInfo(resourceAllocation.getBounds().x + resourceX,
                    resourceAllocation.getBounds().y);
        }
    }

    /**
     * Returns the resource that lies at the x coordinate in the column of this point.
     *
     * @param x x
     * @return the reference to the resource at x, or reference to null
     */
    protected TimeResource getResource(int x) {
        // The column ID is derived from x, and the search covers only that column's resources.
        return getResource(x, getColumnID(x));
    }

    /**
     * check in which <code>TimeResource</code> of the column this <b>absolut</b>
     * <code>x-coordinate</code> is.
     *
     * @param x
     * @param colID
     */
    private TimeResource getResource(int x, String colID) {
        // Returns null when there is no resource container, when it is empty, or when the column
        // has no resources.
        if ((scheduler.getResCon() == null) || (scheduler.getResCon().isEmpty())) {
            return null;
        }
        ArrayList allTimeResources = scheduler.getResCon().getAllResource(colID);
        if ((allTimeResources == null) || (allTimeResources.isEmpty())) {
            return null;
        }
        int arraySize = allTimeResources.size();
        TimeResource resource = null;
        // find the resource and return resource
        for (int i = 0; i < arraySize; i++) {
            resource = (TimeResource) allTimeResources.get(i);
            // Bounds are inclusive at both ends, so on a shared edge the earlier resource in the
            // list wins. With resources at 100 (width 80) and at 180, x 180 matches the first one.
            if (x >= resource.getBounds().x
                    && x <= (resource.getBounds().x + resource.getBounds().width)) {
                return resource;
            }
        }
        return null;
    }

    private TimeObject getTimeBaseObjectFromMarkSlot(MouseEvent e, TreeMap hTable, TimeResource timeResource, MarkSlot markSlot) {
        // Looks up the list for the slot's resource ID in hTable and returns the first object
        // whose box contains the pointer.
        if (markSlot == null) {
            return null;
        }
        int xAbsolut = e.getX();
        int yAbsolut = e.getY();
        // The objects' x bounds are relative to the resource, so the resource's x is added. Their
        // y bounds are compared directly with the pointer y.
        int xResStart = timeResource.getBounds().x;
        if ((hTable == null) || (hTable.isEmpty())) {
            return null;
        }
        // hTable is a raw TreeMap, so its value is cast to a list of time objects without a type
        // check.
        ArrayList<TimeObject> allTimeBaseObjects = (ArrayList) hTable.get(markSlot.getResID());
        if ((allTimeBaseObjects == null) || (allTimeBaseObjects.isEmpty())) {
            return null;
        }
        int arraySize = allTimeBaseObjects.size();
        TimeObject timeObject = null;
        // find the object at the point, otherwise return null
        for (int i = 0; i < arraySize; i++) {
            timeObject = allTimeBaseObjects.get(i);
            int bX = timeObject.getBounds().x + xResStart;
            int bY = timeObject.getBounds().y;

            // Both edges are inclusive, as in getResource.
            if ((yAbsolut >= bY) && (yAbsolut <= bY + timeObject.getBounds().height)) {
                if ((xAbsolut >= bX) && (xAbsolut <= bX + timeObject.getBounds().width)) {
                    return timeObject;
                }
            }
        }
        return null;
    }

    /**
     * This method checks for an availability on the screen at the given position
     * of the border top line.
     *
     * @param resource the resource
     * @param xAbsolut x absolut
     * @param yAbsolut y absolut
     */
    private boolean isAvailable(TimeResource resource, int xAbsolut, int yAbsolut) {
        // Without an appointment under manipulation, nothing counts as available.
        if (schedulerProperty.resourceAllocationForManipulation == null) {
            return false;
        }
        // y is also absolute!!!
        int yActuel = calcYForAppBorder(resAllBorder, yAbsolut);
        Availability availability = scheduler.getAvailabilityAt(xAbsolut, yActuel);
        if (availability == null) {
            return false;
        }
        return true;
    }

    /**
     * This method checks for an availability on the screen at the given position.
     *
     * @param resourceAllocation , timeResource, xAbsolut, yAbsolut
     */
    protected boolean isAvailable2(ResourceAllocation resourceAllocation, TimeResource resource, int xAbsolut, int yAbsolut) {
        // Same availability test at the raw point, with no border offset, and false when no
        // allocation is given.
        if (resourceAllocation == null) {
            return false;
        }
        Availability availability = scheduler.getAvailabilityAt(xAbsolut, yAbsolut);
        if (availability == null) {
            return false;
        }
        return true;
    }

    private int getTimeAtYInt(int y) {
        // Negative y is clamped to 0. A pixel with no entry in pixelToMinute, such as one past the
        // last mapped pixel, gives 1440 (24 × 60 minutes).
        int yInt = y;
        if (y < 0) {
            yInt = 0;
        }
        Object timeObject = schedulerProperty.pixelToMinute.get(new Integer(yInt));
        if (timeObject == null) {
            // bottom of the working area
            timeObject = new Integer(1440);
        }

        if (timeObject != null) {
            return ((Integer) timeObject).intValue();
        }
        return 0;
    }

    private Object getTimeObjectAtY(int y) {
        // Same lookup as getTimeAtYInt, but the result is boxed. Because of the 1440 fallback, it
        // never returns null.
        Object object = null;
        int yInt = y;
        if (y < 0) {
            yInt = 0;
        }
        object = schedulerProperty.pixelToMinute.get(new Integer(yInt));
        if (object == null) {
            // bottom of the working area
            object = new Integer(1440);
        }
        return object;
    }

    // Function of the mouseDragged-action
    private void resizeAppointment(TimeResource timeResource, MouseEvent e) {
        int yAbsolut = e.getY();
        // Acts only while the pointer is below the border's top, so the border cannot be dragged
        // above its start.
        if ((resAllBorder != null) && (yAbsolut > resAllBorder.getBounds().y)) {
            resAllBorder.setVisible(true);
            // minuteAt is the unclamped minute under the pointer. It is used only to pick the
            // closed colour once it passes availableTimeTo.
            Object object = schedulerProperty.pixelToMinute.get(new Integer(e.getY()));
            if (object != null) {
                int minuteAt = ((Integer) object).intValue();
                int startTime = resAllBorder.getResourceAllocation().getMinTimeFromInt();
                int aktTime = getTimeAtYInt(yAbsolut);

                // minAllowed time is already reached
                if (startTime > aktTime) {
                    // The end shown in the header cannot be earlier than the start. For example,
                    // start 600 with the pointer at minute 590 shows 600.
                    aktTime = startTime;
                }

                // The header end is snapped with the flag true, while the stored end in
                // mouseReleasedInResizeMode is snapped with false.
                String info = helper.calculateTimeToTimeScale(aktTime, timeResource.getTimeScale(), true);
                scheduler.getHeaderScheduler().setAppointmentInfo(
                        helper.getTimeForInfo(schedulerProperty.resourceAllocationForManipulation.getTimeFrom()),
                        info,
                        (minuteAt > schedulerProperty.resourceAllocationForManipulation.getAvailableTimeTo() ? schedulerProperty.colorBackgrClose
                                : schedulerProperty.resourceAllocationForManipulation.getBackground()));
                scheduler.getHeaderScheduler().showAppointmentInfo(true);
            }
            if (resAllBorder != null) {
                // The new height puts the bottom edge on the pointer: h + (y - (top + h)) = y -
                // top. For example, top 200, height 40 and y 260 give 60.
                resAllBorder.setBounds(resAllBorder.getBounds().x, resAllBorder
                        .getBounds().y, resAllBorder.getBounds().width, resAllBorder
                        .getBounds().height
                        + (yAbsolut - (resAllBorder.getBounds().y + resAllBorder
                        .getBounds().height)));
            }
            repaint();
        }
    }

    private void resizeTimeArea(int xAbsolut, int yAbsolut, TimeResource time, boolean moveMode) {
        // resizeAreaMode tells mouseReleased that the area gesture was a resize, not a move.
        resizeAreaMode = true;
        // xA and yA are where the area was first created. The area always keeps this point as one
        // of its edges.
        int xA = sArea.xAtConstruction;
        int yA = sArea.yAtConstruction;
        int xStart = 0;
        int yStart = 0;
        int height = 0;
        int timeMitte = 0;
        int timeLetzte = 0;
        // xStart is the smaller of the pointer x and the creation x.
        if (xAbsolut < xA) {
            xStart = xAbsolut;
        } else {
            xStart = xA;
        }

        // Right after creation (moveMode true), the area is two pixels high at the creation point,
        // and both header times are the creation minute.
        if (moveMode) { // sliding
            yStart = yA;
            height = 2;
            timeMitte = sArea.timeConstrution;
            timeLetzte = timeMitte;
        } else {
            SpecialTime specialTime = null;
            // Without a time scale, the area snaps to the special time under the pointer: upward
            // to its top, downward to its bottom edge minus one pixel.
            if (!schedulerProperty.useTimeScal) {
                specialTime = (SpecialTime) getTimeBaseObject(xAbsolut, yAbsolut, scheduler.getSpTCon()
                        .getAllSpecialTimes(time.getResID(), time.getColID()), time);
                if (specialTime != null) {
                    yStart = specialTime.getY();
                    if (yAbsolut < yA) {
                        height = (yA - yStart);
                        timeMitte = sArea.timeConstrution;
                        timeLetzte = specialTime.getMinTimeFromInt();
                    } else {
                        // For example, a special time at y 400 with height 60 and creation y 300
                        // give (400 + 60 - 1) - 300 = 159.
                        height = (specialTime.getY() + specialTime.getHeight() - 1) - yA;
                        yStart = yA;
                        timeMitte = specialTime.getMinTimeToInt();
                        timeLetzte = sArea.timeConstrution;
                    }
                }
            }
            // With a time scale, or when no special time is under the pointer, the pointer minute
            // is snapped: upward with calculateTimeToTimeScaleInt, downward with
            // calculateTimeToToTimeScaleInt. The snapped minute is then mapped back to a pixel for
            // the moving edge.
            if ((schedulerProperty.useTimeScal) || (specialTime == null)) {
                if (yAbsolut < yA) {
                    // A pointer at or above y 0 is moved to 1 before the lookup.
                    if (yAbsolut <= 0) {
                        yAbsolut = 1;
                    }
                    int timeAt = getTimeAtYInt(yAbsolut);
                    timeAt = helper.calculateTimeToTimeScaleInt(timeAt, time.getTimeScale());
                    int yScal = schedulerProperty.minuteToPixel.get(new Integer(timeAt)).intValue();
                    yStart = yScal;
                    // Upward drag: height = yA - yStart. For example, creation at 300 and a
                    // snapped top of 240 give 60.
                    height = yA - yStart;
                    timeMitte = sArea.timeConstrution;
                    timeLetzte = timeAt;
                } else {
                    int timeAt = getTimeAtYInt(yAbsolut);
                    timeAt = helper.calculateTimeToToTimeScaleInt(timeAt, time.getTimeScale());
                    int yScal = schedulerProperty.minuteToPixel.get(new Integer(timeAt)).intValue();
                    yStart = yA;
                    // Downward drag: the top stays at yA, and the height reaches the snapped
                    // pixel.
                    height = yScal - yStart;
                    timeMitte = timeAt;
                    timeLetzte = sArea.timeConstrution;
                }
            }
        }

        setBoundsImmediatelyForTimeArea(xStart, yStart, height, time);

        // Scrolls so the pointer stays visible while it is within the panel's height.
        if (getHeight() > yAbsolut) {
            scrollRectToVisible(new Rectangle(new Point(xAbsolut, yAbsolut)));
        }

        if (time != null) {
            String timeFrom = "";
            String timeTo = "";

            // timeLetzte is always the earlier minute and timeMitte the later one, so the header
            // reads from start to end in either drag direction.
            timeFrom = helper.getTimeForInfo(timeLetzte);
            timeTo = helper.getTimeForInfo(timeMitte);
            scheduler.getHeaderScheduler().setAppointmentInfo(timeFrom, timeTo,
                    schedulerProperty.colorOfResourceAtAppmntMovement);
            scheduler.getHeaderScheduler().showAppointmentInfo(true);
        } else {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
        }
    }

    private void setBoundsImmediatelyForTimeArea(int x, int y, int height, TimeResource time) {
        // The resource at the creation x fixes one side of the area, and the resource passed in
        // fixes the other.
        int xA = sArea.getXAtConstruction();
        TimeResource resourceA = getResourceAt(xA, 0);

        if ((resourceA == null) || (time == null)) {
            return;
        }

        // Within one resource, the area takes that resource's full width.
        if (resourceA == time) {
            sArea.setBounds(resourceA.getX(), y, resourceA.getBounds().width,
                    height);
        } else {
            // in case x is left of xA the resources are swapped
            if (xA > x) {
                TimeResource resourceXAbsolut = resourceA;
                resourceA = time;
                time = resourceXAbsolut;
            }
            sArea.setBounds(resourceA.getBounds().x, y, time.getBounds().x
                    + time.getBounds().width - resourceA.getBounds().x, height);
        }
    }

    /**
     * Sets the bounds for the <code>topArea</code> instancly <b>without</b>
     * regard a <code>timeResource</code>. It's a support method - don't use it
     * as you maybe want to use <code>setBoundsImmediatelyForTimeArea(int x,
     * int y, int height,TimeResource timeResourc)</code>. The method sets the
     * x and width coordinate of the <code>topArea</code> to span from the
     * resource at construction to the <code>timeResource</code> at <code>x</code>.
     *
     * @param x
     */
    private void setBoundsImmediatelyForTimeArea(int x) {
        int xA = sArea.getXAtConstruction();
        TimeResource resourceA = getResourceAt(xA, 0);
        TimeResource resourceXAbsolut = getResourceAt(x, 0);

        if ((resourceA == null) || (resourceXAbsolut == null)) {
            return;
        }

        // One resource: the area keeps it as its resource. Each call adds one pixel to the height,
        // as does the branch below.
        if (resourceA == resourceXAbsolut) {
            sArea.setResource(resourceA);
            sArea.setBounds(resourceA.getBounds().x, sArea.getBounds().y,
                    resourceA.getBounds().width, sArea.getBounds().height + 1);
        } else {
            // in case the resource of xA lies right of the resource of x
            if (resourceA.getBounds().x > resourceXAbsolut.getBounds().x) {
                TimeResource resource;
                resource = resourceA;
                resourceA = resourceXAbsolut;
                resourceXAbsolut = resource;
            }
            // Across several resources, the area's resource is cleared. mouseDragged moves an area
            // only when it has a resource, so an area spanning columns is not moved by dragging.
            sArea.setResource(null);
            sArea.setBounds(resourceA.getBounds().x, sArea.getBounds().y,
                    resourceXAbsolut.getBounds().x + resourceXAbsolut.getBounds().width - resourceA.getBounds().x,
                    sArea.getBounds().height + 1);
        }
    }


    private void moveTimeArea(MouseEvent e, TimeResource timeResource) {

        // Outside any resource, the header time is hidden and the area stays where it is.
        if (timeResource == null) {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
            return;
        }

        setCursor(cursorMove);
        if (schedulerProperty.showDayBasedApp) {
            scheduler.getSchedulerDayPanel().setCursor(cursorMove);
        }

        int xAbsolut = e.getX();
        int yAbsolut = e.getY();
        int yTop = yAbsolut;
        int yStart = sArea.getBounds().y;
        int yStop = yStart + sArea.getBounds().height;

        // in case the area would reach below the last day minute mark
        boolean yCorrect = false;

        // Moving down with the bottom past currentHeightOfTimeScale pins the area. For example,
        // top 1000, height 80 and scale height 1060 give yTop = 1000 + (1060 - 1080 + 1) = 981.
        if ((yStop > (int) schedulerProperty.currentHeightOfTimeScale) && (yAbsolut > yStart)) {
            yTop = yStart + ((int) schedulerProperty.currentHeightOfTimeScale - yStop + 1);
            yCorrect = true;
        }

        // The Border will be moved out of the screen
        if (!isMouseOnDayArea(e.getY()) && !yCorrect) {
            // The grid auto-scrolls only when the pointer is in the grid and the area is not
            // pinned.
            JViewport viewport = scheduler.getJScrollPaneScheduler().getViewport();

            int yTopOld = yStart;
            int yScroll = 0;

            // yStart above the visual area
            if (yTopOld < viewport.getViewRect().y) {
                // JViewport.scrollRectToVisible reads the rectangle relative to the visible area,
                // so a negative yScroll scrolls up by that amount.
                yScroll = yTopOld - viewport.getViewRect().y;
            }
            // An area that fits in the view and reaches below it scrolls by its bottom minus the
            // view top. A taller area scrolls by the pointer instead, once the pointer passes the
            // view height.
            if (sArea.getBounds().height < viewport.getViewRect().height) {
                if (yStop > viewport.getViewRect().y + viewport.getViewRect().height) {
                    yScroll = yStop - viewport.getViewRect().y;
                }
            } else if (yAbsolut > viewport.getViewRect().height) {
                yScroll = yAbsolut - viewport.getViewRect().y;
            }

            // xOffset is automatically calculated by the Viewport
            viewport.scrollRectToVisible(new Rectangle(0, yScroll, 0, 0));
        }

        // In the grid, any day-panel preview is removed and the area is shown again.
        if (!isMouseOnDayArea(yAbsolut)) {
            if (schedulerProperty.showDayBasedApp) {
                scheduler.getSchedulerDayPanel().setVisibleAreas(false);
                scheduler.getSchedulerDayPanel().removeDayAreas();
                sArea.setVisible(true);
            }
            // Horizontally the area snaps to the resource under the pointer and takes that
            // resource's width.
            int xActuel = timeResource.getBounds().x;
            int wScreen = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;

            int y = yAbsolut;
            // Vertically the area follows the pointer minus the grab offset, or uses the pinned
            // top.
            int yActuel = (yCorrect ? yTop : (yAbsolut - sArea.getYRelativ()));

            if (yActuel < 0) {
                yActuel = 0;
            }

            if (xActuel < 1) {
                xActuel = 1;
            }
            // The area's right edge is kept within the control width minus the scroll bar. If it
            // still does not fit, the move is skipped for this event.
            if ((xActuel + sArea.getBounds().width) > wScreen) {
                xActuel = wScreen - sArea.getBounds().width;
            }

            // there is not enough place for the the border
            if ((xActuel < 0) || ((xActuel + sArea.getBounds().width) > wScreen)) {
                return;
            }

            sArea.setBounds(xActuel, yActuel, timeResource.getBounds().width, sArea.getBounds().height);
            // moveAreaMode tells mouseReleased to commit the move through
            // mouseReleasedOnTimeAreaAtMoving.
            moveAreaMode = true;
            int time = 0;
            Object timeObject = getTimeObjectAtY(yActuel);
            if (timeObject != null) {
                time = ((Integer) timeObject).intValue();
            }

            // The header shows the snapped start and the start plus the area's stored duration.
            time = helper.calculateTimeToTimeScaleInt(time, timeResource.getTimeScale());
            if (sArea.getSelArea() != null) {
                int till = time + sArea.getSelArea().getDuration();
                if (time >= 0) {
                    String timeFrom = helper.getTimeForInfo(time);
                    String timeTo = helper.getTimeForInfo(till);
                    scheduler.getHeaderScheduler().setAppointmentInfo(timeFrom, timeTo,
                            schedulerProperty.colorOfResourceAtAppmntMovement);
                    scheduler.getHeaderScheduler().showAppointmentInfo(true);
                }
            }
        }
        // mouse is on the day area
        else if (schedulerProperty.showDayBasedApp) {
            // Over the day area, the area is hidden and the day panel draws the preview at x.
            sArea.setVisible(false);

            scheduler.getSchedulerDayPanel().moveTimeAreaInDayArea(xAbsolut);

            moveAreaMode = true;
        }
    }

    /**
     * Moves the selected appointment from the one timeResource to another
     *
     * @param time
     * @param e
     */
    private void moveAppointment(TimeResource time, MouseEvent e) {
        helper.logEntering(getName(), "moveAppointment " + time + " " + resAllBorder + " " + isCtrlPressed());
        // Nothing moves without a resource or a border, or while Ctrl is held.
        if ((time == null) || (resAllBorder == null) || (isCtrlPressed())) {
            helper.logExiting(getName(), "moveAppointment1");
            return;
        }

        SchedulerDayPanel schedulerDayPanel = scheduler.getSchedulerDayPanel();

        // a check if a move is possible
        ResourceAllocationBorderController resAllBorderCon = scheduler.getResAllBorderCon();
        // The cursor shows whether the bordered appointments can move at all. With no movable one,
        // the drag stops here.
        if (resAllBorderCon.hasNoMovableResAll()) {
            setCursor(cursorNot);
            if (schedulerProperty.showDayBasedApp) {
                schedulerDayPanel.setCursor(cursorNot);
            }
            helper.logExiting(getName(), "moveAppointment2");
            return;
        } else {
            setCursor(cursorMove);
            if (schedulerProperty.showDayBasedApp) {
                schedulerDayPanel.setCursor(cursorMove);
            }
        }
        int xAbsolut = e.getX();
        int yAbsolut = e.getY();
        int yStart = resAllBorder.getBounds().y;
        int yMaximal = yStart + resAllBorder.getBounds().height;

        // xActuel and yActuel are the border's new top-left: the pointer minus the grab offset.
        int xActuel = xAbsolut - resAllBorder.getXRelativ();
        int wScreen = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;
        int yActuel = yAbsolut - resAllBorder.getYRelativ();

        // The Border will be moved out of the screen
        if (!isMouseOnDayArea(e.getY())) {
            JViewport viewport = scheduler.getJScrollPaneScheduler().getViewport();

            int yTopOld = yStart;
            int yScroll = 0;

            // yStart above the visual area
            if (yTopOld < viewport.getViewRect().y) {
                yScroll = yTopOld - viewport.getViewRect().y;
            }
            // yStart present in visual area of the day
            else {
                if (resAllBorder.getBounds().height < viewport.getViewRect().height) {
                    if (yMaximal > viewport.getViewRect().y + viewport.getViewRect().height) {
                        // Downward auto-scroll goes ten pixels past the bottom, unlike
                        // moveTimeArea.
                        yScroll = yMaximal - viewport.getViewRect().y + 10;
                    }
                } else if (yAbsolut > viewport.getViewRect().height) {
                    yScroll = yAbsolut - viewport.getViewRect().y + 10;
                }
            }

            // xOffset is automatically calculated by the Viewport
            viewport.scrollRectToVisible(new Rectangle(0, yScroll, 0, 0));
        }

        // A negative x becomes 1, and a border past the right edge is pulled back. A border wider
        // than the screen then fails the fit test and does not move.
        if (xActuel < 0) {
            xActuel = 1;
        }
        if ((xActuel + resAllBorder.getBounds().width) > wScreen) {
            xActuel = wScreen - resAllBorder.getBounds().width;
        }

        // only if there is enough place for the border
        if ((xActuel >= 1) && ((xActuel + resAllBorder.getBounds().width) <= wScreen)) {
            if (resAllBorder != null) {
                resAllBorderCon.newBorderFromTime(e.getX(), e.getY());

                // With more than one border timer, every border shifts by the pointer's change
                // since the last event, and xOld and yOld advance. A single border is placed
                // directly at its new top-left.
                if (resAllBorderCon.getAppBorderTimers().size() > 1) {
                    // Multi App
                    changeLocalistion(xAbsolut, yAbsolut, xAbsolut - xOld, yAbsolut - yOld);
                    xOld = xAbsolut;
                    yOld = yAbsolut;
                } else {// Single App
                    resAllBorder.setBounds(xActuel, yActuel, resAllBorder.getBounds().width, resAllBorder
                            .getBounds().height);
                }
            }

            // Over the day area, the day panel highlights its resource and shows the day info, and
            // the time resource's highlight is reset. In the grid it is the other way round.
            if (isMouseOnDayArea(e.getY())) {
                // Day Area
                resAllBorderCon.setDayVisible(true);
                schedulerDayPanel.changResourceBackGround(e.getX());
                schedulerDayPanel.setDayAppointmentInfo(e.getX());
                resetResourceBackGround(time);
            } else {
                // Current mouse point is in time area
                resAllBorderCon.setTimeVisible(true);
                changeResourceBackGround(time);
                // Sent time to Text field
                setTimeAppointmentInfo(xAbsolut, yAbsolut, time);

                if (schedulerProperty.showDayBasedApp) {
                    scheduler.getSchedulerDayPanel().resetResourceBackGround();
                }
            }
        }
        helper.logExiting(getName(), "moveAppointment");
    }

    /**
     * Method of MouseListener that handles Mouse Clicked event on the TimeResources
     *
     * @param e MouseEvent action of mouse clicked
     */
    public void mouseClicked(MouseEvent e) {

        try {
            helper.logEntering(getName(), "mouseClicked");
            super.mouseClicked(e);
            int xAbsolut, yAbsolut;
            ResourceAllocation resourceAllocation;
            SpecialTime specialTime;
            Availability availability;
            // Menu modes left from an earlier click are cleared first.
            timeAreaMenuMode = false;
            moreAppMenuMode = false;
            xAbsolut = e.getX();
            yAbsolut = e.getY();

            // remove time bases areas
            if ((getAreas() != null) && (!getAreas().isEmpty())) {
                // A click outside the time areas without Shift only removes the areas and returns.
                if (!isMouseOverTimeArea(xAbsolut, yAbsolut, getAreas())
                        && isShiftPressed() == false) {
                    removeAreas(getAreas());
                    return;
                }
            }

            if (scheduler.getSchedulerDayPanel() != null) {
                scheduler.getSchedulerDayPanel().removeDayAreas();
            }
            setMouseDragged(false);
            int mouseButton = e.getButton();
            TimeResource timeResource = getResourceAt(xAbsolut, yAbsolut);

            int xCursor = xAbsolut;
            resourceAllocation = scheduler.getResAllAt(xAbsolut, yAbsolut);

            // Ctrl keeps every selection. Without Ctrl, a left or middle click outside an
            // appointment removes the borders and clears both focus controllers.
            if (isCtrlPressed()) {
                // selection is kept while ctrl is pressed
            } else if (mouseButton != 3) {
                // remove if one ResourceAllocationBorder is visible and not
                // on Appoinment
                if ((resAllBorder != null) && (resourceAllocation == null)) {
                    removeAllResAllBorder();
                }

                // by Point and Click, if a border is displayed and you click
                // outside of an appointment
                FocusedResourceAllocatonsController foResAllCon = scheduler.getFoResAllCon();
                if ((foResAllCon.isEmpty() == false)
                        && (resourceAllocation == null)) {
                    removeResAllSelection();
                    foResAllCon.clear();
                    removeAllResAllBorder();
                    scheduler.getFoResAllKCon().clear();
                }
            }

            // Left button: clicks are counted while myTimer runs, and Ctrl or Shift clicks are not
            // counted, so a count above one means a repeated click.
            if (mouseButton == MouseEvent.BUTTON1) {
                // clickCounter reset or start
                if (!myTimer.isRunning()) {
                    myTimer.start();
                }
                if (!isCtrlPressed() && !isShiftPressed()) {
                    clickCount++;
                }

                Availability availability2 = scheduler.getAvailabilityAt(xCursor, yAbsolut);
                // currCursor and ownCursor are set to the wait cursor for every left click.
                currCursor = cursorWait;
                ownCursor = true;

                // doubleClick on an availability or an appointment offer
                if (((clickCount > 1) && (availability2 != null) && (!isCtrlPressed()))
                        || ((clickCount > 1) && (scheduler.getAppointmentOfferAt(xCursor,
                        yAbsolut) != null))) {
                    // A repeated click on an availability or an offer selects a key: the offer's
                    // if there is one, else the special time's under the pointer, else the
                    // availability's.
                    AppointmentOffer appointmentOffer = scheduler.getAppointmentOfferAt(xCursor,
                            yAbsolut);

                    if (appointmentOffer != null) {
                        schedulerProperty.selectedSpecialTimeKey = appointmentOffer.getKey();

                        if (availability2 == null) {
                            // An offer with no availability under it takes its time from the offer
                            // itself through getSelTime.
                            schedulerProperty.xxTime = getSelTime(appointmentOffer, xCursor, yAbsolut, timeResource.getTimeScale());
                        }
                    } else {
                        // specialTime sets
                        SpecialTime specialTime2 = scheduler.getSpecialTimeAt(xCursor, yAbsolut);
                        if (specialTime2 != null) {
                            schedulerProperty.selectedSpecialTimeKey = specialTime2.getKey();
                        } else {
                            schedulerProperty.selectedSpecialTimeKey = availability2.getKey();
                        }
                    }
                    // Only a repeated click over an availability fires the event. xxTime is then
                    // taken from getSelTime with the special time at that point, if any.
                    if (availability2 != null) {
                        SpecialTime specialTime2 = scheduler.getSpecialTimeAt(xCursor, yAbsolut);
                        schedulerProperty.xxTime = getSelTime(specialTime2, xCursor, yAbsolut, timeResource.getTimeScale());
                        doFireEvent = true;
                    } else {
                        doFireEvent = false;
                    }
                } else {
                    // A single click on a selectable appointment without modifiers selects only
                    // that one, clears the time areas and remembers its key. clickCount is reset
                    // to 1.
                    resourceAllocation = scheduler.getResAllAt(xCursor, yAbsolut);
                    if ((resourceAllocation != null) && (resourceAllocation.isSelectable())
                            && (isCtrlPressed() == false && isShiftPressed() == false)) {
                        doFireEvent = true;
                        clickCount = 1;
                        unSelectAllResAllAndSelectTheResAll(resourceAllocation, timeResource, e);
                        removeAreas(getAreas());
                        schedulerProperty.focusedResouceAllocationKey = resourceAllocation.getKey();
                    }
                }
            } else { // mouseButton != 1
                // Any other button resets the click count, and only the right button opens a menu.
                clickCount = 0;
                // mouseRight => no fire event
                if (mouseButton == 3) {
                    // The old menu goes through mouseClicktRight. The new menu checks time areas,
                    // then appointments, special times, availabilities and finally marks.
                    if (!schedulerProperty.newMenu) {
                        mouseClicktRight(e);
                    } else {
                        clickCount = 0;
                        // remove time bases areas
                        if ((getAreas() != null) && (!getAreas().isEmpty())) {
                            if (isMouseOverTimeArea(xAbsolut, yAbsolut, getAreas())) {
                                // remove the borderS if one is selected
                                removeAppBorderMouseRight();
                                removeResAllSelectionFocus(resourceAllocation);
                                mouseClickedRight(e);
                                return;
                            }
                        }

                        resourceAllocation = scheduler.getResAllAt(xCursor, yAbsolut);

                        specialTime = scheduler.getSpecialTimeAt(xCursor, yAbsolut);
                        availability = scheduler.getAvailabilityAt(xCursor, yAbsolut);
                        if (resourceAllocation != null) {
                            // An appointment that is one of several focused ones opens the menu
                            // for several appointments.
                            if ((scheduler.getFoResAllCon() != null)
                                    && ((scheduler.getFoResAllCon().getSize()) > 1)
                                    && (isResAllFocused(resourceAllocation))) {
                                mouseClickedRight(e);
                                return;
                            } else {
                                if (specialTime != null) {
                                    schedulerProperty.selectedSpecialTimeKey = specialTime
                                            .getKey();
                                    // xxTime is the pointer minute snapped to the resource's scale
                                    // with the flag false.
                                    schedulerProperty.xxTime = helper.calculateTimeToTimeScale(getTimeAtYInt(e.getY()),
                                            timeResource.getTimeScale(), false);
                                } else if (availability != null) {
                                    schedulerProperty.xxTime = helper.calculateTimeToTimeScale(getTimeAtYInt(e
                                                    .getY()), timeResource.getTimeScale(),
                                            false);
                                    schedulerProperty.selectedSpecialTimeKey = availability
                                            .getKey();
                                }
                                removeAppBorderMouseRight();
                                removeResAllSelectionFocus(resourceAllocation);
                                mouseClickedRightOnResAll(resourceAllocation, timeResource,
                                        e);
                                return;
                            }
                        } else if ((specialTime != null) && (availability != null)) {
                            schedulerProperty.xxTime = helper.calculateTimeToTimeScale(getTimeAtYInt(e.getY()),
                                    timeResource.getTimeScale(), false);
                            // remove the borderS if one is selected
                            removeAppBorderMouseRight();
                            removeResAllSelectionFocus(resourceAllocation);
                            mouseClickedRightOnSpecialTime(specialTime, e);
                            return;
                        } else if (availability != null) {
                            schedulerProperty.xxTime = helper.calculateTimeToTimeScale(getTimeAtYInt(e.getY()),
                                    timeResource.getTimeScale(), false);
                            // remove the borderS if one is selected
                            removeAppBorderMouseRight();
                            removeResAllSelectionFocus(resourceAllocation);
                            mouseClickedRightOnAvailability(availability, e);
                        } else { // => remove the borderS if one is selected
                            removeAppBorderMouseRight();
                            removeResAllSelectionFocus(resourceAllocation);
                        }

                        // check mark is not null
                        if (timeResource.isMarkSlotSetted()) {
                            // SPECIALTIMES FOR MARK
                            MarkSlot markSlot = timeResource.getMarkSlot();
                            // Marks are tested last. A mark under the pointer opens its own menu
                            // even after an availability menu was opened, because that branch does
                            // not return.
                            SpecialTime stMarks = (SpecialTime) getTimeBaseObjectFromMarkSlot(e, schedulerProperty.specialTimesForMark, timeResource, markSlot);
                            if (stMarks != null) {
                                // remove the borderS if one is selected
                                removeResAllSelectionFocus(resourceAllocation);
                                removeAppBorderMouseRight();
                                mouseClickedRightOnSpecialTimeForMark(stMarks, e);
                                return;
                            }
                        }
                    }
                }
            }

            // Focus moves to the previous component after a click that reaches the end. Early
            // returns skip this step.
            transferFocusBackward();
        } catch (Exception err) {
            helper.logThrowing("SchedulerTimePanel", "mouseClicked", err);
            err.printStackTrace(System.err);
            System.err.println(err);
        }
    }

    /**
     * @param specialTime SpecialTime action where the cursor is
     * @param x           int x value where the cursor is in the Special Time area
     * @param y           int y value where the cursor is in the Special Time area
     * @param timeScale   int timeScale value indicating the resolution
     */
    private String getSelTime(SpecialTime specialTime, int x, int y, int timeScale) {
        // without time scale the start of the special time is taken
        if (!schedulerProperty.useTimeScal && specialTime != null) {
            // Without a time scale, a given special time yields its start.
            return specialTime.getTimeFrom();
        }
        if (specialTime == null) {
            // With no special time, the pointer minute is snapped, and getRecPoint gives the
            // rectangle of the slot for that minute.
            String selTime = helper.calculateTimeToTimeScale(getTimeAtYInt(y), timeScale, false);

            int selectedMinute = getHelper().getMinutesOfTime(selTime);
            Rectangle rectangle = getHelper().getRecPoint(selectedMinute, selectedMinute);

            // search upwards within the selected slot for a special time
            SpecialTime specialTime2 = null;
            // The scan runs upward from y to just below the slot's top. The first special time
            // found gives its end as the selected time, so a special time ending inside the slot
            // moves the selection to its end.
            for (int yCur = y; yCur > rectangle.y; yCur--) {
                specialTime2 = scheduler.getSpecialTimeAt(x, yCur);
                if (specialTime2 != null) {
                    break;
                }
            }
            if (specialTime2 != null) {
                return specialTime2.getTimeTo();
            }
            // Otherwise, if the slot's top pixel has no availability but the pointer does, the
            // availability starts inside the slot and its start is taken.
            if (scheduler.getAvailabilityAt(x, rectangle.y) == null) {
                Availability availability = scheduler.getAvailabilityAt(x, y);
                if (availability != null) {
                    return availability.getTimeFrom();
                }
            }
            return selTime;
        }
        // A special time together with a time scale gives the snapped pointer minute.
        return helper.calculateTimeToTimeScale(getTimeAtYInt(y), timeScale, false);
    }

    /**
     * Method of MouseListener that handles Right Mouse Click event on the TimeResources (old Menu)
     *
     * @param e MouseEvent action of mouse clicked
     */
    private void mouseClicktRight(MouseEvent e) {
        // A right click cancels any area move or resize in progress.
        moveAreaMode = false;
        resizeAreaMode = false;
        int xAbsolut = e.getX();
        int yAbsolut = e.getY();

        TimeResource timeResource = getResourceAt(xAbsolut, yAbsolut);
        setTargetArea();
        int xCursor = xAbsolut;
        ResourceAllocation resourceAllocation = scheduler.getResAllAt(xAbsolut, yAbsolut);

        // remove time bases areas
        if ((getAreas() != null) && (!getAreas().isEmpty())) {
            if (isMouseOverTimeArea(xAbsolut, yAbsolut, getAreas())) {
                // remove the borders if one is selected
                removeAppBorderMouseRight();
                removeResAllSelectionFocus(resourceAllocation);

                // A right click inside a time area sets timeAreaMenuMode and opens the time-area
                // menu.
                timeAreaMenuMode = true;
                createPopupMenu(schedulerProperty.functionCodeForTimeArea,
                        null, null, e);
                return;
            }
        }

        resourceAllocation = scheduler.getResAllAt(xCursor, yAbsolut);
        SpecialTime specialTime = scheduler.getSpecialTimeAt(xCursor, yAbsolut);
        Availability availability = scheduler.getAvailabilityAt(xCursor, yAbsolut);
        AppointmentOffer appOffer = scheduler.getAppointmentOfferAt(xCursor, yAbsolut);

        if (resourceAllocation != null) {
            // several AppMents are set and this is one of them
            if ((scheduler.getFoResAllCon() != null)
                    && ((scheduler.getFoResAllCon().getSize()) > 1)
                    && (isResAllFocused(resourceAllocation))) {
                // Menu for several appointments, with its own function code when a day-based
                // appointment is among the focused ones.
                moreAppMenuMode = true;
                if (scheduler.getFoResAllCon().isADayBasedAppIn()) {
                    createPopupMenu(
                            schedulerProperty.functionCodeForMoreFocusedAppointmentsTimeDay,
                            null, null, e);
                } else {
                    createPopupMenu(
                            schedulerProperty.functionCodeForMoreFocusedAppointments,
                            null, null, e);
                }
                return;
            }

            // setMenuIDs fills in the menu IDs of the special time and the availability under the
            // appointment before its menu opens.
            setMenuIDs(resourceAllocation, specialTime, availability, timeResource, yAbsolut);

            // remove if one is set
            removeResAllSelectionFocus(resourceAllocation);

            mouseClickedRightOnResAll(resourceAllocation, timeResource, e);
            return;
        } else {
            // cursor points on an AppointmentOffer
            if (appOffer != null) {
                // setting menuID ofAppMents
                setMenuIDs(appOffer, specialTime, availability, timeResource, yAbsolut);

                // remove if one is set
                removeResAllSelectionFocus(resourceAllocation);

                // Offer and availability menus fall through to the mark check. Appointment and
                // special-time menus return.
                mouseClickedRightOnAppOffer(appOffer, specialTime, e);
                // none AppMent-Class is present
            } else if ((specialTime != null) && (availability != null)) {
                setMenuIDs(specialTime, specialTime, availability, timeResource, yAbsolut);
                // remove if one is set
                removeResAllSelectionFocus(resourceAllocation);

                mouseClickedRightOnSpecialTime(specialTime, e);
                return;
            } else if (availability != null) {
                setMenuIDs(availability, null, availability, timeResource, yAbsolut);

                // remove if one is set
                removeResAllSelectionFocus(resourceAllocation);

                mouseClickedRightOnAvailability(availability, e);
            } else { // => remove if one is set
                removeAppBorderMouseRight();
                removeResAllSelectionFocus(resourceAllocation);
            }
        }

        // check mark is not null
        if (timeResource.isMarkSlotSetted()) {
            // SPECIALTIMES FOR MARK
            MarkSlot markSlot = timeResource.getMarkSlot();
            SpecialTime stMarks = (SpecialTime) getTimeBaseObjectFromMarkSlot(e, schedulerProperty.specialTimesForMark, timeResource, markSlot);
            if (stMarks != null) {
                // remove if one is set
                removeResAllSelectionFocus(resourceAllocation);

                // remove the borders if one is selected
                removeAppBorderMouseRight();
                mouseClickedRightOnSpecialTimeForMark(stMarks, e);
                return;
            }
        }
    }

    protected void setMenuIDs(TimeObject timeObject,
                              SpecialTime specialTime, Availability availability, Resource resource, int yAbsolut) {

        // setting menuID ofAppMents
        timeObject.setMenuID2(null);
        // Both extra menu IDs are cleared first, so an ID from an earlier click is not kept.
        timeObject.setMenuID3(null);

        // SPECIAL_TIME/AVAILABILITY
        if (specialTime != null) {
            // With a special time, its key and getSelTime's result are stored. Its menu ID becomes
            // menuID2 unless it is the clicked object itself, and an availability's menu ID
            // becomes menuID3.
            schedulerProperty.selectedSpecialTimeKey = specialTime.getKey();
            schedulerProperty.xxTime = getSelTime(specialTime, specialTime.getX(), yAbsolut, resource.getTimeScale());
            // the AppMent is a SpecialTime
            if (timeObject != specialTime) {
                timeObject.setMenuID2(specialTime.getMenuID());
            }
            // we have to do with AvailabilityClass
            if (availability != null) {
                timeObject.setMenuID3(availability.getMenuID());
            }
        } else if (availability != null) {
            // occupied space in the Availability
            schedulerProperty.xxTime = helper.calculateTimeToTimeScale(getTimeAtYInt(yAbsolut), resource
                    .getTimeScale(), false);
            // With only an availability, its key is stored, and its menu ID becomes menuID2 unless
            // the clicked object is the availability.
            schedulerProperty.selectedSpecialTimeKey = availability.getKey();
            // Availability
            if (timeObject != availability) {
                timeObject.setMenuID2(availability.getMenuID());
            }
        }
        // remove the borders of the selected Appointment
        removeAppBorderMouseRight();
    }

    /**
     * Method of MouseListener that handles Mouse Pressed event on the TimeResources
     *
     * @param e MouseEvent action of mouse pressed
     */
    public void mousePressed(MouseEvent e) {
        try {
            helper.logEntering(getName(), "mousePressed");
            super.mousePressed(e);
            int xAbsolut, yAbsolut;
            // A press clears the popup flag, so hover tooltips in mouseMoved work again.
            schedulerProperty.popupOn = false;
            // Modifier state is stored here and read later by the drag and release handlers.
            setCtrlPressed(e.isControlDown());
            setShiftPressed(e.isShiftDown());
            setTargetArea();

            xAbsolut = e.getX();
            yAbsolut = e.getY();

            // By time areas. If the mouse is outside the areas remove the
            // selections but save the events to be able to start the
            // menu after removing the areas.
            if ((getAreas() != null) && (!getAreas().isEmpty())
                    && (!isMouseOverTimeArea(xAbsolut, yAbsolut, getAreas()) && e.getButton() == MouseEvent.BUTTON3
                    || (!isMouseOverTimeArea(xAbsolut, yAbsolut,
                    getAreas()) && !isShiftPressed()))) {
                // Because && binds tighter than ||, the test holds when areas exist and the right
                // button is pressed outside them, or when any press is outside the areas without
                // Shift. mouseEvent keeps the press so the menu can start after the areas are
                // removed.
                mouseEvent = e;
            }
            // remove time bases areas. See also saving of the events if needed!
            if ((getAreas() != null) && (!getAreas().isEmpty())
                    && (!isMouseOverTimeArea(xAbsolut, yAbsolut, getAreas()) && e.getButton() == MouseEvent.BUTTON3
                    || (!isMouseOverTimeArea(xAbsolut, yAbsolut,
                    getAreas()) && !isShiftPressed()))) {
                // The same test then removes the areas.
                removeAreas(getAreas());
            }

            if (scheduler.getSchedulerDayPanel() != null) {
                scheduler.getSchedulerDayPanel().removeDayAreas();
            }
            setMouseDragged(false);

            // Right and middle presses stop here. mouseButton is an inherited field.
            if (mouseButton == MouseEvent.BUTTON3 || mouseButton == MouseEvent.BUTTON2) {
                return;
            }

            // mousePressedOnResAllFlag starts false. Only picking an appointment sets it, and
            // mouseDragged moves or resizes only while it is true.
            mousePressedOnResAllFlag = false;
            // if the cursor is in no Resource deposit it
            TimeResource timeResource = getResourceAt(xAbsolut, yAbsolut);
            if (timeResource == null) {
                return;
            }
            // xRel is the press x relative to the resource, passed with the absolute y to
            // getResourceAllocationAt.
            int xRel = xAbsolut - timeResource.getX();

            if (isMouseOverTimeArea(xAbsolut, yAbsolut, getAreas())) {
                if ((timeResource != null) && (sArea != null)) {
                    setInMulitAppMode(false);
                    mousePressedOnTimeArea(timeResource, sArea, e);
                }
                return;
            }

            // Shift: construct or resize a time area
            else if (isShiftPressed()) {
                if (timeResource == null) {
                    return;
                }

                // remove the borders if one is selected
                if (resAllBorder != null) {
                    // Shift: borders and focused appointments are cleared before a time area is
                    // started or extended.
                    removeAllResAllBorder();
                }
                clearFocusedResAlls();

                int intFrom = 0;
                boolean resAllPr = false;

                // The start minute is the special time's start without a time scale, otherwise the
                // snapped pointer minute.
                if (!schedulerProperty.useTimeScal) {
                    SpecialTime specialTime = scheduler.getSpecialTimeAt(xAbsolut, yAbsolut);
                    if (specialTime != null) {
                        intFrom = specialTime.getMinTimeFromInt();
                        resAllPr = true;
                    }
                }
                if (!resAllPr) {
                    Object object = getTimeObjectAtY(yAbsolut);
                    if (object != null) {
                        intFrom = helper.calculateTimeToTimeScaleInt(((Integer) object).intValue(),
                                timeResource.getTimeScale());
                    }
                }

                // Area not avaliable
                if (sArea == null) {
                    // With no area yet, one is created two pixels high at the pixel of the start
                    // minute, rounded as in mouseReleasedOnTimeAreaAtMoving, and registered among
                    // the areas.
                    if (schedulerProperty.showDayBasedApp) {
                        scheduler.getSchedulerDayPanel().removeDayAreas();
                    }
                    float fY = 0;
                    SpecialTime specialTime = null;
                    if (!schedulerProperty.useTimeScal) {
                        specialTime = scheduler.getSpecialTimeAt(xAbsolut, yAbsolut);
                        if (specialTime != null) {
                            fY = specialTime.getY();
                        }
                    }
                    if (schedulerProperty.useTimeScal || (specialTime == null)) {
                        fY = schedulerProperty.minuteToPixel
                                .get(new Integer(intFrom))
                                .floatValue();
                    }

                    int afterComma = (int) ((fY - (int) fY) * 100);
                    if (afterComma > 50) {
                        fY = ((int) fY + 1);
                    } else {
                        fY = (int) fY;
                    }

                    int xT = timeResource.getX();
                    int wT = timeResource.getWidth();
                    sArea = new TopArea(xT, (int) fY, wT, schedulerProperty, 1);

                    sArea.setBounds(xT, (int) fY, wT, 2);

                    // timeConstrution keeps the start minute, and resizeTimeArea reads it as the
                    // fixed end of the area.
                    sArea.timeConstrution = intFrom;
                    add(sArea);
                    addAraeas(sArea);
                    // area is true only for this first call, so resizeTimeArea keeps the two-pixel
                    // form. It is reset right after.
                    area = true;
                }
                resizeTimeArea(xAbsolut, yAbsolut, timeResource, area);
                area = false;
                return;
            }

            // Handling for TimeResource and BlockingTime
            ResourceAllocation resourceAllocation = timeResource.getResourceAllocationAt(xRel,
                    yAbsolut);

            // For a selectable appointment, borders are removed when Ctrl is up and either multi
            // mode is off or this appointment has no border.
            if ((resourceAllocation != null) && (resourceAllocation.isSelectable())) {
                if ((scheduler.getResAllBorderCon().getResAllBorders() != null)
                        && (!scheduler.getResAllBorderCon().getResAllBorders().isEmpty())
                        && (scheduler.getResAllBorderCon().getSize() > 0)) {
                    // Delete areas of Appointments, if currentPosition is not
                    // contanied in the area selected
                    if ((((!isCtrlPressed() && !isInMulitAppMode()) || (!resourceAllocation
                            .getHasBorder() && isCtrlPressed() == false)))) {
                        removeAllResAllBorder();
                    }
                }

                helper.logInfo("getClockCount = " + e.getClickCount());
                // Single press: the focus of other appointments is dropped unless Ctrl is held or
                // this one is already focused.
                if (e.getClickCount() == 1) { // Solo Click
                    FocusedResourceAllocatonsController foResAllCon = scheduler.getFoResAllCon();

                    // Only if focus is not an Appointment and if one
                    // Appointment is focused
                    if (!isResAllFocused(resourceAllocation) && !isCtrlPressed()
                            && !foResAllCon.isEmpty()) {
                        int size = foResAllCon.getSize();
                        for (int i = 0; i < size; i++) {
                            foResAllCon.get(i).setSelected(false);
                        }
                        // remove the selected borders (user-friendly)
                        foResAllCon.clear();
                    }
                    // The keyed focus is cleared only when no appointment is focused and neither
                    // Ctrl nor multi mode is on.
                    if (foResAllCon.isEmpty() && !isCtrlPressed() && !isInMulitAppMode()) {
                        scheduler.getFoResAllKCon().clear();
                    }
                    mousePressedOnResAll(timeResource, resourceAllocation, e);
                } // End of "if(e.getClickCount()==1)"
                else {
                    // multiple click => if not Ctrl remove Borders
                    if ((resAllBorder != null) && (isCtrlPressed() == false)) {
                        // A repeated press removes borders only without Ctrl.
                        removeAllResAllBorder();
                    }
                }
            } else if (resourceAllocation != null && resAllBorder != null
                    && !resourceAllocation.isSelectable()) {
                // Entre erlaubte und geblockte Bereiche
                removeAllResAllBorder();
            } else if (resourceAllocation == null && isCtrlPressed() == false && !isInMulitAppMode()) {
                // A press on empty grid without Ctrl or multi mode clears every border.
                mousePressedOnResAllFlag = false;
                // if the cursor is in no Appoinment deposit it
                removeAllResAllBorder();
                return;
            }
        } catch (Exception err) {
            helper.logThrowing("SchedulerTimePanel", "mousePressed", err);
            err.printStackTrace(System.err);
            System.err.println(err);
        }
    }

    /**
     * Method of MouseListener that handles Mouse Released event on the TimeResources
     *
     * @param e MouseEvent action of mouse relaesed
     */
    public void mouseReleased(MouseEvent e) {
        try {
            helper.logEntering(getName(), "mouseReleased");
            super.mouseReleased(e);
            int xAbsolut = e.getX();
            int yAbsolut = e.getY();

            setCursor(cursorDefault);
            if (schedulerProperty.showDayBasedApp) {
                scheduler.getSchedulerDayPanel().setCursor(cursorDefault);
            }
            // The press-on-appointment flag ends with every release.
            mousePressedOnResAllFlag = false;

            // Time areas are handled first. A release over an area or over the day area ends the
            // area gesture and returns.
            if (sArea != null) {
                // Area over areas or over the day area
                if (isMouseOverTimeArea(xAbsolut, yAbsolut, getAreas()) || isMouseOnDayArea(yAbsolut)) {
                    // not Shift and area is not resizing => permit the slide
                    if ((!isShiftPressed() && !resizeAreaMode) || e.getButton() == MouseEvent.BUTTON3) {
                        // A move without Shift, or a right-button release, commits through
                        // mouseReleasedOnTimeAreaAtMoving when the area was moved. A Shift or
                        // resize release recomputes the bounds at the release point and rebuilds
                        // the selection areas.
                        if (moveAreaMode) {
                            mouseReleasedOnTimeAreaAtMoving(sArea, xAbsolut, yAbsolut);
                        }
                    } else {
                        // Editing of the ressource area
                        resizeTimeArea(xAbsolut, yAbsolut, getResourceAt(xAbsolut, yAbsolut), area);

                        // setBoundsImmediatelyForTimeArea then widens the area across the
                        // resources between creation and release and adds one pixel of height.
                        setBoundsImmediatelyForTimeArea(xAbsolut);
                        setSelAreas();
                    }
                    resizeAreaMode = false;
                    moveAreaMode = false;
                    scheduler.getHeaderScheduler().showAppointmentInfo(false);
                    return;
                }
                // A Shift or resize release outside the areas still rebuilds the selection areas.
                if (isShiftPressed() || resizeAreaMode) {
                    setSelAreas();
                }
            }

            if (resAllBorder != null) {
                // With several focused appointments in the grid, nothing is moved or resized.
                // After a drag, only the highlight and the borders are cleared.
                if ((scheduler.getFoResAllCon() != null)
                        && ((scheduler.getFoResAllCon().getSize()) > 1)
                        && (!isMouseOnDayArea(e.getY()))) {
                    // several appointments in the time area
                    // => no moved or resized Appointment
                    if (isMouseDragged()) {
                        resetResourceBackGround();
                        removeAllResAllBorder();
                    }
                    return;
                }
                TimeResource resource = null;
                if (isMouseDragged()) {
                    // A drag commits by mode: resizeMode from the hover picks a resize, otherwise
                    // a move.
                    resource = getResourceAt(xAbsolut, e.getY());
                    if (resizeMode) {
                        mouseReleasedInResizeMode(e);
                    } else {
                        // In move mode
                        mouseReleasedInMoveMode(resource, e);
                    }
                    scheduler.getHeaderScheduler().showAppointmentInfo(false);
                    setMouseDragged(false);
                } else {
                    setMouseDragged(false);
                }
            }
            // All gesture flags are reset on the normal path, so the next press starts with no
            // mode left over.
            if (resizeMode) {
                resizeMode = false;
            }
            if (resizeAreaMode) {
                resizeAreaMode = false;
            }
            if (moveAreaMode) {
                moveAreaMode = false;
            }
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
            return;
        } catch (Exception err) {
            helper.logThrowing("SchedulerTimePanel", "mouseReleased", err);
            err.printStackTrace(System.err);
            System.err.println(err);
        }
    }

    /**
     * Method of MouseMotionListener that handles Mouse Dragged event on the TimeResources
     *
     * @param e MouseEvent action of mouse dragged
     */
    public void mouseDragged(MouseEvent e) {
        try {
            helper.logEntering(getName(), "mouseDragged");
            super.mouseDragged(e);
            int xAbsolut = e.getX();
            int yAbsolut = e.getY();

            // Repeated events at the same point are ignored, as recorded in oldDragX and oldDragY.
            if ((xAbsolut == oldDragX) && (yAbsolut == oldDragY)) {
                return;
            }

            // Only left-button drags act.
            if (mouseButton == MouseEvent.BUTTON3 || mouseButton == MouseEvent.NOBUTTON
                    || mouseButton == MouseEvent.BUTTON2) {
                return;
            }
            super.mouseDragged(e);
            oldDragX = xAbsolut;
            oldDragY = yAbsolut;

            // A pointer past the right edge is pulled to five pixels inside, so the rightmost
            // resource is still found.
            if (xAbsolut > getWidth()) { // to enable the timeResources at
                // the right border to be slide
                // by the last pixel!!!
                xAbsolut = getWidth() - 5;
            }

            TimeResource timeResource = getResourceAt(xAbsolut, yAbsolut);

            // Shift with an area resizes it. If no resource is under the pointer, x steps right,
            // or left from the last pixel, until one is found.
            if ((isShiftPressed()) && (sArea != null)) {
                int wMaximal = getSize().width;
                int xStep = 0;

                // xAbsolut Still in the working area, find next resource
                if (wMaximal > xAbsolut) {
                    xStep = 1;
                } else {
                    // xAbsolut >= wMaximal => none timeResource
                    xAbsolut = wMaximal - 1;
                    xStep = -1;
                }
                while (timeResource == null && xAbsolut <= wMaximal) {
                    timeResource = getResourceAt(xAbsolut, yAbsolut);
                    xAbsolut = xAbsolut + xStep;

                }

                resizeTimeArea(xAbsolut, yAbsolut, timeResource, false);
                helper.logExiting(getName(), "mouseDragged3");
                return;
            }
            // An area with a single resource follows the pointer.
            if (sArea != null && sArea.getResource() != null) {

                moveTimeArea(e, timeResource);

                return;
            } else if (isCtrlPressed()) { // Multi AppMents => No Movement
                // With Ctrl held, nothing is dragged.
                return;
            }

            helper.logInfo("mousePressedOnResAllFlag = " + mousePressedOnResAllFlag);
            // Only a drag that began on an appointment moves or resizes it, and its border is
            // switched to the red style while dragging.
            if (mousePressedOnResAllFlag) {
                setMouseDragged(true);
                if (resAllBorder != null) {
                    resAllBorder.setBorderRed();
                }

                if (resizeMode) {
                    resizeAppointment(timeResource, e);
                } else { // in move mode
                    // MULTI Appointments are not moved by mouse
                    if (isCtrlPressed()
                            || (scheduler.getFoResAllCon().getAll() != null
                            && scheduler.getFoResAllCon().getSize() > 1 && !schedulerProperty.showDayBasedApp)) {
                        // Not in EditModes
                        setMouseDragged(false);
                        // Several focused appointments are not dragged unless the day area is
                        // shown. The drag flag is cleared so that the release commits nothing.
                        return;
                    }
                    moveAppointment(timeResource, e);
                }
            }

            helper.logExiting(getName(), "mouseDragged");
        } catch (Exception err) {
            helper.logThrowing("SchedulerTimePanel", "mouseDragged", err);
            err.printStackTrace(System.err);
            System.err.println(err);
        }
    }

    /**
     * removes all selected area from apponitments in the timeResources
     */
    public void unselectAllAreas() {
        removeAreas(getAreas());
    }

    // ///////////////////////// showing Time in the header------------

    public void setAppointmentInfo(int xAbsolut, int yAbsolut) {
        setTimeAppointmentInfo(xAbsolut, yAbsolut);
    }

    private void unSelectAllResAllAndSelectTheResAll(ResourceAllocation resourceAllocation,
                                                     TimeResource timeResource, MouseEvent e) {
        // Clears borders, both focus controllers and multi mode, then handles the click like a
        // plain press, which gives the appointment a border.
        removeAllResAllBorder();
        if (!scheduler.getFoResAllCon().isEmpty()) {
            scheduler.getFoResAllCon().clear();
        }
        scheduler.getFoResAllKCon().clear();
        setInMulitAppMode(false);
        mousePressedOnResAll(timeResource, resourceAllocation, e);
    }

    private void setSinglSelected(ResourceAllocation resourceAllocation, boolean moveMode) {

        // Makes the allocation the only focused one and the one under manipulation, and gives it a
        // new border.
        FocusedResourceAllocatonsController foResAllCon = scheduler.getFoResAllCon();

        if (!foResAllCon.isEmpty()) {
            foResAllCon.clear();
        }
        foResAllCon.addfocusedResAll(resourceAllocation);

        // The flag is set as if the appointment had been pressed, so a following drag can move it.
        mousePressedOnResAllFlag = true;
        schedulerProperty.resourceAllocationForManipulation = resourceAllocation;
        Resource by = getResourceForAppointmetnSelected();
        if (by instanceof TimeResource) {
            schedulerProperty.resourceAtAppTimeMovement = (TimeResource) by;
        }
        schedulerProperty.resourceAtAppDayMovement = resourceForAppoDayForManipulation;

        resAllBorder = new ResourceAllocationBorder(schedulerProperty, resourceAllocation);

        resourceAllocation.setSelected(true);
        add(resAllBorder);
        // Here xOld and yOld are the border's own top-left, not a pointer point.
        xOld = resAllBorder.getBounds().x;
        yOld = resAllBorder.getBounds().y;
        scheduler.getResAllBorderCon().setOldXOldyFromTime(xOld, yOld);
        scheduler.getResAllBorderCon()
                .addResAllBorderFromTime(resAllBorder, resAllBorder.getBounds());
        addEntryToFocusedResAllIDs(resourceAllocation);
        resourceAllocation.setHasBorder(true);
        resourceAllocation.setResourceAllocationBorder(resAllBorder);
        repaint();
        // With moveMode the header time is shown at the border's position.
        if (moveMode == true) {
            setTimeAppointmentInfo(resAllBorder.getBounds().x, resAllBorder.getBounds().y);
            // Show the time
            scheduler.getHeaderScheduler().showAppointmentInfo(true);
        }
    }

    private void setTimeAppointmentInfo(int xAbsolut, int yAbsolut, TimeResource timeResource) {
        int minute = 0;
        if (schedulerProperty.useTimeScal) {
            // The start minute comes from the border's top line: snapped with a time scale,
            // otherwise from the special time one pixel below the top line.
            Object object = getTimeObjectAtY(calcYForAppBorder(resAllBorder, yAbsolut));
            if (object != null) {
                minute = ((Integer) object).intValue();
            }
            minute = helper.calculateTimeToTimeScaleInt(minute, timeResource.getTimeScale());
        } else {
            int yCur = calcYForAppBorder(resAllBorder, yAbsolut);
            String selTime = calculateFromTimeSpecialtime(xAbsolut, yCur + 1, timeResource);
            minute = helper.getMinutesOfTime(selTime);
        }
        // The end is the start plus the appointment's duration. For example, 600 and 45 give 645.
        int minuteTo = minute + schedulerProperty.resourceAllocationForManipulation.getDuration();
        boolean availAble = isAvailable(timeResource, xAbsolut, yAbsolut);
        // The appointment's own colour is used only on an availability, and only when a day-based
        // appointment is among the focused ones or at most one keyed appointment is focused.
        // Otherwise the closed colour and the not-allowed cursor appear.
        if (availAble && ((scheduler.getFoResAllCon().isADayBasedAppIn())
                || (scheduler.getFoResAllKCon().getSize() <= 1))) {
            // Cursor is in the Area
            if (minute >= 0) {
                String timeFrom = helper.getTimeForInfo(minute);
                String timeTo = helper.getTimeForInfo(minuteTo);
                scheduler.getHeaderScheduler().setAppointmentInfo(timeFrom, timeTo,
                        schedulerProperty.resourceAllocationForManipulation.getBackGround());
                // Show the time
                scheduler.getHeaderScheduler().showAppointmentInfo(true);
            }
        } else { // Already occupied space
            if (minute >= 0) {
                String timeFrom = helper.getTimeForInfo(minute);
                String timeTo = helper.getTimeForInfo(minuteTo);
                scheduler.getHeaderScheduler().setAppointmentInfo(timeFrom, timeTo,
                        schedulerProperty.colorBackgrClose);
                // Show a closed cursor
                setCursor(cursorNot);
                if (schedulerProperty.showDayBasedApp) {
                    scheduler.getSchedulerDayPanel().setCursor(cursorNot);
                }
                scheduler.getHeaderScheduler().showAppointmentInfo(true);
            }
        }
        scheduler.getHeaderScheduler().repaint();
    }

    public void setTimeAppointmentInfo(int xAbsolut, int yAbsolut) {
        TimeResource mResource = getResourceAt(xAbsolut, yAbsolut);
        setTimeAppointmentInfo(xAbsolut, yAbsolut, mResource);
    }

    /**
     * Marks the background of the resource the appointment is currently moved over.
     *
     * @param timeResource
     */
    private void changeResourceBackGround(TimeResource timeResource) {

        // Acts only when the resource's background is not already the movement colour. The
        // previously highlighted resource is reset, and this one becomes both
        // currentMarkedResource and resourceAtAppTimeMovement.
        if (timeResource.getBackground() != schedulerProperty.colorOfResourceAtAppmntMovement) {
            // Change the last background Color
            if (schedulerProperty.resourceAtAppTimeMovement != null) {
                resetResourceBackGround(schedulerProperty.resourceAtAppTimeMovement);
            }
            timeResource.setSelected(true);
            currentMarkedResource = timeResource;
            setResourceMarked(true);
            schedulerProperty.resourceAtAppTimeMovement = timeResource;
            scheduler.getTimeScale().repaint();
        }
    }

    /**
     * Marks the background of the resource at the given x coordinate
     *
     * @param xAbsolut
     */
    public void changeResourceBackGround(int xAbsolut) {
        TimeResource mResource = getResourceAt(xAbsolut, 0);
        changeResourceBackGround(mResource);
    }

    /**
     * Resets the background color of the resource marks from Appointment Movement over the Time Area
     */
    public void resetResourceBackGround() {
        if (schedulerProperty.resourceAtAppTimeMovement != null) {
            resetResourceBackGround(schedulerProperty.resourceAtAppTimeMovement);
        }
    }

    /**
     * Resets the background color of the resource at the given x coordinate
     */
    public void resetResourceBackGround(int xAbsolut) {
        TimeResource mResource = getResourceAt(xAbsolut, 0);
        if (mResource != null) {
            resetResourceBackGround(mResource);
        }
    }

    protected void setSelectedAppBorder(ResourceAllocationBorder resAllBorder, MouseEvent e) {
        // Reuses an existing border for a drag: the flag allows dragging, and the press point
        // becomes both xOld/yOld and the border's grab point.
        mousePressedOnResAllFlag = true;
        scheduler.getResAllBorderCon().setAppBorder(resAllBorder);
        this.resAllBorder = resAllBorder;
        this.xOld = e.getX();
        this.yOld = e.getY();
        scheduler.getResAllBorderCon().setOldXOldyFromTime(this.xOld, this.yOld);
        resAllBorder.setRelativ(e.getX(), e.getY());
        resAllBorder.getResourceAllocation().getBounds();
    }

    /**
     * The system subtracts for the movement of the border the offset of the
     * border top line.
     *
     * @param rAB
     * @param yAbsolut
     * @return the currentY minus offsetY
     */
    private int calcYForAppBorder(ResourceAllocationBorder rAB, int yAbsolut) {
        if (rAB == null) {
            return yAbsolut;
        }
        return yAbsolut - rAB.getYRelativ();
    }

    /**
     * Assigns the current <code>resAltBorder</code> to the current resource of
     * the time area.
     *
     * @param xAbsolut
     * @param yAbsolut
     */
    public void setResourceAllocationToTimeArea(int xAbsolut, int yAbsolut) {
        // Without borders, only the highlight is reset.
        if (scheduler.getResAllBorderCon().getResAllBorders() == null) {
            resetResourceBackGround();
            return;
        }
        Iterator it = scheduler.getResAllBorderCon().getResAllBorders().iterator();
        ResourceAllocationBorder appBorder = null;
        TimeResource resource = getResourceAt(xAbsolut, yAbsolut);
        if (resource == null) {
            return;
        }

        // Each border's allocation becomes the manipulated one in turn. Its grab offset is set to
        // 15 by 15, so the top line is 15 pixels above the pointer.
        while (it.hasNext()) {
            appBorder = (ResourceAllocationBorder) it.next();
            ResourceAllocation mApp = appBorder.getResourceAllocation();
            schedulerProperty.resourceAllocationForManipulation = mApp;
            appBorder.setYRelativ(15);
            appBorder.setXRelativ(15);
            // If the top line is not on an availability, all borders are removed and the
            // allocation is selected again on its own, which ends the drop.
            if ((!isAvailable(resource, xAbsolut, yAbsolut)) && (appBorder != null)) {
                if (appBorder != null) {
                    removeAllResAllBorder();
                    resetResourceBackGround(schedulerProperty.resourceAtAppDayMovement);
                }
                setSinglSelected(mApp, false);
                return;
            }

            // determines the absolut Y coordinate in the TimeArea for the
            // (left) top point of the border
            Object timeObject = getTimeObjectAtY(yAbsolut - 15);

            // border top line above the visible rectangle of the scroller
            if (scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y
                    > yAbsolut - 15) {
                // A top line above the visible part of the grid aborts the drop and leaves the
                // borders as they are.
                return;
            }

            if (timeObject != null) {
                int time = ((Integer) timeObject).intValue();
                String timeFromDateToTimeScale = helper.calculateTimeToTimeScale(time, resource
                        .getTimeScale(), false);
                // occured a shift in the Resource Mark Area
                if ((!schedulerProperty.resourceAllocationForManipulation.getTimeFrom().equals(
                        timeFromDateToTimeScale))
                        || (resource != getResourceForAppointmetnSelected())) {
                    // The duration is kept: end = start + duration in minutes. For example, 480
                    // and 30 give 510.
                    int period = schedulerProperty.resourceAllocationForManipulation.getDuration();
                    String timeTo = helper.getTimeOfMinutes(helper.getMinutesOfTime(timeFromDateToTimeScale) + period);

                    // The old column, resource and day flag are read before they are overwritten,
                    // so the old resource can be found in the day or time container.
                    String oldColID = schedulerProperty.resourceAllocationForManipulation.getColID();
                    String oldTimeResID = schedulerProperty.resourceAllocationForManipulation.getResID();
                    boolean dayBased = schedulerProperty.resourceAllocationForManipulation.isDayBased();

                    int timInt = helper.getIntValue(timeFromDateToTimeScale);
                    int timIntTo = helper.getIntValue(timeTo);
                    schedulerProperty.resourceAllocationForManipulation.setColID(getColumnID(xAbsolut));
                    schedulerProperty.resourceAllocationForManipulation.setResID(resource.getResID());
                    schedulerProperty.resourceAllocationForManipulation.setTimeFrom(timeFromDateToTimeScale);
                    schedulerProperty.resourceAllocationForManipulation.setTimeTo(timeTo);
                    schedulerProperty.resourceAllocationForManipulation.setTimeFromInt(timInt);
                    schedulerProperty.resourceAllocationForManipulation.setTimeToInt(timIntTo);

                    schedulerProperty.resourceAllocationForManipulation.setReallyOrVirtualAdded(false);
                    schedulerProperty.resourceAllocationForManipulation.setVisible(false);
                    schedulerProperty.resourceAllocationForManipulation.setDayBased(false);

                    Resource oldResource;
                    if (dayBased) {
                        oldResource = scheduler.getResDayCon().getResource(oldColID, oldTimeResID);
                    } else {
                        oldResource = scheduler.getResCon().getResource(oldColID, oldTimeResID);
                    }

                    // removes the appointment from the old resource
                    scheduler.removeResourceAllocation(oldResource,
                            schedulerProperty.resourceAllocationForManipulation);
                    scheduler.addResourceAllocation(resource,
                            schedulerProperty.resourceAllocationForManipulation);

                    // The old resource's list is reloaded from the day-based or time-based store,
                    // matching where the appointment came from.
                    if (dayBased) {
                        oldResource.setResourceAllocations(scheduler.getResAllCon().getDayBasedResourceAllocation(
                                oldResource.getResID(), oldResource.getColID()));
                    } else {
                        oldResource.setResourceAllocations(scheduler.getResAllCon().getTimeBasedResourceAllocation(
                                oldResource.getResID(), oldResource.getColID()));
                    }
                    resetResourceBackGround(oldResource);
                    scheduler.getCorrespondingResourceAllocations(oldResource
                            .getResourceAllocations());
                    oldResource.setResourceAllocations();
                }
            }
        }
        // After the loop, the target resource is reloaded and laid out once, and the event fires
        // at the top line of the current border.
        resource.setResourceAllocations(scheduler.getResAllCon().getTimeBasedResourceAllocation(resource
                .getResID(), resource.getColID()));
        scheduler.getCorrespondingResourceAllocations(resource.getResourceAllocations());
        resource.setResourceAllocations();

        resetResourceBackGround(resource);

        fireTimeChangeEvent(resource, null, xAbsolut, calcYForAppBorder(resAllBorder, yAbsolut));
        if (resAllBorder != null) {
            removeEntryFrom = false;
            removeAllResAllBorder();
        }
    }

    /**
     * Makes the ResourceAllocationBorder of the given ResourceAllocation
     * present at the desired position
     */
    public void addBorder(ResourceAllocationBorder resAllBorder, Rectangle r) {
        // Null borders are ignored. The given rectangle's height is replaced by helper.getHeight
        // of the appointment's duration, so the caller's Rectangle object is changed in place.
        if (resAllBorder == null) {
            return;
        }
        add(resAllBorder);
        this.resAllBorder = resAllBorder;
        // height depends on the duration of the appointment
        r.height = helper
                .getHeight(resAllBorder.getResourceAllocation().getDuration());
        resAllBorder.setBounds(r);
    }

    private boolean isMouseOnDayArea(int y) {
        if (!schedulerProperty.showDayBasedApp) {
            // the day Area not showen
            return false;
        }
        // Always false when day-based appointments are hidden. Otherwise y counts as the day area
        // when it lies more than 12 pixels above the top of the visible grid, so a view top of 300
        // means y below 288.
        if (y < scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y - 12) {
            return true;
        } else {
            return false;
        }
    }

    private TimeResource getResourceAt(int x, int y) {
        return (TimeResource) scheduler.getResourceAt(x);
    }

    private MarkSlot getMmarkSlotAt(int xAbsolut, int yAbsolut) {

        // used for the tool tip of the marks
        TimeResource timeResource = getResourceAt(xAbsolut, yAbsolut);
        // Returns null outside any resource.
        if (timeResource != null) {
            return timeResource.getMarkSlot();
        }
        return null;
    }

    /**
     * removes all areas of this timeResources
     */
    public void removeTimeAreas() {
        removeAreas(getAreas());
    }

    /**
     * Removes all appointment borders from the screen
     */
    public void removeAllResAllBorder() {
        // Borders are removed from the panel first, then from the controller, and finally the
        // current reference is cleared.
        removeResAllBorder();
        scheduler.getResAllBorderCon().removeAll();
        resAllBorder = null;
    }

    // //////////////FocusControl//////////////////////
    private void setResourceAllocationBorder(ResourceAllocation resourceAllocation,
                                             Resource timeResource, int xAbsolut, int yAbsolut, boolean useGivenResource) {

        // Creates the border without header info, then removes any earlier focus entry of the
        // allocation before adding it.
        setResourceAllocationBorder(resourceAllocation, timeResource, false, xAbsolut, yAbsolut);
        if (!scheduler.getFoResAllCon().isEmpty()) {
            scheduler.getFoResAllCon().remove(resourceAllocation);
        }
        scheduler.getFoResAllCon().addfocusedResAll(resourceAllocation);
        // Ctrl with more than one keyed focused appointment switches multi mode on.
        if (isCtrlPressed() && scheduler.getFoResAllKCon().getSize() > 1) {
            setInMulitAppMode(true);
        }

        mousePressedOnResAllFlag = true;
        schedulerProperty.resourceAllocationForManipulation = resourceAllocation;
        TimeResource mResource = null;
        // With useGivenResource the given resource is used, since the allocation may not be under the
        // mouse; otherwise the resource is taken from x.
        if (useGivenResource) {
            mResource = (TimeResource) timeResource;
        } else {
            mResource = getResourceAt(xAbsolut, yAbsolut);
        }

        int xRel = xAbsolut - mResource.getX();

        // The availability under the press point is remembered, and a resize release uses it to
        // decide whether to clamp the end.
        availabilityForAppointmentForManipulation = scheduler.getAvailabilityAt(xAbsolut, yAbsolut);
        schedulerProperty.resourceAtAppTimeMovement = (TimeResource) getResourceForAppointmetnSelected();

        // With the day area shown, the day resource in the same column is remembered for a later
        // move to the day panel.
        if (schedulerProperty.showDayBasedApp) {
            resourceForAppoDayForManipulation = scheduler.getSchedulerDayPanel().getResource(
                    xAbsolut, getColumnID(xAbsolut));
        }

        schedulerProperty.resourceAtAppDayMovement = resourceForAppoDayForManipulation;
        newSelected = true;
    }

    /**
     * Adds Border and selects the corresponding <code>resAll</code>.
     */
    public void setResourceAllocationBorder(ResourceAllocation resourceAllocation) {
        // x is made absolute by adding the resource's x to the allocation's. useGivenResource is true, so
        // the looked-up resource is used instead of a hit test.
        Resource timeRes = scheduler.getResCon().getResource(resourceAllocation.getColID(),
                resourceAllocation.getResID());
        setResourceAllocationBorder(resourceAllocation, timeRes, timeRes
                .getX()
                + resourceAllocation.getX(), resourceAllocation.getY(), true);
    }

    /**
     * Changes of location of the ResourceAllocationBorder on the given position
     *
     * @param resAllBorder the ResourceAllocationBorder to dislocate
     * @param xAbsolut     x position to set
     * @param yAbsolut     y position to set
     * @param dx           x changing
     * @param dy           y changing
     */
    protected void changeLocalistionOfAppointmentBorder(ResourceAllocationBorder resAllBorder, int xAbsolut,
                                                        int yAbsolut, int dx, int dy) {
        resAllBorder.setBorderRed();
        resAllBorder.changeLocalisation(xAbsolut, yAbsolut);
    }

    /**
     * @see at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SchedulerTopPanel
     */
    public void removeAllApps() {
        super.removeAllApps();
        // The current border reference is dropped together with the superclass's appointments.
        resAllBorder = null;
    }

    // ---------------- DayHandling -------------

    public ResourceAllocationBorder getAppointmentBorder() {
        return resAllBorder;
    }

    /**
     * Marks the time grid as the source area by setting functionRaistAt to 1. The press, the old
     * right-click menu and the area drop call it before menus or events.
     */
    protected void setTargetArea() {
        // TimeArea
        schedulerProperty.functionRaistAt = 1;
    }

    protected int getYAbsoulut(int y) {
        // Turns a grid y into y minus the view top, plus the day divider location, plus 100. For
        // example, y 500, view top 400 and divider 120 give 320.
        return y
                - scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y
                + scheduler.getDayDividerLocation() + 100;
    }

    /**
     * Calculates from-time from the left upper point <code>y</code> and
     * resource <code>resource</code>.
     *
     * @param x
     * @param y
     * @param resource
     * @return time at the from of the <code>x</code>y absolute in pixel
     * coordinate and the given Resource
     */
    private String calculateFromTimeSpecialtime(int x, int y, Resource resource) {
        helper.logEntering(getName(), "calculateFromTimeSpecialtime " + x + " " + y);
        // A special time of the resource's column at the point gives its start. Otherwise the
        // minute at y is snapped to the resource's scale with the flag false.
        SpecialTime specialTimeResource = (SpecialTime) getTimeBaseObject(x, y, scheduler.getSpTCon()
                .getAllSpecialTimes(resource.getResID(), resource.getColID()), resource);
        if (specialTimeResource != null) {
            helper.logExiting(getName(), "calculateFromTimeSpecialtime1");
            return specialTimeResource.getTimeFrom();
        } else {
            // calculate Time
            helper.logExiting(getName(), "calculateFromTimeSpecialtime2");
            return helper.calculateTimeToTimeScale(getTimeAtYInt(y), resource.getTimeScale(),
                    false);
        }
    }

    public void free() {
        super.free();
        // References set during manipulation are cleared after the superclass's free.
        resAllBorder = null;
        availabilityForAppointmentForManipulation = null;
        resourceForAppoDayForManipulation = null;
    }

    /**
     * Availability under the point where the border was created. mouseReleasedInResizeMode reads
     * it to clamp the end.
     */
    private Availability availabilityForAppointmentForManipulation = null;
    /**
     * Day resource in the column of the bordered appointment, copied into
     * resourceAtAppDayMovement.
     */
    private DayResource resourceForAppoDayForManipulation = null;
} // end of class SchedulerTimePanel
