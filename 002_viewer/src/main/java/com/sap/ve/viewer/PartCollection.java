/*
 * Wraps a read-only collection of parts. getCount reads the size, and getItem reads the default
 * member (dispatch ID 0) with a long index, wrapping each result in a Part.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class PartCollection
{
	private final int DISPID_Count = 1;
	private final int DISPID_Item = 0;
	OleAutomation _automation;
	PartCollection(Variant prop) {
		this._automation = prop.getAutomation();
	}
	public long getCount ()
	{
	    Variant ret = _automation.getProperty(DISPID_Count);
        return ret.getLong();
	}
	public Part getItem ( long Index )
	{
	    Variant[] param = {new Variant(Index)};
	    Variant ret = _automation.getProperty(DISPID_Item, param);
        return new Part(ret);
	}
}
