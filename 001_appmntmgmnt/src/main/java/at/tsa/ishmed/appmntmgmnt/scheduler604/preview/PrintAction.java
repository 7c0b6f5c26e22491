package at.tsa.ishmed.appmntmgmnt.scheduler604.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toolbar action that asks the preview to print. The result is ignored, and nothing happens
 * without a print action.
 */
class PrintAction extends AbstractAction
{
	private static final long serialVersionUID = 8971092109736555271L;
	protected Preview preview;

    /**
     * the print action
     *
     * @param preview the preview
     */
    public PrintAction(Preview preview)
    {
        this.preview = preview;
    }

    /**
     * do the print
     *
     * @param actionEvent the action event
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        preview.print();
    }
}
