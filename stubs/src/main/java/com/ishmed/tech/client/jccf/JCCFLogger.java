/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: the container's logger, handed
 * on to java.util.logging. Trace lines go out at FINER, so they show once the level lets them.
 */
package com.ishmed.tech.client.jccf;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JCCFLogger implements JCCFLoggerI {

	private final Logger logger;

	public JCCFLogger(Logger logger) {
		this.logger = logger;
	}

	public boolean isInfo() {
		return logger.isLoggable(Level.INFO);
	}

	public void info(String msg) {
		logger.info(msg);
	}

	public boolean isTrace() {
		return logger.isLoggable(Level.FINER);
	}

	public void trace(String className, String methodName, String msg) {
		logger.logp(Level.FINER, className, methodName, msg);
	}

	public boolean isWarn() {
		return logger.isLoggable(Level.WARNING);
	}

	public void warn(String className, String methodName, String msg, Throwable ex) {
		logger.logp(Level.WARNING, className, methodName, msg, ex);
	}

	public boolean isError() {
		return logger.isLoggable(Level.SEVERE);
	}

	public void error(String className, String methodName, String msg, Throwable ex) {
		logger.logp(Level.SEVERE, className, methodName, msg, ex);
	}

	public Logger getLogger() {
		return logger;
	}
}
