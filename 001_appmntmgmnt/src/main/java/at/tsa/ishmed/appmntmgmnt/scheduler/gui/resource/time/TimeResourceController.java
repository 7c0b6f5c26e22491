package at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.ResourceController;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * Controller for time resources.
 */
public class TimeResourceController extends ResourceController {

    /**
     * Creates a new TimeResourceContoller.
     * @param document DOM node to get resource data
     * @param scheduler reference to Scheduler.
     */
    public TimeResourceController(Node document, Scheduler scheduler) {
        // className is assigned after the super constructor has finished.
        super(document, scheduler);

        className = "TimeResourceController";
    }

    /**
     * Creates a new TimeResourceController with reference to Scheduler.
     *
     * @param scheduler reference to Scheduler.
     */
    public TimeResourceController(Scheduler scheduler) {

        super(scheduler);
        className = "TimeResourceController";
    }

    /**
     * Adds a TimeResource with the given parameters to the ArrayList.
     *
     * @param aList ArrayList which will get the resource added.
     * @param colID colID of the node.
     * @param resID resID of the node.
     * @param orgID orgID of the node.
     * @param description description of the node.
     * @param interval interval of the node in minutes.
     * @param backgroundColorString background color string of the node.
     * @param fontName fontName of the node.
     * @param fontSize fontSize of the node.
     * @param fontBold fontBold of the node.
     * @param fontItalic fontItalic of the node.
     * @param fontColorString fontColorString of the node.
     * @param toolTipText toolTipText of the node.
     */
    @Override
    protected void add(ArrayList<Resource> aList, String colID, String resID,
            String orgID, String description, int interval,
            String backgroundColorString, String fontName, int fontSize,
            String fontBold, String fontItalic, String fontColorString,
            String toolTipText) {

        // This override makes the inherited resource parsing create TimeResource instances. The
        // node's interval in minutes becomes the resource's timeScale, and every resource created
        // this way shares this controller's scheduler.
        aList.add(new TimeResource(colID, resID, orgID, description, interval,
                backgroundColorString, fontName, fontSize, fontBold, fontItalic,
                fontColorString, toolTipText, scheduler));
    }
}
