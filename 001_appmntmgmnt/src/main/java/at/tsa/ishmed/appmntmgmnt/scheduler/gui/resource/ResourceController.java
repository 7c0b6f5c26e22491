package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * controller for the res-model
 * using a two-level-model of a TreeMap with ArrayList and Resource to maintain he correct data
 */
public abstract class ResourceController
{
    /**
     * Keyed by colID. Each value holds the Resources of that column in insertion order, and
     * TreeMap iteration follows colID order.
     */
    protected TreeMap<String, ArrayList<Resource>> tm = null;
    /**
     * dublicate model for zomming facilities
     */
    protected TreeMap<String, ArrayList<Resource>> saveTm = null;
    protected SchedulerProperty schedulerProperty;
    protected Helper helper;
    protected Scheduler scheduler;
    protected String className;

    /**
     * builds the resources from the child nodes of the given node
     */
    public ResourceController(Node timeColumnController, Scheduler scheduler)
    {
        this.scheduler = scheduler;
        this.schedulerProperty = scheduler.getSchedulerProperty();
        this.helper = scheduler.getHelper();
        tm = new TreeMap<String, ArrayList<Resource>>();//result is in the format (kalKey, (col1, ..., coln)) and (kalKey2, (col1, ..., coln))

        className = "ResourceController";

        try
        {
            // Each child node is one resource. The child tags are read positionally into the
            // arguments of addResource.
            NodeList rows = timeColumnController.getChildNodes();

            for (int i = 0; i < rows.getLength(); i++)
            {
                Node entry = rows.item(i);

                NodeList entries = entry.getChildNodes();
                addResource(
                        helper.getNodeValueS(entries, "ci"),//col
                        helper.getNodeValueS(entries, "ri"),//res
                        helper.getNodeValueS(entries, "oi"),//org
                        helper.getNodeValueS(entries, "dc"),//des
                        helper.getNodeValueI(entries, "ts"),//tiS
                        helper.getNodeValueS(entries, "bg"),//bgc
                        helper.getNodeValueS(entries, "fn"),//fn
                        helper.getNodeValueI(entries, "fs"),//fs
                        helper.getNodeValueS(entries, "fb"),//fb
                        helper.getNodeValueS(entries, "fi"),//fi
                        helper.getNodeValueS(entries, "fc"),//fc
                        helper.getNodeValueS(entries, "tp")//too
                        );
            }//for
        }//eo: try
        catch(Exception exception)
        {
            // Any exception ends parsing at that row. Rows added earlier stay, and the constructor
            // does not throw.
            helper.logThrowing("ResourceController", "Constructor", exception);
            exception.printStackTrace(System.err);
            System.err.println(exception);
        }//eo: catch
    }//eo: ResourceController(Node, Scheduler)

    /**
     * @param scheduler object to set for lationer usage and at each Appointment
     */
    public ResourceController(Scheduler scheduler)
    {
        this.scheduler = scheduler;
        this.schedulerProperty = scheduler.getSchedulerProperty();
        this.helper = scheduler.getHelper();
        tm = new TreeMap<String, ArrayList<Resource>>();
    }

    /**
     * building own entrys
     * use a manually build Resource
     * @param colID the colID
     * @param resource org instance with all informations
     */
    public void putResource(String colID, Resource resource)
    {
        StringBuffer key = new StringBuffer();
        key.append(colID);
        ArrayList<Resource> resList = tm.get(new String(key));
        if(resList == null)
        {
            resList = new ArrayList<Resource>();
            tm.put(colID, resList);
        }
        // No duplicate check is made. A repeated resID is kept, and lookups return the first one.
        resList.add(resource);
    }


    /**
     * get an entry by colID and resID
     * @param colID the one with the ArrayList
     * @param resID the one with the entries to look through
     * @return the Resource or null
     */
    public Resource getResource(String colID, String resID)
    {
        //get the colID - ArrayList
        ArrayList resList = (ArrayList)tm.get(colID);
        if(resList != null)
        {
                //iterate through all Resources to find the correct one
                Iterator iter = resList.iterator();
                Resource foundRes = null;
                boolean findElement = false;
                while(iter.hasNext() && findElement == false)
                {
                        Resource res = (Resource)iter.next();
                        // Matching is case-insensitive and null entries are skipped. A null resID
                        // matches nothing and gives null.
                        if(res != null && res.getResID().equalsIgnoreCase(resID))
                        {
                                foundRes = res;
                        	break;
                        }
                }//while
                return foundRes;
        }
        else
        {
        	// no Resources were added yet
        	return null;
        }
    }

    public TreeMap<String, ArrayList<Resource>> getAll()
    {
        return tm;
    }

    /**
     * iterate through the entries of the colID and remove the Resource with the resID
     * @param colID the colID 
     * @param resID the resource id to remove
     * @return true if removed, else false
     */
    public boolean removeResource(String colID, String resID)
    {
        ArrayList tcList = (ArrayList)tm.get(colID);
        if(tcList != null && !tcList.isEmpty())
        {
            // Scans from the end, so only the last matching resource is removed. The column key
            // stays even when its list becomes empty.
            for(int i = tcList.size() - 1; i >= 0; i--)
            {
                Resource res = (Resource)tcList.get(i);
                if(res.getResID().equalsIgnoreCase(resID))
                {
                        tcList.remove(res);
                        return true;
                }
            }//for ids
        }
        else
        {
            return false;
        }
        return false;
    }

    /**
     * to debug content
     * @return an String representation of the TreeMap
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(26);
        buffer.append("output for class:\t");
        buffer.append(getClass().getName());
        buffer.append(tm);
        buffer.append("TreeMap");
        return new String(buffer);
    }

    /**
     * delete all Entries
     */
    public void removeAll()
    {
        tm = null;
        // Only the live model is replaced; a saved zoom snapshot in saveTm stays as it is.
        tm = new TreeMap<String, ArrayList<Resource>>();
    }

    /**
     * get a list of all Resources for the given colID
     * @param colID the corresponding colID
     * @return all Resources for this colID
     */
    public ArrayList<Resource> getAllResource(String colID)
    {
        ArrayList resList = (ArrayList)tm.get(colID);//ArrayList
        // Returns the live list, or null for an unknown column.
        return resList;//may be null
    }

    public void addResources(String colID, String resID, String orgID, String des, int timeScale, String backGroundColor, String fn, int fs, String fb, String fi, String fc, String toolTip)
    {
        addResource(colID, resID, orgID, des, timeScale, backGroundColor, fn, fs, fb, fi, fc, toolTip);
    }//addResources(..)

    
    /**
     * called froma constructor to fill the resources
     * @param colID the colID
     * @param resID the resID use as hash key for this Resource
     * @param fc the fontColor
     * @param toolTip the toolTip
     */
    private void addResource(String colID, String resID, String orgID, String des, int timeScale, String backGroundColor, String fn, int fs, String fb, String fi, String fc, String toolTip)
    {
        ArrayList<Resource> resList = tm.get(colID);// may be null or not
        if(resList == null)
        {
            resList = new ArrayList<Resource>();
            tm.put(colID, resList);
        }
        add(resList, colID, resID, orgID, des, timeScale, backGroundColor, fn, fs, fb, fi, fc, toolTip);
    }//addResource(all details)

	/**
     * important fo a corect zomming and displaying of the OfferList
     * zom for one Resource
     */
	public void setResInZoomMode(String colID, String resID)
	{
		Resource res = null;
		if(colID != null && resID != null)
		{
			// The lookup must happen before saveColumnsSave, which empties tm.
			res = getResource(colID, resID);
		}

        if(res == null)return;

		// After this, tm holds only this one resource under colID.
		saveColumnsSave();
        if(saveTm == null)return;//don't go on!!

		putResource(colID, res);
	}//setResInZoomMode(String, String)


	/**
     * important fo a corect zomming and displaying of the OfferList
     * zom for one Column
     */
	public void setResInZoomMode(String colID)
	{
		if(tm != null)
		{
			boolean containsCol = tm.containsKey(colID);
			if(! containsCol)
			{
				return;
			}
		}//if NOT null

		//Now we have the col in tm
        saveColumnsSave();

        if(saveTm == null)return;//dont go on

		//we have now given the needed ArrayList and can ommit col
		ArrayList<Resource> c = saveTm.get(colID);
        int anz = c.size();
        Resource res = null;
        //copy the copy
        for(int i = 0; i < anz; i++)
        {
            res = c.get(i);
            putResource(colID, res);
        }//for
	}//setResInZoomMode(String)


	/**
	 * save the Columns that they can be restored
     * at the moment we do not need no more saves
	 */
	private void saveColumnsSave()
	{
        // only copy tm into saveTm if there is no saved copy yet
        if(saveTm == null && tm != null)saveTm = new TreeMap<String, ArrayList<Resource>>(tm);//copy constructor
        //decouple tm from saveTm
        //thats why we now new the tm
        tm.clear();//old stuff
        // saveTm is its own map sharing the same per-column lists, so clearing the old map leaves
        // the snapshot whole. putResource on the new map creates new lists, so changes while
        // zoomed don't touch the saved lists.
        tm = new TreeMap<String, ArrayList<Resource>>();

	}//saveColumnsSave()


	/**
     * important fo a corect zomming and displaying of the OfferList
	 * close ZOom Mode
	 */
	public void setColseZoomMode()
	{
		if(saveTm != null)
		{
			// Restores a copy of the snapshot. Resources added while zoomed are dropped, and
			// outside zoom mode tm stays unchanged.
			tm = new TreeMap<String, ArrayList<Resource>>(saveTm);
		}

		// Clearing the snapshot lets the next zoom take a fresh one.
		saveTm = null;
	}//setColseZoomMode()

    /**
     * create a new Resource and add it to the given list
     * @param al the Arraylist to add on
     * @param colID the colID
     * @param resID the resID use as hash key for this Resource
     * @param orgID the orgID 
     * @param des the des 
     * @param timeScale the timeScale 
     * @param backGroundColor the backgrcolor as String
     * @param fn the Name for font
     * @param fs the size for font
     * @param fb the show bold for font
     * @param fi the italic for font
     * @param fc the fontColor
     * @param toolTip the toolTip
     */
    protected void add(ArrayList<Resource> al, String colID, String resID, String orgID, String des, int timeScale, String backGroundColor, String fn, int fs, String fb, String fi, String fc, String toolTip)
    {
        // colID is stored as the Resource's column id.
        al.add(new Resource(colID, resID, orgID, des, timeScale, backGroundColor, fn, fs, fb, fi, fc, toolTip, scheduler));
    }//add(ArrayList, ...)


	public Resource getResource(String resID)
	{
		Iterator<ArrayList<Resource>> iter = tm.values().iterator();
		ArrayList<Resource> currList = null;
		Resource res = null;
		Resource foundRes = null;
		int anz = 0;
		int i = 0;
		boolean findElement = false;
		while(iter.hasNext() && findElement == false)
		{
			currList = iter.next();
			if(currList != null && !currList.isEmpty())
			{
				anz = currList.size();
				for(i = 0; i < anz; i++)
				{
					res = currList.get(i);
					// Unlike the two-argument lookup, this match is case-sensitive. It returns the
					// first hit in colID order.
					if(res.getResID().equals(resID))
					{
						foundRes = res;
						findElement = true;
						break;// for
					}//rescID
				}//1.for
			}//if not null
		}//while
		return foundRes;
	}//getResource(String)


	/**
	 * clean up all
	 */
	public void free()
	{
		// The lists are shared with the Resources' owners and are not cleared here. The controller
		// must not be used after free.
		if(tm != null)tm.clear();
        tm = null;
        if(saveTm != null)saveTm.clear();
        saveTm = null;
        schedulerProperty = null;
        helper = null;
        scheduler = null;
	}//free()


	/**
	 * empty?
	 * @return true if empty, else false
	 */
	public boolean isEmpty()
	{
		// This counts columns, not resources, so a column left with an empty list makes this
		// false.
		return tm.isEmpty();
	}//isEmpty()


    public Iterator<ArrayList<Resource>> getAsIterator()
    {
        // The values come in colID order and form a live view of tm.
        return tm.values().iterator();
    }//getAsIterator()
}//eo: ResourceController
