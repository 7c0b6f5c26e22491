package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * It extends the class JLabel and adds specifically for this application two coordinates.
 *
 */

public class ResourceAllocationBorder extends JLabel {

	private static final long serialVersionUID = -3997871820324273843L;
	private SchedulerProperty schedulerProperty;
	
    private ResourceAllocation resourceAllocation;

	private Rectangle recBound;
	
	// Represents the relativ y-coordinate of the appointmentBorder to the tabbedPane
	protected int yRelativ;
	protected int xRelativ;
	
	/**
	 * Construct an AppointmentBorder.
	 */
	public ResourceAllocationBorder(SchedulerProperty schedulerProperty, ResourceAllocation resAll) {

		this.schedulerProperty = schedulerProperty;
		this.resourceAllocation = resAll;				
		
		setBorderBlack();
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setDoubleBuffered(true);
	}
	
	/**
	 * Construct an AppointmentBorder based on an existing AppointmentBorder.
	 */
	public ResourceAllocationBorder(ResourceAllocationBorder source) {

		this.schedulerProperty = source.schedulerProperty;
		this.resourceAllocation = source.resourceAllocation;
		this.recBound = new Rectangle(source.recBound);
		this.yRelativ = source.yRelativ;
		this.xRelativ = source.xRelativ;
						
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setDoubleBuffered(true);
	}

	/**
	 * Returns the ResourceAllocation.
	 * @return resourceAllocation
	 */
	public ResourceAllocation getResourceAllocation() {
		return resourceAllocation;
	}
	
	/**
	 * Sets the color of the border black.
	 */
	public void setBorderBlack() {
    	setBorder(BorderFactory.createLineBorder(schedulerProperty.border, 1));
	}
	
	/**
	 * Sets the color of the border red.
	 */
	public void setBorderRed() {
    	setBorder(BorderFactory.createLineBorder(Color.RED, 1));
	}
	
	/**
	 * Sets the ResourceAllocation
	 * @param resourceAllocation
	 */
	public void setResourceAllocation(ResourceAllocation resourceAllocation){
		this.resourceAllocation = resourceAllocation;
	}
	
	public Rectangle getRecBound() {
		return recBound;
	}
	
	public void setRecBound(Rectangle rectangle) {
		recBound = rectangle;
	}
	
	/**
	 * Returns the key of the appointment which the border belongs to.
	 * @return key
	 */
	public String getAppKey(){
		return resourceAllocation.getKey();
	}
	
	/**
	 * Returns the relativ x-Coordinate of the appointmentBorder to the tabbedPane.
	 * @return xRelativ
	 */
	public int getXRelativ() {
		return xRelativ;
	}

	/**
	 * Sets the relativ x-Coordinate to tabbedPane.
	 * 
	 * @param relativ
	 */
	public void setXRelativ(int relativ) {
		xRelativ = relativ;
	}
	
	/**
	 * Throws if called after free(), because getAppKey needs the resource allocation.
	 */
	public String toString() {
		return new String("\n" + "AppointmentBorder: " 
									+ "\n" + "appointmentID: " + getAppKey()
									+ "\n" + " x:" + this.getBounds().x
									+ "\n" + " y:" + this.getBounds().y
									+ "\n" + " height:" + this.getBounds().height
									+ "\n" + " width:" + this.getBounds().width);
	}
	
	/**
	 * Sets the relativ y-Coordinate to tabbedPane.
	 * 
	 * @param relativ
	 */
	public void setYRelativ(int relativ) {
		this.yRelativ = relativ;
	}
	
	/**
	 * Returns the relativ y-Coordinate of the appointmentBorder to the tabbedPane.
	 * @return yRelativ
	 */
	public int getYRelativ() {
		return yRelativ;
	}

	/**
	 * Sets relativ Coordinates to tabbedPane.
	 * 
	 * @param x
	 * @param y
	 */
	public void setRelativ(int x, int y) {
		yRelativ = y - getBounds().y;
		xRelativ = x - getBounds().x;		
	}
	
	/**
	 * Returns true if appointment is displayed in DayPanel.
	 * 
	 * @return isDayBased 
	 */
	public boolean isDayBased() {
		return resourceAllocation.isDayBased();	
	}

	/**
	 * Changes location of appointmentBorder.
	 * @param x
	 * @param y
	 */
	public void changeLocalisation(int x, int y){
		this.setLocation(x-xRelativ, y-yRelativ);
	}

	public void setBounds(int x, int y, int width, int height){

		super.setBounds(x, y, width, height);
	}

	/**
	 * After this, getAppKey, isDayBased and the border setters dereference null and must not be
	 * called.
	 */
	public void free() {
		schedulerProperty = null;
		resourceAllocation = null;
		recBound = null;
	}	
}
