package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.TitleOfResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.lines.LinePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.MarkSlot;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Host setters of the 604 control, shown after update(). */
public class HostSetters2Test {

	Program604 p;

	@AfterEach
	void close() {
		p.close();
	}

	public static final String R28 = "200601270000000028ZENDOLST", R30 = "200601270000000030ZENDOLST",
			R54 = "200601270000000054ZENDOLST", R75 = "200601270000000075ZENDOLST";

	public static void up(Scheduler s) throws Exception {
		s.update();
		Program604.settle();
	}

	/** Pixel row of a minute on the time grid. */
	public static float px(Scheduler s, int minute) {
		return s.getSchedulerProperty().minuteToPixel.get(minute);
	}

	/** The resource on top (appointments, marks, time-slot bar, lines) of that ID. */
	static TimeResource top(Scheduler s, String resID) {
		for (TimeResource r : Recorder.find(s.getTimeScaleTime(), TimeResource.class)) {
			if (r.getResID().equals(resID)) {
				return r;
			}
		}
		return null;
	}

	/** Objects of exactly that class below root, of that resource. */
	static <T extends TimeObject> List<T> of(Component root, Class<T> type, String resID) {
		List<T> l = new ArrayList<T>();
		for (T t : Recorder.find(root, type)) {
			if (t.getClass() == type && t.getResID().equals(resID)) {
				l.add(t);
			}
		}
		return l;
	}

	static void mouse(JComponent c, int id, int x, int y, int mods, int clicks) throws Exception {
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0, mods, x, y, clicks, false,
				MouseEvent.BUTTON1)));
	}

	@Test
	void marksShowInTheSlotAtTheResourcesLeftEdgeWithTooltip() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		TimeResource r = top(s, R75);
		assertEquals(0, r.getMarkSlot().getX());
		SpecialTime mark = Recorder.find(r.getMarkSlot(), SpecialTime.class).get(0);
		assertEquals(px(s, 360), mark.getY(), 1);
		assertEquals(new Color(0xFB, 0xC3, 0x64), mark.getBackground());
		mouse(s.getSchedulerTimePanel(), MouseEvent.MOUSE_MOVED, r.getX() + 1, mark.getY() + 5, 0, 0);
		JLabel tip = s.getSchedulerTimePanel().toolTipLable;
		assertTrue(tip.isVisible() && tip.getText().contains("Erstfreigabe <br>plan1"), tip.getText());
		// an empty root replaces all marks by none
		s.setMarks("<ma/>");
		up(s);
		assertTrue(Recorder.find(s, MarkSlot.class).isEmpty());
	}

	@Test
	void patternAssignsRepeatSpecialTimesAndLinesClearSpecialTimesAndSetLineS() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		s.addPatternAssign(new Main().getPatternAssingData(false));
		up(s);
		// Zimmer 2 on 27.01: pattern 001 (60 min) 4 times from 08:00, pattern 006 (2 min, ga=X) 60
		// times from 06:00
		List<SpecialTime> st = of(s, SpecialTime.class, R30);
		assertEquals(64, st.size());
		List<LinePanel> lines = of(s, LinePanel.class, R30);
		assertEquals(60, lines.size());
		assertEquals(px(s, 360), lines.get(0).getY(), 1);
		assertEquals(px(s, 362), lines.get(1).getY(), 1);
		s.clearSpecialTimes();
		up(s);
		assertTrue(of(s, SpecialTime.class, R30).isEmpty());
		s.setLineS("<ls><a><ci>20060127</ci><ri>" + R28 + "</ri><sk>L1</sk><tf>063000</tf><du>0060</du>"
				+ "<bg>0000FF</bg></a></ls>");
		up(s);
		LinePanel l = Recorder.find(s, LinePanel.class).get(0);
		assertEquals(1, Recorder.find(s, LinePanel.class).size());
		assertEquals(R28, l.getResID());
		assertEquals(px(s, 390), l.getY(), 1);
		assertEquals(px(s, 450) - px(s, 390), l.getHeight(), 1);
	}

	@Test
	void appointmentOffersWithTheTimeSlotBar() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		// 27.01 Endoskopie has appointments 10:00-11:00, so the offer gets a time-slot bar
		s.setAppmntOffers("<ao><a><ci>20060127</ci><ri>" + R28 + "</ri><sk>O1</sk><tf>100000</tf><du>0060</du>"
				+ "<dc>Angebot</dc><pr>900</pr><bg>FDE1B9</bg><fn/><fs>00</fs><fb/><fi/><fc/><mi/></a></ao>");
		up(s);
		AppointmentOffer o = Recorder.find(s, AppointmentOffer.class).get(0);
		assertEquals(1, Recorder.find(s, AppointmentOffer.class).size());
		assertEquals(px(s, 600), o.getY(), 1);
		JLabel bar = (JLabel) top(s, R28).getMarkSlot().getComponent(0);
		assertEquals(o.getBackground(), bar.getBackground());
		assertEquals(o.getY(), bar.getY());
		s.disableTimeSlotBar();
		up(s);
		assertFalse(top(s, R28).isMarkSlotSetted());
		s.enableTimeSlotBar();
		up(s);
		assertTrue(top(s, R28).isMarkSlotSetted());
		s.clearAppmntoffers();
		up(s);
		assertTrue(Recorder.find(s, AppointmentOffer.class).isEmpty());
		assertFalse(top(s, R28).isMarkSlotSetted());
	}

	@Test
	void commentRowsPerResource() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		assertEquals("Was soll das", comments(s, R30).get(0).getDescription());
		assertEquals(18, Recorder.find(s, CommentResource.class).get(0).getHeight());
		s.disableComments();
		up(s);
		assertTrue(Recorder.find(s, CommentResource.class).isEmpty());
		s.enableComments();
		s.setCommentHeight(900);
		s.setComments("<comment><a><ri>" + R54 + "</ri><dc>Neu</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/>"
				+ "<mi>MSCHED_DEF_COMMENT</mi></a></comment>");
		up(s);
		assertEquals(20, Recorder.find(s, CommentResource.class).size());
		assertEquals(900 / 15 - 2, Recorder.find(s, CommentResource.class).get(0).getHeight());
		assertEquals("Neu", comments(s, R54).get(0).getDescription());
		assertTrue(comments(s, R30).isEmpty());
	}

	/** The comments in the comment row of that resource (null without such a row). */
	public static List<Comment> comments(Scheduler s, String resID) {
		for (CommentResource c : Recorder.find(s, CommentResource.class)) {
			if (c.getResID().equals(resID)) {
				return Recorder.find(c, Comment.class);
			}
		}
		return null;
	}

	@Test
	void hideShowUnselectClearFocusedResourceAndDestroy() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		// on the event thread, as the program calls showSched; hidden, the split panes move their
		// dividers, which must not become the heights shown again
		int day = s.getSchedulerProperty().heightOfDayBased, grid = s.getJScrollPaneScheduler().getHeight();
		SwingUtilities.invokeAndWait(s::hideSched);
		Program604.settle();
		assertFalse(s.isShowing());
		SwingUtilities.invokeAndWait(s::showSched);
		up(s);
		assertTrue(s.isShowing());
		assertEquals(day, s.getSchedulerProperty().heightOfDayBased);
		assertEquals(grid, s.getJScrollPaneScheduler().getHeight());
		// the program pre-selects an appointment: it carries a border until unselected
		assertFalse(Recorder.find(s, ResourceAllocationBorder.class).isEmpty());
		s.unselectAllAppmnts();
		up(s);
		assertTrue(Recorder.find(s, ResourceAllocationBorder.class).isEmpty());
		// an area by Shift+drag on the grid, then unselectAllAreas
		JComponent tp = s.getSchedulerTimePanel();
		int x = top(s, R28).getX() + 20, y = (int) px(s, 540) + 3, shift = InputEvent.SHIFT_DOWN_MASK
				| InputEvent.BUTTON1_DOWN_MASK;
		mouse(tp, MouseEvent.MOUSE_PRESSED, x, y, shift, 1);
		mouse(tp, MouseEvent.MOUSE_DRAGGED, x, y + 60, shift, 0);
		mouse(tp, MouseEvent.MOUSE_RELEASED, x, y + 60, shift, 1);
		up(s);
		assertEquals(1, Recorder.find(tp, TopArea.class).size());
		s.unselectAllAreas();
		up(s);
		assertTrue(Recorder.find(s.getSchedulerTimePanel(), TopArea.class).isEmpty());
		assertFalse(s.getSelFocusAreas().contains("<a>"));
		// zoom on one resource (double-click its title), clearFocusedResource shows all again
		TitleOfResource t = Recorder.find(s, TitleOfResource.class).get(0);
		mouse(t, MouseEvent.MOUSE_CLICKED, 5, 5, 0, 2);
		Program604.settle();
		assertEquals(1, Recorder.find(s, Column.class).size());
		s.clearFocusedResource();
		up(s);
		assertEquals(4, Recorder.find(s, Column.class).size());
		s.destroyMe();
		Program604.settle();
		assertEquals(0, s.getComponentCount());
		assertEquals(null, s.getSchedulerTimePanel());
		BufferedImage img = new BufferedImage(900, 600, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> p.frame.paint(img.getGraphics()));
	}

	@Test
	void emptyXmlIsHandledAsEachSetterSays() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		s.addPatternAssign(new Main().getPatternAssingData(false));
		s.setLineS("<ls><a><ci>20060127</ci><ri>" + R28 + "</ri><sk>L1</sk><tf>063000</tf><du>0060</du></a></ls>");
		for (String empty : new String[] { "", null }) {
			s.setMarks(empty);
			s.addPatternAssign(empty);
			s.setAppmntOffers(empty);
			s.setComments(empty);
		}
		up(s);
		// these keep what they had
		assertEquals(4, Recorder.find(s, MarkSlot.class).size());
		assertEquals(64, of(s, SpecialTime.class, R30).size());
		assertEquals(1, Recorder.find(s, LinePanel.class).size());
		assertEquals("Was soll das", comments(s, R30).get(0).getDescription());
		// these drop theirs before parsing
		s.setPattern("");
		s.setLineS("");
		up(s);
		assertTrue(of(s, SpecialTime.class, R30).isEmpty());
		assertTrue(Recorder.find(s, LinePanel.class).isEmpty());
	}
}
