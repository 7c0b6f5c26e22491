/*
 * Checks how the 605 control applies the host's XML setters for time lines, progress entries,
 * appointments and selection, and how it treats empty or null input. Each test builds a fresh
 * Program605 into the shared field p, so the @AfterEach method can dispose its frame. After each
 * setter the tests call HostSettersTest.up and then read the result from the component tree
 * through Recorder.find. Positions are compared with HostSettersTest.px for a minute of the day,
 * to within one pixel. Colours are checked by painting a component into an image with paint.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler604.HostSettersTest;
import at.tsa.ishmed.appmntmgmnt.scheduler605.gui.timeLine.TimeLine;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Host setters on the 605 control: appointments, head comments, time lines, progress entries.
 * Nothing here paints the program's progress entries (HTML whose images lie on a remote host): the
 * time scale is painted left of the resources only, and progress is replaced by plain entries.
 */
class HostSettersTest605 {

	/**
	 * Set by each test before anything else, because close() calls p.close() without a null check.
	 */
	Program605 p;

	@AfterEach
	void close() {
		p.close();
	}

	static final String R28 = HostSettersTest.R28;

	@Test
	void timeLineBarOnItsResourcesAndItsLabelOnTheTimeScale() throws Exception {
		p = new Program605();
		Scheduler605 s = p.scheduler;
		// the program's line: 12:15, 2 px, FF0000 (blue in the control's byte order), on 28.01
		List<TimeLine> lines = Recorder.find(s, TimeLine.class);
		assertEquals(5, lines.size());
		// 735 minutes is 12:15 (12 * 60 + 15), the line's time, and each of the five copies must
		// sit at that y.
		for (TimeLine tl : lines) {
			assertTrue(((TimeResource) tl.getParent()).getResID().startsWith("20060128"));
			assertEquals(HostSettersTest.px(s, 735), tl.getY(), 1);
			assertEquals(2, tl.getHeight());
			assertEquals(Color.BLUE, tl.getBackGround());
		}
		// The time scale is sampled at half of firstXOfResource, which lies inside the scale and
		// left of the first resource.
		int y = lines.get(0).getY(), fx = s.getSchedulerProperty().firstXOfResource;
		// y + 1 falls inside the 2 px line, so the pixel shows its colour and not the background
		// next to it.
		assertEquals(Color.BLUE.getRGB(), paint(s.getTimeScaleTime(), fx).getRGB(fx / 2, y + 1));
		// The new line is at 10:00, 5 px thick and green, and it replaces all five earlier lines.
		s.setTimeLine("<tl><tm>100000</tm><co>00FF00</co><th>5</th><res><a><ci>20060127</ci><ri>" + R28
				+ "</ri></a></res></tl>");
		HostSettersTest.up(s);
		TimeLine tl = Recorder.find(s, TimeLine.class).get(0);
		assertEquals(1, Recorder.find(s, TimeLine.class).size());
		assertEquals(R28, ((TimeResource) tl.getParent()).getResID());
		// The tm 100000 becomes minute 600 (10 * 60).
		assertEquals(HostSettersTest.px(s, 600), tl.getY(), 1);
		assertEquals(5, tl.getHeight());
		// y + 4 is the last row of the 5 px line (rows y to y + 4).
		assertEquals(Color.GREEN.getRGB(), paint(s.getTimeScaleTime(), fx).getRGB(fx / 2, tl.getY() + 4));
		assertEquals(Color.GREEN.getRGB(), paint(tl, tl.getWidth()).getRGB(3, 4));
	}

	/** Paints c's left part (width w, its children right of it left out) into an image. */
	static BufferedImage paint(JComponent c, int w) throws Exception {
		BufferedImage img = new BufferedImage(w, c.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			Graphics g = img.getGraphics();
			g.setClip(0, 0, w - 2, c.getHeight());
			c.paint(g);
		});
		return img;
	}

	/**
	 * Builds one progress row on R28 with the given id and start time tf (hhmmss) and a 30 minute
	 * duration (du 0030).
	 */
	static String prg(String id, String tf) {
		return "<a><ci>20060127</ci><ri>" + R28 + "</ri><id>" + id + "</id><tf>" + tf + "</tf><du>0030</du>"
				+ "<bg>99AAFF</bg><fs>00</fs><tm></tm><mi>Key1</mi><dc>Fortschritt</dc></a>";
	}

	@Test
	void progressEntriesSetRemovedSelected() throws Exception {
		p = new Program605();
		Scheduler605 s = p.scheduler;
		s.setProgress("<prgs>" + prg("P1", "090000") + prg("P2", "110000") + "</prgs>");
		HostSettersTest.up(s);
		List<Progress> l = Recorder.find(s, Progress.class);
		assertEquals(2, l.size());
		// The order of the found entries is not fixed, so P1 is picked by its key rather than by
		// position.
		Progress p1 = l.get(l.get(0).getKey().equals("P1") ? 0 : 1);
		assertEquals(R28, p1.getResID());
		// The tf 090000 becomes minute 540 (9 * 60).
		assertEquals(HostSettersTest.px(s, 540), p1.getY(), 1);
		// Removal matches the entry by id alone, so P2 must stay.
		s.removeProgresss("<prgs><a><id>P1</id></a></prgs>");
		HostSettersTest.up(s);
		Progress p2 = Recorder.find(s, Progress.class).get(0);
		assertEquals(1, Recorder.find(s, Progress.class).size());
		assertEquals("P2", p2.getKey());
		// Selection is set with a tk tag, but getSelProgresses reports the entry under pk.
		s.setSelResourceAllocation("<sel><a><tk>P2</tk></a></sel>");
		HostSettersTest.up(s);
		assertTrue(s.getSelProgresses("").contains("<a><pk>P2</pk></a>"), s.getSelProgresses(""));
		// A selected entry has a 2 px LineBorder; after unselectAllResourceAllocation it is back
		// to 1 px.
		assertEquals(2, ((LineBorder) p2.getBorder()).getThickness());
		s.unselectAllResourceAllocation(null);
		HostSettersTest.up(s);
		assertFalse(s.getSelProgresses("").contains("<a>"));
		assertEquals(1, ((LineBorder) p2.getBorder()).getThickness());
	}

	@Test
	void headCommentsStackPerResource() throws Exception {
		p = new Program605();
		Scheduler605 s = p.scheduler;
		List<Comment> l = HostSettersTest.comments(s, HostSettersTest.R54);
		// R54 carries three stacked comments; the second is checked against the 20 px head height.
		assertEquals(3, l.size());
		// head h 310 twips = 20 px each, stacked with their borders overlapping
		assertEquals("Hallo wie gehts225", l.get(1).getDescription());
		assertEquals(19, l.get(1).getY());
		assertEquals(20, l.get(1).getHeight());
	}

	@Test
	void emptyXmlIsHandledAsEachSetterSays() throws Exception {
		p = new Program605();
		Scheduler605 s = p.scheduler;
		s.setProgress("<prgs>" + prg("P1", "090000") + "</prgs>");
		s.setSelResourceAllocation("<sel><a><tk>P1</tk></a></sel>");
		// Both "" and null must leave the progress entries and the selection as they were.
		for (String empty : new String[] { "", null }) {
			s.setProgress(empty);
			s.removeProgresss(empty);
		}
		HostSettersTest.up(s);
		assertEquals(1, Recorder.find(s, Progress.class).size());
		assertTrue(s.getSelProgresses("").contains("P1"));
		// The five time lines from the start are also untouched at this point.
		assertEquals(5, Recorder.find(s, TimeLine.class).size());
		// these clear before parsing
		s.setTimeLine("");
		s.setSelResourceAllocation("");
		HostSettersTest.up(s);
		assertTrue(Recorder.find(s, TimeLine.class).isEmpty());
		assertFalse(s.getSelProgresses("").contains("P1"));
	}

	/**
	 * Builds one appointment row on a fixed resource with key, start time and extra tags in more.
	 * An empty from together with <tm>X</tm> places the row in the day strip rather than on the
	 * time grid.
	 */
	static String app(String key, String from, String more) {
		return "<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><ti>1</ti><tk>" + key + "</tk><tf>" + from
				+ "</tf><du>0060</du><mv>1</mv><dc>" + key + "</dc><bg>99FFFF</bg>" + more + "</a>";
	}

	/** Appointments through Scheduler605's own setAppointments/changeAppointments (605 rows carry ti). */
	@Test
	void appointmentsReplaceAndChangeWhileProgressesStay() throws Exception {
		p = new Program605();
		Scheduler605 s = p.scheduler;
		// Count taken before setAppointments, to show that replacing appointments leaves progress
		// entries alone.
		int progresses = Recorder.find(s, Progress.class).size();
		TreeMap<Integer, Float> px = s.getSchedulerProperty().minuteToPixel;
		s.setAppointments("<app>" + app("K1", "080000", "") + app("K2", "", "<tm>X</tm>") + "</app>");
		HostSettersTest.up(s);
		// the program's appointments are replaced, its progress entries stay
		assertEquals("{K1=" + px.get(480).intValue() + "}", keys(s, TimeResource.class).toString());
		assertEquals("{K2=0}", keys(s, DayResource.class).toString());
		assertEquals(progresses, Recorder.find(s, Progress.class).size());
		// K1 moves to minute 600 and K3 is added at minute 720; the second, empty call must change
		// nothing.
		s.changeAppointments("<app>" + app("K1", "100000", "") + app("K3", "120000", "") + "</app>");
		s.changeAppointments("");
		HostSettersTest.up(s);
		// The TreeMap sorts its keys, so the string form is stable, for example {K1=y600,
		// K3=y720}, and K2 stays in the day strip.
		assertEquals("{K1=" + px.get(600).intValue() + ", K3=" + px.get(720).intValue() + "}", keys(s, TimeResource.class).toString());
		assertEquals("{K2=0}", keys(s, DayResource.class).toString());
	}

	/** Key to y of the drawn appointments on resources of that kind; -1 for a key drawn twice. */
	static TreeMap<String, Integer> keys(Scheduler605 s, Class<? extends java.awt.Component> kind) {
		TreeMap<String, Integer> m = new TreeMap<String, Integer>();
		for (java.awt.Component r : Recorder.find(s, kind)) {
			for (Appointment a : Recorder.find(r, Appointment.class)) {
				m.merge(a.getKey(), a.getY(), (x, y) -> -1);
			}
		}
		return m;
	}
}
