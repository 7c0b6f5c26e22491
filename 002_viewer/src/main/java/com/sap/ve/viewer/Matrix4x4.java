/*
 * Holds the automation object from a Variant; Node.setTransform and
 * Quaternion.SetFromRotationMatrix send it on.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class Matrix4x4
{
	OleAutomation _automation;
	Matrix4x4(Variant prop) {
		this._automation = prop.getAutomation();
	}
}
