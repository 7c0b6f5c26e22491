package at.tsa.ishmed.appmntmgmnt.scheduler605.system;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler604.system.Helper604;

import org.w3c.dom.Document;

public class Helper605 extends Helper604 {

    /**
     * Constructor of the Class
     * @param pSchedulerProperty 
     * @param pScheduler
     */
    public Helper605(SchedulerProperty pSchedulerProperty, Scheduler pScheduler) {
        super(pSchedulerProperty, pScheduler);
    }

    /**
     * Creates all XML Nodes for the selected Appointments and Progresss
     * @param pDoc
     */
    @Override
    protected void makeSelResAlls(Document pDoc) {
        // Both the selected appointments and the selected progress entries are appended to pDoc,
        // appointments first.
        this.appendSelAppmntsElement(pDoc);
        this.appendSelProgressesElement(pDoc);
    }

}
