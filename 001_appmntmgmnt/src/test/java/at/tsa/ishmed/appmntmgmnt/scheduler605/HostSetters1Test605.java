package at.tsa.ishmed.appmntmgmnt.scheduler605;

import static org.junit.jupiter.api.Assertions.assertEquals;

import at.tsa.ishmed.appmntmgmnt.Recorder;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.ishmed.appmntmgmnt.scheduler604.Program604;

import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/** Appointments through Scheduler605's own setAppointments/changeAppointments (605 rows carry ti). */
class HostSetters1Test605 {

	static String app(String key, String from, String more) {
		return "<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><ti>1</ti><tk>" + key + "</tk><tf>" + from
				+ "</tf><du>0060</du><mv>1</mv><dc>" + key + "</dc><bg>99FFFF</bg>" + more + "</a>";
	}

	@Test
	void appointmentsReplaceAndChangeWhileProgressesStay() throws Exception {
		Program605 p = new Program605();
		try {
			Scheduler605 s = p.scheduler;
			int progresses = Recorder.find(s, Progress.class).size();
			TreeMap<Integer, Float> px = s.getSchedulerProperty().minuteToPixel;
			s.setAppointments("<app>" + app("K1", "080000", "") + app("K2", "", "<tm>X</tm>") + "</app>");
			s.update();
			Program604.settle();
			// the program's appointments are replaced, its progress entries stay
			assertEquals("{K1=" + px.get(480).intValue() + "}", keys(s, TimeResource.class).toString());
			assertEquals("{K2=0}", keys(s, DayResource.class).toString());
			assertEquals(progresses, Recorder.find(s, Progress.class).size());
			s.changeAppointments("<app>" + app("K1", "100000", "") + app("K3", "120000", "") + "</app>");
			s.changeAppointments("");
			s.update();
			Program604.settle();
			assertEquals("{K1=" + px.get(600).intValue() + ", K3=" + px.get(720).intValue() + "}", keys(s, TimeResource.class).toString());
			assertEquals("{K2=0}", keys(s, DayResource.class).toString());
		} finally {
			p.close();
		}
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
