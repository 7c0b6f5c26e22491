/*
 * Keeps one static, process-wide list of SchedulerPrint jobs and, by print ID, reports whether one
 * is still printing and cancels, removes or destroys them. Each method skips null entries and
 * gathers the entries to drop in a separate list, which it removes after the loop. Removing inside
 * the for-each loop would throw ConcurrentModificationException. A job counts as running only
 * while its printThread exists and is alive. Entries with a dead or missing thread are pruned by
 * isPrinting for matching IDs and by add for any ID.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;

import java.util.ArrayList;

public class PrintThreadCollection {

	private static ArrayList<SchedulerPrint> threads = new ArrayList<SchedulerPrint>();
	
	public static boolean isPrinting(String printID, Helper logic) {
		
		logic.logEntering("PrintThreadCollection", "isPrinting");
		
		boolean rv = false;
		// Returns early on an empty list. Otherwise matching entries whose thread ended or was
		// never set are dropped while the answer is built.
		if (threads == null || threads.isEmpty()) {
			return false;
		}
		else {
			ArrayList<Object> removeList = new ArrayList<Object>();
			SchedulerPrint p = null;
			int i = 0;
			
			for (Object a:threads) {
				
				if (a == null) continue;
				
				p = (SchedulerPrint)a;
				// getPrintID is called on every non-null entry, so each stored job needs a print
				// ID.
				if (p.getPrintID().equals(printID)) {
					if ( p.printThread != null) {
						if (p.printThread.isAlive()) {
							rv = true;
						}
						else {
							removeList.add(p);
						}
					}
					else {
						removeList.add(p);
					}
				}
				i++;
				logic.logInfo("run in while" + i);
			}
			
			threads.removeAll(removeList);
		}
		
		return rv;
		
	}
	
	public static void cancelPrinting(String printID, Helper logic)
	{
		
		logic.logEntering("PrintThreadCollection", "cancelPrinting");
		
		if (threads != null && !threads.isEmpty()) {
			ArrayList<Object> removeList = new ArrayList<Object>();
			SchedulerPrint p = null;
			int i = 0;
			
			for (Object a:threads) {
				
				if (a == null) continue;
				
				p = (SchedulerPrint)a;
				if (p.getPrintID().equals(printID)) {
					if ( p.printThread != null) {
						if (p.printThread.isAlive()) {
							// Only a live job is cancelled through its printer job, but every
							// matching entry leaves the list.
							p.printerJ.cancel();
						}
						removeList.add(p);
					}
					else {
						removeList.add(p);
					}
				}
				i++;
				logic.logInfo("run in while" + i);
			}
			
			threads.removeAll(removeList);
			
		}		
		logic.logExiting("PrintThreadCollection", "cancelPrinting");
	}
	
	public static void add(SchedulerPrint p, Helper logic)
	{
		
		logic.logEntering("PrintThreadCollection", "add");
		
		if (p == null) return;
		
		if (threads == null) threads = new ArrayList<SchedulerPrint>();
		ArrayList<Object> removeList = new ArrayList<Object>();
		SchedulerPrint s = null;
		int i = 0;
		
		for (Object a:threads) {
			
			if (a == null) continue;
						
			s = (SchedulerPrint)a;
			if ( s.printThread != null) {
				if (!s.printThread.isAlive()) {
					removeList.add(s);
				}
			}
			else {
				removeList.add(s);
			}
			i++;
			logic.logInfo("run in while" + i);
		}
		
		threads.removeAll(removeList);
		// Dead entries of any ID are pruned first. An existing entry with the same print ID is
		// kept, so one ID can appear twice.
		threads.add(p);
		
		logic.logExiting("PrintThreadCollection", "add");
		
	}
	
	public static void remove(String printID, Helper logic)
	{
		
		logic.logEntering("PrintThreadCollection", "remove");
		
		if (threads != null && !threads.isEmpty()) {
			ArrayList<Object> removeList = new ArrayList<Object>();
			SchedulerPrint s = null;
			int i = 0;
			
			for (Object a:threads) {
				
				if (a != null) {
					s = (SchedulerPrint)a;
					if (s.getPrintID().equals(printID)) {
						// Drops matching entries whatever their thread state is, without
						// cancelling or destroying them.
						removeList.add(s);
					}
				}
				i++;
				logic.logInfo("run in while" + i);
			}
			
			threads.removeAll(removeList);
		}
		
		logic.logExiting("PrintThreadCollection", "remove");
		
	}
	
	public static void destroy(String printID, Helper logic)
	{
		
		logic.logEntering("PrintThreadCollection", "destroy");
		
		if (threads != null && !threads.isEmpty()) {
			boolean found = false;
			boolean ready = false;
	    	boolean active = false;
	    	
	    	int timeouts = 0;
	    	SchedulerPrint s1 = null;
	    	
	    	// Ends as soon as one matching entry is destroyed, or after 10 passes or an interrupt.
	    	// A pass that sees a live thread waits about 1 s, so the worst case is about 10 s. With
	    	// no match, the 10 passes run without waiting.
	    	do {
	    		active = false;
	    		int i = 0;
	    		for (Object a:threads) {
					
					if (a != null) {
						s1 = (SchedulerPrint)a;
						if (s1.getPrintID().equals(printID)) {
							found = true;
							//printThread alive?
							if ( s1.printThread != null) {
								if (s1.printThread.isAlive()) {
									active = true;
								}
								else {
									// destroyMe runs only when the thread has finished or is
									// absent. A pass still walks the whole list, so several
									// matching entries can be destroyed in it.
									s1.destroyMe();
									ready = true;
								}
							}
							else {
								s1.destroyMe();
								ready = true;
							}
						}
					}
					i++;
					logic.logInfo("run in while" + i);
				}
	    		
	    		if (active) {
	    			logic.logInfo("Vor waitTo");
	    			waitTo();
	    			logic.logInfo("Nach waitTo");
	    		}
	    		
	    		timeouts++;
	    		logic.logInfo("run in do" + timeouts);
	    		
	    		// Passes count whether or not they waited. A thread still alive after 10 passes
	    		// ends the loop without destroyMe, and its entry is still removed below.
	    		if (timeouts == 10 || Thread.currentThread().isInterrupted()) ready = true;
	    		
			}while(!ready);
	    	
	    	if (found) remove(printID, logic);
			
		}
		logic.logExiting("PrintThreadCollection", "destroy");
	}
	
	/**
	 * Waits about one second on a private monitor. An interrupt is printed and the thread's
	 * interrupt flag is set again.
	 */
	private static void waitTo()
	{
		long wait = 1000l;
		try {
			// No other code can notify this fresh local monitor, so the wait normally ends on
			// timeout or interrupt.
			Object o = new Object();
			synchronized(o){
				o.wait(wait);
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
			Thread.currentThread().interrupt();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
