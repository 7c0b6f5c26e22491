/*
 * Builds appointments and progress entries from XML nodes and hands them to the collections of the
 * inherited resource-allocation controller. setAppointments walks the children of a node, reads
 * each child's named sub-elements through the shared helper, and passes the resulting Appointment
 * to addAppiontents. setProgresss walks its node the same way but sends each child through
 * addProgress, which builds a Progress and passes it to addResAll. addAppointment and addProgress
 * can also be called directly with values already in hand. Every method catches its own
 * exceptions, reports them, and returns normally, so callers never see a failure.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeObject.specialTime.appointment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Declares no state of its own; the helper, schedulerProperty and scheduler fields used below are
 * inherited from ResourceAllocationController.
 */
public class ResAllController605 extends ResourceAllocationController {

    /**
     * Constructor of the Class
     * @param pSchedulerProperty
     * @param pHelper
     * @param pScheduler
     */
    public ResAllController605(SchedulerProperty pSchedulerProperty, Helper pHelper, Scheduler pScheduler) {
        // Passes the three collaborators through unchanged; this subclass does no setup of its
        // own.
        super(pSchedulerProperty, pHelper, pScheduler);
    }

    /**
     * Creates all Appointments of a NodeList and adds them to the collection
     * @param pNode
     */
    @Override
    public void setAppointments(Node pNode) {
        // The try wraps the whole loop, so an exception from one child ends it: appointments
        // already added stay in the collection, and the remaining children are skipped.
        try {
            // Each direct child of pNode is one appointment record, and its own children hold the
            // fields, found by short tag names.
            NodeList zAppmnts = pNode.getChildNodes();
            // If pNode has no children, the loop does not run and nothing is added.
            for (int i = 0; i < zAppmnts.getLength(); i++) {
                NodeList zNodes = zAppmnts.item(i).getChildNodes();
                // Values are read in the order of the Appointment constructor's parameters. dc and
                // tt are each read twice, once for their text and once for their type attribute.
                // tm and ttd become booleans, du, pr and fs are read as ints, and so is read as a
                // list. tm lands in the day-based slot that addAppointment fills from pDayBased.
                super.addAppiontents(
                        new Appointment(
                                this.helper.getNodeValueS(zNodes, "ci"),
                                this.helper.getNodeValueS(zNodes, "ri"),
                                this.helper.getNodeValueS(zNodes, "ti"),
                                this.helper.getNodeValueS(zNodes, "tk"),
                                this.helper.getNodeValueS(zNodes, "tf"),
                                this.helper.getNodeValueI(zNodes, "du"),
                                this.helper.getNodeValueS(zNodes, "mv"),
                                this.helper.getNodeValueS(zNodes, "dc"),
                                this.helper.getNodeValueI(zNodes, "pr"),
                                this.helper.getNodeValueS(zNodes, "bg"),
                                this.helper.getNodeValueS(zNodes, "fn"),
                                this.helper.getNodeValueI(zNodes, "fs"),
                                this.helper.getNodeValueS(zNodes, "fb"),
                                this.helper.getNodeValueS(zNodes, "fi"),
                                this.helper.getNodeValueS(zNodes, "fc"),
                                this.helper.getBooleanValue(this.helper.getNodeValueS(zNodes, "tm")),
                                this.helper.getNodeValueS(zNodes, "mi"),
                                this.helper.getNodeValueS(zNodes, "tt"),
                                this.helper.getNodeAttributeS(zNodes, "dc", "type"),
                                this.helper.getNodeAttributeS(zNodes, "tt", "type"),
                                this.helper.getBooleanValue(this.helper.getNodeValueS(zNodes, "ttd")),
                                this.schedulerProperty,
                                this.helper,
                                this.helper.getNodeValueArrayList(zNodes, "so"),
                                this.scheduler
                        )   
                        
                );
            }
        }
        catch(Exception ex) {
            // Reports the failure three ways: through the helper's logger, as a stack trace, and
            // as the exception's text on standard error; nothing is rethrown.
            this.helper.logThrowing("ResAllController605", "setAppointments", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    /**
     * Creates a Appointment and add it to the collection
     * @param pColID
     * @param pRessID
     * @param pAppmntID 
     * @param pTimeKey
     * @param pTimeFrom
     * @param pDuration
     * @param pMoveable
     * @param pDescription
     * @param pPriority
     * @param pBackGround
     * @param pFontName
     * @param pFontSize
     * @param pFontBold
     * @param pFontItalic
     * @param pFontColor
     * @param pDayBased
     * @param pSortList
     * @param pMenuID
     * @param pTooltTip
     * @param pDescType
     * @param pTollTipType
     * @param pToolTipDisabled
     */
    public void addAppointment(String pColID, String pRessID, String pAppmntID, String pTimeKey, String pTimeFrom, int pDuration,
                               String pMoveable, String pDescription, int pPriority, String pBackGround, String pFontName, int pFontSize,
                               String pFontBold, String pFontItalic, String pFontColor, String pDayBased, ArrayList<ResourceAllocationSortProperty> pSortList,
                               String pMenuID, String pTooltTip, String pDescType, String pTollTipType, boolean pToolTipDisabled) {
        // The day-based flag arrives here as a String, unlike in setAppointments, and is
        // converted before construction.
        boolean zDayBased = this.helper.getBooleanValue(pDayBased);
        try {
           // Unlike in setAppointments, the sort list comes ready-made from the caller instead of
           // being read from an so element.
           super.addAppiontents(new Appointment(pColID, pRessID, pAppmntID, pTimeKey, pTimeFrom, pDuration, pMoveable, pDescription, pPriority,
                                 pBackGround, pFontName, pFontSize, pFontBold, pFontItalic, pFontColor, zDayBased, pMenuID, pTooltTip,
                                 pDescType, pTollTipType, pToolTipDisabled, this.schedulerProperty, this.helper, pSortList, this.scheduler)
                 );
        }
        catch(Exception ex) {
            // Failures while building or adding the appointment are reported as in setAppointments
            // and swallowed, so the caller cannot tell from the return whether anything was added.
            this.helper.logThrowing("ResAllController605", "addAppointment", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    /**
     * Creates a Progress and add it to the collection
     * @param pColID
     * @param pRessID
     * @param pApoId
     * @param pTimeFrom
     * @param pDuration
     * @param pDescription
     * @param pPriority
     * @param pBackGround
     * @param pFontName
     * @param pFontSize
     * @param pFontBold
     * @param pFontItalic
     * @param pFontColor
     * @param pMenuID
     * @param pTooltTip
     * @param pDescType
     * @param pTollTipType
     * @param pToolTipDisabled
     */
    public void addProgress(String pColID, String pRessID, String pApoId, String pTimeFrom, int pDuration,
                            String pDescription, int pPriority, String pBackGround, String pFontName, int pFontSize,
                            String pFontBold, String pFontItalic, String pFontColor, String pMenuID, String pTooltTip,
                            String pDescType, String pTollTipType, boolean pToolTipDisabled) {
        try {
            // A Progress goes to addResAll rather than addAppiontents and gets no sort list, and
            // false is passed where addAppointment passes its day-based flag.
            super.addResAll(
                    new Progress(
                            pColID,
                            pRessID,
                            pApoId, //ID
                            pTimeFrom,
                            pDuration,
                            pDescription,
                            pPriority,
                            pBackGround,
                            pFontName,
                            pFontSize,
                            pFontBold,
                            pFontItalic,
                            pFontColor,
                            false,
                            pMenuID,
                            pTooltTip,
                            pDescType,
                            pTollTipType,
                            pToolTipDisabled,
                            this.schedulerProperty,
                            this.helper,
                            this.scheduler
                    )
            );
        }
        catch(Exception ex) {
            // Swallowing here matters for setProgresss, which calls this method once per child: a
            // Progress that fails to build does not end that loop.
            this.helper.logThrowing("ResAllController605", "addProgress", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    /**
     * Creates all Progress of a NodeList and add them to the collection
     * @param pNode
     */
    public void setProgresss(Node pNode) {
        // Only exceptions raised while reading a child's values reach this try, because failures
        // inside addProgress are caught there and the loop continues past them.
        try {
            // Children are read as in setAppointments, but the identifier comes from tag id, and
            // ti, tk, mv, tm and so are not read.
            NodeList zProgresss = pNode.getChildNodes();
            for (int i = 0; i < zProgresss.getLength(); i++) {
                NodeList zNodes = zProgresss.item(i).getChildNodes();
                // Delegating means direct calls and XML loading share one construction path; ttd
                // is converted here because addProgress takes it as a boolean.
                this.addProgress(
                        this.helper.getNodeValueS(zNodes, "ci"),
                        this.helper.getNodeValueS(zNodes, "ri"),
                        this.helper.getNodeValueS(zNodes, "id"),
                        this.helper.getNodeValueS(zNodes, "tf"),
                        this.helper.getNodeValueI(zNodes, "du"),
                        this.helper.getNodeValueS(zNodes, "dc"),
                        this.helper.getNodeValueI(zNodes, "pr"),
                        this.helper.getNodeValueS(zNodes, "bg"),
                        this.helper.getNodeValueS(zNodes, "fn"),
                        this.helper.getNodeValueI(zNodes, "fs"),
                        this.helper.getNodeValueS(zNodes, "fb"),
                        this.helper.getNodeValueS(zNodes, "fi"),
                        this.helper.getNodeValueS(zNodes, "fc"),
                        this.helper.getNodeValueS(zNodes, "mi"),
                        this.helper.getNodeValueS(zNodes, "tt"),
                        this.helper.getNodeAttributeS(zNodes, "dc", "type"),
                        this.helper.getNodeAttributeS(zNodes, "tt", "type"),
                        this.helper.getBooleanValue(this.helper.getNodeValueS(zNodes, "ttd"))
                );
            }
        }
        catch(Exception ex) {
            // A read failure ends the loop here, and progresses already added for earlier children
            // stay in place.
            this.helper.logThrowing("ResAllController605", "setProgresss", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }
}
