/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: what the container tells the
 * host about its control.
 */
package com.ishmed.tech.client.jccf;

public interface JCCFControlListenerI {

	/** The control is initialised. */
	void controlReady(String msg);

	/** A custom event of the control, as its XML. */
	void customEvent(String info);
}
