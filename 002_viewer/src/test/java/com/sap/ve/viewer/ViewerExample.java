/*
 * Builds a bike scene of four nodes, linked by their first-child, next-sibling and parent
 * properties, plus collection, part, portfolio and procedure objects whose handlers answer the
 * wrappers' calls, then runs each wrapper over them and prints what it reads. node and collection
 * fill the dispatch ids the wrappers use, and indexOf does the lookups the collection handlers
 * answer. walk and names read back through Node and NodeCollection. Setters store their value on
 * the automation object, so later reads in main see the changes.
 */
package com.sap.ve.viewer;

import java.util.List;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

/**
 * The host's part: builds a small scene on the in-memory stand-in of SWT's OLE classes (the viewer
 * component is a Windows COM renderer not to be had here) and walks it through the wrappers.
 */
public class ViewerExample
{
	/**
	 * Marks a missing link: a leaf's first child, a last sibling's next sibling and a parent not
	 * yet filled in; walk stops at a node whose automation is null.
	 */
	static final Variant NONE = new Variant((OleAutomation) null);

	/**
	 * Fills the ids Node reads: 1 name, 2 GUID, 3 ID, 5 hit-enabled, 6 info, 11 visible, 1000
	 * selected, 1010 opacity, 9 transform; 4, 7 and 8 (first child, next sibling, parent) start as
	 * NONE for main to link.
	 */
	static OleAutomation node(String name, int id, String guid, String info) {
		return new OleAutomation(name).put(1, new Variant(name)).put(2, new Variant(guid)).put(3, new Variant(id))
			.put(5, new Variant(true)).put(6, new Variant(info)).put(11, new Variant(true)).put(1000, new Variant(false))
			.put(1010, new Variant(1.0)).put(9, new Variant(new OleAutomation("transform of " + name)))
			.put(4, NONE).put(7, NONE).put(8, NONE);
	}
	/** The position of the node whose property dispId holds key (same type and value), or -1. */
	static int indexOf(List<OleAutomation> nodes, int dispId, Variant key) {
		// Comparing toString compares type and value, so the int 3 that GetByID sends matches a
		// node built with id 3, but a long 3 would not.
		for (int i = 0; i < nodes.size(); i++)
			if (nodes.get(i).getProperty(dispId).toString().equals(key.toString()))
				return i;
		// The GetIndexBy handlers pass -1 on as long -1, while the GetBy handlers call
		// nodes.get(-1), which throws an IndexOutOfBoundsException.
		return -1;
	}
	/**
	 * Id 1 holds the count as a long; 0 and 6 fetch by int and by long index; 4, 5 and 7 fetch by
	 * ID, GUID and name; 9, 10 and 11 give the index for those same three keys.
	 */
	static OleAutomation collection(String name, List<OleAutomation> nodes) {
		return new OleAutomation(name).put(1, new Variant((long) nodes.size()))
			.on(0, x -> new Variant(nodes.get(x[0].getInt())))
			.on(6, x -> new Variant(nodes.get((int) x[0].getLong())))
			.on(4, x -> new Variant(nodes.get(indexOf(nodes, 3, x[0]))))
			.on(5, x -> new Variant(nodes.get(indexOf(nodes, 2, x[0]))))
			.on(7, x -> new Variant(nodes.get(indexOf(nodes, 1, x[0]))))
			.on(9, x -> new Variant((long) indexOf(nodes, 3, x[0])))
			.on(10, x -> new Variant((long) indexOf(nodes, 2, x[0])))
			.on(11, x -> new Variant((long) indexOf(nodes, 1, x[0])));
	}
	/**
	 * Depth first, two spaces deeper per level; for the scene in main it prints Bicycle, with
	 * Frame, Wheel and Saddle indented under it.
	 */
	static void walk(Node n, String indent) {
		System.out.println(indent + n.getName() + " (id " + n.getObjectID() + ", GUID " + n.getObjectGUID() + ")");
		// The loop ends when getNextSibling yields a Node without automation, which the NONE on
		// the last sibling is there to produce.
		for (Node child = n.getFirstChild(); child._automation != null; child = child.getNextSibling())
			walk(child, indent + "  ");
	}
	/**
	 * Joins the names in index order through GetByIndex (id 6), e.g. "Frame, Wheel" for the drive
	 * part.
	 */
	static String names(NodeCollection nodes) {
		String names = "";
		for (long i = 0; i < nodes.getCount(); i++)
			names += (i == 0 ? "" : ", ") + nodes.GetByIndex(i).getName();
		return names;
	}

	public static void main(String[] args) {
		OleAutomation bike = node("Bike", 1, "G-1", "the whole bike"), frame = node("Frame", 2, "G-2", "steel"),
			wheel = node("Wheel", 3, "G-3", "front"), saddle = node("Saddle", 4, "G-4", "leather");
		// Bike's first child is Frame, whose next sibling is Wheel, then Saddle; all three have
		// Bike as their parent.
		bike.put(4, new Variant(frame));
		frame.put(7, new Variant(wheel)).put(8, new Variant(bike));
		wheel.put(7, new Variant(saddle)).put(8, new Variant(bike));
		saddle.put(8, new Variant(bike));
		// drive holds Frame and Wheel, the nodes of the part and of the selection event.
		List<OleAutomation> all = List.of(bike, frame, wheel, saddle), drive = List.of(frame, wheel);
		// The part's handlers answer SelectNodes (4) and HideNodes (5): they put selected, or
		// visible as the negation, on each drive node, unlogged.
		OleAutomation part = new OleAutomation("part").put(1, new Variant(collection("drive nodes", drive)))
			.put(2, new Variant(100L)).put(3, new Variant("Drivetrain"))
			.on(4, x -> { drive.forEach(n -> n.put(1000, x[0])); return null; })
			.on(5, x -> { drive.forEach(n -> n.put(11, new Variant(!x[0].getBoolean()))); return null; });
		OleAutomation portfolio = new OleAutomation("portfolio").put(1, new Variant("Service"))
			.put(2, new Variant("Views for the workshop")).put(3, new Variant("bike, service"))
			.put(4, new Variant(new OleAutomation("views of Service"))).put(5, new Variant(new OleAutomation("id P-1")));
		OleAutomation procedure = new OleAutomation("procedure").put(1, new Variant("Change the saddle"))
			.put(2, new Variant("Loosen, swap, tighten")).put(3, new Variant("saddle")).put(4, new Variant(new OleAutomation("3 steps")))
			.put(5, new Variant(new OleAutomation("assignments of the saddle"))).put(6, new Variant(new OleAutomation("metadata of the procedure")))
			.put(7, new Variant(new OleAutomation("id R-1")));

		System.out.println("== Node properties");
		Node root = new Node(bike);
		System.out.println(root.getName() + ": GUID " + root.getObjectGUID() + ", id " + root.getObjectID() + ", visible " + root.getVisible()
			+ ", selected " + root.getSelected() + ", opacity " + root.getOpacity() + ", hit-enabled " + root.getHitEnabled()
			+ ", info '" + root.getInfo() + "', transform: " + root.getTransform()._automation);
		// Each setter stores its value, so the next line reads Bicycle, 0.5 and true.
		root.setName("Bicycle");
		root.setOpacity(0.5);
		root.setSelected(true);
		System.out.println("changed: name " + root.getName() + ", opacity " + root.getOpacity() + ", selected " + root.getSelected());

		System.out.println("== Node tree");
		walk(root, "");
		// Frame, then Wheel, then Saddle; its parent prints as Bicycle, the name set above.
		Node seat = root.getFirstChild().getNextSibling().getNextSibling();
		System.out.println(seat.getName() + "'s parent: " + seat.getParent().getName());
		// Only Saddle's id 8 changes; Wheel's next sibling still points at Saddle, so a later walk
		// would still list it under the root.
		seat.setParent(root.getFirstChild());
		System.out.println(seat.getName() + "'s parent after setParent: " + seat.getParent().getName());

		System.out.println("== Node collection");
		NodeCollection nodes = new NodeCollection(new Variant(collection("all nodes", all)));
		System.out.println(nodes.getCount() + " nodes: " + names(nodes));
		// Item 1 is Frame, ID 3 is Wheel, GUID G-4 is Saddle, and the node named Frame has id 2.
		System.out.println("item 1: " + nodes.getItem(new Variant(1)).getName() + ", by ID 3: " + nodes.GetByID(3).getName()
			+ ", by GUID G-4: " + nodes.GetByGUID("G-4").getName() + ", by name Frame: id " + nodes.GetByName("Frame").getObjectID());
		// Prints 3, 1 and 2, and -1 for Pedal, which no node bears.
		System.out.println("index of ID 4: " + nodes.GetIndexByID(4) + ", of GUID G-2: " + nodes.GetIndexByGUID("G-2")
			+ ", of name Wheel: " + nodes.GetIndexByName("Wheel") + ", of name Pedal: " + nodes.GetIndexByName("Pedal"));

		System.out.println("== Part");
		// Handler 0 returns the one part for any index, and the count reads as 1.
		PartCollection parts = new PartCollection(new Variant(new OleAutomation("parts").put(1, new Variant(1L))
			.on(0, x -> new Variant(part))));
		Part p = parts.getItem(0);
		System.out.println(parts.getCount() + " part: " + p.getName() + " (id " + p.getId() + ") with nodes " + names(p.getNodes()));
		// Afterwards Frame and Wheel print selected true and visible false, Bicycle selected true
		// from setSelected above, and Saddle selected false and visible true.
		p.SelectNodes(true);
		p.HideNodes(true);
		for (OleAutomation n : all) {
			Node node = new Node(n);
			System.out.println("  " + node.getName() + ": selected " + node.getSelected() + ", visible " + node.getVisible());
		}

		System.out.println("== Portfolio");
		PortfolioCollection portfolios = new PortfolioCollection(new Variant(new OleAutomation("portfolios").put(1, new Variant(1L))
			.on(0, x -> new Variant(portfolio))));
		Portfolio f = portfolios.getItem(new Variant(0));
		System.out.println(portfolios.getCount() + " portfolio: " + f.getName() + " - " + f.getDescription() + " [" + f.getKeywords()
			+ "], views: " + f.getViews()._automation + ", unique id: " + f.getUniqueID()._automation);

		System.out.println("== Procedure");
		// Only id 6 is answered, so the procedure has to be fetched with GetByIndex.
		ProcedureCollection procedures = new ProcedureCollection(new Variant(new OleAutomation("procedures").put(1, new Variant(1L))
			.on(6, x -> new Variant(procedure))));
		Procedure r = procedures.GetByIndex(0);
		System.out.println(procedures.getCount() + " procedure: " + r.getName() + " - " + r.getDescription() + " [" + r.getKeywords()
			+ "], steps: " + r.getSteps()._automation + ", assignments: " + r.getAssignments()._automation
			+ ", metadata: " + r.getMetadata()._automation + ", unique id: " + r.getUniqueID()._automation);

		System.out.println("== Events");
		// The listeners receive the event as a Variant array, and the typed handleEvent gets the
		// unpacked arguments.
		EventListener selected = new NodesSelectedEventListener() {
			public boolean handleEvent(NodeCollection selection) {
				System.out.println("nodes selected: " + names(selection));
				return true;
			}
		};
		EventListener progress = new ProgressEventListener() {
			public void handleEvent(long curVal, long max, String messageText) {
				System.out.println("progress " + curVal + " of " + max + ": " + messageText);
			}
		};
		// The listener's true comes back wrapped in a Variant, read here with getBoolean.
		Variant answer = selected.handleEvent(new Variant[] {new Variant(collection("selection", drive))});
		System.out.println("the listener answered " + answer.getBoolean());
		// Prints "progress 40 of 100: Loading scene".
		progress.handleEvent(new Variant[] {new Variant(40L), new Variant(100L), new Variant("Loading scene")});
	}
}
