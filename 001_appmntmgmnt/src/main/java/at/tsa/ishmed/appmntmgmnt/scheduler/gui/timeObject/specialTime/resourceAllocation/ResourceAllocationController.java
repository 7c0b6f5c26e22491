/*
 * Keeps resource allocations and appointments in one map whose key is the column ID followed by
 * the resource ID, with a list of entries for each key. Entries arrive either from DOM nodes
 * (setAppointments, setResourceAllocation) or from the add methods. All of these end in addResAll
 * or addAppiontents, which drop an earlier entry with the same key before putResourceAllocation
 * appends the new one, so adding a key again replaces the entry instead of duplicating it. Lookup
 * and removal by key scan every list and compare keys ignoring case. The column/resource getters
 * filter a single list by the day-based flag, the type, and the column or resource ID.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResourceAllocationController {

    /**
     * Maps the concatenation columnID + resourceID (for example "C1" + "R7" gives "C1R7") to the
     * list of entries for that pair; removeAll replaces it with a new map and free sets it to
     * null.
     */
    protected HashMap<String, ArrayList<ResourceAllocation>> hm = null;

    protected SchedulerProperty schedulerProperty;

    protected Helper helper;

    protected Scheduler scheduler;


    /**
     * The map is built through the overridable getHashMap, so a subclass override runs here,
     * before that subclass's own fields are initialized.
     */
    public ResourceAllocationController(SchedulerProperty schedulerProperty, Helper helper, Scheduler scheduler) {
        this.schedulerProperty = schedulerProperty;
        this.scheduler = scheduler;

        this.helper = helper;

        hm = getHashMap();
    }

    /**
     * Each child of n is one appointment, and its own child nodes carry the values. They are read
     * by tag and passed in the constructor order that addAppointment uses (column ID, resource ID,
     * key, start time, duration and so on). Any exception ends the loop, so entries read before it
     * stay in the map.
     */
    public void setAppointments(Node n) {
        try {
            NodeList childList = n.getChildNodes();

            for (int i = 0; i < childList.getLength(); i++) {
                NodeList appoNL = childList.item(i).getChildNodes();

                // The "tm" text is turned into a boolean by helper and takes the place that
                // addAppointment fills with its dayBased flag.
                Appointment boj = new Appointment(this.helper.getNodeValueS(appoNL, "ci"), this.helper.getNodeValueS(appoNL, "ri"),
                        this.helper.getNodeValueS(appoNL, "tk"), this.helper.getNodeValueS(appoNL, "tf"),
                        this.helper.getNodeValueI(appoNL, "du"),
                        this.helper.getNodeValueS(appoNL, "mv"), this.helper.getNodeValueS(appoNL, "dc"),
                        this.helper.getNodeValueI(appoNL, "pr"), this.helper.getNodeValueS(appoNL, "bg"),
                        this.helper.getNodeValueS(appoNL, "fn"), this.helper.getNodeValueI(appoNL, "fs"),
                        this.helper.getNodeValueS(appoNL, "fb"), this.helper.getNodeValueS(appoNL, "fi"),
                        this.helper.getNodeValueS(appoNL, "fc"), this.helper.getBooleanValue(this.helper.getNodeValueS(appoNL, "tm")),
                        this.helper.getNodeValueS(appoNL, "mi"), schedulerProperty, helper,
                        this.helper.getNodeValueArrayList(appoNL, "so"), scheduler, this.helper.getNodeValueS(appoNL, "tt"));

                // addResAll replaces any entry already stored under the same key in this entry's
                // column/resource list.
                addResAll(boj);
            }

        } catch (Exception ex) {
            this.helper.logThrowing("ResourceAllocationController", "setAppointments", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    /**
     * Uses the same parsing as setAppointments but builds plain ResourceAllocation objects, so
     * getAppointments and the appointment-only filters skip them.
     */
    public void setResourceAllocation(Node n) {
        try {
            NodeList childList = n.getChildNodes();

            for (int i = 0; i < childList.getLength(); i++) {
                NodeList appoNL = childList.item(i).getChildNodes();

                ResourceAllocation boj = new ResourceAllocation(this.helper.getNodeValueS(appoNL, "ci"),
                        this.helper.getNodeValueS(appoNL, "ri"), this.helper.getNodeValueS(appoNL, "tk"),
                        this.helper.getNodeValueS(appoNL, "tf"), this.helper.getNodeValueI(appoNL, "du"), this.helper.getNodeValueS(appoNL, "mv"),
                        this.helper.getNodeValueS(appoNL, "dc"), this.helper.getNodeValueI(appoNL, "pr"),
                        this.helper.getNodeValueS(appoNL, "bg"), this.helper.getNodeValueS(appoNL, "fn"),
                        this.helper.getNodeValueI(appoNL, "fs"), this.helper.getNodeValueS(appoNL, "fb"),
                        this.helper.getNodeValueS(appoNL, "fi"), this.helper.getNodeValueS(appoNL, "fc"),
                        this.helper.getBooleanValue(this.helper.getNodeValueS(appoNL, "tm")), this.helper.getNodeValueS(appoNL, "mi"),
                        schedulerProperty, helper, this.helper.getNodeValueArrayList(appoNL, "so"), scheduler,
                        this.helper.getNodeValueS(appoNL, "tt"));

                addResAll(boj);
            }
        } catch (Exception ex) {
            this.helper.logThrowing("ResourceAllocationController", "setResourceAllocation", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    /**
     * Creates the list for the pair on first use. Before appending, containsResourceAllocation
     * removes the first entry in this list whose key equals raObj's key ignoring case; entries
     * with that key under other pairs are not touched.
     */
    public void putResourceAllocation(ResourceAllocation raObj, String rID, String cID) {
        ArrayList<ResourceAllocation> al = hm.get(cID + rID);

        if (al == null) {
            al = new ArrayList<ResourceAllocation>();

            hm.put(cID + rID, al);
        }

        containsResourceAllocation(al, raObj, true);

        al.add(raObj);
    }

    /**
     * Searches every list, each from its last element backwards, and returns the first entry whose
     * key matches key.trim() ignoring case, so the map's iteration order decides which list wins.
     * Returns null when nothing matches. A null key throws NullPointerException as soon as any
     * entry is compared.
     */
    public ResourceAllocation getResourceAllocation(String key) {
        Iterator iter = hm.values().iterator();

        ArrayList<ResourceAllocation> liste = null;

        ResourceAllocation ra = null;
        int size = 0;

        boolean found = false;

        while (iter.hasNext() && !found) {
            liste = (ArrayList<ResourceAllocation>) iter.next();

            if (null != liste && !liste.isEmpty()) {
                for (int i = liste.size() - 1; i >= 0; i--) {
                    ra = liste.get(i);

                    if (ra.getKey().equalsIgnoreCase(key.trim())) {
                        return ra;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns null both when no entry matches and when the first matching entry is not an
     * Appointment.
     */
    public Appointment getAppointments(String key) {
        ResourceAllocation ra = getResourceAllocation(key);

        if (ra instanceof Appointment) {
            return (Appointment) ra;
        } else {
            return null;
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect the controller; a later
     * removeAll swaps in a new map that earlier callers will not see.
     */
    public HashMap<String, ArrayList<ResourceAllocation>> getAll() {
        return hm;
    }

    /**
     * Removes only the first match found (each list scanned backwards) and then stops, so entries
     * with the same key in other lists stay. The list remains in the map even if it becomes empty.
     */
    public boolean removeResourceAllocation(String key) {
        Iterator iter = hm.values().iterator();

        ArrayList<ResourceAllocation> liste = null;

        ResourceAllocation ra = null;
        int size = 0;

        boolean found = false;

        while (iter.hasNext() && !found) {
            liste = (ArrayList<ResourceAllocation>) iter.next();

            if (null != liste && !liste.isEmpty()) {
                for (int i = liste.size() - 1; i >= 0; i--) {
                    ra = liste.get(i);

                    if (ra.getKey().equalsIgnoreCase(key.trim())) {
                        // Setting found ends the outer while and break ends the inner for, so no
                        // further index of the shortened list is read.
                        liste.remove(ra);
                        found = true;
                        break;
                    }
                }
            }
        }

        return found;
    }

    /**
     * Looks only in the list for cID + rID and matches with equals rather than by key; it does
     * nothing if the pair has no list.
     */
    public void removeResourceAllocation(ResourceAllocation raObj, String rID, String cID) {
        ArrayList<ResourceAllocation> al = hm.get(cID + rID);
        if (al == null) {
            return;
        }

        int size = al.size();

        ResourceAllocation raHelprObj = null;

        for (int i = 0; i < size; i++) {
            raHelprObj = al.get(i);

            if (raHelprObj.equals(raObj)) {
                // The break is required because size was read before the loop; continuing after
                // the removal would index one past the end of the shortened list.
                al.remove(raHelprObj);
                break;
            }
        }
    }

    /**
     * Copies the day-based entries of every list into a new list and returns its iterator, so
     * removing through the iterator changes only the copy.
     */
    public Iterator<ResourceAllocation> getAllDayBasedResourceAllocationt() {
        ArrayList<ResourceAllocation> tempREsA = new ArrayList<ResourceAllocation>();

        Iterator iter = hm.values().iterator();
        ArrayList<ResourceAllocation> listet = null;
        ResourceAllocation ra = null;

        while (iter.hasNext()) {
            listet = (ArrayList<ResourceAllocation>) iter.next();

            for (ResourceAllocation resourceAllocation : listet) {
                ra = resourceAllocation;

                if (ra.isDayBased()) {
                    tempREsA.add(ra);
                }
            }
        }

        return tempREsA.iterator();
    }

    /**
     * Same as getAllDayBasedResourceAllocationt, but collects entries that are not day-based.
     */
    public Iterator<ResourceAllocation> getAllTimeBasedResourceAllocation() {
        ArrayList<ResourceAllocation> tempREsA = new ArrayList<ResourceAllocation>();

        Iterator iter = hm.values().iterator();
        ArrayList<ResourceAllocation> listet = null;
        ResourceAllocation ra = null;

        while (iter.hasNext()) {
            listet = (ArrayList<ResourceAllocation>) iter.next();

            for (ResourceAllocation resourceAllocation : listet) {
                ra = resourceAllocation;
                if (!ra.isDayBased()) {
                    tempREsA.add(ra);
                }
            }
        }

        return tempREsA.iterator();
    }

    /**
     * Returns null when the pair has no list, but an empty list when the list exists without
     * matches, so callers must handle both. Unlike the other three per-pair getters, this one
     * filters on the resource ID rather than the column ID.
     */
    public ArrayList<ResourceAllocation> getDayBasedResourceAllocation(String resourceID, String columnID) {
        ArrayList<ResourceAllocation> tempResA = new ArrayList<ResourceAllocation>();

        String shortKey = columnID + resourceID;

        ArrayList<ResourceAllocation> listet = hm.get(shortKey);

        if (null == listet) {
            return null;
        }

        for (ResourceAllocation res : listet) {
            if (res.isDayBased()) {
                if (res.getResID().equals(resourceID)) {
                    tempResA.add(res);
                }
            }
        }

        return tempResA;
    }

    /**
     * Keeps only Appointment instances that are day-based and whose column ID equals columnID. The
     * null and empty results follow the same rule as getDayBasedResourceAllocation.
     */
    public ArrayList<ResourceAllocation> getDayBasedAppointments(String resourceID, String columnID) {
        ArrayList<ResourceAllocation> tempResA = new ArrayList<ResourceAllocation>();

        String shortKey = columnID + resourceID;

        ArrayList<ResourceAllocation> listet = hm.get(shortKey);

        if (null == listet) {
            return null;
        }

        for (ResourceAllocation res : listet) {
            if (res instanceof Appointment) {

                if (res.isDayBased()) {
                    if (res.getColID().equals(columnID)) {
                        tempResA.add(res);
                    }
                }
            }
        }

        return tempResA;
    }

    /**
     * Keeps entries that are not day-based and whose column ID matches; returns null when the pair
     * has no list.
     */
    public ArrayList<ResourceAllocation> getTimeBasedResourceAllocation(String resourceID, String columnID) {
        ArrayList<ResourceAllocation> tempResA = new ArrayList<ResourceAllocation>();

        String shortKey = columnID + resourceID;

        ArrayList<ResourceAllocation> listet = hm.get(shortKey);

        if (null == listet) {
            return null;
        }

        for (ResourceAllocation res : listet) {
            if (!res.isDayBased()) {
                if (res.getColID().equals(columnID)) {
                    tempResA.add(res);
                }
            }
        }

        return tempResA;
    }

    /**
     * Appointment-only variant of getTimeBasedResourceAllocation, with the same null and empty
     * results.
     */
    public ArrayList<ResourceAllocation> getTimeBasedAppointments(String resourceID, String columnID) {
        ArrayList<ResourceAllocation> tempResA = new ArrayList<ResourceAllocation>();

        String shortKey = columnID + resourceID;

        ArrayList<ResourceAllocation> listet = hm.get(shortKey);

        if (null == listet) {
            return null;
        }

        for (ResourceAllocation res : listet) {
            if (res instanceof Appointment) {
                if (!res.isDayBased()) {
                    if (res.getColID().equals(columnID)) {
                        tempResA.add(res);
                    }
                }
            }
        }

        return tempResA;
    }

    /**
     * Replaces the map instead of clearing it, so a map or list obtained earlier through getAll or
     * getAllResourceAllocationForRes keeps its contents.
     */
    public void removeAll() {
        hm = null;

        hm = getHashMap();
    }

    /**
     * Factory for the map, used by both the constructor and removeAll; a subclass can return
     * another HashMap subtype here.
     */
    protected HashMap<String, ArrayList<ResourceAllocation>> getHashMap() {
        return new HashMap<String, ArrayList<ResourceAllocation>>();
    }

    /**
     * Je nach resource wird der entsprechende Eintrag in der HashMap erzeugt und ein entsprechendes Element dem Eintrag zugefügt
     */
    public void addResourceAllocation(String
                                              columnID, String resourceID, String appointmentKey, String timeFrom, int duration,
                                      String movableString, String description, int prio, String backGroundColorString,
                                      String fontName, int fontSize, String fontBold, String fontItalic,
                                      String fontColor, String dayBased, ArrayList<ResourceAllocationSortProperty> loAP,
                                      String menuID, String toolTip) {
        boolean b = helper.getBooleanValue(dayBased);

        try {
            ResourceAllocation info = new ResourceAllocation(columnID, resourceID, appointmentKey, timeFrom, duration, movableString,
                    description, prio, backGroundColorString, fontName, fontSize, fontBold, fontItalic, fontColor, b, menuID, schedulerProperty, helper, loAP, scheduler, toolTip);

            addResAll(info);
        } catch (Exception ex) {
            this.helper.logThrowing("ResourceAllocationController", "addResourceAllocation", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    public void addAppointment(String columnID, String resourceID, String appointmentKey, String timeFrom, int duration,
                               String movableString, String description, int prio, String backGroundColorString,
                               String fontName, int fontSize, String fontBold, String fontItalic,
                               String fontColor, String dayBased, ArrayList<ResourceAllocationSortProperty> loAP,
                               String menuID, String toolTip) {

        boolean b = helper.getBooleanValue(dayBased);

        try {
            Appointment info = new Appointment(columnID, resourceID, appointmentKey, timeFrom, duration, movableString,
                    description, prio, backGroundColorString, fontName, fontSize, fontBold, fontItalic, fontColor, b, menuID, schedulerProperty, helper, loAP, scheduler, toolTip);

            addResAll(info);
        } catch (Exception ex) {
            this.helper.logThrowing("ResourceAllocationController", "addAppointment", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    /**
     * Unlike addAppointment, this goes through addAppiontents, whose lookup only finds an earlier
     * entry if it is an Appointment. A plain ResourceAllocation with the same key in another list
     * is left in place, while one in the same list is still replaced by putResourceAllocation.
     */
    public void addAppiontent(String columnID, String resourceID, String appointmentKey, String timeFrom, int duration,
                              String movableString, String description, int prio, String backGroundColorString,
                              String fontName, int fontSize, String fontBold, String fontItalic,
                              String fontColor, String dayBased, ArrayList<ResourceAllocationSortProperty> loAP,
                              String menuID, String toolTip) {
        boolean b = helper.getBooleanValue(dayBased);

        try {
            Appointment info = new Appointment(columnID, resourceID, appointmentKey, timeFrom, duration, movableString,
                    description, prio, backGroundColorString, fontName, fontSize, fontBold, fontItalic, fontColor, b, menuID, schedulerProperty, helper, loAP, scheduler, toolTip);

            addAppiontents(info);
        } catch (Exception ex) {

            this.helper.logThrowing("ResourceAllocationController", "addAppointment2", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }


    /**
     * Follows the same steps as addResAll, but the earlier entry is looked up with
     * getAppointments. Errors are logged and printed to stderr, not passed to the caller.
     */
    protected void addAppiontents(Appointment info) {
        try {

            String rID = info.getResID();
            String cID = info.getColID();

            Appointment appoObj = getAppointments(info.getKey());

            if (appoObj != null) {
                removeResourceAllocation(appoObj, rID, cID);
            }

            ArrayList<ResourceAllocation> list = hm.get(cID + rID);
            if (list == null) {
                list = new ArrayList<ResourceAllocation>();
                hm.put(cID + rID, list);
            }

            putResourceAllocation(info, rID, cID);

        } catch (Exception ex) {
            this.helper.logThrowing("ResourceAllocationController", "addAppointments", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    /**
     * Uses a different Appointment constructor, taking an end time instead of a duration. Adding
     * then follows addAppiontents.
     */
    public void addAppiontent(String columnID, String resourceID, String appointmentKey,
                              String appmntID, String timeFrom, String timeTo, String movableString, String description,
                              int prio, String backGroundColorString, String fontName, int fontSize,
                              String fontBold, String fontItalic, String fontColor, String menuID) {
        try {

            Appointment appo = new Appointment(columnID, resourceID, appointmentKey, appmntID, timeFrom, timeTo,
                    movableString, description, prio, backGroundColorString, fontName, fontSize, fontBold,
                    fontItalic, fontColor, menuID, schedulerProperty, helper, scheduler);

            addAppiontents(appo);
        } catch (
                Exception ex) {
            this.helper.logThrowing("ResourceAllocationController", "addAppointment472", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    /**
     * Returns the map's own list for the pair, or null, so edits to the result change the stored
     * entries directly.
     */
    public ArrayList<ResourceAllocation> getAllResourceAllocationForRes(String resourceID, String columnID) {
        ArrayList<ResourceAllocation> tempResA = new ArrayList<ResourceAllocation>();

        String shortKey = columnID + resourceID;

        return hm.get(shortKey);
    }

    /**
     * Counts column/resource pairs, not entries; pairs whose lists were emptied by removals still
     * count.
     */
    public int getSize() {
        return hm.size();
    }

    /**
     * Stays false as long as any pair has a list, even an empty one.
     */
    public boolean isEmpty() {
        return hm.isEmpty();
    }

    /**
     * Prints the class name, then the map's own toString, then the literal text "TreeMap"; 26 is
     * only the buffer's initial capacity.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(26);
        sb.append("output for class:\t");
        sb.append(this.getClass().getName());
        sb.append(this.hm);
        sb.append("TreeMap");

        return new String(sb);
    }

    /**
     * Counts the day-based entries in each list and returns the largest count. For lists holding 2
     * and 3 day-based entries it returns 3, and it returns 0 when the map is empty.
     */
    public int getMaxCountOfDayBasedResAllInRes() {
        int dayBasedInRes = 0;
        int maxCountInRes = 0;

        ArrayList<ResourceAllocation> listeResAllo = null;

        Iterator iter = hm.values().iterator();

        while (iter.hasNext()) {
            listeResAllo = (ArrayList<ResourceAllocation>) (iter.next());

            if (null != listeResAllo && !listeResAllo.isEmpty()) {
                ResourceAllocation resAllo = null;

                dayBasedInRes = 0;

                for (ResourceAllocation allocation : listeResAllo) {
                    resAllo = allocation;

                    if (resAllo.isDayBased()) {
                        dayBasedInRes++;
                    }
                }

                if (dayBasedInRes > maxCountInRes) {
                    maxCountInRes = dayBasedInRes;
                }
            }
        }

        return maxCountInRes;
    }

    /**
     * Same as getMaxCountOfDayBasedResAllInRes, but counts only day-based Appointment instances.
     */
    public int getMaxCountOfBasedAppInRes() {
        int dayBasedAppsInRes = 0;
        int maxCountInRes = 0;

        ArrayList<ResourceAllocation> listeResAllo = null;

        Iterator iter = hm.values().iterator();

        while (iter.hasNext()) {
            listeResAllo = (ArrayList<ResourceAllocation>) (iter.next());

            if (null != listeResAllo && !listeResAllo.isEmpty()) {
                ResourceAllocation resAllo = null;

                dayBasedAppsInRes = 0;

                for (Iterator iter1 = listeResAllo.iterator(); iter1.hasNext();) {
                    resAllo = (ResourceAllocation) iter1.next();
                    if (resAllo instanceof Appointment) {
                        if (resAllo.isDayBased()) {
                            dayBasedAppsInRes++;
                        }
                    }
                }

                if (dayBasedAppsInRes > maxCountInRes) {
                    maxCountInRes = dayBasedAppsInRes;
                }
            }
        }

        return maxCountInRes;
    }

    /**
     * Compares keys ignoring case. With remove set, the element whose key matched is removed.
     * Returning straight afterwards keeps the for-each from continuing over the changed list.
     */
    private boolean containsResourceAllocation(ArrayList<ResourceAllocation> al,
                                               ResourceAllocation ra, boolean remove) {
        // Only the first entry with a matching key is removed; later duplicates in the list
        // remain.
        for (ResourceAllocation resourceAllocation : al) {
            if (resourceAllocation.getKey().equalsIgnoreCase(ra.getKey())) {
                if (remove) {
                    al.remove(resourceAllocation);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * The previous entry with the same key is looked up across all lists but removed only from the
     * list for the new entry's column and resource, so an old entry stored under another pair
     * stays in place. Errors are logged and printed to stderr, not passed to the caller.
     */
    protected void addResAll(ResourceAllocation info) {
        try {

            String rID = info.getResID();
            String cID = info.getColID();

            ResourceAllocation raObj = getResourceAllocation(info.getKey());

            if (raObj != null) {
                removeResourceAllocation(raObj, rID, cID);
            }

            ArrayList<ResourceAllocation> list = hm.get(cID + rID);
            if (list == null) {
                list = new ArrayList<ResourceAllocation>();
                hm.put(cID + rID, list);
            }

            putResourceAllocation(info, rID, cID);
        } catch (Exception ex) {
            this.helper.logThrowing("ResourceAllocationController", "addResAll", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    /**
     * Collects the appointments of each list first and removes them with removeAll afterwards,
     * because removing inside the for-each would throw ConcurrentModificationException. Emptied
     * lists stay in the map, so getSize does not change.
     */
    public void removeAllAppointments() {
        ArrayList<ResourceAllocation> listeResAllo = null;
        ArrayList<ResourceAllocation> appoList = null;
        ResourceAllocation resAllo = null;

        Iterator iterListeResAllo = hm.values().iterator();

        while (iterListeResAllo.hasNext()) {
            listeResAllo = (ArrayList<ResourceAllocation>) (iterListeResAllo.next());

            if (null != listeResAllo && !listeResAllo.isEmpty()) {
                appoList = null;

                appoList = new ArrayList<ResourceAllocation>();

                for (ResourceAllocation allocation : listeResAllo) {
                    resAllo = allocation;

                    if (resAllo instanceof Appointment) {
                        appoList.add(resAllo);
                    }
                }

                if (!appoList.isEmpty()) {
                    listeResAllo.removeAll(appoList);
                }
            }
        }
    }

    /**
     * Same as removeAllAppointments, but for Progress instances.
     */
    public void removeAllProgresss() {
        ArrayList<ResourceAllocation> listeResAllo = null;
        ArrayList<ResourceAllocation> progreList = null;
        ResourceAllocation resAllo = null;

        Iterator iterListeResAllo = hm.values().iterator();

        while (iterListeResAllo.hasNext()) {
            listeResAllo = (ArrayList<ResourceAllocation>) (iterListeResAllo.next());

            if (null != listeResAllo && !listeResAllo.isEmpty()) {
                progreList = null;

                progreList = new ArrayList<ResourceAllocation>();

                for (ResourceAllocation allocation : listeResAllo) {
                    resAllo = allocation;

                    if (resAllo instanceof Progress) {
                        progreList.add(resAllo);
                    }
                }

                if (!progreList.isEmpty()) {
                    listeResAllo.removeAll(progreList);
                }
            }
        }
    }

    /**
     * Clears the map and drops every reference; methods that use the map afterwards, such as
     * getSize, throw NullPointerException.
     */
    public void free() {
        if (hm != null) {
            hm.clear();
        }

        hm = null;
        schedulerProperty = null;
        helper = null;
        scheduler = null;
    }

}
