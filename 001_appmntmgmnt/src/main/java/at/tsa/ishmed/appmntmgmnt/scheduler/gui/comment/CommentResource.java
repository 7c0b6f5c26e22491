package at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;

/**
 * Sucht in der JComponent für alle Kommentare, der resID übereinstimmt nach
 * der Z-Order und setzt die Comments.
 */
public class CommentResource extends BaseJArea implements ActionListener {

	/**
	 * One column panel for a single resID. It shows that resource's comments stacked from top to
	 * bottom.
	 */
	private static final long serialVersionUID = 3875542710061817313L;

	private String resID;

	/**
	 * Gesamthöhe aller Kommentare
	 */
	private int minHeight = 0;

	private String menuID;

	/**
	 * Constructor für CommentResource-Objekt
	 * 
	 * @param resID
	 *            String
	 * @param menuID
	 *            String
	 * @param schedulerProperty
	 *            SchedulerProperty
	 * @param scheduler
	 *            Scheduler
	 */
	public CommentResource(String resID, String menuID,
			SchedulerProperty schedulerProperty, Scheduler scheduler) {
		super(schedulerProperty, scheduler.getHelper(), scheduler);
		setResID(resID);
		// Ein normales JPanel für die Ressource
		this.menuID = menuID;
		this.setDoubleBuffered(true);
		// Draws a 1-pixel right border in colorLine. This is why comments are laid out at width -
		// 1.
		setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1,
				this.schedulerProperty.colorLine));
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setDoubleBuffered(true);
	}

	/**
	 * Setzt ein einzelnes Comment-Objekt in diese Komponente ein.
	 * 
	 * @param comment
	 *            Comment
	 */
	public void setComment(Comment comment) {
		if (comment == null) {
			return;
		}
		setVisible(false);
		setLayout(null);
		removeAll();
		setVisible(true);
		// A single comment fills the whole panel. minHeight is not updated on this path.
		setLayout(new BorderLayout(0, 0));
		add(comment, BorderLayout.CENTER);
		menuID = comment.menuID;
		comment.setCommentBorder(this);
	}

	/**
	 * Setzt eine Arrayllist mit Comment-Objekten ind diese Komponente ein
	 * 
	 * @param alC
	 *            ArrayList
	 */
	public void setComments(ArrayList<Comment> alC) {
		// A null or empty list leaves the current children and minHeight untouched.
		if (alC == null || alC.isEmpty()) {
			// die Componente verwenden wir nicht, da nichts übergeben wurde
			return;
		}
		// ansonsten die allg. Panels bei einer neuen Anzeige ändern.
		Comment comment = null;
		// Sichtbarkeit entfernen.
		setVisible(false);
		// Auf null stellen, damit Komponente sich neu repainted.
		setLayout(null);
		// alle entfernen
		removeAll();
		// nun die Componente wieder auf sichtbar stellen, damit die
		// Komponenten neu gezeichnet wird.
		setVisible(true);
		// Iterator über alle Comment-Objekte holen.
		Iterator<Comment> iterComment = alC.iterator();
		// aktuelle Breite der Componente ermitteln
		int compWidth = getWidth();
		minHeight = 0;
		/**
		 * setCommentBorder setzt den Border-Bereich
		 */
		while (iterComment.hasNext()) {
			comment = iterComment.next();
			// Anmerkung: wir verwenden nicht den BorderLayout.CENTER, da dieser
			// das ganze Panel ausmacht.
			add(comment);
			comment.setCommentBorder(this);
			// setzen der Grenzen des Comments (mit dem Border).
			comment.setBounds(0, minHeight, compWidth - 1,
					comment.getComHeight());
			// Each comment starts one pixel above the previous comment's bottom, so their borders
			// overlap. For heights 20 and 30, y is 0 and 19, and minHeight is 19 + 29 = 48.
			minHeight = minHeight + comment.getComHeight() - 1;
		}
	}

	/**
	 * Holt die resID
	 * 
	 * @return String
	 */
	public String getResID() {
		return resID;
	}

	/**
	 * Setzt die resID
	 * 
	 * @param resID
	 *            String
	 */
	public void setResID(String resID) {
		this.resID = resID;
	}

	/**
	 * get-Methode für SchedulerProperty-Objekt
	 * 
	 * @return SchedulerProperty
	 */
	@Override
	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	/**
	 * set-Methode für SchedulerProperty-Objekt
	 * 
	 * @param schedulerProperty
	 *            SchedulerProperty
	 */
	@Override
	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	/**
	 * Freigabe-Methode, basiert auf SchedulerProperty-Objekt
	 */
	@Override
	public void free() {
		resID = null;
		schedulerProperty = null;
		this.scheduler = null;
	}

	@Override
	protected void setTargetArea() {
		schedulerProperty.functionRaistAt = 3;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// bei einem mousePressed schalten wir das popupMenue ab
		schedulerProperty.popupOn = false;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int b = e.getButton();
		int c = e.getClickCount();
		setTargetArea();
		// removen der selektierten Komponenten
		removeSelection();

		// bestimmte Aktionen nur in der CommentComponente möglich machen
		if (b == MouseEvent.BUTTON1) {
			if (c > 1) {
				// neuen Kommentar anlegen.
				schedulerProperty.selectedResIDForComment = resID;

				// wir bauen einen Event
				scheduler.getHelper().fireEvent(-2550);
				getParent().repaint();
			}
		} else if (b == MouseEvent.BUTTON3) {
			/**
			 * nur ein nicht leeres Popup erzeugen wir -> wird nur getan, wenn
			 * tatsächlich Elemente enthalten sind.
			 */
			// damit wir welches abarbeiten - unsinnig bei altem
			schedulerProperty.selectedResIDForComment = resID;
			if (schedulerProperty.newMenu) {
				mouseClickedRight(e);
			} else {
				// The old popup path needs the click position stored before makePopupMenuOld runs.
				popupX = e.getX();
				popupY = e.getY();
				makePopupMenuOld();
			}

		}
	}

	protected void makePopupMenuOld() {
		/**
		 * nur ein nicht leeres Popup erzeugen wir -> wird nur getan, wenn
		 * tatsächlich Elemente enthalten sind.
		 */
		if (schedulerProperty.menus != null
			&& !schedulerProperty.menus.isEmpty()
			&& menuID != null
			&& !menuID.equalsIgnoreCase("")) {
			// ansonsten machen wir ein JPopupMenu (default-Einstellung)
			popup = new JDefaultPopupMenu(schedulerProperty, this);
			// The popup is shown only if addMenuItem reports that it added entries.
			if (helper.addMenuItem(this, popup, menuID, false)) {
				showPopupMenu(true);
			}
		}
	}

	/**
	 * Getter für minHeight
	 * 
	 * @return int
	 */
	public int getMinHeight() {
		return minHeight;
	}

	/**
	 * Methode entfernt die bestehende(n) Selektionen
	 */
	protected void removeSelection() {
		helper.removeAreas();
		helper.removeSelectedApps();
		helper.removeSelectedComments();
	}
}
