/*
 * A transparent Swing layer for the scheduler that draws selection borders over resource
 * allocations, shows a tooltip label that follows the mouse, opens right-click popup menus, and
 * keeps track of selected time areas. Right-click handlers put a ResourceAllocationBorder at the
 * clicked allocation, record it in the scheduler's focus controllers and in shared
 * SchedulerProperty fields, and then open a popup. removeResAllBorder, removeResAllSelection and
 * clearFocusedResAlls undo that state. Coordinates come from the mouse and are matched against
 * objects whose bounds are relative to their Resource, so each hit test adds the resource's x
 * offset. A single-shot MyTimer set to the platform multi-click interval delays event firing, so
 * that single and double clicks can be told apart.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorderController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedResourceAllocatonsController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JToolTip;
import javax.swing.Timer;

public class SchedulerTopPanel extends BaseJArea {

  private static final long serialVersionUID = 3247328960986498283L;
  /**
   * Object whose popup was last opened by the right-click handlers; free() releases it.
   */
  protected TimeObject currentTimeBaseObject;
  protected Cursor cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);
  protected Cursor cursorMove = new Cursor(Cursor.MOVE_CURSOR);
  protected Cursor cursorSResize = new Cursor(Cursor.S_RESIZE_CURSOR);
  protected Cursor cursorWait = new Cursor(Cursor.WAIT_CURSOR);
  /**
   * Cursor returned by getCursor while ownCursor is true; MyTimer clears both when it fires.
   */
  protected Cursor currCursor = null;
  /**
   * Set when a press lands on a selection border; it is exposed through the
   * isMousePressedOnAppointmentFlag accessors.
   */
  protected boolean mousePressedOnResAllFlag;
  private boolean mouseDragged;
  private boolean resourceMarked = false;
  private boolean mouseClicked = false;

  protected int xSave;
  protected int ySave;
  /**
   * Clicks counted within one timer interval; MyTimer reads it to choose the event ID, then resets
   * it to 0.
   */
  protected int clickCount = 0;
  protected MyTimer myTimer = null;
  /**
   * When false, a timer expiry only resets the click count and cursor; when true, it fires an
   * event.
   */
  protected boolean doFireEvent = false;
  /**
   * One-shot switch for removeResAllBorder: while false, focus keys survive one border removal,
   * and the flag then goes back to true.
   */
  protected boolean removeEntryFrom = true;
  protected boolean area = false;
  protected Cursor cursorNot = null;
  protected int xOld;
  protected int yOld;
  public static int toolTipInterval = 5;

  protected boolean newSelected = false;
  protected boolean stopt = false;
  protected boolean compShow = true;
  /**
   * Current time area; isMouseOverTimeArea overwrites it while scanning, and removeAll and
   * removeAreas null it.
   */
  protected TopArea sArea;
  /**
   * List of time areas; removeAll sets it to null, so callers must allow for null or use
   * addAraeas, which recreates it.
   */
  protected ArrayList<TopArea> areas = new ArrayList<TopArea>();;

  protected boolean moveAreaMode = false;
  protected boolean resizeAreaMode = false;
  protected Resource currentMarkedResource = null;
  protected int oldDragX = 0;
  protected int oldDragY = 0;
  protected boolean tipShowing = false;
  protected ResourceAllocation appointmentSign;

  protected Resource resourceSign;
  public JLabel toolTipLable = null;

  /**
   * Last tooltip text compared in showTipWindow; when the new text is the same, the label is only
   * moved, not rebuilt.
   */
  String oldToolTip = null;
  protected boolean timeAreaMenuMode = false;
  protected boolean moreAppMenuMode = false;
  /**
   * Time in milliseconds that prepareFireEvent measures its 500 ms gap against.
   */
  protected long timeofFire = 0;
  protected boolean ownCursor = false;

  public SchedulerTopPanel(Scheduler scheduler, SchedulerProperty schedulerProperty, Helper helper) {

    super(schedulerProperty, helper, scheduler);
    setName("SchedulerTopPanel");

    // The "not" cursor is created only when the image resource is found, with its hot spot at
    // (10,10); otherwise cursorNot stays null.
    URL icon = getClass().getResource("/at/tsa/ishmed/appmntmgmnt/scheduler/images/not.gif");
    System.err.println("SchedulerTopPanel constructor icon = " + icon);
    if (icon != null) {
      cursorNot = getToolkit().createCustomCursor(new ImageIcon(icon).getImage(), new Point(10, 10), "CursorNot");
    }
    // 400 ms is the fallback click window when the toolkit does not publish
    // awt.multiClickInterval; MyTimer uses this window to group clicks.
    int timerInterval = 400;
    Object obj = Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");

    if (obj != null) {
      timerInterval = (Integer) obj;
    }
    this.helper.logInfo("awt.multiClickInterval: " + timerInterval);
    myTimer = new MyTimer(timerInterval);
    setOpaque(false);

    toolTipLable = new JLabel();
    // The tooltip label sits in the popup layer so it paints above borders and areas; removeAll
    // adds it back after clearing the children.
    add(toolTipLable, JLayeredPane.POPUP_LAYER);
    toolTipLable.setBorder(BorderFactory.createLineBorder(this.schedulerProperty.border));
    toolTipLable.setOpaque(true);
    toolTipLable.setBackground(this.schedulerProperty.tooltipBackGround);
    toolTipLable.setEnabled(true);

    // Key events on this panel go to the scheduler, which keeps the Ctrl and Shift state read by
    // isCtrlPressed and isShiftPressed.
    addKeyListener(scheduler);

  }

  public TimeObject getCurrentTimeBaseObject() {
    return currentTimeBaseObject;
  }

  public void setCurrentTimeBaseObject(TimeObject currentTimeBaseObject) {
    this.currentTimeBaseObject = currentTimeBaseObject;
  }

  public boolean isMouseClicked() {
    return mouseClicked;
  }

  public void setMouseClicked(boolean mouseClicked) {
    this.mouseClicked = mouseClicked;
  }

  public boolean isMouseDragged() {
    return mouseDragged;
  }

  public void setMouseDragged(boolean mouseDragged) {
    this.mouseDragged = mouseDragged;
  }

  public boolean isMousePressedOnAppointmentFlag() {
    return mousePressedOnResAllFlag;
  }

  public void setMousePressedOnAppointmentFlag(boolean mousePressedOnAppointment) {
    this.mousePressedOnResAllFlag = mousePressedOnAppointment;
  }

  public boolean isResourceMarked() {
    return resourceMarked;
  }

  public void setResourceMarked(boolean resourceMarked) {
    this.resourceMarked = resourceMarked;
  }

  /**
   * Override mouseMoved event.
   * 
   * @param e MouseEvent
   */
  @Override
  public void mouseMoved(MouseEvent e) {
    try {

      // Any mouse movement ends drag, move-area and resize-area modes, so a later drag starts from
      // a clean state.
      super.mouseMoved(e);
      setMouseDragged(false);
      resizeAreaMode = false;
      moveAreaMode = false;
      if (!schedulerProperty.popupOn) {
        return;
      }

    } catch (Exception ex) {
      helper.logThrowing("SchedulerTopPanel", "mouseMoved", ex);
      ex.printStackTrace(System.err);
      System.err.println(ex);
    }
  }

  /**
   * Deselects every focused allocation, then empties both the focused-allocation controller and
   * the focused-key controller, so they stay consistent.
   */
  protected void clearFocusedResAlls() {

    FocusedResourceAllocatonsController con = scheduler.getFoResAllCon();
    int size = con.getSize();
    ResourceAllocation aa = null;
    for (int i = 0; i < size; i++) {
      aa = con.get(i);
      aa.setSelected(false);
    }
    con.clear();
    scheduler.getFoResAllKCon().clear();

  }

  /**
   * Matches by key, ignoring case, against every focused allocation; with nothing focused it
   * returns false at once.
   */
  protected boolean isResAllFocused(ResourceAllocation appointment) {
    FocusedResourceAllocatonsController resAllCon = scheduler.getFoResAllCon();
    if (resAllCon.getSize() == 0) {
      return false;
    }

    int size = resAllCon.getSize();
    for (int i = 0; i < size; i++) {
      if (resAllCon.get(i).getKey().equalsIgnoreCase(appointment.getKey())) {
        return true;
      }
    }

    return false;
  }

  protected void removeResAllSelection() {

    FocusedResourceAllocatonsController resAllCon = scheduler.getFoResAllCon();
    if (resAllCon.isEmpty()) {
      return;
    }
    ResourceAllocation resAll;
    // Walks backwards because each pass removes the current element, which keeps the indices still
    // to be visited valid.
    for (int i = resAllCon.getSize() - 1; i >= 0; i--) {
      resAll = resAllCon.get(i);
      resAll.setSelected(false);
      resAll.setHasBorder(false);
      resAllCon.remove(resAll);
    }
  }

  /**
   * Removes every selection border from this panel, the border controller and, for time-based
   * allocations, the time panel. It also leaves multi-allocation mode and hides the header info.
   * removeAllApps then sweeps any border child the controller did not list.
   */
  public void removeResAllBorder() {
    ResourceAllocationBorderController con = scheduler.getResAllBorderCon();
    ArrayList appBorders = con.getResAllBorders();
    if (appBorders == null) {
      return;
    }
    int size = appBorders.size();
    ResourceAllocationBorder aB = null;
    setInMulitAppMode(false);
    // Walks from the end because removeAppBorder shrinks the list being indexed.
    for (int i = size - 1; i >= 0; i--) {
      aB = (ResourceAllocationBorder) appBorders.get(i);
      aB.getResourceAllocation().setHasBorder(false);
      aB.getResourceAllocation().setSelected(false);
      remove(aB);

      con.removeAppBorder(aB);
      // Day-based borders live only on this panel; time-based ones were also added to the
      // scheduler time panel and must be removed there too.
      if (!aB.getResourceAllocation().isDayBased()) {
        scheduler.getSchedulerTimePanel().remove(aB);
      }

      if (removeEntryFrom) {
        removeEntryFromFocusedResAllIDs(aB.getResourceAllocation().getKey());
      }
      aB = null;
    }

    removeAllApps();
    con.setAppBorder(null);
    scheduler.getHeaderScheduler().showAppointmentInfo(false);
    scheduler.getTimeScale().repaint();
    // Focus is cleared only on a normal removal; a suppressed removal keeps the focused key and
    // re-arms removeEntryFrom for the next call.
    if (removeEntryFrom) {
      schedulerProperty.focusedResouceAllocationKey = "";
    } else {
      removeEntryFrom = true;
    }
  }

  /**
   * Removes the border of one allocation; the allocation must already carry a border, since its
   * border is used without a null check. It finishes by calling removeAll on the border
   * controller.
   */
  public void removeResAllBorderForResAll(ResourceAllocation resAll) {

    ResourceAllocationBorder aB = resAll.getResourceAllocationBorder();
    aB.getResourceAllocation().setHasBorder(false);
    aB.getResourceAllocation().setSelected(false);
    remove(aB);

    scheduler.getResAllBorderCon().removeAppBorder(aB);

    removeEntryFromFocusedResAllIDs(aB.getResourceAllocation().getKey());
    invalidate();
    repaint();

    if (!aB.getResourceAllocation().isDayBased()) {
      scheduler.getSchedulerTimePanel().remove(aB);
    }
    aB = null;
    scheduler.getResAllBorderCon().removeAll();
  }

  /**
   * Records a focused key, trimmed, in the key controller: Appointment keys go to the appointment
   * list and Progress keys to the progress list, and any other allocation type is ignored.
   */
  protected void addEntryToFocusedResAllIDs(ResourceAllocation aa) {
    if (aa == null) {
      return;
    }
    String key = aa.getKey().trim();
    if (aa instanceof Appointment) {

      scheduler.getFoResAllKCon().addfocusedAppID(key);
    } else if (aa instanceof Progress) {
      scheduler.getFoResAllKCon().addfocusedProgID(key);
    }

  }

  protected void removeEntryFromFocusedResAllIDs(String key) {
    if (scheduler.getFoResAllKCon().isEmpty()) {
      return;
    }
    scheduler.getFoResAllKCon().remove(key);
  }

  /**
   * Chooses the coordinates, then publishes the manipulated allocation's key, times and underlying
   * availability key before firing the event. With an event present, each passed value above -1
   * wins over the event's own value: xOldx = -1, yOldy = 30 and an event at (50,60) give (50,30).
   * With no event, the passed values are used as given. resourceAllocationForManipulation must be
   * set first.
   */
  protected void fireTimeChangeEvent(Resource sorceResource, MouseEvent e, int xOldx, int yOldy) {
    int x = xOldx;
    int y = yOldy;
    if (e != null) {
      x = e.getX();
      y = e.getY();

      if (xOldx > -1) {
        x = xOldx;
      }

      if (yOldy > -1) {
        y = yOldy;
      }
    }

    String key = getSpTKeyAt(x, y, sorceResource);
    schedulerProperty.selectedSpecialTimeKey = key;
    schedulerProperty.selectedAppointmentKey = schedulerProperty.resourceAllocationForManipulation.getKey();

    addEntryToFocusedResAllIDs(schedulerProperty.resourceAllocationForManipulation);

    schedulerProperty.xxTime = schedulerProperty.resourceAllocationForManipulation.getTimeFrom();
    schedulerProperty.endTime = schedulerProperty.resourceAllocationForManipulation.getTimeTo();
    setTargetArea();
    helper.fireEvent(-2554);
  }

  /**
   * On hover over an allocation the default cursor is restored and the tooltip shows the day date
   * for its column and resource.
   */
  protected void mouseMovedOnResAll(ResourceAllocation aA, MouseEvent e) {
    setCursor(cursorDefault);
    showFollowingToolTipForResAll(helper.getDayDate(aA.getColID(), aA.getResID()), aA);
  }

  /**
   * Replaces any existing border with one on the clicked allocation and marks it focused before
   * the menu opens. The menu actions can then read selectedAppointmentKey and
   * resourceAllocationForManipulation.
   */
  protected void mouseClickedRightOnResAll(ResourceAllocation aA, Resource resource, MouseEvent e) {

    if (scheduler.getResAllBorderCon().getAppBorder() != null) {
      removeResAllBorder();
    }

    setResourceAllocationBorder(aA, resource, false, e.getX(), e.getY());
    scheduler.getFoResAllCon().addfocusedResAll(aA);

    schedulerProperty.selectedAppointmentKey = aA.getKey();

    // With newMenu set, the base class handles the right click; otherwise a popup is built from
    // the object's own menu IDs, and the object is remembered as currentTimeBaseObject.
    if (schedulerProperty.newMenu) {
      mouseClickedRight(e);

    } else {
      createPopupMenu(aA, e);
      currentTimeBaseObject = aA;
    }

  }

  /**
   * Clears any allocation border and publishes the offer's time span, and the key of the special
   * time when there is one, before the menu opens.
   */
  protected void mouseClickedRightOnAppOffer(AppointmentOffer aAO, SpecialTime specialTime, MouseEvent e) {
    if (scheduler.getResAllBorderCon().getAppBorder() != null) {
      removeResAllBorder();
    }

    if (specialTime != null) {
      schedulerProperty.selectedSpecialTimeKey = specialTime.getKey();
    }

    schedulerProperty.xxTime = aAO.getTimeFrom();
    schedulerProperty.endTime = aAO.getTimeTo();

    if (schedulerProperty.newMenu) {
      mouseClickedRight(e);

    } else {
      createPopupMenu(aAO, e);
      currentTimeBaseObject = aAO;

    }

  }

  /**
   * Publishes the availability key as the selected special time, then opens a menu as in the other
   * right-click handlers.
   */
  protected void mouseClickedRightOnAvailability(Availability availability, MouseEvent e) {

    schedulerProperty.selectedSpecialTimeKey = availability.getKey();

    if (schedulerProperty.newMenu) {
      mouseClickedRight(e);

    } else {
      createPopupMenu(availability, e);
      currentTimeBaseObject = availability;
    }

  }

  protected void mouseClickedRightOnSpecialTime(SpecialTime specialTime, MouseEvent e) {
    schedulerProperty.selectedSpecialTimeKey = specialTime.getKey();

    if (schedulerProperty.newMenu) {
      mouseClickedRight(e);

    } else {
      createPopupMenu(specialTime, e);
      currentTimeBaseObject = specialTime;
    }

  }

  protected void mouseClickedRightOnAppointmentOffer(AppointmentOffer aAO, MouseEvent e) {

    schedulerProperty.selectedSpecialTimeKey = aAO.getKey();

    if (schedulerProperty.newMenu) {
      mouseClickedRight(e);
    } else {
      createPopupMenu(aAO, e);
      currentTimeBaseObject = aAO;
    }

  }

  /**
   * Set the border of an Appointment in the TimeScale.
   * 
   * @param aA being selected Appointment
   * @param sorceResource Resource of Appointment
   * @param displayInfo if (true) method will display Appointment information
   * @param xOld x position of the mouse
   * @param yOld y position of the mouse
   *          <p>
   *          e. g.: Appointment, Progress, ResAll
   */

  protected void setResourceAllocationBorder(ResourceAllocation aA, Resource sorceResource, boolean displayInfo,
      int xOld, int yOld) {

    // The allocation's bounds are relative to its resource while the border lives in this panel,
    // so the resource's x is added: resource x 300 and allocation x 20 put the border at x 320.
    int resourceX = sorceResource.getBounds().x;

    ResourceAllocationBorder aBNew = new ResourceAllocationBorder(schedulerProperty, aA);
    aBNew.setBounds(aA.getBounds().x + resourceX, aA.getBounds().y, aA.getBounds().width, aA.getBounds().height);
    add(aBNew);

    this.xOld = xOld;
    this.yOld = yOld;
    ResourceAllocationBorderController con = scheduler.getResAllBorderCon();
    con.setOldXOldyFromDay(this.xOld, this.yOld);
    addEntryToFocusedResAllIDs(aA);
    con.addResAllBorderFromDay(aBNew, aBNew.getBounds(), xOld, yOld);
    aA.setHasBorder(true);
    aA.setSelected(true);
    aA.setResourceAllocationBorder(aBNew);
    // This assignment makes the allocation the target of fireTimeChangeEvent, isAvailable and
    // getResourceForAppointmetnSelected.
    schedulerProperty.resourceAllocationForManipulation = aA;
    repaint();

    if (displayInfo) {

      setAppointmentInfo(aA.getBounds().x + resourceX, aA.getBounds().y);
    }
  }

  /**
   * Get the column ID of an actual cursor position
   * 
   * @return ID of Column.
   */

  protected String getColumnID(int x) {

    if (scheduler.getColCon() == null || scheduler.getColCon().isEmpty()) {
      return "";
    }

    Iterator iteC = scheduler.getColCon().getAllAsIterator();
    Column column;

    // Positions left of 1 are moved to 1, so a cursor at the very left edge still maps to the
    // first column.
    if (x < 1) {
      x = 1;
    }

    while (iteC.hasNext()) {
      column = (Column) iteC.next();

      // Both column edges are inclusive, so a shared boundary pixel belongs to whichever column
      // the iterator returns first.
      if (x >= column.getBounds().x && x <= column.getBounds().x + column.getBounds().width) {
        return column.getColID();
      }
    }

    return "";
  }

  protected void resetResourceBackGround(Resource res) {

    if (res != null) {
      res.setSelected(false);
    }
    if (schedulerProperty.showDayBasedApp) {

      scheduler.getDayScale().repaint();
    }

    scheduler.getTimeScale().repaint();

  }

  /**
   * Returns a TimeBaseObject from the sorceResource.
   * 
   * @param e MouseEvent
   * @param arList ArrayList of TimeBaseObjects of the Resource. atol.
   *          SpecialTime, Appointment, BusyTime, ResourceAllocation, Resource_Time, ResourceBusyTime.
   * @return TimeObject
   */

  protected TimeObject getTimeBaseObject(MouseEvent e, ArrayList<TimeObject> arList, Resource sorceResource) {

    return getTimeBaseObject(e.getX(), e.getY(), arList, sorceResource);

  }

  /**
   * Picks the resource's object list from the map by resource ID and hit-tests it at the event
   * position; with a null map it returns null.
   */
  protected TimeObject getTimeBaseObject(MouseEvent e, TreeMap<String, ArrayList<TimeObject>> con, Resource sorceResource) {
    int xMouse = e.getX();
    int yMouse = e.getY();

    if (con == null) {

      return null;
    }

    ArrayList<TimeObject> arList = null;
    arList = con.get(sorceResource.getResID());
    return getTimeBaseObject(xMouse, yMouse, arList, sorceResource);
  }

  /**
   * Returns a TimeObject from the sorceResource, who is on the position of the mouse.
   * 
   * @param xMouseOnScroll mouse position on StichBar
   * @param con Map of TimeWiewObjects (TimeObject in Subject)
   * @param sorceResource Resource to request
   * @return TimeObject or null if no TimeObject for this Ressource found
   */

  protected TimeObject getTimeBaseObject(int xMouseOnScroll, int yMouseOnScroll,
      TreeMap<String, ArrayList<TimeObject>> con, Resource sorceResource) {

    if (con == null) {
      return null;
    }

    ArrayList arList = (ArrayList) con.get(sorceResource.getResID());
    return getTimeBaseObject(xMouseOnScroll, yMouseOnScroll, arList, sorceResource);

  }

  /**
   * Hit-tests the list at a panel point and returns null for a null resource, a null list or an
   * empty list. Each object's x is shifted by the resource's x: resource x 200 and object x 10,
   * width 50 match mouse x from 210 to 260, edges included.
   */
  protected TimeObject getTimeBaseObject(int xMouse, int yMouse, ArrayList arList, Resource res) {

    helper.logEntering(getName(), "getTimeBaseObject");
    if (res == null) {
      helper.logExiting(getName(), "getTimeBaseObject1");
      return null;
    }
    int xRes = res.getBounds().x;
    TimeObject to = null;
    if (arList == null || arList.isEmpty()) {
      helper.logExiting(getName(), "getTimeBaseObject2");
      return null;
    }

    int xx = 0;
    int yy = 0;
    int xxx = 0;
    int yyy = 0;
    int size = arList.size();

    // search from the topmost (last) object downwards
    for (int i = size - 1; i >= 0; i--) {
      to = (TimeObject) arList.get(i);
      yy = to.getBounds().y;
      xx = to.getBounds().x + xRes;
      yyy = yy + to.getBounds().height;
      xxx = xx + to.getBounds().width;
      if (yMouse >= yy && yMouse <= yyy && xMouse >= xx && xMouse <= xxx) {
        helper.logExiting(getName(), "getTimeBaseObject3");
        return to;
      }

    }

    helper.logExiting(getName(), "getTimeBaseObject");
    return null;
  }

  /**
   * Returns true only when an allocation is being manipulated and the resource has at least one
   * availability entry.
   */
  protected boolean isAvailable(Resource resource) {
    if (schedulerProperty.resourceAllocationForManipulation == null) {
      return false;
    }
    ArrayList aA = resource.getAvailability();
    if (aA != null && (!aA.isEmpty())) {
      return true;
    }

    return false;
  }

  protected void showFollowingToolTip(String toolTip, boolean isHTML, String fName) {

    toolTip = helper.buildTooltipText(toolTip, isHTML, fName);
    showTipWindow(toolTip);

  }

  /**
   * When the allocation's tooltip is disabled, only the day date is shown, and with no date the
   * tip is hidden. Otherwise a date is combined with the allocation's text in special-time format,
   * and with no date the raw tooltip text is shown with its own HTML setting.
   */
  protected void showFollowingToolTipForResAll(String dayDate, ResourceAllocation aA) {
    if (aA == null) {
      return;
    }

    if (aA.isToolTipDisabled()) {
      if (dayDate == null) {
        hideTipWindow();
      } else {
        showFollowingToolTip(dayDate, false, aA.getToolTipFontName());
      }
      return;
    }

    if (dayDate != null) {
      showFollowingToolTipForSpecialTime(dayDate, aA);
    } else {
      showFollowingToolTip(aA.getToolTip(), aA.isToolTipAsHtmnl(), aA.getToolTipFontName());
    }

  }

  /**
   * Joins the tooltips of every day-based allocation in the same resource and column, skipping
   * disabled ones, with <br> between them. Allocations T1, T2 (disabled) and T3 give "T1<br>T3",
   * shown under the date and a rule.
   */
  protected void showFollowingToolTipForResAllDsyBased(String dayDate, ResourceAllocation aA) {
    StringBuffer sb = new StringBuffer();
    boolean firstItem = true;
    ArrayList list = scheduler.getResAllCon().getDayBasedResourceAllocation(aA.getResID(), aA.getColID());
    for (ResourceAllocation a : (ArrayList<ResourceAllocation>) list) {
      if (!a.isToolTipDisabled()) {

        if (firstItem) {
          firstItem = false;
        } else {
          sb.append("<br>");
        }
        sb.append(a.getToolTip());
      }

    }

    showFollowingToolTip(dayDate + "<hr>" + sb.toString(), true, aA.getToolTipFontName());

  }

  protected void showFollowingToolTipForSpecialTime(String dayDate, SpecialTime spTime) {
    String tipText = null;

    tipText = spTime.getToolTip();
    // Plain-text tooltips are turned into HTML by replacing newlines with <br>, with no trailing
    // break: "A\nB" becomes "A<br>B". HTML tooltips are passed through unchanged.
    if (!spTime.isToolTipAsHtmnl() && tipText != null) {
      StringTokenizer st = new StringTokenizer(tipText, "\n");
      StringBuffer sb = new StringBuffer();
      int countTokens = st.countTokens();
      int counter = 0;
      while (st.hasMoreTokens()) {
        counter++;

        if ((counter) == countTokens) {
          sb.append(st.nextToken());
        } else {
          sb.append(st.nextToken() + "<br>");
        }
      }
      tipText = sb.toString();
    }

    // The date heads the tip and is separated by a rule; if the object has no tooltip text, the
    // date alone is shown.
    if (tipText == null) {
      tipText = dayDate;
    } else {
      tipText = dayDate + "<hr>" + tipText;
    }

    showFollowingToolTip(tipText, true, spTime.getToolTipFontName());
  }

  /**
   * Acts only when called with null: it then drops the border and all selection and focus state;
   * with a non-null allocation it does nothing.
   */
  protected void removeResAllSelectionFocus(ResourceAllocation appointmnet) {

    if (scheduler.getResAllBorderCon().getAppBorder() != null && appointmnet == null) {
      removeResAllBorder();
    }
    if (appointmnet == null) {
      removeResAllSelection();
      scheduler.getFoResAllCon().clear();
      scheduler.getFoResAllKCon().clear();
    }
  }

  /**
   * Fires the selection event only when focused keys exist, at least 500 ms have passed since
   * timeofFire and the right mouse button is not down. With timeofFire at 1000 and now at 1400,
   * the gap is 400 and nothing fires.
   */
  public void prepareFireEvent() {
    if (scheduler.getFoResAllKCon().getSize() > 0 && System.currentTimeMillis() - timeofFire >= 500
        && !scheduler.isMouseRight()) {
      helper.fireEvent(-2558);

    }
  }

  /**
   * Borders are always removed; with removeBorder true, focus is also cleared and the focused key
   * is set to null, whereas removeResAllBorder sets it to an empty string.
   */
  public void unselectAllResAlls(boolean removeBorder) {

    removeResAllBorder();
    if (removeBorder) {
      if (!scheduler.getFoResAllCon().isEmpty()) {
        scheduler.getFoResAllCon().clear();
      }
      scheduler.getFoResAllKCon().clear();
      schedulerProperty.focusedResouceAllocationKey = null;
    }
  }

  /**
   * Empty here; setResourceAllocationBorder calls it when displayInfo is true, so a subclass can
   * place info next to the border.
   */
  public void setAppointmentInfo(int x, int y) {

  }

  public void resetResourceBackGround() {

  }

  /**
   * sets a Appoitment Border to actual selected. This method will ->
   * set the mousePressedOnAppointmentFlag to true. Sets the appointment border in the ResAll Border Controller. Sets / Reset the
   * gap between left upper corner and mouse coordinates.
   * 
   * @param aB AppointmentBorder
   * @param e MouseEvent.
   */

  protected void setSelectedAppBorder(ResourceAllocationBorder aB, MouseEvent e) {

    mousePressedOnResAllFlag = true;
    scheduler.getResAllBorderCon().setAppBorder(aB);

    xOld = e.getX();
    yOld = e.getY();
    scheduler.getResAllBorderCon().setOldXOldyFromTime(xOld, yOld);
    aB.setRelativ(e.getX(), e.getY());

  }

  public void addBorder(ResourceAllocationBorder aB, Rectangle bounds) {
  }

  /**
   * A single border is marked red and handed to changeLocalistionOfAppointmentBorder. Several
   * borders are stacked diagonally with one shared height, taken from heightOfAppDayBased when
   * dayBasedMode is "2" and from heightOfDayBased otherwise.
   */
  public void changeLocalistion(int xPos, int yPos, int dx, int dy) {

    ArrayList<ResourceAllocationBorder> appCom = getAppComponent();
    ResourceAllocationBorder f = null;
    int size = appCom.size();
    boolean sameResource = true;

    if (sameResource) {

      if (size == 1) {
        Object o = appCom.get(0);
        if (o instanceof ResourceAllocationBorder) {
          f = (ResourceAllocationBorder) o;
          f.setBorderRed();
          changeLocalistionOfAppointmentBorder(f, xPos, yPos, dx, dy);
        }
      } else if (size > 1) {
        // The stack starts 15 px up and left of (xPos, yPos), and each border is
        // shifted 5 px further. Example: (100,50) places the first at (85,35) and the second at
        // (90,40).
        int x = xPos - 15;
        int y = yPos - 15;
        int i = 5;
        int ii = 10;
        Rectangle aBounds = null;

        int hMulti = 0;
        if (schedulerProperty.dayBasedMode.equals("2")) {
          hMulti = schedulerProperty.heightOfAppDayBased;
        } else {
          hMulti = schedulerProperty.heightOfDayBased;
        }
        if (size > 2) {
          ii = 2;
        }

        // stack the borders with a small offset
        for (ResourceAllocationBorder aB : appCom) {
          aB.setBorderRed();
          aBounds = aB.getBounds();
          // Each border's previous position is stored before it is moved onto the stack.
          aB.setRelativ(aBounds.x, aBounds.y);
          aB.setBounds(x, y, aBounds.width, hMulti);
          x = x + i;
          y = y + i;

        }
      }

    } else {

      Rectangle rect = null;
      for (ResourceAllocationBorder resAllBorder : appCom) {
        resAllBorder.setBorderRed();
        rect = resAllBorder.getBounds();
        rect.y += dy;
        rect.x += dx;

        resAllBorder.setLocation(rect.x, rect.y);

      }

    }

  }

  /**
   * Empty hook that positions a single dragged border; changeLocalistion calls it when exactly one
   * border is present.
   */
  protected void changeLocalistionOfAppointmentBorder(ResourceAllocationBorder f, int xPos, int yPos,
      int dx, int dy) {

  }

  /**
   * Returns the key of the availability of this resource and column under the point, or an empty
   * string when there is none; objects found there are cast to Availability.
   */
  protected String getSpTKeyAt(int x, int y, Resource sorceResource) {

    Availability availability = null;

    availability = (Availability) getTimeBaseObject(x, y, scheduler.getAvaCon().getAvailabilityForRes(
        sorceResource.getResID(), sorceResource.getColID()), sorceResource);

    return availability != null ? availability.getKey() : "";
  }

  public boolean isRemoveEntryFrom() {
    return removeEntryFrom;
  }

  public void setRemoveEntryFrom(boolean removeEntryFrom) {
    this.removeEntryFrom = removeEntryFrom;
  }

  protected boolean isCtrlPressed() {
    return scheduler.isCtrlPressed();
  }

  protected void setCtrlPressed(boolean ctrlPressed) {
    scheduler.setCtrlPressed(ctrlPressed);
  }

  protected boolean isShiftPressed() {
    return scheduler.isShiftPressed();
  }

  protected void setShiftPressed(boolean shiftPressed) {
    scheduler.setShiftPressed(shiftPressed);
  }

  /**
   * Requires sArea to be set. It rebuilds startAreas and focusedAreas from the areas getSelAreas
   * reports, filing the same SelArea objects under their resource ID in both maps. sArea keeps a
   * SelArea only when exactly one is reported, and a null result leaves both maps untouched.
   */
  public void setSelAreas() {
    getSelArea(sArea.getResource(), sArea, true);
    ArrayList selAreas = getSelAreas(sArea, true);
    if (selAreas == null) {
      return;
    }
    if (schedulerProperty.startAreas == null) {
      schedulerProperty.startAreas = new TreeMap<String, ArrayList<SelArea>>();
    }
    if (schedulerProperty.focusedAreas == null) {
      schedulerProperty.focusedAreas = new TreeMap<String, ArrayList<SelArea>>();
    }
    if (!schedulerProperty.startAreas.isEmpty()) {
      schedulerProperty.startAreas.clear();
    }
    if (!schedulerProperty.focusedAreas.isEmpty()) {
      schedulerProperty.focusedAreas.clear();
    }
    int size = selAreas.size();
    sArea.setSelArea(size == 1 ? (SelArea) selAreas.get(0) : null);

    SelArea selArea;
    for (int i = 0; i < size; i++) {
      selArea = (SelArea) selAreas.get(i);
      addSelArea(schedulerProperty.startAreas, selArea, selArea.getResID());
      addSelArea(schedulerProperty.focusedAreas, selArea, selArea.getResID());
    }

  }

  /**
   * Returns null here; setSelAreas and mousePressedOnTimeArea call it, and a subclass overrides it
   * to return real areas.
   */
  protected SelArea getSelArea(Resource sorceResource, TopArea area, boolean resize) {
    return null;
  }

  protected ArrayList<SelArea> getSelAreas(TopArea area, boolean resize) {
    return null;
  }

  /**
   * Appends the area to the list stored under the key, creating and storing that list on first
   * use, so repeated keys collect into one list.
   */
  protected void addSelArea(TreeMap<String, ArrayList<SelArea>> con, SelArea area, String key) {
    ArrayList list = con.get(key);
    if (list == null) {
      list = new ArrayList();
      con.put(key, list);
    }
    list.add(area);
  }

  /**
   * Requires sArea to be set, because the press offset is stored on it before anything else.
   */
  protected void mousePressedOnTimeArea(Resource sorceResource, TopArea area, MouseEvent e) {
    SelArea selArea = getSelArea(sorceResource, area, false);
    sArea.setRelativ(e.getX(), e.getY());

    if (selArea != null) {

      if (schedulerProperty.startAreas == null) {
        schedulerProperty.startAreas = new TreeMap<String, ArrayList<SelArea>>();
      }

    }
  }

  /**
   * Along with the hit test, this leaves sArea on the last area examined: the hit area on true,
   * and the last area in the list on false. Edges are inclusive.
   */
  protected boolean isMouseOverTimeArea(int mouseX, int mouseY, ArrayList<TopArea> areas) {
    if (areas == null || areas.isEmpty()) {
      return false;
    }
    int size = areas.size();
    int x = 0;
    int y = 0;

    for (int i = 0; i < size; i++) {
      sArea = areas.get(i);
      x = sArea.getBounds().x;
      y = sArea.getBounds().y;
      if (mouseX >= x && mouseX <= x + sArea.getBounds().width && mouseY >= y && mouseY <= y + sArea.getBounds().height) {
        return true;
      }
    }
    return false;
  }

  protected void removeAppBorderMouseRight() {
    removeEntryFrom = true;

    removeResAllBorder();
    clearFocusedResAlls();
  }

  /**
   * With no list, only TopArea children are removed and sArea is cleared. With a list, each area
   * is removed from both the panel and the list, then removeAll runs, which also nulls areas and
   * re-adds the tooltip label, and both selection maps are emptied.
   */
  protected void removeAreas(ArrayList<TopArea> areas) {
    if (areas == null || areas.isEmpty()) {
      Component[] cc = getComponents();
      int count = getComponentCount();
      for (int i = 0; i < count; i++) {
        if (cc[i] instanceof TopArea) {
          remove(cc[i]);
        }
      }
      cc = null;
      sArea = null;
      return;
    }
    // Iterates backwards because each area is also removed from the list being indexed.
    for (int i = areas.size() - 1; i >= 0; i--) {
      sArea = areas.get(i);
      remove(sArea);
      areas.remove(sArea);
    }
    sArea = null;
    ArrayList list = new ArrayList();
    Component[] cc = getComponents();
    int count = getComponentCount();
    for (int i = 0; i < count; i++) {
      if (cc[i] instanceof TopArea) {
        remove(cc[i]);
      }
    }
    cc = null;
    removeAll();

    if (schedulerProperty.focusedAreas != null && (!schedulerProperty.focusedAreas.isEmpty())) {
      schedulerProperty.focusedAreas.clear();
    }

    if (schedulerProperty.startAreas != null && (!schedulerProperty.startAreas.isEmpty())) {
      schedulerProperty.startAreas.clear();
    }
    repaint();
  }

  public TopArea getSArea() {
    return sArea;
  }

  public void setSArea(TopArea area) {
    sArea = area;
  }

  /**
   * After clearing all children, the tooltip label is added back so tooltips keep working; areas
   * becomes null as well.
   */
  @Override
  public void removeAll() {
    super.removeAll();
    if (sArea != null) {
      sArea = null;
    }
    areas = null;
    if (toolTipLable != null) {
      add(toolTipLable, JLayeredPane.POPUP_LAYER);
    }

  }

  /**
   * Hides each selection-border child before removing it and leaves every other child in place.
   */
  public void removeAllApps() {
    Component[] cc = getComponents();
    int count = getComponentCount();
    ResourceAllocationBorder appBorder = null;
    for (int i = 0; i < count; i++) {
      if (cc[i] instanceof ResourceAllocationBorder) {
        appBorder = (ResourceAllocationBorder) cc[i];
        appBorder.setVisible(false);
        remove(appBorder);
      }
    }

    repaint();
  }

  public boolean isInMulitAppMode() {
    return this.schedulerProperty.inMulitResAllMode;
  }

  public void setInMulitAppMode(boolean mulitAppMode) {
    this.schedulerProperty.inMulitResAllMode = mulitAppMode;
  }

  /**
   * Looks up the resource that owns the allocation being manipulated, in the day-based or the
   * time-based resource controller depending on the allocation, using its column and resource IDs;
   * returns null when nothing is being manipulated.
   */
  protected Resource getResourceForAppointmetnSelected() {
    helper.logEntering(getName(), "getResourceForAppointmetnSelected");
    Resource sorceResource = null;

    if (schedulerProperty.resourceAllocationForManipulation == null) {
      helper.logExiting(getName(), "getResourceForAppointmetnSelected resourceAllocationForManipulation == null");
      return null;
    }

    if (schedulerProperty.resourceAllocationForManipulation.isDayBased()) {
      helper.logInfo("is Day Based Resource Alloaction For Manipulation ColID: "
          + schedulerProperty.resourceAllocationForManipulation.getColID() + " ResID: "
          + schedulerProperty.resourceAllocationForManipulation.getResID());
      sorceResource = scheduler.getResDayCon().getResource(
          schedulerProperty.resourceAllocationForManipulation.getColID(),
          schedulerProperty.resourceAllocationForManipulation.getResID());
    } else {
      helper.logInfo("is time Based Resource Alloaction For Manipulation ColID"
          + schedulerProperty.resourceAllocationForManipulation.getColID() + " ResID: "
          + schedulerProperty.resourceAllocationForManipulation.getResID());

      sorceResource = scheduler.getResCon().getResource(
          schedulerProperty.resourceAllocationForManipulation.getColID(),
          schedulerProperty.resourceAllocationForManipulation.getResID());
    }
    helper.logExiting(getName(), "getResourceForAppointmetnSelected sorceRes: " + sorceResource);
    return sorceResource;
  }

  protected ArrayList<TopArea> getAreas() {
    return areas;
  }

  public void setAreas(ArrayList<TopArea> areas) {
    this.areas = areas;
  }

  /**
   * Recreates the list when removeAll has set it to null, so adding an area always works.
   */
  public void addAraeas(TopArea area) {
    if (areas == null) {
      areas = new ArrayList<TopArea>();
    }
    areas.add(area);
  }

  /**
   * Show Tool Tip located on mouse position.
   */
  @Override
  protected void showTipWindow(String s) {
    // Places the tooltip label 10 px right of the mouse, using the mouseEvent field kept by the
    // base class, which must already be set; null or empty text hides the tip.
    Rectangle r = getBounds();
    Rectangle vr = getVisibleRect();
    int x = 0;
    int y = 0;
    if (s == null || s.equals("")) {
      hideTipWindow();
      return;
    }

    x = mouseEvent.getX() + 10;
    y = mouseEvent.getY();
    // When the text has not changed, the label's current size is reused and only its position is
    // updated; a tip that overflows the bottom is moved up by its full height.
    if (oldToolTip != null && oldToolTip.equals(s)) {
      Dimension dimNew = toolTipLable.getSize();
      if ((x + dimNew.width) > r.width) {
        x = x - dimNew.width - 10;
        if (x < 0) {
          x = mouseEvent.getX() + 10;
        }
      }

      if (y < r.y) {
        y = r.y;
      } else if ((y + dimNew.height) > (vr.y + vr.height)) {
        y -= dimNew.height;
      }
      toolTipLable.setBounds(x, y, dimNew.width, dimNew.height);
      return;
    }

    toolTipLable.setText(s);
    // A temporary JToolTip is used only to measure the text and borrow its font; the label, not
    // this JToolTip, is what gets displayed.
    JToolTip tip = createToolTip();
    tip.setTipText(s);
    Dimension dim = tip.getPreferredSize();

    // A tip that would run past the right edge flips to the left of the cursor: width 500, mouse x
    // 450 and tip width 120 give x 460, too far, so x = 460 - 120 - 11 = 329. If that becomes
    // negative, it returns to the right side.
    if ((x + dim.width) > r.width) {
      x = x - dim.width - 11;
      if (x < 0) {
        x = mouseEvent.getX() + 10;
      }
    }
    // The tip is kept below the panel top and, when it overflows the visible bottom, raised by
    // only the overflow: visible bottom 400, y 380 and height 40 give y 360.
    if (y < r.y) {
      y = r.y;
    } else if ((y + dim.height) > (vr.y + vr.height)) {
      y -= (y + dim.height) - (vr.y + vr.height);
    }

    toolTipLable.setVisible(true);
    toolTipLable.setFont(tip.getFont());
    toolTipLable.setBounds(x, y, dim.width, dim.height);
    tipShowing = true;
  }

  /**
   * hide the Tool Tip.
   */
  @Override
  public void hideTipWindow() {
    if (tipShowing) {
      toolTipLable.setVisible(false);
    }
    tipShowing = false;
  }

  /**
   * Builds the popup from the up to three menu IDs that the time object carries.
   */
  protected void createPopupMenu(TimeObject tb, MouseEvent e) {
    createPopupMenu(tb.getMenuID(), tb.getMenuID2(), tb.getMenuID3(), e);
  }

  /**
   * Creates a JPopupMenu (right click).
   * 
   * @param menu1_ID ID of the menu item (String) from SchedulerProperty.Menus
   * @param menu2_ID ID of the menu item (String) from SchedulerProperty.Menus
   * 
   * @param menu3_ID ID of the menu item (String) from SchedulerProperty.Menus
   */
  protected void createPopupMenu(String menu1_ID, String menu2_ID, String menu3_ID, MouseEvent e) {

    // Without configured menus no popup is made. Null or empty IDs are skipped, and the separator
    // flag returned by each added item is passed to the next so groups can be separated.
    if (schedulerProperty.menus == null || schedulerProperty.menus.isEmpty()) {
      return;
    }
    boolean addSeparator = false;

    popup = new JDefaultPopupMenu(schedulerProperty, this);

    if (menu1_ID != null && (menu1_ID.length() > 0)) {
      addSeparator = helper.addMenuItem(this, popup, menu1_ID, false);
    }

    if (menu2_ID != null && (menu2_ID.length() > 0)) {
      addSeparator = helper.addMenuItem(this, popup, menu2_ID, addSeparator);
    }

    if (menu3_ID != null && (menu3_ID.length() > 0)) {
      helper.addMenuItem(this, popup, menu3_ID, addSeparator);
    }

    // The popup opens at the clicked position.
    popupX = e.getX();
    popupY = e.getY();
    showPopupMenu(true);
  }

  /**
   * Returns a new list of the selection-border children currently on the panel, so later removals
   * do not change a list being iterated.
   */
  protected ArrayList<ResourceAllocationBorder> getAppComponent() {
    ArrayList<ResourceAllocationBorder> list = new ArrayList<ResourceAllocationBorder>();
    Component[] cc = getComponents();
    int count = getComponentCount();
    for (int i = 0; i < count; i++) {
      if (cc[i] instanceof ResourceAllocationBorder) {
        list.add((ResourceAllocationBorder) cc[i]);
      }
    }

    cc = null;
    return list;
  }

  @Override
  public Cursor getCursor() {
    // An explicitly owned cursor overrides the normal one until MyTimer releases it.
    if (ownCursor && currCursor != null)
      return currCursor;
    return super.getCursor();
  }

  /**
   * The passed color is not applied: if a background already exists, white is set; otherwise the
   * current null background is set again.
   */
  @Override
  public void setBackground(Color c) {
    Color b = getBackground();

    if (b != null) {
      b = new Color(255, 255, 255);
    }
    super.setBackground(b);
    b = null;
  }

  /**
   * One-shot Swing timer, so the handler runs once per start on the event thread, one multi-click
   * interval after the first click.
   */
  protected class MyTimer implements ActionListener {
    private Timer t;

    public MyTimer(int interval) {
      t = new Timer(interval, this);
      t.setRepeats(false);
    }

    public void start() {
      t.start();
    }

    public boolean isRunning() {
      return t.isRunning();
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      if (!doFireEvent) {
        clickCount = 0;
        currCursor = null;
        ownCursor = false;
        setCursor(cursorDefault);

        return;
      }
      setTargetArea();
      // More than one click inside the interval fires the multi-click event ID; a single click
      // fires the same ID prepareFireEvent uses. The click state is then reset for the next
      // sequence.
      if (clickCount > 1) {
        helper.fireEvent(-2550);
      } else {
        helper.fireEvent(-2558);
      }
      clickCount = 0;
      doFireEvent = false;
      currCursor = null;
      ownCursor = false;
    }
  }

  /**
   * Clears children and releases the current time object, cursors and areas; the panel should not
   * be used after this call.
   */
  @Override
  public void free() {
    removeAll();

    if (currentTimeBaseObject != null) {
      currentTimeBaseObject.free();
    }
    currentTimeBaseObject = null;

    cursorDefault = null;
    cursorMove = null;
    cursorSResize = null;

    cursorNot = null;

    if (sArea != null) {
      sArea.free();
    }
    sArea = null;
    if (areas != null) {
      areas.clear();
    }
    areas = null;
    currentMarkedResource = null;

  }

}
