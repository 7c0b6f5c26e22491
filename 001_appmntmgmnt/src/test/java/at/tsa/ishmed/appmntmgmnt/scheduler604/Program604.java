package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.Recorder;

import java.awt.EventQueue;

import javax.swing.JFrame;

/**
 * Builds the 604 control as scheduler604.Main does (frame, test data, update), with a Recorder as
 * its listener.
 */
public class Program604 {

	public final JFrame frame = new JFrame();
	public final SchedulerControlImpl scheduler = new SchedulerControlImpl(true);
	public final Recorder recorder = new Recorder();

	public Program604() throws Exception {
		frame.setSize(900, 600);
		scheduler.addSchedulerListener(recorder);
		frame.getContentPane().add(scheduler);
		frame.setVisible(true);
		scheduler.test(true, false, true);
		scheduler.update();
		settle();
	}

	/** Waits until the event queue has run what is queued so far. */
	public static void settle() throws Exception {
		EventQueue.invokeAndWait(() -> { });
		EventQueue.invokeAndWait(() -> { });
	}

	public void close() {
		frame.dispose();
	}
}
