package at.tsa.ishmed.appmntmgmnt.scheduler;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.Menu;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.RegCard;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.HeaderScheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.ColumnController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResourceController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResourceController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.AvailabilityController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.lines.LinePanelController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecitalTimeController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOfferController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.ShortCut;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TitleScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.SchedulerDayPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.day.DayScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorderController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.time.TimeScale;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.time.TimeScaleTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedResAllKeysController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedResourceAllocatonsController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.SelectedCommentController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.SortSequence;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.CommentScrollPane;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultJScrollPane;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultJTabbedPane;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.GroundLayeredPane;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.SchedulerSplitPane;

import com.ishmed.tech.client.jccf.JCCFContext;
import com.ishmed.tech.client.jccf.JCCFControl;
import com.ishmed.tech.client.jccf.JCCFControlI;
import com.ishmed.tech.client.jccf.util.Util;
import com.ishmed.tech.client.jccf.win.JCCFWinControl;
import com.ishmed.tech.client.jccf.win.WinControl;
import com.ishmed.tech.client.jccf.zip.JCCFInputStream;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ColorUIResource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The component is its own listener for tab and viewport changes, shortcut actions, keys and
 * split-pane divider moves, and it implements the JCCF control interface that init, doControlInit,
 * getControl and getPrint serve.
 */
public class Scheduler extends JComponent implements ChangeListener,
		ActionListener, KeyListener, JCCFControlI, PropertyChangeListener {
	private static final long serialVersionUID = -6435155178270184115L;
	/**
	 * Priority values that route entries in addSpecialTimes: availabilities and appointment offers
	 * go to their own controllers, while the daily-program value and any other value go to the
	 * special-time controller; removeSpecialTimes switches on the same three values.
	 */
	public static final int PRIO_AVAILABILTY = 700;
	public static final int PRIO_DAILYPROGRAM = 800;
	public static final int PRIO_APPOINTMENTOFFER = 900;

	protected TimeScale timeScale;
	protected TimeScaleTime timeScaleTime;
	protected DefaultJTabbedPane jTabbedPane;
	protected GroundLayeredPane jLayeredPaneComment;
	protected DefaultJScrollPane jScrollPaneScheduler;
	protected HeaderScheduler headerScheduler;
	/**
	 * Outer vertical split with the time area, or the day/time split, on top and the comment panel
	 * below; makeSplitter builds it only when comments are shown.
	 */
	protected SchedulerSplitPane jSplitPaneScheduler;
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;
	protected SchedulerTimePanel schedulerTimePanel;
	/**
	 * Inner vertical split with the day-based panel on top and the time scroll pane below; its
	 * divider location is the day area's height.
	 */
	protected SchedulerSplitPane jSplitPaneSchedulerSe;
	/**
	 * Holds every appointment; setAppointments(Node) replaces it with a new controller, and the
	 * other users create it on demand through getResAllCon.
	 */
	protected ResourceAllocationController resAllCon;

	protected TitleScale dayTitleScale;
	protected SchedulerDayPanel schedulerDayPanel;
	protected DefaultJScrollPane jScrollPaneDayBased;
	protected DayScale dayScale;
	protected DefaultPanel jDayPanle;

	protected CommentController comCon;
	protected SpecitalTimeController spTCon;
	protected AvailabilityController avaCon;
	
	protected ColumnController colCon;
	protected AppointmentOfferController appOfferCon;
	protected TimeResourceController resCon;
	protected DayResourceController resDayCon;
	protected ResourceAllocationBorderController resAllBorderCon;
	
	protected FocusedResAllKeysController foResAllKCon;
	protected FocusedResourceAllocatonsController foResAllCon;
	
	protected Titel dayTitle;
	protected Titel schedulerTitel;
	/**
	 * In day-based mode "2", the pixel height needed by the day resource holding the most
	 * day-based allocations; updateprotected computes it and prepareResource passes it to each day
	 * resource.
	 */
	protected int maxDayResAllInRess;
	
	/**
	 * Front layer holding the time resources with their allocations; resourceBottom is the back
	 * layer with a second resource per column slot for availabilities, special times and offers.
	 */
	protected DefaultPanel resourcePane;
	protected DefaultPanel resourceBottom;
	
	/**
	 * True until the first updateprotected that finds a parent, which then installs the keyboard
	 * bindings once and clears it.
	 */
	protected boolean first = true;
	/**
	 * Modifier state used for multi-selection; the setters keep it false unless the matching
	 * selection mode is enabled in schedulerProperty.
	 */
	protected boolean isCtrlPressed = false;
	protected boolean isShiftPressed = false;
	/**
	 * Both flags are set back to true at every rebuild, so only the first comment resource and the
	 * first day resource of that rebuild get their special border or offset.
	 */
	protected boolean insertFirstComment = true;
	protected boolean insertFirstDayRessource = true;
	protected boolean makeSplitter = true;
	
	protected LinePanelController lpCon = null;
	
	/**
	 * Height in pixels of the comment area, the split pane's height minus its divider location;
	 * host values in twips are divided by twipsPerPixel.
	 */
	public int splitterHeight = 0;
	/**
	 * Layered base pane created anew at every rebuild; the previous one stays in this component
	 * until the new tree is complete.
	 */
	public GroundLayeredPane ground = null;
	protected DefaultPanel groundPane = null;

	protected JCCFContext context;
	/**
	 * Set by every handled divider move and cleared by mouseEnteredIfFireEvent, which reports the
	 * move to the host once.
	 */
	protected boolean splitterChanged = false;
	protected boolean mouseRight = false;
	/**
	 * While false, getRootNode tells XML text from hex input by the leading "<"; when true, every
	 * input is parsed as XML text.
	 */
	protected boolean newRootNode = false;
	
	protected DefaultPanel jCommentPanle;
	protected SelectedCommentController selComCon;
	/**
	 * Set by update(); updateprotected returns at once while it is false, so painting before the
	 * first update() builds nothing.
	 */
	protected boolean doUpdate = false;
	protected boolean isPrinting = false;

	/**
	 * Shortcut definitions from setAccelerateFunctions, turned into keyboard bindings at the first
	 * rebuild.
	 */
	protected ArrayList<ShortCut> shortCutList = null;

	protected static final String HTML_TYPE = "type";
	protected CommentScrollPane jScrollPaneComment;
	
	/**
	 * Constructor for Scheduler
	 */
	protected Scheduler() {
		// initial() has to run before the colour assignments below, because it creates the
		// schedulerProperty and helper they use.
		super();
		setDoubleBuffered(true);
		setLayout(new BorderLayout(0, 0));
		initial();
		// Colour defaults, set through helper.getColor; the colour setters and setDesign can
		// replace them later.
		schedulerProperty.colorLine = helper.getColor("808080");
		schedulerProperty.colorTimeScaleTime = helper.getColor("FFFFFF00");
		schedulerProperty.colorOfResourceAtAppmntMovement = helper.getColor("40404055");
		schedulerProperty.colorOfCommentInShowMode = helper.getColor("999999");

	}

	private final void initial() {
		System.out.println();
		System.err.println();
		// schedulerProperty is created before addListener, which reads its print flags; getHelper
		// builds the helper on this same property object.
		schedulerProperty = getSchedulerProperty();
		helper = getHelper();
		requestFocus();
		// Only the key listener is registered here; the viewport and splitter listeners need panes
		// that exist only after updateprotected.
		addListener();
		newRootNode = false;
	}
	
	/**
	 * Placeholder property pair for the control interface: the getter returns a fixed empty string
	 * and the setter stores nothing.
	 */
	public String getDummyString() {
		return "";
	}

	public void setDummyString(String string) {

	}

	/**
	 * Same placeholder pattern for an int: the getter returns 0 and the setter discards its
	 * argument.
	 */
	public int getDummyInt() {
		return 0;
	}

	public void setDummyInt(int int1) {

	}

	/**
	 * Registriert die notwendigen Listener.
	 */
	protected void addListener() {
		// In print and print-preview modes no listener is added, so the printed copy never reacts
		// to input.
		if (!schedulerProperty.print && !schedulerProperty.printPreview)
			addKeyListener(this);
		
	}

	/**
	 * Entfernt alle Listener
	 */
	protected void removeListener() {
		// Returns at once in print modes, where nothing was registered, and after destroy has
		// freed schedulerProperty.
		if (schedulerProperty == null || schedulerProperty.print || schedulerProperty.printPreview)
			return;
		removeKeyListener(this);
		
		// Each removal mirrors a registration made in updateprotected or
		// addPropertyChangeLisenerToSplitter and is skipped when the matching pane was never
		// built.
		if (schedulerProperty.showDayBasedApp && !schedulerProperty.print
				&& !schedulerProperty.printPreview && jScrollPaneDayBased != null) {

			jScrollPaneDayBased.getViewport().removeChangeListener(this);
		}
		if (!schedulerProperty.print && !schedulerProperty.printPreview
				&& jScrollPaneScheduler != null) {

			jScrollPaneScheduler.getViewport().removeChangeListener(this);
		}
		if (jSplitPaneScheduler != null) {
			jSplitPaneScheduler.removePropertyChangeListener(this);
		}
		if (jSplitPaneSchedulerSe != null) {
			jSplitPaneSchedulerSe.removePropertyChangeListener(this);
		}
		if (jTabbedPane != null) {
			jTabbedPane.removeChangeListener(this);
		}
	}

	/**
	 * The listener list lives in schedulerProperty and is created on the first add; a listener
	 * added twice is stored twice.
	 */
	public synchronized void addSchedulerListener(SchedulerListenerI listener) {
		helper.logEntering("Scheduler", "addSchedulerListener");
		// Print and print-preview copies accept no listeners.
		if (schedulerProperty.print || schedulerProperty.printPreview)
			return;
		helper.logEntering("Scheduler", "addSchedulerListener");
		if (schedulerProperty.schedulerListeners == null) {
			schedulerProperty.schedulerListeners = new ArrayList<SchedulerListenerI>();
		}
		schedulerProperty.schedulerListeners.add(listener);
		helper.logExiting("Scheduler", "addSchedulerListener");
	}

	public synchronized void removeSchedulerListener(
			SchedulerListenerI listener) {
		helper.logEntering("Scheduler", "removeSchedulerListener");
		if (schedulerProperty.print || schedulerProperty.printPreview)
			return;

		if (schedulerProperty.schedulerListeners == null) {
			return;
		}
		// ArrayList.remove drops only the first matching entry, so a listener added twice needs
		// two removals.
		schedulerProperty.schedulerListeners.remove(listener);
		helper.logExiting("Scheduler", "removeSchedulerListener");
	}

	public DayScale getDayScale() {
		return dayScale;
	}

	public TitleScale getDayTitleScale() {
		return dayTitleScale;
	}

	public void setDayScale(DayScale scale) {
		dayScale = scale;
	}

	public void setDayTitleScale(TitleScale scale) {
		dayTitleScale = scale;
	}

	public DefaultPanel getJDayPanle() {
		return jDayPanle;
	}

	public void setJDayPanle(DefaultPanel panle) {
		jDayPanle = panle;
	}

	public DefaultJScrollPane getJScrollPaneDayBased() {
		return jScrollPaneDayBased;
	}

	public void setJScrollPaneDayBased(DefaultJScrollPane pane) {
		jScrollPaneDayBased = pane;
	}

	public SchedulerDayPanel getSchedulerDayPanel() {
		return schedulerDayPanel;
	}

	public void setSchedulerDayPanel(SchedulerDayPanel panel) {
		schedulerDayPanel = panel;
	}

	public CommentController getComCon() {
		return comCon;
	}

	public void setComCon(CommentController controller) {
		comCon = controller;
	}

	public SpecitalTimeController getSpTCon() {
		// Created on first request with the shared property and helper; addSpecialTimes and
		// addPatternAssign create it the same way, and setPattern sets it to null so the next use
		// starts empty.
		if (spTCon == null)
			spTCon = new SpecitalTimeController(schedulerProperty, helper);
		return spTCon;
	}
	
	public void setSpTCon(SpecitalTimeController controller) {
		spTCon = controller;
	}

	public AvailabilityController getAvaCon() {
		// setAvailabilities(Node) replaces this controller with one built from the parsed node,
		// and removeSpecialTimes(PRIO_AVAILABILTY) sets it back to null.
		if (avaCon == null)
			avaCon = new AvailabilityController(schedulerProperty, helper);
		return avaCon;
	}

	public void setAvaCon(AvailabilityController controller) {
		avaCon = controller;
	}

	public ColumnController getColCon() {
		return colCon;
	}

	public void setColCon(ColumnController controller) {
		colCon = controller;
	}
	
	public SpecitalTimeController getAppOffCon() {
		// The offer controller is returned through its SpecitalTimeController supertype and
		// created on first request like the others.
		if (appOfferCon == null)
			appOfferCon = new AppointmentOfferController(schedulerProperty, helper);
		return appOfferCon;
	}

	public void setAppOffCon(AppointmentOfferController appOfferCon) {
		this.appOfferCon = appOfferCon;
	}

	public TimeResourceController getResCon() {
		return resCon;
	}

	public void setResCon(TimeResourceController controller) {
		resCon = controller;
	}

	public DayResourceController getResDayCon() {
		return resDayCon;
	}

	public void setResDayCon(DayResourceController controller) {
		resDayCon = controller;
	}

	public HeaderScheduler getHeaderScheduler() {
		return headerScheduler;
	}

	public void setHeaderScheduler(HeaderScheduler scheduler) {
		headerScheduler = scheduler;
	}

	public Helper getHelper() {
		// Uses getSchedulerProperty rather than the field, so the helper is built on a property
		// object even if none existed yet.
		if (helper == null)
			helper = new Helper(getSchedulerProperty(), this);
		return helper;
	}

	public void setHelper(Helper helper) {
		this.helper = helper;
	}

	public GroundLayeredPane getJLayeredPaneComment() {
		return jLayeredPaneComment;
	}

	public void setJLayeredPaneComment(GroundLayeredPane panane) {
		jLayeredPaneComment = panane;
	}

	public DefaultJScrollPane getJScrollPaneScheduler() {
		return jScrollPaneScheduler;
	}

	public void setJScrollPaneScheduler(DefaultJScrollPane jane) {
		jScrollPaneScheduler = jane;
	}

	public SchedulerSplitPane getJSplitPaneScheduler() {
		return jSplitPaneScheduler;
	}

	public void setJSplitPaneScheduler(SchedulerSplitPane pane) {
		jSplitPaneScheduler = pane;
	}

	public SchedulerSplitPane getJSplitPaneSchedulerSe() {
		return jSplitPaneSchedulerSe;
	}

	public DefaultJTabbedPane getJTabbedPane() {
		return jTabbedPane;
	}

	public void setJTabbedPane(DefaultJTabbedPane pane) {
		jTabbedPane = pane;
	}

	/**
	 * Feld schedulerProperty.
	 */
	public final SchedulerProperty getSchedulerProperty() {
		// Created on first access, so initial and getHelper get the same instance whichever
		// reaches it first.
		if (schedulerProperty == null)
			schedulerProperty = new SchedulerProperty();
		return schedulerProperty;
	}

	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	public SchedulerTimePanel getSchedulerTimePanel() {
		return schedulerTimePanel;
	}

	public void setSchedulerTimePanel(SchedulerTimePanel schedulerTimePanel) {
		this.schedulerTimePanel = schedulerTimePanel;
	}

	public TimeScale getTimeScale() {
		return timeScale;
	}

	public void setTimeScale(TimeScale timeScale) {
		this.timeScale = timeScale;
	}

	public TimeScaleTime getTimeScaleTime() {
		return timeScaleTime;
	}

	public void setTimeScaleTime(TimeScaleTime timeScaleTime) {
		this.timeScaleTime = timeScaleTime;
	}

	/**
	 * Creates a document builder factory that does not resolve external entities.
	 */
	private static DocumentBuilderFactory createDocumentBuilderFactory()
			throws ParserConfigurationException {
		// Switching off external general and parameter entities keeps the parser from resolving
		// entity references against outside resources; getRootNode uses this factory for every
		// parse.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return factory;
	}

	/**
	 * Parst den uebergebenen String (XML oder hex-kodierter, gepackter Strom)
	 * und liefert den ersten Knoten des Dokuments.
	 */
	protected Node getRootNode(String theStringToParse) throws Exception {
		// Returns null for null or empty input, which each caller treats as nothing to do; parse
		// and decoding errors are thrown to the caller, which logs them.
		helper.logEntering("Scheduler", "getRootNode");
		DocumentBuilderFactory docBuilderFactory = null;
		DocumentBuilder docBuilder = null;
		Node rootNode = null;
		InputStream is = null;
		if (theStringToParse == null || theStringToParse.equals(""))
			return null;
		// Trimming first keeps leading whitespace from sending XML text into the hex branch.
		theStringToParse = theStringToParse.trim();
		if (!newRootNode) {
			// Text that starts with "<" after trimming is read as the characters it already is; a
			// declared encoding does not apply to them.
			if (theStringToParse.startsWith("<")) {
				docBuilderFactory = createDocumentBuilderFactory();
				docBuilder = docBuilderFactory.newDocumentBuilder();
				rootNode = docBuilder.parse(new InputSource(new StringReader(theStringToParse))).getFirstChild();

			} else {
				// Any other input is read as hex digits, turned into bytes and wrapped in
				// JCCFInputStream, then parsed as a byte stream, so here the parser, not the
				// string, decides the character encoding.
				byte[] bytes = Util.fromHexString(theStringToParse);
				is = new ByteArrayInputStream(bytes);
				InputStream ins = new JCCFInputStream(is);
				docBuilderFactory = createDocumentBuilderFactory();
				docBuilder = docBuilderFactory.newDocumentBuilder();
				// getFirstChild is the document's first child, which is the root element unless a
				// comment or processing instruction comes before it.
				rootNode = docBuilder.parse(ins).getFirstChild();
			}
		} else {
			// With newRootNode set, no hex decoding is tried and every input must be XML text.
			docBuilderFactory = createDocumentBuilderFactory();
			docBuilder = docBuilderFactory.newDocumentBuilder();
			rootNode = docBuilder.parse(new InputSource(new StringReader(theStringToParse))).getFirstChild();
		}
		helper.logExiting("Scheduler", "getRootNode");
		return rootNode;

	}

	public void stateChanged(ChangeEvent e) {
		// Handles three sources: the tab pane, the time viewport and the day viewport. For a tab
		// switch the card is looked up at the selected index plus one; if its ID equals regIdent,
		// ignoring case, the method returns without an event, otherwise regIdent takes the new ID
		// and event -2555 goes to the host, which also happens when no card exists at that index.
		helper.logEntering("Scheduler", "stateChanded");

		// Wenn das Tab umgeschaltet wurde
		if ((jTabbedPane != null) && (e.getSource() == jTabbedPane)) {
			// Das Tab Item
			RegCard item = null;

			// Wenn im Zoom Modus
			if (schedulerProperty.zoomMode || schedulerProperty.zoomCollMode) {
				// The card is taken at the selected tab index plus one, as below; in zoom mode zoom
				// mode is then closed.
				item = jTabbedPane.getRegCardAt(jTabbedPane
						.getSelectedIndex() + 1);
				helper.closeZoomMode(true);
			} else
				item = jTabbedPane
						.getRegCardAt(jTabbedPane.getSelectedIndex() + 1);

			// Wenn das Item noch existiert
			if (item != null) {
				// Wenn schon das aktuelle Tab ist
				if (schedulerProperty.regIdent
						.equalsIgnoreCase(item.getRegCardID()))
					return;
				else
					// Setze bitte schedulerProperty.regIdent mit der neue RegCard ID
					schedulerProperty.regIdent = item.getRegCardID();
			}
			// Events werfen
			helper.fireEvent(-2555);
		}

		// Wenn es der ViewPort ist
		else if (e.getSource() == jScrollPaneScheduler.getViewport()) {
			// Without time resources there is no pixel-to-minute mapping to read, so scrolling is
			// not tracked.
			if (resCon == null || resCon.isEmpty())
				return;
			Integer temp = null;
			int viewPositionY = jScrollPaneScheduler.getViewport().getViewRect().y;
			// Only a changed top position is processed, so repeated change events for the same
			// view cost nothing.
			if (schedulerProperty.currentTopY != viewPositionY) {
				schedulerProperty.currentTopY = viewPositionY;

				// Walks upward from the view's top pixel to the nearest pixel that has an entry in
				// pixelToMinute; with entries at 120 and 135 and a top of 131, the minute stored
				// for 120 is used.
				while (temp == null) {
					temp = schedulerProperty.pixelToMinute
							.get(new Integer(viewPositionY));
					viewPositionY--;
				}
				if (temp != null) {
					viewPositionY = temp.intValue();
					// The minute is sent through getTimeOfMinutes and back through
					// getMinutesOfTime; updateprotected scrolls back to beginShowTime after the
					// next rebuild, so the visible time survives it.
					schedulerProperty.beginShowTime = helper
							.getMinutesOfTime(helper.getTimeOfMinutes(viewPositionY));
				}
				// In day-based mode "2" the day position is taken from the day viewport's view
				// position.
				if (schedulerProperty.showDayBasedApp
						&& schedulerProperty.dayBasedMode.equalsIgnoreCase("2"))
					schedulerProperty.beginShowDay = jScrollPaneDayBased.getViewport().getViewRect().y;
			}
		}

		// Wenn es der  DayBasedViewPort ist
		else if ((jScrollPaneDayBased != null) && (e.getSource() == jScrollPaneDayBased.getViewport())
				&& schedulerProperty.showDayBasedApp) {
			// No day resources means nothing in the day area to keep in view.
			if (resDayCon == null || resDayCon.isEmpty())
				return;
			int viewPositionY = jScrollPaneDayBased.getViewport().getViewRect().y;
			// Only the pixel offset is stored; updateprotected scrolls the day viewport back to it
			// in mode "2" after each rebuild.
			if (schedulerProperty.beginShowDay != viewPositionY) {
				schedulerProperty.beginShowDay = viewPositionY;
				jScrollPaneDayBased.repaint();
			}
		}
		helper.logExiting("Scheduler", "stateChanged");
	}

	/**
	 *<p>Initialise JCCFControlI.</p> 
	 */
	public void doControlInit() {
		helper.logEntering("Scheduler", "doControlInit");
		// ToolTipManager.sharedInstance is shared by the whole application, so the zero initial
		// delay applies to every tooltip, not only to this control's.
		ToolTipManager.sharedInstance().setInitialDelay(0);
		helper.logExiting("Scheduler", "doControlInit");
	}

	protected void addPatternAssign(String theConditionID,
			String theResourceID, String theTimeFrom, int theRepeatCount, int thePatternID) {
		helper.logEntering("Scheduler", "protected add_Pattern_Assign");
		String h = null, m = null;
		int duration = 0;
		int timeMinutes = 0;
		
		// The line and special-time controllers are created on demand; nothing is assigned while
		// no patterns are loaded, so setPattern has to come before any assignment.
		if (lpCon == null)
			lpCon = new LinePanelController(schedulerProperty, helper);

		if (spTCon == null)
			spTCon = new SpecitalTimeController(schedulerProperty, helper);
		if (schedulerProperty.pattern == null || schedulerProperty.pattern.isEmpty())
			return;
		Pattern pattern = schedulerProperty.pattern.get(new Integer(thePatternID));
		h = theResourceID;
		String temp2 = theConditionID;
		// Each repeat starts one pattern duration after the previous one: from 08:00 (480 minutes)
		// with a duration of 30 and a repeat count of 3, the starts are minutes 480, 510 and 540;
		// a count of 0 or less adds nothing.
		timeMinutes = helper.getMinutesOfTime(theTimeFrom);
		for (int i = 0; i < theRepeatCount; i++) {
			m = helper.getTimeOfMinutes(timeMinutes + i * pattern.getDuration());
			duration = pattern.getDuration();
			StringBuffer sBuff = new StringBuffer();
			// The key is the condition ID, resource ID, start time, "00" and the pattern priority
			// joined without separators; the line panel of a group appointment reuses the same
			// key.
			sBuff.append(temp2);
			sBuff.append(h);
			sBuff.append(m);
			sBuff.append("00");
			sBuff.append(pattern.getPrio());
			String key = new String(sBuff);
			spTCon.addSpecialTimes(theConditionID, theResourceID, key, m, duration,
					pattern);
			if (pattern.isGroupAppointment()) {
				lpCon.addLinePanel(theConditionID, theResourceID, key, m,
						duration, pattern.getLineColorString(), pattern
								.getLineColor());
			}
		}
		helper.logExiting("Scheduler", "protected add_Pattern_Assign");
	}

	protected void addSpecialTimes(String theConditionID, String theResourceID,
			String theKey, String theTimeFrom, int theDuration,
			String theDescription, int thePriority, String theBackground,
			String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, String theItemID) {
		try {
			helper.logEntering("Scheduler", "protected add_SpecialTimes");
			// PRIO_AVAILABILTY and PRIO_APPOINTMENTOFFER go to their own controllers; every other
			// priority, PRIO_DAILYPROGRAM included, is stored as a plain special time.
			if (thePriority == Scheduler.PRIO_AVAILABILTY) {
				setAvailabilities(theConditionID, theResourceID, theKey,
						theTimeFrom, theDuration, theDescription, thePriority,
						theBackground, theFontName, theFontSize, theFontBold,
						theFontItalic, theFontColor, theItemID);

			} else if (thePriority == Scheduler.PRIO_APPOINTMENTOFFER) {
				setAppmntOffers(theConditionID, theResourceID, theKey, theTimeFrom,
						theDuration, theDescription, thePriority, theBackground,
						theFontName, theFontSize, theFontBold, theFontItalic,
						theFontColor, theItemID);
			} else {
				// Created here too, because this path may run before anything has called
				// getSpTCon.
				if (spTCon == null) {
					spTCon = new SpecitalTimeController(schedulerProperty, helper);
				}
				spTCon.addSpecialTimes(theConditionID, theResourceID, theKey, theTimeFrom,
						theDuration, theDescription, thePriority, theBackground,
						theFontName, theFontSize, theFontBold, theFontItalic,
						theFontColor, theItemID);
			}
		} catch (Exception e) {
			// Errors are logged and printed but not rethrown, so one bad entry does not stop the
			// loop in addSpecialTimes(String).
			helper.logThrowing("Scheduler", "addSpecialTimes", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		} finally {
			helper.logExiting("Scheduler", "protected add_SpecialTimes");
		}
		return;
	}

	public void clearAppmntoffers() {
		helper.logEntering("Scheduler", "clearAppmntoffers");
		// Only the contents are removed and the controller object is kept, whereas
		// removeSpecialTimes(PRIO_AVAILABILTY) drops the availability controller itself.
		if (appOfferCon != null && !appOfferCon.isEmpty())
			appOfferCon.removeAll();
		helper.logEntering("Scheduler", "clearAppmntoffers");
	}

	public void clearFocusedResource() {
		helper.logEntering("Scheduler", "clearFocusedResource");
		// Leaves zoom mode with false as the argument, where a tab switch in stateChanged passes
		// true.
		helper.closeZoomMode(false);
		helper.logExiting("Scheduler", "clearFocusedResource");
	}

	public void clearSpecialTimes() {
		helper.logEntering("Scheduler", "clearSpecialTimes");
		if (spTCon != null)
			spTCon.removeAll();
		helper.logExiting("Scheduler", "clearSpecialTimes");
	}

	public void destroyMe() {
		helper.logEntering("Scheduler", "destroyMe");
		// Swing parts may only be dismantled on the event dispatch thread, so from any other
		// thread destroy is queued there.
		if (EventQueue.isDispatchThread()) {
			helper.logInfo("Scheduler destroyMe already in swing thread");
			destroy();
		} else {

			try {
				helper.logInfo("Scheduler destroyMe NOT already in swing thread");
				helper.logInfo("Scheduler destroyMe invokes via invokeLater");
				// invokeLater returns before destroy has run, so a caller on another thread cannot
				// count on the component being dismantled when destroyMe returns.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						destroy();
					}

				});
			} catch (Exception e) {
				helper.logError("Scheduler", "destroyMe", "", e);
			}
		}
		helper.logExiting("Scheduler", "destroyMe");

	}

	protected void destroy() {
		helper.logEntering("Scheduler", "destroy");
		// Hiding, removing the layout and children, and removing listeners come before the parts
		// are freed, because removeListener still reads schedulerProperty and the panes.
		setVisible(false);
		helper.logInfo("Scheduler destroy after setVisible");
		setLayout(null);
		helper.logInfo("Scheduler destroy after setLayout");
		removeAll();
		helper.logInfo("Scheduler destroy after removeAll");
		removeListener();
		helper.logInfo("Scheduler destroy after removeListener");
		// Each part is freed only if it exists and then set to null, so destroy tolerates parts
		// that were never built.
		if (timeScale != null)
			timeScale.free();
		timeScale = null;
		
		if (timeScaleTime != null)
			timeScaleTime.free();
		timeScaleTime = null;

		if (jTabbedPane != null)
			jTabbedPane.free();
		jTabbedPane = null;

		if (jLayeredPaneComment != null)
			jLayeredPaneComment.free();
		jLayeredPaneComment = null;

		if (jScrollPaneScheduler != null)
			jScrollPaneScheduler.free();
		jScrollPaneScheduler = null;

		if (headerScheduler != null)
			headerScheduler.free();
		headerScheduler = null;

		if (jSplitPaneScheduler != null)
			jSplitPaneScheduler.free();
		jSplitPaneScheduler = null;

		if (schedulerTimePanel != null)
			schedulerTimePanel.free();
		schedulerTimePanel = null;

		if (jSplitPaneSchedulerSe != null)
			jSplitPaneSchedulerSe.free();
		jSplitPaneSchedulerSe = null;

		if (resAllCon != null)
			resAllCon.free();
		resAllCon = null;

		if (dayTitleScale != null)
			dayTitleScale.free();
		dayTitleScale = null;

		if (schedulerDayPanel != null)
			schedulerDayPanel.free();
		schedulerDayPanel = null;

		if (jScrollPaneDayBased != null)
			jScrollPaneDayBased.free();
		jScrollPaneDayBased = null;

		if (dayScale != null)
			dayScale.free();
		dayScale = null;

		if (jDayPanle != null)
			jDayPanle.free();
		jDayPanle = null;

		if (comCon != null)
			comCon.free();
		comCon = null;

		if (spTCon != null)
			spTCon.free();
		spTCon = null;

		if (avaCon != null)
			avaCon.free();
		avaCon = null;

		if (colCon != null)
			colCon.free();
		colCon = null;
		
		if (appOfferCon != null)
			appOfferCon.free();
		appOfferCon = null;

		if (resCon != null)
			resCon.free();
		resCon = null;

		if (resDayCon != null)
			resDayCon.free();
		resDayCon = null;

		if (resAllBorderCon != null)
			resAllBorderCon.free();
		resAllBorderCon = null;

		if (foResAllKCon != null)
			foResAllKCon.free();
		foResAllKCon = null;
		
		if (foResAllCon != null)
			foResAllCon.free();
		foResAllCon = null;

		if (dayTitle != null)
			dayTitle.free();
		dayTitle = null;

		if (schedulerTitel != null)
			schedulerTitel.free();
		schedulerTitel = null;

		if (resourcePane != null)
			resourcePane.free();
		resourcePane = null;

		if (resourceBottom != null)
			resourceBottom.free();
		resourceBottom = null;

		if (lpCon != null)
			lpCon.free();
		lpCon = null;

		if (ground != null)
			ground.free();
		ground = null;

		if (groundPane != null)
			groundPane.free();
		groundPane = null;

		// schedulerProperty goes last because everything before may still read it; helper is not
		// freed, so the logging below still works, but most other methods dereference
		// schedulerProperty and fail after this.
		if (schedulerProperty != null)
			schedulerProperty.free();
		schedulerProperty = null;

		// Das Einsammeln besser rechtzeitig dem System überlassen.
		System.gc();
		helper.logExiting("Scheduler", "destroy");
	}

	public void disableButtonBack() {
		helper.logEntering("Scheduler", "disableButtonBack");
		// Only the flag changes; updateprotected passes it to the new header at the next rebuild.
		schedulerProperty.enableButtonBack = false;
		helper.logExiting("Scheduler", "disableButtonBack");
	}

	public void disableButtonForward() {
		helper.logEntering("Scheduler", "disableButtonForward");
		schedulerProperty.enableButtonForward = false;
		helper.logExiting("Scheduler", "disableButtonForward");
	}

	public void enableButtonBack() {
		helper.logEntering("Scheduler", "enableButtonBack");
		schedulerProperty.enableButtonBack = true;
		helper.logExiting("Scheduler", "enableButtonBack");
	}

	public void enableButtonForward() {
		helper.logEntering("Scheduler", "enableButtonForward");
		schedulerProperty.enableButtonForward = true;
		helper.logExiting("Scheduler", "enableButtonForward");

	}

	public void disableTimeSlotBar() {
		helper.logExiting("Scheduler", "disableTimeSlotBar");
		// prepareResource reads this flag when it decides whether to draw time slot bars and mark
		// slots.
		schedulerProperty.showTimeSlotBar = false;
		helper.logExiting("Scheduler", "disableTimeSlotBar");
	}

	public void enableTimeSlotBar() {
		helper.logEntering("Scheduler", "enableTimeSlotBar");
		schedulerProperty.showTimeSlotBar = true;
		helper.logExiting("Scheduler", "enableTimeSlotBar");

	}

	public void disableTrace() {
		// helper.log is set only in init, so both trace methods do nothing before init.
		if (helper.log == null)
			return;
		// SEVERE keeps only severe messages, while enableTrace lets every level through.
		helper.log.getLogger().setLevel(Level.SEVERE);
	}

	public void enableTrace() {
		if (helper.log == null)
			return;
		helper.log.getLogger().setLevel(Level.ALL);
	}

	public String getAppFocus() {
		helper.logEntering("Scheduler", "getAppFocus ");
		helper.logExiting("Scheduler", "getAppFocus",
				schedulerProperty.focusedResouceAllocationKey);
		return schedulerProperty.focusedResouceAllocationKey;
	}

	public int getCommentHeight() {
		helper.logEntering("Scheduler", "getCommentHeight");
		int value = 0;
		// When the split pane exists, the comment height is measured from it; otherwise the stored
		// splitterHeight is kept while comments are on and reset to 0 while they are off.
		if (jSplitPaneScheduler != null) {
			splitterHeight = jSplitPaneScheduler.getHeight() -
					jSplitPaneScheduler.getDividerLocation();
		} else if (schedulerProperty.showComment) {
			helper.logInfo("Scheduler showComment");
		} else {
			splitterHeight = 0;
		}
		// Pixels are turned into the host's twips: a 600-pixel split pane with its divider at 450
		// gives 150 pixels, which is 2250 with a twipsPerPixel of 15.
		value = splitterHeight * schedulerProperty.twipsPerPixel;
		helper.logExiting("Scheduler", "getCommentHeight", Integer.toString(value));
		return value;
	}

	public String getFunctionCode() {
		helper.logEntering("Scheduler", "getFunctionCode");
		helper.logExiting("Scheduler", "getFunctionCode",
				schedulerProperty.functionCode);
		return schedulerProperty.functionCode;
	}

	public String getSelAppmntKey() {
		helper.logEntering("Scheduler", "getSelAppmntKey");
		helper.logExiting("Scheduler", "getSelAppmntKey",
				schedulerProperty.selectedAppointmentKey);
		return schedulerProperty.selectedAppointmentKey;
	}

	public String getSelMarkKey() {
		helper.logEntering("Scheduler", "getSelMarkKey");
		helper.logExiting("Scheduler", "getSelMarkKey", schedulerProperty.selectedMarkKey);
		return schedulerProperty.selectedMarkKey;
	}

	public String getSelResidForComment() {
		helper.logEntering("Scheduler", "getSelResidForComment");
		helper.logExiting("Scheduler", "getSelResidForComment",
				schedulerProperty.selectedResIDForComment);
		return schedulerProperty.selectedResIDForComment;
	}

	public String getSelSptKey() {
		helper.logEntering("Scheduler", "getSelSptKey");
		helper.logExiting("Scheduler", "getSelSptKey",
				schedulerProperty.selectedSpecialTimeKey);
		return schedulerProperty.selectedSpecialTimeKey;
	}

	public String getSelTime() {
		helper.logEntering("Scheduler", "getSelTime");
		String result = null;
		// The stored time gets a seconds part "00" appended unless it is empty; xxTime must not be
		// null.
		if (schedulerProperty.xxTime.equals(""))
			result = "";
		else
			result = schedulerProperty.xxTime + "00";
		helper.logExiting("Scheduler", "getSelTime", result);
		return result;
	}

	public void enableComments() {
		helper.logEntering("Scheduler", "enableComments");
		// Only flags change here; the comment panel and split pane appear or go at the next
		// update.
		schedulerProperty.showComment = true;
		makeSplitter = true;
		helper.logExiting("Scheduler", "enableComments");

	}

	public void disableComments() {
		helper.logEntering("Scheduler", "disableComments");
		schedulerProperty.showComment = false;
		makeSplitter = true;
		helper.logExiting("Scheduler", "disableComments");

	}

	public void showSched() {
		helper.logEntering("Scheduler", "showSched");
		// Shows this component and every part already built; parts that are still null are
		// skipped.
		setVisible(true);
		if (timeScale != null)
			timeScale.setVisible(true);
		if (timeScaleTime != null)
			timeScaleTime.setVisible(true);
		if (jTabbedPane != null)
			jTabbedPane.setVisible(true);
		if (jLayeredPaneComment != null)
			jLayeredPaneComment.setVisible(true);
		if (jScrollPaneScheduler != null)
			jScrollPaneScheduler.setVisible(true);
		if (headerScheduler != null)
			headerScheduler.setVisible(true);
		if (jSplitPaneScheduler != null)
			jSplitPaneScheduler.setVisible(true);
		if (schedulerTimePanel != null)
			schedulerTimePanel.setVisible(true);
		if (jSplitPaneSchedulerSe != null)
			jSplitPaneSchedulerSe.setVisible(true);
		if (dayTitleScale != null)
			dayTitleScale.setVisible(true);
		if (schedulerDayPanel != null)
			schedulerDayPanel.setVisible(true);
		if (jScrollPaneDayBased != null)
			jScrollPaneDayBased.setVisible(true);
		if (dayScale != null)
			dayScale.setVisible(true);
		if (jDayPanle != null)
			jDayPanle.setVisible(true);
		if (resourcePane != null)
			resourcePane.setVisible(true);
		if (resourceBottom != null)
			resourceBottom.setVisible(true);
		helper.logExiting("Scheduler", "showSched");

	}

	public void hideSched() {
		helper.logEntering("Scheduler", "hideSched");
		// While hidden, propertyChange ignores divider moves, so the heights stored before hiding
		// stay in place.
		setVisible(false);
		if (timeScale != null)
			timeScale.setVisible(false);
		if (timeScaleTime != null)
			timeScaleTime.setVisible(false);
		if (jTabbedPane != null)
			jTabbedPane.setVisible(false);
		if (jLayeredPaneComment != null)
			jLayeredPaneComment.setVisible(false);
		if (jScrollPaneScheduler != null)
			jScrollPaneScheduler.setVisible(false);
		if (headerScheduler != null)
			headerScheduler.setVisible(false);
		if (jSplitPaneScheduler != null)
			jSplitPaneScheduler.setVisible(false);
		if (schedulerTimePanel != null)
			schedulerTimePanel.setVisible(false);
		if (jSplitPaneSchedulerSe != null)
			jSplitPaneSchedulerSe.setVisible(false);
		if (dayTitleScale != null)
			dayTitleScale.setVisible(false);
		if (schedulerDayPanel != null)
			schedulerDayPanel.setVisible(false);
		if (jScrollPaneDayBased != null)
			jScrollPaneDayBased.setVisible(false);
		if (dayScale != null)
			dayScale.setVisible(false);
		if (jDayPanle != null)
			jDayPanle.setVisible(false);
		if (resourcePane != null)
			resourcePane.setVisible(false);
		if (resourceBottom != null)
			resourceBottom.setVisible(false);
		helper.logExiting("Scheduler", "hideSched");

	}

	public void removeSpecialTimes(int thePriority) {
		helper.logEntering("Scheduler", "removeSpecialTimes");
		// Availability removes the whole controller, the daily program removes only that priority
		// from the special-time controller, and offers are emptied while their controller stays;
		// any other priority does nothing.
		switch (thePriority) {
		case PRIO_AVAILABILTY:
			avaCon = null;
			break;
		case PRIO_DAILYPROGRAM:
			removeSpecialTimesInt(Scheduler.PRIO_DAILYPROGRAM);
			break;
		case PRIO_APPOINTMENTOFFER:
			if (appOfferCon != null)
				appOfferCon.removeAll();
			break;

		default:
			break;
		}
		helper.logExiting("Scheduler", "removeSpecialTimes");
	}

	public void setAppFocus(String theAppFocus) {
		helper.logEntering("Scheduler", "setAppFocus");
		// The key is trimmed before storing; a null argument fails on trim.
		schedulerProperty.focusedResouceAllocationKey = theAppFocus.trim();
		helper.logExiting("Scheduler", "setAppFocus");

	}

	protected void setAppmntOffers(String theConditionID, String theResourceID,
			String theKey, String theTimeFrom, int theDuration,
			String theDescription, int thePriority, String theBackground,
			String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, String theItemID) {
		helper.logEntering("Scheduler", "protected setAppmntOffers");
		try {
			// Offers are added to the existing controller and never cleared here;
			// clearAppmntoffers and removeSpecialTimes empty it.
			if (appOfferCon == null)
				appOfferCon = new AppointmentOfferController(schedulerProperty, helper);
			appOfferCon.addSpecialTimes(theConditionID, theResourceID, theKey, theTimeFrom,
					theDuration, theDescription, thePriority, theBackground,
					theFontName, theFontSize, theFontBold, theFontItalic,
					theFontColor, theItemID);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setAppmntOffers", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		} finally {
			helper.logExiting("Scheduler", "protected setAppmntoffers");
		}
		return;
	}

	protected void setAppointments(String theConditionID, String theResourceID,
			String theKey, String theTimeFrom, int theDuration,
			String theMoveKey, String theDescription, int thePriority,
			String theBackground, String theFontName, int theFontSize,
			String theFontBold, String theFontItalic, String theFontColor,
			String theCanUseTimeSlot,
			ArrayList<ResourceAllocationSortProperty> theSortPropertyList,
			String theItemID, String theTooltipText) {
		// Entries are added to the current controller, created on demand, whereas
		// setAppointments(Node) starts a new one.
		if (resAllCon == null)
			resAllCon = getResAllCon();
			
		try {
			// The condition ID is passed where putResourceAllocation takes a column ID, matching
			// addResourceAllocation, which passes the resource's column ID there; the
			// can-use-time-slot flag arrives as a string and is converted by
			// helper.getBooleanValue.
			resAllCon.putResourceAllocation(new Appointment(theConditionID, theResourceID,
					theKey, theTimeFrom, theDuration, theMoveKey, theDescription,
					thePriority, theBackground, theFontName, theFontSize, theFontBold,
					theFontItalic, theFontColor, helper
							.getBooleanValue(theCanUseTimeSlot), theItemID,
					schedulerProperty, helper, theSortPropertyList, this,
					theTooltipText), theResourceID, theConditionID);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "putResourceAllocation", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
	}

	public void removeResourceAllocation(Resource theRes, ResourceAllocation theResAll) {
		helper.logEntering("Scheduler", "removeAppointment");
		if (resAllCon == null)
			return;
		// Removal is by the resource's own resource and column IDs; without a controller nothing
		// was ever stored, so nothing is done.
		resAllCon.removeResourceAllocation(theResAll, theRes.getResID(),
		theRes.getColID());
		helper.logExiting("Scheduler", "removeAppointment");
	}
	
	public void addResourceAllocation(Resource theRes, ResourceAllocation theResAll) {
		helper.logEntering("Scheduler", "addResourceAllocation");
		String resID = theRes.getResID();
		String colID = theRes.getColID();
		
		if (resAllCon == null)
			resAllCon = getResAllCon();
		
		// The allocation is filed under the resource's resource and column IDs on a controller
		// that is created if missing.
		resAllCon.putResourceAllocation(theResAll, resID, colID);
		
		helper.logExiting("Scheduler", "addResourceAllocation");
	}

	protected void setAvailabilities(String theConditionID, String theResourceID,
			String theKey, String theTimeFrom, int theDuration,
			String theDescription, int thePriority, String theBackground,
			String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, String theItemID) {
		try {
			helper.logEntering("Scheduler", " protected setAvailabilities2");
			if (avaCon == null)
				avaCon = new AvailabilityController(schedulerProperty, helper);
			// putAvailability takes the resource ID first and the condition ID second, the reverse
			// of the Availability constructor's order.
			avaCon.putAvailability(theResourceID, theConditionID, new Availability(
					theConditionID, theResourceID, theKey, theTimeFrom, theDuration,
					theDescription, thePriority, theBackground, theFontName,
					theFontSize, theFontBold, theFontItalic, theFontColor,
					theItemID, helper, schedulerProperty));
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setAvailabilities", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		} finally {
			helper.logExiting("Scheduler", "protected setAvailabilities2");
		}
	}

	public void setCommentHeight(int theHeight) {
		helper.logEntering("Scheduler", "setCommentHeight");
		// Twips become pixels by integer division: 2250 with a twipsPerPixel of 15 gives 150, and
		// any remainder is dropped; the value takes effect when updateprotected resizes the
		// comments.
		splitterHeight = theHeight / schedulerProperty.twipsPerPixel;
		helper.logExiting("Scheduler", "set_Comment_Height", "height:"
				+ schedulerProperty.heightOfComment);
	}

	public void setFontName(String theName) {
		helper.logEntering("Scheduler", "setFontName");
		// A blank name falls back to the default font from setDefaultFont; a null name fails on
		// trim.
		if (theName.trim().isEmpty()) {
			schedulerProperty.fontName = schedulerProperty.fontDefault;
		} else {
			schedulerProperty.fontName = theName;
		}
		helper.logExiting("Scheduler", "setFontName");
	}

	public void setLimitEndTime(String theTime) {
		helper.logEntering("Scheduler", "setLimitEndTime");
		// Unlike the start limit, the end limit is stored without rounding to the scale interval.
		schedulerProperty.limitEndTime = helper.getMinutesOfTime(theTime);
		helper.logExiting("Scheduler", "setLimitEndTime");
	}

	public void setLimitStartTime(String theTime) {
		String h = null, m = null;
		helper.logEntering("Scheduler", "setLimitStartTime", theTime);
		// Null or empty input leaves the previous start limit in place.
		if (theTime == null || theTime.equalsIgnoreCase(""))
			return;
		// Minuten auf das Intervall der Skala abrunden
		m = theTime.substring(2, 4);
		// Minutes are read from the third and fourth characters and rounded down to a multiple of
		// timeIntervalScale: with a scale of 15, "083700" becomes "083000", and "080700" becomes
		// "080000".
		int a = helper.getIntValue(m);
		int b = a / schedulerProperty.timeIntervalScale * schedulerProperty.timeIntervalScale;
		if (b != a) {
			// Values below 10 get a leading zero, so 5 becomes "05" and 0 becomes "00".
			m = (b < 10 ? "0" : "") + Integer.toString(b);
			h = theTime.substring(0, 2);
			// The string is rebuilt only when rounding changed the minutes, so an already aligned
			// input keeps its own seconds part.
			theTime = new String(h + m + "00");
		}
		schedulerProperty.limitStartTime = helper.getMinutesOfTime(theTime);
		helper.logExiting("Scheduler", "setLimitStartTime");
	}

	protected void setMarks(String theConditionID, String theResourceID,
			String theKey, String theTimeFrom, int theDuration,
			String theDescription, int thePriority, String theBackground,
			String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, String theItemID) {
		try {
			helper.logEntering("Scheduler", "protected set_Marks");
			// Marks are grouped by resource ID alone, so prepareResource gives the same marks to
			// that resource in every column; the map itself must already exist, which
			// setMarks(Node) ensures.
			ArrayList<SpecialTime> maks = schedulerProperty.specialTimesForMark
					.get(theResourceID);
			if (maks == null) {
				maks = new ArrayList<SpecialTime>();
				schedulerProperty.specialTimesForMark.put(theResourceID, maks);
			}
			// Each character with code 13 in the description becomes a "\n" before the mark is
			// stored.
			char[] a = { 13 };
			String temp = theDescription.replaceAll(new String(a), "\n");
			
			maks.add(new SpecialTime(theConditionID, theResourceID, theKey,
					theTimeFrom, theDuration, temp, thePriority, theBackground, theFontName,
					theFontSize, theFontBold, theFontItalic, theFontColor,
					theItemID, schedulerProperty, helper));
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setMarks", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "protected setMarks");
		return;
	}

	protected void setPattern(int thePatternID, int theDuration,
			String theDescription, int thePriority, String theBackground,
			String theTheFontName, int theFontSize, String theFontBold,
			String theFontItallic, String theFontColor, String theIsGroupAppointment,
			String theLineColor, String theItemID) {
		helper.logEntering("Scheduler", "protected set_Pattern");
		// Patterns are keyed by ID; a repeated ID replaces the earlier pattern.
		if (schedulerProperty.pattern == null) {
			schedulerProperty.pattern = new TreeMap<Integer, Pattern>();
		}
		schedulerProperty.pattern.put(new Integer(thePatternID), new Pattern(thePatternID,
				theDuration, theDescription, thePriority, theBackground,
				theTheFontName, theFontSize, theFontBold, theFontItallic,
				theFontColor, theIsGroupAppointment, theLineColor, theItemID,
				helper));
		helper.logExiting("Scheduler", "protected setPattern");
	}

	public void addPatternAssign(String theStringToParse) {
		helper.logEntering("Scheduler", "addPatternAssign", theStringToParse);
		try {
			// Parsing and empty input are handled by getRootNode; the Node overload does the
			// per-entry work.
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}
			addPatternAssign(node);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "addPatternAssign", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "addPatternAssign");
		return;

	}

	protected void addPatternAssign(Node theNode) {
		NodeList childNodes, patternAssignNodes = null;
		helper.logEntering("Scheduler", "addPatternAssign Node",
				theNode.toString());
		try {
			// Each child of the root is one assignment, read by the tags ci, ri, tf, rc and pi.
			patternAssignNodes = theNode.getChildNodes();
			for (int i = 0; i < patternAssignNodes.getLength(); i++) {
				childNodes = patternAssignNodes.item(i).getChildNodes();
				addPatternAssign(helper.getNodeValueS(childNodes, "ci"), helper
						.getNodeValueS(childNodes, "ri"), helper.getNodeValueS(
						childNodes, "tf"), helper
						.getNodeValueI(childNodes, "rc"), helper
						.getNodeValueI(childNodes, "pi"));
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "addPatternAssign Node", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "addPatternAssign Node");
		return;
	}

	public void addSpecialTimes(String theStringToParse) {
		helper.logEntering("Scheduler", "addSpecialTimes", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}

			NodeList specialTimesNodes = null;
			NodeList childNodes = null;
			// Each child of the root is one special time; its fields are read by tag and passed to
			// the priority dispatch in addSpecialTimes.
			specialTimesNodes = node.getChildNodes();
			for (int i = 0; i < specialTimesNodes.getLength(); i++) {
				childNodes = specialTimesNodes.item(i).getChildNodes();
				addSpecialTimes(helper.getNodeValueS(childNodes, "ci"), helper
						.getNodeValueS(childNodes, "ri"), helper
						.getNodeValueS(childNodes, "sk"), helper
						.getNodeValueS(childNodes, "tf"), helper
						.getNodeValueI(childNodes, "du"), helper
						.getNodeValueS(childNodes, "dc"), helper
						.getNodeValueI(childNodes, "pr"), helper
						.getNodeValueS(childNodes, "bg"), helper
						.getNodeValueS(childNodes, "fn"), helper
						.getNodeValueI(childNodes, "fs"), helper
						.getNodeValueS(childNodes, "fb"), helper
						.getNodeValueS(childNodes, "fi"), helper
						.getNodeValueS(childNodes, "fc"), helper
						.getNodeValueS(childNodes, "mi"));
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "addSpecialTimes String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "addSpecialTimes");
		return;
	}

	public void changeAppointments(String theStringToParse) {
		helper.logEntering("Scheduler", "changeAppointments", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}

			NodeList appointmentsNodes = null;
			NodeList childNodes = null;
			// Every entry goes through the per-entry setAppointments into the existing controller;
			// nothing is cleared first, unlike setAppointments(String).
			appointmentsNodes = node.getChildNodes();
			for (int i = 0; i < appointmentsNodes.getLength(); i++) {
				childNodes = appointmentsNodes.item(i).getChildNodes();
				setAppointments(helper.getNodeValueS(childNodes, "ci"), helper
						.getNodeValueS(childNodes, "ri"), helper
						.getNodeValueS(childNodes, "tk"), helper
						.getNodeValueS(childNodes, "tf"), helper
						.getNodeValueI(childNodes, "du"), helper
						.getNodeValueS(childNodes, "mv"), helper
						.getNodeValueS(childNodes, "dc"), helper
						.getNodeValueI(childNodes, "pr"), helper
						.getNodeValueS(childNodes, "bg"), helper
						.getNodeValueS(childNodes, "fn"), helper
						.getNodeValueI(childNodes, "fs"), helper
						.getNodeValueS(childNodes, "fb"), helper
						.getNodeValueS(childNodes, "fi"), helper
						.getNodeValueS(childNodes, "fc"), helper
						.getNodeValueS(childNodes, "tm"), helper
						.getNodeValueArrayList(childNodes, "asl"), helper
						.getNodeValueS(childNodes, "mi"), helper
						.getNodeValueS(childNodes, "tt"));

			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "changeAppointments String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "changeAppointments");
		return;
	}

	public void removeAppointments(String theStringToParse) {
		helper.logEntering("Scheduler", "removeAppointments", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}

			NodeList appointmentsNodes = null;
			NodeList childNodes = null;
			appointmentsNodes = node.getChildNodes();
			for (int i = 0; i < appointmentsNodes.getLength(); i++) {
				childNodes = appointmentsNodes.item(i).getChildNodes();
				// The key is the value of the entry's first child node, taken by position rather
				// than by tag.
				removeResourceAllocation(helper.getNodeValue(childNodes, 0));
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "removeAppointments String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "changeAppointments");
		return;
	}

	public void setAppmntOffers(String theStringToParse) {
		helper.logEntering("Scheduler", "setAppmntOffers", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}

			NodeList appointmentOffersNodes = null;
			NodeList childNodes = null;
			// Offers are appended to the existing offer controller; earlier offers stay until
			// cleared.
			appointmentOffersNodes = node.getChildNodes();
			for (int i = 0; i < appointmentOffersNodes.getLength(); i++) {
				childNodes = appointmentOffersNodes.item(i).getChildNodes();
				setAppmntOffers(helper.getNodeValueS(childNodes, "ci"), helper
						.getNodeValueS(childNodes, "ri"), helper
						.getNodeValueS(childNodes, "sk"), helper
						.getNodeValueS(childNodes, "tf"), helper
						.getNodeValueI(childNodes, "du"), helper
						.getNodeValueS(childNodes, "dc"), helper
						.getNodeValueI(childNodes, "pr"), helper
						.getNodeValueS(childNodes, "bg"), helper
						.getNodeValueS(childNodes, "fn"), helper
						.getNodeValueI(childNodes, "fs"), helper
						.getNodeValueS(childNodes, "fb"), helper
						.getNodeValueS(childNodes, "fi"), helper
						.getNodeValueS(childNodes, "fc"), helper
						.getNodeValueS(childNodes, "mi"));
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setAppmntOffers String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setAppmntOffers");
		return;
	}

	public void setAppointments(String theStringToParse) {
		helper.logEntering("Scheduler", "setAppointments", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}

			setAppointments(node);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setAppointments String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setAppointments");
		return;
	}

	protected void setAppointments(Node theNode) {
		helper.logEntering("Scheduler", "setAppointments Node",
				theNode.toString());
		try {
			// A new controller is created on every call, so all earlier appointments are
			// discarded; the resources show the new set after the next update.
			if (resAllCon != null)
				resAllCon = null;
			resAllCon = getResAllCon();
			resAllCon.setAppointments(theNode);
		} catch (Exception e) {

			helper.logThrowing("Scheduler", "setAppointments Node", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}

		helper.logExiting("Scheduler", "setAppointments Node");
		return;
	}

	public void setAvailabilities(String theStringToParse) {
		helper.logEntering("Scheduler", "setAvailabilities", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}

			setAvailabilities(node);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setAvailabilities String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setAvailabilities");
		return;

	}

	protected void setAvailabilities(Node theNode) {
		helper.logEntering("Scheduler", "setAvailabilities Node", theNode
				.toString());
		try {
			// The new controller, built from the parsed node, replaces any earlier one together
			// with its availabilities.
			avaCon = new AvailabilityController(theNode, schedulerProperty,
					helper);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setAvailabilities Node", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setAvailabilities Node");
		return;
	}

	public void setColTitles(String theStringToParse) {
		helper.logEntering("Scheduler", "setColTitles", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}
			setColTitles(node);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setColTitles String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setColTitles");
		return;

	}

	protected void setColTitles(Node theNode) {
		helper.logEntering("Scheduler", "setColTitles Node", theNode.toString());
		try {
			// A new column controller replaces the old one; in either zoom mode the saved column
			// is restored as the zoomed one.
			colCon = new ColumnController(theNode, this, schedulerProperty, helper);
			if (schedulerProperty.zoomCollMode || schedulerProperty.zoomMode) {
				if (schedulerProperty.zoomCollMode) {
					colCon.setColInZoomMode(schedulerProperty.saveColID);
				} else
					colCon.setColInZoomMode(schedulerProperty.saveColID);
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setColTitles Node", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setColTitles Node");
		return;

	}

	public void setComments(String theStringToParse) {
		helper.logEntering("Scheduler", "setComments", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}
			setComments(node);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setComments String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setComments");
		return;
	}

	protected void setComments(Node theNode) {
		helper.logEntering("Scheduler", "setComments Node", theNode.toString());
		try {
			NodeList comments = theNode.getChildNodes();
			// A new comment controller replaces the old one, built from the root's child nodes.
			comCon = new CommentController(comments, schedulerProperty, helper, this);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setComments Node", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setComments Node");
		return;

	}

	public void setMarks(String theStringToParse) {
		helper.logEntering("Scheduler", "setMarks", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}
			setMarks(node);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setMarks String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setMarks");
		return;
	}

	protected void setMarks(Node theNode) {
		helper.logEntering("Scheduler", "setMarks Node", theNode.toString());
		try {
			// The mark map is created or emptied first, so each call replaces all marks rather
			// than adding to them.
			if (schedulerProperty.specialTimesForMark == null)
				schedulerProperty.specialTimesForMark = new TreeMap<String, ArrayList<SpecialTime>>();
			else
				schedulerProperty.specialTimesForMark.clear();
			NodeList specialTimesNodes = null;
			NodeList childNodes = null;
			specialTimesNodes = theNode.getChildNodes();
			for (int i = 0; i < specialTimesNodes.getLength(); i++) {
				childNodes = specialTimesNodes.item(i).getChildNodes();
				setMarks(helper.getNodeValueS(childNodes, "ci"), helper
						.getNodeValueS(childNodes, "ri"), helper
						.getNodeValueS(childNodes, "sk"), helper
						.getNodeValueS(childNodes, "tf"), helper
						.getNodeValueI(childNodes, "du"), helper
						.getNodeValueS(childNodes, "dc"), helper
						.getNodeValueI(childNodes, "pr"), helper
						.getNodeValueS(childNodes, "bg"), helper
						.getNodeValueS(childNodes, "fn"), helper
						.getNodeValueI(childNodes, "fs"), helper
						.getNodeValueS(childNodes, "fb"), helper
						.getNodeValueS(childNodes, "fi"), helper
						.getNodeValueS(childNodes, "fc"), helper
						.getNodeValueS(childNodes, "mi"));
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setMarks Node", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setMarks Node");
		return;
	}

	public void setMenus(String theStringToParse) {
		helper.logEntering("Scheduler", "setMenus", theStringToParse);
		try {
			// The menu map is emptied before parsing, so even null or empty input clears every
			// menu.
			if (schedulerProperty.menus == null)
				schedulerProperty.menus = new TreeMap<String, Vector<Menu>>();
			else
				schedulerProperty.menus.clear();
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}

			NodeList menuNodes = null;
			NodeList childNodes = null;
			menuNodes = node.getChildNodes();
			for (int i = 0; i < menuNodes.getLength(); i++) {
				childNodes = menuNodes.item(i).getChildNodes();

				setMenusPro(helper.getNodeValueS(childNodes, "mi"), helper
						.getNodeValueS(childNodes, "dc"), helper
						.getNodeValueS(childNodes, "fc"));
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setMenus String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		} finally {
			helper.logExiting("Scheduler", "setMenus");
		}
		return;
	}

	protected void setMenusPro(String theItemID, String theDescription,
			String theFontColor) {
		helper.logEntering("Scheduler", "setMenusPro", theItemID);
		Vector<Menu> list = null;
		if (schedulerProperty.menus == null)
			schedulerProperty.menus = new TreeMap<String, Vector<Menu>>();
		// Entries with the same item ID are grouped into one list in arrival order.
		list = schedulerProperty.menus.get(theItemID);
		if (list == null) {
			list = new Vector<Menu>();
			schedulerProperty.menus.put(theItemID, list);
		}
		list.add(new Menu(theItemID, theDescription, theFontColor));
		helper.logExiting("Scheduler", "setMenusPro");
	}

	public void setPattern(String theStringToParse) {
		helper.logEntering("Scheduler", "setPattern", theStringToParse);
		try {
			// Both are reset before parsing, so empty input also clears them; dropping spTCon
			// discards the special times from addSpecialTimes and addPatternAssign too, so
			// patterns have to be set before those.
			schedulerProperty.pattern = null;
			spTCon = null;
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}
			setPattern(node);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setPattern String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setPattern");
		return;

	}

	protected void setPattern(Node theNode) {
		helper.logEntering("Scheduler", "setPattern", theNode.toString());
		try {
			// The Node overload also drops the line controller, removing the group-appointment
			// lines of earlier assignments.
			schedulerProperty.pattern = null;
			spTCon = null;
			lpCon = null;
			NodeList childNodes = null;
			NodeList patternNodes = theNode.getChildNodes();

			for (int i = 0; i < patternNodes.getLength(); i++) {
				childNodes = patternNodes.item(i).getChildNodes();
				setPattern(helper.getNodeValueI(childNodes, "pi"), helper
						.getNodeValueI(childNodes, "du"), helper
						.getNodeValueS(childNodes, "dc"), helper
						.getNodeValueI(childNodes, "pr"), helper
						.getNodeValueS(childNodes, "bg"), helper
						.getNodeValueS(childNodes, "fn"), helper
						.getNodeValueI(childNodes, "fs"), helper
						.getNodeValueS(childNodes, "fb"), helper
						.getNodeValueS(childNodes, "fi"), helper
						.getNodeValueS(childNodes, "fc"), helper
						.getNodeValueS(childNodes, "ga"), helper
						.getNodeValueS(childNodes, "lc"), helper
						.getNodeValueS(childNodes, "mi"));
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setPattern Node", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setPattern");
		return;

	}

	public void setResources(String theStringToParse) {
		helper.logEntering("Scheduler", "setResources", theStringToParse);
		try {
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}
			setResources(node);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setResources String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setResources");
		return;

	}

	protected void setResources(Node theNode) {
		helper.logEntering("Scheduler", "setResources Node", theNode.toString());
		try {
			// Time and day resource controllers are rebuilt from the same node, which keeps their
			// per-column lists parallel for prepareResource's index lookup.
			resCon = null;
			resCon = new TimeResourceController(theNode , this);
			
			resDayCon = null;
			resDayCon = new DayResourceController(theNode, this);
			
			// Column zoom needs a non-empty saved column ID; resource zoom needs both the saved
			// column and resource IDs, otherwise no zoom is restored.
			if (schedulerProperty.zoomCollMode && schedulerProperty.saveColID != null
					&& !schedulerProperty.saveColID.equalsIgnoreCase("")) {
				resCon.setResInZoomMode(schedulerProperty.saveColID);
				resDayCon.setResInZoomMode(schedulerProperty.saveColID);
			} else if (schedulerProperty.zoomMode && schedulerProperty.saveColID != null
					&& !schedulerProperty.saveColID.equalsIgnoreCase("")
					&& schedulerProperty.saveResID != null
					&& !schedulerProperty.saveResID.equalsIgnoreCase("")) {
				resCon.setResInZoomMode(schedulerProperty.saveColID, schedulerProperty.saveResID);
				resDayCon.setResInZoomMode(schedulerProperty.saveColID, schedulerProperty.saveResID);
			}
			
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setResources Node", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setResources Node");
		return;

	}

	public void setSelFocusAreas(String theStringToParse) {
		helper.logEntering("Scheduler", "setSelFocusAreas", theStringToParse);
		try {
			// A new map is assigned before parsing, so empty input leaves no focused areas.
			schedulerProperty.focusedAreas =	new TreeMap<String, ArrayList<SelArea>>();
			TreeMap<String, ArrayList<SelArea>> focusedAreas = schedulerProperty.focusedAreas;
			Node node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}

			NodeList selFocusAreasNodes = null;
			NodeList childNodes = null;
			selFocusAreasNodes = node.getChildNodes();
			for (int i = 0; i < selFocusAreasNodes.getLength(); i++) {
				childNodes = selFocusAreasNodes.item(i).getChildNodes();
				// The resource ID, start time and duration are read by child position; only the
				// area type is read by the tag "ar".
				String resID = helper.getNodeValue(childNodes, 0);
				ArrayList<SelArea> a = focusedAreas.get(resID);
				if (a == null) {
					a = new ArrayList<SelArea>();
					focusedAreas.put(resID, a);
				}
				a.add(new SelArea(resID, helper.getNodeValue(childNodes, 1),
						helper.getIntValue(helper.getNodeValue(childNodes, 2)), helper
								.getNodeValueI(childNodes, "ar"), helper));
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setSelFocusAreas String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setSelFocusAreas");
		return;

	}

	public void setSelAppmnts(String theStringToParse) {
		helper.logEntering("Scheduler", "setSelAppmnts", theStringToParse);
		String key = null;
		NodeList childNodes = null;
		NodeList selAppmntsNodes = null;
		int count = 0;
		Node node = null;
		Appointment resAll = null;
		
		try {
			// Previous selection borders and focus sets are discarded before the new selection is
			// read.
			if (resAllBorderCon != null)
				resAllBorderCon.removeAll();
			
			foResAllKCon = null;
			foResAllKCon = getFoResAllKCon();
			
			foResAllCon = null;
			foResAllCon = getFoResAllCon();

			node = getRootNode(theStringToParse);
			if (node == null) {
				return;
			}
			selAppmntsNodes = node.getChildNodes();
			// Every entry counts, found or not: three keys of which only one matches an
			// appointment still switch on multi-selection mode.
			for (int i = 0; i < selAppmntsNodes.getLength(); i++) {
				childNodes = selAppmntsNodes.item(i).getChildNodes();
				key = helper.getNodeValueS(childNodes, "tk");
				count++;
				// Lookups go to resAllCon, so setAppointments has to have run before selections
				// are set.
				resAll = 	resAllCon.getAppointments(key);
				
				if (resAll != null) {
					foResAllCon.addfocusedResAll(resAll);
					setSelAppmntsInt(key);
				}
			}
			if (count > 1){
				schedulerProperty.inMulitResAllMode = true;
				// The shift flag is only set when area selection is enabled; setShiftPressed
				// forces it false otherwise.
				setShiftPressed(true);
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setSelAppmnts", e);
			e.printStackTrace(System.err);
		}
		helper.logExiting("Scheduler", "setSelAppmnts");
		return;
	}

	public String getSelStartAreas() {
		helper.logEntering("Scheduler", "getSelStartAreas");
		Document doc = null;
		DocumentBuilder docBuilder = null;
		DocumentBuilderFactory docBuilderFactory = null;
		try {
			// A plain factory is enough here because nothing is parsed; the document is only built
			// and written out.
			docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilder = docBuilderFactory.newDocumentBuilder();
			doc = docBuilder.newDocument();
			helper.appendSelStartAreasElement(doc);
			// The selection content comes from helper; any failure returns an empty string instead
			// of an exception.
			return helper.createStringFromDoc(doc);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "getSelStartAreas", e);
			e.printStackTrace(System.err);
			System.err.println(e);
			helper.logExiting("Scheduler", "getSelStartAreas");
			return "";

		}

	}

	public String getSelAppmnts() {
		helper.logEntering("Scheduler", "getSelAppmnts");
		Document doc = null;
		DocumentBuilder docBuilder = null;
		DocumentBuilderFactory docBuilderFactory = null;
		try {
			docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilder = docBuilderFactory.newDocumentBuilder();
			doc = docBuilder.newDocument();
			// Same pattern as getSelStartAreas, with helper writing the selected appointments.
			helper.appendSelAppmntsElement(doc);
			return helper.createStringFromDoc(doc);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "getSelAppmnts", e);
			e.printStackTrace(System.err);
			System.err.println(e);
			helper.logExiting("Scheduler", "getSelAppmnts");
			return "";
		}

	}

	public String getSelFocusAreas() {
		helper.logEntering("Scheduler", "getSelFocusAreas");
		Document doc = null;
		DocumentBuilder docBuilder = null;
		DocumentBuilderFactory docBuilderFactory = null;
		try {
			docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilder = docBuilderFactory.newDocumentBuilder();
			doc = docBuilder.newDocument();
			// Same pattern, with helper writing the focused areas.
			helper.appendSelFocusAreasElement(doc);
			return helper.createStringFromDoc(doc);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "getSelFocusAreas", e);
			e.printStackTrace(System.err);
			System.err.println(e);
			helper.logExiting("Scheduler", "getSelFocusAreas");
			return "";

		}

	}

	protected void setRegLabels(int theRegNo, String theDescription, Titel theSC_Text) {
		RegCard label = null;
		helper.logEntering("Scheduler", "protected setRegLabels");
		// Cards are keyed by register number; the same number replaces the earlier card.
		if (schedulerProperty.regCards == null)
			schedulerProperty.regCards = new TreeMap<Integer, RegCard>();
		label = new RegCard(theRegNo, theDescription, theSC_Text);
		schedulerProperty.regCards.put(new Integer(theRegNo),label);
		// Both widths are measured with the font of theSC_Text, one space plus one pixel for the
		// gap; the description measured is the one held by theSC_Text, not the theDescription
		// argument.
		label.setWidthOfBlank(getFontMetrics(theSC_Text.getFont()).stringWidth(" ") + 1);
		label.setWidthOfDescription(getFontMetrics(theSC_Text.getFont()).stringWidth(
				theSC_Text.getDescription()));
		helper.logExiting("Scheduler", "protected setRegLabels");
		return;

	}

	protected void setResources(String theConditionID, String theResourceID,
			String theKey, String theTimeFrom, int theDuration,
			String theDescription, String theBackground, int thePriority,
			String theFontName, String theFontBold, String theFontItalic,
			String theFontColor) {
		helper.logEntering("Scheduler", "protected set_Resources");
		// Each resource is added to both the time and the day controller, each created on first
		// use.
		if (resCon == null)
			resCon = new TimeResourceController(this);
		resCon.addResources(theConditionID, theResourceID, theKey, theTimeFrom,
				theDuration, theDescription, theBackground, thePriority,
				theFontName, theFontBold, theFontItalic, theFontColor);
		if (resDayCon == null)
			resDayCon = new DayResourceController(this);
		resDayCon.addResources(theConditionID, theResourceID, theKey, theTimeFrom,
				theDuration, theDescription, theBackground, thePriority,
				theFontName, theFontBold, theFontItalic, theFontColor);
		helper.logExiting("Scheduler", "protected set_Resources");
		return;

	}

	public void setShowTime(String theStringToParse) {
		helper.logEntering("Scheduler", "setShowTime", theStringToParse);
		// The time is only stored; updateprotected scrolls to it at the next rebuild when it lies
		// strictly between the two limits.
		schedulerProperty.beginShowTime = helper.getMinutesOfTime(theStringToParse);
		helper.logExiting("Scheduler", "setShowTime");
	}

	public void switchToRegcard(String theResCardID) {
		helper.logEntering("Scheduler", "switchToRegcard", theResCardID);
		// Unlike a tab switch by the user, this only stores the ID and fires no event.
		schedulerProperty.regIdent = theResCardID;
		helper.logExiting("Scheduler", "switchToRegcard");

	}

	public void unselectAll() {
		// Clears appointment selections, focus sets included, and then every selected area.
		unselectAllAppmntsprotected(true);
		unselectAllAreasprotected();
	}
	
	public void unselectAllAppmnts() {
		unselectAllAppmntsprotected(true);
	}
	
	protected void unselectAllAppmntsprotected(boolean foResApp) {
		// The border controller is emptied and dropped; getResAllBorderCon creates a new one when
		// needed.
		if (resAllBorderCon != null)
				resAllBorderCon.removeAll();
		resAllBorderCon = null;
		
		// With foResApp false, the borders go but the focused keys and allocations stay.
		if (foResApp) {
			if (foResAllKCon != null && !foResAllKCon.isEmpty())
				foResAllKCon.clear();
			
			if (foResAllCon != null && !foResAllCon.isEmpty())
				foResAllCon.clear();
		}

	}

	public void unselectAllAreas() {
		unselectAllAreasprotected();
	}
	
	protected void unselectAllAreasprotected() {
		// Clears the drawn areas in both panels, then the focused and start area lists.
		if (schedulerTimePanel != null)
			schedulerTimePanel.unselectAllAreas();
		if (schedulerDayPanel != null)
			schedulerDayPanel.unselectAllAreas();
		
		if (schedulerProperty.focusedAreas != null && !schedulerProperty.focusedAreas.isEmpty())
			schedulerProperty.focusedAreas.clear();
		clearStartAreas();
	}

	protected void clearStartAreas() {
		// Start areas are emptied in place; setArea(true) fills them again from the focused areas.
		if (schedulerProperty.startAreas != null && !schedulerProperty.startAreas.isEmpty())
			schedulerProperty.startAreas.clear();
	}

	protected Dimension getSizeof(Component widget) {

		return widget.getSize();
	}

	public void update() {

		helper.logEntering("Scheduler", "update");
		// This is the only place that sets doUpdate, which lets updateprotected build anything at
		// all.
		doUpdate = true;

		// On the event dispatch thread the rebuild runs directly, since waiting for that thread
		// from itself would deadlock.
		if (EventQueue.isDispatchThread()) {
			helper.logInfo("Scheduler.update() - call updateprotected() directly");
			updateprotected();
		} else {
			if (!schedulerProperty.winGUI) {
				helper
						.logInfo("Scheduler.update() - call updateprotected() via invokeLater within JavaGUI");
				// Asynchronous for the Java GUI: update() returns before the rebuild has run.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						updateprotected();
					}

				});
			} else {
				helper
						.logInfo("Scheduler.update() - call updateprotected() via invokeAndWait within WinGUI");
				try {
					// Blocking for the Windows GUI: the caller waits until the rebuild is done;
					// interruption and exceptions inside it are only logged.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							updateprotected();
						}

					});
				} catch (InterruptedException e) {
					helper.logError("Scheduler", "update", "", e);
				} catch (InvocationTargetException e) {
					helper.logError("Scheduler", "update", "", e);
				}
			}
		}
		helper.logExiting("Scheduler", "update");
	}

	protected void updateprotected() {

		Column col = null;
		int resSpalten = 0;
		int selTabIndex = -1;
		Rectangle rect = null;
		DefaultPanel panel = null;
		int contentWidth = 0;

		helper.logEntering("Scheduler", "updateprotected");
		// Before the first update() this returns at once, including the calls that come from
		// paintComponent.
		if (doUpdate == false)
			return;
		// Open popups are closed because the panels' contents are about to be replaced.
		if (schedulerDayPanel != null)
			schedulerDayPanel.hidePopup();
		if (schedulerTimePanel != null)
			schedulerTimePanel.hidePopup();
		try {
			// The parent's size is the control size; without a parent nothing can be laid out.
			Container viewport = getParent();
			if (viewport == null) {
				return;
			}
			// Keyboard bindings go on the parent only once, so setAccelerateFunctions has to run
			// before the first update for its shortcuts to be bound.
			if (first) {
				addKeyboardBinding((JComponent) viewport);
				first = false;
				if (schedulerProperty.colorBackgrClose != null)
					setBackground(schedulerProperty.colorBackgrClose);

			}
			// The stored size is what paintComponent compares with the parent's size to decide
			// whether to rebuild.
			Dimension dimension = getSizeof(viewport);
			schedulerProperty.widthOfControl = dimension.width;
			schedulerProperty.heightOfControl = dimension.height;
			schedulerProperty.minHeightInHorizontalMode = 0;

			// Start areas are rebuilt from the focused areas by setArea(true) later in this pass.
			if (schedulerProperty.startAreas != null && !schedulerProperty.startAreas.isEmpty())
				schedulerProperty.startAreas.clear(); 

			// contentWidth is the control width less 5 pixels; the tab pane, header and column
			// widths all derive from it.
			contentWidth = schedulerProperty.widthOfControl - 5;

			// help keeps the previous ground pane so the old tree stays in this component until
			// the swap near the end.
			GroundLayeredPane help = ground;
			groundPane = null;
			ground = null;

			ground = new GroundLayeredPane(schedulerProperty);

			// On the first build there is nothing to swap out, so the new ground is added at once.
			if (help == null) {
				add(ground);

			}
			groundPane = new DefaultPanel();
			groundPane.setLayout(new BorderLayout(0, 0));

			setDoubleBuffered(true);
			groundPane.setDoubleBuffered(true);
			ground.setDoubleBuffered(true);
			ground.add(groundPane);
			groundPane.setBounds(new Rectangle(0, 0, dimension.width, dimension.height));

			if (schedulerProperty.colorBackgrClose != null) {
				setBackground(schedulerProperty.colorBackgrClose);
				groundPane.setBackground(schedulerProperty.colorBackgrClose);
			}

			// The tab pane is rebuilt from regCards at every rebuild; its listener is removed
			// first so the discarded pane no longer reports to stateChanged.
			if (!schedulerProperty.print && !schedulerProperty.printPreview) {
				if (jTabbedPane != null) {
					jTabbedPane.removeChangeListener(this);
					jTabbedPane = null;
				}
				jTabbedPane = new DefaultJTabbedPane(schedulerProperty,
						schedulerProperty.regCards, contentWidth, this);
			}
			// Without both column titles and resources there is nothing to lay out; only the
			// ground and tab pane are built, and the finally block still validates and repaints.
			if ((colCon == null) || (resCon == null)) {
				if (schedulerProperty.nrOfRegs > 0)
					validate();
				return;

			}
			// The interval height is fixed before any scale is built, since the scales size
			// themselves from it.
			calcTimeIntervalScale();

			// Anpassung des Farben Schemas
			if (schedulerProperty.colorBackgrClose == null) {
				// The default comes after the ground pane and this component were coloured above,
				// so on a pass without a colour those two keep their defaults.
				schedulerProperty.colorBackgrClose = Color.LIGHT_GRAY;

			}
			if (schedulerProperty.showDayBasedApp) {
				// Mode "2" needs room for the fullest day resource: with at most 3 day-based
				// allocations in one resource and heightOfAppDayBased of 15, the minimum is 3 * 15
				// + 2 = 47 pixels.
				if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
					schedulerProperty.minHeightInHorizontalMode = 0;
					if (resAllCon != null) {
						maxDayResAllInRess = resAllCon.getMaxCountOfDayBasedResAllInRes();
						maxDayResAllInRess = (maxDayResAllInRess * schedulerProperty.heightOfAppDayBased)+ 2;
						schedulerProperty.minHeightInHorizontalMode = maxDayResAllInRess;
					}
				} else
					schedulerProperty.minHeightInHorizontalMode = schedulerProperty.heightOfDayBased;
				
				// The day panel is kept across rebuilds once created, unlike the day scale and
				// title that are made new below.
				if (schedulerDayPanel == null)
					schedulerDayPanel = new SchedulerDayPanel(this, schedulerProperty,
							helper);
				
				schedulerDayPanel.setOpaque(false);
				
				jDayPanle = new DefaultPanel();
				jDayPanle.setLayout(new BorderLayout(0, 0));
				jDayPanle.setMinimumSize(new Dimension(0, 0));

				dayScale = new DayScale(schedulerProperty, helper);
				dayScale.setLayout(null);
				// dayTitle comes from setDBATitle, so it has to be set before the update that
				// shows it.
				dayTitleScale = new TitleScale(schedulerProperty, helper, dayTitle,
						schedulerProperty.heightOfDayBased, this);
				jDayPanle.setBackground(schedulerProperty.colorBackgrClose);
				jDayPanle.setOpaque(true);
				dayScale.setBackground(schedulerProperty.colorBackgrClose);
				dayScale.setOpaque(true);
			} else {
				// With the day area hidden, its parts are dropped and makeSplitter builds no day
				// split.
				jDayPanle = null;
				dayScale = null;
				dayTitleScale = null;
			}


			// The comment panel has to exist before makeSplitter, which puts it into the split
			// pane.
			if (schedulerProperty.showComment) {
				createComment(schedulerProperty.print);
			}
			// The header is made new at every rebuild and shares the Titel object kept by
			// getSchedulerTitel.
			headerScheduler = new HeaderScheduler(schedulerProperty, this, helper, getSchedulerTitel());

			headerScheduler.setPreferredSize(new Dimension(contentWidth,
					schedulerProperty.heightOfHeaderScheduler));

			headerScheduler.enableButtonBack(schedulerProperty.enableButtonBack);
			headerScheduler.enableButtonForward(schedulerProperty.enableButtonForward);
			if (schedulerProperty.zoomMode || schedulerProperty.zoomCollMode)
				headerScheduler.setZoomMode(true);
			
			// Columns drawn: nrOfColumns when it is above 0 and below the column count, otherwise
			// all of them; with 5 columns, a value of 3 draws 3, while 0 or 8 draws 5.
			int colWidth = 0, columnCount = 0, widthOfDrawnRes;

			// Anzahl der Spalten
			columnCount = colCon.getSize();

			// Anzahl der zu zeichnenden Spalten
			resSpalten = schedulerProperty.nrOfColumns > 0
					&& schedulerProperty.nrOfColumns < columnCount ? schedulerProperty.nrOfColumns
					: columnCount;

			// The drawable width leaves firstXOfResource plus 20 pixels for the left scale area
			// and the scroll bar.
			widthOfDrawnRes = contentWidth
					- (schedulerProperty.firstXOfResource + (15 + 5));

			int xpos = 0;
			// The time panel is kept across rebuilds once created, like the day panel.
			if (schedulerTimePanel == null)
				schedulerTimePanel = new SchedulerTimePanel(this, schedulerProperty, helper);
			// resourcePane and resourceBottom are stacked at the same bounds: allocations on the
			// front layer, availabilities and special times behind.
			resourcePane = new DefaultPanel(true);
			resourcePane.setOpaque(false);
			resourcePane.setLayout(null);
			resourceBottom = new DefaultPanel(true);
			resourceBottom.setOpaque(false);
			resourceBottom.setLayout(null);
			// The time scale must exist before makeSplitter wraps it in the time scroll pane.
			timeScale = new TimeScale(schedulerProperty, helper);
			timeScale.setLayout(null);
			Iterator regIndex = null;
			int timeWidth = widthOfDrawnRes;
			// resSpalten is counted down while the widths are shared out, so the loop limit is
			// saved first.
			int saveResSpalten = resSpalten;
			insertFirstComment = true;
			insertFirstDayRessource = true;
			if (dayScale != null)
				dayScale.removeAll();
			panel = new DefaultPanel();
			panel.setLayout(new BorderLayout(0, 0));
			// Print copies show no tabs; the header alone fills the top panel.
			if (!schedulerProperty.print && !schedulerProperty.printPreview && jTabbedPane != null)
				panel.add(jTabbedPane, BorderLayout.NORTH);

			panel.add(headerScheduler, BorderLayout.CENTER);
			if (schedulerProperty.winGUI && schedulerProperty.colorOfHeader != null) {

				panel.setBackground(schedulerProperty.colorOfHeader);
			}
			if (jTabbedPane != null) {
				if (selTabIndex > -1) {
					jTabbedPane.setSelectedIndex(selTabIndex);
				}
				jTabbedPane.setVisible(true);
				jTabbedPane.addChangeListener(this);
			}
			timeScaleTime = new TimeScaleTime(schedulerProperty, helper);
			groundPane.add(panel, BorderLayout.NORTH);
			// makeSplitter needs the time scale, the day panel and scale, and the comment panel,
			// all built above.
			makeSplitter();
			regIndex = colCon.getAllAsIterator();
			int countPos = 0;
			while (regIndex.hasNext() && countPos < saveResSpalten) {
				col = (Column) regIndex.next();
				if (col != null) {
					if (headerScheduler != null) {
						// Each column takes the remaining width divided by the remaining columns,
						// so rounding leftovers end up in the last: 1000 pixels over 3 columns
						// gives 333, 333 and 334.
						colWidth = resSpalten > 0 ? timeWidth / resSpalten
								: timeWidth;
						resSpalten--;
						timeWidth = timeWidth - colWidth;
						col.setBounds(xpos, 0, colWidth, 40);

						col.setWidth(colWidth);
						// Resources are laid out after the column's bounds are set, because
						// createResources divides the column's width among them.
						createResources(col);
						headerScheduler.addColumn(col);
						countPos++;
						xpos += colWidth;
					}
				}
			}
			// Focused areas from setSelFocusAreas are drawn again and recorded as start areas.
			if (schedulerProperty.focusedAreas != null
					&& !schedulerProperty.focusedAreas.isEmpty())
				setArea(true);

			schedulerTimePanel.setOpaque(false);
			timeScale.setBounds(0, 0, schedulerProperty.widthOfControl
					- schedulerProperty.widthOfScrollBar,
					(int) timeScale.getPreferredSize().getHeight());
			timeScaleTime.setBounds(0, 0, schedulerProperty.widthOfControl
					- schedulerProperty.widthOfScrollBar + 5,
					(int) timeScale.getPreferredSize().getHeight());
			// The time panel and both resource layers share one rectangle, so the selection layer
			// and both resource layers line up pixel for pixel.
			rect = new Rectangle(37, 0,
					widthOfDrawnRes,
					(int) timeScale.getPreferredSize().getHeight());

			schedulerTimePanel.setBounds(rect);
			resourcePane.setBounds(rect);
			resourceBottom.setBounds(resourcePane.getBounds());
			// Front resources sit in the time scale's own layered pane, and the back resources and
			// background panel sit in lower layers of the time scale.
			timeScaleTime.add(resourcePane, new Integer(2));
			timeScale.add(resourceBottom, TimeScale.RESOURS_LAYER);
			timeScale.add(timeScaleTime, TimeScale.RESOURS_LAYER_SE);
			panel = new DefaultPanel();
			panel.setBackground(schedulerProperty.colorBackgrClose);
			panel.setOpaque(true);
			panel.setBounds(0, 0, timeScale.getBounds().width + 10,
					timeScale.getBounds().height);
			timeScale.add(panel, TimeScale.GROUND_LAYER);
			// The day scale uses the day panel's bounds, so day resources line up with the time
			// resources below them.
			if (schedulerProperty.showDayBasedApp) {
				schedulerDayPanel.setBounds(0, 0,
						(int) schedulerTimePanel.getBounds().getWidth(),
						(int) dayScale.getPreferredSize().getHeight() + 5);
				dayScale.setBounds((schedulerDayPanel.getBounds()));
				jDayPanle.add(dayTitleScale, BorderLayout.WEST);
				jDayPanle.add(jScrollPaneDayBased, BorderLayout.CENTER);
				dayScale.add(schedulerDayPanel, DayScale.TOP_LAYER);
				dayScale.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0,
						schedulerProperty.colorLine));
				int heightOfDay;
				// In mode "2" the day area is at least heightOfDayBased tall and grows to the
				// fullest resource's height; the other modes use heightOfDayBased.
				if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
					heightOfDay = schedulerProperty.minHeightInHorizontalMode;
					if (heightOfDay < schedulerProperty.heightOfDayBased)
						heightOfDay = schedulerProperty.heightOfDayBased;
					resizeDayBasedResources(heightOfDay);
				} else
					resizeDayBasedResources(schedulerProperty.heightOfDayBased);
			}
			if (schedulerTimePanel != null)
				timeScale.add(schedulerTimePanel, TimeScale.TOP_LAYER);

			// Scrolls only when the saved time lies strictly between the limits. A zero-size
			// rectangle at the time's pixel plus the pane height, such as 400 + 300 = 700,
			// scrolled into view from the top leaves the view starting near pixel 400.
			if (schedulerProperty.limitStartTime != schedulerProperty.beginShowTime
					&& schedulerProperty.limitStartTime < schedulerProperty.beginShowTime 
					&& schedulerProperty.limitEndTime > schedulerProperty.beginShowTime) {
				Float f = schedulerProperty.minuteToPixel
						.get(new Integer(schedulerProperty.beginShowTime));
				rect = new Rectangle(0, (int) f.floatValue()
						+ jScrollPaneScheduler.getBounds().height, 0, 0);		

				jScrollPaneScheduler.getViewport().scrollRectToVisible(rect);

				schedulerProperty.currentTopY = (int) f.floatValue()
				+ jScrollPaneScheduler.getBounds().height;				
			}		
			// The same scroll-into-view approach restores the day viewport's offset saved by
			// stateChanged.
			if (schedulerProperty.showDayBasedApp
					&& schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
				int y = schedulerProperty.beginShowDay;
				rect = new Rectangle(0, y + jScrollPaneDayBased.getBounds().height,
						0, 0);
				jScrollPaneDayBased.getViewport().scrollRectToVisible(rect);
			}
			// Comment heights are applied after layout, using the pixel height kept in
			// splitterHeight.
			if (schedulerProperty.showComment)
				resizeComment(splitterHeight);

			// The old tree is swapped for the new ground while this component is hidden; on the
			// first build the ground was added earlier.
			setVisible(false);
			if (help != null) {
				setLayout(null);
				removeAll();
				setLayout(new BorderLayout(0, 0));
				add(ground);
			}
			setVisible(true);
			validate();
			repaint();
			// The block increment reads the viewport's size and position, so it is set only after
			// validate.
			setBlockIncrement();
			// A pending scrollToApp request is applied once per rebuild and then cleared by
			// scrollToResAll.
			if (schedulerProperty.scrollToApp != null)
				scrollToResAll();
			
			// Viewport listeners go on the newly made scroll panes; the old panes were discarded
			// with the old tree.
			if (schedulerProperty.showDayBasedApp) {
				if (!schedulerProperty.print && !schedulerProperty.printPreview)
					jScrollPaneDayBased.getViewport().addChangeListener(this);
			}
			if (!schedulerProperty.print && !schedulerProperty.printPreview)
				jScrollPaneScheduler.getViewport().addChangeListener(this);
			// Divider locations are applied again now that the split panes have their real sizes.
			setDividerLocations(false);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "update", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		} finally {
			// Runs even after the early returns above, so listeners and focus are restored on
			// every path.
			validate();
			repaint();
			addPropertyChangeLisenerToSplitter();
			helper.logExiting("Scheduler", "updateprotected");
			setFocusable(true);
			invalidate();
			requestFocus();
		}
		return;
	}

	/**
	 * Vergroessert die Intervallhoehe, bis die Zeitskala die verfuegbare Hoehe ausfuellt.
	 */
	protected void calcTimeIntervalScale() {
		float tempHeigth = 0f, diffTimes = 0f;
		// Each pass starts from the height set by the host, so an earlier stretch does not
		// accumulate.
		if (schedulerProperty.intervalHeight != schedulerProperty.intervalHeightSave) {
			schedulerProperty.intervalHeight = schedulerProperty.intervalHeightSave;
		}
		int newIntervalHeight = schedulerProperty.intervalHeight;
		// Number of scale intervals between the limits. timeIntervalScale must be positive.
		// When limitEndTime does not exceed limitStartTime, the saved interval height is kept.
		diffTimes = (float) (schedulerProperty.limitEndTime - schedulerProperty.limitStartTime)
		/ (schedulerProperty.timeIntervalScale);
		int heigthOfControl = schedulerProperty.heightOfControl
		- (schedulerProperty.heightOfHeaderScheduler + schedulerProperty.heightOfJTabbedPane);
		tempHeigth = newIntervalHeight * diffTimes;
		// Grows the interval height one pixel at a time until the intervals fill the space under
		// the header and tabs: 480 to 1080 minutes at a scale of 15 gives 40 intervals; at a saved
		// height of 10 that is 400 pixels, and with 520 available the height stops at 13, since 13
		// * 40 = 520.
		if (tempHeigth < heigthOfControl && diffTimes > 0) {
			while (tempHeigth < heigthOfControl) {
				newIntervalHeight++;
				tempHeigth = newIntervalHeight * diffTimes;
			}
			if (schedulerProperty.intervalHeight != newIntervalHeight) {
				schedulerProperty.intervalHeight = newIntervalHeight;
			}
		}
	}

	/**
	 * Setzt den Blocksprung der Scrollleiste so, dass nach dem Blaettern ein
	 * ganzes Intervall der Skala oben sichtbar bleibt.
	 */
	public void setBlockIncrement() {
		int h1 = 0;
		if (jScrollPaneScheduler == null)
			return;
		Integer a = null;
		int max = 0, min = 0;
		int blockPos = 0;
		// The bottom edge of the visible area; the loop walks upward from it to the nearest pixel
		// that has a minute in pixelToMinute.
		int viewPosTimeScaleY = jScrollPaneScheduler.getViewport().getViewRect().y
		+ jScrollPaneScheduler.getViewport().getViewRect().height;
		while (a == null && viewPosTimeScaleY > 0) {
			a = schedulerProperty.pixelToMinute.get(new Integer(viewPosTimeScaleY));
			viewPosTimeScaleY--;
		}

		if (a != null) {
			max = a.intValue();
			// min is the part of helper.getTimeForInfo(max) after its first three characters,
			// taken as the minutes within the hour; h1 becomes the largest multiple of the scale
			// not above it, or 0.
			min = helper.getIntValue((helper.getTimeForInfo(max))
					.substring(3));
			for (h1 = min; h1 >= 1 && h1 % schedulerProperty.timeIntervalScale != 0; h1--) {
			}
		}
		// blockMinute is max rounded down to an interval boundary: minute 557 with minutes 17 and
		// a scale of 15 gives h1 15 and blockMinute 555.
		int blockMinute = max - (min - h1);
		if (schedulerProperty.minuteToPixel.get(new Integer(blockMinute)) != null)
			blockPos = schedulerProperty.minuteToPixel.get(new Integer(blockMinute))
			.intValue();
		// When the boundary lies inside the view, one page moves by the viewport height less the
		// part below the boundary, for example 300 - (599 - 590) = 291; otherwise by a full
		// viewport height.
		if (max != blockMinute && viewPosTimeScaleY > blockPos) {
			jScrollPaneScheduler.getVerticalScrollBar().setBlockIncrement(
					jScrollPaneScheduler.getViewport().getHeight()
					- (viewPosTimeScaleY - blockPos));
		} else
			jScrollPaneScheduler.getVerticalScrollBar().setBlockIncrement(
					(jScrollPaneScheduler.getViewport().getHeight()));

	}

	public String getEndTime() {
		helper.logEntering("Scheduler", "getEndTime");
		// The end time gets a seconds part "00" appended unless it is empty.
		if (schedulerProperty.endTime.equals(""))
			return "";
		return schedulerProperty.endTime + "00";
	}

	public String getRegident() {
		helper.logEntering("Scheduler", "getRegident");
		return schedulerProperty.regIdent;
	}

	public void setColBackgrClose(String theValue) {
		helper.logEntering("Scheduler", "setColBackgrClose", theValue);
		schedulerProperty.colorBackgrClose = helper.getColor(theValue);
		helper.logExiting("Scheduler", "setColBackgrClose");
	}

	public void setColBackgrOpen(String theValue) {
		helper.logEntering("Scheduler", "setColBackgrOpen", theValue);
		// The value may hold two parts separated by ";": the first sets the header colour, the
		// second is kept as a string for the other background level.
		String a[] = theValue.split(";");
		int l = a.length;
		if (l > 0) {
			theValue = a[0];
			Color c = helper.getColor(theValue);
			schedulerProperty.colorOfHeader = c;
			// UIManager defaults are global, so this button background applies to every button
			// created afterwards in the application, not only here; updateUI makes this component
			// re-read its defaults.
			UIManager.put("Button.background", new ColorUIResource(
					schedulerProperty.colorOfHeader));
			this.updateUI();
			schedulerProperty.backGroundColorLev2 = theValue;
		}
		if (l > 1) {
			theValue = a[1];
			schedulerProperty.backGroundColorLev1 = theValue;
		}
		helper.logExiting("Scheduler", "setColBackgrOpen");

	}

	public void setColBackgrTabNotSel(String theValue) {
		helper.logEntering("Scheduler", "setColBackgrTabNotSel", theValue);
		schedulerProperty.colorBackgrTabNotSel = helper.getColor(theValue);
		helper.logExiting("Scheduler", "setColBackgrTabNotSel");
	}

	public void setColBackgrTabSel(String theValue) {
		helper.logEntering("Scheduler", "setColBackgrTabSel", theValue);
		schedulerProperty.colorBackgrTabSel = helper.getColor(theValue);
		helper.logExiting("Scheduler", "setColBackgrTabSel");
	}

	public void setColBackgrPopupMenu(String theValue) {
		helper.logEntering("Scheduler", "setColBackgrPopupMenu", theValue);
		schedulerProperty.colorBackgrPopupMenu = helper.getColor(theValue);
		helper.logExiting("Scheduler", "setColBackgrPopupMenu");
	}

	public void setColSelPopupMenuItem(String theValue) {
		helper.logEntering("Scheduler", "setColSelPopupMenuItem", theValue);
		schedulerProperty.colorSelPopupMenuItem = helper.getColor(theValue);
		helper.logExiting("Scheduler", "setColSelPopupMenuItem");
	}

	public void setColRes(String theValue) {
		helper.logEntering("Scheduler", "setColRes", theValue);
		schedulerProperty.colorResource = helper.getColor(theValue);
		helper.logExiting("Scheduler", "setColRes");
	}

	public void setColTimeScale(String theValue) {
		helper.logEntering("Scheduler", "setColTimeScale", theValue);
		schedulerProperty.colorTimeScale = helper.getColor(theValue);
		helper.logExiting("Scheduler", "setColTimeScale");
	}

	public void setIntervalHeight(int theInterval) {
		helper.logEntering("Scheduler", "setIntervalHeight", Integer.toString(theInterval));
		// Both the working and the saved interval height are set in pixels; calcTimeIntervalScale
		// starts from the saved one at every rebuild.
		schedulerProperty.intervalHeight = theInterval / schedulerProperty.twipsPerPixel;
		schedulerProperty.intervalHeightSave = schedulerProperty.intervalHeight;
		helper.logExiting("Scheduler", "setIntervalHeight");
	}

	public void setMaxCol(int theMaxCol) {
		helper.logEntering("Scheduler", "setMaxCol", Integer.toString(theMaxCol));
		schedulerProperty.maxCol = theMaxCol;
		// The same value is both the limit and the number of columns to draw, read by
		// updateprotected.
		schedulerProperty.nrOfColumns = theMaxCol;
		helper.logExiting("Scheduler", "setMaxCol");
	}

	public void setRegNo(int theRegNo) {
		helper.logEntering("Scheduler", "setRegNo", Integer.toString(theRegNo));
		// updateprotected uses this count to decide whether to validate when columns or resources
		// are still missing.
		schedulerProperty.nrOfRegs = theRegNo;
		helper.logExiting("Scheduler", "setRegNo");
	}

	protected void setSelAppmntsInt(String key) {
		helper.logEntering("Scheduler", "setSelAppmntsInt", key);
		// foResAllKCon has to exist, as setSelAppmnts ensures before calling this.
		key = key.trim();
		foResAllKCon.addfocusedAppID(key);
		helper.logExiting("Scheduler", "setSelAppmntsInt");
	}

	public void setTimeIntervalScale(int theMinuten) {
		helper.logEntering("Scheduler", "setTimeIntervalScale", Integer
				.toString(theMinuten));
		// Must be positive: it is an integer divisor in setLimitStartTime and
		// calcTimeIntervalScale and a modulus in setBlockIncrement.
		schedulerProperty.timeIntervalScale = theMinuten;
		helper.logExiting("Scheduler", "setTimeIntervalScale");
	}

	public void setTitle(String theSchedulerTitle) {
		helper.logEntering("Scheduler", "setTitle", theSchedulerTitle);
		try {
			// A null title is ignored; empty text is returned from by getRootNode's null result.
			if (theSchedulerTitle != null) {
				Node node = getRootNode(theSchedulerTitle);
				if (node == null) {
					return;
				}
				setTitle(node);
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setTitle", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setTitle String");
	}

	protected void setTitle(Node theNode) {
		helper.logEntering("Scheduler", "setTitle");
		NodeList childNodes = null;
		try {
			if (theNode != null) {
				childNodes = theNode.getChildNodes();
				// An existing title object is updated in place, so the header and any other holder
				// of the same Titel see the new values.
				if (schedulerTitel == null)
					schedulerTitel = new Titel(helper.getNodeValueS(childNodes, "dc"), helper
							.getNodeValueS(childNodes, "fn"), helper
							.getNodeValueI(childNodes, "fs"), helper
							.getNodeValueS(childNodes, "fb"), helper
							.getNodeValueS(childNodes, "fi"), helper
							.getNodeValueS(childNodes, "fc"), true, helper);
				else {
					schedulerTitel.setDescription(helper.getNodeValueS(childNodes, "dc"));
					schedulerTitel.setFontName(helper.getNodeValueS(childNodes, "fn"));
					schedulerTitel.setFontSize(helper.getNodeValueI(childNodes, "fs"));
					schedulerTitel.setFontBold(helper.getNodeValueS(childNodes, "fb"));
					schedulerTitel.setFontItalic(helper.getNodeValueS(childNodes, "fi"));
					schedulerTitel.setFontColorString(helper.getNodeValueS(childNodes, "fc"));
				}

			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setTitle Node", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", " setTitle");
		return;
	}

	public void setShowDates(String theShowDates) {
		helper.logEntering("Scheduler", "setShowDates", theShowDates);
		schedulerProperty.showDates = theShowDates;
		helper.logExiting("Scheduler", "setShowDates");
	}

	public void setDesign(String design) {
		if (design == null)
			return;
		// The one design name compared here, ignoring case, switches to light lines and borders on
		// a black tooltip; any other name sets only the border, and the other four colours keep
		// whatever they held.
		schedulerProperty.design = design;
		if (schedulerProperty.design.equalsIgnoreCase("SAP Signature High Contrast Theme")) {
			schedulerProperty.border = Color.white;
			schedulerProperty.selectedBorder = new Color(205, 133, 63);
			schedulerProperty.colorLine = Color.white;
			schedulerProperty.colorFontDefaultNoTimeObject = Color.white;
			schedulerProperty.tooltipBackGround = Color.black;
		} else {
			schedulerProperty.border = Color.black;
		}
		return;
	}

	public void paintComponent(Graphics g) {
		// Without a parent there is no size to compare with and nothing is painted.
		Component parent = getParent();
		if (parent == null) {
			return;
		}
		Dimension theBounds = parent.getSize();
		
		// A parent size different from the stored control size triggers a full rebuild instead of
		// painting; print copies are never rebuilt this way.
		if (theBounds != null && schedulerProperty != null
					&& (schedulerProperty.heightOfControl != theBounds.height
						|| schedulerProperty.widthOfControl != theBounds.width) && !(schedulerProperty.print 
								|| schedulerProperty.printPreview)) {
			// updateprotected stores the new size, so the next paint takes the normal branch.
			updateprotected();
		} else {
			super.paintComponent(g);
		}
	}

	public void getCorrespondingResourceAllocations(ArrayList<ResourceAllocation> theAppointments) {
		helper.logEntering("Scheduler", "getCorrespondingAppointments");
		int aFrom = 0, toOfA = 0;
		Object aAppo = null;
		// Groups allocations whose times overlap, so each one knows which others share its time
		// span; null or empty input does nothing.
		if (theAppointments == null || theAppointments.isEmpty()) {
			helper.logExiting("Scheduler", "getCorrespondingAppointments",
					" theAppointments is null or empty");
			return;
		}
		ArrayList<ResourceAllocation> aCopyOfAppointments = new ArrayList<ResourceAllocation>(
				theAppointments);
		ResourceAllocation aResAll = null;
		// A sorted copy is used so the caller's list keeps its order; the early break below relies
		// on this order.
		Collections.sort(aCopyOfAppointments);
		Iterator a = aCopyOfAppointments.iterator();
		while (a.hasNext()) {
			// Every group is reset first, because a null group marks an allocation not yet placed
			// in one.
			aResAll = (ResourceAllocation) a.next();
			aResAll.setCorrespondigAllocations(null);
		}
		Iterator bIterator = null;
		a = aCopyOfAppointments.iterator();
		while (a.hasNext()) {
			aResAll = (ResourceAllocation) a.next();
			// Each allocation not yet grouped starts a group containing itself, and its time range
			// is the start of the comparison.
			if (aResAll.getCorrespondigAllocations() == null) {
				if (!aResAll.isDayBased()) {
					aFrom = aResAll.getMinTimeFromInt();
					toOfA = aResAll.getMinTimeToInt();
				}
				aResAll.addCorrespondingResAll(aResAll);
				bIterator = aCopyOfAppointments.iterator();

				while (bIterator.hasNext()) {
					aAppo = bIterator.next();
					ResourceAllocation aResAll2 = (ResourceAllocation) aAppo;
					if (aResAll2.getCorrespondigAllocations() != null)
						continue;
					// A time-based pair joins when their spans overlap; if the sort puts A
					// (480–540), B (510–570) and C (600–630) in that order, B joins A, and C,
					// which starts after the range ends, stops the scan.
					if (!aResAll.isDayBased() && !aResAll2.isDayBased()) {
						int start2 = aResAll2.getMinTimeFromInt(), end2 = aResAll2
								.getMinTimeToInt();
						if (aFrom > start2 && aFrom < end2) {
							aResAll.addCorrespondingResAll(aResAll2);
						} else if (toOfA > start2 && toOfA <= end2) {
							aResAll.addCorrespondingResAll(aResAll2);
						} else if (aFrom <= start2 && toOfA >= end2) {
							aResAll.addCorrespondingResAll(aResAll2);
						} else if (aFrom < start2 && toOfA <= start2) {
							break;
						}
						// After each examined entry the range is widened to cover it, so later
						// entries are tested against the union rather than against the first
						// allocation alone.
						aFrom = aFrom >= start2 ? start2 : aFrom;
						toOfA = toOfA <= end2 ? end2 : toOfA;
					} else if ((aResAll.isDayBased()) && (aResAll2.isDayBased())
							&& (aResAll.getResID().equalsIgnoreCase(aResAll2.getResID()))) {
						// Day-based allocations of the same resource are grouped whatever their
						// times; a day-based and a time-based allocation are never grouped
						// together.
						aResAll.addCorrespondingResAll(aResAll2);
					}

				}
				// Every member gets its own copy of the finished group list, itself included, so
				// later changes to one list do not touch the others.
				if (aResAll.getCorrespondigAllocations() != null) {
					ArrayList<ResourceAllocation> a1 = aResAll.getCorrespondigAllocations();
					if (a1 != null) {
						aResAll = null;
						Iterator bi = a1.iterator();
						while (bi.hasNext()) {
							aResAll = (ResourceAllocation) bi.next();
							aResAll.setCorrespondigAllocations(new ArrayList<ResourceAllocation>(a1));
						}
					}
				}
			}
		}

		helper.logExiting("Scheduler", "getCorrespondingAppointments");
		return;
	}

	public void setCorrespondingAppointmentsDayBased(
			ArrayList<ResourceAllocation> theAppointments) {
		helper.logEntering("Scheduler", "setCorrespondingAppointmentsDayBased");
		if (theAppointments == null || theAppointments.isEmpty()) {
			helper.logExiting("Scheduler", "getCorrespondingAppointments",
					"theAppointments is null or empty");
			return;
		}
		ArrayList<ResourceAllocation> aAppointmentsList = null;
		ResourceAllocation aAppo1 = null;
		// All day-based allocations passed in form one group with no time test; each gets its own
		// copy of the whole list.
		for (int i = 0, count = theAppointments.size(); i < count; i++) {
			aAppo1 = theAppointments.get(i);
			aAppointmentsList = new ArrayList<ResourceAllocation>(theAppointments);
			aAppo1.setCorrespondigAllocations(aAppointmentsList);
		}
		helper.logExiting("Scheduler", "setCorrespondingAppointmentsDayBased");
		return;
	}

	protected void removeSpecialTimesInt(int thePriority) {
		helper.logEntering("Scheduler", "removeSpecialTimesInt", Integer
				.toString(thePriority));
		// An empty or missing special-time controller has nothing of any priority to remove.
		if (spTCon == null || spTCon.isEmpty()) {
			helper.logExiting("Scheduler", "removeSpecialTimeInt",
					" schedulerProperty.specialTimes is null or empty");
			return;
		}
		spTCon.removeSpecialTimes(thePriority);
		helper.logExiting("Scheduler", "removeSpecialTimesInt");
		return;

	}

	protected void removeResourceAllocation(String theResAllKey) {
		helper.logEntering("Scheduler", "removeAppointment");
		if (resAllCon != null) {
			// The drawn resources are searched only when the controller reports that it held the
			// key.
			boolean remove = resAllCon.removeResourceAllocation(theResAllKey);
			
			if (remove)
				removeAppointmentFromResource(theResAllKey);
		}
		helper.logExiting("Scheduler", "removeAppointment");
	}

	protected void removeAppointmentFromResource(String theAppID) {
		helper.logEntering("Scheduler", "removeAppointmentFromResource");
		if (resCon == null || resCon.isEmpty()) {
			helper.logExiting("Scheduler", "removeAppointmentFromResource",
					"schedulerProperty.resources is null or empty");
			return;
		}
		// The search stops at the first time resource that removes the allocation, then the day
		// resources are searched the same way, since the key may be in either.
		Iterator a = resCon.getAsIterator(), a1;
		ArrayList resourcesInCol = null;
		TimeResource res = null;
		DayResource dRes = null;
		boolean removeOk = false;
		
		while (a.hasNext() && !removeOk) {
			resourcesInCol = (ArrayList) a.next();
			if (resourcesInCol == null || resourcesInCol.isEmpty())
				continue;
			for (int i = 0, count = resourcesInCol.size(); i < count; i++) {
				res = (TimeResource) resourcesInCol.get(i);
				if (res.removeResourceAllocation(theAppID)) {
					removeOk = true;
					break;
				}
			}
		}
		// With no day resources the method ends after the time-based part.
		if (resDayCon == null || resDayCon.isEmpty()) {
			helper.logExiting("Scheduler", "removeAppointmentFromResource", 
					" schedulerProperty.resources is null or empty");
			return;
		}
		a1 = resDayCon.getAsIterator();
		removeOk = false;
		while (a1.hasNext() && !removeOk) {
			resourcesInCol = (ArrayList) a1.next();
			if (resourcesInCol == null || resourcesInCol.isEmpty())
				continue;
			for (int i = 0, count = resourcesInCol.size(); i < count; i++) {
				dRes = (DayResource) resourcesInCol.get(i);
				if (dRes.removeResourceAllocation(theAppID)) {
					removeOk = true;
					break;
				}
			}
		}
		helper.logExiting("Scheduler", "removeAppointmentFromResource");
		return;
	}

	protected void logDurationOfMethod(String theMethodName, long theTimeBefore) {
		long time = helper.getTime() - theTimeBefore;
		helper.timeTrace(theMethodName, time * 1000);
	}

	/**
	 * Erzeugt aus den fokussierten Bereichen die Markierung im Zeit- bzw.
	 * Tagesbereich; bei setAllreadySelected werden die Bereiche zusaetzlich
	 * als Startbereiche gemerkt.
	 */
	public void setArea(boolean setAllreadySelected) {
		// Area type 1 is the time area and type 2 the day area, drawn only while that area is
		// shown. Across the focused lists, the leftmost resource gives the left edge, start time
		// and top pixel, and the rightmost gives the right edge and bottom pixel; a time-area
		// resource missing from resCon ends the method before anything is drawn.
		SelArea selArea = null;
		int timeFrom = 0;
		int yTop = 0, yBottom = 0;
		int areaListCount = 0;
		int areaWidth = 0;
		String firstResID = "";
		String lastResID = "";
		int startMinute = 0;
		int minX = 32000;
		int maxX = 0;
		int areaType = 0;
		for (ArrayList<SelArea> resAreaList : schedulerProperty.focusedAreas.values()) {
			if (resAreaList != null && !resAreaList.isEmpty()) {
				for (int i = 0, count = resAreaList.size(); i < count; i++) {
					selArea = resAreaList.get(i);
					if (selArea.getArea() == 1) {
						areaType = 1;
						TimeResource res = (TimeResource) resCon.getResource(selArea.getResID().trim());
						if (res == null)
							return;
						if (minX > res.getBounds().x) {
							minX = res.getBounds().x;
							firstResID = selArea.getResID().trim();
							timeFrom = helper.getMinutesOfTime(selArea.getTimeFrom());
							startMinute = timeFrom;
							// Pixel values are rounded up only when their fraction exceeds one
							// half: 120.6 gives 121, while 120.5 gives 120.
							float pixel = schedulerProperty.minuteToPixel.get(new Integer(timeFrom)).floatValue();
							// Nachkommaanteil ueber 0,5 aufrunden
							yTop = (int) ((pixel - (int) pixel) * 100.0F) > 50 ? (int) pixel + 1
									: (int) pixel;
						}
						// The comparison uses <=, so among entries of the rightmost resource the
						// last one decides the end; two resources at x 0 and 200, each 200 wide,
						// give a width of 400 once minX is subtracted.
						if (maxX <= ((TimeResource) resCon.getResource(selArea.getResID().trim())).getBounds().x) {
							maxX = res.getBounds().x;
							lastResID = selArea.getResID().trim();
							areaWidth = maxX + res.getBounds().width;
							String timeTo = helper.getTimeOfMinutes(helper.getMinutesOfTime(selArea.getTimeFrom())
									+ selArea.getDuration());
							// This works out to the end minute of the entry: 08:00 plus 45 minutes
							// gives minute 525.
							int endMinute = startMinute + (helper.getMinutesOfTime(timeTo) - startMinute);
							float pixel = schedulerProperty.minuteToPixel.get(new Integer(endMinute)).floatValue();
							yBottom = (int) ((pixel - (int) pixel) * 100.0F) > 50 ? (int) pixel + 1
									: (int) pixel;
						}
					} else if (selArea.getArea() == 2 && schedulerProperty.showDayBasedApp) {
						areaType = 2;
						DayResource dRes = (DayResource) resDayCon.getResource(selArea.getResID().trim());
						if (dRes != null && minX > dRes.getBounds().x) {
							minX = dRes.getBounds().x;
							firstResID = selArea.getResID().trim();
							yTop = 0;
						}
						DayResource dRes2 = (DayResource) resDayCon.getResource(selArea.getResID().trim());
						if (dRes2 != null && maxX <= dRes2.getBounds().x) {
							maxX = dRes2.getBounds().x;
							lastResID = selArea.getResID().trim();
							areaWidth = maxX + dRes2.getBounds().width;
							yBottom = schedulerDayPanel.getBounds().height;
						}
					}
				}
				if (setAllreadySelected) {
					// Only the last area of each resource's list is recorded as a start area.
					ArrayList startList = schedulerProperty.startAreas.get(selArea.getResID().trim());
					if (startList == null) {
						startList = new ArrayList<SelArea>();
						schedulerProperty.startAreas.put(selArea.getResID().trim(), startList);
					}
					startList.add(selArea);
				}
			}
			// Counts every list, empty ones included; the area's own SelArea is passed on only
			// when there is exactly one list.
			areaListCount++;
		}
		if (!firstResID.equals("")) {
			areaWidth -= minX;
			if (areaType == 1) {
				TimeResource res = (TimeResource) resCon.getResource(firstResID);
				int x = res.getBounds().x;
				TopArea topArea = new TopArea(x, yTop, areaWidth, schedulerProperty, 1);
				topArea.timeConstrution = timeFrom;
				if (firstResID.equalsIgnoreCase(lastResID)) {
					topArea.setResource(res);
				} else {
					topArea.setResource(null);
				}
				topArea.setBounds(res.getBounds().x, topArea.getYAtConstruction(), areaWidth,
						yBottom - yTop + 1);
				// The area is attached to a single resource only when the selection starts and
				// ends on the same one.
				topArea.setSelArea(areaListCount == 1 ? selArea : null);
				if (schedulerTimePanel != null) {
					// The panel's contents are replaced by this one area; setSelAreas runs only
					// for a new selection, not when restoring.
					schedulerTimePanel.removeAll();
					schedulerTimePanel.add(topArea);
					schedulerTimePanel.setSArea(topArea);
					schedulerTimePanel.addAraeas(topArea);
					if (!setAllreadySelected) {
						schedulerTimePanel.setSelAreas();
					}
				}
			} else if (areaType == 2) {
				DayResource dRes = (DayResource) resDayCon.getResource(firstResID);
				int x = dRes.getBounds().x;
				TopArea topArea = new TopArea(x, yTop, areaWidth, schedulerProperty, 2);
				if (firstResID.equalsIgnoreCase(lastResID)) {
					topArea.setResource(dRes);
				} else {
					topArea.setResource(null);
				}
				topArea.setBounds(dRes.getBounds().x, topArea.getYAtConstruction(), areaWidth,
						yBottom - yTop + 1);
				topArea.setSelArea(areaListCount == 1 ? selArea : null);
				schedulerDayPanel.removeAll();
				schedulerDayPanel.add(topArea);
				schedulerDayPanel.setSArea(topArea);
				schedulerDayPanel.addAraeas(topArea);
				if (!setAllreadySelected) {
					schedulerDayPanel.setSelAreas();
				}
			}
		}
	}

	public ResourceAllocationController getResAllCon() {
		// Created on first request; prepareResource relies on this to have a controller for every
		// resource.
		if (resAllCon == null)
			resAllCon = new ResourceAllocationController(schedulerProperty, helper, this);
		return resAllCon;
	}

	public void setResAllCon(ResourceAllocationController resAllCon) {
		this.resAllCon = resAllCon;
	}

	/**
	 * Erstellt sämtliche Resourcen für eine Column
	 * 
	 * @param theColumn
	 */
	protected void createResources(Column theColumn) {
		int aWidth = 1, aWidthalt = 1;

		// Abruf der Resources für eine Column
		ArrayList theResourcesInCol = resCon.getAllResource(theColumn.getColID());
		// A column without resources keeps its current content and gets no new resources.
		if (theResourcesInCol != null) {
			theColumn.removeRes();

			// Anzahl der Resourcen in der Column
			int nolComponent = theResourcesInCol.size();

			int restWidth = theColumn.getBounds().width;
			// Each resource takes the remaining width divided by the remaining resources: 334
			// pixels over 3 resources gives 111, 111 and 112.
			aWidth = restWidth / nolComponent;
			int theRestRes = nolComponent;
			int xpos = theColumn.getBounds().x;
			boolean selected = true;
			TimeResource resource = null;
			int i = 0;
			for (i = 0; i < nolComponent;i++) {
				resource = (TimeResource) theResourcesInCol.get(i);
				// Slots, allocations and child components from the previous rebuild are cleared
				// because the same resource objects are reused.
				resource.removeTimeSlots();
				resource.removeResourceAllocations();
				resource.removeAll();
				resource.setMarkSlotSetted(false);
				aWidth = restWidth / theRestRes;
				// The first resource of the column is passed as selected, and the x position is
				// given relative to the column.
				theColumn.setResource(resource, aWidth, xpos - theColumn.getBounds().x, selected);
				if (selected) {
					selected = false;
				}
				resource.setBounds(xpos, 0, aWidth, (int) (schedulerProperty.currentHeightOfTimeScale) + 20);
				aWidthalt = aWidth;
				restWidth -= aWidthalt;
				theRestRes--;
				// The index is also used to pick the day resource in the same slot of the day
				// controller's list for this column.
				prepareResource(resource, i);
				xpos += aWidth;
			}
		}
		theResourcesInCol = null;
	}

	protected void prepareResource(TimeResource resource, int index) {
		// The second resource made from this one is drawn on the back layer; it carries the
		// availabilities, special times and offers, while this one carries allocations, marks and
		// slot bars.
		TimeResource bottomResource = new TimeResource(resource);
		bottomResource.setBounds(resource.getBounds());
		
		// Each data kind is looked up by this resource's resource and column IDs, or cleared on
		// both layers when its controller is missing or empty.
		if (avaCon != null && !avaCon.isEmpty()) {
			resource.setAvailabilities(avaCon.getAvailabilityForRes(resource.getResID(), resource.getColID()));
			bottomResource.setAvailabilities(resource.getAvailabilities());
		} else {
			resource.setAvailabilities(null);
			bottomResource.setAvailabilities((ArrayList<Availability>) null);
		}
		
		if (spTCon != null && !spTCon.isEmpty()) {
			resource.setSpecialTimes(spTCon.getAllSpecialTimes(resource.getResID(), resource.getColID()));
			bottomResource.setSpecialTimes(resource.getSpecialTimes());
		} else {
			resource.setSpecialTimes(null);
			bottomResource.setSpecialTimes((ArrayList<SpecialTime>) null);
		}
		if (schedulerProperty.specialTimesForMark != null
				&& !schedulerProperty.specialTimesForMark.isEmpty()) {
			resource.setSpecialTimesForMark(schedulerProperty.specialTimesForMark
					.get(resource.getResID()));
			bottomResource.setSpecialTimesForMark(resource.getSpecialTimesForMark());
		} else {
			resource.setSpecialTimesForMark((ArrayList<SpecialTime>) null);
			bottomResource.setSpecialTimesForMark((ArrayList<SpecialTime>) null);
		}			
		
		if (appOfferCon != null && !appOfferCon.isEmpty()) {
			resource.setAppointmentOffers(appOfferCon.getAllAppOffer(resource.getResID(), resource.getColID()));
			bottomResource.setAppointmentOffers(resource.getAppointmentOffers());
		} else {
			resource.setAppointmentOffers((ArrayList<AppointmentOffer>) null);
			bottomResource.setAppointmentOffers((ArrayList<AppointmentOffer>) null);
		}
		
		// getResAllCon guarantees a controller here, which the day-based part below uses directly.
		resource.setResourceAllocations(getResAllCon().getTimeBasedResourceAllocation(resource.getResID(), resource.getColID()));
		
		// Overlap groups are formed before setResourceAllocations, which draws the allocations
		// using them.
		if (resource.getResourceAllocations() != null 
				&& !resource.getResourceAllocations().isEmpty())
			getCorrespondingResourceAllocations(resource.getResourceAllocations());
		
		// Mark slots are set when both offers and allocations exist with the slot bar shown, or
		// when marks exist; in the first case only if isResAllInOffer confirms it.
		if ((resource.getAppointmentOffers() != null 
				&& !resource.getAppointmentOffers().isEmpty()
				&& resource.getResourceAllocations() != null 
				&& !resource.getResourceAllocations().isEmpty() 
				&& schedulerProperty.showTimeSlotBar)
				|| (resource.getSpecialTimesForMark() != null && !resource.getSpecialTimesForMark().isEmpty())) {
			if ((resource.isResAllInOffer()) || (resource.getSpecialTimesForMark() != null && !resource.getSpecialTimesForMark().isEmpty())) {
				
				resource.setMarkSlot();
				bottomResource.setMarkSlot();
			}
		}

		// Offers are drawn on the back layer; the time slot bar on the front layer only when it is
		// enabled.
		if (resource.getAppointmentOffers() != null) {
			bottomResource.setAppointmentOffers();
			if (schedulerProperty.showTimeSlotBar) 
				resource.setTimeSlotBar();
		}
		
		if (resource.getSpecialTimes() != null)
			bottomResource.setSpecialTimes();
		
		if (resource.getSpecialTimesForMark() != null)
			resource.setSpecialTimesForMark();
		
		if (resource.getAvailabilities() != null) 
			bottomResource.setAvailabilities();
		
		if (resource.getResourceAllocations() != null)
			resource.setResourceAllocations();
		
		// Line panels come from pattern assignments of group appointments and go on the front
		// resource.
		if (lpCon != null && !lpCon.isEmpty()) {
			ArrayList l = lpCon.getAllLinePanel(resource.getResID(), resource.getColID());
			if (l != null && !l.isEmpty()) {
				resource.setLinePanels(l);
			}
		}

		// One comment column per resource, with the resource's x and width so comments line up
		// under it.
		if (schedulerProperty.showComment) {
			appnendNewComment(resource.getResID(), resource.getX(), resource.getWidth());
		}
		
		// Relies on the day controller holding its resources for this column in the same order as
		// the time controller.
		if (schedulerProperty.showDayBasedApp && resDayCon != null) {
			DayResource dResource = (DayResource) resDayCon.getAllResource(
					resource.getColID()).get(index);
			int heiGhtOfControl = schedulerProperty.heightOfDayBased;
			// In mode "2", resources get the computed height, and the control grows to it if it
			// exceeds heightOfDayBased.
			if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
				dResource.setHeightInHorinzontaMode(maxDayResAllInRess);
				if (schedulerProperty.heightOfDayBased < maxDayResAllInRess)
					heiGhtOfControl = maxDayResAllInRess;
			}
			
			// The first day resource of the rebuild starts one pixel further right than the
			// others.
			if (insertFirstDayRessource) {
				dResource.setBounds(resource.getBounds().x + 1, 0, (int) resource
						.getBounds().getWidth(), heiGhtOfControl);
				insertFirstDayRessource = false;
			} else {
				dResource.setBounds(resource.getBounds().x, 0,
						(int) resource.getBounds().getWidth(), heiGhtOfControl);
			}
			dResource.removeResourceAllocations();
			dResource.removeAll();
			dResource.setResourceAllocations(resAllCon.getDayBasedAppointments(resource.getResID(),
					resource.getColID()));

			if (dResource.getResourceAllocations() != null
					&& !dResource.getResourceAllocations().isEmpty())
				setCorrespondingAppointmentsDayBased(dResource
						.getResourceAllocations());

			// The day resource only flags that availabilities exist and keeps a copy of the first
			// one.
			if (resource.getAvailabilities() != null 
					&& !resource.getAvailabilities().isEmpty()) {
				dResource.setAvailabilities(true);
				try {
					dResource
							.setAvailability(new Availability(resource
									.getAvailabilities().get(0)));
				} catch (Exception ex) {
					ex.printStackTrace(System.err);
				}
			} else {
				dResource.setAvailabilities(false);
				dResource.setAvailability(null);
			}
			dayScale.add(dResource, DayScale.RESOURS_LAYER);
			if (dResource.getResourceAllocations() != null) 
				dResource.setResourceAllocations();
			if (dResource.getAvailability() != null)
				dResource.setAvailabilities();
			dResource = null;

		}
		
		// The back resource is opaque in the background colour, so it hides the ground behind it;
		// the front layer stays see-through.
		bottomResource.setBackground(schedulerProperty.colorBackgrClose);
		bottomResource.setOpaque(true);
		resourcePane.add(resource);
		resourceBottom.add(bottomResource);
	}

	public int getDBAHeight() {
		helper.logEntering("Scheduler", "getDBAHeight");
		// Pixels are returned to the host in twips by multiplying with twipsPerPixel.
		int value = schedulerProperty.heightOfDayBased * schedulerProperty.twipsPerPixel;
		helper.logExiting("Scheduler", "getDBAHeight", Integer.toString(value));
		return value;
	}

	public void setDBAHeight(int theNewHeight) {
		helper.logEntering("Scheduler", "setDBAHeight", Integer.toString(theNewHeight));
		// 0 stands for the default of 100 pixels; other values are twips and are divided by
		// twipsPerPixel.
		if (theNewHeight != 0) {
			schedulerProperty.heightOfDayBased = theNewHeight / schedulerProperty.twipsPerPixel;
		} else
			schedulerProperty.heightOfDayBased = 100;
		helper.logExiting("Scheduler", "setDBAHeight");
	}

	public void hideDBA() {
		helper.logEntering("Scheduler", "hideDBA");
		// Only flags change; the day area goes at the next update.
		schedulerProperty.showDayBasedApp = false;
		makeSplitter = true;
		helper.logExiting("Scheduler", "hideDBA");
	}

	public void showContextMenu(String theParseTree) {
		helper.logEntering("Scheduler", "showContextMenu", theParseTree);

		helper.logEntering("Scheduler", "showContextMenu");
		try {
			Node aNode = getRootNode(theParseTree);
			if (aNode == null)
				return;
			NodeList childNodes = aNode.getChildNodes();
			// The menu goes to whichever area the last user action came from: 1 is the time panel,
			// 2 the day panel, 3 the comment of the selected resource; any other value shows
			// nothing.
			int targetArea = getTargetAreaprotected();
			if (targetArea == 1) {
				schedulerTimePanel.createKontextMenu(childNodes);
			} else if (targetArea == 2) {
				schedulerDayPanel.createKontextMenu(childNodes);
			} else if (targetArea == 3) {
				Comment com = comCon.getComment(getSelResidForComment());
				com.createKontextMenu(childNodes);
			}

		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		helper.logExiting("Scheduler", "showContextMenu");
		return;
	}

	public void showDBA(String theDBAMode) {
		helper.logEntering("Scheduler", "showDBA", theDBAMode);
		schedulerProperty.showDayBasedApp = true;
		schedulerProperty.dayBasedMode = theDBAMode;
		makeSplitter = true;
		helper.logExiting("Scheduler", "showDBA");
	}

	public void setDBAppHeight(int theNewHeight) {
		helper.logEntering("Scheduler", "setDBAppHeight", Integer.toString(theNewHeight));
		// 0 stands for a default of 15 pixels; any other value below 200 twips is raised to 200
		// first, so 150 becomes 200 and, with a twipsPerPixel of 15, 13 pixels.
		if (theNewHeight != 0) {
			if (theNewHeight < 200)
				theNewHeight = 200;
			schedulerProperty.heightOfAppDayBased = theNewHeight / schedulerProperty.twipsPerPixel;
		} else
			schedulerProperty.heightOfAppDayBased = 15;
		helper.logExiting("Scheduler", "setDBAppHeight");
	}

	public String getIsDayBasedArea() {
		helper.logEntering("Scheduler", "getIsDayBasedArea");

		// Returns "X" when the last action was in the day area and an empty string otherwise.
		return schedulerProperty.functionRaistAt == 2 ? "X" : "";
	}

	public String getTargetArea() {
		helper.logEntering("Scheduler", "getTargetArea");
		String value = Integer.toString(getTargetAreaprotected());
		helper.logExiting("Scheduler", "getTargetArea", value);
		return value;
	}

	protected int getTargetAreaprotected() {
		return schedulerProperty.functionRaistAt;
	}

	public void setDBATitle(String theParseTree) {
		helper.logEntering("Scheduler", "setDBATitle", theParseTree);
		NodeList childNodes = null;
		Node aNode = null;
		try {

			aNode = getRootNode(theParseTree);
			if (aNode == null)
				return;
			childNodes = aNode.getChildNodes();
			// A new day title replaces the old one; the day title scale picks it up at the next
			// update.
			dayTitle = new Titel(helper.getNodeValueS(childNodes, "dc"), helper
					.getNodeValueS(childNodes, "fn"), helper.getNodeValueI(childNodes, "fs"),
					helper.getNodeValueS(childNodes, "fb"), helper.getNodeValueS(childNodes, "fi"),
					helper.getNodeValueS(childNodes, "fc"), helper);

		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setDBATitle String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setDBATitle");

	}

	public void resizeDayBasedResources(int theNewHeight) {
		helper.logEntering("Scheduler", "resizeDayBasedResources");
		// Every day resource is resized to the height asked for, before the mode "2" minimum below
		// is applied.
		if (resDayCon != null && !resDayCon.isEmpty()) {
			Iterator iter = resDayCon.getAsIterator();
			ArrayList<DayResource> resources = null;
			while (iter.hasNext()) {
				resources = (ArrayList<DayResource>) iter.next();
				if (resources == null)
					continue;
				for (DayResource resource : resources) {
					if (resource != null) {
						resource.resize(theNewHeight);
					}
				}
			}
			// In mode "2" the scale and panel stay at least as tall as the fullest day resource.
			if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
				if (schedulerProperty.minHeightInHorizontalMode > theNewHeight)
					theNewHeight = schedulerProperty.minHeightInHorizontalMode;
			}
			int w = (int) jDayPanle.getBounds().getWidth();
			Rectangle aRect = schedulerDayPanel.getBounds();
			// The day panel is 2 pixels shorter than the scale that holds it.
			aRect.height = theNewHeight - 2;
			dayScale.setPreferredSize(new Dimension(w, theNewHeight));
			dayTitleScale.setPreferredSize(new Dimension(schedulerProperty.firstXOfResource,
					theNewHeight));
			schedulerDayPanel.setBounds(aRect);
			schedulerDayPanel.setNewHeightToDayBorder(theNewHeight);
		}
		helper.logExiting("Scheduler", "resizeDayBasedResources");
	}

	protected int getMaxHeightOfDayBasedReassources() {
		helper.logEntering("Scheduler", "getMaxHeightOfDayBasedReassources");
		// Tallest day resource height, or 0 when there are none.
		int aHeight = 0;
		if (resDayCon != null && !resDayCon.isEmpty()) {
			Iterator iter = resDayCon.getAsIterator();
			ArrayList<DayResource> resources = null;
			while (iter.hasNext()) {
				resources = (ArrayList<DayResource>) iter.next();
				if (resources == null)
					continue;
				for (DayResource resource : resources) {
					if (resource != null) {
						if (resource.getHeight() > aHeight)
							aHeight = resource.getHeight();
					}
				}
			}
		}
		helper.logExiting("Scheduler", "getMaxHeightOfDayBasedReassources", Integer
				.toString(aHeight));
		return aHeight;
	}

	protected void makeSplitter() {
		helper.logEntering("Scheduler", "makeSplitter");
		// A new time scroll pane is made at every call; updateprotected adds its viewport listener
		// afterwards.
		jScrollPaneScheduler = new DefaultJScrollPane(timeScale, schedulerProperty);
		// Four layouts: comments and day area give a split of (day over time) over comments;
		// comments only, time over comments; day only, day over time; neither, the time scroll
		// pane alone.
		if (schedulerProperty.showComment && schedulerProperty.showDayBasedApp) {

			jSplitPaneScheduler = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, this);
			jSplitPaneScheduler.setDividerSize(4);
			jSplitPaneSchedulerSe = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, this);
			jSplitPaneSchedulerSe.setDividerSize(4);
			jScrollPaneDayBased = new DefaultJScrollPane(dayScale, schedulerProperty);
			jScrollPaneDayBased.getVerticalScrollBar().setUnitIncrement(
					schedulerProperty.heightOfAppDayBased);
			jScrollPaneDayBased.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

			jSplitPaneSchedulerSe.setTopComponent(jDayPanle);
			jSplitPaneSchedulerSe.setBottomComponent(jScrollPaneScheduler);
			jSplitPaneScheduler.setTopComponent(jSplitPaneSchedulerSe);

			addCommentToSpitter(jSplitPaneScheduler);
			groundPane.add(jSplitPaneScheduler, BorderLayout.CENTER);

		} else if (schedulerProperty.showComment && !schedulerProperty.showDayBasedApp) {
			jSplitPaneScheduler = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, this);
			jSplitPaneScheduler.setDividerSize(4);
			jSplitPaneScheduler.setTopComponent(jScrollPaneScheduler);

			addCommentToSpitter(jSplitPaneScheduler);
			groundPane.add(jSplitPaneScheduler, BorderLayout.CENTER);

		} else if (!schedulerProperty.showComment && schedulerProperty.showDayBasedApp) {
			jSplitPaneSchedulerSe = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, this);
			jSplitPaneSchedulerSe.setDividerSize(4);
			jScrollPaneDayBased = new DefaultJScrollPane(dayScale, schedulerProperty);

			jScrollPaneDayBased.getVerticalScrollBar().setUnitIncrement(
					schedulerProperty.heightOfAppDayBased);
			jScrollPaneDayBased.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			
			jSplitPaneSchedulerSe.setTopComponent(jDayPanle);
			jSplitPaneSchedulerSe.setBottomComponent(jScrollPaneScheduler);
			groundPane.add(jSplitPaneSchedulerSe, BorderLayout.CENTER);
		} else {
			groundPane.add(jScrollPaneScheduler, BorderLayout.CENTER);
		}
		helper.logInfo("Scheduler makeSplitter  splitter add to testPanel");
		// Mode "2" lets the day area scroll vertically by one allocation height per step; the
		// other modes never show a day scroll bar.
		if (schedulerProperty.showDayBasedApp && jScrollPaneDayBased != null) {
			if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
				jScrollPaneDayBased.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				jScrollPaneDayBased.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				jScrollPaneDayBased.getVerticalScrollBar().setUnitIncrement(
						schedulerProperty.heightOfAppDayBased);
			} else {
				jScrollPaneDayBased.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				jScrollPaneDayBased.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
				jScrollPaneDayBased.getVerticalScrollBar().setUnitIncrement(
						schedulerProperty.intervalHeight);
			}
		}
		// Dividers get their first positions here; updateprotected sets them again once sizes are
		// real.
		setDividerLocations(false);
		helper.logExiting("Scheduler", "makeSplitter");
	}

	public void setDayDividerLocation(int newHeight, boolean animate) {
		helper.logEntering("Scheduler", "setDayDividerLocation");
		// The day divider position is the height of the day area in pixels.
		if (schedulerProperty.showDayBasedApp)
			jSplitPaneSchedulerSe.setDividerLocation(newHeight);
		
			
		helper.logExiting("Scheduler", "setDayDividerLocation");
	}

	public int getDayDividerLocation() {
		helper.logEntering("Scheduler", "getDayDividerLocation");
		// A location is returned only when both the day area and comments are shown; otherwise 0.
		if (schedulerProperty.showDayBasedApp && schedulerProperty.showComment)
			return jSplitPaneSchedulerSe.getDividerLocation();
		return 0;
	}

	public void setCommentDividerLocation(int newHeight, boolean animate) {
		// The animate flag is accepted, but both paths set the location the same way.
		if (schedulerProperty.showComment) {
			if (animate)
				jSplitPaneScheduler.setDividerLocation(newHeight);
			else
				jSplitPaneScheduler.setDividerLocation(newHeight);
			
		}

	}

	protected void setDividerLocations(boolean animate) {
		// The comment divider is placed from the split pane's height and the comment height,
		// computed just before.
		if (schedulerProperty.showComment 
				&& jSplitPaneScheduler != null) {
			calcHeightOfTimeSplitter();
			setCommentDividerLocation(schedulerProperty.heightOfComment, animate);
		}
		setDayDividerLocation(schedulerProperty.heightOfDayBased, animate);
	}

	public int getCommentDividerLocation() {
		helper.logEntering("Scheduler", "getCommentDividerLocation");
		// With comments on, the outer split pane has to exist, which holds after an update with
		// comments enabled.
		if (schedulerProperty.showComment) {
			return jSplitPaneScheduler.getDividerLocation();
		}
		return 0;
	}

	public ResourceAllocationBorderController getResAllBorderCon() {
		// Created on first request and dropped by unselectAllAppmntsprotected.
		if (resAllBorderCon == null)
			resAllBorderCon = new ResourceAllocationBorderController(this);
		return resAllBorderCon;
	}

	public void setAppBorderCon(ResourceAllocationBorderController theAppBorderCon) {
		helper.logEntering("Scheduler", "setAppBorderCon");
		this.resAllBorderCon = theAppBorderCon;
		helper.logExiting("Scheduler", "setAppBorderCon");
	}

	protected void setAppSortSequence(String up, String down, String sortField,
			int index) {
		helper.logEntering("Scheduler", "setAppSortSequence");
		if (schedulerProperty.appSortSequence == null)
			schedulerProperty.appSortSequence = new ArrayList<SortSequence>();
		String sortSeq = null;
		// up wins when both flags are set; with neither, ascending is used.
		if (helper.getBooleanValue(up)) {
			sortSeq = "A";
		} else if (helper.getBooleanValue(down)) {
			sortSeq = "D";
		} else
			sortSeq = "A";

		SortSequence aSort_Sequence = new SortSequence(sortSeq, sortField, index);
		schedulerProperty.appSortSequence.add(aSort_Sequence);
		helper.logExiting("Scheduler", "setAppSortSequence");
	}

	public void setAppSort(String theParseString) {
		helper.logEntering("Scheduler", "setAppSort", theParseString);
		Node aNode = null;
		NodeList childNodes = null;
		NodeList searchChain = null;
		try {
			// The old sequence is dropped before parsing, so empty input leaves no sort order.
			schedulerProperty.appSortSequence = null;
			aNode = getRootNode(theParseString);
			if (aNode == null)
				return;
			searchChain = aNode.getChildNodes();
			int i1 = searchChain.getLength();
			for (int i = 0; i < i1; i++) {
				childNodes = searchChain.item(i).getChildNodes();
				setAppSortSequence(helper.getNodeValueS(childNodes, "up"), helper
						.getNodeValueS(childNodes, "do"), helper.getNodeValueS(childNodes, "sf"),
						helper.getNodeValueI(childNodes, "ix"));
			}
			// The entries are put in their natural order before use.
			if (schedulerProperty.appSortSequence != null)
				Collections.sort(schedulerProperty.appSortSequence);

			helper.logExiting("Scheduler", "setAppSort");

		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setAppSort String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}

		return;
	}

	public boolean isDayBased() {

		helper.logEntering("Scheduler", "isDayBased");
		// True when the last action was in the day area, as in getIsDayBasedArea.
		return schedulerProperty.functionRaistAt == 2;
	}

	public FocusedResAllKeysController getFoResAllKCon() {
		if (foResAllKCon == null)
			foResAllKCon = new FocusedResAllKeysController();
		return foResAllKCon;
	}

	public void setFoResAllKCon(FocusedResAllKeysController foResAllKCon) {
		this.foResAllKCon = foResAllKCon;
	}

	public FocusedResourceAllocatonsController getFoResAllCon() {
		if (foResAllCon == null)
			foResAllCon = new FocusedResourceAllocatonsController();
		return foResAllCon;
	}

	public void setFoResAllCon(FocusedResourceAllocatonsController foResAllCon) {
		this.foResAllCon = foResAllCon;
	}

	protected void calcHeightOfTimeSplitter() {
		// The split height comes from the split pane, or, before it is laid out, from the parent
		// height less header, tabs and day area; the comment divider goes that far down less the
		// comment height.
		Dimension dimension = getParent().getSize();

		int h = 0;
		if (jSplitPaneScheduler != null) {
			Dimension splitDimension = jSplitPaneScheduler.getSize();
			if (splitDimension.height != 0)
				h = splitDimension.height;
			else {
				h = dimension.height - (schedulerProperty.heightOfHeaderScheduler + schedulerProperty.heightOfJTabbedPane);
				if (schedulerProperty.showDayBasedApp)
					h -= schedulerProperty.heightOfDayBased;
			}
		}
		// The comment area keeps at least 15 pixels, the minimum size of the comment panel: a
		// 600-pixel split with a splitterHeight of 150 puts the divider at 450, and one of 10 puts
		// it at 585.
		if(splitterHeight < 15)
			schedulerProperty.heightOfComment = h - 15;
		else
			schedulerProperty.heightOfComment = h - splitterHeight;
	}

	public Titel getSchedulerTitel() {
		// Created empty on first request so the header always has a title object; setTitle then
		// fills it in place.
		if (schedulerTitel == null)
			schedulerTitel = new Titel(helper);
		return schedulerTitel;
	}

	public void setSchedulerTitel(Titel schedulerTitel) {
		this.schedulerTitel = schedulerTitel;
	}

	public void setUseTimeSlotStartTime(String value) {
		helper.logEntering("Scheduler", "setUseTimeSlotStartTime", value);
		// The stored flag is the inverse of the value, so a true value switches the time scale off
		// for slot start times; null switches it on.
		if (value == null) {
			schedulerProperty.useTimeScal = true;
			return;
		}
		schedulerProperty.useTimeScal = !helper.getBooleanValue(value);
		helper.logExiting("Scheduler", "setUseTimeSlotStartTime");
	}
	
	public void setUseTimeslotStartTime(String theValue) {
		// Alias with different capitalisation for the same setter.
		setUseTimeSlotStartTime(theValue);
	}

	public void scrollToApp(String theAppKey) {
		helper.logEntering("Scheduler", "scrollToApp", theAppKey);
		// Only stored; updateprotected applies it after the next rebuild and scrollToResAll then
		// clears it.
		schedulerProperty.scrollToApp = theAppKey;
		helper.logExiting("Scheduler", "scrollToApp");
	}
	
	protected void scrollToResAll() {
		if (schedulerProperty.scrollToApp == null)
			return;
		int i = 0, y = 0;
		// Day-based allocations are scrolled to only while the day area is shown; other
		// allocations use the time viewport.
		ResourceAllocation resAll = resAllCon.getResourceAllocation(schedulerProperty.scrollToApp);

		if (resAll != null) {
			if(resAll.isDayBased()){
				if(schedulerProperty.showDayBasedApp){
					JViewport viewPort = jScrollPaneDayBased.getViewport();
					i = viewPort.getViewRect().y;
					y = resAll.getY();
					// JViewport.scrollRectToVisible takes the rectangle relative to the current
					// view position, hence the subtraction of the current top.
					if(y < i){
						y = y -i;
						Rectangle rectangle = new Rectangle(0, y, 0, 0);
						viewPort.scrollRectToVisible(rectangle);
					}else {
						viewPort.scrollRectToVisible(new Rectangle(0, y - i, jScrollPaneDayBased.getWidth(),
								jScrollPaneDayBased.getViewport().getHeight()));
					}
				}
			}else{
				// The rectangle is the viewport's height, so the view scrolls until the
				// allocation's top is at or near the view's top.
				JViewport viewPort = jScrollPaneScheduler.getViewport();
				i = viewPort.getViewRect().y;
				y = resAll.getY();
				y = y -i;
				viewPort.scrollRectToVisible(new Rectangle(0, y, jScrollPaneScheduler.getWidth(),
						jScrollPaneScheduler.getViewport().getHeight()));
			}
		}
		// Cleared whether or not the allocation was found, so a stale key is not retried.
		schedulerProperty.scrollToApp = null;
	}

	public Resource getResourceAt(int theX){
		return getResourceAtprotected(theX);
	}

	protected TimeResource getResourceAtprotected(int theX){
		// x is clamped into the pane: with a width of 500, 600 and 500 become 498 and 0 becomes 1,
		// while 499 stays.
		if (theX < 1)
			theX = 1;
		if (theX > resourcePane.getBounds().width) 
			theX = resourcePane.getBounds().width - 2;
		
		if (theX >= resourcePane.getBounds().width) 
			theX = resourcePane.getBounds().width - 2;			
		
		// The hit test uses y 1, since all resources span the full height; a point with no
		// resource returns the pane itself, which yields null.
		Component res = resourcePane.getComponentAt(theX, 1);
		
		if (res instanceof TimeResource){
			return (TimeResource)res;
		}
		return null;
	}

	public TimeResource getResourceBottomAt(int theX){
		// Same clamping as getResourceAtprotected, but on the back layer that carries
		// availabilities, offers and special times.
		if (theX < 1)
			theX = 1;
		if (theX > resourceBottom.getBounds().width) 
			theX = resourceBottom.getBounds().width - 2;
		
		if (theX >= resourceBottom.getBounds().width) 
			theX = resourceBottom.getBounds().width - 2;			
		
		Component res = resourceBottom.getComponentAt(theX, 1);
		
		if (res instanceof TimeResource){
			return (TimeResource)res;
		}
		return null;
	}
	
	public void actionPerformed(ActionEvent aE) {
		// "MULIAPP" ends a Ctrl multi-selection and reports it; "SCHIFTPressed" is only logged;
		// any other command is a shortcut's function code.
		if (aE.getActionCommand().equals("MULIAPP")) {
			if(schedulerTimePanel != null){
				setCtrlPressed(false);
				schedulerTimePanel.prepareFireEvent();
			}
		}
		else if(aE.getActionCommand().equalsIgnoreCase("SCHIFTPressed"))
			helper.logInfo("SHIFTReleased");
		else{
			// The host reads the code through getFunctionCode after event -2570.
			schedulerProperty.functionCode = aE.getActionCommand();
			helper.fireEvent(-2570);
		}
	}
	
	public void prepareFireKeyEvent(){
		if(schedulerTimePanel != null){
			schedulerTimePanel.prepareFireEvent();
		}		
	}
	
	public void keyPressed(KeyEvent aE) {
		// Sets the flags directly, without the selection-mode checks in the setters.
		if (aE.isShiftDown())
			isShiftPressed = true;
		if (aE.isControlDown())
			isCtrlPressed = true;
		return;
	}

	public void keyReleased(KeyEvent aE) {
		// Compares the whole modifier mask, so a release with other modifiers held does not match.
		if (aE.getModifiers() == InputEvent.SHIFT_MASK){
			if(isShiftPressed){
				setShiftPressed(false);
				helper.fireEvent(-2556);
			}
		}
		if(aE.getModifiers() == InputEvent.CTRL_MASK){
			
			if(aE.isControlDown()){
				setCtrlPressed(true);	
			}else{
				setCtrlPressed(false);
				if(schedulerTimePanel != null){
					schedulerTimePanel.prepareFireEvent();
				}
			}
		}
	}

	public void keyTyped(KeyEvent e) {

		if (e.getKeyCode() == 16) {
			setShiftPressed(true);
		}
		// A typed key without Ctrl after a Ctrl multi-selection ends it and reports the selection.
		if(e.isControlDown())
			setCtrlPressed(true);
		else
			if(isCtrlPressed()){
				setCtrlPressed(false);
				if(schedulerTimePanel != null){
					schedulerTimePanel.prepareFireEvent();
				}
			}
		return;
	}

	public boolean isCtrlPressed() {
		return isCtrlPressed;
	}

	public void setCtrlPressed(boolean crtlPressed) {
		// Ctrl multi-selection exists only when multiAppSelection is on; otherwise the flag is
		// forced false.
		if(schedulerProperty.multiAppSelection)
			isCtrlPressed = crtlPressed;
		else
			isCtrlPressed = false;
	}

	public boolean isShiftPressed() {
		return isShiftPressed;
	}

	public void setShiftPressed(boolean isShiftPressed) {
		// Shift area selection exists only when areaSelection is on; otherwise the flag is forced
		// false.
		if (schedulerProperty.areaSelection)
			this.isShiftPressed = isShiftPressed;
		else
			this.isShiftPressed = false;
	}

	
	public void setAccelerateFunctions(String theStringToParse) {
		helper.logEntering("Scheduler", "setAccelerateFunctions", theStringToParse);
		Node aNode = null;
		NodeList childNodes = null;
		NodeList focusedAppNodes = null;

		try {
			// The list is replaced, and empty input leaves it empty; it is turned into key
			// bindings only at the first rebuild.
			shortCutList = null; 
			shortCutList = new ArrayList<ShortCut>();
			aNode = getRootNode(theStringToParse);
			
			if (aNode == null)
				return;
			
			focusedAppNodes = aNode.getChildNodes();
			ShortCut shortCut = null;
			for (int i = 0; i < focusedAppNodes.getLength(); i++) {
				childNodes = focusedAppNodes.item(i).getChildNodes();
				shortCut = new ShortCut(helper.getNodeValueS(childNodes, "ct"), helper
						.getNodeValueS(childNodes, "sf"), helper.getNodeValueI(childNodes, "fk"),
						helper.getNodeValueS(childNodes, "fc"));
				shortCutList.add(shortCut);
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setAccelerateFunctions String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setAccelerateFunctions");
		return;

	}
	
	public ResourceAllocation getResAllAt(int thePosX, int thePosY ){
		// The x position becomes relative to the resource; y is passed as is. Returns null when
		// there is no resource or no appointment controller.
		Resource res = getResourceAtprotected(thePosX );
		if(res == null || resAllCon == null )
			return null;
		return res.getResourceAllocationAt((thePosX) - res.getX(), thePosY);
	}
	
	public Availability getAvailabilityAt(int thePosX, int thePosY ){
		// Looks on the back layer, where availabilities are drawn; returns null without an
		// availability controller.
		TimeResource res = getResourceBottomAt(thePosX);
		if(res == null || avaCon == null )
			return null;
		return res.getAvailabilityAt((thePosX) - res.getX(), thePosY);
	}	

	public AppointmentOffer getAppointmentOfferAt(int thePosX, int thePosY ){
		// Offers are also on the back layer; null without an offer controller.
		TimeResource res = getResourceBottomAt(thePosX);
		if(res == null || appOfferCon == null )
			return null;
		return res.getAppointmentOfferAt((thePosX) - res.getX(), thePosY);
	}	

	public SpecialTime getSpecialTimeAt(int thePosX, int thePosY ){
		// Special times are on the back layer; null without a special-time controller.
		TimeResource res = getResourceBottomAt(thePosX);
		if(res == null || spTCon == null )
			return null;
		return res.getSpezialTimeAt((thePosX) - res.getX(), thePosY);
	}	

	public void setLineS(String theStringToParse) {
		helper.logEntering("Scheduler", "setLineS", theStringToParse);
		Node aNode = null;
		try {
			// The old line controller is freed first, so empty input leaves no lines.
			if (lpCon != null) {
				lpCon.free();
				lpCon = null;
			}
			aNode = getRootNode(theStringToParse);

			if (aNode == null)
				return;

			lpCon = new LinePanelController(aNode, schedulerProperty, helper);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setLineS String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setLineS");
		return;
	}

	public String getSelSptKeyAndTime() {
		// The selected special-time key followed by the selected time with its seconds part.
		String h = getSelSptKey();
		return h + getSelTime();
	}

	public void setWinGUI(String theValue) {
		helper.logEntering("Scheduler", "setWinGUI", theValue);
		// In the Windows GUI, update() waits for the rebuild instead of queuing it.
		schedulerProperty.winGUI = helper.getBooleanValue(theValue);
		return;
	}
	
	public String getVersion(){
		// Returns a fixed empty string; getVersionInfo forwards to it.
		helper.logEntering("Scheduler", "getVersion");
		return "";
	}

	public void setMultiApp(String theStringValue) {
		helper.logEntering("Scheduler", "setMultiApp", theStringValue);
		schedulerProperty.multiAppSelection = helper.getBooleanValue(theStringValue);
		helper.logExiting("Scheduler", "setMultiApp");
	}

	public boolean isMouseRight() {
		return mouseRight;
	}

	public void setMouseRight(boolean theMouseRight) {
		mouseRight = theMouseRight;
	}

	public String getVersionInfo(String theDummy) {
		helper.logEntering("Scheduler", "getVersionInfo", theDummy);
		return getVersion();
	}
	
	/**
	 * Does nothing; freeing is done by destroy and destroyMe.
	 */
	public void free(){}

	public JComponent getControl() {
		return this;
	}

	public Object getPrint() {
		return this;
	}

	public void init(JCCFContext theJccfControl) {
		helper.logEntering("Scheduler", "init", theJccfControl.toString());

		// The context's logger becomes helper's log, which the trace methods then adjust.
		context = theJccfControl;
		if (theJccfControl != null) {
			helper.log = theJccfControl.getLogger();
			JCCFControl c = theJccfControl.getControl();

			// Windows controls switch on winGUI, which makes update() wait for the rebuild.
			if ((Object) c instanceof JCCFWinControl || (Object) c instanceof WinControl) {
				helper.logInfo("is JCCF/WinControl");
				setWinGUI("X");
			} else {
				helper.logInfo("is JCCF/JavaControl");
			}
		}
		helper.logExiting("Scheduler", "init");
		return;

	}

	protected void addPropertyChangeLisenerToSplitter() {
		// Only divider moves are listened to, and not in print modes. Called after every rebuild;
		// a split pane kept from an earlier rebuild is registered only once.
		if (jSplitPaneScheduler != null) {
			if (!schedulerProperty.print && !schedulerProperty.printPreview) {
				jSplitPaneScheduler.removePropertyChangeListener("dividerLocation", this);
				jSplitPaneScheduler.addPropertyChangeListener("dividerLocation", this);
			}
		}
		if (!schedulerProperty.print && !schedulerProperty.printPreview) {
			if (jSplitPaneSchedulerSe != null) {
				jSplitPaneSchedulerSe.removePropertyChangeListener("dividerLocation", this);
				jSplitPaneSchedulerSe.addPropertyChangeListener("dividerLocation", this);
			}
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// While hidden (hideSched) the split panes move their dividers to 0 themselves; only moves
		// on the visible control are the user's and become the heights.
		if (!isVisible())
			return;
		// Old values are kept so a divider event that changes nothing leads to no resize.
		int oldHeightOfDaybased = schedulerProperty.heightOfDayBased;
		int oldHeightOfComment = splitterHeight;
		// The comment area's height is the split pane's height less the divider location.
		if (evt.getSource() == jSplitPaneScheduler) {
			if (resCon == null || resCon.isEmpty())
				return;
			splitterHeight = jSplitPaneScheduler.getHeight() -
			jSplitPaneScheduler.getDividerLocation();
			if(oldHeightOfComment != splitterHeight)
				resizeComment(splitterHeight);
		} else if ((jSplitPaneSchedulerSe != null)
				&& (evt.getSource() == jSplitPaneSchedulerSe)) {
			// The day area's new height is the inner divider location; day resources and the block
			// increment follow it.
			if (schedulerProperty.showDayBasedApp) {
				if (resDayCon == null || resDayCon.isEmpty())
					return;
				int newHeightOfDaybased = jSplitPaneSchedulerSe
						.getDividerLocation();
				if (schedulerProperty.showDayBasedApp)
					schedulerProperty.heightOfDayBased = newHeightOfDaybased;
				if (schedulerProperty.heightOfDayBased != oldHeightOfDaybased) {
					resizeDayBasedResources(schedulerProperty.heightOfDayBased);
					setBlockIncrement();
				}
			}

		}
		// Recorded for mouseEnteredIfFireEvent, which reports the move to the host once.
		splitterChanged = true;
	}

	public void mouseEnteredIfFireEvent() {
		// Fires event -2553 only after a handled divider move, then resets the flag.
		if (splitterChanged) {
			helper.fireEvent(-2553);
		}
		splitterChanged = false;
	}

	public void setDefaultFont(String theStringToParse){
		helper.logEntering("Scheduler", "setDefaultFont");
		if (theStringToParse == null) 
			return;
		try {
			Node aNode = getRootNode(theStringToParse);

			if (aNode == null)
				return;

			NodeList childNodes = aNode.getChildNodes();
			// The default font's parts are read by tag, and the default colour also becomes the
			// colour for non-time-object text.
			schedulerProperty.fontDefault = helper.getNodeValueS(childNodes, "fn");
			schedulerProperty.fontDefaultSize = helper.getNodeValueI(childNodes, "fs");
			schedulerProperty.fontDefaultStyle = helper.getFontStyle(helper.getNodeValueS(
					childNodes, "fb"), helper.getNodeValueS(childNodes, "fi"));
			schedulerProperty.colorFontDefault = helper.getFontColor(helper.getNodeValueS(
					childNodes, "fc"), true);
			schedulerProperty.colorFontDefaultNoTimeObject = schedulerProperty.colorFontDefault;
			
			// Unicode-Schrift nur setzen, wenn es den Tag gibt
			childNodes = helper.getNodeList(childNodes, "uni");
			// The nested "uni" list is optional; without it the previous uniFont is kept.
			if (childNodes != null) {
				schedulerProperty.uniFont = helper.getFont(helper.getNodeValueS(childNodes, "fn"), helper
						.getNodeValueI(childNodes, "fs"),helper
						.getNodeValueB(childNodes, "fb"), helper
						.getNodeValueB(childNodes, "fi"), true);
			}
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setDefaultFont String", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setDefaultFont");
		return;

	}
	
	protected void addCommentToSpitter(SchedulerSplitPane thePane) {
		// createComment has to have run first, since the comment panel and layered pane are built
		// there.
		jLayeredPaneComment.setBackground(schedulerProperty.colorBackgrClose);
		thePane.setBottomComponent(jCommentPanle);
	}

	protected void createComment(boolean withPrintMode) {	
		// Any earlier comment scroll pane is dropped; a blank title strip of firstXOfResource
		// width keeps the comments aligned with the resources.
		jScrollPaneComment = null;
		jCommentPanle = new DefaultPanel();
		jCommentPanle.setLayout(new BorderLayout(0, 0));
		jCommentPanle.setMinimumSize(new Dimension(15, 15));
		jCommentPanle.setBackground(schedulerProperty.colorBackgrClose);
		jCommentPanle.setOpaque(true);
		jLayeredPaneComment = new GroundLayeredPane(schedulerProperty);
		jLayeredPaneComment.setOpaque(true);
		jLayeredPaneComment.setLayout(null);
		TitleScale buff = new TitleScale(schedulerProperty, helper,
				new Titel("", "", 0, "", "", "", helper), this);
		jCommentPanle.add(buff, BorderLayout.WEST);

		boolean newComment = false;
		
		// A scroll pane is used only for new-style comments and outside print mode; otherwise the
		// layered pane is added directly.
		if (comCon != null) 
			newComment = comCon.isNewComment();
		
		if (isPrinting) {
			jCommentPanle.add(jLayeredPaneComment, BorderLayout.CENTER);
			buff.setPreferredSize(new Dimension(schedulerProperty.firstXOfResource,
					splitterHeight));
		}  else {
			if (newComment && !withPrintMode) {
				jScrollPaneComment = new CommentScrollPane(jLayeredPaneComment, schedulerProperty, helper);
				jCommentPanle.add(jScrollPaneComment, BorderLayout.CENTER);
			}else {
				jCommentPanle.add(jLayeredPaneComment, BorderLayout.CENTER);
			}
			buff.setPreferredSize(new Dimension(schedulerProperty.firstXOfResource,
					splitterHeight));
		}
	}

	protected void appnendNewComment(String resID, int theBegin, int theWidth) {
		helper.logEntering("Scheduler", "appnendNewComment", resID + " " + theBegin
				+ " " + theWidth);
		// The comment controller is created on demand so every resource can get a comment column.
		if (comCon == null) {
			comCon = new CommentController(this);
		}
		// A resource with no width gets no comment column.
		if (theWidth <= 0)
			return;
		try {
			CommentResource aRes = comCon
					.addCommentResource(resID);
			aRes.setBounds(theBegin, 0, theWidth,
					(int) jLayeredPaneComment.getPreferredSize().getHeight() + 5);
			helper.logInfo("Scheduler - appnendNewComment" + aRes.getComponentCount());
			
			CommentResource jRes = aRes;
			Object obj = null;
			// JLayeredPane stores a component's layer in this client property; its value is only
			// logged here before the add.
			if (jRes instanceof JComponent)
				obj = ((JComponent) jRes).getClientProperty("layeredContainerLayer");
			if (obj != null) helper.logInfo(" " + obj);
			// Layer 2 puts the comment resources above the ground of the layered pane.
			jLayeredPaneComment.add(aRes, new Integer(2));
			ArrayList<Comment> a = null;
			if(comCon != null){
				a = comCon.getCommentArray(resID);
				if (a != null && !a.isEmpty()) {
					Comment aC = a.get(0);
					// New-style comments get the whole list; otherwise only the first comment is
					// shown, at the resource's width.
					if (aC.isNewComment()) {
						aRes.setComments(a);
					} else {
						aRes.setComment(aC);
						aC.setCWidth(theWidth);
					}
				}
			}
			
			a = null;

			// The first comment resource of each rebuild gets left and right border lines.
			if (insertFirstComment) {
				aRes.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1,
						schedulerProperty.colorLine));
				insertFirstComment = false;
			}
			aRes = null;
		} catch (Exception ex) {
			helper.logThrowing("Scheduler", "appnendNewComment String", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		helper.logExiting("Scheduler", "appnendNewComment");

	}
	
	public void resizeComment(int theHeight) {
		// Nothing to size without comment resources.
		if (comCon == null || comCon.isCommentResourceEmpty())
			return;
		int h = theHeight;
		
		// New-style comments need at least their tallest minimum height plus 5: minimum heights of
		// 40 and 60 give 65, which replaces a requested 50.
		if (comCon.isNewComment()) {
			h = 0;
			Iterator iterator = comCon.getAllCommentResIterator();

			while (iterator.hasNext()) {
				int aH = ((CommentResource) iterator.next()).getMinHeight();
				if (aH > h)
					h = aH;
			}
			h += 5;
			if (h > theHeight)
				theHeight = h;
		}
		// Each comment resource is 2 pixels shorter than the height asked for, and the layered
		// pane prefers 5 less again, so 65 gives 63 and 58.
		h = theHeight - 2;
		
		Iterator iterator = comCon.getAllCommentResIterator();
		CommentResource aCRes = null;
		Rectangle aRect = null;

		while (iterator.hasNext()) {
			aCRes = (CommentResource) iterator.next();
			aRect = aCRes.getBounds();
			if (aRect.height != h) {
				aRect.height = h;
				aCRes.setBounds(aRect);
			}
		}
		
		int w = (int) jLayeredPaneComment.getBounds().getWidth();
		jLayeredPaneComment.setPreferredSize(new Dimension(w, h - 5));
	}

	public SelectedCommentController getSelComCon() {
		// Created on first request; setSelComment replaces it with a new one.
		if (selComCon == null)
			selComCon = new SelectedCommentController();
		return selComCon;
	}

	public String getSelComment(String regardLess) {
		helper.logEntering("Scheduler", "getSelComment");
		Document doc = null;
		DocumentBuilder docBuilder = null;
		DocumentBuilderFactory docBuilderFactory = null;
		try {
			// The argument is not read; the selection comes from helper, with an empty string on
			// failure.
			docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilder = docBuilderFactory.newDocumentBuilder();
			doc = docBuilder.newDocument();
			helper.appendSelCommentsElement(doc);
			return helper.createStringFromDoc(doc);
		} catch (Exception e) {
			helper.logThrowing("Scheduler", "getSelComment", e);
			e.printStackTrace(System.err);
			System.err.println(e);
			helper.logExiting("Scheduler", "getSelComment");
			return "";
		}
	}

	public void setSelComment(String theStringToParse) {
		helper.logEntering("Scheduler", "setSelComment", theStringToParse);

		Node aNode = null;
		NodeList childNodes = null;

		NodeList focusedAppNodes = null;
		String key = null;
		Comment selectedComment = null;

		try {
			// The previous selection is removed and a new selection controller is started before
			// the new keys are read.
			helper.removeSelectedComments();
			selComCon = null;
			selComCon = getSelComCon();

			aNode = getRootNode(theStringToParse);

			if (aNode == null)
				return;

			focusedAppNodes = aNode.getChildNodes();
			for (int i = 0; i < focusedAppNodes.getLength(); i++) {
				childNodes = focusedAppNodes.item(i).getChildNodes();

				key = helper.getNodeValueS(childNodes, "tk");
				// Comments are looked up by the "tk" key in comCon, so setComments has to run
				// first; unknown keys are skipped.
				selectedComment = comCon.getComment(key);

				if (selectedComment != null) {
					selectedComment.setSelected(true);
					selComCon.addSelectedComment(selectedComment);
				}
			}

		} catch (Exception e) {
			helper.logThrowing("Scheduler", "setSelComment", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting("Scheduler", "setSelComment");
		return;

	}
	
	private void addKeyboardBinding(JComponent container){
		// Without shortcuts no binding is installed at all, including the modifier-release
		// bindings below.
		if(shortCutList == null || container == null)
			return;
		int condition = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
		Iterator iterator = shortCutList.iterator();
		while (iterator.hasNext()) {
			ShortCut shortCut = (ShortCut)iterator.next();
			// Shortcuts with a function code are bound on this component; the code becomes the
			// action command that actionPerformed stores and reports.
			if(shortCut.getFCode() != null && !shortCut.getFCode().equals(""))
				registerKeyboardAction(this, shortCut.getFCode(),
						shortCut.getKst(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			container.registerKeyboardAction(this,
					"MULIAPP", KeyStroke.getKeyStroke(KeyEvent.VK_CONTROL, 0, true),
					condition);
		}
		// The release bindings on the parent send "MULIAPP" and "SCHIFTPressed" to actionPerformed
		// while a child has focus.
		container.registerKeyboardAction(this,
				"MULIAPP", KeyStroke.getKeyStroke(KeyEvent.VK_CONTROL, 0, true),
				condition);
		container.registerKeyboardAction(this,
				"SCHIFTPressed", KeyStroke.getKeyStroke(1, 0, true),
				condition);
		container.registerKeyboardAction(this,
				"MULIAPP", KeyStroke.getKeyStroke(2, 0, true),
				condition);
	}
}
