/*
 * Wraps a procedure object with read-only accessors. Name, description and keywords are coerced to
 * strings. Steps, assignments, metadata and unique ID are each wrapped in their own package class,
 * built from the returned dispatch interface. Each getter makes one property get and caches
 * nothing.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class Procedure
{
	private final int DISPID_Name = 1;
	private final int DISPID_Description = 2;
	private final int DISPID_Keywords = 3;
	private final int DISPID_Steps = 4;
	private final int DISPID_Assignments = 5;
	private final int DISPID_Metadata = 6;
	private final int DISPID_UniqueID = 7;
	OleAutomation _automation;
	Procedure(Variant prop) {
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
	/**
	 * Steps use the same SceneObjectList wrapper that Portfolio uses for its views.
	 */
	public SceneObjectList getSteps ()
	{
	    Variant ret = _automation.getProperty(DISPID_Steps);
        return new SceneObjectList(ret);
	}
	public AssignmentCollection getAssignments ()
	{
	    Variant ret = _automation.getProperty(DISPID_Assignments);
        return new AssignmentCollection(ret);
	}
	public MetadataVariable getMetadata ()
	{
	    Variant ret = _automation.getProperty(DISPID_Metadata);
        return new MetadataVariable(ret);
	}
	public UniqueID getUniqueID ()
	{
	    Variant ret = _automation.getProperty(DISPID_UniqueID);
        return new UniqueID(ret);
	}
}
