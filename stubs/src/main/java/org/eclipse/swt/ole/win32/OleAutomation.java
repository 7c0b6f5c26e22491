// Stand-in for SWT's org.eclipse.swt.ole.win32.OleAutomation (a COM IDispatch, Windows only): one in-memory
// automation object. Properties are kept per dispatch id; methods, and properties read with arguments, are
// answered by handlers that the host registers with on(). Each set, each read with arguments and each invoke
// is logged, so the host can see what was sent (calls()).
package org.eclipse.swt.ole.win32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class OleAutomation {
	private final String name;
	private final Map<Integer, Variant> properties = new HashMap<>();
	private final Map<Integer, Function<Variant[], Variant>> handlers = new HashMap<>();
	private final List<String> log = new ArrayList<>();

	/** Host side: name is what the log and toString show for this object. */
	public OleAutomation(String name) {
		this.name = name;
	}
	/** Host side: sets a property without logging it. */
	public OleAutomation put(int dispId, Variant value) {
		properties.put(dispId, value);
		return this;
	}
	/** Host side: handler answers invoke(dispId, ...) and getProperty(dispId, args). */
	public OleAutomation on(int dispId, Function<Variant[], Variant> handler) {
		handlers.put(dispId, handler);
		return this;
	}
	/** Host side: the calls logged since the last look, e.g. "set 1 String Hull; invoke 4 long 2, double 0.5". */
	public String calls() {
		String calls = String.join("; ", log);
		log.clear();
		return calls;
	}

	public Variant getProperty(int dispId) {
		return properties.get(dispId);
	}
	public Variant getProperty(int dispId, Variant[] args) {
		return answer("get", dispId, args);
	}
	public boolean setProperty(int dispId, Variant[] args) {
		log("set", dispId, args);
		properties.put(dispId, args[0]);
		return true;
	}
	public Variant invoke(int dispId) {
		return invoke(dispId, new Variant[0]);
	}
	public Variant invoke(int dispId, Variant[] args) {
		return answer("invoke", dispId, args);
	}

	/** A dispatch id without handler answers null, as a failed call does in SWT. */
	private Variant answer(String kind, int dispId, Variant[] args) {
		log(kind, dispId, args);
		Function<Variant[], Variant> handler = handlers.get(dispId);
		return handler == null ? null : handler.apply(args);
	}
	private void log(String kind, int dispId, Variant[] args) {
		StringBuilder entry = new StringBuilder(kind + " " + dispId);
		for (int i = 0; i < args.length; i++)
			entry.append(i == 0 ? " " : ", ").append(args[i]);
		log.add(entry.toString());
	}

	public String toString() {
		return name;
	}
}
