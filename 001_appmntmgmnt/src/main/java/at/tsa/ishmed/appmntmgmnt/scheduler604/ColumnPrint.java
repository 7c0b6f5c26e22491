/*
 * Builds a printable header column with a centered title row on top and, below it, one title field
 * per resource at equal widths, split by vertical lines drawn in paintComponent. Layout is
 * absolute, so call setWidth before setResources: the per-resource width comes from the width
 * stored at that moment, and setResource reuses it.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class ColumnPrint extends Column {
	
	private static final long serialVersionUID = -4419435242066585910L;
	private int width;
	private float widthOfResource;
	private int countOfResources;
	protected JTextField title = new JTextField();

	public ColumnPrint(String columnID, String columnName, String sdate, int order, String resIDs, String titleFontName, String titleColor, Scheduler scheduler, SchedulerProperty schedulerProperty, Helper logic)
	{
		super(columnID, columnName, sdate, order, resIDs, titleFontName, titleColor, scheduler, schedulerProperty, logic);
		setTitleProperties();
		// With a null layout, each child is placed only by its own setBounds call.
		setLayout(null);
		// The inherited font and fontColor replace the gray foreground that setTitleProperties
		// just set.
		title.setFont(font);
		title.setForeground(fontColor);
		title.setText(columnName);
	}
	

	
	/**
	 * set properties of JTextField(title)
	 */
	private void setTitleProperties()
	{
		title.setHorizontalAlignment(JTextField.CENTER);
		title.setEditable(false);
		title.setForeground(Color.GRAY);
		title.setBorder(BorderFactory.createEmptyBorder());
		title.setOpaque(false);
		add(title);
	}
	
	public String toString()
	{
		return "\nColumn:" + super.toString();
	}

	public void setWidth(int columnWidth)
	{
		width = columnWidth;
		// The column title takes the top 15 pixels, and the resource titles start below it at y
		// 18.
		title.setBounds(0, 0, width, 15);
		title.setOpaque(false);
	}

	public void setResources(ArrayList<Resource> resourceList)
	{
		// Earlier title fields are taken off the component and the list is emptied, so a repeated
		// call replaces the titles instead of stacking them.
		if (resourcesTitles != null)
		{
			int j = resourcesTitles.size();
			if (j > 0)
			{
				for (int i = 0; i < j; i++)
				remove((JTextField)resourcesTitles.get(i));
				
				resourcesTitles.clear();
			}
		}
		else
		{
			resourcesTitles = new ArrayList<>();
		}
		resources = resourceList;
		int leftMargin = 2;
		int titleTextFieldY = 18;
		countOfResources = 0;
		int heightOfTitle = 20;
		if (resources != null)
		{
			countOfResources = resources.size();
			// Integer division happens before the float store. For width 100 and 3 resources the
			// slot is 33 and the last pixel goes unused.
			widthOfResource = (countOfResources > 0) ? width / countOfResources : width;
			for (int i = 0; i < countOfResources; i++)
			{
				Resource r = resources.get(i);
				
				JTextField textField = new TitleOfResource(r);
				textField.setToolTipText(r.getDescription());
				textField.setBorder(BorderFactory.createEmptyBorder());
				textField.setOpaque(false);
				textField.setEnabled(false);
				textField.setCaretPosition(0);
				textField.setFont(r.getFont());
				// Each field is 2 pixels narrower than its slot. With slot 33 the fields start at
				// x 2, 35 and 68, and each is 31 wide.
				textField.setBounds(leftMargin, titleTextFieldY, (int)widthOfResource - 2, heightOfTitle);
				textField.setHorizontalAlignment(JTextField.CENTER);
				add(textField);	
				resourcesTitles.add((at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.TitleOfResource)textField);
				leftMargin += widthOfResource;
			}
		}	
	}
	
	public void setResource(TimeResource resource, int position, int x, boolean flag)
	{
	
		if (resourcesTitles == null)
		{
			resourcesTitles = new ArrayList<>();
		}
		if (resources == null)
		{
			resources = new ArrayList<Resource>();
		}
		
		int titleTextFieldY = 18;
		int heightOfTitle = 20;
		
		// The resource is appended without recomputing any width, so its field takes the slot
		// width left by the last setResources call.
		resources.add(resource);

		countOfResources = 0;
		
		JTextField textField = new TitleOfResource(resource);
		textField.setToolTipText(resource.getDescription());
		textField.setBorder(BorderFactory.createEmptyBorder());
		textField.setOpaque(false);
		textField.setEnabled(false);
		textField.setCaretPosition(0);
		textField.setFont(resource.getFont());
		textField.setBounds(x, titleTextFieldY, (int)this.widthOfResource - 2, heightOfTitle);
		textField.setHorizontalAlignment(JTextField.CENTER);
		add(textField);
		resourcesTitles.add((at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.TitleOfResource)textField);
		
		
	}
	

	
	public void setApsolutX(int x)
	{
		return;
	}

	/*
	 * paint() of the column:
	 * - paints the left line
	 * - paints a separator line between the resources of the column
	 */
	public void paintComponent(Graphics g)
	{
		g.drawLine(1, 0, 1, getBounds().height);
		// Separators start at one third of the height to stay clear of the column title. With slot
		// 33 and height 60 they run at x 34 and 67, from y 20 to 60.
		for (int i = 1; i < countOfResources; i++)
			g.drawLine((int)widthOfResource * i + 1, getBounds().height/3, (int)widthOfResource * i + 1, getBounds().height);
	}
	
	
	
	class TitleOfResource extends at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.TitleOfResource{
		

		private static final long serialVersionUID = -6459404582439890425L;
		private Resource resource;
		public TitleOfResource(Resource resource){
			// Reads the enclosing column's widthOfResource at construction, so that value must
			// already be set.
			super(resource, ColumnPrint.this.scheduler, (int) widthOfResource, ColumnPrint.this);
			this.resource = resource;
			this.setText(this.resource.getDescription());
		}

	}
	

	
}
