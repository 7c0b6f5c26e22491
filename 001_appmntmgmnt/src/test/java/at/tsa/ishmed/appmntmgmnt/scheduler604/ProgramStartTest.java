package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

/** scheduler604.Main's start: update() builds the test data into the control. */
class ProgramStartTest {

	@Test
	void updateBuildsTheTestData() throws Exception {
		Program604 p = new Program604();
		try {
			SchedulerControlImpl s = p.scheduler;
			JTabbedPane tabs = Recorder.find(s, JTabbedPane.class).get(0);
			assertEquals("2Gastroskopie", tabs.getTitleAt(tabs.getSelectedIndex()).trim());
			assertEquals(4, Recorder.find(s.getHeaderScheduler(), Column.class).size());
			assertEquals(20, Recorder.find(s, DayResource.class).size());
			assertTrue(Recorder.find(s, TimeResource.class).size() >= 20);
			// the day-based appointments (tm=X) stand in the day strip, the others on the time grid
			String data = new Main().getAppData(false);
			int dayBased = data.split("<tm>X</tm>", -1).length - 1;
			assertEquals(dayBased, count(Recorder.find(s, DayResource.class)));
			assertTrue(count(Recorder.find(s, TimeResource.class)) > dayBased);
			assertEquals(20, Recorder.find(s, CommentResource.class).size());
		} finally {
			p.close();
		}
	}

	private static int count(java.util.List<? extends java.awt.Component> resources) {
		int n = 0;
		for (java.awt.Component r : resources) {
			n += Recorder.find(r, Appointment.class).size();
		}
		return n;
	}
}
