/*
 * Wraps an automation searcher with one method that resolves a node from a selector system name
 * and an external ID. Both are sent as string arguments in that order, and the returned interface
 * is wrapped in a Node.
 */
package com.sap.ve.viewer;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class NodeSearcher
{
	private final int DISPID_GetNodeBySelectorExternalId = 1;
	OleAutomation _automation;
	NodeSearcher(Variant prop) {
		this._automation = prop.getAutomation();
	}
	public Node GetNodeBySelectorExternalId ( String selectorSystemName, String selectorExternalId )
	{
	    Variant[] param = {new Variant(selectorSystemName), new Variant(selectorExternalId)};
		Variant ret = _automation.invoke(DISPID_GetNodeBySelectorExternalId, param);
        return new Node(ret);
	}
}
