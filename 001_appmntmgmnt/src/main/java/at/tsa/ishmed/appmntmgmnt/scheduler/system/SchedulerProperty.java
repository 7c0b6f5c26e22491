/*
 * Holds the scheduler's settings, sizes, colours, lookup tables and selection keys as public
 * fields. Other classes read and write them directly, with no accessors or locking. Fields with an
 * initializer hold that value from construction; the rest stay false, 0 or null until set. free()
 * drops the collections and object references only; flags, numbers, strings and colours keep their
 * values, and code reading a freed collection afterwards gets null.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.Menu;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.RegCard;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.SortSequence;
import at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeLine.TimeLines;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Gemeinsamer Zustand des Schedulers: Einstellungen des Hosts, Masse, Farben und die Auswahl.
 * Die Startwerte gelten, bis der Host etwas anderes setzt.
 */
public class SchedulerProperty {

	// Modi
	public boolean print = false;
	public boolean printPreview = false;
	public boolean winGUI = false;
	public boolean newMenu = false;
	public boolean showComment = false;
	public boolean showDayBasedApp = false;
	public boolean showTimeSlotBar = false;
	public boolean useTimeScal = false;
	public boolean zoomMode = false;
	public boolean zoomCollMode = false;
	public boolean popupOn = false;
	/** Bereichsauswahl mit Shift */
	public boolean areaSelection = true;
	/** Mehrfachauswahl mit Ctrl, bis der Host setMultiApp ruft */
	public boolean multiAppSelection = true;
	public boolean inMulitResAllMode = false;
	public boolean enableButtonBack = false;
	public boolean enableButtonForward = false;
	public boolean use472 = false;

	// Texte und Schluessel
	public String dayBasedMode = "";
	public String design = "";
	public String regIdent = "";
	public String xxTime = "";
	public String endTime = "";
	public String functionCode = "";
	/**
	 * These five function codes start with fixed values, while functionCode and
	 * functionCodeForMovingTimeArea start empty.
	 */
	public String functionCodeForDayArea = "MSCHED_FOCUS_DAY";
	public String functionCodeForMoreFocusedAppointments = "MSCHED_MULTI_APP";
	public String functionCodeForMoreFocusedAppointmentsDay = "MSCHED_MULTI_APP_DAY";
	public String functionCodeForMoreFocusedAppointmentsTimeDay = "MSCHED_MAPP_DAY_TIME";
	public String functionCodeForMovingTimeArea = "";
	public String functionCodeForTimeArea = "MSCHED_FOCUS_AREA";
	/**
	 * Selection and focus keys, all null until some other class sets them.
	 */
	public String focusedResouceAllocationKey;
	public String selectedAppointmentKey;
	public String selectedMarkKey;
	public String selectedResIDForComment;
	public String selectedSpecialTimeKey;
	public String saveColID;
	public String saveResID;
	public String scrollToApp;
	public String schedVersion;
	/**
	 * Together with fontDefaultStyle and fontDefaultSize this gives a default of SansSerif, plain,
	 * size 11.
	 */
	public String fontDefault = "SansSerif";
	public String fontName;
	public String showDates;
	public String backGroundColorLev1;
	public String backGroundColorLev2;
	public String logFileNameComplete;
	public String timeLogFileNameComplete;

	// Masse (Pixel, Minuten)
	public int beginShowDay;
	public int beginShowTime;
	public int currentTopY;
	/** Die Zeitleiste steht bei x 0 bis 37 */
	public int firstXOfResource = 37;
	public int fontDefaultSize = 11;
	public int fontDefaultStyle = Font.PLAIN;
	public int functionRaistAt;
	/** 0 beim Setzen steht fuer diesen Wert */
	public int heightOfAppDayBased = 15;
	public int heightOfComment;
	public int heightOfControl;
	/** 0 beim Setzen steht fuer diesen Wert */
	public int heightOfDayBased = 100;
	public int heightOfHeaderScheduler = 60;
	public int heightOfJTabbedPane = 25;
	public int intervalHeight;
	public int intervalHeightSave;
	/**
	 * Shown day range in minutes after midnight, 0 to 24 * 60 = 1440 by default.
	 */
	public int limitStartTime = 0;
	public int limitEndTime = 24 * 60;
	public int maxCol;
	public int minHeightInHorizontalMode;
	public int nrOfColumns;
	public int nrOfRegs;
	/** Minuten je Intervall der Skala; Teiler */
	public int timeIntervalScale = 15;
	/** Teiler */
	public int twipsPerPixel = 15;
	public int widthOfControl;
	/** Breite der Scrollbar: 1000 - 17 = 983 */
	public int widthOfScrollBar = 17;
	public float currentHeightOfTimeScale;

	// Farben und Schrift
	public Color border = Color.BLACK;
	public Color selectedBorder = Color.BLACK;
	public Color colorBackgrClose;
	public Color colorBackgrPopupMenu;
	public Color colorBackgrTabNotSel;
	public Color colorBackgrTabSel;
	public Color colorDefault;
	public Color colorFontDefault = Color.BLACK;
	public Color colorFontDefaultNoTimeObject = Color.BLACK;
	public Color colorLine;
	public Color colorOfCommentInShowMode;
	public Color colorOfHeader;
	public Color colorOfResourceAtAppmntMovement;
	public Color colorResource;
	public Color colorSelPopupMenuItem;
	public Color colorTimeScale;
	public Color colorTimeScaleTime;
	public Color tooltipBackGround;
	public Font uniFont;

	// Daten
	public ArrayList<SortSequence> appSortSequence;
	/**
	 * Starts as an empty list so listeners can be added at once; free() sets it to null.
	 */
	public ArrayList<SchedulerListenerI> schedulerListeners = new ArrayList<SchedulerListenerI>();
	/**
	 * Null until set, unlike startAreas, which starts as an empty map.
	 */
	public TreeMap<String, ArrayList<SelArea>> focusedAreas;
	/** Startbereiche; der Umbau liest sie zu den vom Host gesetzten Fokusbereichen */
	public TreeMap<String, ArrayList<SelArea>> startAreas = new TreeMap<String, ArrayList<SelArea>>();
	public TreeMap<String, Vector<Menu>> menus;
	/**
	 * Maps a minute to a pixel row as a float, so a row can fall between pixels; pixelToMinute
	 * goes the other way with whole pixels, and both start null.
	 */
	public TreeMap<Integer, Float> minuteToPixel;
	public HashMap<Integer, Integer> pixelToMinute;
	public TreeMap<Integer, Pattern> pattern;
	public TreeMap<Integer, RegCard> regCards;
	public TreeMap<String, ArrayList<SpecialTime>> specialTimesForMark;
	public ResourceAllocation resourceAllocationForManipulation;
	public DayResource resourceAtAppDayMovement;
	public TimeResource resourceAtAppTimeMovement;
	public TimeLines timeLines;

	/**
	 * Freigabe: laesst alle gehaltenen Objekte los.
	 */
	public void free() {
		// Only references are cleared, so a freed instance still reports its last flags and sizes.
		// schedulerListeners becomes null too, so adding a listener after this throws a
		// NullPointerException.
		appSortSequence = null;
		schedulerListeners = null;
		focusedAreas = null;
		startAreas = null;
		menus = null;
		minuteToPixel = null;
		pixelToMinute = null;
		pattern = null;
		regCards = null;
		specialTimesForMark = null;
		resourceAllocationForManipulation = null;
		resourceAtAppDayMovement = null;
		resourceAtAppTimeMovement = null;
		timeLines = null;
		uniFont = null;
	}
}
