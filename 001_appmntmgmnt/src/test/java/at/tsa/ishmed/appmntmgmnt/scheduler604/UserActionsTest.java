/*
 * Exercises the 604 control with synthetic AWT mouse and key events dispatched straight on its
 * panels. Tests check both the XML the Recorder listener captures and visible state such as menus,
 * tooltips, selection borders, zoom mode and split heights. Each test gets a fresh Program604 from
 * start(), and close() disposes its frame. The compound senders (click, clickNth, drag,
 * dragHolding, key, ctrl, dragDivider) end with Program604.settle so the control's reactions have
 * run. The finders (x, y, at, middle, xInColumn, roundedY) turn resource ids and minutes into
 * panel coordinates, and tag cuts one element's content out of a recorded event string. Single and
 * double clicks on the panels are reported only after the multi-click timer runs out, so tests
 * call waitTimer before reading those events.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
import static java.awt.event.InputEvent.CTRL_DOWN_MASK;
import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.MOUSE_CLICKED;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_MOVED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static java.awt.event.MouseEvent.NOBUTTON;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.TitleOfResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.dayPanel.SchedulerDayPanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.MarkSlot;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultButton;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultLabel;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.SchedulerSplitPane;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * User actions on the 604 control reach the listener with their XML: real mouse and key events
 * dispatched on the panels of the control built as scheduler604.Main builds it. UserActionsTest605
 * uses the static helpers, and the instance helpers with s set to its control.
 */
public class UserActionsTest {

	static final String TK = "000000000000000000000000000000000000000000000"; // tk less its last 5 digits
	Program604 p;
	public Scheduler s;
	Recorder r;

	/**
	 * Runs before every test, so p, s and r always belong to a newly built control.
	 */
	@BeforeEach
	void start() throws Exception {
		p = new Program604();
		s = p.scheduler;
		r = p.recorder;
	}

	@AfterEach
	void close() {
		p.close();
	}

	/**
	 * Dispatches one event directly on c through invokeAndWait, so it is handled when this
	 * returns. Unlike the compound helpers it does not settle afterwards.
	 */
	public static void mouse(Component c, int id, int x, int y, int mods, int count, int button) throws Exception {
		EventQueue.invokeAndWait(() -> c.dispatchEvent(
				new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, count, false, button)));
	}

	/** Press, release, click; count 2 is a double click. */
	public static void click(Component c, int x, int y, int mods, int count, int button) throws Exception {
		// Only the press carries the button's down mask (BUTTON3 for a right click, otherwise
		// BUTTON1). Round n uses click count n, so a count of 2 sends counts 1 then 2, as a real
		// double click does.
		int down = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		for (int n = 1; n <= count; n++) {
			mouse(c, MouseEvent.MOUSE_PRESSED, x, y, mods | down, n, button);
			mouse(c, MouseEvent.MOUSE_RELEASED, x, y, mods, n, button);
			mouse(c, MouseEvent.MOUSE_CLICKED, x, y, mods, n, button);
		}
		Program604.settle();
	}

	/** Left-button drag in five steps, holding mods. */
	public static void dragHolding(Component c, int x1, int y1, int x2, int y2, int mods) throws Exception {
		// Steps are fifths of the path by integer division; from y 100 to 160 they are 112, 124,
		// 136, 148 and 160. Drag events carry click count 0 and no button.
		int down = mods | InputEvent.BUTTON1_DOWN_MASK;
		mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, down, 1, MouseEvent.BUTTON1);
		for (int i = 1; i <= 5; i++) {
			mouse(c, MouseEvent.MOUSE_DRAGGED, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, down, 0, 0);
		}
		mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, mods, 1, MouseEvent.BUTTON1);
		Program604.settle();
	}

	public static void key(Component c, int code, int mods) throws Exception {
		// Sends press and release only, with no KEY_TYPED, so the control acts on the key code and
		// modifiers alone.
		for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED }) {
			EventQueue.invokeAndWait(() -> c.dispatchEvent(
					new KeyEvent(c, id, System.currentTimeMillis(), mods, code, KeyEvent.CHAR_UNDEFINED)));
		}
		Program604.settle();
	}

	/** The shown context menu as "entry|entry|-|", "-" standing for a separator. */
	public static String menu(BaseJArea a) {
		// Fails unless the popup is showing; any child that is not a JMenuItem, such as a
		// separator, becomes "-".
		assertTrue(a.getPopup().isVisible());
		StringBuilder sb = new StringBuilder();
		for (Component m : a.getPopup().getComponents()) {
			sb.append(m instanceof JMenuItem ? ((JMenuItem) m).getText() : "-").append('|');
		}
		return sb.toString();
	}

	public static void pick(BaseJArea a, String entry) throws Exception {
		// The entry text must match exactly. doClick runs on the event thread and settle lets the
		// resulting listener call arrive; a missing entry fails with its text.
		for (JMenuItem m : Recorder.find(a.getPopup(), JMenuItem.class)) {
			if (m.getText().equals(entry)) {
				EventQueue.invokeAndWait(m::doClick);
				Program604.settle();
				return;
			}
		}
		fail(entry);
	}

	/** The content of the first element of that name ("" when empty). */
	public static String tag(String xml, String name) {
		// A self-closing element counts as empty. Otherwise the start skips "<name>", whose length
		// is name length plus 2, and ends at the next closing tag. For example,
		// tag("<x><fc>TANZ</fc></x>", "fc") starts at 3 + 4 = 7 and returns "TANZ".
		if (xml.contains("<" + name + "/>")) {
			return "";
		}
		int from = xml.indexOf("<" + name + ">") + name.length() + 2;
		return xml.substring(from, xml.indexOf("</" + name + ">", from));
	}

	/** Centre of c in panel coordinates. */
	public static Point at(Component c, Component panel) {
		// Uses integer halves of the width and height, so an event sent to the panel at this point
		// lands inside c.
		return SwingUtilities.convertPoint(c, c.getWidth() / 2, c.getHeight() / 2, panel);
	}

	public static int x(Scheduler s, String resID) {
		// Searches every TimeResource under the control and fails with the id if none matches.
		for (TimeResource r : Recorder.find(s, TimeResource.class)) {
			if (r.getResID().equals(resID)) {
				return at(r, s.getSchedulerTimePanel()).x;
			}
		}
		throw new AssertionError(resID);
	}

	/** The grid's y of a minute of the day. */
	public static int y(Scheduler s, int minute) {
		// intValue drops the fraction of the mapped value, while roundedY rounds it. For example,
		// minute 540 is 09:00.
		return s.getSchedulerProperty().minuteToPixel.get(minute).intValue();
	}

	/** Text of the visible tooltip label (a plain JLabel) below root, or null. */
	public static String tip(Component root) {
		for (JLabel l : Recorder.find(root, JLabel.class)) {
			// Only exact JLabel instances count, so labels of subclasses such as DefaultLabel are
			// skipped; the first visible non-empty one wins.
			if (l.getClass() == JLabel.class && l.isVisible() && l.getText() != null && !l.getText().isEmpty()) {
				return l.getText();
			}
		}
		return null;
	}

	/** The drawn appointment of that (whole) key. */
	public static Appointment drawnAppointment(Scheduler s, String key) {
		// The key must equal the whole key; a suffix does not match.
		for (Appointment a : Recorder.find(s, Appointment.class)) {
			if (a.getKey().equals(key)) {
				return a;
			}
		}
		throw new AssertionError(key);
	}

	/** Shift+drag keeps an area, its menu reports it; dragging it sends the moving-area code. */
	@Test
	void areaIsKeptReportedAndMoved() throws Exception {
		SchedulerTimePanel tp = s.getSchedulerTimePanel();
		int x = x(s, "200601270000000054ZENDOLST");
		// The shift-drag starts 2 px below 09:00 (minute 540) and ends at 10:20 (620). The
		// reported tf 090000 and du 0090 show the kept area runs 09:00 to 10:30.
		dragHolding(tp, x, y(s, 540) + 2, x, y(s, 620), InputEvent.SHIFT_DOWN_MASK);
		// A right-click at 09:30, inside the area, opens the area's menu.
		click(tp, x, y(s, 570), 0, 1, MouseEvent.BUTTON3);
		pick(tp, "TimeArea - 1");
		String xml = p.recorder.last("handleFunctionSelected");
		String area = "<a><ri>200601270000000054ZENDOLST    </ri><tf>090000</tf><du>0090</du><ar>1</ar></a>";
		assertEquals("TimeAreaCode-1", tag(xml, "functionCode"));
		assertEquals(area, tag(xml, "selFocusAreas"));
		assertEquals(area, tag(xml, "selStartAreas"));

		// Dragging from inside the area to another resource, 30 minutes later, moves it. Its start
		// becomes 09:30 and its duration stays 0090, while selStartAreas keeps the area as it was.
		// Only two events exist: the menu pick and the move.
		dragHolding(tp, x, y(s, 570), x(s, "200601290000000054ZENDOLST"), y(s, 600), 0);
		xml = p.recorder.last("handleFunctionSelected");
		assertEquals(2, p.recorder.events.size());
		assertEquals(s.getSchedulerProperty().functionCodeForMovingTimeArea, tag(xml, "functionCode"));
		assertTrue(tag(xml, "selFocusAreas").startsWith("<a><ri>200601290000000054ZENDOLST    </ri><tf>093000</tf><du>0090</du>"), xml);
		assertEquals(area, tag(xml, "selStartAreas"));
	}

	/**
	 * Right-click an appointment, an availability, a mark and a day cell; each menu lists its
	 * entries with their umlauts and "-" as separators, and the picked entry's fc is sent.
	 */
	@Test
	void contextMenusSendTheEntrysCode() throws Exception {
		SchedulerTimePanel tp = s.getSchedulerTimePanel();
		// The appointment's centre is converted into time panel coordinates, so the right-click
		// hits it.
		Point app = at(drawnAppointment(s, "00000000000000000000000000000000000000000000013881"), tp);
		click(tp, app.x, app.y, 0, 1, MouseEvent.BUTTON3);
		assertEquals("Termin planen|Als Vorlage verwenden|-|Termin \u00e4ndern|Termin anzeigen|Termin stornieren|"
				+ "Termin \u00c4nderungsbelege|-|Serie anzeigen|Serie \u00e4ndern|Serie stornieren|-|"
				+ "Termin Vorlage einf\u00fcgen|", menu(tp));
		pick(tp, "Termin anzeigen");
		String xml = p.recorder.last("handleFunctionSelected");
		assertEquals("TANZ", tag(xml, "functionCode"));
		assertEquals("<a><tk>00000000000000000000000000000000000000000000013881</tk></a>", tag(xml, "selAppmnts"));
		// The grid reports targetArea 1; the day strip below reports 2 and comments report 3.
		assertEquals("1", tag(xml, "targetArea"));
		click(tp, app.x, app.y, 0, 1, MouseEvent.BUTTON3);
		pick(tp, "Serie \u00e4ndern");
		assertEquals("CHAIN_CHAN", tag(p.recorder.last("handleFunctionSelected"), "functionCode"));

		// A right-click on an availability offers only the insert entry.
		click(tp, x(s, "200601270000000028ZENDOLST"), y(s, 550), 0, 1, MouseEvent.BUTTON3);
		assertEquals("Termin Vorlage einf\u00fcgen|", menu(tp));
		pick(tp, "Termin Vorlage einf\u00fcgen");
		xml = p.recorder.last("handleFunctionSelected");
		assertEquals("TANL_INS", tag(xml, "functionCode"));
		assertEquals("20060127200601270000000028ZENDOLST000000700", tag(xml, "selSptKey"));

		MarkSlot mark = Recorder.find(s, MarkSlot.class).get(0);
		Point m = at(mark, tp);
		// A mark is hit at its own x and the grid y of minute 600.
		click(tp, m.x, y(s, 600), 0, 1, MouseEvent.BUTTON3);
		assertEquals("Plan freigeben|\u00c4nderungsbelege|", menu(tp));
		pick(tp, "\u00c4nderungsbelege");
		xml = p.recorder.last("handleFunctionSelected");
		assertEquals("APP_CHGDOC", tag(xml, "functionCode"));
		assertTrue(tag(xml, "selMarkKey").startsWith("0000000000000000000000"), xml);

		SchedulerDayPanel dp = s.getSchedulerDayPanel();
		DayResource day = Recorder.find(s, DayResource.class).get(0);
		// 10 px above the day cell's bottom stays inside the day strip.
		click(dp, at(day, dp).x, day.getHeight() - 10, 0, 1, MouseEvent.BUTTON3);
		assertEquals("Termin Vorlage einf\u00fcgen|", menu(dp));
		pick(dp, "Termin Vorlage einf\u00fcgen");
		xml = p.recorder.last("handleFunctionSelected");
		assertEquals("TANL_INS", tag(xml, "functionCode"));
		assertEquals("2", tag(xml, "targetArea"));
		// One event per pick; right-clicks alone report nothing.
		assertEquals(5, p.recorder.events.size());
		// the high-contrast design, with no selection colour set, shows the menu as well
		s.setDesign("SAP Signature High Contrast Theme");
		click(tp, app.x, app.y, 0, 1, MouseEvent.BUTTON3);
		assertTrue(menu(tp).startsWith("Termin planen|"), menu(tp));
	}

	/** Keys of the accelerate-functions data send their fc. */
	@Test
	void shortcutKeysSendTheirCode() throws Exception {
		key(s, KeyEvent.VK_F5, 0);
		key(s, KeyEvent.VK_F1, InputEvent.SHIFT_DOWN_MASK);
		key(s, KeyEvent.VK_F7, InputEvent.CTRL_DOWN_MASK);
		key(s, KeyEvent.VK_F2, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		// Events other than function selections are kept whole, so any unexpected one makes the
		// list comparison fail.
		List<String> codes = new ArrayList<String>();
		for (String e : p.recorder.events) {
			codes.add(e.startsWith("handleFunctionSelected: ") ? tag(e, "functionCode") : e);
		}
		assertEquals(List.of("TANL", "TSTO", "ASRCH", "CHAIN_SHOW"), codes);
	}

	private String shown() {
		return Recorder.find(s.getHeaderScheduler(), Column.class).size() + " columns, "
				+ Recorder.find(s.getHeaderScheduler(), TitleOfResource.class).size() + " resources";
	}

	/** A double-click on a column or resource title zooms to it; the same or the button leaves. */
	@Test
	void zoomShowsOneColumnOrResource() throws Exception {
		assertEquals("4 columns, 20 resources", shown());
		Column col = Recorder.find(s.getHeaderScheduler(), Column.class).get(1);
		// Double-clicks the title label of the second column.
		click(Recorder.find(col, DefaultLabel.class).get(0), 5, 5, 0, 2, MouseEvent.BUTTON1);
		assertEquals("1 columns, 5 resources", shown());
		col = Recorder.find(s.getHeaderScheduler(), Column.class).get(0);
		click(Recorder.find(col, DefaultLabel.class).get(0), 5, 5, 0, 2, MouseEvent.BUTTON1);
		assertEquals("4 columns, 20 resources", shown());

		// A double-click on the second resource title zooms to that resource alone.
		click(Recorder.find(s.getHeaderScheduler(), TitleOfResource.class).get(1), 5, 5, 0, 2, MouseEvent.BUTTON1);
		assertEquals("1 columns, 1 resources", shown());
		// In zoom the header shows a DefaultButton that leaves zoom when clicked.
		DefaultButton zoom = Recorder.find(s.getHeaderScheduler(), DefaultButton.class).get(0);
		assertTrue(zoom.isShowing());
		click(zoom, 5, 5, 0, 1, MouseEvent.BUTTON1);
		assertEquals("4 columns, 20 resources", shown());
		// Zooming in and out reports nothing to the listener.
		assertEquals(List.of(), p.recorder.events);
	}

	/** In 604, one comment per resource: selection travels, comment menu (area 3), double-click. */
	@Test
	void commentSelectionMenuAndTimeSelect() throws Exception {
		Comment c = s.getComCon().getCommentArray("200601270000000054ZENDOLST").get(0);
		// The click selects the comment, and the next F5 reports it in selComments.
		click(c, 5, 5, 0, 1, MouseEvent.BUTTON1);
		key(s, KeyEvent.VK_F5, 0);
		String sel = "<a><ci>200601270000000054ZENDOLST</ci></a>";
		assertEquals(sel, tag(p.recorder.last("handleFunctionSelected"), "selComments"));

		click(c, 5, 5, 0, 1, MouseEvent.BUTTON3);
		assertEquals("Kommentar \u00e4ndern|Kommentar anlegen|Kommentar \u00e4nder|Kommentar anzeigen|", menu(c));
		pick(c, "Kommentar anzeigen");
		String xml = p.recorder.last("handleFunctionSelected");
		assertEquals("SHOW_COMMENT", tag(xml, "functionCode"));
		assertEquals("3", tag(xml, "targetArea"));
		assertEquals("200601270000000054ZENDOLST", tag(xml, "selResidForComment"));

		// A double-click on the comment sends a time select for area 3 rather than a function.
		click(c, 5, 5, 0, 2, MouseEvent.BUTTON1);
		xml = p.recorder.last("handleTimeSelect");
		assertEquals("3", tag(xml, "targetArea"));
		assertEquals("200601270000000054ZENDOLST", tag(xml, "selResidForComment"));
	}

	/** Drags a split pane's divider by dy; each event is relative to where the divider is then. */
	public static void dragDivider(SchedulerSplitPane split, int dy) throws Exception {
		Component d = ((BasicSplitPaneUI) split.getUI()).getDivider();
		// The divider's own coordinates shift as it moves, so each y is the target in split
		// coordinates minus the divider's current y. With the divider at 300 and dy -60, y0 is 302
		// and the first step's target is 290, sent as -10. Settling after each step lets the
		// divider move before the next one is computed.
		int y0 = d.getY() + 2, down = InputEvent.BUTTON1_DOWN_MASK;
		mouse(d, MouseEvent.MOUSE_PRESSED, 100, 2, down, 1, MouseEvent.BUTTON1);
		for (int i = 1; i <= 5; i++) {
			mouse(d, MouseEvent.MOUSE_DRAGGED, 100, y0 + dy * i / 5 - d.getY(), down, 0, 0);
			Program604.settle();
		}
		mouse(d, MouseEvent.MOUSE_RELEASED, 100, y0 + dy - d.getY(), 0, 1, MouseEvent.BUTTON1);
		Program604.settle();
	}

	/** Dragging the comment and day-strip dividers resizes the areas and the heights are reported. */
	@Test
	void splittersResizeAndReportTheHeights() throws Exception {
		// Expected heights are written as pixels times 15. The comment divider up 60 px takes 20
		// to 80, the day divider down 50 takes 33 to 83, and F5 then reports 80*15 = 1200 and
		// 83*15 = 1245.
		assertEquals(20 * 15, s.getCommentHeight());
		assertEquals(33 * 15, s.getDBAHeight());
		dragDivider(s.getJSplitPaneScheduler(), -60);
		dragDivider(s.getJSplitPaneSchedulerSe(), 50);
		assertEquals(80 * 15, s.getCommentHeight());
		assertEquals(83 * 15, s.getDBAHeight());
		assertEquals(78, Recorder.find(s, CommentResource.class).get(0).getHeight());
		assertEquals(83, s.getJSplitPaneSchedulerSe().getTopComponent().getHeight());
		key(s, KeyEvent.VK_F5, 0);
		String xml = p.recorder.last("handleFunctionSelected");
		assertEquals("1200", tag(xml, "commentHeight"));
		assertEquals("1245", tag(xml, "dbaHeight"));
	}

	/** Tooltips over an appointment, an availability, a mark and the titles. */
	@Test
	void tooltipsShowOverObjectsAndTitles() throws Exception {
		SchedulerTimePanel tp = s.getSchedulerTimePanel();
		Point app = at(drawnAppointment(s, "00000000000000000000000000000000000000000000013881"), tp);
		// Moves carry no button; y + 1 keeps the pointer just inside an object that starts at that
		// minute.
		mouse(tp, MouseEvent.MOUSE_MOVED, app.x, app.y, 0, 0, 0);
		assertTrue(tip(tp).contains("Koloskopie"), tip(tp));
		mouse(tp, MouseEvent.MOUSE_MOVED, x(s, "200601270000000028ZENDOLST"), y(s, 540) + 1, 0, 0, 0);
		assertTrue(tip(tp).contains("09:00"), tip(tp));
		mouse(tp, MouseEvent.MOUSE_MOVED, at(Recorder.find(s, MarkSlot.class).get(0), tp).x, y(s, 600) + 1, 0, 0, 0);
		assertTrue(tip(tp).contains("Erstfreigabe"), tip(tp));

		TitleOfResource title = Recorder.find(s.getHeaderScheduler(), TitleOfResource.class).get(1);
		mouse(title, MouseEvent.MOUSE_MOVED, 5, 5, 0, 0, 0);
		// Title tooltips are found under s.ground, not under the header that was hovered.
		assertTrue(tip(s.ground).contains("Zimmer 2"), tip(s.ground));
		DefaultLabel colTitle = Recorder.find(Recorder.find(s.getHeaderScheduler(), Column.class).get(0), DefaultLabel.class).get(0);
		mouse(colTitle, MouseEvent.MOUSE_MOVED, 5, 5, 0, 0, 0);
		assertTrue(tip(s.ground).contains("27.01."), tip(s.ground));
	}

	@Test
	void tabClickChangesRegcardAlsoInZoom() throws Exception {
		clickTab(18);
		// Clicking the tab fires handleRegcardChanged with that tab's regident.
		assertTrue(r.last("handleRegcardChanged").contains("<RegcardChanged><regident>2ZENDOLST</regident><commentHeight>"));
		zoomFirstColumn();
		// Clicking a tab while zoomed also leaves zoom mode.
		clickTab(17);
		assertFalse(s.getSchedulerProperty().zoomMode);
		assertTrue(r.last("handleRegcardChanged").contains("<regident>2ZEKGLST</regident>"));
	}

	@Test
	void headerArrowsScrollAndLeaveZoom() throws Exception {
		List<DefaultButton> b = arrows();
		// The rightmost visible arrow is forward. The scroll event carries the current selection,
		// which already holds 13852 without any click.
		clickNth(b.get(b.size() - 1), 5, 5, 0, 1);
		assertTrue(r.last("handleScrollForward").contains("<scroll><selAppmnts><a><tk>" + TK + "13852</tk></a></selAppmnts><selFocusAreas/><selStartAreas/><selComments/><commentHeight>"));
		zoomFirstColumn();
		assertTrue(s.getSchedulerProperty().zoomMode);
		b = arrows();
		// In zoom, the leftmost arrow scrolls back and leaves zoom mode as well.
		clickNth(b.get(0), 5, 5, 0, 1);
		assertFalse(s.getSchedulerProperty().zoomMode);
		assertTrue(r.last("handleScrollBack").startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?><scroll><selAppmnts>"));
	}

	@Test
	void clickSelectsAppointmentInGridAndDayStrip() throws Exception {
		ResourceAllocation a = app("13844");
		// Selection is reported only when the multi-click timer runs out, hence waitTimer before
		// reading handleGotFocus.
		clickApp(a, 0);
		waitTimer();
		assertTrue(a.getHasBorder());
		assertTrue(r.last("handleGotFocus").contains("<GotFocus><targetArea>1</targetArea><selAppmnts><a><tk>" + TK + "13844</tk></a></selAppmnts>"));
		// 17854 lies in the day strip, so clickApp clicks there and the focus is reported with
		// targetArea 2.
		clickApp(app("17854"), 0);
		waitTimer();
		assertTrue(r.last("handleGotFocus").contains("<targetArea>2</targetArea><selAppmnts><a><tk>" + TK + "17854</tk></a></selAppmnts>"));
	}

	@Test
	void ctrlClicksSelectSeveralOnlyWithMultiApp() throws Exception {
		// While Ctrl is held on the control, Ctrl-clicks gather the allocations and nothing is
		// reported. On release, all of them arrive together, with 13852 first.
		ctrl(KeyEvent.KEY_PRESSED);
		clickApp(app("13844"), CTRL_DOWN_MASK);
		clickApp(app("13863"), CTRL_DOWN_MASK);
		clickApp(app("17854"), CTRL_DOWN_MASK);
		waitTimer();
		assertNull(r.last("handleGotFocus"));
		ctrl(KeyEvent.KEY_RELEASED);
		assertTrue(r.last("handleGotFocus").contains("<selAppmnts><a><tk>" + TK + "13852</tk></a><a><tk>" + TK + "13844</tk></a><a><tk>" + TK + "13863</tk></a><a><tk>" + TK + "17854</tk></a></selAppmnts>"));
		// After setMultiApp(" "), a Ctrl-click selects only the allocation clicked.
		s.setMultiApp(" ");
		clickApp(app("13894"), CTRL_DOWN_MASK);
		waitTimer();
		assertTrue(r.last("handleGotFocus").contains("<selAppmnts><a><tk>" + TK + "13894</tk></a></selAppmnts>"));
	}

	@Test
	void doubleClickOnFreeSlotSelectsTime() throws Exception {
		Resource zimmer2 = s.getResCon().getResource("20060127", "200601270000000030ZENDOLST");
		// A click with count 1 and then one with count 2 at 09:40 make a double click; the
		// reported selTime 093000 shows the time was taken at 09:30.
		clickNth(s.getSchedulerTimePanel(), zimmer2.getX() + 5, roundedY(9 * 60 + 40), 0, 1);
		clickNth(s.getSchedulerTimePanel(), zimmer2.getX() + 5, roundedY(9 * 60 + 40), 0, 2);
		waitTimer();
		assertTrue(r.last("handleTimeSelect").contains("<TimeSelect><selAppmnts/><targetArea>1</targetArea><selTime>093000</selTime><selSptKey>20060127200601270000000030ZENDOLST010000700</selSptKey>"));
		Resource day = s.getResDayCon().getResource("20060130", "200601300000000028ZENDOLST");
		// The same double click in the day strip reports area 2 and selTime 000000.
		clickNth(s.getSchedulerDayPanel(), day.getX() + 5, 5, 0, 1);
		clickNth(s.getSchedulerDayPanel(), day.getX() + 5, 5, 0, 2);
		waitTimer();
		assertTrue(r.last("handleTimeSelect").contains("<targetArea>2</targetArea><selTime>000000</selTime><selSptKey>20060130200601300000000028ZENDOLST080000700</selSptKey>"));
	}

	@Test
	void dragMovesAppointmentOnlyOntoAvailability() throws Exception {
		Component tp = s.getSchedulerTimePanel();
		ResourceAllocation a = app("13844");
		Point m = middle(a);
		// The pixel offset of one hour earlier, 09:00 minus 10:00, which is negative.
		int up = roundedY(9 * 60) - roundedY(10 * 60);
		// Without a release, the cursor over resource 54 is named CursorNot and the drop is
		// refused; releasing there reports nothing. Over 53 the drop is taken and reported as
		// 09:00 to 09:20.
		drag(tp, m.x, m.y, xInColumn(a, "54") + 5, m.y + up, false);
		assertEquals("CursorNot", tp.getCursor().getName());
		send(tp, MOUSE_RELEASED, xInColumn(a, "54") + 5, m.y + up, 0, 1);
		assertNull(r.last("handleTimeChange"));
		drag(tp, m.x, m.y, xInColumn(a, "53") + 5, m.y + up, true);
		assertTrue(r.last("handleTimeChange").contains("<TimeChange><targetArea>1</targetArea><selAppmnts><a><tk>" + TK + "13844</tk></a></selAppmnts><selTime>090000</selTime><endTime>092000</endTime><selSptKey>20060127200601270000000053ZENDOLST050000700</selSptKey>"));
	}

	@Test
	void dragBetweenGridAndDayStripMovesMovableOnesOnce() throws Exception {
		Component tp = s.getSchedulerTimePanel(), dp = s.getSchedulerDayPanel();
		ResourceAllocation k = app("17854");
		Point m = middle(k);
		// Moving 17854 sideways in the day strip to resource 75 reports exactly one change, in
		// area 2, with empty times.
		drag(dp, m.x, m.y, xInColumn(k, "75") + 5, m.y, true);
		assertEquals(1, r.events.stream().filter(e -> e.startsWith("handleTimeChange")).count());
		assertTrue(r.last("handleTimeChange").contains("<TimeChange><targetArea>2</targetArea><selAppmnts><a><tk>" + TK + "17854</tk></a></selAppmnts><selTime/><endTime/><selSptKey>20060127200601270000000075ZENDOLST060000700</selSptKey>"));
		ResourceAllocation v = app("17855");
		m = middle(v);
		// Dropping 40 px below the day strip puts 17855 into the grid: it stops being day-based
		// and is reported in area 1 with a six-digit time.
		drag(dp, m.x, m.y, m.x, dp.getHeight() + 40, true);
		assertFalse(v.isDayBased());
		assertTrue(r.last("handleTimeChange").matches(".*<targetArea>1</targetArea><selAppmnts>.*<tk>" + TK + "17855</tk></a></selAppmnts><selTime>\\d{6}</selTime>.*<selSptKey>20060127200601270000000030ZENDOLST010000700</selSptKey>.*"));
		ResourceAllocation a = app("13844");
		m = middle(a);
		// Dropping 30 px above the grid's visible top puts 13844 into the day strip, reported in
		// area 2 with empty times.
		drag(tp, m.x, m.y, xInColumn(a, "53") + 5, s.getJScrollPaneScheduler().getViewport().getViewRect().y - 30, true);
		assertTrue(a.isDayBased());
		assertTrue(r.last("handleTimeChange").matches(".*<targetArea>2</targetArea><selAppmnts>.*<tk>" + TK + "13844</tk></a></selAppmnts><selTime/><endTime/><selSptKey>20060127200601270000000053ZENDOLST050000700</selSptKey>.*"));
		int n = r.events.size();
		ResourceAllocation f = app("13852"); // mv 0
		m = middle(f);
		// Neither drag of 13852 reports an event, and it stays day-based on its resource.
		drag(dp, m.x, m.y, m.x, dp.getHeight() + 40, true);
		drag(dp, m.x, m.y, xInColumn(f, "53") + 5, m.y, true);
		assertEquals(n, r.events.size());
		assertTrue(f.isDayBased());
		assertEquals("200601270000000028ZENDOLST", f.getResID());
	}

	@Test
	void dragBottomEdgeResizesToTheScale() throws Exception {
		Component tp = s.getSchedulerTimePanel();
		ResourceAllocation a = app("13863");
		Point m = middle(a);
		// 2 px above the bottom edge grabs the edge, so the drag resizes instead of moving.
		int bottom = a.getY() + a.getHeight() - 2;
		// The end dragged to 12:40 is reported as 12:30, snapped to the 30-minute scale, while the
		// start stays at 11:00.
		drag(tp, m.x, bottom, m.x, roundedY(12 * 60 + 40), true);
		assertTrue(r.last("handleTimeChange").contains("<TimeChange><targetArea>1</targetArea><selAppmnts><a><tk>" + TK + "13863</tk></a></selAppmnts><selTime>110000</selTime><endTime>123000</endTime>"));
		// Scale 30: an end that snaps to the start (10:24 of 10:00-10:20) or to the old end (10:48 of 09:30-10:30) fires nothing.
		int n = r.events.size();
		for (String[] t : new String[][] { { "13844", "624" }, { "13861", "648" } }) {
			ResourceAllocation b = app(t[0]);
			String end = b.getTimeTo();
			drag(tp, middle(b).x, b.getY() + b.getHeight() - 2, middle(b).x, roundedY(Integer.parseInt(t[1])), true);
			// The end is unchanged after each of these drags.
			assertEquals(end, b.getTimeTo());
		}
		assertEquals(n, r.events.size());
	}

	// ---------------------------------------------------------------------------------------------

	/** The allocation of that key (its last digits). */
	public ResourceAllocation app(String tk) {
		// Pads the suffix with zeros to the 50-character key; a five-digit suffix gets 45 leading
		// zeros.
		return s.getResAllCon().getResourceAllocation("0".repeat(50 - tk.length()) + tk);
	}

	/** Its panel (time grid or day strip), and its middle there. */
	Component panel(ResourceAllocation a) {
		return a.isDayBased() ? s.getSchedulerDayPanel() : s.getSchedulerTimePanel();
	}

	public Point middle(ResourceAllocation a) {
		// The allocation's x is relative to its resource, so the resource's x is added. The
		// resource is looked up by column and resource id in the day or time container, whichever
		// holds the allocation.
		Resource res = (a.isDayBased() ? s.getResDayCon() : s.getResCon()).getResource(a.getColID(), a.getResID());
		return new Point(res.getX() + a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
	}

	public void clickApp(ResourceAllocation a, int mods) throws Exception {
		Point m = middle(a);
		clickNth(panel(a), m.x, m.y, mods, 1);
	}

	/** The x of the resource "2006012700000000" + id + "ZENDOLST" in the column of a. */
	int xInColumn(ResourceAllocation a, String id) {
		// Looks up the resource in a's own column of the time container.
		return s.getResCon().getResource(a.getColID(), "2006012700000000" + id + "ZENDOLST").getX();
	}

	/** The time panel's y of that minute, rounded. */
	int roundedY(int minute) {
		return Math.round(s.getSchedulerProperty().minuteToPixel.get(minute));
	}

	static void send(Component c, int id, int x, int y, int mods, int clicks) throws Exception {
		// Moves and drags carry NOBUTTON; every other event carries BUTTON1.
		int button = id == MOUSE_MOVED || id == MOUSE_DRAGGED ? NOBUTTON : BUTTON1;
		EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, clicks, false, button)));
	}

	/** One left press, release and click carrying that click count (2 for the second of a double click). */
	static void clickNth(Component c, int x, int y, int mods, int clicks) throws Exception {
		// Unlike click, this sends one round with the given count, so a double click takes two
		// calls, with counts 1 and 2.
		send(c, MOUSE_PRESSED, x, y, mods | BUTTON1_DOWN_MASK, clicks);
		send(c, MOUSE_RELEASED, x, y, mods, clicks);
		send(c, MOUSE_CLICKED, x, y, mods, clicks);
		Program604.settle();
	}

	/** Press at (x0, y0), drag in ten steps to (x1, y1) and release there, all on c as AWT does. */
	public static void drag(Component c, int x0, int y0, int x1, int y1, boolean release) throws Exception {
		// A move first sets the hover state at the start. The steps are tenths by integer
		// division. With release false the drag stays open, so the caller can check the cursor and
		// send its own release.
		send(c, MOUSE_MOVED, x0, y0, 0, 0);
		send(c, MOUSE_PRESSED, x0, y0, BUTTON1_DOWN_MASK, 1);
		for (int i = 1; i <= 10; i++) {
			send(c, MOUSE_DRAGGED, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, BUTTON1_DOWN_MASK, 0);
		}
		if (release) {
			send(c, MOUSE_RELEASED, x1, y1, 0, 1);
		}
		Program604.settle();
	}

	/** Ctrl pressed or released on the control, which takes the keys. */
	public void ctrl(int id) throws Exception {
		// Only the press carries CTRL_DOWN_MASK; the release has no modifiers.
		int mods = id == KeyEvent.KEY_PRESSED ? CTRL_DOWN_MASK : 0;
		EventQueue.invokeAndWait(() -> s.dispatchEvent(new KeyEvent(s, id, System.currentTimeMillis(), mods, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED)));
		Program604.settle();
	}

	/** Lets the panels' multi-click timer run out, which fires single and double clicks. */
	public static void waitTimer() throws Exception {
		Object interval = Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");
		// Waits the desktop's multi-click interval, or 400 ms when it is not an Integer, plus 300
		// ms.
		Thread.sleep((interval instanceof Integer ? (Integer) interval : 400) + 300);
		Program604.settle();
	}

	/** The header's back and forward buttons, left to right. */
	List<DefaultButton> arrows() {
		List<DefaultButton> b = Recorder.find(s.getHeaderScheduler(), DefaultButton.class);
		// Hidden buttons are removed first, because getLocationOnScreen needs a showing component.
		// The rest are sorted by screen x, so the first is back and the last is forward.
		b.removeIf(x -> !x.isShowing());
		b.sort((x, y) -> x.getLocationOnScreen().x - y.getLocationOnScreen().x);
		return b;
	}

	void zoomFirstColumn() throws Exception {
		Column col = Recorder.find(s.getHeaderScheduler(), Column.class).get(0);
		// Clicks the column title with counts 1 and then 2, a double click that zooms to the
		// column.
		clickNth(col.getTitel(), 5, 5, 0, 1);
		clickNth(col.getTitel(), 5, 5, 0, 2);
	}

	/** Brings tab i into view with the strip's back arrow and clicks it. */
	void clickTab(int i) throws Exception {
		JTabbedPane tabs = Recorder.find(s, JTabbedPane.class).get(0);
		// While tab i lies off to the left (x below 0), every WEST-pointing arrow of the strip is
		// clicked.
		while (tabs.getBoundsAt(i).x < 0) {
			for (BasicArrowButton b : Recorder.find(tabs, BasicArrowButton.class)) {
				if (b.getDirection() == SwingConstants.WEST) {
					clickNth(b, 5, 5, 0, 1);
				}
			}
		}
		Rectangle t = tabs.getBoundsAt(i);
		// The deepest component at the tab may have no mouse listener, so the loop climbs to the
		// first ancestor that has one and converts the point into its coordinates.
		Component c = SwingUtilities.getDeepestComponentAt(tabs, t.x + 5, t.y + 5);
		while (c.getMouseListeners().length == 0) {
			c = c.getParent();
		}
		Point q = SwingUtilities.convertPoint(tabs, t.x + 5, t.y + 5, c);
		clickNth(c, q.x, q.y, 0, 1);
	}
}
