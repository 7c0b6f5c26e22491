package at.tsa.ishmed.appmntmgmnt;

/**
 * Fokus-Schalter der Swing-Komponenten. Beide aus: die Tasten nimmt der Scheduler selbst.
 */
public class Flag {

	/** Wert fuer setFocusable */
	public static boolean focus = false;
	/** Wert fuer setRequestFocusEnabled */
	public static boolean reFou = false;
}
