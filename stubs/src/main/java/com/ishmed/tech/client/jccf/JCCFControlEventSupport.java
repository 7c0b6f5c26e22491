/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: delivers a control's events to
 * the container's listeners.
 */
package com.ishmed.tech.client.jccf;

import java.util.ArrayList;
import java.util.List;

import com.ishmed.tech.client.jccf.util.XMLUtil;

public class JCCFControlEventSupport {

	private final List<JCCFControlListenerI> listeners = new ArrayList<JCCFControlListenerI>();

	public void addControlListener(JCCFControlListenerI listener) {
		listeners.add(listener);
	}

	public void fireControlReady(String msg) {
		for (JCCFControlListenerI l : listeners) {
			l.controlReady(msg);
		}
	}

	/** Hands the event's XML to every listener. */
	public void fireCustomEvent(JCCFEvent event) {
		String xml;
		try {
			xml = XMLUtil.createStringFromDoc(event.getXMLDoc());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		for (JCCFControlListenerI l : listeners) {
			l.customEvent(xml);
		}
	}
}
