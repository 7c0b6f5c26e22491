package at.tsa.ishmed.appmntmgmnt.scheduler604.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toolbar action that moves the preview by a fixed number of pages and then repaints it.
 */
class BrowseAction extends AbstractAction
{
	private static final long serialVersionUID = -8242013628186429487L;
	protected Preview preview;
    protected int pageStep;

    /**
     * the browse action
     *
     * @param preview the preview
     * @param pageStep the page step
     */
    public BrowseAction(Preview preview, int pageStep)
    {
        this.preview = preview;
        this.pageStep = pageStep;
    }

    /**
     * browse one page
     *
     * @param actionEvent the action event
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // When the target page does not exist, moveIndex keeps the current page, so this repaint
        // shows the same page.
        preview.moveIndex(pageStep);
        preview.repaint();
    }
}
