/*
 * TopArea is an opaque label with a two-pixel border and its background taken from
 * colorOfResourceAtAppmntMovement. It remembers the position and width it was created with. It
 * also carries the Resource and SelArea it belongs to, an area number, and an offset that
 * setRelativ records between a point and its own top-left corner.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class TopArea extends JLabel
{

	private static final long serialVersionUID = -159786443702991289L;
	public int xAtConstruction = 0;
	public int yAtConstruction = 0;
	public int widthConstrution = 0;
	public int timeConstrution = 0;
	private int xRelativ = 0;
	private int yRelativ = 0;
	protected at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource resource = null;
	protected SelArea selArea = null;
	protected int areaFrom = 0;
	private SchedulerProperty schedulerProperty;
	
	public TopArea(
		int xAtConstruction2,
		int yAtConstruction2,
		int withConstruction2,
		SchedulerProperty schedulerProperty,
		int areaFrom) {

		this.xAtConstruction = xAtConstruction2;
		this.yAtConstruction = yAtConstruction2;
		this.widthConstrution = withConstruction2;
		this.schedulerProperty = schedulerProperty;
		
		// schedulerProperty must be non-null here, because the border and background are read from
		// it.
		this.setBorder(BorderFactory.createLineBorder(this.schedulerProperty.border, 2));
		this.setBackground(this.schedulerProperty.colorOfResourceAtAppmntMovement);

		setAreaFrom(areaFrom);
		setDoubleBuffered(true);
		
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);

		setOpaque(true);
	}

	public int getXAtConstruction() {
		return this.xAtConstruction;
	}

	public int getYAtConstruction() {
		return this.yAtConstruction;
	}

	public at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource getResource() {
		return resource;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	public SelArea getSelArea() {
		return selArea;
	}

	public void setSelArea(SelArea selArea) {
		this.selArea = selArea;
	}
	
	/**
	 * Offsets are taken against the current bounds, so the call must follow layout. For bounds at
	 * (100, 40) and a point (130, 55), it stores xRelativ 30 and yRelativ 15.
	 */
	public void setRelativ(int x,int y){
    	this.yRelativ = y - this.getBounds().y;
    	this.xRelativ = x - this.getBounds().x;
	}
	
	public int getYRelativ(){
		return this.yRelativ;
	}
	
	public int getAreaFrom() {
		return areaFrom;
	}

	public void setAreaFrom(int areaFrom) {
		this.areaFrom = areaFrom;
	}

	public int getXRelativ() {
		return xRelativ;
	}

	/**
	 * Only the Resource and SelArea links are dropped; the objects themselves are not freed here.
	 */
	public void free (){
		resource = null;
		selArea = null;
	}
}
