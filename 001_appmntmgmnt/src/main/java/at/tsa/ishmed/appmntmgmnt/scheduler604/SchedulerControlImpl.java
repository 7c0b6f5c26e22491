/*
 * Runs a Swing appointment scheduler, built on the inherited Scheduler, that a host drives
 * entirely through strings. The host can use the name-dispatching setProperty, getProperty and
 * callMethod, or the one-argument wrappers that forward to inherited setters and getters. Printing
 * and print preview share the fields sp, printID and isPrinting: each parses a printID out of the
 * request XML and builds a fresh SchedulerPrint inside an unshown JFrame. Preview then swaps this
 * component's children for a PreviewPanle, while direct printing starts a max-priority thread
 * through print(), registered in PrintThreadCollection. destroyMe later tears down the print
 * threads registered under printID.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.FocusedResAllKeysController;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler604.preview.PreviewPanle;
import at.tsa.ishmed.appmntmgmnt.scheduler604.preview.PreviewPrintAction;
import at.tsa.ishmed.appmntmgmnt.scheduler604.system.Helper604;

import com.ishmed.tech.client.jccf.JCCFControl;
import com.ishmed.tech.client.jccf.JCCFLoggerI;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.print.PrinterJob;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Also acts as the PreviewPrintAction handed to PreviewPanle, so the preview panel can call back
 * into print(), getPrintID and the other print hooks below.
 */
public class SchedulerControlImpl extends Scheduler implements PreviewPrintAction {
	
	private static final long serialVersionUID = -6435155178270184115L;
	
	/**
	 * Print component replaced on every print or preview request; print() and preview() read it
	 * without a null check, so one of those requests must run first. Set to null by destroyMe.
	 */
	protected SchedulerPrint sp;
	/**
	 * Class label passed as the first argument of every helper log call in this class.
	 */
	protected String name = "SchedulerControlImpl";	 
		//Id des zu druckenden Jobs
	protected String printID;
	
	/**
	 * Sets the version to the same literal that getVersion returns, so both must change together.
	 * The context's logger is copied into helper only when helper has none yet and a context
	 * exists; a later setLogger call replaces it.
	 */
	public SchedulerControlImpl() {
	    super();
	    schedulerProperty.schedVersion = "7.6.14";
	    schedulerProperty.newMenu = false; 
	    if ((helper.log == null) && (context != null)) {
	        helper.log = context.getLogger();		    
	    }
	    newRootNode = false;
	}
	
	/**
	 * Package-private entry point that builds the control normally and then switches helper into
	 * test mode.
	 */
	SchedulerControlImpl(boolean test) {
	    this();
	    helper.setTest(test);
	}
	
    public void setLogger(JCCFLoggerI log) {
        helper.log = log;
    }

    /**
     * Creates a Helper604 lazily on the first call when none exists; the other methods here read
     * the helper field directly rather than going through this getter.
     */
    public Helper getHelper() {
		if (helper == null) {
			helper = new Helper604(getSchedulerProperty(),this);
		}
		return helper;
	}

	/**
	 * Parses the string into a root node and hands it to the Node overload. A null root returns at
	 * once, which skips the exiting log entry. Parse or processing exceptions are logged, printed
	 * and swallowed, so the caller never sees a failure.
	 */
	public void setRegLabels(String data) {	    
		helper.logEntering(name, "setRegLabels", data);
		try {
			Node root = getRootNode(data);
			if (root == null) {
				return;
			}		
			setRegLabels(root);
		} catch (Exception e) {
			helper.logThrowing(name, "setRegLabels", e);
			e.printStackTrace(System.err);
			System.err.println(e);
		}
		helper.logExiting(name, "setRegLabels");
	}
	
	/**
	 * Clears schedulerProperty.regCards, then for each child of root reads the child elements rx
	 * and fs as ints and ri, dc, fn, fb, fi and fc as strings, and passes them to the
	 * three-argument setRegLabels. A root with three children gives three calls. An exception in
	 * any child ends the loop, so the children already handled keep their labels.
	 */
	protected void setRegLabels(Node root) {
		if (root == null) {
			return;
		}
		try {
		    schedulerProperty.regCards = null;
			NodeList nodes = root.getChildNodes();	
			for (int i=0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				NodeList childNodes = node.getChildNodes();
				setRegLabels(helper.getNodeValueI(childNodes, "rx"), helper.getNodeValueS(childNodes, "ri"),
							 new Titel(helper.getNodeValueS(childNodes, "dc"), helper.getNodeValueS(childNodes, "fn"), helper.getNodeValueI(childNodes, "fs"), 
									   helper.getNodeValueS(childNodes, "fb"), helper.getNodeValueS(childNodes, "fi"), 
									   helper.getNodeValueS(childNodes, "fc"), helper));
			}
		} catch (Exception e) {
			helper.logThrowing(name, "setRegLabel", e);
			e.printStackTrace(System.err);
		}
	}
		
	/**
	 * Builds a demo scheduler from the Main fixture data. doControlInit runs before any setter,
	 * layout and colour properties are set before the data, and the regcard is chosen before the
	 * resources, appointments and other data sets are loaded.
	 */
	protected void test(boolean isDayBasedApp, boolean isComboDayBasedApp, boolean isComment) {
		helper.logEntering(name, "test");
		Main test = getMain();
        doControlInit();
		
		setAccelerateFunctions(test.getAccelerateFunctions(false));
       	setUseTimeSlotStartTime(" ");
      	schedulerProperty.showComment = false;
      	schedulerProperty.showDayBasedApp = false;
        schedulerProperty.useTimeScal = false;
        // With both flags true, showDBA gets "1"; with only isDayBasedApp true, it gets "2" and
        // the DBA and DB-app heights become 500 and 300; otherwise the DBA is hidden.
        if (isDayBasedApp) {
        	if (isComboDayBasedApp) {
        		showDBA("1");
        	} else {
        		showDBA("2");
        		setDBAHeight(500);
        		setDBAppHeight(300);
        	}
        } else {
        	hideDBA();
        }
		schedulerTitel = new Titel("Planende OE: Endoskopie", "SansSerif", 15, 
								   "X", "X", "CEE0DE", helper); 
		setFontName("SansSerif");
		setLimitStartTime("000000");
		setLimitEndTime("200000");
		setShowTime("090000");
		setIntervalHeight(500);
		setTimeIntervalScale(20);
		setColBackgrClose("CEE0DE");
		setColBackgrOpen("AAAA10");
		setColTimeScale("CEE0DE");
		setColBackgrPopupMenu("FFFFFF");
		setColBackgrTabNotSel("00AA55");
		setColBackgrTabSel("AA00AA");
		setWinGUI("X");
		enableButtonBack();
		enableButtonForward();
		enableTimeSlotBar();
		// Comments are shown with a height of 300 only when isComment is set.
		if (isComment) {
			enableComments();
			setCommentHeight(300);
		} else {
			disableComments();
		}
		setRegNo(5);
		switchToRegcard("2ZGASTRO");
		// A new focus controller is installed first, so the focused appointment ID "8" is the only
		// one registered before the data is loaded.
		setFoResAllKCon(new FocusedResAllKeysController());
		getFoResAllKCon().addfocusedAppID("8");
		setRegLabels(test.getRegLabelData(false));
		setResources(test.getResourceData(false));
		setColTitles(test.getColTitelData(false));
		setAppointments(test.getAppData(false));
		setAvailabilities(test.getAvailabilitiesData(false));
		setMarks(test.getMarksData(false));
		setPattern(test.getPatternData(false));
		setAppmntOffers(test.getAppmntOfferData(false));
		setComments(test.getCommentData(false));
		setMenus(test.getMenusData(false));
		setSelAppmnts(test.getSelAppmntsData(false));
		// Every handler is empty, so events raised while the fixture runs reach a listener but
		// have no effect.
		addSchedulerListener(new SchedulerListenerI( ) {
                public void handleContextMenu(String properties) {
                }
                public void handleFunctionSelected(String properties) {
                }
                public void handleTimeChange(String properties) {
                }
                public void handleTimeSelect(String properties) {
                }
                public void controlReady(String properties) {            	
                }
                public void handleGotFocus(String properties) {            	
                }
           public void handleScrollForward(String properties) {
            }
            public void handleScrollBack(String properties) {
            }
            public void handleRegcardChanged(String properties) {
            }           		
		} );
		helper.logExiting(name, "test");
	}

	/**
	 * Protected factory for the fixture data used by test; a subclass can override it to supply
	 * other data.
	 */
	protected Main getMain() {
		return new Main();
	}
	
	/**
	 * sendet den Scheduler mit allen Objekten und veränderten Eigenschaften 
	 * an das Middletier zurück
	 * 
	 */
	public String get_data() {
		helper.logEntering(name, "get_Data");
		// The serialized state comes entirely from helper.getData.
		String ret_val = helper.getData();
		helper.logExiting(name, "get_data", ret_val);
		return ret_val;
	}
	
	/**
	 * liefert die Versionsnummer
	 * 
	 */
	public String getVersion() {
		helper.logEntering(name, "getVersion");
		// Must stay equal to the schedVersion set in the constructor.
		helper.logExiting(name, "getVersion", "7.6.14");
		return "7.6.14";
	}
	
	/**
	 * liefert alle Funktionen des Scheduler
	 *   
	 */
	public String getFunctions() {
		helper.logEntering(name, "getFunctions");
		// Clears the inherited first flag on every call, as a side effect of asking for the
		// function list.
		first = false;
		String ret_val = null;
		try {
		    // Builds a new DOM holding only an empty Functions root element, so the result never
		    // lists any function. If parser setup or serialization fails, the result stays null.
		    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		    doc.appendChild(doc.createElement("Functions"));	
			ret_val = helper.createStringFromDoc(doc);
		} catch (Exception e) {
		    helper.logThrowing(name, "getFuntions", e);
			e.printStackTrace(System.err);
		}
		helper.logExiting(name, "getFuntions", ret_val);
		return ret_val; 
	}

	/**
	 * druckt die Daten der aktuellen Seite
	 *    
	 */
	public void callPrinter(String data) {
		helper.logEntering(name, "callPrinter");
		// In Java GUI mode, a dialog is shown and the method returns without touching isPrinting
		// or the repaint manager.
		if (JCCFControl.javagui) {
			JOptionPane.showMessageDialog(null, "Sorry, but printing is currently deactivated for Java Gui.");
			helper.logExiting(name, "callPrinter");
			return;
		}
		// Raised before the work starts. PrintRunnable lowers it only when its run reaches the
		// end; its early return on a null root leaves it raised.
		isPrinting = true;
		PrintRunnable pr = new PrintRunnable(this, data);
		try {
			// invokeAndWait throws an Error when called from the event dispatch thread, so on that
			// thread the runnable is run inline. From any other thread, the caller blocks until
			// the print setup has finished on the dispatch thread.
			if (EventQueue.isDispatchThread()) {
				helper.logInfo("SchedulerControlImpl callPrinter keine invokeAndWait");
				pr.run();
			} else {
				helper.logInfo("SchedulerControlImpl callPrinter invokeAndWait");
				SwingUtilities.invokeAndWait(pr);
			}
		} catch (RuntimeException e) {
			helper.logError(name, "callPrintDialog", "Fehler beim Drucken", e);
			e.printStackTrace(System.err);
		} catch (InterruptedException e) {
			helper.logError(name, "callPrintDialog", "Fehler beim Drucken", e);
			e.printStackTrace(System.err);
		} catch (InvocationTargetException e) {
			helper.logError(name, "callPrintDialog", "Fehler beim Drucken", e);
			e.printStackTrace(System.err);
		}
		// Double buffering is switched back on after every attempt that gets past the Java GUI
		// check, whether the print succeeded or not.
		RepaintManager.currentManager(this).setDoubleBufferingEnabled(true);
	}
	
	/**
	 * komplettiert den Scheduler und zeigt einen Print Preview an
	 *    
	 */
	public void callPrintPreview(String data) {
		helper.logEntering(name, "callPrintPreview", data);
		if (JCCFControl.javagui) {
			JOptionPane.showMessageDialog(null, "Sorry, but printing is currently deactivated for Java Gui.");
			helper.logExiting(name, "callPrintPreview (deactivated)");
			return;
		}
		// This frame is never made visible here; it only hosts sp while setDataAndPrint lays out
		// the pages. It is sized to the scheduler width plus 100 by 800.
		JFrame x = new JFrame();
		try {
		    //für die Eindeutigkeit des Jobs die ermittelte ID speichern
			Node root = getRootNode(data);
	        // A request without a root element returns before any preview is built and without
	        // restoring double buffering.
	        if (root == null) {
	            return;
	        }
			NodeList nodes = root.getChildNodes();	
			// Stored so that destroyPrint can later find the print threads registered under this
			// ID.
			printID = helper.getNodeValueS(nodes, "printID"); 
		} catch (Exception e) {
			helper.logThrowing(name, "setDataAndPrint", e);
			e.printStackTrace(System.err);
		}
		// Each preview builds a new print component, dropping any earlier one held in sp.
		sp = new SchedulerPrint(newRootNode, schedulerProperty.winGUI);
        // Only the preview path sets this flag; PrintRunnable builds its SchedulerPrint without
        // it.
        sp.setPrintPreview(true);
		sp.printerJ = PrinterJob.getPrinterJob();
		x.setSize(getWidth() + 100, 800);
		x.getContentPane().add(sp);
		helper.logInfo("" + sp);
		// When setDataAndPrint reports failure, the method returns before the preview replaces the
		// scheduler's content.
		if (!sp.setDataAndPrint(data, x)) {
			return;
		}
		preview();
		helper.logExiting(name, "callPrintPreview");
		RepaintManager.currentManager(this).setDoubleBufferingEnabled(true);
	}

    /**
     * Returns at once when there is no schedulerProperty. Otherwise it clears the preview flag,
     * destroys the print threads for printID before the superclass teardown, and drops sp last.
     */
    public void destroyMe() {
        if (schedulerProperty == null) {
            return;
        }
        schedulerProperty.printPreview = false;
        destroyPrint();
        super.destroyMe();
        sp = null;
    }

    protected void destroyPrint() {
        // Removes the print threads that print() registered under the current printID.
        PrintThreadCollection.destroy(printID, helper);
    }
    
    /**
     * Counts the pages for sp's page format and builds a preview at scale 0.6. It then removes
     * every child of this component and installs the preview as the only centre child, so the
     * scheduler view is replaced, not overlaid. validate and repaint are needed for Swing to lay
     * out and draw the swapped children.
     */
    protected void preview() {
        PreviewPanle pp = null;
        int nr = new Integer(sp.getNumberOfPages(sp.pf));
        pp = new PreviewPanle(sp, sp.pf, nr, 0.6, (PreviewPrintAction)this, helper);
        removeAll();
        setLayout(new BorderLayout(0, 0));
        add(pp, BorderLayout.CENTER);
        validate();
        repaint();
    }
    
    /**
     * Returns a single space whatever the isPrinting field holds; only the entering log entry is
     * written.
     */
    public String isPrinting(String data) {
        helper.logEntering(name, "isPrinting");
        return " ";
    }
    
    /**
     * Only writes log entries; no print thread is stopped.
     */
    public void cancelPrinting(String data) {
        helper.logEntering(name, "cancelPrinting");
        helper.logExiting(name, "cancelPrinting");
    }

    /**
     * Needs sp from a preceding preview or PrintRunnable. The thread is stored on sp and
     * registered in PrintThreadCollection before it starts, so destroyPrint can reach it even
     * while it runs. The result is always true.
     */
    public boolean print() {
        helper.logEntering(name, "print");
        Thread t = new Thread(sp);
        sp.printThread = t;
        PrintThreadCollection.add(sp, helper);
        t.setPriority(Thread.MAX_PRIORITY);
        t.start();
        helper.logExiting(name, "print");
        return true;
    }
    
    public String getPrintID() {
        helper.logEntering(name, "getPrintID");
        helper.logExiting(name, "getPrintID");
        return printID;
    }
	
    /**
     * Wraps the name and content in a SchedulerJCCFEvent; without a context, the event is silently
     * dropped.
     */
    public void fireEvent(String eventName, String inhalt) {
        helper.logEntering(name, "fireEvent", inhalt);
        SchedulerJCCFEvent event = new SchedulerJCCFEvent(this, eventName, inhalt);
        if (context != null) {
            context.getControlEventSupport().fireCustomEvent(event);
        }
        helper.logExiting(name, "fireEvent");
    }
    
	/**
	 * These one-argument wrappers let the host call each operation with a single string.
	 * No-argument operations ignore the string, and numeric ones convert it with
	 * helper.getIntValue.
	 */
	public void disableTrace(String data) {
		disableTrace();
	}
	
	public void enableTrace(String data) {
		enableTrace();
	}
	
	public void enableTimeSlotBar(String data) {
		enableTimeSlotBar();
	}
	
	public void setTimeIntervalScale(String data) {
		// The text is converted with helper.getIntValue before it reaches the int setter.
		setTimeIntervalScale(helper.getIntValue(data));
	}

	public void setIntervalHeight(String data) {
		setIntervalHeight(helper.getIntValue(data));
	}
	
	public void setDbAppHeight(String data) {
		setDBAppHeight(helper.getIntValue(data));
	}

	public void doControlInit(String data) {
		doControlInit();
	}

	public void setRegNo(String data) {
		setRegNo(helper.getIntValue(data));
	}
	
	public void setColTimescale(String data) {
		setColTimeScale(data);
	}

	public void setAppsort(String data) {
		setAppSort(data);
	}
	
	public void setDbaTitle(String data) {
		setDBATitle(data);
	}

	public void enableButtonBack(String data) {
		enableButtonBack();
	}
	
	public void enableButtonForward(String data) {
		enableButtonForward();
	}
	
	public void enableComments(String data) {
		enableComments();
	}

	public void setCommentHeight(String data) {
		setCommentHeight(helper.getIntValue(data));
	}
	
	public void setDbaHeight(String data) {
		setDBAHeight(helper.getIntValue(data));
	}
	
	public void setReglabels(String data) {
		// The label and title data are trimmed before parsing, so a null argument throws here.
		setRegLabels(data.trim());
	}

	public void setColtitles(String data) {
		setColTitles(data.trim());		
	}
	
	public void clearSpecialTimes(String data) {
		clearSpecialTimes();
	}

	public void clearAppmntoffers(String data) {
		clearAppmntoffers();
	}

	public void unselectAllAppmnts(String data) {
		unselectAllAppmnts();
	}

	public void unselectAllAreas(String data) {
		unselectAllAreas();
	}
	
	public void unselectAll(String data) {
		unselectAll();
	}

	public void showSched(String data) {
		showSched();
	}

	public void update(String data) {
		update();
	}
	
	public void clearFocusedResource(String data) {
		clearFocusedResource();
	}

	public String getCommentHeight(String data) {
		// The int getters are returned as decimal text, for example 300 becomes "300".
		return Integer.toString(getCommentHeight());
	}

	public String getDbaHeight(String data) {
		return Integer.toString(getDBAHeight());
	}
	
	public String get_data(String data) {
		return get_data();
	}
	
	public String getSelAppmnts(String data) {
		return getSelAppmnts();
	}

	public String getSelFocusAreas(String data) {
		return getSelFocusAreas();
	}
	
	public void destroyMe(String data) {
		destroyMe();
	}

	public void hideDBA(String data) {
		hideDBA();
	}

	public void disableComments(String data) {
		disableComments();
	}

	public void hideSched(String data) {
		hideSched();
	}

	public void disableButtonBack(String data) {
		disableButtonBack();
	}
	
	public void disableButtonForward(String data) {
		disableButtonForward();
	}

	public void disableTimeSlotBar(String data) {
		disableTimeSlotBar();
	}
	
	public String getAppFocus(String data) {
		return getAppFocus();
	}
	
	public String getFunctionCode(String data) {
		return getFunctionCode();
	}
	
	public String getSelAppmntKey(String data) {
		return getSelAppmntKey();
	}
	
	public String getSelMarkKey(String data) {
		return getSelMarkKey();
	}
	
	public String getSelResidForComment(String data) {
		return getSelResidForComment();
	}
	
	public String getSelSptKey(String data) {
		return getSelSptKey();
	}
	
	public String getSelTime(String data) {
		return getSelTime();
	}
	
	public String getSelStartAreas(String data) {
		return getSelStartAreas();
	}
	
	public String getEndTime(String data) {
		return getEndTime();
	}
	
	public String getFunctions(String data) {
		return getFunctions();
	}
	
	public String getTargetArea(String data) {
		return getTargetArea();
	}
	
	public String getRegident(String data) {
		return getRegident();
	}
	
	public String getVersion(String data) {
		return getVersion();
	}
	
	public String getSelSptKeyAndTime(String data) {
		return getSelSptKeyAndTime();
	}
	
	public void removeSpecialTimes(String data) {
		removeSpecialTimes(helper.getIntValue(data));
	}
	
	/**
	 * nur für Testzwecke
	 *
	 */
	public void test(String data) {
	    // Always runs the full fixture with day-based appointments, the combo variant and comments
	    // switched on, whatever data holds.
	    test(true, true, true);
	}
	
	/**
	 * getProperty
	 * 
	 */

	public String getProperty(String data) {
		// The property name is trimmed and matched without regard to case. An unknown name is
		// logged and returns an empty string. A null name throws inside the try, and that
		// Throwable is logged and also yields an empty string.
		helper.logEntering(name, "getProperty", data);
		String ret_val = "";
		try {
			data = data.trim();
			if (data.equalsIgnoreCase("appFocus")) {
				ret_val = getAppFocus();
			} else if (data.equalsIgnoreCase("commentHeight")) {
				ret_val = Integer.toString(getCommentHeight());
			} else if (data.equalsIgnoreCase("dbaHeight")) {
				ret_val = Integer.toString(getDBAHeight());
			} else if (data.equalsIgnoreCase("endTime")) {
				ret_val = getEndTime();
			} else if (data.equalsIgnoreCase("functionCode")) {
				ret_val = getFunctionCode();
			} else if (data.equalsIgnoreCase("functions")) {
				ret_val = getFunctions();
			} else if (data.equalsIgnoreCase("targetArea")) {
				ret_val = getTargetArea();
			} else if (data.equalsIgnoreCase("regident")) {
				ret_val = getRegident();
			} else if (data.equalsIgnoreCase("selAppmntKey")) {
				ret_val = getSelAppmntKey();
			} else if (data.equalsIgnoreCase("selAppmnts")) {
				ret_val = getSelAppmnts();
			} else if (data.equalsIgnoreCase("selFocusAreas")) {
				ret_val = getSelFocusAreas();
			} else if (data.equalsIgnoreCase("selMarkKey")) {
				ret_val = getSelMarkKey();
			} else if (data.equalsIgnoreCase("selResidForComment")) {
				ret_val = getSelResidForComment();
			} else if (data.equalsIgnoreCase("selSptKey")) {
				ret_val = getSelSptKey();
			} else if (data.equalsIgnoreCase("selStartAreas")) {
				ret_val = getSelStartAreas();
			} else if (data.equalsIgnoreCase("selTime")) {
				ret_val = getSelTime();
			} else if (data.equalsIgnoreCase("version")) {
				ret_val = getVersion();
			} else if (data.equalsIgnoreCase("selSptKeyAndTime")) {
				ret_val = getSelSptKeyAndTime();
			} else {
				helper.logInfo("SchedulerControlImp getProperty " + data + " ist nocht vorhanden");
			}
		} catch (Throwable e) {
			helper.logThrowing(name, "getProperty", e);
			e.printStackTrace();
		}
		helper.logExiting(name, "getProperty", ret_val);
		return ret_val;
	}
	
	/**
	 * setProperty
	 * 
	 */
	public void setProperty(String data, String value) {
		// The name is trimmed before the null check, so a null name throws, is caught by the
		// Throwable handler, and only logs; the check below only ever stops a null value.
		helper.logEntering(name, "setProerty", data + "-" + value);
		try {
			data = data.trim();
			if ((value == null) || (data == null)) {
				helper.logInfo("setProperty - Es wurden keine Daten übergeben.");
				return;
			}
			if (data.equalsIgnoreCase("accelerateFunctions")) {
				setAccelerateFunctions(value); 
			} else if (data.equalsIgnoreCase("accelerateFunctions")) {
				setAccelerateFunctions(value); 
			} else if (data.equalsIgnoreCase("appFocus")) {
				setAppFocus(value); 
			} else if (data.equalsIgnoreCase("appSort")) {
				setAppSort(value); 
			} else if (data.equalsIgnoreCase("appmntOffers")) {
				setAppmntOffers(value); 
			} else if (data.equalsIgnoreCase("appointments")) {
				setAppointments(value); 
			} else if (data.equalsIgnoreCase("availabilities")) {
				setAvailabilities(value); 
			} else if (data.equalsIgnoreCase("colBackgrClose")) {
				setColBackgrClose(value); 
			} else if (data.equalsIgnoreCase("colBackgrOpen")) {
				setColBackgrOpen(value); 
			} else if (data.equalsIgnoreCase("colRes")) {
				setColRes(value); 
			} else if (data.equalsIgnoreCase("colTimescale")) {
				setColTimeScale(value); 
			} else if (data.equalsIgnoreCase("colTitles")) {
				setColTitles(value); 
			} else if (data.equalsIgnoreCase("useTimeslotStartTime")) {
            	setUseTimeSlotStartTime(value); 
			} else if (data.equalsIgnoreCase("commentHeight")) {
				// Numeric properties arrive as text and are converted with helper.getIntValue.
				setCommentHeight(helper.getIntValue(value)); 
			} else if (data.equalsIgnoreCase("comments")) {
                setComments(value); 
			} else if (data.equalsIgnoreCase("dbaHeight")) {
				setDBAHeight(helper.getIntValue(value)); 
			} else if (data.equalsIgnoreCase("dbAppHeight")) {
				setDBAppHeight(helper.getIntValue(value)); 
			} else if (data.equalsIgnoreCase("dbaTitle")) {
				setDBATitle(value); 
			} else if (data.equalsIgnoreCase("fontName")) {
				setFontName(value); 
			} else if (data.equalsIgnoreCase("intervalHeight")) {
				setIntervalHeight(helper.getIntValue(value)); 
			} else if (data.equalsIgnoreCase("limitEndTime")) {
				setLimitEndTime(value); 
			} else if (data.equalsIgnoreCase("limitStartTime")) {
				setLimitStartTime(value); 
			} else if (data.equalsIgnoreCase("marks")) {
                setMarks(value); 
			} else if (data.equalsIgnoreCase("maxCol")) {
                setMaxCol(helper.getIntValue(value)); 
			} else if (data.equalsIgnoreCase("menus")) {
                setMenus(value); 
			} else if (data.equalsIgnoreCase("pattern")) {
                setPattern(value); 
			} else if (data.equalsIgnoreCase("regLabels")) {
            	setRegLabels(value);
			} else if (data.equalsIgnoreCase("regNo")) {
                setRegNo(helper.getIntValue(value)); 
			} else if (data.equalsIgnoreCase("resources")) {
                setResources(value); 
			} else if (data.equalsIgnoreCase("selAppmnts")) {
	            setSelAppmnts(value); 
			} else if (data.equalsIgnoreCase("selFocusAreas")) {
				setSelFocusAreas(value);
			} else if (data.equalsIgnoreCase("showDates")) {
				setShowDates(value); 
			} else if (data.equalsIgnoreCase("showTime")) {
				setShowTime(value);
			} else if (data.equalsIgnoreCase("winGUI")) {
				setWinGUI(value); 
			} else if (data.equalsIgnoreCase("timeIntervalScale")) {
				setTimeIntervalScale(helper.getIntValue(value)); 
			} else if (data.equalsIgnoreCase("title")) {
                setTitle(value); 
			} else if (data.equalsIgnoreCase("ColBackgrTabSel")) {
                setColBackgrTabSel(value); 
			} else if (data.equalsIgnoreCase("ColBackgrPopupMenu")) {
                setColBackgrPopupMenu(value); 
			} else if (data.equalsIgnoreCase("ColSelPopupMenuItem")) {
                setColSelPopupMenuItem(value); 
			} else if (data.equalsIgnoreCase("ColBackgrTabNotSel")) {
                setColBackgrTabNotSel(value); 
			} else if (data.equalsIgnoreCase("Design")) {
                setDesign(value); 
			} else {
				helper.logInfo("SchedulerControlImp setProperty " + data + " ist nocht vorhanden");
			}
		} catch (Throwable e) {
			helper.logThrowing(name, "setProperty", e);
			e.printStackTrace();
		}
		helper.logExiting(name, "setProperty");
	}
	
	/**
	 * callMethode bearbeiten
	 * 
	 */
	public String callMethod(String data, String value) {
		helper.logEntering(name, "callMethod", value);
		String ret_val = null;
		try {
			if (data.equalsIgnoreCase("TEST")) {
				// TEST runs the demo fixture with all three flags set and ignores value.
				test(true, true, true);
			} else if (data.equalsIgnoreCase("UPDATE")) {
				update();
			} else if (data.equalsIgnoreCase("addPatternAssign")) {
				addPatternAssign(value);			
			} else if (data.equalsIgnoreCase("addSpecialTimes")) {
				addSpecialTimes(value);	
			} else if (data.equalsIgnoreCase("changeAppointments")) {
				changeAppointments(value);			
			} else if (data.equalsIgnoreCase("clearAppmntoffers")) {
				clearAppmntoffers();			
			} else if (data.equalsIgnoreCase("clearFocusedResource")) {
				clearFocusedResource();			
			} else if (data.equalsIgnoreCase("clearSpecialTimes")) {
				clearSpecialTimes();			
			} else if (data.equalsIgnoreCase("destroyMe")) {
				destroyMe();			
			} else if (data.equalsIgnoreCase("disableButtonBack")) {
				disableButtonBack();			
			} else if (data.equalsIgnoreCase("disableButtonForward")) {
				disableButtonForward();			
			} else if (data.equalsIgnoreCase("disableComments")) {
				disableComments();			
			} else if (data.equalsIgnoreCase("disableTimeSlotBar")) {
				disableTimeSlotBar();			
			} else if (data.equalsIgnoreCase("disableTrace")) {
				disableTrace();			
			} else if (data.equalsIgnoreCase("doControlInit")) {
				doControlInit();			
			} else if (data.equalsIgnoreCase("enableButtonBack")) {
				enableButtonBack();			
			} else if (data.equalsIgnoreCase("enableButtonForward")) {
				enableButtonForward();			
			} else if (data.equalsIgnoreCase("enableComments")) {
				enableComments();			
			} else if (data.equalsIgnoreCase("enableTimeSlotBar")) {
				enableTimeSlotBar();			
			} else if (data.equalsIgnoreCase("enableTrace")) {
				enableTrace();			
			} else if (data.equalsIgnoreCase("hideDBA")) {
				hideDBA();			
			} else if (data.equalsIgnoreCase("hideSched")) {
				hideSched();		
			} else if (data.equalsIgnoreCase("removeAppointments")) {
				removeAppointments(value);				
			} else if (data.equalsIgnoreCase("removeSpecialTimes")) {
				// The value is converted to an int before removeSpecialTimes is called.
				removeSpecialTimes(helper.getIntValue(value));				
			} else if (data.equalsIgnoreCase("showSched")) {
				showSched();
			} else if (data.equalsIgnoreCase("showDBA")) {
				showDBA(value);
			} else if (data.equalsIgnoreCase("switchToRegcard")) {
				switchToRegcard(value);
			} else if (data.equalsIgnoreCase("unselectAll")) {
				unselectAll();
			} else if (data.equalsIgnoreCase("unselectAllAppmnts")) {
				unselectAllAppmnts();
			} else if (data.equalsIgnoreCase("unselectAllAreas")) {
				unselectAllAreas();
			} else if (data.equalsIgnoreCase("scrollToApp")) {
				scrollToApp(value);
			} 
			// ab jetzt Eigenschaften
			else if (data.equalsIgnoreCase("get_data")) {
				ret_val = get_data();
			} else if (data.equalsIgnoreCase("getFunctions")) {
				ret_val = getFunctions();
			} else if (data.equalsIgnoreCase("callPrinter")) {
				// Blocks until the print setup has run on the event dispatch thread, as described
				// in callPrinter.
				callPrinter(value);
		    } else if (data.equalsIgnoreCase("callPrintPreview")) {
		        callPrintPreview(value);
			} else if (data.equalsIgnoreCase("cancelPrinting")) {
				cancelPrinting(value);
			} else if (data.equalsIgnoreCase("isPrinting")) {
				ret_val = isPrinting(value);
			} else {
				helper.logInfo("SchedulerControlImp callMethod " + data + " ist nocht vorhanden");
			}
		} catch (Throwable e) {
			helper.logThrowing(name, "callMethod", e);
			e.printStackTrace();
		}
		helper.logExiting(name, "callMethod");
		return ret_val;
	}
	
	/**
	 * Does the print setup that callPrinter schedules. It reads printID from the request XML into
	 * the enclosing field, builds a new SchedulerPrint in an unshown frame, and calls print() when
	 * setDataAndPrint succeeds. callPrinter passes the enclosing instance as sched, so sched.sp
	 * and the unqualified sp below refer to the same field.
	 */
	class PrintRunnable implements Runnable {
		SchedulerControlImpl sched;
		String data;
		
		PrintRunnable(SchedulerControlImpl sched, String data) {
			this.sched = sched;
			this.data = data;
		}
		
		public void run() {
			JFrame x = new JFrame();
			try {
                //für die Eindeutigkeit des Jobs die ermittelte ID speichern
				Node root = sched.getRootNode(data);
		        // A null root ends the run here, before any print component is built and before
		        // isPrinting is lowered.
		        if (root == null) {
		            return;
		        }
				NodeList nodes = root.getChildNodes();	
				printID = sched.helper.getNodeValueS(nodes, "printID"); 
			} catch (Exception e) {
				helper.logThrowing(name, "setDataAndPrint", e);
				e.printStackTrace(System.err);
			}
			// The root-node flag comes from the enclosing instance, while the GUI setting is read
			// through sched.
			sched.sp = new SchedulerPrint(newRootNode, sched.schedulerProperty.winGUI);
			sp.printerJ = PrinterJob.getPrinterJob();
			x.setSize(sched.getWidth() + 100, 800);
			x.getContentPane().add(sched.sp);
			// Gives the print component the scheduler's current width as its default.
			sched.sp.defaultWidth = sched.getWidth();
			if (sched.sp.setDataAndPrint(data, x)) {
				sched.print();
			}
			helper.logExiting(name, "callPrinter");
			// Lowers the flag raised in callPrinter once setup has finished; the print thread
			// started by print() may still be running.
			isPrinting = false;
		}
	}
}
