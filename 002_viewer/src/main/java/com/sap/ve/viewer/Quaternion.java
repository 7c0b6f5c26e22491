/*
 * Wraps an automation quaternion whose operations are all invoked methods. Interpolate returns a
 * new Quaternion, while SetFromRotationMatrix, InterpolateInPlace and Normalize return nothing.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class Quaternion
{
	private final int DISPID_SetFromRotationMatrix = 1;
	private final int DISPID_Interpolate = 2;
	private final int DISPID_InterpolateInPlace = 3;
	private final int DISPID_Normalize = 4;
	OleAutomation _automation;
	Quaternion(Variant prop) {
		this._automation = prop.getAutomation();
	}
	public void SetFromRotationMatrix ( Matrix4x4 rotationMatrix )
	{
	    Variant[] param = {new Variant(rotationMatrix._automation)};
	    _automation.invoke(DISPID_SetFromRotationMatrix,param);
	}
	public Quaternion Interpolate ( Quaternion otherQuaternion, double t )
	{
	    Variant[] param = {new Variant(otherQuaternion._automation), new Variant(t)};
		Variant ret = _automation.invoke(DISPID_Interpolate, param);
        // The wrapper is built before ret is disposed, because getAutomation has to read the
        // dispatch interface out of the Variant first. Disposing afterwards releases only the
        // Variant's own reference.
        Quaternion result = new Quaternion(ret);
        ret.dispose();
        return result;
	}
	public void InterpolateInPlace ( Quaternion otherQuaternion, double t )
	{
	    // Same arguments as Interpolate: the other quaternion's handle and t as a double. The
	    // returned Variant is ignored.
	    Variant[] param = {new Variant(otherQuaternion._automation), new Variant(t)};
	    _automation.invoke(DISPID_InterpolateInPlace,param);
	}
	public void Normalize ()
	{
	    _automation.invoke(DISPID_Normalize);
	}
}
