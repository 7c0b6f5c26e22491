/*
 * Holds the automation object a Variant carries, adding no calls of its own.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class UniqueID
{
	OleAutomation _automation;
	UniqueID(Variant prop) {
		this._automation = prop.getAutomation();
	}
}
