/*
 * Wraps a portfolio object with read-only accessors. Name, description and keywords are coerced to
 * strings, views are wrapped as a SceneObjectList, and the unique ID is wrapped as a UniqueID.
 * Each getter issues one property get under its dispatch ID and caches nothing, so every call asks
 * the component again.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class Portfolio
{
	private final int DISPID_Name = 1;
	private final int DISPID_Description = 2;
	private final int DISPID_Keywords = 3;
	private final int DISPID_Views = 4;
	private final int DISPID_UniqueID = 5;
	OleAutomation _automation;
	Portfolio(Variant prop) {
		this._automation = prop.getAutomation();
	}
	public String getName ()
	{
	    Variant ret = _automation.getProperty(DISPID_Name);
        return ret.getString();
	}
	public String getDescription ()
	{
	    Variant ret = _automation.getProperty(DISPID_Description);
        return ret.getString();
	}
	public String getKeywords ()
	{
	    Variant ret = _automation.getProperty(DISPID_Keywords);
        return ret.getString();
	}
	public SceneObjectList getViews ()
	{
	    Variant ret = _automation.getProperty(DISPID_Views);
        return new SceneObjectList(ret);
	}
	public UniqueID getUniqueID ()
	{
	    Variant ret = _automation.getProperty(DISPID_UniqueID);
        return new UniqueID(ret);
	}
}
