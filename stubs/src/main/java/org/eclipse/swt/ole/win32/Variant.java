// Stand-in for SWT's org.eclipse.swt.ole.win32.Variant (a COM VARIANT, Windows only): a value with its type,
// one of String, int, long, boolean, double, automation (an OleAutomation) and unknown (an IUnknown).
// The getters do not convert: each reads only the type the Variant was made with, else it throws.
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.internal.ole.win32.IUnknown;

public final class Variant {
	private final String type;
	private final Object value;

	private Variant(String type, Object value) {
		this.type = type;
		this.value = value;
	}
	public Variant(String val) { this("String", val); }
	public Variant(int val) { this("int", val); }
	public Variant(long val) { this("long", val); }
	public Variant(boolean val) { this("boolean", val); }
	public Variant(double val) { this("double", val); }
	public Variant(OleAutomation automation) { this("automation", automation); }
	public Variant(IUnknown unknown) { this("unknown", unknown); }

	public String getString() { return (String) value; }
	public int getInt() { return (Integer) value; }
	public long getLong() { return (Long) value; }
	public boolean getBoolean() { return (Boolean) value; }
	public double getDouble() { return (Double) value; }
	public OleAutomation getAutomation() { return (OleAutomation) value; }
	public IUnknown getUnknown() { return (IUnknown) value; }
	/** Nothing to release here: no COM reference is held. */
	public void dispose() { }

	/** Type and value, as the call log of OleAutomation shows them, e.g. "long 2". */
	public String toString() { return type + " " + value; }
}
