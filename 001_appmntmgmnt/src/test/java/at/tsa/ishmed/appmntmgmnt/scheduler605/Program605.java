package at.tsa.ishmed.appmntmgmnt.scheduler605;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler604.Program604;

import javax.swing.JFrame;

/**
 * Builds the 605 control as scheduler605.Main does (frame, test data, two updates), with a
 * Recorder as its listener.
 */
public class Program605 {

	public final JFrame frame = new JFrame();
	public final Scheduler605 scheduler = new Scheduler605(true);
	public final Recorder recorder = new Recorder();

	public Program605() throws Exception {
		frame.setSize(900, 600);
		scheduler.addSchedulerListener(recorder);
		frame.getContentPane().add(scheduler);
		frame.setVisible(true);
		scheduler.test(true, false, true);
		scheduler.update();
		scheduler.update();
		Program604.settle();
	}

	public void close() {
		frame.dispose();
	}
}
