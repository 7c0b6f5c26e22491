package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.Flag;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.RegCard;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.ui.MyTabbedPaneUI;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.JToolTip;
import javax.swing.UIManager;

/**
 * Die Klasse stellt die Funktion der Tabbedpane zur Verfügung
 */
public class DefaultJTabbedPane extends JTabbedPane implements MouseMotionListener, MouseListener{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Diese Map enthält die RegCard-Objekte, die als Tabs angezeigt werden.
	 */
	private TreeMap<Integer, RegCard> regCards = null;
	/**
	 * Propertieshandler
	 */
	private SchedulerProperty schedulerProperty;
	/**
	 * Scheduler
	 */
	private Scheduler scheduler;

	/**
	 * Initalisiert die Tabbedpane
	 * @param aSchedulerProperty Properties
	 * @param scheduler Scheduler
	 */
	public DefaultJTabbedPane(SchedulerProperty aSchedulerProperty, Scheduler scheduler){
		super();
		this.schedulerProperty = aSchedulerProperty;
		this.scheduler = scheduler;
		init();
	}
	
	public DefaultJTabbedPane(SchedulerProperty aSchedulerProperty,
							  TreeMap<Integer, RegCard> aRegCards,
							  int width,
							  Scheduler scheduler){
		// init() creates an empty map first, so the passed map must be assigned after this() or it
		// would be replaced.
		this(aSchedulerProperty, scheduler);
		this.regCards = aRegCards;
		addRegCrds(width);
	}
	
	private void init(){
		
		// The own tab UI is used only under winGUI and when all three colors are set.
		if (schedulerProperty.winGUI && schedulerProperty.colorBackgrTabNotSel != null &&
			schedulerProperty.colorBackgrClose != null &&
			schedulerProperty.colorBackgrTabSel != null){
			setUI();
		}

		setDoubleBuffered(true);
		
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		
		setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);		
		
		// Keys are colIDs and the TreeMap iterates in ascending key order, which becomes the tab
		// order. mouseMoved reads the card at key tabIndex + 1, so keys must run 1..n without
		// gaps.
		regCards = new TreeMap<>();
		addMouseMotionListener(this);
		addMouseListener(this);
	}
	
	public JToolTip createToolTip(){
		JToolTip tt = super.createToolTip();
		tt.setEnabled(true);
		tt.setBackground(schedulerProperty.tooltipBackGround);
		return tt;
	}
	
	
	/**
	 * Freigeben der Objekte
	 */
	public void free(){
		// The pane is hidden while its children are removed. Afterwards regCards is null, so
		// addRegCard would throw, addRegCrds returns -1 and getRegCardAt returns null.
		setVisible(false);
		
		this.removeAll();
		regCards = null;
		
		setVisible(true);
	}
	
	/**
	 * Fügt dem Container RegCard ein RegCardobjekt hinzu und berechnet die benötigten
	 * Ausgangswerte zur anschließenden Verbreiterung der Tabszeile.
	 * @param colID ColumnId
	 * @param descriptin Beschreibung
	 * @param titel Titel
	 */
	public void addRegCard(int colID, String descriptin, Titel titel){
		RegCard regCard = new RegCard(colID, descriptin, titel);
		// An existing colID is replaced by the new card.
		regCards.put(new Integer(colID), regCard);
		
		// The +1 keeps the blank width at 1 or more, which is the divisor in addRegCrds.
		regCard.setWidthOfBlank(this.getFontMetrics(titel.getFont()).stringWidth(" ") + 1);
		regCard.setWidthOfDescription(this.getFontMetrics(titel.getFont()).stringWidth(titel.getDescription()));
	}
	
	/**
	 * Hängt die Einträge aus der Map regCards an die Tabbed-Pane an.
	 * @param width Breite der Tabbed-Pane
	 * @return Index des ausgewählten Tabs oder -1
	 */
	public int addRegCrds(int width){
		// The pane stays hidden during the rebuild. With no cards it returns -1 and is not made
		// visible again here.
		setVisible(false);
		
		this.removeAll();
		if (regCards == null || regCards.size() == 0){
			return -1;
		}
		Iterator<RegCard> regCardIterator = getRegCardIterator();
		
		int widthCard = 0;
		if (schedulerProperty.nrOfRegs > 0){
			// This is the target width of one tab. Example: width 600 and 3 tabs gives 600/3 - 3*2
			// = 194.
			widthCard = width / schedulerProperty.nrOfRegs - schedulerProperty.nrOfRegs * 2;
		}
		
		StringBuffer spSB = new StringBuffer();
		int idx = -1;
		
		URL url = null;
		while (regCardIterator.hasNext()) {
			RegCard regCard = regCardIterator.next();
			DefaultPanel comp = new DefaultPanel();
			if (schedulerProperty.winGUI && schedulerProperty.colorBackgrTabNotSel != null){
				comp.setBackground(schedulerProperty.colorBackgrTabNotSel);
			}

			//Zusammensetzen der Beschreibung des Tabs
			spSB.setLength(0);
			if (schedulerProperty.nrOfRegs > 0) {
				// The title is padded with blanks up to widthCard. Example: (194 - 120) / 5 gives
				// 14 blanks. A negative result adds none.
				int anzahl = (widthCard - regCard.getWidthOfDescription() - schedulerProperty.nrOfRegs*0) / regCard.getWidthOfBlank();
				for(int i=0; i < anzahl; i++){
					spSB.append(" ");
				}
			}
			
			if (widthCard < 1){
				widthCard = 1;
			} 
			
			// The pane has only one font, so the font of the last card stays in effect for all
			// tabs.
			this.setFont(regCard.getInscription().getFont());
			//Tab anhängen
			if (schedulerProperty.regIdent.equalsIgnoreCase(regCard.getRegCardID())){
				// The tab whose ID matches regIdent (ignoring case) is selected and gets the icon
				// when the image resource is found.
				idx = regCard.getRegCardIndex() - 1;
				url = getClass().getResource("/at/tsa/ishmed/appmntmgmnt/scheduler/images/pkt_gruen.gif");
				if (url != null){
					addTab(regCard.getDescription() + spSB.toString(), new ImageIcon(url), comp, null);
				} else {
					addTab(regCard.getDescription() + spSB.toString(), null, comp, null);
				}
			} else {
				addTab(regCard.getDescription() + spSB.toString(), null, comp, null);
			}
			
			//Färben der Schriftart nach Font
			this.setForegroundAt(regCard.getRegCardIndex()-1, regCard.getInscription().getFontColor());
		}
		if (idx > -1) {
			this.setSelectedIndex(idx);
		}
		
		this.setMaximumSize(new Dimension(width, schedulerProperty.heightOfJTabbedPane));
		this.setPreferredSize(new Dimension(width, schedulerProperty.heightOfJTabbedPane));
		
		this.setVisible(true);
		
		return idx;
	}
	
	/**
	 * Liefert eine RegCardobjekt zurück, das durch den Parameter colID identifiziert wird
	 * @param idx Index innerhalb der Tabbedpane
	 * @return RegCard-Objekt
	 */
	public RegCard getRegCardAt(int idx) {
		// idx is the map key (colID), not the 0-based tab index.
		if (regCards != null) {
			return regCards.get(new Integer(idx));
		}
		return null;
	}
	/**
	 * @return Iterator über alle RegCards
	 */
	public Iterator<RegCard> getRegCardIterator(){
		return regCards.values().iterator();
	}
	
	/**
	 * Setzt das WindowsUI
	 **/
	protected void setUI(){
		if (schedulerProperty.winGUI && !(UIManager.getUI(this) instanceof MyTabbedPaneUI)){
			MyTabbedPaneUI ui = new MyTabbedPaneUI(schedulerProperty);
			setUI(ui);
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		//no op
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		int idx = this.indexAtLocation(e.getX(), e.getY());
		if (idx > -1 && idx < getTabCount()){
			// ++idx turns the 0-based tab index into the map key. A missing card causes a
			// NullPointerException. The tip appears 20 px below the pointer.
			RegCard regCard = getRegCardAt(++idx);
			scheduler.ground.showTipWindow(
				scheduler.getHelper().buildTooltipText(regCard.getDescription(), false, regCard.getInscription().getFontName()),
				e.getX(),
				e.getY()+20);
		} else {
			scheduler.ground.hideTipWindow();
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		//no op
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		//no op
	}

	@Override
	public void mouseExited(MouseEvent e) {
		scheduler.ground.hideTipWindow();
	}

	@Override
	public void mousePressed(MouseEvent e) {
		//no op
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		//no op
	}
	
}
