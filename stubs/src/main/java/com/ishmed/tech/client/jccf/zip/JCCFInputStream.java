/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: reads data the container
 * packed, handed on to java.util.zip (deflate with zlib header).
 */
package com.ishmed.tech.client.jccf.zip;

import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public class JCCFInputStream extends InflaterInputStream {

	public JCCFInputStream(InputStream in) {
		super(in);
	}
}
