/*
 * Checks, one setter family at a time, that values a host sets on the control show up in the built
 * Swing tree after update(). Each test calls start() to get a Program604 whose control is already
 * loaded with the program's data. It then changes that data through setters and calls up(), which
 * updates and settles before components are searched. Positions are checked against minuteToPixel
 * and colours by painting into an image. Empty or null XML is checked against what each setter
 * keeps or clears. The program is closed after every test.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.TitleOfResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.lines.LinePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.MarkSlot;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A host's setters, then update(), show on the control scheduler604.Main builds. */
public class HostSettersTest {

	/**
	 * Column and resource ids from the program's data, used as ci and ri in the XML rows below.
	 */
	public static final String C27 = "20060127", R28 = "200601270000000028ZENDOLST", R30 = "200601270000000030ZENDOLST",
			R54 = "200601270000000054ZENDOLST", R75 = "200601270000000075ZENDOLST";

	Program604 p;
	SchedulerControlImpl s;

	/**
	 * Must be the first call of every test, because close() runs after each one and uses p.
	 */
	void start() throws Exception {
		p = new Program604();
		s = p.scheduler;
	}

	@AfterEach
	void close() {
		p.close();
	}

	/**
	 * Updates, then settles, before any assertion reads the rebuilt components.
	 */
	public static void up(Scheduler s) throws Exception {
		s.update();
		Program604.settle();
	}

	/** "<root><a>..</a>..</root>" as Main's getters write it; each row is "tag=value;tag=value". */
	static String xml(String root, String... rows) {
		// Values go in as they are, without escaping, so a value may carry nested tags as the so
		// rows do. A value can hold '=' but not ';', since rows split on ';' first. For example,
		// xml("reg", "rx=1;ri=A") gives <reg><a><rx>1</rx><ri>A</ri></a></reg>.
		StringBuilder b = new StringBuilder("<" + root + ">");
		for (String row : rows) {
			b.append("<a>");
			for (String tv : row.split(";")) {
				String[] t = tv.split("=", 2);
				b.append('<').append(t[0]).append('>').append(t[1]).append("</").append(t[0]).append('>');
			}
			b.append("</a>");
		}
		return b.append("</").append(root).append('>').toString();
	}

	static String app(String key, String res, String from, int du, String more) {
		// more must begin with ';'. For example, app("K1", R54, "080000", 60, "") gives ci, ri,
		// tk=K1, tf=080000, du=60, mv=1, dc=K1 and bg; an empty tf with tm=X puts an appointment
		// on the day strip instead of the grid.
		return "ci=" + C27 + ";ri=" + res + ";tk=" + key + ";tf=" + from + ";du=" + du + ";mv=1;dc=" + key + ";bg=99FFFF" + more;
	}

	/** The drawn objects of that class (not subclasses) on the resources of that kind and id, by key; each once. */
	static <T extends Component> TreeMap<String, T> drawn(Component root, Class<? extends Resource> kind, String resID,
			Class<T> type) {
		// A null resID takes every resource of the kind. Exact-class matching leaves out
		// subclasses, and the assertNull fails the test when one key shows up on two components.
		TreeMap<String, T> m = new TreeMap<String, T>();
		for (Resource r : Recorder.find(root, kind)) {
			if (resID == null || r.getResID().equals(resID)) {
				for (T t : Recorder.find(r, type)) {
					if (t.getClass() == type) {
						String key = ((TimeObject) t).getKey();
						assertNull(m.put(key, t), key + " twice");
					}
				}
			}
		}
		return m;
	}

	/** Pixel row of a minute on the time grid of this test's control, cut to a whole pixel. */
	int wholePx(int minute) {
		// Truncates the float row; the minute must be a key of minuteToPixel, otherwise unboxing
		// null throws.
		return s.getSchedulerProperty().minuteToPixel.get(minute).intValue();
	}

	/** Pixel row of a minute on the time grid. */
	public static float px(Scheduler s, int minute) {
		return s.getSchedulerProperty().minuteToPixel.get(minute);
	}

	/** The component painted into an image, and the colour at a point of one of its descendants. */
	static Color pixel(Component painted, Component c, int x, int y) throws Exception {
		// The image is as large as painted, so the converted point must fall inside it; painting
		// runs on the event thread and finishes before the pixel is read.
		BufferedImage img = new BufferedImage(painted.getWidth(), painted.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> painted.paint(img.getGraphics()));
		Point at = SwingUtilities.convertPoint(c, x, y, painted);
		return new Color(img.getRGB(at.x, at.y));
	}

	/** The resource on top (appointments, marks, time-slot bar, lines) of that ID. */
	static TimeResource top(Scheduler s, String resID) {
		// Searches only below the time-scale time panel and returns the first match, or null.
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
		// Unlike drawn, duplicates stay and the order is tree order.
		for (T t : Recorder.find(root, type)) {
			if (t.getClass() == type && t.getResID().equals(resID)) {
				l.add(t);
			}
		}
		return l;
	}

	static void mouse(JComponent c, int id, int x, int y, int mods, int clicks) throws Exception {
		// A button-1 event with a zero timestamp, dispatched and finished on the event thread
		// before returning.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0, mods, x, y, clicks, false,
				MouseEvent.BUTTON1)));
	}

	@Test
	void regCardsShowAsTabsWithTheChosenOneSelected() throws Exception {
		start();
		s.setRegLabels(xml("reg", "rx=1;ri=A;dc=Eins;fs=00", "rx=2;ri=B;dc=Zwei;fs=00;fc=0000FF", "rx=3;ri=C;dc=Drei;fs=00"));
		// Three tabs; switchToRegcard chooses by ri, so B is the tab at index 1, and only that tab
		// carries an icon.
		s.setRegNo(3);
		s.switchToRegcard("B");
		up(s);
		JTabbedPane tabs = Recorder.find(s, JTabbedPane.class).get(0);
		assertEquals(3, tabs.getTabCount());
		assertEquals("Zwei", tabs.getTitleAt(1).trim());
		assertEquals(1, tabs.getSelectedIndex());
		assertNotNull(tabs.getIconAt(1));
		assertNull(tabs.getIconAt(0));
		assertEquals(Color.RED, tabs.getForegroundAt(1));
	}

	@Test
	void columnsResourcesTitleTimesColoursAndDesignShow() throws Exception {
		start();
		s.setColTitles(xml("coltitle", "ci=C1;dc=Tag Eins;fs=00", "ci=C2;dc=Tag Zwei;fs=00"));
		s.setResources(xml("resource", "ci=C1;ri=R1;dc=Raum A;ts=30", "ci=C1;ri=R2;dc=Raum B;ts=30", "ci=C2;ri=R3;dc=Raum C;ts=30"));
		// the program's test() sets its title directly; a host's first setTitle builds it with its font
		s.setSchedulerTitel(null);
		s.setTitle("<t><dc>Mein Plan</dc><fn>Serif</fn><fs>20</fs><fb>X</fb><fi></fi><fc>0000FF</fc></t>");
		s.setTimeIntervalScale(30);
		s.setLimitStartTime("081700");
		s.setLimitEndTime("200000");
		s.setShowTime("100000");
		s.setIntervalHeight(600);
		s.setColBackgrClose("00FF00");
		s.setColBackgrOpen("FF0000");
		s.setDesign("SAP Signature High Contrast Theme");
		up(s);
		List<String> texts = new ArrayList<String>();
		for (Column c : Recorder.find(s.getHeaderScheduler(), Column.class)) {
			texts.add(Recorder.find(c, DefaultLabel.class).get(0).getText());
		}
		for (TitleOfResource t : Recorder.find(s.getHeaderScheduler(), TitleOfResource.class)) {
			texts.add(t.getText());
		}
		assertEquals(List.of("Tag Eins", "Tag Zwei", "Raum A", "Raum B", "Raum C"), texts);
		DefaultLabel title = null;
		for (DefaultLabel l : Recorder.find(s.getHeaderScheduler(), DefaultLabel.class)) {
			// Keeps the last label whose text is the title.
			title = "Mein Plan".equals(l.getText()) ? l : title;
		}
		assertEquals(new Font("Serif", Font.BOLD, 20), title.getFont());
		assertEquals(Color.RED, title.getForeground());
		// 08:00 (08:17 rounded down to the 30-minute scale) to 20:00 is 24 rows of 600 twips = 40 px
		TimeResource r3 = (TimeResource) s.getResCon().getResource("C2", "R3");
		// The resource spans 24 * 40 = 960 px of rows plus 20 more, 980 in all.
		assertEquals(24 * 40 + 20, r3.getHeight());
		// the view opens at 10:00
		assertEquals(wholePx(600), s.getJScrollPaneScheduler().getViewport().getViewRect().y, 1);
		// Colours are checked on the painted image rather than on component properties, so they
		// show what is actually drawn.
		assertEquals(Color.GREEN, pixel(s.getTimeScale(), r3, 10, 5));
		assertEquals(Color.BLUE, pixel(s, s.getHeaderScheduler(), 100, 5));
		// the high-contrast design draws the time-scale lines white
		assertEquals(Color.WHITE, pixel(s.getTimeScale(), s.getTimeScaleTime(), 5, wholePx(540)));
		// equal limits leave no interval to stretch: the rebuild's stretch ends and keeps the set height
		s.setLimitEndTime("080000");
		// calcTimeIntervalScale is private and called by reflection. assertTimeoutPreemptively
		// runs it on another thread and fails after 10 seconds, so a loop that does not end cannot
		// hang the test.
		Method stretch = Scheduler.class.getDeclaredMethod("calcTimeIntervalScale");
		stretch.setAccessible(true);
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> stretch.invoke(s));
		// 40 = 600 twips / 15 twips per pixel, the height set before.
		assertEquals(40, s.getSchedulerProperty().intervalHeight);
	}

	@Test
	void maxColLimitsTheDrawnColumnsAndZeroDrawsAll() throws Exception {
		start();
		s.setMaxCol(2);
		up(s);
		List<Column> cols = Recorder.find(s.getHeaderScheduler(), Column.class);
		// Two columns of five resource titles each make 10; after setMaxCol(0), all four columns
		// give 20.
		assertEquals(2, cols.size());
		assertEquals(10, Recorder.find(s, TitleOfResource.class).size());
		// the two fill the width the four shared (all but 5 px and the 57 px left of the columns)
		assertEquals(cols.get(0).getWidth(), cols.get(1).getX());
		assertEquals(s.getWidth() - 62, cols.get(1).getX() + cols.get(1).getWidth());
		s.setMaxCol(0);
		up(s);
		assertEquals(4, Recorder.find(s.getHeaderScheduler(), Column.class).size());
		assertEquals(20, Recorder.find(s, TitleOfResource.class).size());
	}

	@Test
	void appointmentsShowOnGridAndStripAndFollowChangeRemoveSelectionAndScroll() throws Exception {
		start();
		// K2 has no start time and tm=X, so it goes to the day strip, while K1 and K3 go on the
		// grid.
		s.setAppointments(xml("app", app("K1", R54, "080000", 60, ""), app("K2", R54, "", 60, ";tm=X"),
				app("K3", R54, "090000", 30, "")));
		up(s);
		// setAppointments replaces the program's appointments
		assertEquals("[K1, K3]", drawn(s, TimeResource.class, null, Appointment.class).keySet().toString());
		assertEquals("[K2]", drawn(s, DayResource.class, R54, Appointment.class).keySet().toString());
		// 480 minutes is 08:00, K1's tf; a one-pixel tolerance covers the float row.
		assertEquals(wholePx(480), drawn(s, TimeResource.class, R54, Appointment.class).get("K1").getY(), 1);
		// K1 moves to 10:00 (600 minutes), K4 is added at 18:00 and K3 is removed; scrollToApp K4
		// brings row 18 * 60 = 1080 into view.
		s.changeAppointments(xml("app", app("K1", R54, "100000", 60, ""), app("K4", R54, "180000", 60, "")));
		s.removeAppointments(xml("app", "tk=K3"));
		s.setSelAppmnts(xml("selAppmnts", "tk=K1"));
		s.scrollToApp("K4");
		up(s);
		TreeMap<String, Appointment> apps = drawn(s, TimeResource.class, null, Appointment.class);
		assertEquals("[K1, K4]", apps.keySet().toString());
		assertEquals(wholePx(600), apps.get("K1").getY(), 1);
		// the pre-selected one is drawn with the 2-pixel selection border
		assertEquals(2, ((LineBorder) apps.get("K1").getBorder()).getThickness());
		// K4 is not selected and keeps the normal 1-pixel border.
		assertEquals(1, ((LineBorder) apps.get("K4").getBorder()).getThickness());
		Rectangle view = s.getJScrollPaneScheduler().getViewport().getViewRect();
		assertTrue(view.contains(0, wholePx(18 * 60)), view + " " + wholePx(18 * 60));
	}

	@Test
	void appSortOrdersTheDayStrip() throws Exception {
		start();
		// without a sort order the strip goes by description ("S1" before "S2"), descending "sv" turns it round
		s.setAppSort(xml("sort", "up=;do=X;sf=NR;ix=1"));
		s.setAppointments(xml("app", app("S1", R54, "", 60, ";tm=X;so=<a><sv>1</sv><sf>NR</sf></a>"),
				app("S2", R54, "", 60, ";tm=X;so=<a><sv>2</sv><sf>NR</sf></a>")));
		up(s);
		TreeMap<String, Appointment> day = drawn(s, DayResource.class, R54, Appointment.class);
		// Descending on sv puts S2 (sv 2) above S1 (sv 1).
		assertTrue(day.get("S2").getY() < day.get("S1").getY(), day.get("S2").getY() + " " + day.get("S1").getY());
	}

	@Test
	void dayStripShowsInBothModesWithItsHeightsAndTitleAndHides() throws Exception {
		start();
		s.setAppointments(xml("app", app("D1", R54, "", 60, ";tm=X"), app("D2", R54, "", 60, ";tm=X")));
		// Hidden, the strip has no DayResource at all.
		s.hideDBA();
		up(s);
		assertTrue(Recorder.find(s, DayResource.class).isEmpty());
		s.showDBA("1");
		s.setDBAHeight(900);
		s.setDBATitle("<t><dc>Tagesleiste</dc><fs>00</fs></t>");
		up(s);
		TreeMap<String, Appointment> day = drawn(s, DayResource.class, R54, Appointment.class);
		// mode 1: side by side, as high as the 900-twip (60 px) strip, under its title
		assertEquals(60, s.getJDayPanle().getHeight());
		// In mode 1 each 22-pixel bar overlaps the next by one pixel: -1 + 22 = 21, against D2's x
		// of 20.
		assertEquals(new Rectangle(-1, 0, 22, 60), day.get("D1").getBounds());
		assertEquals(new Rectangle(20, 0, 22, 60), day.get("D2").getBounds());
		assertEquals("Tagesleiste", Recorder.find(s.getJDayPanle(), DefaultLabel.class).get(0).getText());
		s.showDBA("2");
		s.setDBAppHeight(450);
		up(s);
		day = drawn(s, DayResource.class, R54, Appointment.class);
		// mode 2: stacked rows of 450 twips (30 px)
		assertEquals(new Rectangle(-1, 0, 43, 30), day.get("D1").getBounds());
		// D2 starts at 29, one pixel inside D1's 30-pixel row.
		assertEquals(new Rectangle(-1, 29, 43, 30), day.get("D2").getBounds());
	}

	@Test
	void availabilitiesShowBeneathAppointmentsAndGoWithPriority700() throws Exception {
		start();
		// V1 covers 10:00 to 12:00 on R54 with priority 700, and A1 at 10:30 lies on top of it.
		s.setAvailabilities(xml("av", "ci=" + C27 + ";ri=" + R54 + ";sk=V1;tf=100000;du=120;pr=700;bg=0000FF"));
		s.changeAppointments(xml("app", app("A1", R54, "103000", 30, "")));
		s.addSpecialTimes(xml("st", "ci=" + C27 + ";ri=" + R28 + ";sk=V2;tf=130000;du=60;pr=700;bg=00FF00"));
		up(s);
		TreeMap<String, Availability> avs = drawn(s, TimeResource.class, null, Availability.class);
		// setAvailabilities replaced the program's ones; addSpecialTimes with priority 700 added one
		assertEquals("[V1, V2]", avs.keySet().toString());
		// With x -2 and a height of 720 - 600 + 1, the bar spans both boundary rows.
		assertEquals(new Rectangle(-2, wholePx(600), 43, wholePx(720) - wholePx(600) + 1), avs.get("V1").getBounds());
		Appointment a1 = drawn(s, TimeResource.class, R54, Appointment.class).get("A1");
		assertEquals(Color.RED, pixel(s.getTimeScale(), avs.get("V1"), 10, 5));
		assertEquals(new Color(0xFF, 0xFF, 0x99), pixel(s.getTimeScale(), a1, 10, 10));
		// At 12:30, after V1 ends, the resource's own background shows.
		assertEquals(new Color(0xDE, 0xE0, 0xCE), pixel(s.getTimeScale(), a1.getParent(), 10, wholePx(750)));
		// Removing by priority drops every availability, the one from setAvailabilities and the
		// one from addSpecialTimes alike.
		s.removeSpecialTimes(Scheduler.PRIO_AVAILABILTY);
		up(s);
		assertTrue(drawn(s, TimeResource.class, null, Availability.class).isEmpty());
	}

	/** What the view shows of the data the setters set. */
	String view() {
		// Puts the tab count, title, resource-title count, drawn key sets and day-strip title in
		// one string, so two views compare with one assertEquals.
		return Recorder.find(s, JTabbedPane.class).get(0).getTabCount() + " " + s.getSchedulerTitel().getDescription() + " "
				+ Recorder.find(s.getHeaderScheduler(), TitleOfResource.class).size() + " "
				+ drawn(s, TimeResource.class, null, Appointment.class).keySet() + drawn(s, DayResource.class, null, Appointment.class).keySet()
				+ drawn(s, TimeResource.class, null, Availability.class).keySet() + Recorder.find(s.getJDayPanle(), DefaultLabel.class).get(0).getText();
	}

	@Test
	void emptyXmlLeavesTheViewExceptForSortAndSelectionWhichItClears() throws Exception {
		start();
		String before = view();
		// the program pre-selects this day-based appointment
		String selected = String.format("%050d", 13852);
		assertEquals(2, ((LineBorder) drawn(s, DayResource.class, R28, Appointment.class).get(selected).getBorder()).getThickness());
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Anything printed to System.err, such as a stack trace, fails the test at the end.
		System.setErr(new PrintStream(printed, true));
		try {
			// A real sort order is set first, so clearing it to null can be observed.
			s.setAppSort("<sort><a><up>X</up><sf>NR</sf><ix>1</ix></a></sort>");
			// Both an empty string and null go through every setter.
			for (String empty : new String[] {"", null}) {
				s.setRegLabels(empty);
				s.setColTitles(empty);
				s.setResources(empty);
				s.setTitle(empty);
				s.setAppointments(empty);
				s.changeAppointments(empty);
				s.removeAppointments(empty);
				s.setAppSort(empty);
				s.setSelAppmnts(empty);
				s.setDBATitle(empty);
				s.setAvailabilities(empty);
				s.addSpecialTimes(empty);
			}
			up(s);
		} finally {
			System.setErr(err);
		}
		assertEquals("", printed.toString());
		assertEquals(before, view());
		// The empty setAppSort cleared the order, and the empty setSelAppmnts dropped the
		// pre-selection border to 1 pixel.
		assertNull(s.getSchedulerProperty().appSortSequence);
		assertEquals(1, ((LineBorder) drawn(s, DayResource.class, R28, Appointment.class).get(selected).getBorder()).getThickness());
	}

	@Test
	void focusAreasFromTheHostSurviveTheRebuild() throws Exception {
		start();
		// ar=1 on both rows; together they end at 11:00 + 30 = 690 minutes.
		s.setSelFocusAreas(xml("selFocusAreas", "ri=" + R54 + ";tf=090000;du=0060;ar=1", "ri=" + R54 + ";tf=110000;du=0030;ar=1"));
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			up(s);
		} finally {
			System.setErr(old);
		}
		// The rebuild must print nothing to System.err.
		assertEquals("", err.toString().trim());
		String data = s.get_data();
		assertTrue(data.contains(R54), data);
		// two areas on one resource mark that resource's width from 09:00 to 11:30
		TopArea area = Recorder.find(s.getSchedulerTimePanel(), TopArea.class).get(0);
		Resource r54 = s.getResCon().getResource(C27, R54);
		assertEquals(r54.getX(), area.getX());
		assertEquals(r54.getWidth(), area.getWidth());
		// 690 - 540 = 150 minutes of rows, within two pixels.
		assertEquals(wholePx(690) - wholePx(540), area.getHeight(), 2);
	}

	@Test
	void marksShowInTheSlotAtTheResourcesLeftEdgeWithTooltip() throws Exception {
		start();
		TimeResource r = top(s, R75);
		// The mark slot sits at x 0 of R75's resource, and its first mark starts at 360 minutes,
		// 06:00.
		assertEquals(0, r.getMarkSlot().getX());
		SpecialTime mark = Recorder.find(r.getMarkSlot(), SpecialTime.class).get(0);
		assertEquals(px(s, 360), mark.getY(), 1);
		assertEquals(new Color(0xFB, 0xC3, 0x64), mark.getBackground());
		// A move one pixel inside the resource and five pixels into the mark shows the tooltip
		// label.
		mouse(s.getSchedulerTimePanel(), MouseEvent.MOUSE_MOVED, r.getX() + 1, mark.getY() + 5, 0, 0);
		JLabel tip = s.getSchedulerTimePanel().toolTipLable;
		assertTrue(tip.isVisible() && tip.getText().contains("Erstfreigabe <br>plan1"), tip.getText());
		// an empty root replaces all marks by none
		s.setMarks("<ma/>");
		up(s);
		// Unlike an empty string, which setMarks ignores, an empty root clears the marks.
		assertTrue(Recorder.find(s, MarkSlot.class).isEmpty());
	}

	@Test
	void patternAssignsRepeatSpecialTimesAndLinesClearSpecialTimesAndSetLineS() throws Exception {
		start();
		s.addPatternAssign(new Main().getPatternAssingData(false));
		up(s);
		// Zimmer 2 on 27.01: pattern 001 (60 min) 4 times from 08:00, pattern 006 (2 min, ga=X) 60
		// times from 06:00
		List<SpecialTime> st = of(s, SpecialTime.class, R30);
		assertEquals(64, st.size());
		List<LinePanel> lines = of(s, LinePanel.class, R30);
		assertEquals(60, lines.size());
		// Successive lines are 2 minutes apart, 360 then 362, as the 2-minute pattern repeats.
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
		// 06:30 is 390 minutes; with du 0060 the line ends at 450.
		assertEquals(px(s, 390), l.getY(), 1);
		assertEquals(px(s, 450) - px(s, 390), l.getHeight(), 1);
	}

	@Test
	void appointmentOffersWithTheTimeSlotBar() throws Exception {
		start();
		// 27.01 Endoskopie has appointments 10:00-11:00, so the offer gets a time-slot bar
		s.setAppmntOffers("<ao><a><ci>20060127</ci><ri>" + R28 + "</ri><sk>O1</sk><tf>100000</tf><du>0060</du>"
				+ "<dc>Angebot</dc><pr>900</pr><bg>FDE1B9</bg><fn/><fs>00</fs><fb/><fi/><fc/><mi/></a></ao>");
		up(s);
		// The offer at 10:00 (600 minutes) is the only one drawn.
		AppointmentOffer o = Recorder.find(s, AppointmentOffer.class).get(0);
		assertEquals(1, Recorder.find(s, AppointmentOffer.class).size());
		assertEquals(px(s, 600), o.getY(), 1);
		// The bar is the mark slot's first component and copies the offer's background and y.
		JLabel bar = (JLabel) top(s, R28).getMarkSlot().getComponent(0);
		assertEquals(o.getBackground(), bar.getBackground());
		assertEquals(o.getY(), bar.getY());
		// Disabling the time-slot bar leaves R28 without a mark slot, and enabling brings it back.
		// Clearing the offers removes it along with the offer.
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
		start();
		// The program's data gives R30 a comment row with this text.
		assertEquals("Was soll das", comments(s, R30).get(0).getDescription());
		// The default row height is 18 px before any setCommentHeight.
		assertEquals(18, Recorder.find(s, CommentResource.class).get(0).getHeight());
		s.disableComments();
		up(s);
		assertTrue(Recorder.find(s, CommentResource.class).isEmpty());
		s.enableComments();
		s.setCommentHeight(900);
		s.setComments("<comment><a><ri>" + R54 + "</ri><dc>Neu</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/>"
				+ "<mi>MSCHED_DEF_COMMENT</mi></a></comment>");
		up(s);
		// One comment row per resource, 20 in all; 900 twips / 15 = 60, less 2 gives 58 px.
		assertEquals(20, Recorder.find(s, CommentResource.class).size());
		assertEquals(900 / 15 - 2, Recorder.find(s, CommentResource.class).get(0).getHeight());
		assertEquals("Neu", comments(s, R54).get(0).getDescription());
		// setComments replaced everything, so R30 keeps its row but loses its comment.
		assertTrue(comments(s, R30).isEmpty());
	}

	/** The comments in the comment row of that resource (null without such a row). */
	public static List<Comment> comments(Scheduler s, String resID) {
		// Returns null rather than an empty list when the resource has no comment row, so callers
		// must tell the two apart.
		for (CommentResource c : Recorder.find(s, CommentResource.class)) {
			if (c.getResID().equals(resID)) {
				return Recorder.find(c, Comment.class);
			}
		}
		return null;
	}

	@Test
	void hideShowUnselectClearFocusedResourceAndDestroy() throws Exception {
		start();
		// on the event thread, as the program calls showSched; hidden, the split panes move their
		// dividers, which must not become the heights shown again
		int day = s.getSchedulerProperty().heightOfDayBased, grid = s.getJScrollPaneScheduler().getHeight();
		SwingUtilities.invokeAndWait(s::hideSched);
		Program604.settle();
		assertFalse(s.isShowing());
		SwingUtilities.invokeAndWait(s::showSched);
		up(s);
		assertTrue(s.isShowing());
		// The heights read before hiding must come back unchanged after showing again.
		assertEquals(day, s.getSchedulerProperty().heightOfDayBased);
		assertEquals(grid, s.getJScrollPaneScheduler().getHeight());
		// the program pre-selects an appointment: it carries a border until unselected
		assertFalse(Recorder.find(s, ResourceAllocationBorder.class).isEmpty());
		s.unselectAllAppmnts();
		up(s);
		// Unselecting removes every ResourceAllocationBorder.
		assertTrue(Recorder.find(s, ResourceAllocationBorder.class).isEmpty());
		// an area by Shift+drag on the grid, then unselectAllAreas
		JComponent tp = s.getSchedulerTimePanel();
		// Starts 3 px below 09:00 on R28, 20 px in; the drag covers 60 px with Shift and button 1
		// held.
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
		// getSelFocusAreas lists no <a> row after unselecting.
		assertFalse(s.getSelFocusAreas().contains("<a>"));
		// zoom on one resource (double-click its title), clearFocusedResource shows all again
		TitleOfResource t = Recorder.find(s, TitleOfResource.class).get(0);
		// A click count of 2 on a title zooms to its single column.
		mouse(t, MouseEvent.MOUSE_CLICKED, 5, 5, 0, 2);
		Program604.settle();
		assertEquals(1, Recorder.find(s, Column.class).size());
		s.clearFocusedResource();
		up(s);
		assertEquals(4, Recorder.find(s, Column.class).size());
		s.destroyMe();
		Program604.settle();
		// destroyMe removes every child and drops the time panel; painting the frame afterwards
		// must not throw.
		assertEquals(0, s.getComponentCount());
		assertEquals(null, s.getSchedulerTimePanel());
		BufferedImage img = new BufferedImage(900, 600, BufferedImage.TYPE_INT_RGB);
		// Any exception during this paint fails the test through invokeAndWait.
		SwingUtilities.invokeAndWait(() -> p.frame.paint(img.getGraphics()));
	}

	@Test
	void emptyXmlIsHandledAsEachSetterSays() throws Exception {
		start();
		// Loads pattern assignments and one line, so there is something to keep.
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
