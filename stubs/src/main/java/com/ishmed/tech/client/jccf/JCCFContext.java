/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: what the container hands to a
 * control it hosts (its logger, the container's side of the control, the event support).
 */
package com.ishmed.tech.client.jccf;

public class JCCFContext {

	private final JCCFLoggerI logger;
	private final JCCFControl control;
	private final JCCFControlEventSupport eventSupport = new JCCFControlEventSupport();

	public JCCFContext(JCCFLoggerI logger, JCCFControl control) {
		this.logger = logger;
		this.control = control;
	}

	public JCCFLoggerI getLogger() {
		return logger;
	}

	public JCCFControl getControl() {
		return control;
	}

	public JCCFControlEventSupport getControlEventSupport() {
		return eventSupport;
	}

	/** Initialises the control in this context, then tells the listeners it is ready. */
	public void initControl(JCCFControlI theControl) {
		theControl.init(this);
		theControl.doControlInit();
		eventSupport.fireControlReady(theControl.getClass().getName());
	}
}
