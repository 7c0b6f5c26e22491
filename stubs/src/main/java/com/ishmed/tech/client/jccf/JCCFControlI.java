/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf, which no registry serves:
 * the calls a host makes on a control it holds.
 */
package com.ishmed.tech.client.jccf;

import javax.swing.JComponent;

public interface JCCFControlI {

	void init(JCCFContext context);

	void doControlInit();

	JComponent getControl();

	void free();
}
