package at.tsa.ishmed.appmntmgmnt.scheduler604;

import com.ishmed.tech.client.jccf.JCCFContext;
import com.ishmed.tech.client.jccf.JCCFLogger;
import com.ishmed.tech.client.jccf.win.WinControl;

import java.util.logging.Logger;

import javax.swing.JFrame;

/**
 * The host's part, on the container stand-in: a context with a WinControl and scheduler604.Main
 * as its listener, the 604 control in host mode (no test flag), the 604 program's data, update().
 * Clicking an appointment, a tab or a header arrow then prints the container event with its XML.
 */
public class HostExample {

	public static void main(String[] args) {
		JCCFContext context = new JCCFContext(new JCCFLogger(Logger.getLogger("HostExample")), new WinControl());
		context.getControlEventSupport().addControlListener(new Main());
		JFrame frame = new JFrame("HostExample");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		start(frame, context);
	}

	/** Hosts a new control in the frame; without a context it is never initialised by a container. */
	static SchedulerControlImpl start(JFrame frame, JCCFContext context) {
		SchedulerControlImpl s = new SchedulerControlImpl();
		if (context != null) {
			context.initControl(s);	// init(context), doControlInit(), controlReady
			s.disableTrace();	// only errors in the log, so the events stand out
		}
		frame.setSize(900, 600);
		frame.getContentPane().add(s.getControl());
		frame.setVisible(true);
		Main data = new Main();
		s.enableButtonBack();
		s.enableButtonForward();
		s.enableComments();
		s.setCommentHeight(300);
		s.showDBA("2");
		s.switchToRegcard("2ZGASTRO");
		s.setRegLabels(data.getRegLabelData(false));
		s.setResources(data.getResourceData(false));
		s.setColTitles(data.getColTitelData(false));
		s.setAppointments(data.getAppData(false));
		s.setAvailabilities(data.getAvailabilitiesData(false));
		s.setMarks(data.getMarksData(false));
		s.setPattern(data.getPatternData(false));
		s.setAppmntOffers(data.getAppmntOfferData(false));
		s.setComments(data.getCommentData(false));
		s.setMenus(data.getMenusData(false));
		s.update();
		return s;
	}
}
