/*
 * Sorts the allocations of one resource into side-by-side lanes, so that allocations within one
 * lane's list do not overlap in time. Each instance is one lane. addResourceAllocation puts a new
 * allocation at the end, at the front, or in the first gap that fits; otherwise it passes the
 * allocation to a chained next instance, up to maxDeepness lanes. calculateXAndWidth then shares
 * the horizontal space along the chain. addResourceAllocationToResource places each allocation on
 * a Resource, converting minutes to pixels, widening it into free later lanes via getNextWidth and
 * marking selected keys.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

public class CorrespondigResourceAllocations
{
	private ArrayList<ResourceAllocation> resAllList = null;
	/**
	 * The next lane. addResourceAllocation creates it on demand when an allocation fits nowhere in
	 * this list.
	 */
	private CorrespondigResourceAllocations corrResAll = null;
	private int x = 0;
	private int width = 0;
	/**
	 * A value of -1 means the number of lanes is unlimited. Otherwise the chain holds at most
	 * maxDeepness instances, because a new link is only made while deepness is below it.
	 */
	private int maxDeepness = -1;
	/**
	 * Position of this instance in the chain: 1 for the head, and the parent's value plus one for
	 * each link. getDeepness instead counts the links from here to the end.
	 */
	private int deepness = 1;
	private Scheduler scheduler;
	
	public int getMaxDeepness()
	{
		return maxDeepness;
	}

	public void setMaxDeepness(int maxDeepness)
	{
		this.maxDeepness = maxDeepness;
	}

	public CorrespondigResourceAllocations(Scheduler scheduler)
	{
		resAllList = new ArrayList<ResourceAllocation>();
		this.scheduler = scheduler;
	}
	
	public ArrayList<ResourceAllocation> getResAllList()
	{
		return resAllList;
	}
	
	public void addResourceAllocation(ResourceAllocation resourceAllocation)
	{
		// Duplicates are ignored. Example with list [480-540, 600-660]: adding 540-600 is not
		// after 660 and not before 480, but it fits the gap at i=0 (540<=540, 600>=600), so it
		// goes to index 1. Adding 500-560 finds no gap and moves to the next lane.
		if (!resAllList.contains(resourceAllocation))
		{
			ResourceAllocation lastRes = getLastResAll();
			int start = resourceAllocation.getTimeFromInt(); 
			int end = resourceAllocation.getTimeToInt();
			if (lastRes == null || lastRes.getTimeToInt()<=start)
			{
				resAllList.add(resourceAllocation);
				return;
			}
			else
			{
				ResourceAllocation first = resAllList.get(0);
				if (first != null && end<=first.getTimeFromInt())
				{
					resAllList.add(0,resourceAllocation);
					return;
				}
				
				// look for a gap between two neighbouring allocations
				int size = resAllList.size();
				for (int i=0;i<size-1;i++)
				{
					ResourceAllocation res = resAllList.get(i);
					ResourceAllocation resNext = resAllList.get(i+1);
					int end1 = res.getTimeToInt();
					int start1 = resNext.getTimeFromInt();
					if (end1 <= start && start1>=end)
					{
						resAllList.add(i+1,resourceAllocation);
						return;
					}
				}
				
				// At the last allowed lane the allocation is stored in no list and only flagged as
				// added, so it is never placed.
				if ((maxDeepness == -1 || deepness < maxDeepness))
				{
					if (corrResAll == null)
					{
						corrResAll = new CorrespondigResourceAllocations(scheduler);
						corrResAll.setMaxDeepness(maxDeepness);
						corrResAll.deepness = deepness+1;
					}
					corrResAll.addResourceAllocation(resourceAllocation);
				}
				else
				{
					resourceAllocation.setReallyOrVirtualAdded(true);
				}
			}
		}
	}
	
	public void removeResAll(ResourceAllocation resAll)
	{
		if (resAllList.contains(resAll))
		{
			resAllList.remove(resAll);
		}
	}
	
	/**
	 * Returns how many extra pixels resAll can take from this lane and later ones: width-1 per
	 * lane in which resAll falls into a free gap, and 0 from the first lane where it doesn't.
	 * Example: width 40, list [480-540, 600-660], resAll 540-600: ra1 ends at 540, ra2 starts at
	 * 600, and with no next lane the result is 39.
	 */
	public int getNextWidth(ResourceAllocation resAll)
	{
		int size = resAllList.size();
		int i=0;
		while(i<size)
		{
			ResourceAllocation ra1 = resAllList.get(i);
			if (i+1 < size)
			{
				ResourceAllocation ra2 = resAllList.get(i+1);
				if (
						(
								(
										(
												ra1.getTimeFromInt() < resAll.getTimeFromInt() &&
												ra1.getTimeToInt() <= resAll.getTimeFromInt()
										) && ra1.getTimeFromInt() != resAll.getTimeFromInt()
								) || ra1.getTimeFromInt() > resAll.getTimeToInt()
						) &&
						
						(
								ra2.getTimeFromInt() > resAll.getTimeFromInt() &&
								ra2.getTimeFromInt() >= resAll.getTimeToInt()
						)
					)
				{
					if (corrResAll != null)
						return corrResAll.getNextWidth(resAll)+width-1;
					else
						return width-1;
				}
				// Step to the next pair only while ra2 ends at or before resAll's start. Otherwise
				// no gap exists around resAll and the lane counts as taken.
				if (ra2.getTimeToInt() <= resAll.getTimeFromInt())
				{
					size = resAllList.size();
					i++;
				}
				else
				{
					return 0;
				}
			}
			else
			{
				// Reached for a one-element list or after stepping past all pairs. The lane counts
				// as free only if ra1 ends at or before resAll's start, or starts strictly after
				// its end.
				if (
						(
							ra1.getTimeToInt() >= resAll.getTimeFromInt() &&
							ra1.getTimeFromInt()>resAll.getTimeFromInt() && ra1.getTimeFromInt()>resAll.getTimeToInt() ||
							ra1.getTimeFromInt()<resAll.getTimeToInt() && ra1.getTimeToInt() <= resAll.getTimeFromInt()
						)
						&& ra1.getTimeFromInt()!=resAll.getTimeFromInt()
					)
				{
					if (corrResAll != null)
						return corrResAll.getNextWidth(resAll)+width-1;
					else
						return width-1;
				}
				return 0;
			}
		}
		// An empty list gives 0.
		return 0;
	}
	
	public void setX(int x, int width)
	{
		this.x = x;
		this.width = width;
	}
	
	public CorrespondigResourceAllocations getCorrApp()
	{
		return corrResAll;
	}

	public void setCorrResAll(CorrespondigResourceAllocations corrResAll)
	{
		this.corrResAll = corrResAll;
	}
	
	public int getSize()
	{
		return resAllList.size();
	}

	public ResourceAllocation getLastResAll()
	{
		if (!resAllList.isEmpty())
			return resAllList.get(resAllList.size()-1);
		else
			return null;
	}
	
	/**
	 * Counts instances from here to the end of the chain, so the head of a three-lane chain
	 * returns 3.
	 */
	public int getDeepness()
	{
		if (corrResAll != null)
		{
			return corrResAll.getDeepness()+1;
		}
		else
		{
			return 1;
		}
	}
	
	
	/**
	 * Each later lane starts one pixel left of the previous lane's right edge, and is one pixel
	 * wider than its share of wToDivide. Example: x=0, width=30, deepness=3, wToDivide=60: lane 2
	 * gets x=29, width=21; then 40/2 gives lane 3 x=49, width=21. Integer division leaves any
	 * remainder to the later lanes.
	 */
	public void calculateXAndWidth(int x, int width, int deepness, int wToDivide)
	{
		this.x = x;
		this.width = width;
		
		if (corrResAll != null)
		{
			int tmpX = x + width;
			width = wToDivide / deepness;
			wToDivide -= width;
			deepness--;
			corrResAll.calculateXAndWidth(tmpX-1, width+1, deepness, wToDivide);
		}
	}
	
	public void addResourceAllocationToResource(Resource res)
	{
		for (ResourceAllocation resAll: this.resAllList)
		{
			if (!resAll.isReallyOrVirtualAdded())
			{
				// If the later lanes are free at this allocation's time, the allocation widens to
				// the right by the amount getNextWidth returns.
				int tmpWidth = this.width;
				if (corrResAll != null)
				{
					tmpWidth = corrResAll.getNextWidth(resAll)+this.width;
				}
				
				res.addResAll(resAll);
				
				
				SchedulerProperty schedulerProperty = res.getSchedulerProperty();
				int startMinute = resAll.getMinTimeFromInt();
				float yPosStart = 0;
				int endMinute = resAll.getMinTimeToInt();
				float yPosEnd = 0;
				// Minutes outside limitStartTime..limitEndTime are clamped to those limits before
				// the minuteToPixel lookup. An allocation lying entirely before or after that
				// range gets zero height at the matching edge.
				if (startMinute<schedulerProperty.limitStartTime &&
						endMinute>schedulerProperty.limitEndTime)
				{
					yPosStart = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime)).floatValue();
					yPosEnd = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime)).floatValue();
				}
				else if (startMinute<schedulerProperty.limitStartTime &&
						endMinute<schedulerProperty.limitStartTime)
				{
					yPosStart = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime)).floatValue();
					yPosEnd = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime)).floatValue();
				}
				else if (startMinute>schedulerProperty.limitEndTime &&
						endMinute>schedulerProperty.limitEndTime)
				{
					yPosStart = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime)).floatValue();
					yPosEnd = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime)).floatValue();
				}
				else
				{
					if (startMinute<schedulerProperty.limitStartTime)
						yPosStart = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitStartTime)).floatValue();
					else
						yPosStart = schedulerProperty.minuteToPixel.get(new Integer(startMinute)).floatValue();
					if (endMinute>schedulerProperty.limitEndTime)
						yPosEnd = schedulerProperty.minuteToPixel.get(new Integer(schedulerProperty.limitEndTime)).floatValue();
					else
						yPosEnd = schedulerProperty.minuteToPixel.get(new Integer(endMinute)).floatValue();
				}
				
				// round the pixel positions based on their first two decimals
				int yStart = (int)((yPosStart-(int)yPosStart)*100.0F);
				int yEnd = (int)((yPosEnd-(int)yPosEnd)*100.0F);
				
				// Example: 12.75 has fraction 75 > 50 and becomes 13, while 12.5 gives 50 and
				// stays 12.
				if (yStart>50)
					yStart = (int)yPosStart+1;
				else
					yStart = (int)yPosStart;
				
				if (yEnd>50)
					yEnd = (int)yPosEnd+1;
				else
					yEnd = (int)yPosEnd;
				
				
				resAll.setTimeScale(res.getTimeScale());
				resAll.setTimeFromPix(yStart);
				resAll.setTimeToPix(yEnd);
				
				resAll.setVisible(true);
				resAll.setDuration(resAll.getMinTimeToInt()-resAll.getMinTimeFromInt());
				// Uses the field x. The height counts both end pixels, so yStart 100 and yEnd 130
				// give 31.
				resAll.setBounds(x-1, yStart, tmpWidth, yEnd-yStart+1);
				resAll.setBackground(resAll.getBackGround());
				// The flag makes a later call skip placing this allocation again.
				resAll.setReallyOrVirtualAdded(true);

			}
			// Runs for every allocation in the list, including ones placed earlier, so selection
			// is applied again on each call. Keys are compared ignoring case.
			for (String key: scheduler.getFoResAllKCon().getAllResAll())
			{
				if (key.equalsIgnoreCase(resAll.getKey()))
				{
					resAll.setSelected(true);
					if (scheduler.getSchedulerTimePanel()!=null)
						scheduler.getSchedulerTimePanel().setResourceAllocationBorder(resAll);
				}
					
			}
		}
		if (corrResAll != null)
			corrResAll.addResourceAllocationToResource(res);
	}

	/**
	 * The instance must not be used afterwards, because resAllList is then null. Later lanes are
	 * only unlinked, not freed.
	 */
	public void free()
	{
		if (resAllList != null)
			resAllList.clear();
		resAllList = null;
		corrResAll = null;
		scheduler = null;
	}
}
