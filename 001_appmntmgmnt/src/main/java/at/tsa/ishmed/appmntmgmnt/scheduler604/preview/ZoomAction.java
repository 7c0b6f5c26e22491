package at.tsa.ishmed.appmntmgmnt.scheduler604.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that adds a fixed step to the preview zoom and repaints. The preview keeps the zoom at
 * 0.1 or more.
 */
class ZoomAction extends AbstractAction
{
	private static final long serialVersionUID = 8971092109736555271L;
	protected Preview preview;
    protected double zoomStep;

    /**
     * the change zoom action
     *
     * @param preview the preview
     * @param zoomStep the zoom step
     */
    public ZoomAction(Preview preview, double zoomStep)
    {
        this.preview = preview;
        this.zoomStep = zoomStep;
    }

    /**
     * change zoom for one step
     *
     * @param actionEvent the action event
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        preview.changeZoom(zoomStep);
        preview.repaint();
    }
}
