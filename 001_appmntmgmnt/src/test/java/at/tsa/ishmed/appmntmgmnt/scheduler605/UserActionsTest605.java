package at.tsa.ishmed.appmntmgmnt.scheduler605;

import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.click;
import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.key;
import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.menu;
import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.pick;
import static at.tsa.ishmed.appmntmgmnt.scheduler604.UserActionsTest.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentResource;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Comments where 605 differs: a comment head and several comments stacked per resource. */
class UserActionsTest605 {

	@Test
	void stackedCommentsToggleHeadMenuAndTimeSelect() throws Exception {
		Program605 p = new Program605();
		try {
			Scheduler605 s = p.scheduler;
			List<Comment> stack = Recorder.find(s.getComCon().getCommentResource("200601300000000075ZENDOLST"), Comment.class);
			// a click selects, a second click on the same comment deselects it
			click(stack.get(1), 5, 5, 0, 1, MouseEvent.BUTTON1);
			key(s, KeyEvent.VK_F5, 0);
			assertEquals("<a><ci>001</ci></a>", tag(p.recorder.last("handleFunctionSelected"), "selComments"));
			click(stack.get(1), 5, 5, 0, 1, MouseEvent.BUTTON1);
			key(s, KeyEvent.VK_F5, 0);
			assertEquals("", tag(p.recorder.last("handleFunctionSelected"), "selComments"));

			// the free part of a comment cell has the head's menu
			CommentResource cell = s.getComCon().getCommentResource("200601300000000028ZENDOLST");
			click(cell, 5, 50, 0, 1, MouseEvent.BUTTON3);
			assertEquals("Kommentar anlegen|", menu(cell));
			pick(cell, "Kommentar anlegen");
			String xml = p.recorder.last("handleFunctionSelected");
			assertEquals("CREATE_COMMENT", tag(xml, "functionCode"));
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
}
