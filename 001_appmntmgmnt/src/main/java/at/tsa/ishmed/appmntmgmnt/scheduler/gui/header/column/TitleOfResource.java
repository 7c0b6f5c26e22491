/*
 * Shows one resource's description as a read-only, centred header title inside a Column and turns
 * mouse activity over it into a custom tooltip and a zoom toggle. Every listener method stores the
 * latest MouseEvent, and the tooltip code uses it for the pointer position, offset by the absolute
 * coordinates the owning Column pushes in through setApsolutX and setAbsolutY. A double left click
 * zooms the column and resource controllers onto this single resource, or closes an active zoom.
 * Listeners are attached only outside print mode.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Die Überschrift einer Ressource innerhalb einer Spalte. <br>
 */

public class TitleOfResource extends JTextField implements MouseListener, MouseMotionListener {
	private static final long serialVersionUID = -6431434902733068390L;
	protected Resource resource;
	private Scheduler scheduler;
	private MouseEvent mouseEvent; // wird für die Positionsbestimmung benötigt der Maus
	/**
	 * Left edge of this title in absolute coordinates. Column sets it to the column's x plus the
	 * title's own x, and getXForTooltip adds it to the pointer x.
	 */
	public int absolutX = 0;
	private int absolutY = 0;
	private Column column;
	private SchedulerProperty schedulerProperty;
	protected Helper helper;
	
	public TitleOfResource(Resource resource, Scheduler scheduler, int width, Column column) {
		super();
		this.resource = resource;
		this.scheduler = scheduler;
		helper = this.scheduler.getHelper();
		schedulerProperty = this.scheduler.getSchedulerProperty();
		this.column = column;
		
		setText(this.resource.getDescription());
		setFont(this.resource.getFont());
		setForeground(this.resource.getFontColor());
		setDisabledTextColor(this.resource.getFontColor());
		setSelectionColor(this.resource.getFontColor());
		setDisabledTextColor(this.resource.getFontColor());
		setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 40));
		setMinimumSize(new java.awt.Dimension(0, 20));
		setPreferredSize(new java.awt.Dimension(width, 20));
		setCaretPosition(0);
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setEditable(false);
		setMargin(new Insets(1, 1, 1, 1));
		setOpaque(false);
		setScrollOffset(1);
		setSelectionEnd(1);
		setSelectionStart(1);
		setVerifyInputWhenFocusTarget(false);
		
		/* Aktionen für das anklicken */
		if (!schedulerProperty.print) {
			addMouseListener(this);
			addMouseMotionListener(this);
		}
	}
	
	/**
	 * Hiermit wird das Toolltip angezeigt 
	 * @param tipText String
	 * @param componentfontName String
	 */
	protected void showTipWindow(String tipText, String componentfontName) { 
		// An empty or null text hides any visible tooltip instead of opening an empty window.
		if (tipText == null || tipText.equals("")) {
			hideTipWindow();
			return;
		}

		// Stays null until the first mouse event arrives, so a tooltip request before any mouse
		// activity is ignored.
		if (mouseEvent == null)
			return;

		// The tooltip sits 20 pixels right of the pointer. For example, mouse at (15, 5) with
		// absolutX 100 and absolutY 80 gives a window at (135, 85).
		int x = (mouseEvent.getX() + 20); 
		int y = getYAbsoulut(mouseEvent.getY());

		tipText = helper.buildTooltipText(tipText, false, componentfontName);
		scheduler.ground.showTipWindow(tipText, getXForTooltip(x), y);
		scheduler.ground.tipShowing = true;
	}

	/**
	 * Hiermit wird die absolute x-Position für das Tooltip berechnet 
	 * @param x int
	 */
	protected int getXForTooltip(int x) {
		return (x + absolutX);
	}

	protected void hideTipWindow() {
		scheduler.ground.hideTipWindow();
	}

	/**
	 * Hiermit wird die absolute y-Position berechnet 
	 * @param y int
	 */
	protected int getYAbsoulut(int y) {
		return (absolutY + y);
	}

	
	/**
	 * Hiermit wird der Text direkt im eigenen Tooltip-Fenster angezeigt. <br>
	 */
	public void setToolTipText(String toolTipText) {
		// Swing tooltip requests are redirected to the scheduler's own tip window, using the
		// current pointer position, instead of the standard tooltip.
		showTipWindow(toolTipText, this.getFont().getName());
	}

	/**
	 * MouseListener
	 */
	
	/**
	 * Diese Methode schaltet bei einem Doppelklick den Zoom-Modus für die Ressource um. <br>
	 * @param evt MouseEvent
	 */
	public void mouseClicked(MouseEvent evt) {
		mouseEvent = evt;
		hideTipWindow();

		int button = evt.getButton();
		// Only a double click with the left button on a TitleOfResource acts. Single clicks just
		// hide the tooltip.
		if (evt.getSource() instanceof TitleOfResource && button == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
			// Anzeigemodi ermitteln
			if (!schedulerProperty.zoomMode) {
				// The column list is narrowed before the resource controllers and the shared zoom
				// state are updated. scheduler.update() runs last so it redraws the reduced view.
				scheduler.getColCon().setColInZoomMode(resource.getColID());
				scheduler.getResCon().setResInZoomMode(resource.getColID(), resource.getResID()); // Resource	
				if (scheduler.getSchedulerProperty().showDayBasedApp)
					scheduler.getResDayCon().setResInZoomMode(resource.getColID(), resource.getResID());

				schedulerProperty.saveColID = resource.getColID();
				schedulerProperty.saveResID = resource.getResID();
				schedulerProperty.zoomMode = true;
				// False marks a zoom on a single resource. The column title's double click sets it
				// to true instead.
				schedulerProperty.zoomCollMode = false;
				
				// Focused areas are cleared when any of them belongs to a resource other than this
				// one, since they would no longer be shown.
				if (column.isAreaToClear(resource.getColID(), resource.getResID()))
					column.clearAreas();
				
				column.helper.unselectIfNecessary(resource.getColID(), resource.getResID()); // wenn eine Area definiert ist, die nicht mehr angezeigt wird!

				scheduler.update();
			} else
				column.helper.closeZoomMode(true);
		}
	}

	/* Maus gedrückt */
	public void mousePressed(MouseEvent evt) {
		mouseEvent = evt;
		hideTipWindow();
	}

	/* Maus losgelassen */
	public void mouseReleased(MouseEvent evt) {
		// The release resets the scroll offset of the clicked field to 0, while the constructor
		// set it to 1.
		mouseEvent = evt;
		hideTipWindow(); 
		((JTextField)evt.getSource()).setScrollOffset(0); 
	}

	/* Maus gedrückt gehalten */
	public void mouseDragged(MouseEvent evt) {
		mouseEvent = evt;
		hideTipWindow(); 
	}

	/* Maus Eingang */
	public void mouseEntered(MouseEvent evt) {
		mouseEvent = evt;
	}

	/* Maus Ausgang */
	public void mouseExited(MouseEvent evt) {
		mouseEvent = evt;
		hideTipWindow();
	}

	/**
	 * MouseMotionListener
	 */
	
    /* Maus in Bewegung (ohne gedrückte Maustaste) */
	public void mouseMoved(MouseEvent evt) {
		mouseEvent = evt;
		// Each plain mouse movement shows the tooltip again at the new pointer position, with the
		// title's own text.
		showTipWindow(getText(), getFont().getFontName()); 
	}

	public void setApsolutX(int absolutX) {
		this.absolutX = absolutX;
	}
	
	public void setAbsolutY(int absolutY) {
		this.absolutY = absolutY;
	}
	
	public void free() {
		// Listeners were added only outside print mode, so removal follows the same test.
		// schedulerProperty is read here before it is set to null below.
		if (!schedulerProperty.print) {
			removeMouseListener(this);
			removeMouseMotionListener(this);
		}
		
		resource = null;
		scheduler = null;
		mouseEvent = null; 
		absolutX = 0;
		absolutY = 0;
		column = null;
		schedulerProperty = null;
	}
}
