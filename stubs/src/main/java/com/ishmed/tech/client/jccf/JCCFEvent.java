/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: a named custom event of a
 * control.
 */
package com.ishmed.tech.client.jccf;

import java.util.EventObject;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public abstract class JCCFEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public JCCFEvent(Object source, String name) {
		super(source);
	}

	/** The event as the XML document the container hands to its listeners. */
	public abstract Document getXMLDoc() throws ParserConfigurationException;
}
