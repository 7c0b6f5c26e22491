/*
 * Drives mouse and key input on a built 605 control, reusing the static helpers of the 604
 * UserActionsTest. It reads what the control reported from the Recorder's last event of a given
 * name. One test covers selecting stacked comments, their context menus and time selection on a
 * comment cell. The other checks that progress entries are selected with appointments but are not
 * moved by dragging.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605;

import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.click;
import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.key;
import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.menu;
import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.pick;
import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.tag;
import static java.awt.event.InputEvent.CTRL_DOWN_MASK;
import static java.awt.event.KeyEvent.KEY_PRESSED;
import static java.awt.event.KeyEvent.KEY_RELEASED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import org.junit.jupiter.api.Test;

/** User actions where the 605 control differs: its own allocations and its stacked comments. */
class UserActionsTest605 {

	/**
	 * Key padding of 45 zeros: a tk key uses all 45 and a pk key uses 44. That gives 50 characters
	 * both for 13844 (45 + 5) and for 813878 (44 + 6).
	 */
	static final String ZEROS = "000000000000000000000000000000000000000000000";

	/** Comments where 605 differs: a comment head and several comments stacked per resource. */
	@Test
	void stackedCommentsToggleHeadMenuAndTimeSelect() throws Exception {
		Program605 p = new Program605();
		try {
			Scheduler605 s = p.scheduler;
			List<Comment> stack = Recorder.find(s.getComCon().getCommentResource("200601300000000075ZENDOLST"), Comment.class);
			// a click selects, a second click on the same comment deselects it
			click(stack.get(1), 5, 5, 0, 1, MouseEvent.BUTTON1);
			// F5 produces the handleFunctionSelected event whose selComments shows what is
			// selected at that moment.
			key(s, KeyEvent.VK_F5, 0);
			assertEquals("<a><ci>001</ci></a>", tag(p.recorder.last("handleFunctionSelected"), "selComments"));
			click(stack.get(1), 5, 5, 0, 1, MouseEvent.BUTTON1);
			key(s, KeyEvent.VK_F5, 0);
			assertEquals("", tag(p.recorder.last("handleFunctionSelected"), "selComments"));

			// the free part of a comment cell has the head's menu
			CommentResource cell = s.getComCon().getCommentResource("200601300000000028ZENDOLST");
			// A right click at y 50 lands below this cell's comments.
			click(cell, 5, 50, 0, 1, MouseEvent.BUTTON3);
			// menu joins the entry labels, each followed by a bar.
			assertEquals("Kommentar anlegen|", menu(cell));
			pick(cell, "Kommentar anlegen");
			String xml = p.recorder.last("handleFunctionSelected");
			assertEquals("CREATE_COMMENT", tag(xml, "functionCode"));
			// Comment actions report targetArea 3.
			assertEquals("3", tag(xml, "targetArea"));
			assertEquals("200601300000000028ZENDOLST", tag(xml, "selResidForComment"));

			// a stacked comment's own menu, umlauts intact (605 parses through getRootNode's newRootNode branch)
			click(stack.get(2), 5, 5, 0, 1, MouseEvent.BUTTON3);
			assertEquals("Kommentar \u00e4ndern|Kommentar anlegen|Kommentar \u00e4nder|Kommentar anzeigen|", menu(stack.get(2)));
			pick(stack.get(2), "Kommentar \u00e4ndern");
			xml = p.recorder.last("handleFunctionSelected");
			assertEquals("Comment1", tag(xml, "functionCode"));
			assertEquals("<a><ci>1001</ci></a>", tag(xml, "selComments"));

			// a double-click on the fourth stacked comment selects it and selects a time
			click(stack.get(3), 5, 5, 0, 2, MouseEvent.BUTTON1);
			xml = p.recorder.last("handleTimeSelect");
			assertEquals("3", tag(xml, "targetArea"));
			assertEquals("200601300000000075ZENDOLST", tag(xml, "selResidForComment"));
			assertEquals("<a><ci>1020</ci></a>", tag(xml, "selComments"));
		} finally {
			p.close();
		}
	}

	/** User actions on 605's own allocations: progress entries go in selProgresses. */
	@Test
	void progressIsSelectedWithAppointmentsButNotMoved() throws Exception {
		Program605 p = new Program605();
		try {
			// The 604 helper instance is pointed at the 605 scheduler so its app, clickApp, middle
			// and ctrl act on this control.
			UserActionsTest h = new UserActionsTest();
			h.s = p.scheduler;
			ResourceAllocation pr = h.app("813878");
			h.clickApp(pr, 0);
			// Waits for the timer before reading the last handleGotFocus event.
			UserActionsTest.waitTimer();
			// The entry 813878 is a progress entry, so selAppmnts is empty and its key appears
			// under selProgresses.
			assertTrue(p.recorder.last("handleGotFocus").contains("<GotFocus><targetArea>1</targetArea><selAppmnts/><selProgresses><a><pk>" + ZEROS.substring(1) + "813878</pk></a></selProgresses>"));
			Point m = h.middle(pr);
			// Dragging it 60 px down must not report a time change, and its start must stay at
			// 0700.
			UserActionsTest.drag(p.scheduler.getSchedulerTimePanel(), m.x, m.y, m.x, m.y + 60, true);
			assertNull(p.recorder.last("handleTimeChange"));
			assertEquals("0700", pr.getTimeFrom());
			// With Ctrl held, clicking appointment 13844 adds it to the selection, so both lists
			// are filled.
			h.ctrl(KEY_PRESSED);
			h.clickApp(h.app("13844"), CTRL_DOWN_MASK);
			h.ctrl(KEY_RELEASED);
			assertTrue(p.recorder.last("handleGotFocus").contains("<selAppmnts><a><tk>" + ZEROS + "13844</tk></a></selAppmnts><selProgresses><a><pk>" + ZEROS.substring(1) + "813878</pk></a></selProgresses>"));
		} finally {
			p.close();
		}
	}
}
