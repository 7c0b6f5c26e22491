/*
 * Wraps one part of a model. Its node collection, numeric ID and name are exposed as read-only
 * properties, and it offers two bulk actions. SelectNodes and HideNodes are invoked methods, each
 * taking one boolean flag sent in a single-element argument array.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class Part
{
	private final int DISPID_Nodes = 1;
	private final int DISPID_Id = 2;
	private final int DISPID_Name = 3;
	private final int DISPID_SelectNodes = 4;
	private final int DISPID_HideNodes = 5;
	OleAutomation _automation;
	Part(Variant prop) {
		this._automation = prop.getAutomation();
	}
	public NodeCollection getNodes ()
	{
	    Variant ret = _automation.getProperty(DISPID_Nodes);
        return new NodeCollection(ret);
	}
	public long getId ()
	{
	    Variant ret = _automation.getProperty(DISPID_Id);
        // The id Variant is coerced to a Java long.
        return ret.getLong();
	}
	public String getName ()
	{
	    Variant ret = _automation.getProperty(DISPID_Name);
        return ret.getString();
	}
	public void SelectNodes ( boolean selectNodes )
	{
	    Variant[] param = {new Variant(selectNodes)};
	    _automation.invoke(DISPID_SelectNodes,param);
	}
	public void HideNodes ( boolean hideNodes )
	{
	    Variant[] param = {new Variant(hideNodes)};
	    _automation.invoke(DISPID_HideNodes,param);
	}
}
