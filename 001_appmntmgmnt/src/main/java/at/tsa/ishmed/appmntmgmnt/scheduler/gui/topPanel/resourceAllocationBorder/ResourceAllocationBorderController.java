package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Controlls the borders of appointments displayed in TimerPanel and
 * DayPanel.
 *
 */

public class ResourceAllocationBorderController {
	
	private ArrayList<ResourceAllocationBorder> resAllBorders;
	private ArrayList<ResourceAllocationBorder> resAllBorderDays;
	private ArrayList<ResourceAllocationBorder> resAllBorderTimers;
	
	/**
	 * The list getters return the current list objects. removeAll and removeAllTime replace them
	 * rather than clearing them, so lists fetched earlier keep their old entries.
	 */
	private Scheduler scheduler;
	
	/**
	 * This variables represents the last location of the border during dragging.
	 * It is always set if the border is pressed or the location of the border is changed while dragging.
	 */
	private int oldX;
	private int oldY;
	private ResourceAllocationBorder resAllBorder;
			
	public ResourceAllocationBorderController(Scheduler scheduler){

		this.scheduler = scheduler;
		
		this.resAllBorders = new ArrayList<> ();
		this.resAllBorderDays = new ArrayList<> ();	
		this.resAllBorderTimers = new ArrayList<> ();			
	}
	
	/**
	 * Returns the ArrayList of appointmentBorders contained in this object.
	 * @return appointmentBorder
	 */
	public ArrayList<ResourceAllocationBorder> getResAllBorders(){

		// Recreated on demand because free() sets it to null. The other list getters return null
		// after free().
		if(resAllBorders == null)
		{
			resAllBorders = new ArrayList<> ();
		}

		return resAllBorders;		
	}
	
	/**
	 * Sets the list of appointmentBorders.
	 * @param borders
	 */
	public void setAppointmentBorders(ArrayList<ResourceAllocationBorder> borders){
		this.resAllBorders = borders;
	}

	/**
	 * Returns the last appointmentBorder which was pressed.
	 * @return appBorder
	 */
	public ResourceAllocationBorder getAppBorder(){
		return resAllBorder;
	}

	/**
	 * Returns the size of resAllBorders.
	 * @return size
	 */
	public int getSize(){
		return resAllBorders.size();
	}

	
	/**
	 * Use this to set the last pressed appointmentBorder.
	 * @param resAllBorder
	 */
	public void setAppBorder(ResourceAllocationBorder resAllBorder){
		this.resAllBorder = resAllBorder;
	}

	/**
	 * Returns ArrayList of resAllBorderDays.
	 * @return appBorderDays
	 */
	public ArrayList<ResourceAllocationBorder> getAppBorderDays(){
		return resAllBorderDays;		
	}
	
	/**
	 * Sets the list of resAllBorderDays. These borders are displayed in DayPanel.
	 * @param resAllBorderDays
	 */
	public void setAppBorderDays(ArrayList<ResourceAllocationBorder> resAllBorderDays){
		this.resAllBorderDays = resAllBorderDays;
	}

	/**
	 * Returns ArrayList of resAllBorderTimers.
	 * 
	 * @return appBorderTimers
	 */
	public ArrayList<ResourceAllocationBorder> getAppBorderTimers(){
		return resAllBorderTimers;
	}

	/**
	 * Sets the list of resAllBorderTimers.
	 * @param resAllBorderTimers
	 */
	public void setAppBorderTimers(ArrayList<ResourceAllocationBorder> resAllBorderTimers){
		this.resAllBorderTimers = resAllBorderTimers;
	}

	/**
	 * Sets new oldX and oldy values. The y value is converted from TimePanel to DayPanel.
	 * 
	 * @param x
	 * @param y
	 */
	public void setOldXOldyFromTime(int x, int y){
		oldX = x;
		oldY = calculateYfromTimePanleToDayPanle(y);
	}

	/**
	 * Sets new oldX and oldy values.
	 * 
	 * @param x
	 * @param y
	 */
	public void setOldXOldy(int x, int y){
		oldX = x;
		oldY = y;	
	}

	/**
	 * Sets new oldX and oldy values.
	 * 
	 * @param x
	 * @param y
	 */
	public void setOldXOldyFromDay(int x, int y){
		oldX = x;
		oldY = y;	
	}

	/**
	 * Converts the y value from TimePanel to DayPanel and moves the borders
	 * in DayPanel by the difference to the last location.
	 * Only done if property showDayBasedApp == true.
	 * 
	 * @param x
	 * @param y
	 */
	public void newBorderFromTime(int x, int y){
		int x1 = 0;
		int y1 = 0;
		if (scheduler.getSchedulerProperty().showDayBasedApp) {
			
			// The conversion must come before the deltas so the deltas and the stored oldY stay in
			// day-panel coordinates.
			y = calculateYfromTimePanleToDayPanle(y);
			x1 = (x - oldX);
			y1 = (y - oldY);
			
			scheduler.getSchedulerDayPanel().changeLocalistion(x, y, x1, y1);

			oldX = x;
			oldY = y;	
		}
	}

	/**
	 * Converts the y value from DayPanel to TimePanel and moves the borders
	 * in TimePanel by the difference to the last location.
	 * 
	 * @param x
	 * @param y
	 */
	public void newBorderFromDay(int x, int y){
		int x1 = 0;
		int y1 = 0;
		
		// The deltas are taken in day-panel coordinates, while only the absolute y passed on is
		// converted to the time panel.
		x1 = (x - oldX);
		y1 = (y - oldY);
		
		int y2 = calculateYfromDayPanleToTimePanle(y);
		scheduler.getSchedulerTimePanel().changeLocalistion(x, y2, x1, y1);

		oldX = x;
		oldY = y;
	}

	/**
	 * Adds a new appointmentBorder. It is added to resAllBorders, resAllBorder and resAllBorderTimer.
	 * If property showDayBased == true than a new border will be added to reserAllBorderDays and 
	 * displayed in DayPanel.
	 * 
	 * @param appBorder
	 * @param rec
	 */
	public void addResAllBorderFromTime(ResourceAllocationBorder appBorder, Rectangle rec){

		// The time border and its day copy both start hidden; setDayVisible or setTimeVisible
		// decides which one is shown.
		addResAllBorder(appBorder, rec);

		resAllBorder = appBorder;
		resAllBorderTimers.add(appBorder);
		appBorder.setVisible(false);
				
		if (scheduler.getSchedulerProperty().showDayBasedApp) {
			
			ResourceAllocationBorder appointmentBorder = new ResourceAllocationBorder(appBorder);
			Rectangle newRec = new Rectangle(rec);
		
			resAllBorderDays.add(appointmentBorder);

			newRec.y = calculateYfromTimePanleToDayPanle(rec.y); 
			newRec.x = rec.x;
			appointmentBorder.setVisible(false);
			scheduler.getSchedulerDayPanel().addBorder(appointmentBorder, newRec);
		}
	}

	/**
	 * Adds a new appointmentBorder. It is added to resAllBorders, resAllBorder and resAllBorderDays.
	 * If property showDayBased == true than a new border will be added to reserAllBorderTimers and
	 * displayed in TimePanel.
	 * 
	 * @param appBorder
	 * @param rec
	 * @param oldX
	 * @param oldY
	 */
	public void addResAllBorderFromDay(ResourceAllocationBorder appBorder, Rectangle rec, int oldX, int oldY) {
		// The caller's rectangle is shifted down by one pixel here, and that same object becomes
		// recBound.
		rec.y = rec.y + 1;
		addResAllBorder(appBorder, rec);
		Resource res = null;

		resAllBorder = appBorder;	

		// The resource must exist for the allocation's column and resource IDs, or the next line
		// throws.
		res = scheduler.getResDayCon().getResource(appBorder.getResourceAllocation().getColID(), appBorder.getResourceAllocation().getResID());
		appBorder.setBounds(new Rectangle(res.getX() + rec.x, rec.y, rec.width, rec.height));

		resAllBorderDays.add(appBorder);
		appBorder.setVisible(false);

		if (scheduler.getSchedulerProperty().showDayBasedApp) {

			scheduler.getSchedulerDayPanel().addBorder(appBorder, rec);

			ResourceAllocationBorder appBorderTimer = new ResourceAllocationBorder(appBorder);
			resAllBorderTimers.add(appBorderTimer);

			Rectangle timPanleRec = new Rectangle();
			timPanleRec.x = oldX + (rec.x - oldX);
			timPanleRec.y = calculateYfromDayPanleToTimePanle(oldY);
			// The 15-pixel lift matches setYRelativ(15), so changeLocalisation keeps the grab
			// point 15 pixels below the top edge.
			timPanleRec.y = timPanleRec.y - 15;
			timPanleRec.width = rec.width;
			// This is the distance from the border's left edge to the press point, used as the
			// horizontal grab offset.
			appBorderTimer.setXRelativ(oldX - rec.x);
			appBorderTimer.setYRelativ(15);
			appBorderTimer.setVisible(false);
			
			scheduler.getSchedulerTimePanel().addBorder(appBorderTimer, timPanleRec);
		}
	}

	/**
	 * Adds a new appointmentBorder to resAllBorders if it is not already contained.
	 * 
	 * @param appBorder
	 * @param rec
	 */
	private void addResAllBorder(ResourceAllocationBorder appBorder, Rectangle rec) {

		appBorder.setRecBound(rec);

		if(!contains(resAllBorders, appBorder)){
			resAllBorders.add(appBorder);
		}
	}

	/**
	 * Calculates the difference in y-Coordinates between TimePanel and DayPanel.
	 * 
	 * @param y
	 * @return
	 */
	private int calculateYfromTimePanleToDayPanle(int y){
		int timer1 = 3;
		int timer2 = 7;

		int y1 = 0;	
		int y2 = 0;

		y1 = scheduler.getJScrollPaneScheduler().getViewport().getViewPosition().y;
		if (scheduler.getSchedulerProperty().showDayBasedApp) {
			y2 = scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
			
			return (y + scheduler.getSchedulerProperty().heightOfDayBased + timer2 - y1 + y2);
		}else return y + timer1 - y1;
	}

	/**
	 * Calculates the difference in y-Coordinates between DayPanel and TimePanel.
	 * 
	 * @param y
	 * @return
	 */
	private int calculateYfromDayPanleToTimePanle(int y){
		int timer1 = 3;
		int y1 = 0;
		int y2 = 0;

		y1 = scheduler.getJScrollPaneScheduler().getViewport().getViewPosition().y;
		if (scheduler.getSchedulerProperty().showDayBasedApp) {
			y2 = scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
									
			return y - scheduler.getSchedulerProperty().heightOfDayBased + y1 - y2;
		}else return y + timer1 + y1;	
	}

	/**
	 * Removes the borders with the key of the given appointmentBorder from DayPanel
	 * (if property showDayBasedApp == true), TimerPanel and the border lists.
	 * 
	 * @param appBorder
	 */
	public void removeAppBorder(ResourceAllocationBorder appBorder){

		ResourceAllocationBorder bo;

		// Matching is by appointment key, and each loop removes at most one entry.
		for(Iterator<ResourceAllocationBorder> it = resAllBorderDays.iterator(); it.hasNext();) {
			bo = it.next();
			if(appBorder.getAppKey().equals(bo.getAppKey())){
				
				if (scheduler.getSchedulerProperty().showDayBasedApp) {

					scheduler.getSchedulerDayPanel().remove(bo);
					bo.getResourceAllocation().setSelected(false);
				}
				// Iterator.remove avoids a ConcurrentModificationException. The break ensures the
				// iterator is not used again after resAllBorders is modified directly.
				it.remove();
				resAllBorders.remove(appBorder);
				break;

			}
		}

		for(Iterator<ResourceAllocationBorder> it = resAllBorderTimers.iterator(); it.hasNext();) {
			bo = it.next();
			if(appBorder.getAppKey().equals(bo.getAppKey())){
				scheduler.getSchedulerTimePanel().remove(bo);
				bo.getResourceAllocation().setSelected(false);
				it.remove();
				resAllBorders.remove(appBorder);
				break;
			}
		}

		// This catches a border with the same key in resAllBorders that is a different instance
		// from appBorder.
		for(Iterator<ResourceAllocationBorder> it = resAllBorders.iterator(); it.hasNext();) {
			bo = it.next();
			if(appBorder.getAppKey().equals(bo.getAppKey())){		
				bo.getResourceAllocation().setSelected(false);
				it.remove();
				resAllBorders.remove(appBorder);
				break;
			}
		}
	}

	/**
	 * Removes all appointmentBorder from TimerPanel, DayPanel, resAllBorders, resAllBorderTimers and resAllBorderDays.
	 * DayPanel only if property showDayBased == true.
	 */
	public void removeAll(){

		oldX = 0;
		oldY = 0;

		if (scheduler.getSchedulerTimePanel() != null){
			scheduler.getSchedulerTimePanel().removeResAllBorder();
		}

		if (scheduler.getSchedulerProperty().showDayBasedApp && scheduler.getSchedulerDayPanel() != null) {
			scheduler.getSchedulerDayPanel().removeResAllBorder();	
		}

		resAllBorders = new ArrayList<> ();
		resAllBorderDays = new ArrayList<> ();
		resAllBorderTimers = new ArrayList<> ();
		resAllBorder = null;
	}

	/**
	 * Removes all appointmentBorders from DayPanel, resAllBorders, resAllBorderTimers and resAllBorderDays.
	 * DayPanel only if property showDayBased == true.
	 */
	public void removeAllTime(){

		oldX = 0;
		oldY = 0;

		if (scheduler.getSchedulerProperty().showDayBasedApp && scheduler.getSchedulerDayPanel() != null) {
			scheduler.getSchedulerDayPanel().removeResAllBorder();	
		}

		resAllBorders = new ArrayList<> ();
		resAllBorderDays = new ArrayList<> ();
		resAllBorderTimers = new ArrayList<> ();
		resAllBorder = null;	
	}

	/**
	 * If appointmentBorder is still contained in list returns true, otherwise false is returned.
	 * Check is done by the key of appointment.
	 * 
	 * @param appBorders
	 * @param appBorder
	 * @return
	 */
	private boolean contains(ArrayList<ResourceAllocationBorder> appBorders, ResourceAllocationBorder appBorder){
		
		for (ResourceAllocationBorder bo : appBorders) {
			if(bo.getAppKey().equals(appBorder.getAppKey())){
				return true;	
			}		
		}		
		return false;
	}

	/**
	 * Each border in DayPanel gets the height of its resource allocation.
	 * 
	 * @param height
	 */
	public void setNewHeightToDayBorder(int height){
		Rectangle rec;
		if(resAllBorderDays == null){
			return;
		}
		
		for (ResourceAllocationBorder bo : resAllBorderDays) {
			// getBounds returns a copy, so setBounds is needed for the new height to take effect.
			rec = bo.getBounds();
			rec.height = bo.getResourceAllocation().getBounds().height;
			bo.setBounds(rec);
		}
	}
	
	/**
	 * If param visible == true appointmentBorders in DayPanel 
	 * becomes visible. If param visible == false the appointmentBorders
	 * in TimePanel becomes visible.
	 * 
	 * @param visible
	 */
	public void setDayVisible(boolean visible){
			
		for (ResourceAllocationBorder bord : getAppBorderDays()) {
			bord.setVisible(visible);
		}

		for (ResourceAllocationBorder bord : getAppBorderTimers()) {
			bord.setVisible(!visible);
		}	
	}
	
	/**
	 * If param visible == true appointmentBorders in TimePanel
	 * become visible. If param visible == false the appointmentBorders
	 * in DayPanel become visible.
	 * 
	 * @param visible
	 */
	public void setTimeVisible(boolean visible){
		
		for (ResourceAllocationBorder bord : getAppBorderTimers()) {
			bord.setVisible(visible);
		}

		for (ResourceAllocationBorder bord : getAppBorderDays()) {
			bord.setVisible(!visible);
		}	
	}

	/**
	 * Returns true if at least one of the resource allocations is not movable.
	 * 
	 * @return boolean
	 */
	public boolean hasNoMovableResAll(){
		
		for (ResourceAllocationBorder bo : getResAllBorders()) {
			if(!bo.getResourceAllocation().isMovable()){
				return true;
			}
		}
		return false;
	}

	public void free() {

		if (resAllBorders != null) {
			resAllBorders.clear();
		}
		resAllBorders = null;
		
		if (resAllBorderDays != null) {
			resAllBorderDays.clear();
		}
		resAllBorderDays = null;

		if (resAllBorderTimers != null) {
			resAllBorderTimers.clear();
		} 
		resAllBorderTimers = null;

		scheduler = null;
		
		// Only the last pressed border is freed; borders still held by the panels are not.
		if (resAllBorder != null) {
			resAllBorder.free();
		}
		resAllBorder = null;
	}
}
