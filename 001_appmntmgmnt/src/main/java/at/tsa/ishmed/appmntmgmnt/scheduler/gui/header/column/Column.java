package at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultLabel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Eine Spalte im Kopfbereich des Schedulers mit den Überschriften ihrer Ressourcen. <br>
 */

public class Column extends JPanel {
	private static final long serialVersionUID = -4427314781373196418L;
	/**
	 * Kept in the same order as resourcesTitles, which setResources fills index by index from this
	 * list.
	 */
	protected ArrayList<Resource> resources;		// Ressourcen der Spalte
	protected ArrayList<TitleOfResource> resourcesTitles; // Überschriften für die Ressourcen
	private float widthOfResource;					// Breite einer Ressourcen-Überschrift
	/**
	 * Held as a float so that the width division in setResources is done in floating point before
	 * it is truncated.
	 */
	private float countOfResources;					// Anzahl der Resourcen
	private SchedulerProperty schedulerProperty;	// Diverse Einstellungen (Steuerung)
	protected Font titleFont;						// Schriftart für die Überschrift
	protected Scheduler scheduler;
	protected String colID;							// ID der Spalte
	protected String description;					// Bezeichnung der Spalte
	protected Font font;							// Schriftart für die Bezeichnung
	protected Color fontColor;						// Farbe für die Schrift
	protected String fontName; 						// Schriftart für die Beschreibung
	protected int fontSize;							// Größe
	protected String fontBold;						// Fett
	protected String fontItalic;					// Kursiv
	protected String fontColorString;				// Farbe
	protected Helper helper;
	
	protected DefaultLabel titel;					// Bezeichnung der Spalte
	protected DefaultPanel jResourcesPanel;
	
	public Column(String colID, String description, 
			String fontName, int fontSize, String fontBold, String fontItalic, String fontColorString,
			Scheduler scheduler, SchedulerProperty schedulerProperty, Helper helper) {
		this.colID = colID;
		this.description = description;
		this.fontName = fontName;
		this.fontSize = fontSize;
		this.fontBold = fontBold;
		this.fontItalic = fontItalic;
		this.fontColorString = fontColorString;
		this.schedulerProperty = schedulerProperty;
		this.scheduler = scheduler;
		this.helper = helper;

		// The font and color must be resolved before initComponents, because initComponents
		// applies them to the title label.
		this.font = this.helper.getFont(this.fontName, this.fontSize, this.helper.getBooleanValue(this.fontBold), this.helper.getBooleanValue(this.fontItalic), true);
		this.fontColor = this.helper.getFontColor(this.fontColorString, false);

		initComponents();
	}

	/**
	 * The column is 40 high: the 20-high description label on top and the 20-high panel of
	 * resource titles below it.
	 */
	private void initComponents() {
		resourcesTitles = new ArrayList<TitleOfResource>();
		resources = new ArrayList<Resource>();

		jResourcesPanel = new DefaultPanel();
		titel = new DefaultLabel(scheduler);

		setLayout(new BorderLayout(0, 0));
		setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));
		setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 40));
		setMinimumSize(new java.awt.Dimension(0, 40));
		setPreferredSize(new java.awt.Dimension(20, 40));
		// There is no layout manager, so the resource titles are placed only by the setBounds
		// calls in setResources and setResource.
		jResourcesPanel.setLayout(null);
		jResourcesPanel.setOpaque(false);
		jResourcesPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 20));
		jResourcesPanel.setMinimumSize(new java.awt.Dimension(0, 20));
		jResourcesPanel.setPreferredSize(new java.awt.Dimension(20, 20));
		add(jResourcesPanel, BorderLayout.CENTER);

		titel.setHorizontalAlignment(SwingConstants.CENTER);
		titel.setMaximumSize(new java.awt.Dimension(45555, 20));
		titel.setMinimumSize(new java.awt.Dimension(0, 20));
		titel.setPreferredSize(new java.awt.Dimension(20, 20));
		
		// In print mode the title has no click handler, so double-click zoom is not available.
		if (!schedulerProperty.print) {
			titel.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent event) {
					mouseClickedColTitle(event);
				}

			});
		}
		
		add(titel, BorderLayout.NORTH);

		titel.setOpaque(false);
		titel.setDoubleBuffered(true);

		setOpaque(false);
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);

		setDoubleBuffered(true);
		jResourcesPanel.setDoubleBuffered(true);
		titel.setDoubleBuffered(true);

		titel.setFont(font);
		titel.setForeground(fontColor);
		titel.setText(description);
	}

	public String getColID() {
		return colID;
	}

	public void setColID(String colID) {
		this.colID = colID;
	}

	/**
	 * Diese Methode setzt die Ressourcen der Spalte und legt ihre Überschriften an. <br>
	 * @param resources ArrayList<Resource>
	 */
	public void setResources(ArrayList<Resource> resources) {
		if (resourcesTitles != null) {
			// es ist wichtig, alle Elemente zu löschen
			int size = resourcesTitles.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					setVisible(false);
					remove((JTextField)resourcesTitles.get(i));
					setVisible(true);
				}
				resourcesTitles.clear();
			}
		} else
			resourcesTitles = new ArrayList<TitleOfResource>();
		
		this.resources = resources;
		// jetzt wird der Container dann gefüllt
		this.countOfResources = 0; // noch kein Anzeigebereich für die Resourcen
		jResourcesPanel.setVisible(false);
		jResourcesPanel.removeAll();
		jResourcesPanel.setVisible(true);
		
		if (this.resources != null) {
			int countOfResources = this.resources.size();
			this.countOfResources = countOfResources;
			Resource resource = null;
			TitleOfResource titelOfResource = null;
			
			int theStatusOfTheArr = 1;
			int absolutX = 0;
			// The remaining width is divided among the remaining resources. Each share is
			// truncated to an int, and the last title takes what is left. Example: width 100 with
			// 3 resources gives 33 (100/3), 33 (67/2) and 34 (34/1), which add up to 100.
			int width = this.getWidth();		// Breite des ColumnPanel
			float old = this.countOfResources;
			
			for (int i = 0; i < this.countOfResources; i++) {
				resource = this.resources.get(i);
				// die verbleibende Breite wird auf die verbleibenden Ressourcen aufgeteilt
				this.widthOfResource = (old > 0) ? (width / old) : width;
				titelOfResource = new TitleOfResource(resource, scheduler, (int)this.widthOfResource, this);
				jResourcesPanel.add(titelOfResource);
				titelOfResource.setBounds(absolutX, 0, (int)this.widthOfResource, 20);
				this.resourcesTitles.add(titelOfResource);
				absolutX += (int)this.widthOfResource;
				
				// der erste Teilbereich des Titels bekommt keinen Rand!
				if (theStatusOfTheArr == 1) {
					titelOfResource.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, schedulerProperty.colorLine));
					theStatusOfTheArr = 0;
				}
				width -= (int)this.widthOfResource;
				old--;
			}
		}
	}
	
	/**
	 * Diese Methode entfernt alle Ressourcen und ihre Überschriften aus der Spalte. <br>
	 */
	public void removeRes() {
		setVisible(false);
		removeAll();
		setVisible(true);
		
		if (resourcesTitles != null) {
			// es ist wichtig, alle Elemente zu löschen
			resourcesTitles.clear();
		} else
			resourcesTitles = new ArrayList<TitleOfResource>();

		resources = new ArrayList<Resource>();
		
		jResourcesPanel.setVisible(false);
		jResourcesPanel.removeAll();
		jResourcesPanel.setVisible(true);	
		
		add(jResourcesPanel, BorderLayout.CENTER);
		add(titel, BorderLayout.NORTH);
	}

	/**
	 * Diese Methode fügt eine Ressource samt Überschrift an der angegebenen Position hinzu. <br>
	 * @param timeResource TimeResource
	 * @param width int
	 * @param absolutX int
	 * @param isSetStatus boolean
	 */
	public void setResource(TimeResource timeResource, int width, int absolutX, boolean isSetStatus) {
		if (resourcesTitles == null)
			resourcesTitles = new ArrayList<TitleOfResource>();

		if (resources == null)
			resources = new ArrayList<Resource>();
		
		resources.add(timeResource);
		
		this.countOfResources = 0; // noch kein Anzeigebereich für die Resourcen
		TitleOfResource titleOfResource = null;
		titleOfResource = new TitleOfResource(timeResource, scheduler, width, this);
		jResourcesPanel.add(titleOfResource);
		titleOfResource.setBounds(absolutX, 0, width, 20);
		titleOfResource.absolutX = absolutX; // für die Setzung des Tooltip wichtig
		resourcesTitles.add(titleOfResource);
	}

	/**
	 * Diese Methode liefert die Grenzen der Überschrift zur angegebenen Ressource. <br>
	 * @param resID String
	 * @return Rectangle
	 */
	public Rectangle getBoundOfResTitel (String resID) {
		for (TitleOfResource tor : resourcesTitles) 
			if (resID.equals(tor.resource.getResID()))
				return tor.getBounds();
		return null;
	}

	/**
	 * Diese Methode schaltet bei einem Doppelklick auf den Titel den Zoom-Modus der Spalte um. <br>
	 * @param evt MouseEvent
	 */
	private void mouseClickedColTitle(MouseEvent evt) {
		int button = evt.getButton();
		if (button == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
			/* Anzeigemodi ermitteln */
			if (!schedulerProperty.zoomMode) {
				scheduler.getColCon().setColInZoomMode(getColID());
				scheduler.getResCon().setResInZoomMode(getColID());
				if (scheduler.getSchedulerProperty().showDayBasedApp)
					scheduler.getResDayCon().setResInZoomMode(getColID());
					
				schedulerProperty.saveColID = getColID();
				schedulerProperty.saveResID = null;
				schedulerProperty.zoomMode = true;
				schedulerProperty.zoomCollMode = true;

				// Focused areas are cleared only if one of them lies on a resource that this
				// column does not contain.
				if (isAreaToClear(getColID())) // true only when needed
					clearAreas();
				
				helper.unselectIfNecessary(getColID()); // wenn eine Area definiert ist, die nicht mehr angezeigt wird!

				scheduler.update();
			} else
				helper.closeZoomMode(true);
		}
	}

	public String toString() {
		return "\ncolID: " 		+ colID + 
			   "\ndescription: " 	+ description + 
			   "\nX: " 		+ getX() + 
			   "\nY: " 		+ getY() + 
			   "\nheigth: " 	+ getHeight() +
			   "\nwidth: " 	+ getWidth();
	}
	
	/**
	 * Returns the background of the first resource title, or null if the column has no titles.
	 */
	public Color getBackColorOfTitel() {
		if (resourcesTitles != null && !resourcesTitles.isEmpty())
			return resourcesTitles.get(0).getBackground();
		return null;
	}

	// Zum Löschen  müssen beide Variablen gelöscht werden, somit ist die "Anzeige" im Normalmodus (nicht gezoomt!)
	protected void clearAreas() {
		if (scheduler.getSchedulerTimePanel() != null)
			scheduler.getSchedulerTimePanel().removeTimeAreas();
		if (scheduler.getSchedulerDayPanel() != null)
			scheduler.getSchedulerDayPanel().removeDayAreas();
		
		schedulerProperty.focusedAreas = null;
		schedulerProperty.startAreas = null;
	}

	/**
	 * colID is not used. Returns true as soon as any focused area belongs to a resource other than
	 * resID, and false when there are no focused areas.
	 */
	protected boolean isAreaToClear(String colID, String resID) {
		boolean retst = false;

		if (schedulerProperty.focusedAreas == null)
			return retst; // es gibt keine angegebenen Zeitflächen, deswegen auch nichts zu löschen
		
		Iterator<ArrayList<SelArea>> itaf = schedulerProperty.focusedAreas.values().iterator();
		loop: while (itaf.hasNext() && !retst) {
			ArrayList<SelArea> areaList = itaf.next();
			Iterator<SelArea> itar = areaList.iterator();
			String c;
			while (itar.hasNext()) {
				c = itar.next().getResID();
				if (!c.equalsIgnoreCase(resID)) {
					retst = true;
					break loop;
				}
			}
		}

		return retst;
	}

	/**
	 * Returns true if some focused area has a resource ID (compared case-insensitively) that
	 * matches none of this column's resources. If focusedAreas is an empty map, the loop never
	 * runs and the result stays true.
	 */
	protected boolean isAreaToClear(String colID) {
		boolean retst = true;

		if (schedulerProperty.focusedAreas == null)
			return false; // es gibt keine angegebenen Zeitflächen, deswegen auch nichts zu löschen
		
		Iterator<ArrayList<SelArea>> itaf = schedulerProperty.focusedAreas.values().iterator();
		loop: while (itaf.hasNext() && retst) {
			ArrayList<SelArea> areaList = itaf.next();
			Iterator<SelArea> itar = areaList.iterator();

			while (itar.hasNext()) {
				retst = true;
				SelArea selArea = itar.next();
				for (Resource r : resources) {
					if (r.getResID().equalsIgnoreCase(selArea.getResID())) {
						retst = false;
						break;
					}
				}
				if (retst)
					break loop;
			}
		}

		return retst;
	}
	
	/**
	 * The description label sits at y 60 and the resource titles 20 below it, at y 80. A title's x
	 * is the column's absolute x plus its own x inside jResourcesPanel.
	 */
	public void setApsolutX(int absolutX) {
		// hier wird erneut die absolute Position gesetzt, damit sich auch Tools daran orientieren können
		titel.setApsolutX(absolutX);
		titel.setAbsolutY(60);
		
		if (resourcesTitles == null)
			return;

		for (TitleOfResource tor : resourcesTitles) {
			tor.setAbsolutY(80);
			tor.setApsolutX(absolutX + tor.getX());
		}
	}

	public void setWidth (int width) {
	}
	
	public String getDescription() {
		return description;
	}

	public Font getFont() {
		return font;
	}

	public String getFontBold() {
		return fontBold;
	}

	public Color getFontColor() {
		return fontColor;
	}

	public String getFontColorString() {
		return fontColorString;
	}

	public String getFontItalic() {
		return fontItalic;
	}

	public String getFontName() {
		return fontName;
	}

	public int getFontSize() {
		return fontSize;
	}
	
	public Helper getHelper() {
		return helper;
	}

	public JPanel getJResourcesPanel() {
		return jResourcesPanel;
	}

	public ArrayList<Resource> getResources() {
		return resources;
	}

	public ArrayList<TitleOfResource> getResourcesTitles() {
		return resourcesTitles;
	}

	public DefaultLabel getTitel() {
		return titel;
	}

	public Font getTitleFont() {
		return titleFont;
	}
	
	/**
	 * Releases all references and the titles' listeners. After this, the column must not be used
	 * again.
	 */
	public void free() {
		resources = null;

		if (resourcesTitles != null) {
			for (TitleOfResource tor : resourcesTitles)
				if (tor != null)
					tor.free();
		}
		resourcesTitles = null;
		
		schedulerProperty = null;
		titleFont = null;
		scheduler = null;
		
		colID = null;
		description = null;
		
		font = null;
		fontColor = null;
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColorString = null;
		helper = null;
		
		if (titel != null) 
			titel.free();
		titel = null;
		
		jResourcesPanel = null;
	}
}
