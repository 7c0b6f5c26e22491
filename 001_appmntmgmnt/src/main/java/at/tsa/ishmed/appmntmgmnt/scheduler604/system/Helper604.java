/*
 * Passes scheduler events on after logging each one: in test mode through fireEventInt, otherwise
 * to the scheduler, which must be a SchedulerControlImpl for the cast to hold.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604.system;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler604.SchedulerControlImpl;

public class Helper604 extends Helper
{
    public Helper604(SchedulerProperty schedulerProperty, Scheduler scheduler)
    {
        super(schedulerProperty, scheduler);
    }

	public void fireEvent(String type, String value)
	{
		logInfo("Helper fireEvent: "+type+" Data: "+value);
		if (test)
			fireEventInt(type, value);
		else
			((SchedulerControlImpl)scheduler).fireEvent(type, value);
	}
}
