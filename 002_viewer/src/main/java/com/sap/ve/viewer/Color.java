/*
 * Holds the automation object from a Variant, as a node's getWireframeColor returns it.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class Color
{
	OleAutomation _automation;
	Color(Variant prop) {
		this._automation = prop.getAutomation();
	}
}
