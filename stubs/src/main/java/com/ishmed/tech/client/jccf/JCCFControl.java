/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: the container's side of a
 * Java-hosted control.
 */
package com.ishmed.tech.client.jccf;

public class JCCFControl {

	/** Set when the whole host GUI is Java; printing is then the host's. */
	public static boolean javagui = false;
}
