/*
 * Wraps a collection of procedures with two ways to reach an entry. getItem reads the default
 * member (ID 0) with a Variant index whose type the caller chooses, while GetByIndex invokes a
 * method with a long index. Both wrap the result in a new Procedure.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class ProcedureCollection
{
	private final int DISPID_Count = 1;
	private final int DISPID_GetByIndex = 6;
	private final int DISPID_Item = 0;
	OleAutomation _automation;
	ProcedureCollection(Variant prop) {
		this._automation = prop.getAutomation();
	}
	public Procedure getItem ( Variant Index )
	{
	    Variant[] param = {Index};
	    Variant ret = _automation.getProperty(DISPID_Item, param);
        return new Procedure(ret);
	}
	public long getCount ()
	{
	    Variant ret = _automation.getProperty(DISPID_Count);
        return ret.getLong();
	}
	public Procedure GetByIndex ( long Index )
	{
	    Variant[] param = {new Variant(Index)};
		Variant ret = _automation.invoke(DISPID_GetByIndex, param);
        return new Procedure(ret);
	}
}
