/*
 * Checks each wrapper against the dispatch ids it uses, by setting properties and handlers on
 * in-memory automation objects, then comparing the calls() logs and the returned automations.
 * autos names each object, so the log shows it by name, e.g. "automation m". calls() empties the
 * log, so each comparison covers only the calls since the previous one. Reads without arguments
 * are not logged, which is why plain getters never appear in the expected strings.
 */
package com.sap.ve.viewer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.internal.ole.win32.IUnknown;
import org.junit.jupiter.api.Test;

/**
 * One test per wrapper or group of a wrapper's members, through the wrappers on the in-memory
 * stand-in of SWT's OLE classes: what the wrapper sent (dispatch id, arguments in order with their
 * types) and what it returned.
 */
class WrappersTest
{
	/**
	 * Splits on single spaces, one object per name in order, so o[i] is the i-th name.
	 */
	private static OleAutomation[] autos(String names) {
		return Arrays.stream(names.split(" ")).map(OleAutomation::new).toArray(OleAutomation[]::new);
	}
	private static Variant v(OleAutomation a) {
		return new Variant(a);
	}

	/**
	 * Node and Procedural over the same object must use the same ids; the read string lists name,
	 * GUID, ID, hit-enabled, info, visible, selected and opacity, from ids 1, 2, 3, 5, 6, 11, 1000
	 * and 1010.
	 */
	@Test
	void nodeAndProceduralProperties() {
		OleAutomation[] o = autos("n m c md u ids t s");
		o[0].put(1, new Variant("Hull")).put(2, new Variant("G-1")).put(3, new Variant(7)).put(5, new Variant(true))
			.put(6, new Variant("info")).put(11, new Variant(false)).put(1000, new Variant(true)).put(1010, new Variant(0.5))
			.put(9, v(o[1])).put(10, v(o[2])).put(2000, v(o[3])).put(2001, v(o[4])).put(2002, v(o[5])).put(40, v(o[6])).put(41, v(o[7]));
		Node n = new Node(o[0]);
		Procedural p = new Procedural(v(o[0]));
		String read = "Hull G-1 7 true info false true 0.5";
		assertEquals(read, n.getName() + " " + n.getObjectGUID() + " " + n.getObjectID() + " " + n.getHitEnabled() + " "
			+ n.getInfo() + " " + n.getVisible() + " " + n.getSelected() + " " + n.getOpacity());
		assertEquals(read, p.getName() + " " + p.getObjectGUID() + " " + p.getObjectID() + " " + p.getHitEnabled() + " "
			+ p.getInfo() + " " + p.getVisible() + " " + p.getSelected() + " " + p.getOpacity());
		// o[1] to o[7] in order: transform 9, wireframe color 10, metadata 2000, unique id 2001,
		// ids 2002, type 40, style 41.
		List<OleAutomation> wrapped = List.of(o).subList(1, 8);
		assertEquals(wrapped, List.of(n.getTransform()._automation, n.getWireframeColor()._automation, n.getMetadata()._automation,
			n.getUniqueID()._automation, n.getIds()._automation, n.getType()._automation, n.getStyle()._automation));
		assertEquals(wrapped, List.of(p.getTransform()._automation, p.getWireframeColor()._automation, p.getMetadata()._automation,
			p.getUniqueID()._automation, p.getIds()._automation, p.getType()._automation, p.getStyle()._automation));

		n.setName("Keel"); n.setObjectGUID("G-2"); n.setObjectID(8); n.setHitEnabled(false); n.setVisible(false);
		n.setSelected(true); n.setOpacity(0.25); n.setTransform(new Matrix4x4(v(o[1])));
		// Each setter logs its id with the argument's type and value; setTransform sends the
		// matrix's automation, shown by its name.
		assertEquals("set 1 String Keel; set 2 String G-2; set 3 int 8; set 5 boolean false; set 11 boolean false;"
			+ " set 1000 boolean true; set 1010 double 0.25; set 9 automation m", o[0].calls());
		// Set values are kept, so the getters read back what was just set.
		assertEquals("false false true", n.getHitEnabled() + " " + n.getVisible() + " " + n.getSelected());
		p.setName("Rib"); p.setObjectGUID("G-3"); p.setObjectID(9); p.setHitEnabled(true); p.setVisible(true);
		p.setSelected(false); p.setOpacity(0.75); p.setTransform(new Matrix4x4(v(o[2])));
		// Only p's calls appear, since the previous calls() cleared the log.
		assertEquals("set 1 String Rib; set 2 String G-3; set 3 int 9; set 5 boolean true; set 11 boolean true;"
			+ " set 1000 boolean false; set 1010 double 0.75; set 9 automation c", o[0].calls());
		assertEquals("true true false", p.getHitEnabled() + " " + p.getVisible() + " " + p.getSelected());
	}

	@Test
	void walkTheTree() {
		OleAutomation[] o = autos("n child sibling parent");
		o[0].put(4, v(o[1])).put(7, v(o[2])).put(8, v(o[3]));
		Node n = new Node(o[0]);
		Procedural p = new Procedural(v(o[0]));
		// Ids 4, 7 and 8 give the first child, next sibling and parent, and are the same for both
		// wrappers.
		assertEquals(List.of(o[1], o[2], o[3], o[1], o[2], o[3]), List.of(n.getFirstChild()._automation, n.getNextSibling()._automation,
			n.getParent()._automation, p.getFirstChild()._automation, p.getNextSibling()._automation, p.getParent()._automation));
		n.setParent(new Node(o[2]));
		p.setParent(new Node(o[1]));
		// setParent writes id 8 with the new parent's automation, n's call first, then p's.
		assertEquals("set 8 automation sibling; set 8 automation child", o[0].calls());
	}

	@Test
	void nodeOperations() {
		OleAutomation[] o = autos("n box");
		// Handler 15 echoes its argument, so GetSelectorId's result shows the string was passed
		// through.
		o[0].on(12, x -> v(o[1])).on(15, x -> new Variant("sel-" + x[0].getString()));
		Node n = new Node(o[0]);
		n.SetVisibleRecursively(true);
		n.SetSelectedRecursively(false);
		assertSame(o[1], n.ComputeBoundingBox()._automation);
		n.DetachFromCurrentAnimation();
		assertEquals("sel-ERP", n.GetSelectorId("ERP"));
		n.Delete();
		// Ids in call order: 42 and 43 for the recursive setters, 12 bounding box, 13 detach, 15
		// selector, 14 delete.
		assertEquals("invoke 42 boolean true; invoke 43 boolean false; invoke 12; invoke 13; invoke 15 String ERP; invoke 14", o[0].calls());
		// Procedural is checked for the four operations it shares, on the same object after the
		// log was cleared.
		Procedural p = new Procedural(v(o[0]));
		p.SetVisibleRecursively(false);
		p.SetSelectedRecursively(true);
		assertSame(o[1], p.ComputeBoundingBox()._automation);
		p.DetachFromCurrentAnimation();
		assertEquals("invoke 42 boolean false; invoke 43 boolean true; invoke 12; invoke 13", o[0].calls());
	}

	@Test
	void nodeCollection() {
		OleAutomation[] o = autos("c n0 n1 n2 n3 n4 byMetadata byType");
		IUnknown en = new IUnknown();
		// -4 is the COM dispatch id of _NewEnum; the handlers return o[1] to o[7] in the order of
		// the getters compared below.
		o[0].put(1, new Variant(3L)).put(-4, new Variant(en)).on(0, x -> v(o[1])).on(6, x -> v(o[2])).on(4, x -> v(o[3]))
			.on(5, x -> v(o[4])).on(7, x -> v(o[5])).on(15, x -> v(o[6])).on(16, x -> v(o[7]))
			.on(9, x -> new Variant(4L)).on(10, x -> new Variant(5L)).on(11, x -> new Variant(6L));
		NodeCollection c = new NodeCollection(v(o[0]));
		// The count comes from property 1 as a long and, being a plain read, is not logged.
		assertEquals(3, c.getCount());
		assertSame(en, c.get_NewEnum());
		assertEquals(List.of(o).subList(1, 8), List.of(c.getItem(new Variant("Hull"))._automation, c.GetByIndex(2)._automation,
			c.GetByID(7)._automation, c.GetByGUID("G-1")._automation, c.GetByName("Keel")._automation,
			c.GetByMetadata("a/b", new Variant(3))._automation, c.GetByType(2)._automation));
		assertEquals(List.of(4L, 5L, 6L), List.of(c.GetIndexByID(7), c.GetIndexByGUID("G-1"), c.GetIndexByName("Keel")));
		c.RemoveByIndex(1);
		c.RemoveItem(new Node(o[1]));
		c.RemoveAll();
		// getItem is the one read with arguments (get 0) and the rest are invokes; GetByIndex and
		// RemoveByIndex send long, while IDs and the type send int.
		assertEquals("get 0 String Hull; invoke 6 long 2; invoke 4 int 7; invoke 5 String G-1; invoke 7 String Keel;"
			+ " invoke 15 String a/b, int 3; invoke 16 int 2; invoke 9 int 7; invoke 10 String G-1; invoke 11 String Keel;"
			+ " invoke 3 long 1; invoke 8 automation n0; invoke 2", o[0].calls());
	}

	@Test
	void combineNodeCollections() {
		OleAutomation[] o = autos("a b union intersection except");
		o[0].on(12, x -> v(o[2])).on(13, x -> v(o[3])).on(14, x -> v(o[4]));
		NodeCollection a = new NodeCollection(v(o[0])), b = new NodeCollection(v(o[1]));
		// Union, Intersection and Except use ids 12, 13 and 14, each sending the other
		// collection's automation.
		assertEquals(List.of(o[2], o[3], o[4]), List.of(a.Union(b)._automation, a.Intersection(b)._automation, a.Except(b)._automation));
		assertEquals("invoke 12 automation b; invoke 13 automation b; invoke 14 automation b", o[0].calls());
	}

	@Test
	void findNodeBySelectorExternalId() {
		OleAutomation[] o = autos("searcher node");
		o[0].on(1, x -> v(o[1]));
		assertSame(o[1], new NodeSearcher(v(o[0])).GetNodeBySelectorExternalId("ERP", "4711")._automation);
		// Both arguments keep their order.
		assertEquals("invoke 1 String ERP, String 4711", o[0].calls());
	}

	@Test
	void parts() {
		OleAutomation[] o = autos("parts part nodes");
		// Handler 0 returns o[1] for any index, so the log is what shows the index sent.
		o[0].put(1, new Variant(2L)).on(0, x -> v(o[1]));
		o[1].put(1, v(o[2])).put(2, new Variant(100L)).put(3, new Variant("Drive"));
		PartCollection pc = new PartCollection(v(o[0]));
		assertEquals(2, pc.getCount());
		Part part = pc.getItem(1);
		// getItem's int index goes out as a long.
		assertEquals("get 0 long 1", o[0].calls());
		assertSame(o[2], part.getNodes()._automation);
		// id is read as a long from 2, and the name from 3.
		assertEquals("100 Drive", part.getId() + " " + part.getName());
		part.SelectNodes(true);
		part.HideNodes(false);
		// SelectNodes is id 4 and HideNodes id 5, each with its boolean.
		assertEquals("invoke 4 boolean true; invoke 5 boolean false", o[1].calls());
	}

	@Test
	void portfolios() {
		OleAutomation[] o = autos("portfolios p q views uid");
		o[0].put(1, new Variant(2L)).on(0, x -> v(o[1])).on(6, x -> v(o[2]));
		o[1].put(1, new Variant("Service")).put(2, new Variant("For the workshop")).put(3, new Variant("bike"))
			.put(4, v(o[3])).put(5, v(o[4]));
		PortfolioCollection pc = new PortfolioCollection(v(o[0]));
		assertEquals(2, pc.getCount());
		assertSame(o[2], pc.GetByIndex(1)._automation);
		Portfolio p = pc.getItem(new Variant("Service"));
		// GetByIndex invokes 6 with a long; getItem reads 0, passing the key Variant as given.
		assertEquals("invoke 6 long 1; get 0 String Service", o[0].calls());
		assertEquals("Service|For the workshop|bike", p.getName() + "|" + p.getDescription() + "|" + p.getKeywords());
		assertEquals(List.of(o[3], o[4]), List.of(p.getViews()._automation, p.getUniqueID()._automation));
	}

	@Test
	void procedures() {
		OleAutomation[] o = autos("procedures p q steps assignments metadata uid");
		o[0].put(1, new Variant(3L)).on(0, x -> v(o[1])).on(6, x -> v(o[2]));
		o[1].put(1, new Variant("Fit wheel")).put(2, new Variant("Step by step")).put(3, new Variant("wheel"))
			.put(4, v(o[3])).put(5, v(o[4])).put(6, v(o[5])).put(7, v(o[6]));
		ProcedureCollection pc = new ProcedureCollection(v(o[0]));
		assertEquals(3, pc.getCount());
		assertSame(o[2], pc.GetByIndex(2)._automation);
		Procedure p = pc.getItem(new Variant(0));
		// getItem passes new Variant(0) unchanged, so it logs as int, unlike GetByIndex's long.
		assertEquals("invoke 6 long 2; get 0 int 0", o[0].calls());
		assertEquals("Fit wheel|Step by step|wheel", p.getName() + "|" + p.getDescription() + "|" + p.getKeywords());
		// Steps, assignments, metadata and unique id come from ids 4 to 7.
		assertEquals(List.of(o).subList(3, 7), List.of(p.getSteps()._automation, p.getAssignments()._automation,
			p.getMetadata()._automation, p.getUniqueID()._automation));
	}

	@Test
	void quaternion() {
		OleAutomation[] o = autos("q other matrix result");
		// Only Interpolate (2) returns an object; the other three calls are checked through the
		// log alone.
		o[0].on(2, x -> v(o[3]));
		Quaternion q = new Quaternion(v(o[0])), other = new Quaternion(v(o[1]));
		q.SetFromRotationMatrix(new Matrix4x4(v(o[2])));
		assertSame(o[3], q.Interpolate(other, 0.25)._automation);
		q.InterpolateInPlace(other, 0.75);
		q.Normalize();
		// SetFromRotationMatrix 1, Interpolate 2, InterpolateInPlace 3, Normalize 4; both
		// interpolations send the other quaternion, then the fraction.
		assertEquals("invoke 1 automation matrix; invoke 2 automation other, double 0.25;"
			+ " invoke 3 automation other, double 0.75; invoke 4", o[0].calls());
	}

	@Test
	void events() {
		OleAutomation selection = new OleAutomation("selection");
		List<Object> got = new ArrayList<>();
		EventListener selected = new NodesSelectedEventListener() {
			public boolean handleEvent(NodeCollection nodes) {
				got.add(nodes._automation);
				return false;
			}
		};
		EventListener progress = new ProgressEventListener() {
			public void handleEvent(long curVal, long max, String messageText) {
				got.add(curVal + "/" + max + " " + messageText);
			}
		};
		// The selection listener's false comes back as a boolean Variant.
		assertEquals("boolean false", selected.handleEvent(new Variant[] {v(selection)}).toString());
		// A progress listener answers null.
		assertNull(progress.handleEvent(new Variant[] {new Variant(40L), new Variant(100L), new Variant("Loading")}));
		// got shows the selection listener received the very automation passed in, and the
		// progress listener the unpacked long, long and string.
		assertEquals(List.of(selection, "40/100 Loading"), got);
	}
}
