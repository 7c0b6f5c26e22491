/*
 * Drives the control the way a host does and checks what reaches the container. A clicked
 * appointment must send exactly one custom event, and appointments must load the same from XML or
 * from hex of deflated XML. Property queries must answer the selection, and trace logging must
 * switch on and off. Each frame test hosts the control through HostExample.start and disposes the
 * frame in finally.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;

import com.ishmed.tech.client.jccf.JCCFContext;
import com.ishmed.tech.client.jccf.JCCFControl;
import com.ishmed.tech.client.jccf.JCCFControlListenerI;
import com.ishmed.tech.client.jccf.JCCFLogger;
import com.ishmed.tech.client.jccf.util.Util;
import com.ishmed.tech.client.jccf.win.WinControl;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.DeflaterOutputStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Host mode: the control as HostExample hosts it on the container stand-in. */
class HostModeTest {

	/** A context with a WinControl whose listener keeps every custom event's XML in got. */
	private static JCCFContext context(List<String> got) {
		// The listener ignores controlReady, so got holds only custom events.
		JCCFContext c = new JCCFContext(new JCCFLogger(Logger.getLogger("HostModeTest")), new WinControl());
		c.getControlEventSupport().addControlListener(new JCCFControlListenerI() {
			public void controlReady(String msg) { }
			public void customEvent(String info) { got.add(info); }
		});
		return c;
	}

	private static TreeSet<String> keys(SchedulerControlImpl s) throws Exception {
		// Settles before reading, then collects each drawn Appointment's key; the set ignores
		// order and duplicates.
		Program604.settle();
		TreeSet<String> k = new TreeSet<String>();
		for (Appointment a : Recorder.find(s, Appointment.class)) {
			k.add(a.getKey());
		}
		return k;
	}

	@Test
	void aClickedAppointmentGoesToTheContainerAsOneEvent() throws Exception {
		List<String> got = new ArrayList<String>();
		JFrame f = new JFrame();
		try {
			SchedulerControlImpl s = HostExample.start(f, context(got));
			assertTrue(s.getSchedulerProperty().winGUI);
			Program604.settle();
			// Takes the first appointment on the fifth time resource. The events are dispatched to
			// the time panel, so the appointment's centre is converted into the panel's
			// coordinates.
			Appointment a = Recorder.find(Recorder.find(s, TimeResource.class).get(4), Appointment.class).get(0);
			Point p = SwingUtilities.convertPoint(a, a.getWidth() / 2, a.getHeight() / 2, s.getSchedulerTimePanel());
			// Press, release and click go in one event-thread task, in the order a single left
			// click arrives.
			EventQueue.invokeAndWait(() -> {
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					s.getSchedulerTimePanel().dispatchEvent(new MouseEvent(s.getSchedulerTimePanel(), id,
							System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
				}
			});
			Thread.sleep(1000);	// the click timer fires after the multi-click interval
			Program604.settle();
			assertEquals(1, got.size());
			assertTrue(got.get(0).contains("<name>handleGotFocus</name>"), got.get(0));
			// The scheduler's own XML travels escaped inside the container event's XML, so its
			// tags show as &lt; and &gt;.
			assertTrue(got.get(0).contains("&lt;GotFocus&gt;") && got.get(0).contains("&lt;selAppmnts&gt;&lt;a&gt;&lt;tk&gt;" + a.getKey() + "&lt;/tk&gt;"), got.get(0));
		} finally {
			f.dispose();
		}
		// without a context the event is dropped
		assertDoesNotThrow(() -> new SchedulerControlImpl().fireEvent("handleGotFocus", "<GotFocus/>"));
	}

	@Test
	void hexOfPackedXmlLoadsTheSameAppointmentsAsTheXml() throws Exception {
		JFrame f = new JFrame();
		try {
			SchedulerControlImpl s = HostExample.start(f, null);
			TreeSet<String> all = keys(s);
			// getAppData(true) yields an appointment set different from the one start loaded; it
			// is deflated and then hex-encoded below.
			String part = new Main().getAppData(true);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(bytes)) {
				z.write(part.getBytes("UTF-8"));
			}
			s.setAppointments(Util.toHexString(bytes.toByteArray()));
			s.update();
			TreeSet<String> packed = keys(s);
			assertNotEquals(all, packed);
			// An empty string keeps the current appointments, and the same data as plain XML gives
			// the same set as its packed form.
			s.setAppointments("");
			s.update();
			assertEquals(packed, keys(s));
			s.setAppointments(part);
			s.update();
			assertEquals(packed, keys(s));
		} finally {
			f.dispose();
		}
	}

	@Test
	void hostQueriesAnswerTheSelection() throws Exception {
		JFrame f = new JFrame();
		try {
			SchedulerControlImpl s = HostExample.start(f, null);
			Program604.settle();
			// A 50-digit key; setProperty selects it, and both getProperty and get_data report it
			// back, get_data together with the regcard that start chose.
			String tk = "00000000000000000000000000000000000000000000013851";
			s.setProperty("selAppmnts", "<selAppmnts><a><tk>" + tk + "</tk></a></selAppmnts>");
			assertTrue(s.getProperty("selAppmnts").contains("<selAppmnts><a><tk>" + tk + "</tk></a></selAppmnts>"));
			String data = s.get_data();
			assertTrue(data.contains("<getData><functionCode") && data.contains("<tk>" + tk + "</tk>")
					&& data.contains("<regident>2ZGASTRO</regident>"), data);
			assertEquals("7.6.14", s.getVersion());
		} finally {
			f.dispose();
		}
	}

	@Test
	void enableTraceLetsTraceLinesThroughAndDisableTraceStopsThem() {
		// A private logger without parent handlers, so only the list sees its records, each kept
		// as level plus calling method.
		Logger log = Logger.getLogger("HostModeTest.trace");
		log.setUseParentHandlers(false);
		List<String> lines = new ArrayList<String>();
		log.addHandler(new Handler() {
			public void publish(LogRecord r) { lines.add(r.getLevel() + " " + r.getSourceMethodName()); }
			public void flush() { }
			public void close() { }
		});
		SchedulerControlImpl s = new SchedulerControlImpl();
		// A plain JCCFControl rather than a WinControl, and winGUI stays false with it.
		s.init(new JCCFContext(new JCCFLogger(log), new JCCFControl()));
		assertFalse(s.getSchedulerProperty().winGUI);
		// enableTrace lets getVersion's FINER line through; after disableTrace the same call logs
		// nothing.
		s.enableTrace();
		s.getVersion();
		assertTrue(lines.contains("FINER getVersion"), lines.toString());
		lines.clear();
		s.disableTrace();
		s.getVersion();
		assertTrue(lines.isEmpty(), lines.toString());
	}
}
