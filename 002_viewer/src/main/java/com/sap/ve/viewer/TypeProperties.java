/*
 * Keeps the automation object from a Variant and offers no calls of its own.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class TypeProperties
{
	OleAutomation _automation;
	TypeProperties(Variant prop) {
		this._automation = prop.getAutomation();
	}
}
