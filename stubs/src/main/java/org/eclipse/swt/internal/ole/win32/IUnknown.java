// Stand-in for SWT's org.eclipse.swt.internal.ole.win32.IUnknown (a raw COM interface pointer, Windows only):
// here an opaque object that a Variant carries, as NodeCollection.get_NewEnum returns it.
package org.eclipse.swt.internal.ole.win32;

public class IUnknown {
}
