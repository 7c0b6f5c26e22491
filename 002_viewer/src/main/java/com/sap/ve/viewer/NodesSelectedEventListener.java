/*
 * Adapts a raw event callback: it wraps the first argument as a NodeCollection and returns the
 * subclass's boolean answer as a Variant.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.Variant;

public abstract class NodesSelectedEventListener extends EventListener
{
	final Variant handleEvent(Variant[] args) {
		boolean ret = handleEvent(new NodeCollection(args[0]));
		return new Variant(ret);
	}
	public abstract boolean handleEvent(NodeCollection nodes);
}
