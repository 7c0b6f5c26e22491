/*
 * Scheduler control that accepts XML strings for time lines, appointments, progress entries and
 * selections. Each string is parsed to a DOM root node with getRootNode, and its children go to
 * ResAllController605 or to TimeLines. The controller and a Helper605 are created lazily by their
 * getters, so code that needs a controller goes through getResAllCon rather than the field. The
 * public entry points log entry, then catch and log exceptions, so bad input can leave earlier
 * items applied instead of failing the caller. Parsed time lines are kept in schedulerProperty and
 * attached to each resource in prepareResource.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler604.SchedulerControlImpl;
import at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeLine.TimeLines;
import at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeObject.specialTime.appointment.ResAllController605;
import at.tsa.ishmed.appmntmgmnt.scheduler605.system.Helper605;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Scheduler605 extends SchedulerControlImpl
{
	private static final long serialVersionUID = -7106624340119821582L;

	public Scheduler605()
	{
        // Stores the same version string that getVersion returns.
        schedulerProperty.schedVersion = "7.6.14";
		newRootNode = true;
	}
	
	/**
	 * Package-private constructor for test runs: the public constructor runs first, then the
	 * helper is switched to test mode.
	 */
	Scheduler605(boolean test)
	{
		this();
		helper.setTest(test);
		newRootNode = true;
	}
	
	public String getVersion()
	{
		String function = "getVersion";
		helper.logEntering(name, function);
		helper.logExiting(name, function, "7.6.14");
		return "7.6.14";
	}

	/**
	 * Logs entry and exit, and reports an empty function list.
	 */
	public String getFunctions()
	{
		String function = "getFunctions";
		helper.logEntering(name, function);
		helper.logExiting("Scheduler605", "getFuntions", "null");
		return "";
	}
	
    /**
     * Time lines can only be set through this class; nothing is read back.
     */
    public String getTimeLine()
    {
        return null;
    }
    
    public void setTimeLine(String xmlData)
    {
 		String function = "setTimeLine";
		helper.logEntering(name, function, xmlData);
        try
        {
        	// Cleared first, so empty or unparsable input leaves no time lines rather than the
        	// previous ones.
        	schedulerProperty.timeLines = null;
			Node node = getRootNode(xmlData);
			// A null root returns early, without the exit log.
			if (node == null)
				return;
			setTimeLines(node);
        }
        catch(Exception e)
        {
			helper.logThrowing("Scheduler605", "setTimeLine", e);
            e.printStackTrace(System.err);
            System.err.println(e);
        }
        helper.logExiting(name, "setRegLabels");
    }

    protected void setTimeLines(Node node)
    {
    	if (node == null)
    		return;
    	try
    	{
	    	NodeList childs = node.getChildNodes();
	    	// Builds the time lines from the child elements tm, th (read as an int), co and the
	    	// res list, and stores them where prepareResource reads them.
	    	schedulerProperty.timeLines = new TimeLines(helper.getNodeValueS(childs, "tm"),
	    			helper.getNodeValueI(childs, "th"), helper.getNodeValueS(childs, "co"), 
	    			helper.getNodeList(childs, "res"), helper);
    	}
		catch(Exception e)
		{
			helper.logThrowing("Scheduler605", "setRegLabel", e);
            e.printStackTrace(System.err);
		}
    }

    public void changeAppointments(String apps)
    {
		String function = "changeAppointments";
		helper.logEntering("Scheduler605", function, apps);
    	try
    	{
			Node node = getRootNode(apps);
			if (node == null)
				return;
			NodeList childs = node.getChildNodes();
			// Each child of the root is one appointment; its fields are found by tag name in its
			// own children and passed in order, with ttd converted through getBooleanValue. An
			// exception stops the loop, and appointments added earlier stay.
			for (int i=0; i<childs.getLength(); i++)
			{
				Node nd = childs.item(i);
				NodeList childs1 = nd.getChildNodes();
				
				setAppointments(helper.getNodeValueS(childs1, "ci"), 
						helper.getNodeValueS(childs1, "ri"),
						helper.getNodeValueS(childs1, "ti"),
						helper.getNodeValueS(childs1, "tk"),
						helper.getNodeValueS(childs1, "tf"),
						helper.getNodeValueI(childs1, "du"),
						helper.getNodeValueS(childs1, "mv"),
						helper.getNodeValueS(childs1, "dc"),
						helper.getNodeValueI(childs1, "pr"),
						helper.getNodeValueS(childs1, "bg"),
						helper.getNodeValueS(childs1, "fn"),
				     	helper.getNodeValueI(childs1, "fs"),
				    	helper.getNodeValueS(childs1, "fb"),
				    	helper.getNodeValueS(childs1, "fi"),
				    	helper.getNodeValueS(childs1, "fc"),
				    	helper.getNodeValueS(childs1, "tm"),
                        helper.getNodeValueArrayList(childs1, "asl"),
                        helper.getNodeValueS(childs1, "mi"),
                        helper.getNodeValueS(childs1, "tt"),
                        helper.getNodeAttributeS(childs1, "dc", "type"),
                        helper.getNodeAttributeS(childs1, "tt", "type"),
                        helper.getBooleanValue(helper.getNodeValueS(childs1, "ttd")));
			}
    	}
    	catch(Exception e)
    	{
			helper.logThrowing("Scheduler605", function, e);
            e.printStackTrace(System.err);
    	}
    	helper.logExiting("Scheduler605", "changeAppointments");
    }

    /**
     * Hands one appointment's fields to the controller; getResAllCon creates a ResAllController605
     * if needed, which the cast relies on.
     */
    protected void setAppointments(String cellID, String regId, String appmntID, String key, String timeFrom,
    			int duration, String movable, String description, int prio, String bg, String fn, int fs,
        		String fb, String fi, String fc, String dayBased, ArrayList<ResourceAllocationSortProperty> sortList,
                String menuID, String toolTip, String descType, String ttType, boolean ttd)
    {
        ((ResAllController605) getResAllCon()).addAppointment(cellID, regId, appmntID, key, timeFrom, duration,
                movable, description, prio, bg, fn, fs, fb, fi, fc, dayBased, sortList, menuID, toolTip,
                descType, ttType, ttd);
    }
    
    protected void setProgresss(String cellID, String regId, String id, String timeFrom, int duration, String description,
    		int prio, String bg, String fn, int fs, String fb, String fi, String fc, String menuID, String toolTip, 
    		String descType, String ttType, boolean ttd)
    {
        ((ResAllController605) getResAllCon()).addProgress(cellID, regId, id, timeFrom, duration, description, prio, bg,
                fn, fs, fb, fi, fc, menuID, toolTip, descType, ttType, ttd);
    }
    
    /**
     * Replaces all appointments with those in the node.
     */
    protected void setAppointments(Node nd)
    {
    	helper.logEntering("Scheduler605", "setAppointments", "protected");
    	try
    	{
    		// When no controller exists yet there is nothing to clear; getResAllCon on the next
    		// line then creates one.
    		if (resAllCon != null)
    			resAllCon.removeAllAppointments();
            ((ResAllController605) getResAllCon()).setAppointments(nd);
    	}
    	catch (Exception ex)
    	{
			helper.logThrowing("Scheduler605", "setAppointments Node", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);    		    		
    	}
    	helper.logExiting("Scheduler605", "setAppointmetns", "protected");
    }

   	/**
   	 * Parses the XML and replaces all progress entries with the ones it lists.
   	 */
   	public void setProgress(String progresss)
	{
		String function = "setAppointments";
		helper.logEntering("Scheduler605", function, progresss);
    	try
    	{
			Node nd = getRootNode(progresss);
			if (nd == null)
				return;

			setProgresss(nd);
    	}
    	catch (Exception ex)
    	{
			helper.logThrowing("Scheduler605", "setProgress String", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);    		    		
    	}
		helper.logExiting("Scheduler605", function);
	}

    protected void setProgresss(Node nd)
    {
		String function = "setProgresss protected";
    	helper.logEntering("Scheduler605", function);
    	try
    	{
    		// Progress entries are removed before the new set is loaded, so the node replaces them
    		// rather than adding to them.
    		if (resAllCon != null)
    			resAllCon.removeAllProgresss();

            ((ResAllController605) getResAllCon()).setProgresss(nd);
    	}
    	catch (Exception ex)
    	{
			helper.logThrowing("Scheduler605", "setProgress Node", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);    		    		
    	}
		helper.logExiting("Scheduler605", function);
	}

	public String getSelProgresses(String param)
	{
		String function = "getSelProgresses";
		helper.logEntering("Scheduler605", function,param);
		try 
		{
			// Builds an empty DOM document, lets the helper add the selected progress entries, and
			// serialises it; on failure the method returns an empty string.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			helper.appendSelProgressesElement(doc);
			return helper.createStringFromDoc(doc);
		} 
		catch (Exception ex) 
		{
			helper.logThrowing("Scheduler605", "setProgresss", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
		}
		helper.logExiting("Scheduler605",function);
		return "";
	}

	public void removeProgresss(String progresses)
	{
		String function = "removeProgresess";
		helper.logEntering("Scheduler605", function, progresses);
		try
		{
            Node nd = getRootNode(progresses);
			if (nd == null)
				return;

            NodeList children = nd.getChildNodes();
			NodeList childs;
			// For each child of the root, the value helper.getNodeValue reads at position 0 of its
			// children is used as the key to remove.
			for (int i=0; i<children.getLength(); i++)
			{
				Node nd1 = children.item(i);
				childs = nd1.getChildNodes();
                removeResourceAllocation(helper.getNodeValue(childs, 0));
			}
		}
		catch (Exception ex)
		{
			helper.logThrowing("Scheduler605", "removeProgresss", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);    		    		
		}
		helper.logExiting("Scheduler605", function);
	}

    public void setSelResourceAllocation(String resAllocationKeys)
    {
        String function = "setSelResourceAllocation";
        helper.logEntering("Scheduler605", function, resAllocationKeys);
        // Clears all current selections before the new set is applied; this runs outside the try.
        unselectAllResourceAllocation(null);

        try
        {
        	int count =0;

        	if (resAllBorderCon != null)
        		resAllBorderCon.removeAll();
        	// The focus fields are cleared and then filled from their getters, so the loop below
        	// adds to whatever those getters return.
        	foResAllKCon = null;
        	foResAllKCon = getFoResAllKCon();
        	foResAllCon = null;
        	foResAllCon = getFoResAllCon();

        	Node node = getRootNode(resAllocationKeys);
        	if (node== null)
        		return;
            NodeList childs1 = node.getChildNodes();
            String pgId = "";
            // count includes entries whose key matches no allocation.
            for (int i=0; i< childs1.getLength(); i++)
            {
            	NodeList childs2 = childs1.item(i).getChildNodes();
            	pgId = helper.getNodeValueS(childs2, "tk");
            	count++;

            	// Looks up the tk key; unknown keys are skipped. Appointments and progress entries
            	// go to different selection helpers.
            	ResourceAllocation prgoress = resAllCon.getResourceAllocation(pgId);
            	if (prgoress != null)
            	{
            		foResAllCon.addfocusedResAll(prgoress);
            		if (prgoress instanceof Appointment)
            			setSelAppmntsInt(pgId);
            		else if (prgoress instanceof Progress)
            			setSelPrgogressInt(pgId);
            	}
            }
            // Example: two keys switch on multi-selection mode and shift, while a single key
            // leaves both as they were.
            if (count > 1)
            {
            	schedulerProperty.inMulitResAllMode = true;
            	setShiftPressed(true);
            }
        }
        catch(Exception ex)
        {
        	helper.logThrowing("Scheduler605", function, ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
        helper.logExiting("Scheduler605", function);
    }

    protected void setSelPrgogressInt(String progressKey)
    {
        String function = "setSelPrgogressInt";
        helper.logEntering("Scheduler605", function, "protected"+progressKey);
        // The key is trimmed before it is stored among the focused progress IDs.
        progressKey = progressKey.trim();
        foResAllKCon.addfocusedProgID(progressKey);
        helper.logExiting("Scheduler605", function + " protected");
    }

    public ResourceAllocationController getResAllCon()
	{
		// Creates the 605 controller on first use, so later casts to ResAllController605 hold.
		if (resAllCon == null)
			resAllCon = new ResAllController605(schedulerProperty, helper, this);
		return resAllCon;
	}
	
	public Helper getHelper()
	{
		// Creates a Helper605 on first use.
		if (helper == null)
			helper = new Helper605(getSchedulerProperty(), this);
		return helper;
	}
	
	/**
	 * Test setup: sets a default font from inline XML, runs the base setup, then loads sample
	 * progress and time line data from this package's Main.
	 */
	protected void test(boolean jfr, boolean test, boolean oFrame)
	{
        setDefaultFont("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><font><fn>SansSerif</fn><fs>11</fs><fb></fb><fi></fi><fc></fc><uni><fn>Arial Black</fn><fs>11</fs><fb></fb><fi></fi><fc></fc></uni></font>");
        super.test(jfr, test, oFrame);	
		Main main = (Main)getMain();
		setProgress(main.getProgressData(false));
		setTimeLine(main.getTimeLindeData(false));
	}

    protected void prepareResource(TimeResource resource, int selected)
    {
        // After the base preparation, attaches the shared time lines, which stay null if
        // setTimeLine found no root node or failed to parse.
        super.prepareResource(resource, selected);
        resource.setTimeLines(schedulerProperty.timeLines);
    }

    /**
     * Returns a new Main on every call.
     */
    protected at.tsa.ishmed.appmntmgmnt.scheduler604.Main getMain()
	{
		return new Main();
	}

    public void unselectAllResourceAllocation(String menuEvent)
    {
        helper.logEntering("Scheduler605", "unselectAllResourceAllocation");
            unselectAllAppmntsprotected(true);
        helper.logExiting("Scheduler605", "unselectAllResourceAllocation");
    }
}
