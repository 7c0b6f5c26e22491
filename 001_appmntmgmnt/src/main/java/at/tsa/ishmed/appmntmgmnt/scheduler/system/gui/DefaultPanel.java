package at.tsa.ishmed.appmntmgmnt.scheduler.system.gui;

import at.tsa.ishmed.appmntmgmnt.Flag;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Basisklasse für Panels mit einheitlichen Fokus- und Puffereinstellungen
 */
public class DefaultPanel extends JPanel{

	private static final long serialVersionUID = -194056606660366973L;

	
	/**
	 * DefaultPanelbesitzt diverse Konstruktoren
	 */
	public DefaultPanel(LayoutManager layout, boolean isDoubleBuffered){
		super(layout, isDoubleBuffered);
		initComponent();
	}
	
	public DefaultPanel(LayoutManager layout){
		super(layout);
		initComponent();
	}
	
	/**
	 * Double buffering is always switched on in initComponent, even when false is passed here.
	 */
	public DefaultPanel(boolean isDoubleBuffered){
		super(isDoubleBuffered);
		initComponent();
	}
	
	public DefaultPanel(){
		initComponent();
	}
	
	/**
	 * Initialisiert das Panel
	 */
	private void initComponent(){
    	setFocusable(Flag.focus);
    	setRequestFocusEnabled(Flag.reFou);
    	
    	//Damit die Komponenten in den Speicher gespeichert wird
    	setDoubleBuffered(true);
	}
	
	/**
	 * Freigeben 
	 */
	public void free(){
		// With listenerList null, the panel must not be used again.
		this.listenerList = null;
		this.removeAll();
	}
}
