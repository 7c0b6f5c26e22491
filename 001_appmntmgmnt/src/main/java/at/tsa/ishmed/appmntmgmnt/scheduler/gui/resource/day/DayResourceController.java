/*
 * Builds resource controllers for the day view from an XML node or from the scheduler alone, and
 * creates DayResource instances when the base controller asks for a new resource.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.ResourceController;

import java.util.ArrayList;

import org.w3c.dom.Node;

public class DayResourceController extends ResourceController {
    
  public DayResourceController(Node xmlNode, Scheduler scheduler) {
    super(xmlNode, scheduler);

    className = "DayResourceController";
  }
  
  public DayResourceController(Scheduler scheduler) {
    super(scheduler);

    className = "DayResourceController";
  }
  
  /**
   * Forwards every display attribute unchanged to a new DayResource bound to this controller's
   * scheduler and appends it to the given list.
   */
  protected void add(ArrayList<Resource> resources, String colID,
      String resID, String orgID, String description, int timeScale,
      String backGroundColorString, String fontName, int fontSize, String fontBold,
      String fontItalic, String fontColor, String toolTip) {

    resources.add(new DayResource(colID,
        resID, orgID, description, timeScale, backGroundColorString,
        fontName, fontSize, fontBold, fontItalic, fontColor, toolTip, 
        scheduler));
  }
}
