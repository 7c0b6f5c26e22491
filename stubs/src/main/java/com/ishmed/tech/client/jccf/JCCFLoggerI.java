/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: the logger a container hands
 * to its controls.
 */
package com.ishmed.tech.client.jccf;

import java.util.logging.Logger;

public interface JCCFLoggerI {

	boolean isInfo();

	void info(String msg);

	boolean isTrace();

	void trace(String className, String methodName, String msg);

	boolean isWarn();

	void warn(String className, String methodName, String msg, Throwable ex);

	boolean isError();

	void error(String className, String methodName, String msg, Throwable ex);

	Logger getLogger();
}
