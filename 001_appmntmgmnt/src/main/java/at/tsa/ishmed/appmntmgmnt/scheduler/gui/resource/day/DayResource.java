/*
 * Renders one resource column of a day-based scheduler view and lays out its allocation and
 * availability components. setObjects takes a list of time objects. Each allocation gets the
 * resource's availability flag, then it and its sorted corresponding allocations are placed either
 * side by side (mode "1") or stacked (mode "2"). A non-allocation object is stretched over the
 * resource on the availability layer. The newApps list, filled by callers, lets the view find the
 * first newly added allocation to scroll to. resize and setHeightInHorinzontaMode adjust the
 * heights the layout used.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class DayResource extends Resource {

  private static final long serialVersionUID = -136396768843913471L;

  /**
   * Single availability object for this day; getAvailability wraps it in a list of zero or one
   * element.
   */
  private Availability availability;

  /**
   * Flag copied onto every placed allocation by setObjectAvailability.
   */
  private boolean availabilities;

  /**
   * Allocations registered through addNewAppsForControl; getFirstNewResAll uses them to pick the
   * allocation the view should show first.
   */
  private ArrayList<ResourceAllocation> newApps = new ArrayList<ResourceAllocation>();

  /**
   * Height given to non-allocation objects in mode "2", set by setHeightInHorinzontaMode to at
   * least heightOfDayBased.
   */
  private int heightInHorizonalMode;

  public DayResource(String colID, String resID, String orgID, 
      String description, int timeScale, String backGroundColorString, String fontName, 
      int fontSize, String fontBold, String fontItalic, String fontColor, String toolTip,
      Scheduler scheduler) { 
    super(colID, resID, orgID, description, timeScale, backGroundColorString, fontName, 
        fontSize, fontBold, fontItalic, fontColor, toolTip, scheduler);
    
    // The background comes from the same color string passed to the superclass, resolved through
    // the scheduler's helper.
    setBackground(scheduler.getHelper().getColor(backGroundColorString));
  }

  /**
   * Lays out each object in theArrayList; type is not read here. Any exception is logged and
   * printed rather than rethrown, so layout can stop partway through the list.
   */
  protected void setObjects(ArrayList theArrayList, int type) {
    try {
      helper.logEntering("DayResource", "setObjects");
      
      if (null == theArrayList) {
        helper.logInfo("DayBasedResource: end setObjects, theArrayList is null");
        return;
      }

      int size = theArrayList.size();

      int h = 0;

      TimeObject colObj;

      ResourceAllocation obj;

      for (int i = 0; i < size; i++) {
        colObj = (TimeObject) theArrayList.get(i);

        int y = 0;
        int top = 0;
        int bottom;
        int left = 0;

        // Both modes use heightOfDayBased as the bottom edge for the whole-column objects.
        if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2"))
          bottom = schedulerProperty.heightOfDayBased;
        else
          bottom = schedulerProperty.heightOfDayBased;

        colObj.setTimeScale(timeScale);
        colObj.setTimeFromPix(top);
        colObj.setTimeToPix(bottom);

        if (colObj instanceof ResourceAllocation) {
          
          obj = (ResourceAllocation) colObj;

          // The method returns as soon as an allocation that is not day based is met, so later
          // list entries are not laid out.
          if (!obj.isDayBased()) {
            return;
          }
            
          setObjectAvailability(obj);

          ArrayList correspondingArrayList = ((ResourceAllocation) colObj)
              .getCorrespondigAllocations();

          int correspondingArrayListSize;

          // With several corresponding allocations, allResAlls is cleared, filled through
          // getAllCorrespondingArrayLists and sorted, and the sorted copy replaces the
          // allocation's own list; a single one is appended to allResAlls without clearing.
          if (null != correspondingArrayList && !correspondingArrayList.isEmpty()) {
            correspondingArrayListSize = correspondingArrayList.size();
            
            if (correspondingArrayListSize > 1) {
              allResAlls.clear();
              getAllCorrespondingArrayLists(correspondingArrayList);

              allResAlls = sortAllCorrespondingArrayLists();
              correspondingArrayList = allResAlls;

              correspondingArrayListSize = correspondingArrayList.size();
              obj.setCorrespondigAllocations(new ArrayList<ResourceAllocation>(allResAlls));
            } else {
              ((ArrayList) allResAlls).add(correspondingArrayList.get(0));
            }

            ResourceAllocation obj3;

            int x0, x1, x3;

            // right edge of the previously placed allocation
            x3 = -1;

            int offset = 0;

            float ofWidth;

            // Total stacked height for mode "2", from the outer list size times the row step; it
            // can only raise minHeightInHorizontalMode at the end.
            h = (schedulerProperty.heightOfAppDayBased - 1)* size;

            int count = 0;
            
            int ly = 0;

            for (int j = 0; j < correspondingArrayListSize; j++) {
              obj3 = (ResourceAllocation) correspondingArrayList.get(j);
              
              // Allocations already placed are skipped, and each is flagged as added afterwards,
              // so repeated setObjects calls do not place or add them twice.
              if (!obj3.isReallyOrVirtualAdded()) {
                obj3.setSelected(false);
                
                obj3.setTimeScale(timeScale);
                
                obj3.setVisible(true);

                // Mode "1" splits the width into equal columns, rounding each cumulative edge half
                // up. Example width 100 and 3 allocations: edges 33, 67, 100 give x1 33, 68, 102
                // and bounds x -1/32/66 with widths 34/35/34, so neighbours overlap by one pixel.
                if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1")) {
                  
                  ofWidth = (float) getBounds().width - offset;
                  ofWidth /= (float) correspondingArrayListSize;
                  float prec = ofWidth - (int) ofWidth;
                  int ofd = (int) ofWidth;

                  if ((int) (prec * 100) >= 50)
                    ofd = (int) ofWidth + 1;

                  int y1 = 0;

                  // Column height is heightOfDayBased minus 5 but never less than one allocation
                  // height.
                  bottom = schedulerProperty.heightOfDayBased - 5;

                  if (bottom < schedulerProperty.heightOfAppDayBased)
                    bottom = schedulerProperty.heightOfAppDayBased;

                  ofWidth = ofWidth * (float) (j + 1);
                  prec = ofWidth - (int) ofWidth;
                  int ofd2 = (int) ofWidth;

                  if ((int) (prec * 100) >= 50)
                    ofd2 = (int) ofWidth + 1;

                  x1 = ofd2 + j;

                  // Width runs from the previous right edge x3 to the new edge x1; x is shifted
                  // left by count so consecutive columns share a border pixel.
                  x0 = offset+ x1 - x3;

                  if (y != 0)
                    obj3.setBounds(x3 - count, y1, x0, bottom);
                  else
                    obj3.setBounds(x3 - count, y1, x0, bottom+ 1);
                  
                  obj3.setTimeFromPix(y1);
                  obj3.setTimeToPix(bottom);

                  x3 = offset+ x1;
                } else if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
                  
                  int stackTop = ly;
                  
                  obj3.setBounds(-1, ly, getBounds().width + 1, schedulerProperty.heightOfAppDayBased);

                  ly = ly + schedulerProperty.heightOfAppDayBased - 1;
                  
                  obj3.setTimeFromPix(stackTop);
                  obj3.setTimeToPix(ly);
                }

                // add the new ResourceAllocation
                addResAll(obj3);

                count++;

                // if this ResourceAllocation is selected
                if (null != scheduler.getFoResAllKCon()
                    && scheduler.getFoResAllKCon().getSize() > 0) {
                  ArrayList<String> foResAllKeys = scheduler
                      .getFoResAllKCon().getAllResAll();

                  Iterator foResAllKeysIterator = foResAllKeys
                      .iterator();

                  String foResAllKey = null;

                  while (foResAllKeysIterator.hasNext()) {
                    foResAllKey = (String) foResAllKeysIterator
                        .next();

                    if (foResAllKey.equalsIgnoreCase(obj3.getKey())) {
                      obj3.setSelected(true);
                      
                      if (null != scheduler.getSchedulerDayPanel())
                        scheduler.getSchedulerDayPanel()
                            .setResourceAllocationBorder(obj3,
                                false);
                    }
                  }
                }
              }
              obj3.setReallyOrVirtualAdded(true);
            }
          }
        } else {
          colObj.setVisible(true);
          colObj.setTimeScale(timeScale);

          // In mode "2" the object takes the height set by setHeightInHorinzontaMode, otherwise
          // the full day-based height.
          if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2"))
            colObj.setBounds(left, top, getBounds().width - 1,
                heightInHorizonalMode);
          else
            colObj.setBounds(left, top, getBounds().width - 1, bottom
                - top + 1);

          add(colObj, Resource.AVALIBILITY_LAYER);
        }
      }

      if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
        if (schedulerProperty.minHeightInHorizontalMode < h) {
          schedulerProperty.minHeightInHorizontalMode = h;
        }
      }
    } catch (Exception e) {
      helper.logThrowing("DayResource", "setObjects", e);
      e.printStackTrace(System.err);
      System.err.println(e);
    } finally {
      helper.logExiting("DayResource", "setObjects");
    }
  }

  /**
   * Copies the resource-wide availabilities flag onto the allocation.
   */
  protected void setObjectAvailability(ResourceAllocation obj) {
    helper.logEntering("DayResource", "setObjectAvailability");

    if (availabilities)
      obj.setAvailable(true);
    else
      obj.setAvailable(false);

    helper.logExiting("DayResource", "setObjectAvailability");
  }

  public boolean isAvailabilities() {
    return availabilities;
  }

  public void setAvailabilities(boolean availabilities) {
    this.availabilities = availabilities;
  }

  public ArrayList<Availability> getAvailability() {
    ArrayList<Availability> availabilities = new ArrayList<Availability>();

    if (null != availability)
      availabilities.add(availability);

    return availabilities;
  }

  public Availability getAvailabilityDay() {
    return this.availability;
  }

  public void setAvailability(Availability availability) {
    this.availability = availability;
  }

  /**
   * Wraps the single availability in a list and runs it through setObjects; nothing happens when
   * no availability is set.
   */
  public void setAvailabilities() {
    helper.logEntering("DayBasedResource", "setAvailabilities");

    ArrayList<Availability> availabilties = new ArrayList<Availability>();

    if (null != availability) {
      availabilties.add(availability);

      availability.setVisible(true);
      availability.setTimeScale(timeScale);

      setObjects(availabilties, Resource.AVALIBILITY);
    }

    helper.logExiting("DayBasedResource", "setAvailabilities");
  }

  private void changeBoundHight(int newHeight) {
    Rectangle bounds = getBounds();
    setBounds(bounds.x, bounds.y, bounds.width, newHeight);
  }

  /**
   * In mode "1" every allocation, the availability and this component take the new height, and
   * allocation time pixels are recomputed from the new bounds. In other modes only the
   * availability and this component change, and the height is raised to minHeightInHorizontalMode
   * when smaller.
   */
  public void resize(int newPreferredHight) {    
    if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1")) {
      if (null != resAlls) {
        for (ResourceAllocation allocation : resAlls) {
          Rectangle bound = allocation.getBounds();
          bound.height = newPreferredHight;

          allocation.setBounds(bound);
          allocation.setTimeFromPix(bound.y);
          allocation.setTimeToPix(bound.y + allocation.getBounds().height);
        }
      }

      if (null != availability) {
        Rectangle bounds = availability.getBounds();
        bounds.height = newPreferredHight;
        availability.setBounds(bounds);
      }

      changeBoundHight(newPreferredHight);
    } else if (newPreferredHight < schedulerProperty.minHeightInHorizontalMode) {
      Rectangle bounds = null;

      if (null != availability) {
        bounds = availability.getBounds();
        bounds.height = schedulerProperty.minHeightInHorizontalMode;
        availability.setBounds(bounds);
      }

      changeBoundHight(schedulerProperty.minHeightInHorizontalMode);
    } else {
      Rectangle bounds = null;

      if (null != availability) {
        bounds = availability.getBounds();
        bounds.height = newPreferredHight;
        availability.setBounds(bounds);
      }

      changeBoundHight(newPreferredHight);
    }
  }

  public String toString() {
    String temp = "\nDayResource:" + super.toString();

    temp += "\nAvaliability: " + this.isAvailabilities();

    return temp;
  }
  
  /**
   * Insertion sort of allResAlls by their sort properties: each allocation is inserted before the
   * first list entry for which compareApp returns a negative value, else appended. Example
   * ascending values A, C then B: B against A gives 0, against C gives -1, so B lands between
   * them. Returns null for an empty list and falls back to description order as soon as any
   * allocation has no sort properties.
   */
  protected ArrayList<ResourceAllocation> sortAllCorrespondingArrayLists() {
    
    ArrayList<ResourceAllocation> sortedList = new ArrayList<ResourceAllocation>();
    ArrayList<ResourceAllocation> newList = new ArrayList<ResourceAllocation>();
    
    if (null == allResAlls || allResAlls.isEmpty())
      return null;

    int size = allResAlls.size();
    
    ResourceAllocation allResAll;

    for (int i=0; i < size; i++) {
      allResAll = allResAlls.get(i);
      
      if (null == allResAll.getAppSortProp())
        return sortAllCorrespondingArrayListsDefault();
      
      if (!newList.isEmpty()) {
        
        int position = 1;
        boolean added = false;

        for (ResourceAllocation item : newList) {

          if (compareApp(allResAll, item) < 0) {
            newList.add(position - 1, allResAll);
            added = true;
            break;
          }

          position++;
        }

        if (!added) {
          newList.add(allResAll);
        }

      } else {
        newList.add(allResAll);
      }
    }
    
    for (Iterator iterator = newList.iterator(); iterator.hasNext();) {
      Object obj = iterator.next();

      if (obj != null) {
        sortedList.add((ResourceAllocation) obj);
      }
    }
    
    return sortedList;
  }
  
  /**
   * Insertion sort by description: an allocation goes before the first entry whose description is
   * equal or greater, so among equal descriptions the later one ends up first.
   */
  private ArrayList<ResourceAllocation> sortAllCorrespondingArrayListsDefault() {
    ArrayList<ResourceAllocation> sortedList = new ArrayList<ResourceAllocation>();
    LinkedList<ResourceAllocation> newList = new LinkedList<ResourceAllocation>();
    
    if (null == allResAlls || allResAlls.isEmpty())
      return null;

    int size = allResAlls.size();
    
    ResourceAllocation allResAll;

    for (int i=0; i < size; i++) {
      allResAll = allResAlls.get(i);
      
      if (!newList.isEmpty()) {
        
        boolean added = false;
        
        int position = 1;

        for (ResourceAllocation item : newList) {

          if (allResAll.getDescription().compareTo(item.getDescription()) <= 0) {
            newList.add(position - 1, allResAll);
            added = true;

            break;
          }

          position++;
        }

        if (!added)
          newList.add(position - 1, allResAll);
      } else {
        newList.add(allResAll);
      }
    }
    
    for (Iterator iterator = newList.iterator(); iterator.hasNext();) {
      Object obj = iterator.next();

      if (obj != null) {
        sortedList.add((ResourceAllocation) obj);
      }
    }
    
    return sortedList;
  }
 
  /**
   * Walks both property lists pairwise and decides on the first differing value: ascending mode
   * (default when the mode is null or empty) returns -1 when the first value is smaller and 0 when
   * larger, descending the reverse. Returns 1 when the second allocation is null, has no or fewer
   * properties, or no sort sequence is configured; returns -1 when every compared value is equal.
   */
  private int compareApp(ResourceAllocation allResAll1, ResourceAllocation allResAll2) {
    
    ArrayList allResAll1Props = allResAll1.getAppSortProp();
    
    if (null == allResAll2)
      return 1;
    
    ArrayList allResAll2Props = allResAll2.getAppSortProp();
    
    if (null == allResAll2Props)      
      return 1;
    
    Iterator allResAll1PropsIterator = allResAll1Props.iterator();
    Iterator allResAll2PropsIterator = allResAll2Props.iterator();
    ResourceAllocationSortProperty sortProp1;
    ResourceAllocationSortProperty sortProp2;
    String sortMode;
    
    int result = 0;
    
    while (allResAll1PropsIterator.hasNext()) {
      sortProp1 = (ResourceAllocationSortProperty) allResAll1PropsIterator.next();
      
      if (!allResAll2PropsIterator.hasNext())            
        return 1;
      
      sortProp2 = (ResourceAllocationSortProperty) allResAll2PropsIterator.next();
      
      if (null == schedulerProperty.appSortSequence || schedulerProperty.appSortSequence.isEmpty()) {
        return 1;
      }
        
      sortMode = sortProp1.getSortMode(); 
      
      if (null == sortMode || sortMode.equals(""))
        sortMode = "A";
      
      result = sortProp1.getValue().compareTo(sortProp2.getValue());
      
      if (result != 0) {
        if (sortMode.equals("A")) {
          if (result > 0)
            return 0;
          else
            return -1;
        } else {
          if (result < 0)
            return 0;
          else
            return -1;
        }
      }
    }
    
    return -1;
  }
  
  /**
   * Returns the first allocation of resAlls when no new ones are registered or both lists are
   * equal, otherwise the first allocation in resAlls order that is in newApps, and null when none
   * matches.
   */
  public ResourceAllocation getFirstNewResAll() {
    
    if (null == resAlls || resAlls.isEmpty())
      return null;
    
    if ((null == newApps || newApps.isEmpty()) && resAlls != null) {
      return resAlls.get(0);
    }
    
    if (newApps.equals(resAlls)) {
      return resAlls.get(0);
    }
    
    for (ResourceAllocation newApp : resAlls) {
      if (newApps.contains(newApp)) {
        return newApp;
      }
    }
    
    return null;
  }
  
  /**
   * Besides returning the y position, records it as beginShowDay in the scheduler properties; 0
   * when there is no allocation.
   */
  public int getYOfFirstNewResAll() {
    ResourceAllocation firstNewResAll = getFirstNewResAll(); 
    
    if (null != firstNewResAll) {
      schedulerProperty.beginShowDay = firstNewResAll.getBounds().y;
      
      return firstNewResAll.getBounds().y;
    } else
      return 0;
  }
  
  /**
   * Also records the allocation's y as beginShowDay while returning its height.
   */
  public int getHeightOfFirstNewResAll() {
    ResourceAllocation firstNewResAll = getFirstNewResAll(); 
    
    if (null != firstNewResAll) {
      schedulerProperty.beginShowDay = firstNewResAll.getBounds().y;
      
      return firstNewResAll.getBounds().height;
    } else
      return 0;
  }
  
  public void clearNewApps() {
    newApps.clear();
  }
  
  public void addNewAppsForControl(ResourceAllocation resAll) {
    newApps.add(resAll);
  }
  
  /**
   * Has effect only in mode "2"; the stored height is the larger of the argument and
   * heightOfDayBased.
   */
  public void setHeightInHorinzontaMode(int height) {
    if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
      if (height > schedulerProperty.heightOfDayBased)
        heightInHorizonalMode = height;
      else
        heightInHorizonalMode = schedulerProperty.heightOfDayBased;
    }
  }
  
  /**
   * Restores the stored background colors of the availability, every allocation and this resource.
   */
  public void setOriginalBackGroundColor() {
    
    if (null != availability)
      availability.setBackground(availability.getBackGround());
    
    if ((null != resAlls) && (!resAlls.isEmpty())) {
      for (ResourceAllocation resAll : resAlls) {
        resAll.setBackground(resAll.getBackGround());
      }
    }
    
    setBackground(getOriginalBackColor());
  }

  /* (non-Javadoc)
   * @see at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource#free()
   */
  public void free() {
    // Releases the availability and newApps after the superclass cleanup; newApps is null
    // afterwards, so adding new allocations for control needs a fresh instance.
    super.free();
    
    if (null != availability) {
      availability.free();
    }
    availability = null;

    if (null != newApps) {
      newApps.clear();
    }
    newApps = null;
  }
}
