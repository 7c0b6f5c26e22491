package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
import static java.awt.event.InputEvent.CTRL_DOWN_MASK;
import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.DefaultButton;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** User actions on the 604 control reach the listener with their XML. */
public class UserActions1Test {

	static final String TK = "000000000000000000000000000000000000000000000"; // tk less its last 5 digits
	Program604 p;
	public Scheduler s;
	Recorder r;

	@BeforeEach
	void start() throws Exception {
		p = new Program604();
		s = p.scheduler;
		r = p.recorder;
	}

	@AfterEach
	void stop() {
		p.close();
	}

	@Test
	void tabClickChangesRegcardAlsoInZoom() throws Exception {
		clickTab(18);
		assertTrue(r.last("handleRegcardChanged").contains("<RegcardChanged><regident>2ZENDOLST</regident><commentHeight>"));
		zoomFirstColumn();
		clickTab(17);
		assertFalse(s.getSchedulerProperty().zoomMode);
		assertTrue(r.last("handleRegcardChanged").contains("<regident>2ZEKGLST</regident>"));
	}

	@Test
	void headerArrowsScrollAndLeaveZoom() throws Exception {
		List<DefaultButton> b = arrows();
		click(b.get(b.size() - 1), 5, 5, 0, 1);
		assertTrue(r.last("handleScrollForward").contains("<scroll><selAppmnts><a><tk>" + TK + "13852</tk></a></selAppmnts><selFocusAreas/><selStartAreas/><selComments/><commentHeight>"));
		zoomFirstColumn();
		assertTrue(s.getSchedulerProperty().zoomMode);
		b = arrows();
		click(b.get(0), 5, 5, 0, 1);
		assertFalse(s.getSchedulerProperty().zoomMode);
		assertTrue(r.last("handleScrollBack").startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?><scroll><selAppmnts>"));
	}

	@Test
	void clickSelectsAppointmentInGridAndDayStrip() throws Exception {
		ResourceAllocation a = app("13844");
		clickApp(a, 0);
		waitTimer();
		assertTrue(a.getHasBorder());
		assertTrue(r.last("handleGotFocus").contains("<GotFocus><targetArea>1</targetArea><selAppmnts><a><tk>" + TK + "13844</tk></a></selAppmnts>"));
		clickApp(app("17854"), 0);
		waitTimer();
		assertTrue(r.last("handleGotFocus").contains("<targetArea>2</targetArea><selAppmnts><a><tk>" + TK + "17854</tk></a></selAppmnts>"));
	}

	@Test
	void ctrlClicksSelectSeveralOnlyWithMultiApp() throws Exception {
		ctrl(KeyEvent.KEY_PRESSED);
		clickApp(app("13844"), CTRL_DOWN_MASK);
		clickApp(app("13863"), CTRL_DOWN_MASK);
		clickApp(app("17854"), CTRL_DOWN_MASK);
		waitTimer();
		assertNull(r.last("handleGotFocus"));
		ctrl(KeyEvent.KEY_RELEASED);
		assertTrue(r.last("handleGotFocus").contains("<selAppmnts><a><tk>" + TK + "13852</tk></a><a><tk>" + TK + "13844</tk></a><a><tk>" + TK + "13863</tk></a><a><tk>" + TK + "17854</tk></a></selAppmnts>"));
		s.setMultiApp(" ");
		clickApp(app("13894"), CTRL_DOWN_MASK);
		waitTimer();
		assertTrue(r.last("handleGotFocus").contains("<selAppmnts><a><tk>" + TK + "13894</tk></a></selAppmnts>"));
	}

	@Test
	void doubleClickOnFreeSlotSelectsTime() throws Exception {
		Resource zimmer2 = s.getResCon().getResource("20060127", "200601270000000030ZENDOLST");
		click(s.getSchedulerTimePanel(), zimmer2.getX() + 5, y(9 * 60 + 40), 0, 1);
		click(s.getSchedulerTimePanel(), zimmer2.getX() + 5, y(9 * 60 + 40), 0, 2);
		waitTimer();
		assertTrue(r.last("handleTimeSelect").contains("<TimeSelect><selAppmnts/><targetArea>1</targetArea><selTime>093000</selTime><selSptKey>20060127200601270000000030ZENDOLST010000700</selSptKey>"));
		Resource day = s.getResDayCon().getResource("20060130", "200601300000000028ZENDOLST");
		click(s.getSchedulerDayPanel(), day.getX() + 5, 5, 0, 1);
		click(s.getSchedulerDayPanel(), day.getX() + 5, 5, 0, 2);
		waitTimer();
		assertTrue(r.last("handleTimeSelect").contains("<targetArea>2</targetArea><selTime>000000</selTime><selSptKey>20060130200601300000000028ZENDOLST080000700</selSptKey>"));
	}

	@Test
	void dragMovesAppointmentOnlyOntoAvailability() throws Exception {
		Component tp = s.getSchedulerTimePanel();
		ResourceAllocation a = app("13844");
		Point m = middle(a);
		int up = y(9 * 60) - y(10 * 60);
		drag(tp, m.x, m.y, x(a, "54") + 5, m.y + up, false);
		assertEquals("CursorNot", tp.getCursor().getName());
		send(tp, MOUSE_RELEASED, x(a, "54") + 5, m.y + up, 0, 1);
		assertNull(r.last("handleTimeChange"));
		drag(tp, m.x, m.y, x(a, "53") + 5, m.y + up, true);
		assertTrue(r.last("handleTimeChange").contains("<TimeChange><targetArea>1</targetArea><selAppmnts><a><tk>" + TK + "13844</tk></a></selAppmnts><selTime>090000</selTime><endTime>092000</endTime><selSptKey>20060127200601270000000053ZENDOLST050000700</selSptKey>"));
	}

	@Test
	void dragBetweenGridAndDayStripMovesMovableOnesOnce() throws Exception {
		Component tp = s.getSchedulerTimePanel(), dp = s.getSchedulerDayPanel();
		ResourceAllocation k = app("17854");
		Point m = middle(k);
		drag(dp, m.x, m.y, x(k, "75") + 5, m.y, true);
		assertEquals(1, r.events.stream().filter(e -> e.startsWith("handleTimeChange")).count());
		assertTrue(r.last("handleTimeChange").contains("<TimeChange><targetArea>2</targetArea><selAppmnts><a><tk>" + TK + "17854</tk></a></selAppmnts><selTime/><endTime/><selSptKey>20060127200601270000000075ZENDOLST060000700</selSptKey>"));
		ResourceAllocation v = app("17855");
		m = middle(v);
		drag(dp, m.x, m.y, m.x, dp.getHeight() + 40, true);
		assertFalse(v.isDayBased());
		assertTrue(r.last("handleTimeChange").matches(".*<targetArea>1</targetArea><selAppmnts>.*<tk>" + TK + "17855</tk></a></selAppmnts><selTime>\\d{6}</selTime>.*<selSptKey>20060127200601270000000030ZENDOLST010000700</selSptKey>.*"));
		ResourceAllocation a = app("13844");
		m = middle(a);
		drag(tp, m.x, m.y, x(a, "53") + 5, s.getJScrollPaneScheduler().getViewport().getViewRect().y - 30, true);
		assertTrue(a.isDayBased());
		assertTrue(r.last("handleTimeChange").matches(".*<targetArea>2</targetArea><selAppmnts>.*<tk>" + TK + "13844</tk></a></selAppmnts><selTime/><endTime/><selSptKey>20060127200601270000000053ZENDOLST050000700</selSptKey>.*"));
		int n = r.events.size();
		ResourceAllocation f = app("13852"); // mv 0
		m = middle(f);
		drag(dp, m.x, m.y, m.x, dp.getHeight() + 40, true);
		drag(dp, m.x, m.y, x(f, "53") + 5, m.y, true);
		assertEquals(n, r.events.size());
		assertTrue(f.isDayBased());
		assertEquals("200601270000000028ZENDOLST", f.getResID());
	}

	@Test
	void dragBottomEdgeResizesToTheScale() throws Exception {
		Component tp = s.getSchedulerTimePanel();
		ResourceAllocation a = app("13863");
		Point m = middle(a);
		int bottom = a.getY() + a.getHeight() - 2;
		drag(tp, m.x, bottom, m.x, y(12 * 60 + 40), true);
		assertTrue(r.last("handleTimeChange").contains("<TimeChange><targetArea>1</targetArea><selAppmnts><a><tk>" + TK + "13863</tk></a></selAppmnts><selTime>110000</selTime><endTime>123000</endTime>"));
		// Scale 30: an end that snaps to the start (10:24 of 10:00-10:20) or to the old end (10:48 of 09:30-10:30) fires nothing.
		int n = r.events.size();
		for (String[] t : new String[][] { { "13844", "624" }, { "13861", "648" } }) {
			ResourceAllocation b = app(t[0]);
			String end = b.getTimeTo();
			drag(tp, middle(b).x, b.getY() + b.getHeight() - 2, middle(b).x, y(Integer.parseInt(t[1])), true);
			assertEquals(end, b.getTimeTo());
		}
		assertEquals(n, r.events.size());
	}

	// ---------------------------------------------------------------------------------------------

	/** The allocation of that key (its last digits). */
	public ResourceAllocation app(String tk) {
		return s.getResAllCon().getResourceAllocation("0".repeat(50 - tk.length()) + tk);
	}

	/** Its panel (time grid or day strip), and its middle there. */
	Component panel(ResourceAllocation a) {
		return a.isDayBased() ? s.getSchedulerDayPanel() : s.getSchedulerTimePanel();
	}

	public Point middle(ResourceAllocation a) {
		Resource res = (a.isDayBased() ? s.getResDayCon() : s.getResCon()).getResource(a.getColID(), a.getResID());
		return new Point(res.getX() + a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
	}

	public void clickApp(ResourceAllocation a, int mods) throws Exception {
		Point m = middle(a);
		click(panel(a), m.x, m.y, mods, 1);
	}

	/** The x of the resource "2006012700000000" + id + "ZENDOLST" in the column of a. */
	int x(ResourceAllocation a, String id) {
		return s.getResCon().getResource(a.getColID(), "2006012700000000" + id + "ZENDOLST").getX();
	}

	/** The time panel's y of that minute. */
	int y(int minute) {
		return Math.round(s.getSchedulerProperty().minuteToPixel.get(minute));
	}

	static void send(Component c, int id, int x, int y, int mods, int clicks) throws Exception {
		int button = id == MOUSE_MOVED || id == MOUSE_DRAGGED ? NOBUTTON : BUTTON1;
		EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, clicks, false, button)));
	}

	static void click(Component c, int x, int y, int mods, int clicks) throws Exception {
		send(c, MOUSE_PRESSED, x, y, mods | BUTTON1_DOWN_MASK, clicks);
		send(c, MOUSE_RELEASED, x, y, mods, clicks);
		send(c, MOUSE_CLICKED, x, y, mods, clicks);
		Program604.settle();
	}

	/** Press at (x0, y0), drag in ten steps to (x1, y1) and release there, all on c as AWT does. */
	public static void drag(Component c, int x0, int y0, int x1, int y1, boolean release) throws Exception {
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
		int mods = id == KeyEvent.KEY_PRESSED ? CTRL_DOWN_MASK : 0;
		EventQueue.invokeAndWait(() -> s.dispatchEvent(new KeyEvent(s, id, System.currentTimeMillis(), mods, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED)));
		Program604.settle();
	}

	/** Lets the panels' multi-click timer run out, which fires single and double clicks. */
	public static void waitTimer() throws Exception {
		Object interval = Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");
		Thread.sleep((interval instanceof Integer ? (Integer) interval : 400) + 300);
		Program604.settle();
	}

	/** The header's back and forward buttons, left to right. */
	List<DefaultButton> arrows() {
		List<DefaultButton> b = Recorder.find(s.getHeaderScheduler(), DefaultButton.class);
		b.removeIf(x -> !x.isShowing());
		b.sort((x, y) -> x.getLocationOnScreen().x - y.getLocationOnScreen().x);
		return b;
	}

	void zoomFirstColumn() throws Exception {
		Column col = Recorder.find(s.getHeaderScheduler(), Column.class).get(0);
		click(col.getTitel(), 5, 5, 0, 1);
		click(col.getTitel(), 5, 5, 0, 2);
	}

	/** Brings tab i into view with the strip's back arrow and clicks it. */
	void clickTab(int i) throws Exception {
		JTabbedPane tabs = Recorder.find(s, JTabbedPane.class).get(0);
		while (tabs.getBoundsAt(i).x < 0) {
			for (BasicArrowButton b : Recorder.find(tabs, BasicArrowButton.class)) {
				if (b.getDirection() == SwingConstants.WEST) {
					click(b, 5, 5, 0, 1);
				}
			}
		}
		Rectangle t = tabs.getBoundsAt(i);
		Component c = SwingUtilities.getDeepestComponentAt(tabs, t.x + 5, t.y + 5);
		while (c.getMouseListeners().length == 0) {
			c = c.getParent();
		}
		Point q = SwingUtilities.convertPoint(tabs, t.x + 5, t.y + 5, c);
		click(c, q.x, q.y, 0, 1);
	}
}
