/*
 * Adapts a raw progress callback: the first two arguments become long current and maximum values
 * and the third becomes the message text.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.Variant;

public abstract class ProgressEventListener extends EventListener
{
	final Variant handleEvent(Variant[] args) {
		handleEvent(args[0].getLong(), args[1].getLong(), args[2].getString());
		return null;
	}
	public abstract void handleEvent(long curVal, long max, String messageText);
}
