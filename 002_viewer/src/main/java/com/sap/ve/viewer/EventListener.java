package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.Variant;

/**
 * Base of the event listeners. The viewer component calls handleEvent with the event's arguments
 * when an event arrives.
 */
public abstract class EventListener
{
	abstract Variant handleEvent(Variant[] args);
}
