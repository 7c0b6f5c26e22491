/*
 * Paints a time ruler as stacked rows of intervalHeight pixels: a full-width line and hour label
 * at each hour from the hour of limitStartTime through the hour of limitEndTime, then dashed lines
 * with minute labels for the remaining sub-intervals. It also draws a separator at
 * firstXOfResource and an optional time-line marker. All geometry and colours come from the
 * SchedulerProperty and Helper given to the constructor. paintVertical and paintHorizontal repeat
 * the same row grid but draw text in the incoming Graphics colour and add no separator or marker.
 * After free, the component must not be painted, since every paint method dereferences the cleared
 * references.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.time;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLayeredPane;

public class TimeScaleTime extends JLayeredPane
{
	/** uid */
	private static final long serialVersionUID = -1240469123037197866L;

	protected Font hourFont;

	protected Font minFont;    

	protected SchedulerProperty schedulerProperty;

	protected Helper helper;

	protected Image image;

	protected BufferedImage bufferedImage;

	public TimeScaleTime(SchedulerProperty schedulerProperty,Helper helper) 
	{ 
		this.schedulerProperty=schedulerProperty;
		this.helper=helper;		
		hourFont = this.helper.getFont(null,0,true,false,false);
		minFont = this.helper.getFont(null,0,false,false,true);
		// The white default is written into the shared property, so every other holder of the same
		// SchedulerProperty sees it too.
		if(this.schedulerProperty.colorTimeScaleTime==null)this.schedulerProperty.colorTimeScaleTime=this.helper.getColor("FFFFFF");
		// Although not opaque, paintComponent fills its whole bounds itself.
		setOpaque(false); 		
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setDoubleBuffered(true);
	}

	@Override
	public void paintComponent(Graphics g) 
	{
		// The incoming font and colour are saved and restored at the end so the Graphics is handed
		// back unchanged.
		Font tmpFont = g.getFont();
		java.awt.Color tmpC = g.getColor();		
		int w = getSize().width;
		int h = getSize().height;  

		g.setColor(schedulerProperty.colorTimeScaleTime); 
		g.fillRect(0,0,w,h);
		g.setColor(schedulerProperty.colorFontDefaultNoTimeObject);
		// x1 and x3 (20) are where dashes and minute labels start, x2 (2) is the left edge for
		// hour labels and the marker, and x4 (2) is both the text baseline offset and the dash
		// length.
		int y=0,y1=0,x=0,x1=20,x2=2,x3=20,x4=2;
		int intervallOfMinute = this.helper.getMinuteInterval(schedulerProperty.timeIntervalScale);		
		String currMinute = "00";
		int selectedMinut = this.helper.getMinutesOfCurrentHour(schedulerProperty.limitStartTime);		
		int or;
		int i=0;		
		int countIntervall = 1;
		// This rounds the start minute down to an interval boundary: start minute 50 with
		// timeIntervalScale 20 gives 2, so the first label is "40".
		int restOfIntervall = selectedMinut / schedulerProperty.timeIntervalScale;	
		currMinute = Integer.toString(restOfIntervall*schedulerProperty.timeIntervalScale);
		// Integer.toString yields "0" for zero, so it is normalised to match the "00" hour-label
		// test.
		if(currMinute.equals("0")) {			
			currMinute = "00";			
		}		
		
		// The end hour is inclusive: limits from 8:00 to 17:00 produce rows for the ten hours 8
		// through 17.
		for(i=this.helper.getHour(schedulerProperty.limitStartTime);i <= this.helper.getHour(schedulerProperty.limitEndTime);i++) 
		{			   
			y1 = y;
			g.setColor(schedulerProperty.colorLine);
			g.drawLine(x,y1,w,y1);
			g.setColor(schedulerProperty.colorFontDefaultNoTimeObject); 
			g.setFont(hourFont);
			// If the first hour starts mid-hour, its first row shows only a minute label and no
			// hour text.
			if(currMinute.equals("00")) {				
				// The baseline at half the row height plus 2 places the text roughly in the middle
				// of the row.
				g.drawString(this.helper.getTimeAsString(i), x2,y1+(schedulerProperty.intervalHeight/2)+x4);
			}	
			g.setFont(minFont);		
			g.drawString(" "+currMinute, x3,y1+(schedulerProperty.intervalHeight/2)+x4); 
			y = y+schedulerProperty.intervalHeight;
			// the first hour starts at the minute of limitStartTime, so it has fewer intervals
			if(countIntervall != 0) {
			  // Example: if getMinuteInterval returns 4 and restOfIntervall is 2, only 2 rows
			  // remain in the first hour.
			  or = this.helper.getMinuteInterval(schedulerProperty.timeIntervalScale) - restOfIntervall;	
			}else {
			  or = this.helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
			}
			// The loop runs or-1 times because the row at the hour line was already drawn above.
			for(int ii=0;ii < or-1;ii++) {				
				// The label is advanced before drawing, so each dashed row shows the minute after
				// the previous row.
				currMinute =  this.helper.calculateNextMinuteToPrint(currMinute); 
				y1 = y;
				g.setColor(schedulerProperty.colorLine);
				// Each dash is 2 px long and repeats every 6 px from x=20 to the right edge,
				// marking sub-intervals more lightly than the hour lines.
				for(int xx=x1;xx < w;xx=xx+x4*3) {					
				   g.drawLine(xx,y1,xx+x4,y1);
				}				
				g.setColor(schedulerProperty.colorFontDefaultNoTimeObject);
				g.drawString(" "+currMinute, x3,y1+(schedulerProperty.intervalHeight/2)+x4);								
				y = y+schedulerProperty.intervalHeight;				
			}
			// Every hour after the first uses the full row count and restarts at "00".
			countIntervall = 0;
			currMinute = "00";
		}
		g.setColor(schedulerProperty.colorLine);
		// This is a full-height vertical separator one pixel left of where resource columns begin.
		g.drawLine(schedulerProperty.firstXOfResource-1,0,schedulerProperty.firstXOfResource-1,h); 
        g.setColor(this.schedulerProperty.colorFontDefaultNoTimeObject);
        //Define rectangle to mark time 
        if(this.schedulerProperty.timeLines!=null) 
		{				
			// The same time is passed as both arguments, and only rect.y is used, as the marker's
			// vertical position.
			Rectangle rect = this.helper.getRecPoint(this.schedulerProperty.timeLines.getTimeInt(), this.schedulerProperty.timeLines.getTimeInt());
			g.setColor(this.schedulerProperty.timeLines.getLineColor());		
			// The time text is drawn 5 px above the marker bar.
			g.drawString(helper.getTimeForInfo(this.schedulerProperty.timeLines.getTimeString()),x2,(rect.y)-5);
			// The bar runs from x=2 to just before the separator and is as tall as the configured
			// thickness.
			g.fillRect(x2,rect.y,this.schedulerProperty.firstXOfResource-2,this.schedulerProperty.timeLines.getThickness());
		}
		g.setFont(tmpFont);
		g.setColor(tmpC); 
	}	

	/**
	 * Only the font is restored explicitly, because every colour change here ends back on the
	 * incoming colour.
	 */
	public void paintVertical(Graphics g) 
	{
		Font tmpFont = g.getFont();
		java.awt.Color tmpC = g.getColor();		
		int w = getSize().width;
		int h = getSize().height;  

		g.setColor(schedulerProperty.colorTimeScaleTime); 
		g.fillRect(0,0,w,h);
		g.setColor(tmpC); 
		int y=0,y1=0,x=0,x1=20,x2=2,x3=20,x4=2;
		int intervallOfMinute = this.helper.getMinuteInterval(schedulerProperty.timeIntervalScale);		
		String currentTimeIntervall = "00";
		int selectedMinut = this.helper.getMinutesOfCurrentHour(schedulerProperty.limitStartTime);
		int or;
		int i=0;		
		int countIntervall = 1;
		int restOfIntervall = selectedMinut / schedulerProperty.timeIntervalScale;	
		currentTimeIntervall = Integer.toString(restOfIntervall*schedulerProperty.timeIntervalScale);
		if(currentTimeIntervall.equals("0")) {			
			currentTimeIntervall = "00";			
		}
		for(i=this.helper.getHour(schedulerProperty.limitStartTime);i <= this.helper.getHour(schedulerProperty.limitEndTime);i++) 
		{			   
			y1 = y;
			g.setColor(schedulerProperty.colorLine);
			g.drawLine(x,y1,w,y1);
			g.setColor(tmpC); 
			g.setFont(hourFont);
			if(currentTimeIntervall.equals("00")) {				
				g.drawString(this.helper.getTimeAsString(i), x2,y1+(schedulerProperty.intervalHeight/2)+x4);
			}	
			g.setFont(minFont);		
			g.drawString(" "+currentTimeIntervall, x3,y1+(schedulerProperty.intervalHeight/2)+x4); 
			y = y+schedulerProperty.intervalHeight;	
			if(countIntervall != 0) {
			  or = this.helper.getMinuteInterval(schedulerProperty.timeIntervalScale) - restOfIntervall;	
			}else {
			  or = this.helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
			}
			for(int ii=0;ii < or-1;ii++) {
				currentTimeIntervall =  this.helper.calculateNextMinuteToPrint(currentTimeIntervall);
				y1 = y;
				g.setColor(schedulerProperty.colorLine);
				for(int xx=x1;xx < w;xx=xx+x4*3) {					
				   g.drawLine(xx,y1,xx+x4,y1);
				}				
				g.setColor(tmpC);
				g.drawString(" "+currentTimeIntervall, x3,y1+(schedulerProperty.intervalHeight/2)+x4);								
				y = y+schedulerProperty.intervalHeight;			
			}	
			countIntervall = 0;
			currentTimeIntervall = "00";
		} 
		g.setFont(tmpFont);
	}

	/**
	 * This body matches paintVertical line for line, so it also stacks rows vertically.
	 */
	public void paintHorizontal(Graphics g) 
	{
		Font tmpFont = g.getFont();
		java.awt.Color tmpC = g.getColor();		
		int w = getSize().width;
		int h = getSize().height;  

		g.setColor(schedulerProperty.colorTimeScaleTime); 
		g.fillRect(0,0,w,h);
		g.setColor(tmpC); 
		int y=0,y1=0,x=0,x1=20,x2=2,x3=20,x4=2;
		int intervallOfMinute = this.helper.getMinuteInterval(schedulerProperty.timeIntervalScale);		
		String currentTimeIntervall = "00";
		int selectedMinut = this.helper.getMinutesOfCurrentHour(schedulerProperty.limitStartTime);
		int or;
		int i=0;		
		int countIntervall = 1;
		int restOfIntervall = selectedMinut / schedulerProperty.timeIntervalScale;	
		currentTimeIntervall = Integer.toString(restOfIntervall*schedulerProperty.timeIntervalScale);
		if(currentTimeIntervall.equals("0")) {			
			currentTimeIntervall = "00";			
		}
		for(i=this.helper.getHour(schedulerProperty.limitStartTime);i <= this.helper.getHour(schedulerProperty.limitEndTime);i++) 
		{			   
			y1 = y;
			g.setColor(schedulerProperty.colorLine);
			g.drawLine(x,y1,w,y1);
			g.setColor(tmpC); 
			g.setFont(hourFont);
			if(currentTimeIntervall.equals("00")) {				
				g.drawString(this.helper.getTimeAsString(i), x2,y1+(schedulerProperty.intervalHeight/2)+x4);
			}	
			g.setFont(minFont);		
			g.drawString(" "+currentTimeIntervall, x3,y1+(schedulerProperty.intervalHeight/2)+x4); 
			y = y+schedulerProperty.intervalHeight;	
			if(countIntervall != 0) {
			  or = this.helper.getMinuteInterval(schedulerProperty.timeIntervalScale) - restOfIntervall;	
			}else {
			  or = this.helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
			}
			for(int ii=0;ii < or-1;ii++) {
				currentTimeIntervall =  this.helper.calculateNextMinuteToPrint(currentTimeIntervall);
				y1 = y;
				g.setColor(schedulerProperty.colorLine);
				for(int xx=x1;xx < w;xx=xx+x4*3) {					
				   g.drawLine(xx,y1,xx+x4,y1);
				}				
				g.setColor(tmpC);
				g.drawString(" "+currentTimeIntervall, x3,y1+(schedulerProperty.intervalHeight/2)+x4);								
				y = y+schedulerProperty.intervalHeight;			
			}	
			countIntervall = 0;
			currentTimeIntervall = "00";
		} 
		g.setFont(tmpFont);
	}

	/**
	 * The two image fields are also cleared here, although no shown code assigns them.
	 */
	public void free()
	{    
		hourFont=null;
		minFont=null;   
		schedulerProperty=null;
		helper=null;  
		image=null;    
		bufferedImage=null;      
	}
}
