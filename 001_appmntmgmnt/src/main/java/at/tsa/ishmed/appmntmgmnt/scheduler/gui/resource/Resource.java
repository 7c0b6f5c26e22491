package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJComponent;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;

/**
 * gui representation for the Resource
 * <br>
 *
 * Resource, a base class with all common stuff
 * for maintaining the resource and its data
 */
public class Resource extends BaseJComponent
{
    /**
     * Each pane is added with one of the Integer layer values below as its constraint in
     * initComponents. The constants ordered by value are not in declaration order:
     * APPOINTMENTOFFER_LAYER (50) falls between MARKS_LAYER (40) and SCALETIME_LAYER (60).
     */
    private static final long serialVersionUID = -8817259199349318738L;
    /** ID for resource */
    protected String resID;
    /** ID for organization */
    protected String orgID;
    /** the time scale of this resource */
    protected int timeScale;
    /** holds the backGroundColor as String */
    protected String backGroundColorString;
    /** holds the real Color */
    protected Color backGroundColor;
    /**
     * holds the original background color
     * this one will be used to rebuild
     * the original color after selection
     * of a column
     */
    protected Color originalBackColor;
    /** Liste of known ResourceAllocation */
    protected ArrayList<ResourceAllocation> resAlls;//only to put it on the Surface
    /**
     * Liste of known all ResourceAllocatoin
     * incl. all corrspondig data (all level)
     */
    protected ArrayList<ResourceAllocation> allResAlls = new ArrayList<ResourceAllocation>();//all and all levels
    /** SchedulerProperty */
    protected SchedulerProperty schedulerProperty;
    /** belongs to this Scheduler */
    protected Scheduler scheduler;
    /**
     * store for toolTipFont
     */
    protected String toolTipFontName = null;
//Panels=================
    protected DefaultPanel resAllPane;//one Resource one ResourcePane onyl for the ResourceAllocation
    protected DefaultPanel selectPane;//one Resource select
//Layers=================
    /** Used for positioning the Components */
    protected static final int AVALIBILITY = 1;
    /** Used for positioning the Components */
    protected static final int SPEZIALTIME = 2;
    /** Used for positioning the Components */
    protected static final int APPOINTMENTOFFER = 3;
    /** Used for positioning the Components */
    protected static final int RESOURCEALLOCATION = 4;
    /** Used for positioning the Components */
    protected static final int MARKS = 5;
    /** Used for positioning the Components */
    protected static final int LINES = 6;
    /** Used for positioning the Components */
    public static final int TIMEMARK = 7;
    /** Used for positioning the Components */
    public static final int TIMELINE = 8;
    /** Used for positioning the Components */
    protected static final int APPOINTMENT = 9;
    /** Used for positioning the Components */
    protected static final int PROGRESS = 10;
    /** Used for positioning the Components */
    protected static final Integer GROUND_LAYER = new Integer(10);
    /**
     * The selection pane (80) is added above the allocation pane (70).
     */
    protected static final Integer AVALIBILITY_LAYER = new Integer(20);
    protected static final Integer SPEZIALTIME_LAYER = new Integer(30);
    protected static final Integer MARKS_LAYER = new Integer(40);
    protected static final Integer SCALETIME_LAYER = new Integer(60);
    protected static final Integer APPOINTMENTOFFER_LAYER = new Integer(50);
    protected static final Integer RESOURCEALLOCATION_LAYER = new Integer(70);
    protected static final Integer SELECTPANE_LAYER = new Integer(80);
    protected static final Integer LINEPANE_LAYER = new Integer(90);
    protected static final Integer TIMELINEPANE_LAYER = new Integer(91);
    protected static final Integer SING_LAYER = new Integer(100);
    
    public Resource(String colID, String resID, String orgID, String description, int timeScale, String backGroundColorString, String fontName, int fontSize, String fontBold, String fontItalic, String fontColor, String toolTip, Scheduler scheduler)
    {
        // The scheduler must be non-null, because its helper is needed before any field is set.
        super(colID, description, fontName, fontSize, fontBold, fontItalic, fontColor, scheduler.getHelper());
        // This must come before setBackGroundColor and initComponents. Both read
        // schedulerProperty, and a null color falls back to colorBackgrClose.
        schedulerProperty = scheduler.getSchedulerProperty();
        this.resID = resID;
        this.orgID = orgID;
        this.timeScale = timeScale;
        this.backGroundColorString = backGroundColorString;
        setBackGroundColor(getHelper().getColor(backGroundColorString));
        // The original color is taken after the null fallback, so deselection returns to the color
        // actually shown.
        setOriginalBackColor(backGroundColor);
        this.scheduler = scheduler;

        // This creates resAllPane and selectPane. Both setBounds overrides dereference them, so
        // they must exist before any resize.
        initComponents();
        setBackground(backGroundColor);
        setToolTipText(toolTip);
        
        //set double Buffering
        setDoubleBuffered(true);

        className = "Resource";
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		
		//-------------
		if(getDescription() != null && !getDescription().equalsIgnoreCase(""))
		{
            // The font is replaced only when the description is non-empty; otherwise the font from
            // the super constructor stays.
            setFont(helper.getFontForString(getFont(), getDescription()));
        }
        
        //-------------
        if(toolTip != null && !toolTip.equalsIgnoreCase(""))
		{
        	// toolTipFontName stays null when the tooltip is null or empty.
        	Font toolTipFont = helper.getFontForString(getFont(), toolTip);
            if(toolTipFont != null)
            {
                toolTipFontName = toolTipFont.getName();
            }
            else //do not change fonts but use defaults
            {
                // If no font is found for the tooltip text, the configured default font name is
                // used instead.
                toolTipFontName = schedulerProperty.fontDefault;
            }
        }
    }//Resource(...)

    public String toString()
    {
        return "\nResource:" + super.toString()
                + "\nresID: " + resID
                + "\norgID: " + orgID
                + "\ntimeScale: " + timeScale
                + "\nbackGroundColor: " + backGroundColorString
                + getBounds();
    }

    public void setWidth(int w)
    {
        helper.logEntering(className, "setWidth");
        // This goes through the four-int setBounds override, so both inner panes get the new width
        // too.
        setBounds(getX(), getY(), w, getHeight());
        helper.logExiting(className, "setWidth");
    }




	/**
	 * ResourceAllocation, Liste of ResourceAllocation Objects
	 * each in combination with the correspondingObjects and the
	 * XReference geted from the NeedSet.
	 */
	public void addResourceAllocation(ResourceAllocation resAll)
	{
        helper.logEntering(className, "addResourceAllocation");

		// The list is created lazily; it stays null until the first add or an explicit set.
		if (resAlls == null)
		{
			resAlls = new ArrayList<ResourceAllocation>();
		}

		// This only records the allocation. It is not put on the surface, and no duplicate check
		// is made.
		resAlls.add(resAll);

        helper.logExiting(className, "addResourceAllocation");
	}//addResourceAllocation(ResourceAllocation)

	/**
	 * remove on ResourceAlloction from the ArrayList
	 * searches the given key and if found removes the ResourceAllocation object
	 * @param key what to remove
	 * @return true if removed, else false
	 */
	public boolean removeResourceAllocation(String key)
	{
        helper.logEntering(className, "removeResourceAllocation", key);

		boolean removed = false;
		// Returns false for both a null list and an empty list.
		if (resAlls == null || resAlls.isEmpty())
		{
			helper.logInfo("Resource: end removeResourceAllocation(key), appointments is null or empty");
			return removed;
		}
		else
		{
			int anz = resAlls.size();
			ResourceAllocation resAll = null;
			for (int i = 0; i < anz; i++)
			{
				resAll = resAlls.get(i);
				// Keys are matched case-insensitively, and only the first match is removed. Every
				// entry must have a non-null key.
				if (resAll.getKey().equalsIgnoreCase(key))
				{
                    // The method returns right after removing, so shrinking the list inside the
                    // indexed loop never skips or overruns an element.
                    resAlls.remove(resAll);//ArrayList
                    resAllPane.remove(resAll);//pane

					helper.logInfo("Resource: end removeResourceAllocation(key), leaving loop");
					//found and remove so we leave the loop here
					return true;
				}
			}//for
            helper.logExiting(className, "removeResourceAllocation", "no ResourceAllocation removed");
            return false;
		}//else
	}//removeResourceAllocation(String)

	/**
	 * remove on ResourceAlloction from the ArrayList
	 * searches the given object and if found removes it
	 * @param apmnt what to remove
	 */
	public void removeResourceAllocation(ResourceAllocation apmnt)
	{
        helper.logEntering(className, "removeResourceAllocation", "by object");

		// Matching uses equals, so an equal but distinct allocation also counts as found.
		if (resAlls == null || resAlls.isEmpty())
		{
			helper.logInfo("Resource: end removeResourceAllocation(ResourceAllocation), ResourceAllocation is null or empty");
		}
		else
		{
			int anz = resAlls.size();
			ResourceAllocation apm = null;
			for (int i = 0; i < anz; i++)
			{
				apm = resAlls.get(i);
				if (apm.equals(apmnt))
				{
                    resAlls.remove(apmnt);//list
                    resAllPane.remove(apmnt);//pane

                    helper.logInfo("Resource: end removeResourceAllocation(Appointment), leaving loop");
					//found and remove so we leave here
					return;
				}
			}
            helper.logExiting(className, "removeResourceAllocation", "no ResourceAllocation removed");
        }//else
	}//removeResourceAllocation(ResourceAllocation)

	/**
	 * remove all ResourceAllocations
	 */
	public void removeResourceAllocations()
	{
        helper.logEntering(className, "removeResourceAllocations");

		if (resAlls == null || resAlls.isEmpty())
		{
            if(resAllPane != null)
            {
                resAllPane.removeAll();
            }
            helper.logExiting(className, "removeResourceAllocations", "ArrayList RessourceAllocation is null or empty");
        }
		else
		{
			// The list keeps its entries. They are only detached and reset, so
			// setResourceAllocations can place them again.
			int anz = resAlls.size();
			for (int i = 0; i < anz; i++)//ArrayList
			{
				ResourceAllocation all = resAlls.get(i);
				remove(all);
				// Zero bounds, the cleared added flag and invisibility make the next placement
				// start from scratch.
				all.setBounds(0,0,0,0);
				all.setReallyOrVirtualAdded(false);
				all.setVisible(false);
			}
			// Without a resAllPane, only Appointment and Progress children are removed from this
			// component; other children stay.
			if(resAllPane != null)
			{
				resAllPane.removeAll();
			}
			else
			{
				// getComponents returns an array copy, so removing children inside this loop is
				// safe.
				Component[] components = getComponents();
                int anzC = components.length;
                for(int i = 0; i < anzC; i++)
                {
                    if (components[i] instanceof Appointment || components[i] instanceof Progress)
                    {
                        remove(components[i]);//pane
                    }
                }//for
			}//if-else

	        helper.logExiting(className, "removeResourceAllocations");
    	}//if-else
	}//removeResourceAllocations()


	/**
	 * remove all ResourceAllocations and place
	 * them again on the Resource
	 */
	public void setResourceAllocations()
    {
        helper.logEntering(className, "setResourceAllocations");

		// Clearing first keeps anything from being placed twice. The base setObjects below does
		// nothing, so placement happens only in an override.
		removeResourceAllocations();
		setObjects(resAlls, RESOURCEALLOCATION);

        helper.logExiting(className, "setResourceAllocations");
	}//setResourceAllocations()


	/**
	 * helper for setResouceAllocations
	 * use the given Arraylist to place the elements
	 * on the grafical Surface
	 * @param toSet ArrayList for working on
	 * @param target ResourceAllocation, SpezialTime, or Availability
	 */
	protected void setObjects(ArrayList toSet, int target)
	{
	}



	/**
	 * place the given ResourceAllocation by its Availability
	 * @param ava ResourceAllocation
	 */
	protected void setObjectAvailability(ResourceAllocation ava)
	{
	}



	/**
	 * THIS METHOD IS ONLY FOR ResourceAllocation
	 * get the hirachical structure of the CorrespondingElements
	 * helper for conencting
	 * @param resAlls ArrayList with Appointments
	 */
	protected void getAllCorrespondingArrayLists(ArrayList<ResourceAllocation> resAlls)
	{
		// This appends to allResAlls without clearing it, so repeated calls keep earlier entries.
		// The order is depth-first, each parent before its correspondents.
		for(ResourceAllocation res : resAlls)
		{
			// The contains check stops endless recursion when allocations refer to each other, for
			// example A to B and B to A, and also prevents duplicates.
			if(res != null && !allResAlls.contains(res))//to avoid double mapped deadlock
			{
				allResAlls.add(res);
				//look for more
				ArrayList correspond = res.getCorrespondigAllocations();
				if(correspond != null && !correspond.isEmpty())
				{
					getAllCorrespondingArrayLists(correspond);
				}//if not empty
			}//not adde yet
		}//for all res in res
	}//getAllCorrespondingArrayLists(ArrayList)
	
	
	/**
	 * THIS METHOD IS ONLY FOR allResAlls: sort and return a sorted ArrayList
	 * sort via prio (low first) and then via key (low first)
	 * @return rea sorted ArrayList with pointer to all corresponding ResourceAllocations.
	 */
	protected ArrayList<ResourceAllocation> sortAllCorrespondingArrayLists()
	{
		ArrayList<ResourceAllocation> retSet = new ArrayList<ResourceAllocation>();
		// Returns null, not an empty list, when nothing has been collected.
		if(allResAlls == null || allResAlls.isEmpty())return null;
		else
		{
	        // With use472, keys are compared via helper.getIntValue instead of being parsed as
	        // doubles.
	        if(schedulerProperty.use472)
	        {
	            return sortAllCorresponding472();
	        }
	        else
	        {
				int anz = allResAlls.size();
				ResourceAllocation allr = null;
				ArrayList forPrio = null;
				//use sorted map for this (prio is key and and ArrayList is value
				TreeMap<Integer, ArrayList<ResourceAllocation>> theMap = new TreeMap<Integer, ArrayList<ResourceAllocation>>();
				for(int i = 0; i < anz; i++)
				{
					allr = allResAlls.get(i);
					forPrio = (ArrayList)theMap.get(new Integer(allr.getPrio()));
					if(forPrio == null)//not got yet, create a new one
					{
						forPrio = new ArrayList<ResourceAllocation>();
						theMap.put(new Integer(allr.getPrio()), forPrio);
					}//if(forPrio != null)
					int anzP = forPrio.size();
					// The first entry of a group is added without parsing its key. A non-numeric
					// key only throws NumberFormatException once it has to be compared.
					if(anzP == 0)forPrio.add(allr);
					else
					{
						// This is an insertion sort by numeric key. For keys 3, 1, 2 the group
						// goes [3], then [1,3], then [1,2,3].
						double thekey = Double.parseDouble(allr.getKey());
						int ii = 0;
						for(ii = 0; ii < anzP; ii++)
						{
							//use least key for get in front
							if(thekey < Double.parseDouble(((ResourceAllocation)forPrio.get(ii)).getKey()))
							{
								break;
							}//if
						}//for
						//if ii stays zero we just add here
						//also if thekey is bigger
						//so just add befor the index position
						forPrio.add(ii, allr);
					}//else (anzP == 0)
				}//for(int i = 0; i < anz; i++)
				//get all together to one List
				Iterator iter = theMap.entrySet().iterator();
				while(iter.hasNext())
				{
					Map.Entry e = (Map.Entry)iter.next();
					forPrio = (ArrayList)e.getValue();
					if(forPrio != null)
					{
						anz = forPrio.size();
						for(int i = 0; i < anz; i++)
						{
							retSet.add((ResourceAllocation)forPrio.get(i));
						}//for(in i = 0; i < anz; i++)
					}//if(forPrio != null)
				}//while(iter.hasNext())
				return retSet;
	        }//else use472 sortAllCorresponding
		}//if
	}//sortAllCorrespondingArrayLists()
	
	public ArrayList<ResourceAllocation> getResourceAllocations()
    {
        // Returns the live list, which may be null.
        return resAlls;
    }

    /**
     * set the ResourceAllocation selection from a list directly
     */
    public void setResourceAllocations(ArrayList<ResourceAllocation> resAlls)
    {
        // Stores the caller's list itself, so later adds and removes here change that list too.
        this.resAlls = resAlls;
    }

    /**
	 * this is only a wrapper to cast a little bit easier
	 * @param resAlloc the responsible ResourceAllocationController
	 */
	public void setResourceAllocations(ResourceAllocationController resAlloc)
	{
		// Replaces the list without placing anything on the surface or removing what is already
		// shown.
		resAlls = resAlloc.getTimeBasedResourceAllocation(getResID(), getColID());
	}//setResourceAllocations(ResourceAllocationController)

	/**
	 * get the actual background-color
	 * the color may not differ from the oprginal
	 * because ResourceAllocations does that
	 */
	public Color getBackGroundColor()
	{
		return backGroundColor;
	}
	/**
	 * set the backGroundColor to display in at the
	 * graphic interface
	 * @param bgc the new backGroundColor
	 */
	public void setBackGroundColor(Color bgc)
	{
        // Only stores the color; nothing is repainted here.
        if(bgc == null)bgc = schedulerProperty.colorBackgrClose;
		backGroundColor = bgc;
	}
	/**
	 * set the backGroundColor to display in at the
	 * graphic interface
	 * @param bgc the new backGroundColor as a String
	 */
	public void setBackGroundColorString(String bgc)
	{
		backGroundColorString = bgc;
	}
	/**
	 * get the backGroundColor
	 * the color may not differ from the oprginal
	 * because ResourceAllocations does that
	 */
	public String getBackGroundColorString()
	{
		return backGroundColorString;
	}

	public String getOrgID()
	{
		return orgID;
	}//getOrgID()



	/**
	 * get the ResourceAllocation at a certain position
	 * @param x coordinate x position
	 * @param y coordinate y position
	 * @return the ResourceAllocation or null if not found
	 */
	public ResourceAllocation getResourceAllocationAt(int x, int y)
	{
		//only look at the top level of the resAllPane
		Component comp = resAllPane.getComponentAt(x, y);
		// getComponentAt returns resAllPane itself when no child is hit, and null outside its
		// bounds, so the type check filters out both. The pane sits at 0,0, so x and y are in this
		// component's coordinates.
		if(comp != null && comp instanceof ResourceAllocation)
		{
			return (ResourceAllocation)comp;
		}
		return null;
	}//getResourceAllocationAt(int, int)

	public void setOrgID(String orgID)
    {
        this.orgID = orgID;
    }

    public Color getOriginalBackColor()
    {
        return originalBackColor;
    }

    public void setOriginalBackColor(Color originalBackColor)
    {
        this.originalBackColor = originalBackColor;
    }

    public String getResID()
    {
        return resID;
    }

    public void setResID(String resID)
    {
        this.resID = resID;
    }




    public SchedulerProperty getSchedulerProperty()
    {
        return schedulerProperty;
    }

    public void setSchedulerProperty(SchedulerProperty schedulerProperty)
    {
        this.schedulerProperty = schedulerProperty;
    }
    
	public int getTimeScale()
	{
		return timeScale;
	}

	public void setTimeScale(int timeScale)
	{
		this.timeScale = timeScale;
	}//setTimeScale(int)
	
	
    public ArrayList<Availability> getAvailability()
    {
        // The base class has no availabilities and always returns null.
        return null;
    }

	public ArrayList<ResourceAllocation> getAllResAlls()
	{
		return allResAlls;
	}

	public void setAllResAlls(ArrayList<ResourceAllocation> allResAlls)
	{
		this.allResAlls = allResAlls;
	}


	public void addResAll(ResourceAllocation allRes)
	{
		// Puts the allocation on the pane directly, without recording it in resAlls.
		resAllPane.add(allRes);
	}

	/**
	 * overwrote: uses the closed background color if none is given
	 */
	public void setBackground(Color backGr)
	{
        // A null background also resets the original color, so deselection returns to the closed
        // color. A non-null value leaves the original untouched.
        if(backGr == null)
        {
            backGr = schedulerProperty.colorBackgrClose;
            setOriginalBackColor(backGr);
        }
        super.setBackground(backGr);
	}//setBackground(Color)


	/**
	 * needed to only clean-up all bounds based here
	 */
	public void setBounds(Rectangle rect)
	{
		// Component.setBounds(Rectangle) delegates to the four-int overload below, so both panes
		// are resized there first.
		super.setBounds(rect);
		//ACHTUNG: Dieser overwrite ist nur wegen den Bounds-safetys vorhanden.
		//allles muss auf rect basieren
		resAllPane.setBounds(0, 0, rect.width, rect.height);
	}//setBounds(Rectangle) //used to clean-up all bounds


	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		//ACHTUNG: Dieser overwrite ist nur wegen den Bounds-safetys vorhanden.
		//allles muss auf rect basieren
		selectPane.setBounds(0, 0, width - 1, height);
		resAllPane.setBounds(0, 0, width, height);
	}//setBounds(int, int, int, int) //used to clean-up all bounds

	/**
	 * if the selction state has changed than do the
	 * the visible colore on the Resource
	 * @param selected true the for selected, false for the original color
	 */
    public void setSelected(boolean selected)
    {
        // Selection is shown only by letting the translucent pane paint its background; the
        // resource color itself is unchanged. The repaint makes the change visible at once.
        selectPane.setOpaque(selected);
        repaint();
    }



	/**
	 * This is called when we delete this Column
	 * dont anymore go down in the hirarchy!
	*/
    public void removeAll()
    {
        // super.removeAll drops both panes as well, so initComponents builds new ones. Allocations
        // on the old pane have to be added again.
        super.removeAll();
        //add backt all the stuff needed
        initComponents();
    }


    private void initComponents()
    {
        //change for print preview
        setBackground(backGroundColor);
        if(schedulerProperty.printPreview)
        {
            // Print preview draws a 2-pixel right column line instead of 1.
            setBorder(BorderFactory.createMatteBorder(0, 0, 0, 2, schedulerProperty.colorLine));
        }
        else
        {
            setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));
        }

        //all ResourceAllocations get their own enviroment, the resAllPane
        resAllPane = new DefaultPanel();
        // With no layout manager, the bounds set on each allocation are kept as they are.
        resAllPane.setLayout(null);//no Layout
        add(resAllPane, RESOURCEALLOCATION_LAYER);

        //set the selection pane
        selectPane = new DefaultPanel();
        Color temp = schedulerProperty.colorOfResourceAtAppmntMovement;
        // Alpha 50 of 255 gives a tint of roughly 20 percent over the allocations.
        selectPane.setBackground(new Color(temp.getRed(), temp.getGreen(), temp.getBlue(), 50));
        add(selectPane, SELECTPANE_LAYER);

        // The selection pane starts out transparent, which is the unselected state.
        selectPane.setOpaque(false);
        resAllPane.setOpaque(false);
        setOpaque(false);

		// Repeated here because removeAll rebuilds the panes through this method.
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
    }


	/**
	 * THIS METHOD IS ONLY FOR allResAlls: sort and return a sorted ArrayList
	 * sort via prio (low first) and then via key (low first)
	 * the keys are compared as integer values
	 * @return rea sorted ArrayList with pointer to all corresponding ResourceAllocations.
	 */
	private ArrayList<ResourceAllocation> sortAllCorresponding472()
	{
		ArrayList<ResourceAllocation> retSet = new ArrayList<ResourceAllocation>();
		if(allResAlls == null || allResAlls.isEmpty())return null;
		else
		{
			int anz = allResAlls.size();
			ResourceAllocation allr = null;
			ArrayList forPrio = null;
			//use sorted map for this (prio is key and and ArrayList is value
			TreeMap<Integer, ArrayList<ResourceAllocation>> theMap = new TreeMap<Integer, ArrayList<ResourceAllocation>>();
			for(int i = 0; i < anz; i++)
			{
				allr = allResAlls.get(i);
				forPrio = (ArrayList)theMap.get(new Integer(allr.getPrio()));
				if(forPrio == null)//not got yet, create a new one
				{
					forPrio = new ArrayList<ResourceAllocation>();
					theMap.put(new Integer(allr.getPrio()), forPrio);
				}//if(forPrio != null)
				int anzP = forPrio.size();
				if(anzP == 0)forPrio.add(allr);
				else
				{
					int thekey = helper.getIntValue(allr.getKey());
					int ii = 0;
					for(ii = 0; ii < anzP; ii++)
					{
						//use least key for get in front
						if(thekey < helper.getIntValue(((ResourceAllocation)forPrio.get(ii)).getKey()))
						{
							break;
						}//if
					}//for
					//if ii stays zero we just add here
					//also if thekey is bigger
					//so just add befor the index position
					forPrio.add(ii, allr);
				}//else (anzP == 0)
			}//for(int i = 0; i < anz; i++)
			//get all together to one List
			Iterator iter = theMap.entrySet().iterator();
			while(iter.hasNext())
			{
				Map.Entry e = (Map.Entry)iter.next();
				forPrio = (ArrayList)e.getValue();
				if(forPrio != null)
				{
					anz = forPrio.size();
					for(int i = 0; i < anz; i++)
					{
						retSet.add((ResourceAllocation)forPrio.get(i));
					}//for(in i = 0; i < anz; i++)
				}//if(forPrio != null)
			}//while(iter.hasNext())
			return retSet;
		}//else
	}//sortAllCorresponding472()


	/**
	 * helper for compare ResourceAllocation
	 * TreeMap-compartor for prio
	 */
	protected class ReverseIntegerComparator implements Comparator<Object>
	{
		/**
		 * Orders Integers descending: compare(1, 2) is positive, so 2 sorts before 1.
		 */
		public int compare(Object arg0, Object arg1)
		{
			return ((Integer)arg1).compareTo((Integer)arg0);
		}//compare(Object, Object)
	}//ReverseIntegerComparator

	/**
	 * clean up all
	 */
	public void free()
	{
		// After free, most methods dereference these fields, so the resource must not be used
		// again.
		resID = null;
		orgID = null;
		backGroundColorString = null;
		backGroundColor = null;
		originalBackColor = null;

		resAlls = null;
		allResAlls = null;

		//cleanup helper
		schedulerProperty = null;
		scheduler = null;

		//Panels
		if(resAllPane != null)resAllPane.free(); // active on UI
		resAllPane = null;

		if(selectPane != null)selectPane.free(); // active on UI
		selectPane = null;
	}//free()
}//class Resource
