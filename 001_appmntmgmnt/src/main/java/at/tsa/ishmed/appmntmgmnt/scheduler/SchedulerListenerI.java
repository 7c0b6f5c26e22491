package at.tsa.ishmed.appmntmgmnt.scheduler;

/**
 * Empfaenger der Scheduler-Events; jedes Event kommt mit seinen Daten als XML.
 */
public interface SchedulerListenerI {

	void controlReady(String data);

	void handleContextMenu(String data);

	void handleFunctionSelected(String data);

	void handleGotFocus(String data);

	void handleRegcardChanged(String data);

	void handleScrollBack(String data);

	void handleScrollForward(String data);

	void handleTimeChange(String data);

	void handleTimeSelect(String data);
}
