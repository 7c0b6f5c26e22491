/*
 * Wraps one scene node reached through OLE Automation. Each Java getter, setter or action becomes
 * a single getProperty, setProperty or invoke call on the held dispatch interface, under a fixed
 * dispatch ID. Results come back as SWT Variants. Each one is either coerced to a Java primitive
 * or string, or passed to another wrapper class whose constructor takes the dispatch interface out
 * of the Variant. Navigation through getFirstChild, getNextSibling and getParent builds a new Node
 * wrapper on every call, and Node keeps the default equals. So two wrappers for the same scene
 * node are different Java objects.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class Node
{
	/**
	 * Dispatch IDs of the automation members. Every call below addresses a member only by these
	 * numbers, so each must match the ID the component publishes for that member.
	 */
	private final int DISPID_Name = 1;
	private final int DISPID_ObjectGUID = 2;
	private final int DISPID_ObjectID = 3;
	private final int DISPID_FirstChild = 4;
	private final int DISPID_HitEnabled = 5;
	private final int DISPID_Info = 6;
	private final int DISPID_NextSibling = 7;
	private final int DISPID_Parent = 8;
	private final int DISPID_Transform = 9;
	private final int DISPID_WireframeColor = 10;
	private final int DISPID_Visible = 11;
	private final int DISPID_ComputeBoundingBox = 12;
	private final int DISPID_DetachFromCurrentAnimation = 13;
	private final int DISPID_Delete = 14;
	private final int DISPID_GetSelectorId = 15;
	private final int DISPID_Type = 40;
	private final int DISPID_Style = 41;
	private final int DISPID_SetVisibleRecursively = 42;
	private final int DISPID_SetSelectedRecursively = 43;
	private final int DISPID_Selected = 1000;
	private final int DISPID_Opacity = 1010;
	private final int DISPID_Metadata = 2000;
	private final int DISPID_UniqueID = 2001;
	private final int DISPID_Ids = 2002;
	/**
	 * The dispatch interface that every call goes through. It is package-private so that
	 * setParent, NodeCollection and the other wrappers can send it back to the component inside a
	 * Variant.
	 */
	OleAutomation _automation;
	/**
	 * Builds the wrapper from a property or method result, which must hold a dispatch interface.
	 * SWT's getProperty returns null when the call fails, and that null makes this constructor
	 * throw NullPointerException.
	 */
	Node(Variant prop) {
		this._automation = prop.getAutomation();
	}
	/**
	 * Wraps an automation object already in hand, without going through a Variant.
	 */
	Node (OleAutomation auto) {
		this._automation = auto;
	}
	public String getName ()
	{
	    // getString coerces the returned Variant to text. A result that cannot be converted raises
	    // an SWT exception instead of returning null.
	    Variant ret = _automation.getProperty(DISPID_Name);
        return ret.getString();
	}
	public void setName ( String newVal )
	{
	    Variant[] param = {new Variant(newVal)};
	    _automation.setProperty(DISPID_Name, param);
	}
	public String getObjectGUID ()
	{
	    Variant ret = _automation.getProperty(DISPID_ObjectGUID);
        return ret.getString();
	}
	public void setObjectGUID ( String newVal )
	{
	    Variant[] param = {new Variant(newVal)};
	    _automation.setProperty(DISPID_ObjectGUID, param);
	}
	public int getObjectID ()
	{
	    Variant ret = _automation.getProperty(DISPID_ObjectID);
        return ret.getInt();
	}
	public void setObjectID ( int newVal )
	{
	    Variant[] param = {new Variant(newVal)};
	    _automation.setProperty(DISPID_ObjectID, param);
	}
	public Node getFirstChild ()
	{
	    // The child comes back as a Variant holding a dispatch interface and is wrapped in a fresh
	    // Node, so repeated calls give distinct wrappers.
	    Variant ret = _automation.getProperty(DISPID_FirstChild);
        return new Node(ret);
	}
	public boolean getHitEnabled ()
	{
	    Variant ret = _automation.getProperty(DISPID_HitEnabled);
        return ret.getBoolean();
	}
	public void setHitEnabled ( boolean newVal )
	{
	    Variant[] param = {new Variant(newVal)};
	    _automation.setProperty(DISPID_HitEnabled, param);
	}
	public String getInfo ()
	{
	    Variant ret = _automation.getProperty(DISPID_Info);
        return ret.getString();
	}
	public Node getNextSibling ()
	{
	    // Used together with getFirstChild, this lets callers step through a node's children one
	    // sibling at a time.
	    Variant ret = _automation.getProperty(DISPID_NextSibling);
        return new Node(ret);
	}
	public Node getParent ()
	{
	    Variant ret = _automation.getProperty(DISPID_Parent);
        return new Node(ret);
	}
	public void setParent ( Node ppVal )
	{
	    // The new parent goes over as its dispatch interface wrapped in a Variant. A null argument
	    // throws NullPointerException before any call is made.
	    Variant[] param = {new Variant(ppVal._automation)};
	    _automation.setProperty(DISPID_Parent, param);
	}
	public Matrix4x4 getTransform ()
	{
	    Variant ret = _automation.getProperty(DISPID_Transform);
        return new Matrix4x4(ret);
	}
	public void setTransform ( Matrix4x4 pVal )
	{
	    // Like setParent, this sends the matrix wrapper's dispatch interface rather than its
	    // element values.
	    Variant[] param = {new Variant(pVal._automation)};
	    _automation.setProperty(DISPID_Transform, param);
	}
	public Color getWireframeColor ()
	{
	    Variant ret = _automation.getProperty(DISPID_WireframeColor);
        return new Color(ret);
	}
	public boolean getVisible ()
	{
	    Variant ret = _automation.getProperty(DISPID_Visible);
        return ret.getBoolean();
	}
	public void setVisible ( boolean newVal )
	{
	    Variant[] param = {new Variant(newVal)};
	    _automation.setProperty(DISPID_Visible, param);
	}
	public BoundingBox ComputeBoundingBox ()
	{
	    // ComputeBoundingBox is a method, not a property, so it goes through invoke with no
	    // arguments and the returned object is wrapped.
	    Variant ret = _automation.invoke(DISPID_ComputeBoundingBox);
        return new BoundingBox(ret);
	}
	public void DetachFromCurrentAnimation ()
	{
	    _automation.invoke(DISPID_DetachFromCurrentAnimation);
	}
	public boolean getSelected ()
	{
	    Variant ret = _automation.getProperty(DISPID_Selected);
        return ret.getBoolean();
	}
	public void setSelected ( boolean newVal )
	{
	    Variant[] param = {new Variant(newVal)};
	    _automation.setProperty(DISPID_Selected, param);
	}
	public double getOpacity ()
	{
	    Variant ret = _automation.getProperty(DISPID_Opacity);
        return ret.getDouble();
	}
	public void setOpacity ( double newVal )
	{
	    Variant[] param = {new Variant(newVal)};
	    _automation.setProperty(DISPID_Opacity, param);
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
	/**
	 * Ids is read into the same MetadataVariable wrapper type as Metadata, only under its own
	 * dispatch ID.
	 */
	public MetadataVariable getIds ()
	{
	    Variant ret = _automation.getProperty(DISPID_Ids);
        return new MetadataVariable(ret);
	}
	public void Delete ()
	{
	    // Invoked with no arguments; the returned Variant is discarded.
	    _automation.invoke(DISPID_Delete);
	}
	public String GetSelectorId ( String systemName )
	{
	    // The system name is the only argument, and the returned Variant is coerced to the
	    // selector id string.
	    Variant[] param = {new Variant(systemName)};
		Variant ret = _automation.invoke(DISPID_GetSelectorId, param);
        return ret.getString();
	}
	public TypeProperties getType ()
	{
	    Variant ret = _automation.getProperty(DISPID_Type);
        return new TypeProperties(ret);
	}
	public StyleProperties getStyle ()
	{
	    Variant ret = _automation.getProperty(DISPID_Style);
        return new StyleProperties(ret);
	}
	public void SetVisibleRecursively ( boolean visible )
	{
	    // Called through invoke with the flag as its single argument, unlike setVisible, which is
	    // a property put.
	    Variant [] param = {new Variant(visible)};
	    _automation.invoke(DISPID_SetVisibleRecursively,param);
	}
	public void SetSelectedRecursively ( boolean selected )
	{
	    Variant [] param = {new Variant(selected)};
	    _automation.invoke(DISPID_SetSelectedRecursively,param);
	}
}
