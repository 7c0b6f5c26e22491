/*
 * Holds the automation object from a Variant, as Node.ComputeBoundingBox returns it.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class BoundingBox
{
	OleAutomation _automation;
	BoundingBox(Variant prop) {
		this._automation = prop.getAutomation();
	}
}
