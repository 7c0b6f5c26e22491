/*
 * Handles mouse input on the day-based strip above the time panel: picking, multi-selecting,
 * dragging and dropping resource allocations between day columns or down into the time panel,
 * shift-drag area selection across day columns, tooltips and right-click menus. A press works out
 * what lies under the pointer, builds a ResourceAllocationBorder through
 * setResourceAllocationBorder or setSelectedAppBorder, and sets mousePressedOnResAllFlag. Drags
 * then move that border (moveAppointment) or the area (moveDayArea, resizeDayArea). A release
 * commits the move through mouseReleasedInMoveMode, setAppToDayResource or the time panel. State
 * is shared through inherited fields (sArea, areas, xSave/ySave, xOld/yOld, oldDragX/oldDragY,
 * mode flags), schedulerProperty fields and the scheduler's border and focus controllers, so a
 * drag only takes effect after a press has set them.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SchedulerTopPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorderController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedResourceAllocatonsController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Day-based top panel: every pointer position is turned into a DayResource by x alone, through the
 * day column id plus a scan of that column's resources.
 */
public class SchedulerDayPanel extends SchedulerTopPanel {

	private static final long serialVersionUID = 318021959114414013L;


	public SchedulerDayPanel(Scheduler scheduler, SchedulerProperty schedulerProperty, Helper helper) {
		super(scheduler, schedulerProperty, helper);
	}

	/**
	 * Picks the tooltip for the pointer position. An allocation under the pointer takes precedence
	 * over the day's availability, and while a popup is open the tooltip is cleared instead.
	 */
	public void mouseMoved(MouseEvent e) {
		try {

			super.mouseMoved(e);
			setCursor(cursorDefault);
			int x = e.getX();
			int y = e.getY();

			
			if (schedulerProperty.popupOn) {
				this.setToolTipText(null);
			} 
			else {
				
				DayResource resource = getResource(x);
				if (resource != null) {

					// Allocation lookup takes x relative to the resource's left edge, while y is
					// passed as it is.
					ResourceAllocation appUnderMouse = resource.getResourceAllocationAt(x - resource.getX(), y);
					
					if (appUnderMouse != null && appUnderMouse.isVisible()) {
						mouseMovedOnResAll(appUnderMouse, e);
					} 
					else {
						// Ist dies eine Horizontale Abwesenheit?
						Availability spT = resource.getAvailabilityDay();
						
						if (spT != null) {
							mouseMovedOnAvailability(spT, e, resource);
						} 
						else {
							this.setToolTipText(null);
						}
					}
				}
			}
		} 
		catch (Exception ex) {
			// Every handler logs and prints its exception instead of rethrowing it, so one failing
			// event does not stop the next one from being handled.
			helper.logThrowing("SchedulerDayPanel", "mouseMoved", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}

	}

	/**
	 * Handles a press on an appointment. With no active border, or with Ctrl held, the press
	 * toggles selection: Ctrl on an appointment that already has a border deselects it, and
	 * otherwise it gets a new border. When a border is active and Ctrl is up, the press only makes
	 * this appointment's border the active one, ready to be dragged.
	 */
	private void mousePressedOnAppointment(DayResource resource, Appointment resAll, MouseEvent e) {
		
		setMouseClicked(true);
		
		// The press point is kept so that mouseReleasedInMoveMode can tell a plain click (same
		// release point) from a drag.
		xSave = e.getX();
		ySave = e.getY();

		
		ResourceAllocationBorderController resAllBorderCon = scheduler.getResAllBorderCon();

		if (resAllBorderCon.getAppBorder() == null || isCtrlPressed()) {

			FocusedResourceAllocatonsController foResAllCon = scheduler.getFoResAllCon();

			// Without Ctrl, a single earlier selection is dropped before the new one is set. When
			// more than one allocation is focused, the group is kept.
			if (!isCtrlPressed() && foResAllCon.getSize() <= 1) {
				removeAllAppointmentBorder();
				foResAllCon.clear();
			}

			ResourceAllocationBorder resAllBorder = resAll.getResourceAllocationBorder();

			if (resAll.getHasBorder() && resAllBorder != null && isCtrlPressed()) {
				// Border was selected and control was down now deselect the Border
				removeResAllBorderForResAll(resAll);
				removeEntryFromFocusedResAllIDs(resAll.getKey());
				
				foResAllCon.remove(resAll);
				removeResAllSelectionFocus(resAll);
				
				// Multi mode ends once the key controller holds fewer than two entries.
				if (scheduler.getFoResAllKCon().getSize() < 2) {
					setInMulitAppMode(false);
				}
			} 
			else {
				// Passing true clears the focus set first, unless Ctrl is held (see
				// setResourceAllocationBorder).
				setResourceAllocationBorder(resAll, resource, xSave, ySave, true);
			}

		} 
		else {
			if (resAllBorderCon.getAppBorder() != null) {
				setSelectedAppBorder(resAll.getResourceAllocationBorder(), e);
			}
		}
	}

	/**
	 * Mirrors mousePressedOnAppointment step for step for a Progress, so a change to one usually
	 * belongs in the other as well.
	 */
	private void mousePressedOnProgress(DayResource resource, Progress progress, MouseEvent e) {
		
		setMouseClicked(true);
		xSave = e.getX();
		ySave = e.getY();

		
		ResourceAllocationBorderController resAllBorderCon = scheduler.getResAllBorderCon();

		if (resAllBorderCon.getAppBorder() == null || isCtrlPressed()) {

			FocusedResourceAllocatonsController foResAllCon = scheduler.getFoResAllCon();

			if (!isCtrlPressed() && foResAllCon.getSize() <= 1) {
				removeAllAppointmentBorder();
				foResAllCon.clear();
			}

			ResourceAllocationBorder resAllBorder = progress.getResourceAllocationBorder();

			if (progress.getHasBorder() && resAllBorder != null && isCtrlPressed()) {
				// Border was selected and control was down now deselect the Border
				removeResAllBorderForResAll(progress);
				removeEntryFromFocusedResAllIDs(progress.getKey());
				
				foResAllCon.remove(progress);
				removeResAllSelectionFocus(progress);
				
				if (scheduler.getFoResAllKCon().getSize() < 2) {
					setInMulitAppMode(false);
				}
			} 
			else {
				setResourceAllocationBorder(progress, resource, xSave, ySave, true);
			}

		} 
		else {
			if (resAllBorderCon.getAppBorder() != null) {
				setSelectedAppBorder(progress.getResourceAllocationBorder(), e);
			}
		}
	}

	/**
	 * Commits a drag that started on an allocation. There are three outcomes: a drop below the day
	 * strip hands the allocation to the time panel; a drop on another day resource that passes
	 * isAvailable moves it there; anything else leaves it in place and removes the borders.
	 */
	private void mouseReleasedInMoveMode(DayResource resource, MouseEvent e) {
		
		// Nothing happens when no selected allocation can be moved, as in the time panel.
		if (scheduler.getResAllBorderCon().hasNoMovableResAll()) {
			return;
		}
		int x = e.getX();
		int y = e.getY();

		
		SchedulerTimePanel stp = scheduler.getSchedulerTimePanel();

		ResourceAllocationBorder resAllBorder = scheduler.getResAllBorderCon().getAppBorder();

		// The drop below the day strip converts y into time panel content coordinates, while x is
		// shared as it is. The borders on both panels and the time panel's resource highlight are
		// then cleared.
		if (isMouseOnTimeArea(y) && resAllBorder != null) {

			stp.setResourceAllocationToTimeArea(calculateXForTimePanel(x), calculateYForTimePanle(y));

			removeEntryFrom = false;
			removeAllAppointmentBorder();
			stp.setRemoveEntryFrom(false);
			stp.removeAllResAllBorder();
		
			
			stp.resetResourceBackGround(x);

			if (schedulerProperty.resourceAtAppDayMovement != null) {
				schedulerProperty.resourceAtAppDayMovement.setSelected(false);
			}

			return;
		} 
		else if (resource == null || isResourceMarked()) {
			

			if (isResourceMarked()) {
				currentMarkedResource.setSelected(false);
				setResourceMarked(false);
			}
			
			scheduler.getTimeScale().repaint();
		}

		if (resource != null) {

			// Press and release at exactly the same point count as a click, so only the click flag
			// is reset and nothing moves.
			if (isMouseClicked() && (x == xSave && y == ySave))
			{
				setMouseClicked(false);
				return;
			}
			
			// A background that differs from the original colour means the drag highlighted this
			// resource, so the highlight is taken off.
			if (resource.getBackground() != resource.getOriginalBackColor()) {
				resource.setSelected(false);
				setResourceMarked(false);
				scheduler.getDayScale().repaint();
			}

			

			int yPos = y - (schedulerProperty.resourceAllocationForManipulation.getBounds().height / 2) + 1;
			if (yPos < 1)
			{
				yPos = yPos * -1;
				yPos += y;
			}

			// When isAvailable rejects the target, the borders are removed and the allocation
			// stays where it was.
			if (!isAvailable(resource)) {

				if (resAllBorder != null) {
					removeAllAppointmentBorder();
				}
				
				return; // Den Appointment nicht verschieben
			} 
			else {

				// A null date means no day column resolves under x. A drop onto the resource that
				// already holds the selection does nothing.
				Object newDate = getDayObjectAtX(x);

				if (newDate == null)
				{
				}
				else if (resource == getResourceForAppointmetnSelected()) {
					// Nichts tun
				} 
				else {
					setAppToDayResource(resource);

					int y0 = scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
					int yEnd = scheduler.getJScrollPaneDayBased().getViewport().getViewRect().height;
					int resAllPos = resource.getYOfFirstNewResAll();

					// If the bottom of the first moved allocation lies below the visible height of
					// the day viewport, the viewport is scrolled towards it. Otherwise
					// beginShowDay is reset to 0.
					if (yEnd < (resAllPos + resource.getFirstNewResAll().getHeight())) {

						scheduler.getJScrollPaneDayBased().getViewport().scrollRectToVisible(new Rectangle(0, resAllPos - y0, 0, 0));
					} 
					else {
						schedulerProperty.beginShowDay = 0;
					}

				}

			}

			
			// Borders are kept while Ctrl is held, and the selection highlight is cleared either
			// way.
			if (resAllBorder != null && !isCtrlPressed()) {
				removeEntryFrom = false;
				removeAllAppointmentBorder();
			}
			
			removeResAllSelection();
			
		}
		else {
			setMouseClicked(false);
		}
	}

	/**
	 * Undoes an allocation's border in this order: the allocation's flags, the component on this
	 * panel, the controller entry and the focus id. resAll must carry a non-null border, because
	 * the key is read from it. For allocations that are not day-based, the border is also removed
	 * from the time panel.
	 */
	public void removeResAllBorderForResAll(ResourceAllocation resAll) {
		
		ResourceAllocationBorder resAllBorder = resAll.getResourceAllocationBorder();

		resAll.setHasBorder(false);
		resAll.setSelected(false);

		remove(resAllBorder);
		scheduler.getResAllBorderCon().removeAppBorder(resAllBorder);

		removeEntryFromFocusedResAllIDs(resAllBorder.getAppKey());

		invalidate();
		repaint();
		
		if (!resAll.isDayBased()) {
			scheduler.getSchedulerTimePanel().remove(resAllBorder);
		}
		
		resAllBorder = null;
	}

	/**
	 * Turns an x position into the helper's date for that day column and the resource under it, or
	 * null when no resource matches. An x below 1 is replaced by 3 only for the column lookup. The
	 * resource search still gets the raw x, which getResource itself raises to 2.
	 */
	private Object getDayObjectAtX(int xPos) {
		
		// Anwesenheit an diesem Tag abholen
		int xxPos = xPos;
		Object result = null;

		if (xxPos < 1) {
			xxPos = 3;
		}

		String dayText = getColumnID(xxPos); // x im dayScale
		Resource resource = getResource(xPos, dayText);

		
		if (resource != null) {
			result = helper.getDayDate(dayText, resource.getResID());
		}

		return result;
	}

	/**
	 * Stretches sArea from the resource where it was started (its construction x plus 5) to the
	 * resource under xPos. Nothing happens if either lookup is null. Example: from at x=100 and to
	 * at x=260, both 80 wide, gives bounds x=100, width 260+80-100=240. Dragging leftward gives
	 * the same result, because the pair is swapped first.
	 */
	private void setBoundsImmediatelyForTimeArea(int xPos) {
		
		DayResource fromResource = getResource(sArea.getXAtConstruction() + 5);
		DayResource toResource = getResource(xPos);

		if (fromResource != null && toResource != null) {

			// With a single column the area records that resource. Across several columns the
			// resource is cleared to null, which mouseDragged uses to tell a movable one-column
			// area from a stretched one.
			if (fromResource == toResource) {
				
				sArea.setResource(fromResource);
				int xPos2 = fromResource.getBounds().x;
				int yPos = 0;
				int width = fromResource.getBounds().width;
				int height = fromResource.getBounds().height;
				
				sArea.setBounds(xPos2, yPos, width, height);
			}
			else {
				
				if (fromResource.getBounds().x > toResource.getBounds().x) {
					DayResource tmpRes = toResource;
					toResource = fromResource;
					fromResource = tmpRes;
				}
			
				sArea.setResource(null);
				int xPos2 = fromResource.getBounds().x;
				int yPos = 0;
				int width = (toResource.getBounds().x + toResource.getBounds().width)
						- fromResource.getBounds().x;
				int height = fromResource.getBounds().height;
				sArea.setBounds(xPos2, yPos, width, height);
			}
		}
	}

	/**
	 * Runs on each drag step after a press has armed an allocation. When nothing selected is
	 * movable, it only shows the not-allowed cursor. Otherwise it moves the border or borders: in
	 * the day strip a single border follows the pointer, and several borders shift together by the
	 * delta since the last step. Below the strip, the controller switches to its time
	 * representation and the time panel may scroll.
	 */
	private void moveAppointment(DayResource resource, MouseEvent e) {
		
		ResourceAllocationBorder resAllBorder = scheduler.getResAllBorderCon().getAppBorder();
		
		if (resource != null && resAllBorder != null && !isCtrlPressed()) {
			SchedulerTimePanel stp = scheduler.getSchedulerTimePanel();

			if (scheduler.getResAllBorderCon().hasNoMovableResAll()) {
				this.setCursor(cursorNot);
				if (schedulerProperty.showDayBasedApp) {
					stp.setCursor(cursorNot);
				}
			}
			else {
				this.setCursor(cursorMove);
				stp.setCursor(cursorMove);
			
				
				int xPos = e.getX();
				int yPos = e.getY();
	
				if (resAllBorder != null) {
					
					int y = resAllBorder.getBounds().y;
					int withResAllBorder = resAllBorder.getBounds().width;
					int allBorderHeight = resAllBorder.getBounds().height;
			
					// Stops when the border's bottom edge (y plus height; the -1 and +1 cancel)
					// goes past currentHeightOfTimeScale. Example: y 40 and height 30 give 70.
					if ((y - 1 + allBorderHeight + 1) > (int) schedulerProperty.currentHeightOfTimeScale) {
						return;
					}
					
					int xY = calculateYForTimePanle(yPos);
	
					// x0 keeps the grab offset, which is the pointer x minus the place inside the
					// border where it was taken. Example: pointer 300, offset 20, width 100 and
					// xEnde 350 give x0=280; since 380>350, it is pulled back to 250.
					int x0 = xPos - resAllBorder.getXRelativ();
					int xEnde = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;
	
					int tmpy = xY - 15;
	
					if ((x0 + withResAllBorder) > xEnde) {
						x0 = xEnde - withResAllBorder;
					}
					
					// A negative x0 becomes 1. If the border is wider than xEnde, the check below
					// then fails and the border is not moved.
					if (x0 < 0) {
						x0 = 1;
					}
	
					if ((x0 + withResAllBorder) <= xEnde) {
						
						if (resAllBorder != null) {
							ResourceAllocationBorder timeResApp = scheduler.getSchedulerTimePanel().getAppointmentBorder();
	
							if (isMouseOnTimeArea(yPos)) {
								// The time panel is scrolled only when y changed since the
								// previous drag step.
								if (yPos != oldDragY) {
									scrollTimePanle(timeResApp.getBounds(), tmpy);
								}
							}
							
							ResourceAllocationBorderController resAllBorderCon = scheduler.getResAllBorderCon();
							
							resAllBorderCon.newBorderFromDay(xPos, yPos);
	
							if (!isMouseOnTimeArea(yPos)) {
								// Day Based Appointment
								resAllBorderCon.setDayVisible(true);
	
								// With more than one day border, all of them move by the delta
								// from xOld/yOld, and that delta base is then advanced. A single
								// border is placed at the pointer minus its grab offsets and drawn
								// red.
								if (resAllBorderCon.getAppBorderDays().size() > 1) {
									changeLocalistion(xPos, yPos, xPos - xOld, yPos - yOld);
									xOld = xPos;
									yOld = yPos;
								} 
								else {
									resAllBorder.setBounds(x0, yPos - resAllBorder.getYRelativ(), withResAllBorder, allBorderHeight);
									resAllBorder.setBorderRed();
								}
							} 
							else {
								// Time Based Appointment
								resAllBorderCon.setDayVisible(false);
							}
						}
					}
	
					if (isMouseOnTimeArea(yPos)) {

						int tmpy2 = xY - 15;
						JScrollPane jScrollPaneTimeBased = scheduler.getJScrollPaneScheduler();
								
						// When the target y lies above the top of the time viewport, the day panel
						// shows not-allowed while the time panel keeps the move cursor, and the
						// header reports the date as unavailable.
						if ((tmpy2) < jScrollPaneTimeBased.getViewport().getViewRect().y) {
							this.setCursor(cursorNot);
							stp.setCursor(cursorMove);
							setDayAppointmentInfo(xPos, resource, false);
							return;
						}
						
						// Inside the time area the time panel's resource under x is highlighted
						// and the day resource is unmarked. In the day strip it is the other way
						// round.
						stp.changeResourceBackGround(calculateXForTimePanel(xPos));
						stp.setTimeAppointmentInfo(calculateXForTimePanel(xPos), calculateYForTimePanle(yPos));
						resource.setSelected(false);
					} 
					else {
						setDayAppointmentInfo(xPos, resource, true);
						stp.resetResourceBackGround();
						changeResourceBackGround(resource);
					}
					
				}
				
			}
		}
	}

	/**
	 * The tooltip is the helper's date for the availability's column and resource. When the helper
	 * returns null, no tooltip is shown.
	 */
	private void mouseMovedOnAvailability(Availability spT, MouseEvent e, DayResource resource) {
		String label = helper.getDayDate(spT.getColID(), spT.getResID());
		if (label != null) {
			showFollowingToolTip(label, true, spT.getToolTipFontName());
		}
	}

	/**
	 * The column id is read at x+1, while the resource search uses x itself.
	 */
	private DayResource getResource(int xPos) {
		
		String dayID = getColumnID(xPos + 1);
		return getResource(xPos, dayID);
	}

	/**
	 * Returns the first resource of the column whose range [x, x+width] contains xPos, with both
	 * edges inclusive, so on a shared edge the one earlier in the list wins. Null when the
	 * controller is missing or empty, or the column has no resources. xPos is clamped: beyond the
	 * panel width it becomes width-2 (width 500 and xPos 600 give 498), and below 1 it becomes 2.
	 */
	public DayResource getResource(int xPos, String dayID) {
		
		if (scheduler.getResDayCon() == null || scheduler.getResDayCon().isEmpty()) {
			return null;
		}
		
		ArrayList resources = scheduler.getResDayCon().getAllResource(dayID);
		if (resources == null || resources.isEmpty()) {
			return null;
		}
		
		DayResource result = null;

		int widthOfDayScale = getBounds().width;

		if (xPos > widthOfDayScale) {
			xPos = widthOfDayScale - 2;
		}
		
		if (xPos < 1) {
			xPos = 2;
		}

		int countResources = resources.size();
		for (int i1 = 0; i1 < countResources; i1++) {
			DayResource resource = (DayResource) resources.get(i1);
			int resourceOffsetX = resource.getBounds().x;
			if ((xPos >= resourceOffsetX) && (xPos <= (resourceOffsetX + resource.getBounds().width))) {
				result = resource;
				break;
			}
		}
		
		return result;
	}

	/**
	 * Builds HTML from the message, then each day-based allocation's tooltip separated by <br>,
	 * ending with <hr>. It is shown 10 px right of the last stored mouseEvent, which must be
	 * non-null here.
	 */
	protected void showFollowingToolTipForAppointment(String message, DayResource dayResource) {
		StringBuffer toolTip = new StringBuffer();
		Iterator li = scheduler.getResAllCon().getDayBasedResourceAllocation(dayResource.getResID(), dayResource.getColID()).iterator();
		
		boolean isFirst = true;

		toolTip.append(message);
		
		while (li.hasNext()) {
			ResourceAllocation r = (ResourceAllocation) li.next();

			if (isFirst) {
				isFirst = false;
			} 
			else {
				toolTip.append("<br>");
			}

			toolTip.append(r.getToolTip());
		}

		toolTip.append("<hr>");

		String text = toolTip.toString();
		
		scheduler.ground.showTipWindow(helper.buildTooltipText(text, true, dayResource.getFontName()), getXForTooltip(mouseEvent.getX() + 10), getYForTooltip());
	}

	protected void showTipWindow(String text) {
		scheduler.ground.showTipWindow(text, getXForTooltip(mouseEvent.getX() + 10), getYForTooltip());
	}

	/**
	 * Converts the last event's y into the tip window's position by adding 90 and subtracting the
	 * day viewport's scroll offset. Example: y 40 with 20 scrolled gives 110. Without an event it
	 * falls back to 81.
	 */
	protected int getYForTooltip() {
		if (mouseEvent != null) {
			return mouseEvent.getY() + 90 - scheduler.getJScrollPaneDayBased().getViewport().getViewRect().y;
		} 
		else {
			return 81;
		}
	}

	public void hideTipWindow() {
		scheduler.ground.hideTipWindow();
	}
	
	/**
	 * A click outside an existing area without Shift only removes the areas. Otherwise time areas
	 * are cleared and the button decides the rest. Without Ctrl and with any button but 3,
	 * clicking empty space drops borders and both focus sets. Button 1 handles double clicks on
	 * availabilities and single selection of allocations. Button 3 opens the menus.
	 */
	public void mouseClicked(MouseEvent e) {

		try {

			super.mouseClicked(e);

			int x = e.getX();
			int xPos = x;
			int y = e.getY();

			if (getAreas() != null) {
				if (!getAreas().isEmpty() && !isShiftPressed() && !isMouseOverTimeArea(x, 5, getAreas())) {
					removeAreas(getAreas());
					return;
				}
			}
			
			
			SchedulerTimePanel stp = scheduler.getSchedulerTimePanel();
			
			if (stp != null) {
				stp.removeTimeAreas();
			}
			
			setMouseDragged(false);

			int btnNr = e.getButton();
			int schedulerWidth = getWidth();
			
			// Clamped here as well as inside getResource, so x1 is measured from a position inside
			// the panel.
			if (xPos > schedulerWidth) {
				xPos = schedulerWidth - 2;
			}

			
			DayResource resourceUnderMouse = getResource(xPos);
			int x1 = 0;
			
			ResourceAllocation resAllUnderMouse = null;
			if (resourceUnderMouse != null) {
				x1 = xPos - resourceUnderMouse.getX();
				resAllUnderMouse = resourceUnderMouse.getResourceAllocationAt(x1, y);
			}
			
			if (!isCtrlPressed() && btnNr != 3) {
			
				if (scheduler.getResAllBorderCon().getAppBorder() != null) {
				
					if (resAllUnderMouse == null) {
						removeAllAppointmentBorder();
					}
				}
				
				if (resAllUnderMouse == null) {
					
					removeResAllSelection();
					scheduler.getFoResAllCon().clear();
					scheduler.getFoResAllKCon().clear();
				}
			}

			DayResource resource = null;

			if (btnNr == 1) {
				
				// clickCount counts left clicks without Ctrl, so that a second one on an
				// availability below is handled as a double click.
				if (!myTimer.isRunning()) {
					myTimer.start();
				}
				
				if (!isCtrlPressed()) {
					clickCount++;
				}
				
				resource = getResource(xPos);

				if (resource != null) {
				
					Availability absence = resource.getAvailabilityDay();
					
					// Second click on a resource with a day availability: the availability key is
					// stored and doFireEvent set. The method returns before any allocation is
					// selected.
					if (clickCount > 1 && absence != null && !isCtrlPressed() && !isShiftPressed()) {
						schedulerProperty.selectedSpecialTimeKey = absence.getKey();

						doFireEvent = true;
						schedulerProperty.xxTime = "0000";
						return;
					}

					currCursor = cursorWait;
					ownCursor = true;

					resourceUnderMouse = getResource(xPos);
					x1 = xPos - resourceUnderMouse.getX();

					resAllUnderMouse = resourceUnderMouse.getResourceAllocationAt(x1, y);
					// A modifier-free click on a selectable allocation makes it the only selection
					// and stores its key. clickCount is set to 1 so the next click counts as the
					// second.
					if (resAllUnderMouse != null && resAllUnderMouse.isSelectable() && !isCtrlPressed() && !isShiftPressed()) {

						doFireEvent = true;
						clickCount = 1;
						
						unSelectAllResAllAndSelectTheResAll(resAllUnderMouse, resource, e);
						schedulerProperty.focusedResouceAllocationKey = resAllUnderMouse.getKey();
						schedulerProperty.xxTime = "0000";
					}
				}
			} 
			else {
				clickCount = 0;
				// Any other button resets clickCount, and only button 3 does more.
				switch (btnNr) {
					case 3:
						// Without newMenu, the older handler mouseClicktRight builds the menu.
						// Otherwise a click inside an area opens the area menu, and elsewhere the
						// allocation or availability under the pointer picks the menu.
						if (!schedulerProperty.newMenu) {
							/* Alte Varination */
							mouseClicktRight(e);
						} 
						else if (getAreas() != null && !getAreas().isEmpty() && isMouseOverTimeArea(x, 5, getAreas())) {
							removeResAllSelectionFocus(resAllUnderMouse);
							mouseClickedRight(e);
						} 
						else {
							
							resourceUnderMouse = getResource(xPos);
							x1 = xPos - resourceUnderMouse.getX();
							resAllUnderMouse = resourceUnderMouse.getResourceAllocationAt(x1, y);

							Availability absence = resourceUnderMouse.getAvailabilityDay();

							if (resAllUnderMouse != null) {

								FocusedResourceAllocatonsController focusedAppsCon = scheduler.getFoResAllCon();

								// Right-clicking one of several focused allocations keeps the
								// group and opens the group menu.
								if (focusedAppsCon.getSize() > 1 && isResAllFocused(resAllUnderMouse)) {
									mouseClickedRight(e);
									return;
								}

								if (absence != null) {
									schedulerProperty.selectedSpecialTimeKey = absence.getKey();
								}

								clearFocusedResAlls();
								removeResAllSelectionFocus(resAllUnderMouse);

								mouseClickedRightOnResAll(resAllUnderMouse, resourceUnderMouse, e);
							} 
							else if (absence != null) {
								clearFocusedResAlls();
								removeResAllSelectionFocus(resAllUnderMouse);

								mouseClickedRightOnAvailability(absence, e);
							} 
							else {
								clearFocusedResAlls();
								removeResAllSelectionFocus(resAllUnderMouse);
							}
						}
						break;
				}
			}

		} 

		catch (Exception ex) {

			helper.logThrowing("SchedulerDayPanel", "mouseClicked", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	/**
	 * Ctrl and Shift are captured here, and every later handler of the same gesture reads these
	 * stored values. popupOn is cleared so mouseMoved shows tooltips again.
	 */
	public void mousePressed(MouseEvent e) {

		try {
			
			super.mousePressed(e);

			schedulerProperty.popupOn = false;

			setCtrlPressed(e.isControlDown()); 
			setShiftPressed(e.isShiftDown());
			setTargetArea();

			int x = e.getX();
			int y = e.getY();

			// An existing area is dropped when the press is outside it and either the right button
			// is used or Shift is up.
			if (getAreas() != null) {
				if (!getAreas().isEmpty() 
						&& 
							( 
								( 
									(!isMouseOverTimeArea(x, 5, getAreas()) && e.getButton() == 3)
									|| 
										( 
											!isMouseOverTimeArea(x, 5, getAreas()) 
											&& 
											!isShiftPressed()
										)
								)
							) 


						)
				{

					removeAreas(getAreas());
				}
			}

			SchedulerTimePanel stp = scheduler.getSchedulerTimePanel();
			
			if (stp != null) {
				stp.removeTimeAreas();
			}

			setMouseDragged(false);

			// Tests the inherited mouseButton field rather than e.getButton(), so neither the
			// right nor the middle button selects or starts an area here.
			if (mouseButton != 3 && mouseButton != 2) { // Nur wenn nicht Rechte, nicht wenn mittlere Maustaste
				
				// Reset on every press. setResourceAllocationBorder and setSelectedAppBorder set
				// it again, and mouseDragged moves allocations only while it is true.
				mousePressedOnResAllFlag = false;
	
				DayResource resource = getResource(x);
	
				// A Shift press inside an existing area extends that area from the resource under
				// the pointer.
				if (isMouseOverTimeArea(x, 5, getAreas())) {
					if (resource != null) {
						if (sArea != null) {
							setInMulitAppMode(false); 
	
							if (isShiftPressed()) {
								mousePressedOnTimeArea(resource, sArea, e);
								resizeDayArea(x, y, resource, false);
							}
						}
					}
				} 
				else {
	
					ResourceAllocationBorderController resAllBorderCon = scheduler.getResAllBorderCon();
		
					// A Shift press outside an area drops borders and focus, creates a TopArea
					// spanning the resource column from y if none exists, registers it in areas,
					// then sizes it. The local area flag is true only for the call that created
					// it.
					if (isShiftPressed()) {
		
						if (resource == null) {
							return;
						} 
						else {
		
							if (resAllBorderCon != null) {
								removeAllAppointmentBorder();
							}
		
							clearFocusedResAlls();
		
							if (sArea == null) {
								
								int y1 = y;
				
								if (stp != null) {
									stp.removeTimeAreas();
								}
				
								int x1 = resource.getX();
								int width = resource.getWidth();
				
								sArea = new TopArea(x1, y1, width, schedulerProperty, 2);
								sArea.setOpaque(true);
								sArea.setBounds(x1, y1, width, resource.getHeight());
								add(sArea);
								if (areas == null) {
									areas = new ArrayList<TopArea>();
								}
								areas.add(sArea);
							
								area = true;	
							}

							resizeDayArea(x, y, resource, area);
							
							this.setCursor(cursorMove);

							area = false;
							
						}
					} 
					else {
						if (resource == null) {
							return;
						}
						
						ResourceAllocation appUnderMouse = resource.getResourceAllocationAt(x - resource.getX(), y);
		
						if (appUnderMouse != null && appUnderMouse.isSelectable()) {
		
							// Borders are removed when some exist and neither Ctrl nor multi mode
							// applies, or when the pressed allocation has no border and Ctrl is
							// up. Pressing a bordered member in multi mode therefore keeps the
							// group.
							if (
									( 
											(resAllBorderCon.getResAllBorders() != null 
											&& 
											resAllBorderCon.getResAllBorders().size() > 0) 
											&& 
											!isCtrlPressed() 
											&& 
											!isInMulitAppMode()
										
									) 
									|| ( !appUnderMouse.getHasBorder()
											&& 
										!isCtrlPressed()
									)
								) 


							{
								removeAllAppointmentBorder();
								
							}
		
							// Only a single press selects. A press with a higher click count just
							// drops the active border, unless Ctrl is held.
							if (e.getClickCount() == 1) {
		
								FocusedResourceAllocatonsController focusedAppsCon = scheduler.getFoResAllCon();
								
								// Pressing an allocation outside the focused set without Ctrl
								// unselects every focused one first.
								if (!isResAllFocused(appUnderMouse) && !isCtrlPressed() && focusedAppsCon != null) {
									int countMultiAppEl = focusedAppsCon.getSize();
									for (int loopCount = 0; loopCount < countMultiAppEl; loopCount++) {
										focusedAppsCon.get(loopCount).setSelected(false);
									}
									focusedAppsCon.clear();
								}
		
								if (focusedAppsCon != null) {
		
									if (!isCtrlPressed() && !isInMulitAppMode()) {
										focusedAppsCon.clear();
									}
								}
		
								// Progress gets its own handler, and every other selectable
								// allocation goes to the appointment handler.
								if (appUnderMouse instanceof Progress) {
									mousePressedOnProgress(resource, (Progress) appUnderMouse, e);
								} else {
									mousePressedOnAppointment(resource, (Appointment) appUnderMouse, e);
								}
							} 
							else {
								
								if (resAllBorderCon.getAppBorder() != null) {
									if (!isCtrlPressed()) {
										removeAllAppointmentBorder();
									}
								}
							}
		
						} 
						else if (appUnderMouse != null && !appUnderMouse.isSelectable() && !isInMulitAppMode() && !isCtrlPressed()) {
							removeAllAppointmentBorder();
							removeResAllSelectionFocus(null);
						} 
						else if (appUnderMouse == null && !isInMulitAppMode() && !isCtrlPressed()) {
							removeAllAppointmentBorder();
							removeResAllSelectionFocus(null);
						}
					}
				}
			}
			
		} 

		catch (Exception ex) {
			
			helper.logThrowing("SchedulerDayPanel", "mousePressed", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}

	}

	/**
	 * Cursors are reset on both panels first, because a drag may have changed either of them.
	 */
	public void mouseReleased(MouseEvent e) {
		try {

			super.mouseReleased(e);

			int x = e.getX();

			int y = e.getY();

			this.setCursor(cursorDefault);
			scheduler.getSchedulerTimePanel().setCursor(cursorDefault);

			mousePressedOnResAllFlag = false;

			// Area gestures come first. A release over an area or while moving it either finishes
			// a resize (Shift or resizeAreaMode, not the right button, not moving) by storing
			// SelAreas and recomputing bounds, or commits a move. Either way the header info is
			// hidden and the allocation path is skipped.
			if ((sArea != null && isMouseOverTimeArea(x, 5, getAreas())) || (sArea != null && moveAreaMode)) {
				if ((isShiftPressed() || resizeAreaMode) && e.getButton() != 3 && !moveAreaMode) {
					mouseReleasedInDayAreaResize(e);
					setSelAreas();
					setBoundsImmediatelyForTimeArea(x);
				} else if (moveAreaMode) {
					mouseReleasedOnDayAreaAtMoving(sArea, x, y);
				}

				resizeAreaMode = false;
				scheduler.getHeaderScheduler().showAppointmentInfo(false);
				return;
			} 
			else if (sArea != null) {
				if (isShiftPressed() || resizeAreaMode) {
					setSelAreas();
				}
			}

			// An allocation is moved only if a drag followed the press, and a press-release
			// without a drag leaves it selected.
			if (scheduler.getResAllBorderCon().getAppBorder() != null) {
				if (isMouseDragged()) {
					DayResource resource = getResource(x);
					mouseReleasedInMoveMode(resource, e);
					scheduler.getHeaderScheduler().showAppointmentInfo(false);
				} else {
					setMouseDragged(false);
				}
			}

			if (resizeAreaMode) {
				resizeAreaMode = false;
			}

			if (moveAreaMode) {
				moveAreaMode = false;
			}
			
			// Focus goes back to the scheduler so that keyboard input reaches it after a mouse
			// gesture.
			scheduler.requestFocus();
			scheduler.requestFocusInWindow();
			
		} 

		catch (Exception ex) {
			helper.logThrowing("SchedulerDayPanel", "mouseReleased", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	public void mouseDragged(MouseEvent e) {

		try {

			super.mouseDragged(e);

			int xPos = e.getX();
			int y = e.getY();

			// Drag events at the same position as the previous one are ignored.
			if (!(xPos == oldDragX && y == oldDragY)) {

				// Drags with the right, middle or no recorded button do nothing, and Ctrl drags do
				// nothing either.
				if (mouseButton == 3 || mouseButton == 0 || mouseButton == 2) {
					return;
				}

				super.mouseDragged(e);

				if (isCtrlPressed()) {
					return;
				}

				DayResource resource = getResource(xPos);

				// Shift resize. Past the right edge the search starts at width-1 and walks left
				// pixel by pixel until a resource is found. Otherwise it walks right from the
				// pointer up to the width. x leaves the loop one step beyond the resource it
				// found.
				if (isShiftPressed() && sArea != null) {

					int xEnd = 0;
					
					int dayScaleWidth = getSize().width;
					int x = xPos;

					if (dayScaleWidth <= xPos) {
						x = dayScaleWidth - 1;
						xEnd = -1;
					} 
					else {
						xEnd = 1;
					}

					while (resource == null && x <= dayScaleWidth) {
						resource = getResource(x);
						x = x + xEnd;
					}

					resizeDayArea(x, y, resource, false);
					this.setCursor(cursorDefault);
					return;
				} 
				else if (sArea != null && sArea.getResource() != null) {
					moveDayArea(resource, xPos, y, false);
					oldDragX = xPos;
					oldDragY = y;
					return;
				} 
				else {
					setMouseDragged(true);
					// Allocations move only when a press on one armed the flag and Ctrl is not
					// down in this event.
					if (mousePressedOnResAllFlag && !e.isControlDown()) {
						moveAppointment(resource, e);
					}

					oldDragX = xPos;
					oldDragY = y;
				}
			}
		
		} 

		catch (Exception ex) {
		
			helper.logThrowing("SchedulerDayPanel", "mouseDragged", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}

	}

	public void unselectAllAreas() {
		removeAreas(getAreas());
	}

	/**
	 * Clears every border, both focus controllers and multi mode, then reuses the press handlers
	 * so that the allocation ends up as the only one with a border.
	 */
	private void unSelectAllResAllAndSelectTheResAll(ResourceAllocation resAllUnderMouse, DayResource resource, MouseEvent e) {

		removeAllAppointmentBorder();
		
		if (!scheduler.getFoResAllCon().isEmpty()) {
			scheduler.getFoResAllCon().clear();
		}
		
		scheduler.getFoResAllKCon().clear();

		setInMulitAppMode(false);

		if (resAllUnderMouse instanceof Appointment) {
			Appointment app = (Appointment) resAllUnderMouse;
			mousePressedOnAppointment(resource, app, e);
		} else if (resAllUnderMouse instanceof Progress) {
			Progress progress = (Progress) resAllUnderMouse;
			mousePressedOnProgress(resource, progress, e);
		}

	}

	/**
	 * Makes resAll the only focused allocation and builds its border directly on this panel.
	 * xOld/yOld start at the border origin so the first drag delta is measured from there. The
	 * border is registered with the controller and attached to the allocation, and optionally the
	 * header shows its date.
	 */
	protected void setSinglSelected(ResourceAllocation resAll, boolean setHeaderInfos) {
		if (!scheduler.getFoResAllCon().isEmpty()) {
			scheduler.getFoResAllCon().clear();
		}
		
		FocusedResourceAllocatonsController focusedAppsCon = scheduler.getFoResAllCon();
		focusedAppsCon.addfocusedResAll(resAll);
		mousePressedOnResAllFlag = true;
		
		schedulerProperty.resourceAllocationForManipulation = resAll;
		schedulerProperty.resourceAtAppDayMovement = (DayResource) getResourceForAppointmetnSelected();
		ResourceAllocationBorder resAllBorder = new ResourceAllocationBorder(schedulerProperty, resAll);

		resAll.setSelected(true);
		add(resAllBorder);
		
		xOld = resAllBorder.getBounds().x;
		yOld = resAllBorder.getBounds().y;
		
		scheduler.getResAllBorderCon().setOldXOldyFromDay(xOld, yOld);
		
		addEntryToFocusedResAllIDs(resAll);
		
		scheduler.getResAllBorderCon().addResAllBorderFromDay(resAllBorder, resAllBorder.getBounds(), xOld, yOld);
		resAll.setHasBorder(true);
		resAll.setResourceAllocationBorder(resAllBorder);

		repaint();
		
		if (setHeaderInfos) {
			setDayAppointmentInfo(resAllBorder.getBounds().x);
		}
	}

	/**
	 * Clears the selected mark and special-time keys before the resize, so that no earlier
	 * selection is kept alongside the area. The header shows the date range from the area's start
	 * x to xPos, or is hidden when no resource is under the pointer.
	 */
	private void resizeDayArea(int xPos, int y, DayResource resource, boolean m) {
		resizeAreaMode = true;
		schedulerProperty.selectedMarkKey = "";
		schedulerProperty.selectedSpecialTimeKey = "";
		
		setBoundsImmediatelyForTimeArea(xPos);
		invalidate();
		repaint();

		if (resource != null) {
			setHeaderInfoForArea(xPos, sArea.getXAtConstruction());
		} 
		else {
			scheduler.getHeaderScheduler().showAppointmentInfo(false);
		}
	}

	private void mouseReleasedInDayAreaResize(MouseEvent e) {
		int end = 0;
		Resource resourceForEnd = null;
		int start = sArea.getBounds().x + 2;
		end = start + sArea.getBounds().width;

		while (start <= end) {
			Resource res = getResource(start);
			if (res != null) {
				start = start + res.getBounds().width;
				resourceForEnd = res;
			}
			start++;
		}
	
	}

	public void setCurrentMarkedResource(DayResource currentMarkedResource) {
		this.currentMarkedResource = currentMarkedResource;
	}

	/**
	 * Moves the drag highlight: the previous resourceAtAppDayMovement is unselected and the new
	 * resource is selected, marked and stored. It is skipped when the resource already shows the
	 * movement colour, and resourceAtAppDayMovement must be non-null here.
	 */
	private void changeResourceBackGround(DayResource resource) {
		if ((resource != null) && (resource.getBackground() != schedulerProperty.colorOfResourceAtAppmntMovement)) {
			schedulerProperty.resourceAtAppDayMovement.setSelected(false);
			resource.setSelected(true);
			this.currentMarkedResource = resource;
			setResourceMarked(true);
			schedulerProperty.resourceAtAppDayMovement = resource;
			
			scheduler.getDayScale().repaint();
		}
	}

	public void changResourceBackGround(int xPos) {
		// Time panel x is shifted by 1 in getResourceForTimeX, so the column is read at timeX and
		// the resource searched at timeX-1.
		changeResourceBackGround(getResourceForTimeX(xPos));
	}

	public void resetResourceBackGround() {
		if (schedulerProperty.resourceAtAppDayMovement != null) {
			schedulerProperty.resourceAtAppDayMovement.setSelected(false);
		}
	}

	/**
	 * When the resource passes isAvailable and the pointer is on the day scale, the header shows
	 * the date in the allocation's colour. Otherwise it uses the closed colour, and both panels
	 * switch to the not-allowed cursor.
	 */
	private void setDayAppointmentInfo(int xPos, DayResource resource, boolean isOnDayScale) {

		Object newDate = getDayObjectAtX(xPos);

		if (isAvailable(resource) && isOnDayScale) {
			if (newDate != null) {
				setHeaderInfo(newDate.toString(), newDate.toString(), schedulerProperty.resourceAllocationForManipulation.getBackGround());
			}
		} 
		else {

			if (newDate != null) {
				setHeaderInfo(newDate.toString(), newDate.toString(), schedulerProperty.colorBackgrClose);
				this.setCursor(cursorNot);
				scheduler.getSchedulerTimePanel().setCursor(cursorNot);
			}
		}
		
		scheduler.getHeaderScheduler().repaint();
	}

	private void setHeaderInfo(String beginText, String endText, Color oneColor) {
		scheduler.getHeaderScheduler().setAppointmentInfo(beginText, endText, oneColor);
		scheduler.getHeaderScheduler().showAppointmentInfo(true);
	}

	/**
	 * The two x values are ordered first, so 300 and 100 show the date at 100 to the date at 300.
	 * If either date is unresolved, the header info is hidden.
	 */
	private void setHeaderInfoForArea(int fromXPos, int toXPos) {
		
		if (fromXPos > toXPos) {
			int tempInt = fromXPos;
			fromXPos = toXPos;
			toXPos = tempInt;
		}
		
		Object from = getDayObjectAtX(fromXPos);
		Object to = getDayObjectAtX(toXPos);

		if (from != null && to != null) {
			
			setHeaderInfo(from.toString(), to.toString(), schedulerProperty.colorBackgrClose);
		} 
		else {
			scheduler.getHeaderScheduler().showAppointmentInfo(false);
		}
	}

	public void setDayAppointmentInfo(int timeX) {
		setDayAppointmentInfo(timeX - 1, getResourceForTimeX(timeX), true);
	}

	/**
	 * Moves every allocation that has a border into newResource as a day-based entry. Times are
	 * cleared, ids are rewritten, and the allocation is removed from its old resource and added to
	 * the new one. Both resources then reload their lists from the controller. Nothing happens for
	 * a null resource or one without availabilities. Afterwards the day viewport is scrolled to
	 * the first new allocation, and a time change event is fired.
	 */
	private void setAppToDayResource(DayResource newResource) {
		
		if (newResource != null && newResource.isAvailabilities()) {
			
			// Cleared first, so that getYOfFirstNewResAll below refers only to the allocations
			// moved in this call.
			newResource.clearNewApps();
			Iterator<ResourceAllocationBorder> vi = scheduler.getResAllBorderCon().getResAllBorders().iterator();
			
			while (vi.hasNext()) {
				ResourceAllocationBorder resAllBorder = vi.next();
				ResourceAllocation resAll = resAllBorder.getResourceAllocation();
				
				// The old ids and kind are read before being overwritten, because they are needed
				// to find the old resource in the day or time controller.
				String oldColID = resAll.getColID();
				String oldResID = resAll.getResID();
				boolean isDayBased = resAll.isDayBased();

				resAll.setTimeFrom("");
				resAll.setTimeTo("");

				resAll.setTimeFromInt(0);
				resAll.setTimeToInt(0);

				resAll.setDayBased(true);
				resAll.setReallyOrVirtualAdded(false);

				resAll.setColID(newResource.getColID());
				resAll.setResID(newResource.getResID());

				Resource oldRes = null;

				if (isDayBased) {
					oldRes = scheduler.getResDayCon().getResource(oldColID, oldResID);
				} 
				else {
					oldRes = scheduler.getResCon().getResource(oldColID, oldResID);
				}

				scheduler.removeResourceAllocation(oldRes, resAll);
				
				scheduler.addResourceAllocation(newResource, resAll);

				newResource.addNewAppsForControl(resAll);

				ResourceAllocationController resAllCon = scheduler.getResAllCon();

				if (isDayBased) {
					oldRes.setResourceAllocations(resAllCon.getDayBasedResourceAllocation(oldRes.getResID(), oldRes.getColID()));
				} 
				else {
					oldRes.setResourceAllocations(resAllCon.getTimeBasedResourceAllocation(oldRes.getResID(), oldRes.getColID()));
				}

				oldRes.setSelected(false);
				scheduler.getCorrespondingResourceAllocations(oldRes.getResourceAllocations());
				oldRes.setResourceAllocations();

				newResource.setResourceAllocations(resAllCon.getDayBasedResourceAllocation(newResource.getResID(), newResource
						.getColID()));
				scheduler.getCorrespondingResourceAllocations(newResource.getResourceAllocations());
				newResource.setResourceAllocations();
			}

			newResource.setSelected(false);
			setTargetArea();

			JViewport performedAppsView = scheduler.getJScrollPaneDayBased().getViewport();
			int y0 = performedAppsView.getViewPosition().y;
			int yEnd = performedAppsView.getVisibleRect().height;
			int firstNewResAllY = newResource.getYOfFirstNewResAll();
			int firstNewResAllYEnd = firstNewResAllY + newResource.getHeightOfFirstNewResAll();
			// Example: scroll offset 50, first new allocation at 200 and 30 tall, visible height
			// 180. Its end (230) is not within 180, so deltaY becomes 150, and since 50<150 the
			// scroll target gains heightOfAppDayBased. When the end fits, deltaY stays 0.
			int deltaY = firstNewResAllY - y0;
			
			if (firstNewResAllYEnd < yEnd) {
				deltaY = 0;
			}

			// The viewport is first asked for the origin, so the second request starts from the
			// top.
			performedAppsView.scrollRectToVisible(new Rectangle(0, 0, 0, 0));

			if (y0 < deltaY) {
				deltaY = deltaY + schedulerProperty.heightOfAppDayBased;

				performedAppsView.scrollRectToVisible(new Rectangle(0, deltaY, 0, 0));
			} 
			else {
				performedAppsView.scrollRectToVisible(new Rectangle(0, deltaY, 0, 0));
			}

			fireTimeChangeEvent(newResource, null, 5, 5);

		}
		
	}

	public void setAppToDayResource(int timeX) {

		setAppToDayResource(getResourceForTimeX(timeX));
	}

	private DayResource getResourceForTimeX(int xPos) {
		return getResource(xPos - 1);
	}

	/**
	 * Converts a day panel y into time panel content y by subtracting heightOfDayBased and adding
	 * the time viewport's scroll offset. In mode "2" the day offset is added and subtracted, which
	 * cancels: y 120, heightOfDayBased 80 and time scroll 200 give 240. In other modes it stays,
	 * so a day scroll of 10 gives 250.
	 */
	private int calculateYForTimePanle(int y) {

		int y1 = 0; 
		
		JViewport jvp = scheduler.getJScrollPaneDayBased().getViewport();
		
		if (schedulerProperty.dayBasedMode.equals("2")) {
			y1 = jvp.getViewPosition().y;
		}
		
		int y3 = jvp.getViewPosition().y;

		int newY = (((y - schedulerProperty.heightOfDayBased) + y3) - y1) + scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y;

		return newY;
	}

	/**
	 * Both panels use the same x axis, so x is passed through unchanged.
	 */
	private int calculateXForTimePanel(int xPos) {
		int newX = xPos;
		
		return newX;
	}

	/**
	 * Makes the given border the active one and records the press point as the drag origin, which
	 * arms moveAppointment.
	 */
	protected void setSelectedAppBorder(ResourceAllocationBorder appBorder, MouseEvent e) {
		
		mousePressedOnResAllFlag = true;
		ResourceAllocationBorderController resAllBorderCon = scheduler.getResAllBorderCon();
		resAllBorderCon.setAppBorder(appBorder);
		xOld = e.getX();
		yOld = e.getY();
		resAllBorderCon.setOldXOldyFromDay(xOld, yOld);
	}

	public void addBorder(ResourceAllocationBorder border, Rectangle bounds) {

		if (border == null) {
			return;
		}
		
		// A null border is ignored, and the bounds are applied after the border has been added.
		add(border);
		border.setBounds(bounds);
		border.setVisible(true);
	}

	/**
	 * True when y lies below the day strip. In mode "2" the limit moves with the day viewport's
	 * scroll: heightOfDayBased 80 and scroll 40 give a limit of 120, so y 121 counts as time area
	 * and y 120 does not.
	 */
	private boolean isMouseOnTimeArea(int y) {
		
		int jVPY = 0;
		int h = 0;
		
		if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
			jVPY = scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
			h = schedulerProperty.heightOfDayBased + jVPY;
		} 
		else {
			h = schedulerProperty.heightOfDayBased;
		}

		if (y > h) {
			return true;
		} 
		else {
			return false;
		}
	}

	/**
	 * Scrolls the time panel while an allocation is dragged. A target within 10 px of the viewport
	 * top requests a rectangle 100 px above the viewport origin. A bottom edge past the pane's
	 * lower edge requests a rectangle at the viewport height plus one block increment.
	 */
	private void scrollTimePanle(Rectangle bounds, int y) {
		
		if (scheduler.getJScrollPaneScheduler() != null) {

			JScrollPane jsp = scheduler.getJScrollPaneScheduler();
			int y0 = jsp.getViewport().getViewRect().y;
			int y1 = y;

			int h = jsp.getViewport().getHeight();
			int y2 = y + bounds.height;

			if (y1 > (y0 - 10) && y1 < (y0 + 10)) {

				scheduler.getJScrollPaneScheduler().getViewport().scrollRectToVisible(new Rectangle(0, -100, 0, 0));
				return;
			}

			int y3 = jsp.getHeight() + y0;

			if (bounds.height > h) {
				// A border taller than the viewport is tested with only 15 px below y instead of
				// its full height.
				y2 = y + 15;
			}

			if (y2 > y3) {
				
				int scY = h + jsp.getVerticalScrollBar().getBlockIncrement();
				jsp.getViewport().scrollRectToVisible(new Rectangle(0, scY, 0, 0));
			}

		}

	}

	/**
	 * Returns the key of the first availability of the resource, or an empty string when there is
	 * none or it is null. x and y play no part.
	 */
	protected String getSpTKeyAt(int x, int y, Resource resource) {
		
		if (resource.getAvailability() != null && !resource.getAvailability().isEmpty()) {
			Availability spt = resource.getAvailability().get(0);
			return spt != null ? spt.getKey() : "";
		}
		
		return "";
	}

	protected void setTargetArea() {
		// Set before events are fired and on each press, so that the shared property records this
		// panel as the source.
		schedulerProperty.functionRaistAt = 2;
	}

	/**
	 * In mode "1" every border and area gets newHeight-5. In other modes only areas are adjusted,
	 * and only when that would make them taller. Example: newHeight 60 gives 55, so a 70 px area
	 * stays 70.
	 */
	public void setNewHeightToDayBorder(int newHeight) {

		Component[] subControls = getComponents();

		int nrOfSubControls = getComponentCount();

		for (int i = 0; i < nrOfSubControls; i++) {
			Component subComponent = subControls[i];

			if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1")) {
				if (subComponent instanceof ResourceAllocationBorder) {
					ResourceAllocationBorder resBorder = (ResourceAllocationBorder) subComponent;
					Rectangle bounds = resBorder.getBounds();
					resBorder.setBounds(bounds.x, bounds.y, bounds.width, newHeight - 5);
				}
			}

			if (subComponent instanceof TopArea) {
				TopArea sArea = (TopArea) subComponent;
				Rectangle bounds = sArea.getBounds();
				if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1")) {
					sArea.setBounds(bounds.x, bounds.y, bounds.width, newHeight - 5);
				}
				else {
					if (bounds.height < (newHeight - 5)) {
						sArea.setBounds(bounds.x, bounds.y, bounds.width, newHeight - 5);
					}
				}
			}
		}
	}


	/**
	 * Snaps sArea to the column under the pointer with that column's width, keeping its height,
	 * and sets moveAreaMode. Nothing moves while the pointer is in the time area. The header shows
	 * the date when the area has a SelArea or forceInfo is set.
	 */
	private void moveDayArea(DayResource resource, int xPos, int yPos, boolean forceInfo) {
		
		if (resource == null) {
			scheduler.getHeaderScheduler().showAppointmentInfo(false);
		} 
		else
		{
			this.setCursor(cursorMove);
		
			if (schedulerProperty.showDayBasedApp) {
				scheduler.getSchedulerDayPanel().setCursor(cursorMove);
			}
		
			if (isMouseOnTimeArea(yPos)) {
				return;
			} 
			else
			{
				int x0 = resource.getBounds().x;
				int xEnde = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;
			
				if (x0 < 1) {
					x0 = 1;
				}
				
				// Clamps so the area stays between x 1 and the control width minus the scroll bar.
				if ((x0 + sArea.getBounds().width) > xEnde) {
					x0 = xEnde - sArea.getBounds().width;
				}
			
				if (x0 >=0 && (x0 + sArea.getBounds().width) <= xEnde) {
					sArea.setBounds(x0, 0, resource.getBounds().width, sArea.getBounds().height);
					moveAreaMode = true;
					if (sArea.getSelArea() != null || forceInfo) {
						setHeaderInfoForArea(xPos, xPos);
						scheduler.getHeaderScheduler().showAppointmentInfo(true);
					}
				}
			}
		}
	}

	/**
	 * Returns a SelArea for the resource starting at minute 0, or null when there is no resource.
	 */
	protected SelArea getSelArea(Resource resource, TopArea sArea, boolean isActive) {
		
		if (resource == null) {
			return null;
		}
		else {
			Resource resourceForEnd = null;
			String timeText = helper.getTimeOfMinutes(0);
			return new SelArea(resource.getResID(), timeText, 0, 2, helper);
		}
	}

	/**
	 * Walks from x+2 to x+width-2, jumping a whole resource width after each hit, and adds one
	 * SelArea per distinct resource. Returns null when nothing was hit. Example: area x=100 and
	 * width 160 over columns at 100 and 180, 80 wide each: 102 hits the first, 183 hits the
	 * second, and 264 passes the end at 258, giving two entries.
	 */
	protected ArrayList<SelArea> getSelAreas(TopArea sArea, boolean isActive) {
		
		ArrayList<SelArea> list = new ArrayList<SelArea>();
		Resource resourceForEnd = null;
		int start = sArea.getBounds().x + 2; // Erste plus err.abstand für space
		int end = (start + sArea.getBounds().width) - 4;

		Resource resourcePrev = null;
		
		while (start <= end) {
			Resource res = getResource(start);
			if (res == null) { start++; continue; }
			start = start + res.getWidth();
			if (res != resourcePrev) {
				SelArea sArea1 = new SelArea(res.getResID(), "0000", 0, 2, helper);
				list.add(sArea1);
				resourcePrev = res;
			}
			start++;
		}

		if (list.isEmpty()) {
			list = null;
		}

		return list;
	}

	/**
	 * Drop of a moved area. With no resource the header is hidden, and in the time area the areas
	 * are removed. Otherwise the area snaps to the resource, focusedAreas is replaced by this
	 * single entry, the moving function code is set and the event is fired.
	 */
	private void mouseReleasedOnDayAreaAtMoving(TopArea sArea, int xPos, int y) {
		DayResource resource = getResource(xPos);
	
		if (resource == null) {
			scheduler.getHeaderScheduler().showAppointmentInfo(false);
		} else if (isMouseOnTimeArea(y)) {
			removeAreas(getAreas());
		} else {
			sArea.setResource(resource);
			this.sArea.setBounds(resource.getBounds().x, 0, resource.getBounds().width, this.sArea.getBounds().height);

			SelArea selArea = getSelArea(this.sArea.getResource(), sArea, false);

			if (selArea != null) {
				if (schedulerProperty.focusedAreas == null) {
					schedulerProperty.focusedAreas = new TreeMap<String, ArrayList<SelArea>>();
				}
				if (!schedulerProperty.focusedAreas.isEmpty())
					schedulerProperty.focusedAreas.clear();
				
				addSelArea(schedulerProperty.focusedAreas, selArea, this.sArea.getResource().getResID());
				
				schedulerProperty.functionCode = schedulerProperty.functionCodeForMovingTimeArea; 
				setTargetArea();
				helper.fireEvent(-2570);
			}
		}
	}

	public void removeDayAreas() {
		removeAreas(getAreas());
	}

	public void setVisibleAreas(boolean visibleAreas) {
		if (sArea != null)
			sArea.setVisible(visibleAreas);
	}

	/**
	 * Every border goes through the controller, so no border list is kept here.
	 */
	private void removeAllAppointmentBorder() {
		
		scheduler.getResAllBorderCon().removeAll();
	}

	/**
	 * Calls the inherited overload, then records the grab offset on the active border. The focus
	 * set is cleared when clearSelection is set and Ctrl is up. The allocation is removed and
	 * re-added so that it is held only once. Ctrl with more than one key turns on multi mode. The
	 * drag flag, the allocation being manipulated and the resource under x are then stored for the
	 * drag.
	 */
	protected void setResourceAllocationBorder(ResourceAllocation resAll, Resource resource, int x, int y, boolean clearSelection) {
		
		setResourceAllocationBorder(resAll, resource, false, x, y);
		
		if (scheduler.getResAllBorderCon().getAppBorder() != null) {
			scheduler.getResAllBorderCon().getAppBorder().setRelativ(x, y);
		}
		
		FocusedResourceAllocatonsController focusedAppsCon = scheduler.getFoResAllCon();

		if (!isCtrlPressed() && clearSelection) {
			focusedAppsCon.clear();
		}
		
		if (focusedAppsCon.contains(resAll)) {
			focusedAppsCon.remove(resAll);
		}

		focusedAppsCon.addfocusedResAll(resAll); // mehrere Appointments erlaubt

		if (isCtrlPressed() && scheduler.getFoResAllKCon().getSize() > 1) {
			setInMulitAppMode(true);
		}

		mousePressedOnResAllFlag = true;
		
		schedulerProperty.resourceAllocationForManipulation = resAll;
		schedulerProperty.resourceAtAppDayMovement = getResource(x);
	}


	public void setResourceAllocationBorder(ResourceAllocation resourceAllocation, boolean clearSelection) {
		
		Resource resource = scheduler.getResDayCon().getResource(resourceAllocation.getColID(), resourceAllocation.getResID());
		// Panel x is the resource's x plus the allocation's x inside it. The resource must exist
		// in the day controller.
		int x = resource.getX() + resourceAllocation.getX();
		int y = resourceAllocation.getY();
		setResourceAllocationBorder(resourceAllocation, resource, x, y, clearSelection);
	}

	/**
	 * The border is placed 20 px above the pointer and shifted by dx. Its height depends on the
	 * mode.
	 */
	protected void changeLocalistionOfAppointmentBorder(ResourceAllocationBorder resAllBorder, int x, int y, int dx, int dy) {
		int yAb = 10;

		int height = 0;
		
		// Mode "2" uses heightOfAppDayBased, and every other mode uses heightOfDayBased.
		if (schedulerProperty.dayBasedMode.equals("2")) {
			height = schedulerProperty.heightOfAppDayBased;
		} 
		else {
			height = schedulerProperty.heightOfDayBased;
		}
		
		resAllBorder.setBorderRed();
		
		// getBounds returns a new Rectangle, so changing it moves nothing until setBounds is
		// called.
		Rectangle bounds = resAllBorder.getBounds();
		bounds.y = y - 20;
		bounds.x += dx;

		resAllBorder.setBounds(bounds.x, bounds.y, bounds.width, height);

	}

	/**
	 * Removes the selection mark from the resource under xPos, if there is one.
	 */
	public void resetResourceBackGround(int xPos) 
	{
		Resource resource = getResource(xPos);
		
		if (resource != null) {
			resource.setSelected(false);
		}
	}

	/**
	 * Builds sArea on the first call, sized to the resource under xPos, then shows it and moves it
	 * with the header info forced on.
	 */
	public void moveTimeAreaInDayArea(int xPos) {
		DayResource resource = getResource(xPos);
	
		if (resource != null) {
			
			if (sArea == null) {
				
				sArea = new TopArea(0, xPos, resource.getWidth(), schedulerProperty, 1);
				sArea.setOpaque(true);
				sArea.setBounds(sArea.getXAtConstruction(), sArea.getYAtConstruction(), resource.getWidth(),
						resource.getHeight());
				area = true;

				add(sArea);
			}

			sArea.setVisible(true);

			moveDayArea(resource, xPos, 0, true);
		}
	}

	/**
	 * Same commit as mouseReleasedOnDayAreaAtMoving, without the time-area check and with no
	 * getSelArea lookup. sArea must already exist, as moveTimeAreaInDayArea creates it.
	 */
	public void mouseReleasedOnTimeAreaMovingInDayArea(int xPos) {
	
		DayResource resource = getResource(xPos);
	
		if (resource == null) {
			scheduler.getHeaderScheduler().showAppointmentInfo(false);
		} else {
			sArea.setResource(resource);
			sArea.setBounds(resource.getBounds().x, 0, resource.getBounds().width, sArea.getBounds().height);
	
			SelArea selArea = new SelArea(resource.getResID(), "0000", 0, 2, helper);
	
			if (schedulerProperty.focusedAreas == null) {
				schedulerProperty.focusedAreas = new TreeMap<String, ArrayList<SelArea>>();
			} else if (!schedulerProperty.focusedAreas.isEmpty()) {
				schedulerProperty.focusedAreas.clear();
			}
	
			addSelArea(schedulerProperty.focusedAreas, selArea, resource.getResID());
	
			schedulerProperty.functionCode = schedulerProperty.functionCodeForMovingTimeArea; 
			setTargetArea();
			helper.fireEvent(-2570);
		}
	}

	protected int getYAbsoulut(int y) {

		// Example: y 50 with the day viewport scrolled by 20 gives 110.
		return (y - scheduler.getJScrollPaneDayBased().getViewport().getViewRect().y + 80);
	}

	/**
	 * Older right-click menu. Inside an area it opens the area menu. On one of several focused
	 * allocations it opens the group menu, using the time variant when any of them is time-based.
	 * On a single allocation it resets its menu ids, passes the day availability's menu id as
	 * MenuID2, clears focus and opens its menu. Otherwise it opens the availability menu or just
	 * clears focus. A resource must lie under the pointer.
	 */
	private void mouseClicktRight(MouseEvent e) {

		moveAreaMode = false;

		int xPos = e.getX();
		int y = e.getY();

		DayResource resourceUnderMouse = getResource(xPos);

		setTargetArea();

		int x1 = xPos - resourceUnderMouse.getX();

		
		ResourceAllocation resAllUnderMouse = resourceUnderMouse.getResourceAllocationAt(x1, y);

		if (getAreas() != null) {
			if (!getAreas().isEmpty() && isMouseOverTimeArea(xPos, 5, getAreas())) {

				removeResAllSelectionFocus(resAllUnderMouse);

				createPopupMenu(schedulerProperty.functionCodeForDayArea, null, null, e);
				return;
			}
		}

		resAllUnderMouse = resourceUnderMouse.getResourceAllocationAt(x1, y);

		Availability sptUnderMouse = resourceUnderMouse.getAvailabilityDay(); 

		if (resAllUnderMouse != null) {

			FocusedResourceAllocatonsController focusedResAllCon = scheduler.getFoResAllCon();
			
			if (focusedResAllCon != null && focusedResAllCon.getSize() > 1 && isResAllFocused(resAllUnderMouse)) {

				moreAppMenuMode = true;
				
				if (scheduler.getFoResAllCon().isATimeBasedAppIn()) {
					createPopupMenu(schedulerProperty.functionCodeForMoreFocusedAppointmentsTimeDay, null, null, e);
				} else {
					createPopupMenu(schedulerProperty.functionCodeForMoreFocusedAppointmentsDay, null, null, e);
				}

				return;
			}

			// Menu ids are reset on each right click so that none is carried over from an earlier
			// one.
			resAllUnderMouse.setMenuID2(null);
			resAllUnderMouse.setMenuID3(null);

			if (sptUnderMouse != null) {

				schedulerProperty.selectedSpecialTimeKey = sptUnderMouse.getKey();
				resAllUnderMouse.setMenuID2(sptUnderMouse.getMenuID());
			}

			clearFocusedResAlls();
			removeResAllSelectionFocus(resAllUnderMouse);

			mouseClickedRightOnResAll(resAllUnderMouse, resourceUnderMouse, e);

		} 
		else {

			if (sptUnderMouse != null) {
				sptUnderMouse.setMenuID2(null);
				sptUnderMouse.setMenuID3(null);

				clearFocusedResAlls();
				removeResAllSelectionFocus(resAllUnderMouse);

				mouseClickedRightOnAvailability(sptUnderMouse, e);
			} else {
				clearFocusedResAlls();
				removeResAllSelectionFocus(resAllUnderMouse);
			}

		}
	
	}
	
}
