/*
 * A read-only, transparent, word-wrapping text area for the scheduler. It builds and shows a
 * context popup from an XML node list and shows tips through the scheduler's comment layer. It
 * reports a menu choice by writing a function code into the shared SchedulerProperty and firing an
 * event through Helper. The popupOn flag in SchedulerProperty is shared state: showing a popup
 * sets it, hiding clears it, and while it is set tips are neither shown nor hidden on mouse
 * movement. Mouse handlers record the latest event so tip placement can use its position.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import org.w3c.dom.NodeList;

public class BaseJArea extends JTextArea implements ActionListener, MouseListener, MouseMotionListener, FocusListener {

	private static final long serialVersionUID = 470019979087061074L;
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;
	protected JDefaultPopupMenu popup;
	protected int popupX = 0;
	protected int popupY = 0;
	protected Scheduler scheduler;
	protected MouseEvent mouseEvent;
	/**
	 * Stays -1 until the first press or click.
	 */
	protected int mouseButton = -1;
	/**
	 * Stored by createKontextMenu so that makePopupMenu can read it when building items.
	 */
	private NodeList nodeList;

	public BaseJArea(SchedulerProperty schedulerProperty, Helper helper, Scheduler scheduler) {
		super();

		setName("BaseJArea");

		this.scheduler = scheduler;

		this.schedulerProperty = schedulerProperty;
		this.helper = helper;

		if (!this.schedulerProperty.print && !this.schedulerProperty.printPreview) {
			addMouseListener(this);
			addMouseMotionListener(this);
		}

		setLineWrap(true);
		setWrapStyleWord(true);
		setEditable(false);

		setDoubleBuffered(true);
		setLayout(null);
		setOpaque(false);

		setFocusable(at.tsa.ishmed.appmntmgmnt.Flag.focus);
		setRequestFocusEnabled(at.tsa.ishmed.appmntmgmnt.Flag.reFou);
		setKeymap(null);
	}

	// ***************************************************************************************
	// Action listener --begin--
	public void actionPerformed(ActionEvent e) {
		// The function code is stored before the event fires, so the handler of the event can read
		// which item was chosen.
		this.schedulerProperty.functionCode = ((JMenuItem) (e.getSource())).getActionCommand();
		helper.fireEvent(-2570);
		hidePopup();
	}

	// Action listener --end--
	// ***************************************************************************************

	public void createKontextMenu(NodeList nodeList) {
		helper.logEntering("BaseJArea", "createKontextMenu");

		if (nodeList == null) {
			return;
		}

		// Each call rebuilds the popup through showPopupMenu(false), placing it at popupX and
		// popupY from the last right click.
		this.nodeList = nodeList;
		showPopupMenu(false);
		helper.logExiting("BaseJArea", "createKontextMenu");
	}

	protected void makePopupMenu() {
		helper.logEntering("BaseJArea", "makePopupMenu");
		for (int i = 0; i < nodeList.getLength(); i++) {
			NodeList children = nodeList.item(i).getChildNodes();

			// The child named dc gives the item text and fc its action command. A dc of "-" after
			// trimming becomes a separator instead of an item.
			String dc = helper.getNodeValueS(children, "dc");
			String fc = helper.getNodeValueS(children, "fc");

			if (dc.trim().equals("-")) {
				popup.addSeparator();
			} else {
				JMenuItem menuItem = new JMenuItem(dc);
				menuItem.setSize(20, 200);
				menuItem.setActionCommand(fc);
				if (!this.schedulerProperty.print && !this.schedulerProperty.printPreview) {
					menuItem.addActionListener(this);
				}
				menuItem.setEnabled(true);
				menuItem.setFocusable(true);
				popup.add(menuItem);
			}
		}
		helper.logExiting("BaseJArea", "makePopupMenu");
	}

	protected void showPopupMenu(boolean again) {
		helper.logEntering("BaseJArea", "showPopupMenu");
		if (!again) {
			// An open popup is hidden first, which also removes its focus listeners and its
			// ground-panel entry, before it is replaced.
			if (popup != null) {
				if (popup.isVisible()) {
					hidePopup();
				}
			}

			this.popup = new JDefaultPopupMenu(this.schedulerProperty, this);
			makePopupMenu();
		}

		// A node list that produced no items leaves no popup and clears popupOn, so nothing is
		// shown. With again true, popup must already exist.
		if (popup.getComponentCount() == 0) {
			popup = null;
			this.schedulerProperty.popupOn = false;
		} else {
			popup.show(BaseJArea.this, popupX, popupY);
			popup.setVisible(true);
			popup.invalidate();
			popup.validate();
			popup.repaint();
			popup.requestFocus();
			// Listening for focus loss on the popup, and on the scheduler when winGUI is set, lets
			// focusLost close the popup.
			popup.addFocusListener(this);
			if (this.schedulerProperty.winGUI) {
				scheduler.addFocusListener(this);
			}
			this.schedulerProperty.popupOn = true;
		}
		helper.logExiting("BaseJArea", "showPopupMenu");
	}

	protected void showPopupMenuAgan() {
		helper.logEntering("BaseJArea", "showPopupMenuAgan");
		popup.show(this, popupX, popupY);
		this.schedulerProperty.popupOn = true;
		popup.show(this, popupX, popupY);
		helper.logExiting("BaseJArea", "showPopupMenuAgan");
	}

	protected void mouseClickedRight(MouseEvent e) {
		// Stores the click position for showPopupMenu, which opens the menu there.
		popupX = e.getX();
		popupY = e.getY();

		if (this.schedulerProperty.newMenu) {

			// Records where the request came from and sets popupOn before firing, so tips stay
			// suppressed while the menu is requested.
			setTargetArea();
			this.schedulerProperty.popupOn = true;
			helper.fireEvent(-2601);
		}
	}

	protected void setTargetArea() {
		this.schedulerProperty.functionRaistAt = 1;
	}

	public at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper getHelper() {
		return helper;
	}

	public void setHelper(at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper helper) {
		this.helper = helper;
	}

	public JDefaultPopupMenu getPopup() {
		return popup;
	}

	public void setPopup(JDefaultPopupMenu popup) {
		this.popup = popup;
	}

	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	protected void showTipWindow(String text) {
		if (text != null && !text.equals("")) {
			// While a popup is open a new tip is ignored, but an existing tip is left as it is.
			if (this.schedulerProperty.popupOn) {
				return;
			}

			// Before any mouse event, mouse x is taken as 0. Example: mouse x 30 and firstXOfResource
			// 100 give 30 + 10 + 100 + 4 = 144.
			int x = (mouseEvent != null ? mouseEvent.getX() : 0) + 10;

			scheduler.getJLayeredPaneComment().showTipWindow(text, getXForTooltip(x), getYForTooltip());
			scheduler.getJLayeredPaneComment().tipShowing = true;

		} else {
			hideTipWindow();
		}
	}

	protected int getXForTooltip(int x) {
		return x + this.schedulerProperty.firstXOfResource + 4;
	}

	protected int getYForTooltip() {
		if (mouseEvent != null) {
			return mouseEvent.getY();
		}
		// Falls back to 1 when no mouse event has been seen yet.
		return 1;
	}

	protected void hideTipWindow() {
		scheduler.getJLayeredPaneComment().hideTipWindow();
	}

	protected int getYAbsoulut(int y) {
		return y;
	}

	/**
	 * Overrides Swing's tooltip so the text goes to the scheduler's tip window instead; null or
	 * empty text hides it.
	 */
	public void setToolTipText(String toolTipText) {
		showTipWindow(toolTipText);
	}

	public void hidePopup() {
		helper.logEntering("BaseJArea", "hidePopup");
		if (popup != null) {
			// Listeners are detached first, so later focus changes no longer call back into this
			// area for a dropped popup.
			popup.removeFocusListener(this);
			scheduler.removeFocusListener(this);
			for (int i = 0; i < 10; i++) {
				popup.setVisible(false);
			}
			helper.logInfo("BaseJArea hidePopup remove Popup from ground Panle");
			scheduler.ground.remove(popup);
			scheduler.ground.repaint();
			this.schedulerProperty.popupOn = false;
			popup = null;
		}
		helper.logExiting("BaseJArea", "hidePopup");
	}

	public void mousePressed(MouseEvent e) {
		this.mouseEvent = e;
		this.mouseButton = e.getButton();
		if (!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}

	public void mouseReleased(MouseEvent e) {
		this.mouseEvent = e;
		scheduler.requestFocus();
		scheduler.requestFocusInWindow();
		if (!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}

	public void mouseClicked(MouseEvent e) {
		this.mouseEvent = e;
		this.mouseButton = e.getButton();
		scheduler.requestFocus();
		scheduler.requestFocusInWindow();
		if (this.mouseButton == MouseEvent.BUTTON3) {
			scheduler.setMouseRight(true);
		} else {
			scheduler.setMouseRight(false);
		}
		// A click with any button closes tip and popup and clears the comment selection through
		// Helper.
		hideTipWindow();
		hidePopup();
		helper.removeSelectedComments();
	}

	public void mouseDragged(MouseEvent e) {
		this.mouseEvent = e;
		if (!this.schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}

	public void mouseEntered(MouseEvent e) {
		this.mouseEvent = e;
		if (!this.schedulerProperty.popupOn) {
			hideTipWindow();
		}
		scheduler.ground.hideTipWindow();
		scheduler.mouseEnteredIfFireEvent();

	}

	public void mouseExited(MouseEvent e) {
		this.mouseEvent = e;
		scheduler.ground.hideTipWindow();
		if (!this.schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}

	public void mouseMoved(MouseEvent e) {
		this.mouseEvent = e;
		// Resets the scheduler's Ctrl flag when the scheduler still has it set but this event
		// reports Ctrl up, then lets the scheduler act on that change.
		if (scheduler.isCtrlPressed() && !e.isControlDown()) {
			scheduler.setCtrlPressed(false);
			scheduler.prepareFireKeyEvent();
		}
	}

	public void free() {
		schedulerProperty = null;
		helper = null;
		// The popup is freed before the reference is dropped; removeAll then detaches any child
		// components.
		if (popup != null) {
			popup.free();
		}
		popup = null;
		scheduler = null;
		mouseEvent = null;
		nodeList = null;
		removeAll();
	}

	public void focusGained(FocusEvent e) {

	}

	public void focusLost(FocusEvent e) {
		helper.logEntering("BaseJArea", "focusLost");
		// Closes the popup when focus goes nowhere, or to a component whose class name starts with
		// neither at.tsa.ishmed. nor javax.swing.JRootPane. Focus moving to the application's own
		// components keeps it open.
		if ((e.getOppositeComponent() == null) || (!e.getOppositeComponent().getClass().getName().startsWith("at.tsa.ishmed.") && !e.getOppositeComponent().getClass().getName().startsWith("javax.swing.JRootPane"))) {
			helper.logInfo("BaseJArea focusLost hidePopup");
			hidePopup();
		}
		helper.logExiting("BaseJArea", "focusLost");
	}
}
