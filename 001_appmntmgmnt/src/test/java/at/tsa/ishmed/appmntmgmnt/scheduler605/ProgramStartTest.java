/*
 * Checks that starting the 604 and the 605 programs builds the shared test data into the control.
 * Both tests share one assertion helper that counts tabs, header columns, resources, comment cells
 * and appointments. It compares how many appointments stand in the day strip with how many
 * day-based rows Main's data contains. The 605 test also checks that time lines are set and that
 * progress entries are present.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler604.Program604;

import java.awt.Component;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

/** The programs' start: update() builds the test data into the control. */
class ProgramStartTest {

	@Test
	void scheduler604BuildsTheTestData() throws Exception {
		// Each program is closed in finally, so its frame is disposed even when an assertion
		// fails.
		Program604 p = new Program604();
		try {
			assertTestDataBuilt(p.scheduler);
		} finally {
			p.close();
		}
	}

	@Test
	void scheduler605BuildsTheTestDataWithTimeLinesAndProgress() throws Exception {
		Program605 p = new Program605();
		try {
			assertTestDataBuilt(p.scheduler);
			// Only 605 has time lines and progress entries, so these checks are not in the shared
			// helper.
			assertNotNull(p.scheduler.getSchedulerProperty().timeLines);
			assertTrue(Recorder.find(p.scheduler, Progress.class).size() > 0);
		} finally {
			p.close();
		}
	}

	/**
	 * Expects the selected tab to be titled 2Gastroskopie, 4 header columns, and 20 each of day
	 * resources and comment resources. There must be at least 20 time resources.
	 */
	private static void assertTestDataBuilt(Scheduler s) {
		JTabbedPane tabs = Recorder.find(s, JTabbedPane.class).get(0);
		assertEquals("2Gastroskopie", tabs.getTitleAt(tabs.getSelectedIndex()).trim());
		assertEquals(4, Recorder.find(s.getHeaderScheduler(), Column.class).size());
		assertEquals(20, Recorder.find(s, DayResource.class).size());
		assertTrue(Recorder.find(s, TimeResource.class).size() >= 20);
		// the day-based appointments (tm=X) stand in the day strip, the others on the time grid
		String data = new Main().getAppData(false);
		// The limit -1 keeps trailing empty pieces, so pieces minus one is the number of
		// occurrences. For example, "a<tm>X</tm>" splits into "a" and "", so the count is 1;
		// without -1 the trailing "" would be dropped and the count would be 0.
		int dayBased = data.split("<tm>X</tm>", -1).length - 1;
		assertEquals(dayBased, count(Recorder.find(s, DayResource.class)));
		// Every non-day-based appointment goes to the time grid, so the grid must hold more
		// appointments than the day strip.
		assertTrue(count(Recorder.find(s, TimeResource.class)) > dayBased);
		assertEquals(20, Recorder.find(s, CommentResource.class).size());
	}

	/**
	 * Adds up the Appointment components found under each given resource.
	 */
	private static int count(List<? extends Component> resources) {
		int n = 0;
		for (Component r : resources) {
			n += Recorder.find(r, Appointment.class).size();
		}
		return n;
	}
}
