/*
 * Draws two vertical edge lines in the configured line color and places a comment between them, 1
 * pixel in from each side.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Graphics;

import javax.swing.JComponent;

/*
 * Component that holds a comment and frames it with a left and a right line.
 */

public class CommentBorder extends JComponent
{
	private static final long serialVersionUID = -4460689825604827153L;
	protected String resID; //ResourceID of comment
	private SchedulerProperty schedulerProperty;
	
	public CommentBorder(SchedulerProperty schedulerProperty)
	{
		this.schedulerProperty = schedulerProperty;

	}
	
	public void setComment(Comment comment)
	{
		if (comment == null)
			return;
		
		// The bounds are read now, so this component must be sized before the comment is set.
		comment.setBounds(1, 1, getBounds().width - 2, getBounds().height);
		add(comment);
	}
	
	
	public void paintComponent(Graphics g)
	{
		g.setColor(schedulerProperty.colorLine);
		g.drawLine(0, 0, 0, getBounds().height);
		g.drawLine(getBounds().width - 1, 0, getBounds().width - 1, getBounds().height);
	}

}
