/*
 * Wraps an automation collection of scene nodes and forwards lookups, removals and set operations
 * to the component through fixed dispatch IDs. Single-node lookups wrap the result in a Node, and
 * index lookups coerce it to long. Union, Intersection, Except, GetByMetadata and GetByType each
 * return another NodeCollection built from the returned dispatch interface. Node and collection
 * arguments are passed by sending their own _automation handles inside Variants.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.internal.ole.win32.IUnknown;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class NodeCollection
{
	private final int DISPID_Count = 1;
	private final int DISPID_RemoveAll = 2;
	private final int DISPID_RemoveByIndex = 3;
	private final int DISPID_GetByID = 4;
	private final int DISPID_GetByGUID = 5;
	private final int DISPID_GetByIndex = 6;
	private final int DISPID_GetByName = 7;
	private final int DISPID_RemoveItem = 8;
	private final int DISPID_GetIndexByID = 9;
	private final int DISPID_GetIndexByGUID = 10;
	private final int DISPID_GetIndexByName = 11;
	private final int DISPID_Union = 12;
	private final int DISPID_Intersection = 13;
	private final int DISPID_Except = 14;
	private final int DISPID_GetByMetadata = 15;
	private final int DISPID_GetByType = 16;
	/**
	 * Dispatch ID 0 is the COM default member and -4 is the standard COM enumerator ID; getItem
	 * and get_NewEnum reach their members through these.
	 */
	private final int DISPID_Item = 0;
	private final int DISPID__NewEnum = -4;
	OleAutomation _automation;
	NodeCollection(Variant prop) {
		this._automation = prop.getAutomation();
	}
	/**
	 * Returns the raw enumerator interface without wrapping it, so iteration is left to the
	 * caller, working with SWT's internal IUnknown type.
	 */
	public IUnknown get_NewEnum ()
	{
	    Variant ret = _automation.getProperty(DISPID__NewEnum);
        return ret.getUnknown();
	}
	/**
	 * The index Variant is passed through unchanged, so the caller chooses its type. GetByIndex,
	 * by contrast, always sends a long.
	 */
	public Node getItem ( Variant Index )
	{
	    Variant[] param = {Index};
	    Variant ret = _automation.getProperty(DISPID_Item, param);
        return new Node(ret);
	}
	public long getCount ()
	{
	    // getLong coerces the count Variant to a Java long.
	    Variant ret = _automation.getProperty(DISPID_Count);
        return ret.getLong();
	}
	public void RemoveAll ()
	{
	    _automation.invoke(DISPID_RemoveAll);
	}
	public void RemoveByIndex ( long Index )
	{
	    Variant[] param = {new Variant(Index)};
	    _automation.invoke(DISPID_RemoveByIndex,param);
	}
	public Node GetByID ( int objectIdToMatch )
	{
	    Variant[] param = {new Variant(objectIdToMatch)};
		// Lookups by ID, GUID, index and name are invoked methods, each wrapping the one returned
		// node in a new Node. The same node found twice gives two distinct wrappers.
		Variant ret = _automation.invoke(DISPID_GetByID, param);
        return new Node(ret);
	}
	public Node GetByGUID ( String guidToMatch )
	{
	    Variant[] param = {new Variant(guidToMatch)};
		Variant ret = _automation.invoke(DISPID_GetByGUID, param);
        return new Node(ret);
	}
	public Node GetByIndex ( long Index )
	{
	    Variant[] param = {new Variant(Index)};
		Variant ret = _automation.invoke(DISPID_GetByIndex, param);
        return new Node(ret);
	}
	public Node GetByName ( String nameToMatch )
	{
	    Variant[] param = {new Variant(nameToMatch)};
		Variant ret = _automation.invoke(DISPID_GetByName, param);
        return new Node(ret);
	}
	public void RemoveItem ( Node itemToRemove )
	{
	    // The item is identified by its dispatch interface, so a null item throws
	    // NullPointerException before the call.
	    Variant[] param = {new Variant(itemToRemove._automation)};
	    _automation.invoke(DISPID_RemoveItem,param);
	}
	public long GetIndexByID ( int objectIdToMatch )
	{
	    Variant[] param = {new Variant(objectIdToMatch)};
		Variant ret = _automation.invoke(DISPID_GetIndexByID, param);
        return ret.getLong();
	}
	public long GetIndexByGUID ( String guidToMatch )
	{
	    Variant[] param = {new Variant(guidToMatch)};
		Variant ret = _automation.invoke(DISPID_GetIndexByGUID, param);
        return ret.getLong();
	}
	public long GetIndexByName ( String nameToMatch )
	{
	    Variant[] param = {new Variant(nameToMatch)};
		Variant ret = _automation.invoke(DISPID_GetIndexByName, param);
        return ret.getLong();
	}
	public NodeCollection Union ( NodeCollection otherCollection )
	{
	    Variant[] param = {new Variant(otherCollection._automation)};
		// Set operations send the other collection's handle and wrap the returned collection in a
		// new NodeCollection; neither input wrapper changes on the Java side.
		Variant ret = _automation.invoke(DISPID_Union, param);
        return new NodeCollection(ret);
	}
	public NodeCollection Intersection ( NodeCollection otherCollection )
	{
	    Variant[] param = {new Variant(otherCollection._automation)};
		Variant ret = _automation.invoke(DISPID_Intersection, param);
        return new NodeCollection(ret);
	}
	public NodeCollection Except ( NodeCollection otherCollection )
	{
	    Variant[] param = {new Variant(otherCollection._automation)};
		Variant ret = _automation.invoke(DISPID_Except, param);
        return new NodeCollection(ret);
	}
	public NodeCollection GetByMetadata ( String fullMetadataPath, Variant valueExpectedAtThisPath )
	{
	    // The path and the expected value are sent as two arguments in that order. The value
	    // Variant is passed as given, so the caller decides its type.
	    Variant[] param = {new Variant(fullMetadataPath), valueExpectedAtThisPath};
		Variant ret = _automation.invoke(DISPID_GetByMetadata, param);
        return new NodeCollection(ret);
	}
	public NodeCollection GetByType ( int type )
	{
	    // The type code is sent as an int argument.
	    Variant[] param = {new Variant(type)};
		Variant ret = _automation.invoke(DISPID_GetByType, param);
        return new NodeCollection(ret);
	}
}
