package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Basisklasse für Labels mit eigenem ToolTip.
 * Ggf. wird ein ToolTip erzeugt. 
 */
public class DefaultLabel extends JLabel implements MouseListener, MouseMotionListener{

	private static final long serialVersionUID = 8798190150476848261L;
	/**
	 * Aktuelles MouseEvent
	 */
	protected MouseEvent mouseEvent;
	/**
	 * Mausbuttonflag wenn gedrückt
	 */
	protected int mouseButton = -1;
	
	/**
	 * Vorgabepositions für das Objekt
	 */
	Point preferredLocation;
	
	/**
	 * Verweis auf den Scheduler
	 */
	protected Scheduler scheduler;
	
	/**
	 * Absolute X-Corrdinaten beim Anlegen des Objektes
	 */
	protected int absolutX = 0;
	/**
	 * Absolute Y-Corrdinaten beim Anlegen des Objektes
	 */
	protected int absolutY = 0;
	
	/**
	 * Helpers
	 */
	protected Helper helper;
	
	/**
	 * DefaultLabel besitzt diverse Konstruktoren
	 */
	public DefaultLabel(Scheduler scheduler){
		super();
		this.scheduler = scheduler;
		
		initComponent();
	}
	
	/**
	 * Gibt an, ob das Label keine MouseEvents auslesen darf.
	 */
	protected boolean noMouseEvents = false;
	/**
	 * noMouseEvents is set before initComponent, which reads it when deciding on the listeners.
	 */
	public DefaultLabel(String text, 
				 	Scheduler scheduler,
					boolean noMouseEvents){
		super(text);
		this.scheduler = scheduler;
		
		this.noMouseEvents = noMouseEvents;
		
		initComponent();
	}
	
	public DefaultLabel(String text, 
						int aligment, 
						Scheduler scheduler){
		super(text, aligment);
		this.scheduler = scheduler;
		
		initComponent();
	}
	
	public DefaultLabel(Icon icon,
					 	Scheduler scheduler){
		super(icon);
		this.scheduler = scheduler;
		
		initComponent();
	}
	
	public DefaultLabel (Icon icon, 
						 int aligment, 
					 	 Scheduler scheduler){
		super(icon, aligment);
		this.scheduler = scheduler;
		
		initComponent();
	}
	
	public DefaultLabel (String text, 
						 Icon icon, 
						 int aligment, 
					 	 Scheduler scheduler){
		super(text, icon, aligment);
		this.scheduler = scheduler;
		
		initComponent();
	}
	
	/**
	 * Ininitialisiert das Label
	 */
	private void initComponent(){
		// scheduler must not be null. Its helper and properties are read here.
		helper = this.scheduler.getHelper();
    	
    	setFocusable(Flag.focus);
    	setRequestFocusEnabled(Flag.reFou);
    	
    	//Damit die darunterliegenden Komponenten durchscheinen
    	setOpaque(false);
    	
    	//Die MouseListener
    	if (!scheduler.getSchedulerProperty().print && 
    		!scheduler.getSchedulerProperty().printPreview &&
    		!noMouseEvents){
    		
    		// Listeners are not added while printing, in print preview or with noMouseEvents. Such
    		// labels never show a tooltip.
    		addMouseListener(this);
        	addMouseMotionListener(this);    		
    	}
    	
    	//Damit die Komponenten in den Speicher gespeichert wird
    	setDoubleBuffered(true);
    	
    	setForeground(scheduler.getSchedulerProperty().colorFontDefaultNoTimeObject);
    	
	}
	
	/**
	 * Steuert die Sichtbarkeit des Tools-Tips. 
	 * Ist ein Text vorhanden, wird der Tooltip an der Mausposition angezeigt,
	 * sonst wird er versteckt.
	 */
	protected void showTipWindow(String tooltip, String fontName){
		// Null or empty text hides the tooltip. With no mouse event received yet, nothing is shown
		// because there is no position.
		if (tooltip == null || tooltip.equals("")){
			//Wenn kein Tool-Tip Text vorhanden ist, dann den Tool-Tip verstecken
			hideTipWindow();
			return;
		}
		if (mouseEvent == null){
			return;
		}
		
		// Event coordinates are relative to the label, so the stored absolute offsets are added.
		// Example: absolutX 100 and event x 15 give 15 + 20 + 100 = 135.
		int ttY = getYAbsoulut(mouseEvent.getY()); 
		int ttX = mouseEvent.getX() + 20;
		
		tooltip = helper.buildTooltipText(tooltip, false, fontName);
		scheduler.ground.showTipWindow(tooltip, getXForTooltip(ttX), ttY);
		scheduler.ground.tipShowing = true;
	}

	/**
	 * ermittelt die absolutve X-Position des Tooltips, wenn das
	 * Panel samt Label gescrollt wurde
	 */
	protected int getXForTooltip(int x){
		return x + absolutX;
	}
	
	/**
	 * versteckt ein Toolip, falls es angezeigt wird
	 */
	protected void hideTipWindow(){
		
		// Hiding is skipped unless the tip is flagged as showing. showTipWindow sets this flag
		// only after a tip was shown.
		if (!scheduler.ground.tipShowing){
			return;
		}
		
		scheduler.ground.hideTipWindow();
	}
	
	/**
	 * Berechnet die Ordinate des Frames
	 */
	protected int getYAbsoulut(int y){
		return absolutY + y;
	}
	
	/**
	 * Setzt den Tool-Tip für ein Intervall
	 */
	public void setToolTipText(String text, String fontName){
		// The tooltip is shown at once at the last mouse position instead of being registered with
		// the ToolTipManager.
		showTipWindow(text, fontName);
	}
	
	public void mouseClicked(java.awt.event.MouseEvent e) {
		mouseEvent = e;
		// A click moves the focus to the scheduler.
		scheduler.requestFocus();
		scheduler.requestFocusInWindow();
		hideTipWindow();
	}

	public void mousePressed(java.awt.event.MouseEvent e) {
		mouseEvent = e;
		mouseButton = e.getButton();
		hideTipWindow();
	}

	public void mouseReleased(java.awt.event.MouseEvent e) {
		mouseEvent = e;
		hideTipWindow();
	}

	public void mouseDragged(java.awt.event.MouseEvent e) {
		mouseEvent = e;
		hideTipWindow();

	}
	
	public void mouseEntered(java.awt.event.MouseEvent e) {
		mouseEvent = e;
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
		mouseEvent = e;
		hideTipWindow();
	}

	public void mouseMoved(java.awt.event.MouseEvent e) {		
		mouseEvent = e;
		// The label's own text is its tooltip, in the label's font.
		showTipWindow(getText(), getFont().getName());
		
	}
	
	/**
	 * Setzt die Position, an sich die Komponente befindet
	 */
	public void setApsolutX(int x) {
		 absolutX = x;
	}
	
	/**
	 * Setzt die Position der Komponente innerhalb des Frames
	 */
	public void setAbsolutY(int y){
		absolutY = y;
	}
	
	
	public void free(){
		// The listeners stay registered while scheduler becomes null, so the label must not
		// receive mouse events after this. The helper is kept.
		mouseEvent = null;		
		preferredLocation = null;
		scheduler = null;
		
		removeAll();
	}
}
