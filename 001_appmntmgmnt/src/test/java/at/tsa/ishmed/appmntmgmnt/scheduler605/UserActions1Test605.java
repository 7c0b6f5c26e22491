package at.tsa.ishmed.appmntmgmnt.scheduler605;

import static java.awt.event.InputEvent.CTRL_DOWN_MASK;
import static java.awt.event.KeyEvent.KEY_PRESSED;
import static java.awt.event.KeyEvent.KEY_RELEASED;
import static org.junit.jupiter.api.Assertions.*;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest;

import java.awt.Point;

import org.junit.jupiter.api.Test;

/** User actions on 605's own allocations: progress entries go in selProgresses. */
class UserActions1Test605 {

	static final String ZEROS = "000000000000000000000000000000000000000000000";

	@Test
	void progressIsSelectedWithAppointmentsButNotMoved() throws Exception {
		Program605 p = new Program605();
		try {
			UserActionsTest h = new UserActionsTest();
			h.s = p.scheduler;
			ResourceAllocation pr = h.app("813878");
			h.clickApp(pr, 0);
			UserActionsTest.waitTimer();
			assertTrue(p.recorder.last("handleGotFocus").contains("<GotFocus><targetArea>1</targetArea><selAppmnts/><selProgresses><a><pk>" + ZEROS.substring(1) + "813878</pk></a></selProgresses>"));
			Point m = h.middle(pr);
			UserActionsTest.drag(p.scheduler.getSchedulerTimePanel(), m.x, m.y, m.x, m.y + 60, true);
			assertNull(p.recorder.last("handleTimeChange"));
			assertEquals("0700", pr.getTimeFrom());
			h.ctrl(KEY_PRESSED);
			h.clickApp(h.app("13844"), CTRL_DOWN_MASK);
			h.ctrl(KEY_RELEASED);
			assertTrue(p.recorder.last("handleGotFocus").contains("<selAppmnts><a><tk>" + ZEROS + "13844</tk></a></selAppmnts><selProgresses><a><pk>" + ZEROS.substring(1) + "813878</pk></a></selProgresses>"));
		} finally {
			p.close();
		}
	}
}
