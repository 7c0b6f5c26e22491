package at.tsa.ishmed.appmntmgmnt.scheduler604.preview;

/**
 * Druckt, was die Vorschau zeigt.
 */
public interface PreviewPrintAction {

	/** Startet den Druck; true, wenn er gestartet wurde. */
	boolean print();
}
