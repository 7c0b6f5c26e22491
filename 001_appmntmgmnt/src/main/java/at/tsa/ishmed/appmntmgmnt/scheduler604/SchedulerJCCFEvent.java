/*
 * Holds a scheduler event name and a parameter string, and renders both as a small XML document or
 * as a log string.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import com.ishmed.tech.client.jccf.JCCFEvent;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Event of the scheduler with a name and parameters.
 */
public class SchedulerJCCFEvent extends JCCFEvent
{
	private static final long serialVersionUID = 1L;
	//name of the event
	private String eventname = "";
	//parameters of the event
	private String params = "";

	public SchedulerJCCFEvent(Object source, String eventname, String params)
	{
		super(source, eventname);
		this.eventname = eventname;
		this.params = params;
	}

	/*
	 * creates an XML document from the event
	 */
	public Document getXMLDoc() throws ParserConfigurationException
	{
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
		Document doc = docBuilder.newDocument();

		// Builds a root event element that holds a name element and a params element, each with
		// its value as a text node. A value such as a<b stays plain text and is escaped only when
		// the document is serialized.
		Element rootElement = doc.createElement("event");
		doc.appendChild(rootElement);

		Element eName = doc.createElement("name");
		rootElement.appendChild(eName);
		eName.appendChild(doc.createTextNode(eventname));
		
		Element eParam = doc.createElement("params");
		rootElement.appendChild(eParam);
		eParam.appendChild(doc.createTextNode(params));
		
		return doc;
	}

	public String toString()
	{
		// Prints both fields directly, so a null passed to the constructor shows as null.
		return "SchedulerJCCFEvent eventname: " + eventname + " params: " + params;
	}
}
