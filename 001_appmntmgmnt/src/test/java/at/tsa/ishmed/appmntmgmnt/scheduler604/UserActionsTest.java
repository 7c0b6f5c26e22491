package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.CommentResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.TitleOfResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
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
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * User actions in the 604 program: real mouse and key events dispatched on the panels of
 * the control built as scheduler604.Main builds it. The static helpers serve UserActions2Test605.
 */
public class UserActionsTest {

	private final Program604 p = new Program604();
	private final SchedulerControlImpl s = p.scheduler;

	public UserActionsTest() throws Exception {
	}

	@AfterEach
	void close() {
		p.close();
	}

	public static void mouse(Component c, int id, int x, int y, int mods, int count, int button) throws Exception {
		EventQueue.invokeAndWait(() -> c.dispatchEvent(
				new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, count, false, button)));
	}

	/** Press, release, click; count 2 is a double click. */
	public static void click(Component c, int x, int y, int mods, int count, int button) throws Exception {
		int down = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		for (int n = 1; n <= count; n++) {
			mouse(c, MouseEvent.MOUSE_PRESSED, x, y, mods | down, n, button);
			mouse(c, MouseEvent.MOUSE_RELEASED, x, y, mods, n, button);
			mouse(c, MouseEvent.MOUSE_CLICKED, x, y, mods, n, button);
		}
		Program604.settle();
	}

	/** Left-button drag in five steps. */
	public static void drag(Component c, int x1, int y1, int x2, int y2, int mods) throws Exception {
		int down = mods | InputEvent.BUTTON1_DOWN_MASK;
		mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, down, 1, MouseEvent.BUTTON1);
		for (int i = 1; i <= 5; i++) {
			mouse(c, MouseEvent.MOUSE_DRAGGED, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, down, 0, 0);
		}
		mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, mods, 1, MouseEvent.BUTTON1);
		Program604.settle();
	}

	public static void key(Component c, int code, int mods) throws Exception {
		for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED }) {
			EventQueue.invokeAndWait(() -> c.dispatchEvent(
					new KeyEvent(c, id, System.currentTimeMillis(), mods, code, KeyEvent.CHAR_UNDEFINED)));
		}
		Program604.settle();
	}

	/** The shown context menu as "entry|entry|-|", "-" standing for a separator. */
	public static String menu(BaseJArea a) {
		assertTrue(a.getPopup().isVisible());
		StringBuilder sb = new StringBuilder();
		for (Component m : a.getPopup().getComponents()) {
			sb.append(m instanceof JMenuItem ? ((JMenuItem) m).getText() : "-").append('|');
		}
		return sb.toString();
	}

	public static void pick(BaseJArea a, String entry) throws Exception {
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
		if (xml.contains("<" + name + "/>")) {
			return "";
		}
		int from = xml.indexOf("<" + name + ">") + name.length() + 2;
		return xml.substring(from, xml.indexOf("</" + name + ">", from));
	}

	/** Centre of c in panel coordinates. */
	public static Point at(Component c, Component panel) {
		return SwingUtilities.convertPoint(c, c.getWidth() / 2, c.getHeight() / 2, panel);
	}

	public static int x(Scheduler s, String resID) {
		for (TimeResource r : Recorder.find(s, TimeResource.class)) {
			if (r.getResID().equals(resID)) {
				return at(r, s.getSchedulerTimePanel()).x;
			}
		}
		throw new AssertionError(resID);
	}

	/** The grid's y of a minute of the day. */
	public static int y(Scheduler s, int minute) {
		return s.getSchedulerProperty().minuteToPixel.get(minute).intValue();
	}

	/** Text of the visible tooltip label (a plain JLabel) below root, or null. */
	public static String tip(Component root) {
		for (JLabel l : Recorder.find(root, JLabel.class)) {
			if (l.getClass() == JLabel.class && l.isVisible() && l.getText() != null && !l.getText().isEmpty()) {
				return l.getText();
			}
		}
		return null;
	}

	public static Appointment app(Scheduler s, String key) {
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
		drag(tp, x, y(s, 540) + 2, x, y(s, 620), InputEvent.SHIFT_DOWN_MASK);
		click(tp, x, y(s, 570), 0, 1, MouseEvent.BUTTON3);
		pick(tp, "TimeArea - 1");
		String xml = p.recorder.last("handleFunctionSelected");
		String area = "<a><ri>200601270000000054ZENDOLST    </ri><tf>090000</tf><du>0090</du><ar>1</ar></a>";
		assertEquals("TimeAreaCode-1", tag(xml, "functionCode"));
		assertEquals(area, tag(xml, "selFocusAreas"));
		assertEquals(area, tag(xml, "selStartAreas"));

		drag(tp, x, y(s, 570), x(s, "200601290000000054ZENDOLST"), y(s, 600), 0);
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
		Point app = at(app(s, "00000000000000000000000000000000000000000000013881"), tp);
		click(tp, app.x, app.y, 0, 1, MouseEvent.BUTTON3);
		assertEquals("Termin planen|Als Vorlage verwenden|-|Termin \u00e4ndern|Termin anzeigen|Termin stornieren|"
				+ "Termin \u00c4nderungsbelege|-|Serie anzeigen|Serie \u00e4ndern|Serie stornieren|-|"
				+ "Termin Vorlage einf\u00fcgen|", menu(tp));
		pick(tp, "Termin anzeigen");
		String xml = p.recorder.last("handleFunctionSelected");
		assertEquals("TANZ", tag(xml, "functionCode"));
		assertEquals("<a><tk>00000000000000000000000000000000000000000000013881</tk></a>", tag(xml, "selAppmnts"));
		assertEquals("1", tag(xml, "targetArea"));
		click(tp, app.x, app.y, 0, 1, MouseEvent.BUTTON3);
		pick(tp, "Serie \u00e4ndern");
		assertEquals("CHAIN_CHAN", tag(p.recorder.last("handleFunctionSelected"), "functionCode"));

		click(tp, x(s, "200601270000000028ZENDOLST"), y(s, 550), 0, 1, MouseEvent.BUTTON3);
		assertEquals("Termin Vorlage einf\u00fcgen|", menu(tp));
		pick(tp, "Termin Vorlage einf\u00fcgen");
		xml = p.recorder.last("handleFunctionSelected");
		assertEquals("TANL_INS", tag(xml, "functionCode"));
		assertEquals("20060127200601270000000028ZENDOLST000000700", tag(xml, "selSptKey"));

		MarkSlot mark = Recorder.find(s, MarkSlot.class).get(0);
		Point m = at(mark, tp);
		click(tp, m.x, y(s, 600), 0, 1, MouseEvent.BUTTON3);
		assertEquals("Plan freigeben|\u00c4nderungsbelege|", menu(tp));
		pick(tp, "\u00c4nderungsbelege");
		xml = p.recorder.last("handleFunctionSelected");
		assertEquals("APP_CHGDOC", tag(xml, "functionCode"));
		assertTrue(tag(xml, "selMarkKey").startsWith("0000000000000000000000"), xml);

		SchedulerDayPanel dp = s.getSchedulerDayPanel();
		DayResource day = Recorder.find(s, DayResource.class).get(0);
		click(dp, at(day, dp).x, day.getHeight() - 10, 0, 1, MouseEvent.BUTTON3);
		assertEquals("Termin Vorlage einf\u00fcgen|", menu(dp));
		pick(dp, "Termin Vorlage einf\u00fcgen");
		xml = p.recorder.last("handleFunctionSelected");
		assertEquals("TANL_INS", tag(xml, "functionCode"));
		assertEquals("2", tag(xml, "targetArea"));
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
		click(Recorder.find(col, DefaultLabel.class).get(0), 5, 5, 0, 2, MouseEvent.BUTTON1);
		assertEquals("1 columns, 5 resources", shown());
		col = Recorder.find(s.getHeaderScheduler(), Column.class).get(0);
		click(Recorder.find(col, DefaultLabel.class).get(0), 5, 5, 0, 2, MouseEvent.BUTTON1);
		assertEquals("4 columns, 20 resources", shown());

		click(Recorder.find(s.getHeaderScheduler(), TitleOfResource.class).get(1), 5, 5, 0, 2, MouseEvent.BUTTON1);
		assertEquals("1 columns, 1 resources", shown());
		DefaultButton zoom = Recorder.find(s.getHeaderScheduler(), DefaultButton.class).get(0);
		assertTrue(zoom.isShowing());
		click(zoom, 5, 5, 0, 1, MouseEvent.BUTTON1);
		assertEquals("4 columns, 20 resources", shown());
		assertEquals(List.of(), p.recorder.events);
	}

	/** In 604, one comment per resource: selection travels, comment menu (area 3), double-click. */
	@Test
	void commentSelectionMenuAndTimeSelect() throws Exception {
		Comment c = s.getComCon().getCommentArray("200601270000000054ZENDOLST").get(0);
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

		click(c, 5, 5, 0, 2, MouseEvent.BUTTON1);
		xml = p.recorder.last("handleTimeSelect");
		assertEquals("3", tag(xml, "targetArea"));
		assertEquals("200601270000000054ZENDOLST", tag(xml, "selResidForComment"));
	}

	/** Drags a split pane's divider by dy; each event is relative to where the divider is then. */
	public static void dragDivider(SchedulerSplitPane split, int dy) throws Exception {
		Component d = ((BasicSplitPaneUI) split.getUI()).getDivider();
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
		Point app = at(app(s, "00000000000000000000000000000000000000000000013881"), tp);
		mouse(tp, MouseEvent.MOUSE_MOVED, app.x, app.y, 0, 0, 0);
		assertTrue(tip(tp).contains("Koloskopie"), tip(tp));
		mouse(tp, MouseEvent.MOUSE_MOVED, x(s, "200601270000000028ZENDOLST"), y(s, 540) + 1, 0, 0, 0);
		assertTrue(tip(tp).contains("09:00"), tip(tp));
		mouse(tp, MouseEvent.MOUSE_MOVED, at(Recorder.find(s, MarkSlot.class).get(0), tp).x, y(s, 600) + 1, 0, 0, 0);
		assertTrue(tip(tp).contains("Erstfreigabe"), tip(tp));

		TitleOfResource title = Recorder.find(s.getHeaderScheduler(), TitleOfResource.class).get(1);
		mouse(title, MouseEvent.MOUSE_MOVED, 5, 5, 0, 0, 0);
		assertTrue(tip(s.ground).contains("Zimmer 2"), tip(s.ground));
		DefaultLabel colTitle = Recorder.find(Recorder.find(s.getHeaderScheduler(), Column.class).get(0), DefaultLabel.class).get(0);
		mouse(colTitle, MouseEvent.MOUSE_MOVED, 5, 5, 0, 0, 0);
		assertTrue(tip(s.ground).contains("27.01."), tip(s.ground));
	}
}
