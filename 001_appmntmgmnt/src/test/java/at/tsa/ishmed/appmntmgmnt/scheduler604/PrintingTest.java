/*
 * Drives the 604 control's print preview and direct printing on a live frame built by Program604,
 * then checks the results through the control's SchedulerPrint (s.sp), its PageFormat pf and the
 * preview's toolbar. Each test builds its own Program604, and close() disposes that frame
 * afterwards, so every test must assign p before anything can fail. The helpers click and shot
 * dispatch mouse events and paint components on the event thread through invokeAndWait, so their
 * effects are complete when they return. After each print call, Program604.settle drains the event
 * queue so the preview is in place before it is searched for.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler604.preview.PreviewPanle;

import com.ishmed.tech.client.jccf.JCCFControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Printing as scheduler604.Main's callPrintPreview / callPrinter start it, and a host's print calls. */
class PrintingTest {

	/**
	 * Assigned at the start of each test; close() dereferences it after the test.
	 */
	Program604 p;

	@AfterEach
	void close() {
		p.close();
	}

	/** Main's print data (printID 232331556464). */
	private static final String DATA = SchedulerPrint.testSe(new Main());

	@Test
	void previewShowsThePagesAndItsButtonsPageAndZoom() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		// Settling after the call lets the preview's queued GUI work run before the PreviewPanle
		// is looked up.
		s.callPrintPreview(DATA);
		Program604.settle();
		PreviewPanle pp = Recorder.find(s, PreviewPanle.class).get(0);
		// The count comes back as a String and is taken for the same pf that renders page 1 below.
		int n = Integer.parseInt(s.sp.getNumberOfPages(s.sp.pf));
		assertTrue(n >= 1);
		// page 1 through the Printable and PageFormat the preview is given
		PageFormat pf = s.sp.pf;
		// Page size in points is cast to int pixels, dropping any fraction. The white fill comes
		// first, so only what print draws can count as coloured.
		BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, page.getWidth(), page.getHeight());
		assertEquals(Printable.PAGE_EXISTS, s.sp.print(g, pf, 0));
		int coloured = 0;
		// White, grey and black have equal channels and never pass the test that blue is more than
		// 40 below red, so text and background are not counted.
		for (int rgb : page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth())) {
			Color c = new Color(rgb);
			coloured += c.getBlue() < c.getRed() - 40 ? 1 : 0; // the yellow and green of the plan
		}
		assertTrue(coloured > 10000, "page 1 shows the plan: " + coloured);
		List<JButton> b = buttons(s);
		// The order is the one the buttons helper lists: index 1 is page forward, 2 is zoom in, 4
		// is print.
		assertEquals(5, b.size());
		JComponent preview = (JComponent) ((JPanel) Recorder.find(pp, JScrollPane.class).get(0).getViewport()
				.getView()).getComponent(0);
		// painting the page must not switch Swing's double buffering off: that drops the screen paint
		boolean[] off = { false };
		// The subclass records any request to turn double buffering off while the preview paints.
		// The finally resets to the default manager even if shot throws, so later tests are not
		// affected.
		RepaintManager.setCurrentManager(new RepaintManager() {
			public void setDoubleBufferingEnabled(boolean on) {
				off[0] |= !on;
				super.setDoubleBufferingEnabled(on);
			}
		});
		int[] first;
		try {
			first = shot(preview);
		} finally {
			RepaintManager.setCurrentManager(null);
		}
		assertFalse(off[0]);
		// n-1 forward clicks reach the last page. With a single page the loop does nothing and the
		// difference check below is skipped.
		for (int i = 1; i < n; i++) {
			click(b.get(1));
		}
		int[] last = shot(preview);
		if (n > 1) {
			assertFalse(java.util.Arrays.equals(first, last), "the arrow pages on");
		}
		// One more forward click past the last page must leave the painted pixels identical.
		click(b.get(1));
		assertArrayEquals(last, shot(preview), "past the last page the page stays");
		// Preferred height is page height times the zoom factor, cast to int. For a page 842 high
		// it starts at 0.6, giving 505, and one zoom-in adds 0.1, giving 589.
		assertEquals((int) (pf.getHeight() * 0.6), preview.getPreferredSize().height);
		click(b.get(2));
		assertEquals((int) (pf.getHeight() * (0.6 + 0.1)), preview.getPreferredSize().height);
	}

	@Test
	void printButtonPrintsThePagesUnderThePrintIDAndDestroyMeEndsThatJob() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		s.callPrintPreview(DATA);
		Program604.settle();
		assertEquals("232331556464", s.getPrintID());
		SchedulerPrint job = s.sp;
		int n = Integer.parseInt(job.getNumberOfPages(job.pf));
		// PostScript into memory instead of a printer
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A PostScript stream service makes the PrinterJob write into out instead of a device. The
		// [0] assumes at least one such service is installed.
		job.printerJ.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out));
		click(buttons(s).get(4));
		assertNotNull(job.printThread, "print() started the print thread");
		// Printing runs on printThread, so the test waits up to 60 s for out to be complete.
		job.printThread.join(60000);
		// Each page writes one "%%Page:" comment, so a split with limit -1 gives one more piece
		// than there are pages; for example, 3 pages give 4 pieces.
		assertEquals(n, out.toString("ISO-8859-1").split("%%Page:", -1).length - 1);
		assertEquals("232331556464", job.getPrintID());
		// destroyMe finds the job by its printID in PrintThreadCollection and destroys it
		s.destroyMe();
		Program604.settle();
		assertNull(job.printerJ);
		assertEquals(0, job.getComponentCount());
	}

	@Test
	void callPrinterStartsThePrintJobOfThePrintData() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		s.callPrinter(DATA);
		SchedulerPrint job = s.sp;
		// the job of the data's printID, at the control's width
		assertEquals("232331556464", job.getPrintID());
		// The job takes the control's current width as its default.
		assertEquals(s.getWidth(), job.defaultWidth);
		assertTrue(Integer.parseInt(job.getNumberOfPages(job.pf)) >= 1);
		// its print thread ran (without a printer it ends on "No print service found")
		job.printThread.join(60000);
		assertFalse(job.printThread.isAlive());
	}

	@Test
	void printColumnTakesTheTitlesOfTheResourcesItIsGiven() throws Exception {
		p = new Program604();
		SchedulerControlImpl s = p.scheduler;
		List<TimeResource> r = Recorder.find(s.getTimeScaleTime(), TimeResource.class);
		// Built directly, outside any preview, to check only how titles follow the resources it is
		// given.
		ColumnPrint c = new ColumnPrint("C", "Spalte", "", 0, "", "", "", s, s.getSchedulerProperty(), s.getHelper());
		c.setWidth(300);
		c.setResources(new ArrayList<Resource>(r.subList(0, 2)));
		// The third title is added on its own; the assertions show it lands at index 2 with x 150.
		c.setResource(r.get(2), 0, 150, false);
		assertEquals(3, c.getResourcesTitles().size());
		assertEquals(r.get(2).getDescription(), c.getResourcesTitles().get(2).getText());
		assertEquals(150, c.getResourcesTitles().get(2).getX());
	}

	@Test
	void javaGuiRefusesBothPrintCalls() throws Exception {
		p = new Program604();
		// javagui is a static flag shared by every control, so the finally must reset it or later
		// tests would be refused too.
		JCCFControl.javagui = true;
		try {
			SchedulerControlImpl s = p.scheduler;
			// Each call waits on a modal message, so refused runs it on its own thread and closes
			// the dialog from here.
			refused(() -> s.callPrintPreview(DATA));
			refused(() -> s.callPrinter(DATA));
			Program604.settle();
			assertTrue(Recorder.find(s, PreviewPanle.class).isEmpty());
			// Neither refused call opened a preview or created a print job.
			assertNull(s.sp);
		} finally {
			JCCFControl.javagui = false;
		}
	}

	/** Runs the call, which must show the refusal, and closes it. */
	private static void refused(Runnable call) throws Exception {
		// Polls every 50 ms, up to 200 times (about 10 s), for a showing JDialog; if none appears,
		// the message assertion below cannot pass.
		Thread t = new Thread(call);
		t.start();
		JDialog d = null;
		for (int i = 0; i < 200 && d == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					d = (JDialog) w;
				}
			}
		}
		assertEquals("Sorry, but printing is currently deactivated for Java Gui.",
				Recorder.find(d, JOptionPane.class).get(0).getMessage());
		// Clicking the dialog's only button closes it, which lets the call's thread return; it
		// must end within 10 s.
		click(Recorder.find(d, JButton.class).get(0));
		t.join(10000);
		assertFalse(t.isAlive());
	}

	/** The preview's toolbar: page back, page forward, zoom in, zoom out, print. */
	private static List<JButton> buttons(SchedulerControlImpl s) {
		return Recorder.find(Recorder.find(s, JToolBar.class).get(0), JButton.class);
	}

	/** A left click as the mouse gives it. */
	private static void click(Component c) throws Exception {
		EventQueue.invokeAndWait(() -> {
			// Press then release is enough for a JButton, which arms on press and fires on
			// release; no MOUSE_CLICKED is sent.
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});
	}

	/** The component as it paints itself. */
	private static int[] shot(JComponent c) throws Exception {
		// Sized to the component's current bounds, which must be non-zero for the image to be
		// created. The pixels come back row by row, so two shots compare with Arrays.equals.
		BufferedImage i = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> c.paint(i.getGraphics()));
		return i.getRGB(0, 0, i.getWidth(), i.getHeight(), null, 0, i.getWidth());
	}
}
