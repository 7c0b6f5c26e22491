package at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment;

import at.tsa.ishmed.appmntmgmnt.scheduler.Scheduler;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.Helper;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the comments grouped in lists keyed by the String given to put, which is the resID for
 * comments added here, and a second map of one CommentResource per resID. Both maps keep keys in
 * natural String order.
 */
public class CommentController {

	/**
	 * Set to null only by free(). The getters check for null, but put and getComment(String) do
	 * not, so they must not be called after free().
	 */
	private TreeMap<String, ArrayList<Comment>> tm = null;

	/**
	 * This constructor leaves tmr null. addCommentResource creates the map on first use.
	 */
	private TreeMap<String, CommentResource> tmr = null;

	private SchedulerProperty schedulerProperty;

	private Scheduler scheduler;

	private Helper helper;

	/**
	 * newComment wird gesetzt, wenn wir ein neues Comment zurückbekommen.
	 */
	protected boolean newComment = false;

	protected String menuID = null;

	/**
	 * Constructor für CommentController-Objekt
	 * 
	 * @param commentNodeArray
	 *            NodeList
	 * @param schedulerProperty
	 *            SchedulerProperty
	 * @param helper2
	 *            Helper
	 * @param scheduler
	 *            Scheduler
	 */
	public CommentController(NodeList commentNodeArray,
			SchedulerProperty schedulerProperty, Helper helper2,
			Scheduler scheduler) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper2;
		helper2.logEntering("CommentController", "Constuktor");
		
		tm = new TreeMap<String, ArrayList<Comment>>();
		this.scheduler = scheduler;

		String cID = "";
		String bg = "";
		String resID = "";
		String DC = "";
		String TT = "";
		// This local shadows the field. The field gets the head's "mi" and each comment gets its
		// own "mi".
		String menuID = "";
		String ft = "";
		String fb = "";
		int fs = 0;
		String fi = "";
		String fc = "";
		boolean TTD = false;
		boolean lineThrough = false;

		int h = 0;

		// Abfrage, ob dies ein neues Objekt (mit header) oder nur ein altes
		// Objekt ist.
		NodeList headNodeArray = helper2.getNodeList(commentNodeArray, "head");
		if (headNodeArray != null) {
			// wir fassen dies als neues Comment auf bzw. neue Höhe.
			newComment = true;
			int _h = helper2.getNodeValueI(headNodeArray, "h");
			if (_h > 0) {
				// The head gives the height in twips. Integer division turns it into pixels, e.g.
				// 300 / 15 = 20 when twipsPerPixel is 15. Every comment of this batch gets the
				// same height.
				h = _h / schedulerProperty.twipsPerPixel;
			} else {
				h = 15; // default 15 Pixel.
			}

			this.menuID = helper2.getNodeValueS(headNodeArray, "mi");
			// nun die einzelnen comments.
			NodeList comments = helper2.getNodeList(commentNodeArray,
					"comments");
			Node comment = null;
			try {
				// If the "comments" list is absent, this call throws and the catch below handles
				// it. An exception part-way through ends the loop, and comments already added stay
				// in the map.
				int l = comments.getLength();
				for (int i = 0; i < l; i++) {
					comment = comments.item(i);
					NodeList pNodes = comment.getChildNodes();
					// die PNodes sind im gleichen Format wie 'alte' Comments
					cID = helper2.getNodeValueS(pNodes, "ci");
					bg = helper2.getNodeValueS(pNodes, "bg");
					resID = helper2.getNodeValueS(pNodes, "ri");
					DC = helper2.getNodeValueS(pNodes, "dc");
					TT = helper2.getNodeValueS(pNodes, "tt");
					menuID = helper2.getNodeValueS(pNodes, "mi");
					ft = helper2.getNodeValueS(pNodes, "fn");
					fs = helper2.getNodeValueI(pNodes, "fs");
					fb = helper2.getNodeValueS(pNodes, "fb");
					fi = helper2.getNodeValueS(pNodes, "fi");
					fc = helper2.getNodeValueS(pNodes, "fc");
					TTD = helper2.getNodeValueB(pNodes, "TTD");
					lineThrough = helper2.getNodeValueB(pNodes, "lt");

					addComments(cID, resID, DC, TT, menuID, h, bg, ft, fs, fb,
							fi, fc, TTD, lineThrough);
				}
			} catch (Exception e) {
				helper2.logThrowing("CommentController", "Constructor", e);
				e.printStackTrace(System.err);
				System.err.println(e);
			}
		} else {
			// Without a head, each node of commentNodeArray is itself a comment with fewer fields.
			// The field menuID stays null here.
			newComment = false;
			Node comment = null;
			// Achtung: kein EventKonstruktor, gebe keinen Eventcode
			// mit -->nicht setzen, sondern nur get..-Methode
			// rufen.
			try {
				int l = commentNodeArray.getLength();
				for (int x = 0; x < l; x++) {
					comment = commentNodeArray.item(x);
					NodeList pNodes = comment.getChildNodes();
					// nun haben wir einen Node konstruiert, dass (aktuelle)
					// Kommentar
					resID = helper2.getNodeValueS(pNodes, "ri");
					DC = helper2.getNodeValueS(pNodes, "dc");
					bg = helper2.getNodeValueS(pNodes, "bg");
					ft = helper2.getNodeValueS(pNodes, "fn");
					fs = helper2.getNodeValueI(pNodes, "fs");
					fb = helper2.getNodeValueS(pNodes, "fb");
					fi = helper2.getNodeValueS(pNodes, "fi");
					fc = helper2.getNodeValueS(pNodes, "fc");
					menuID = helper2.getNodeValueS(pNodes, "mi");
					addComments(resID, DC, bg, ft, fs, fb, fi, fc, menuID);

				}
			} catch (Exception e2) {
				helper2.logThrowing("CommentController", "Constructor", e2);
				e2.printStackTrace(System.err);
				System.err.println(e2);
			}
		}

		helper2.logExiting("CommentController", "Constuktor");
	}

	/**
	 * Constructor für CommentController-Objekt
	 */
	public CommentController(Scheduler scheduler) {
		schedulerProperty = scheduler.getSchedulerProperty();
		helper = scheduler.getHelper();
		this.scheduler = scheduler;

		tm = null;
		tmr = null;
		tm = new TreeMap<String, ArrayList<Comment>>();
		tmr = new TreeMap<String, CommentResource>();
	}

	/**
	 * Methode zum Einsetzen (in die Klasse) für Comment
	 * 
	 * @param key
	 *            String, enthält den key für die Ablage
	 * @param obj
	 *            Comment, das einzusetzende Comment
	 */
	public void put(String key, Comment obj) {
		// Copies the key. A null key becomes the string "null", because
		// StringBuffer.append(String) writes null that way.
		key = new StringBuffer().append(key).toString();
		ArrayList<Comment> al = tm.get(key);
		if (al != null) {
			// contains and remove use Comment.equals. An equal entry is replaced and moved to the
			// end of its list, so a key never holds it twice.
			if (al.contains(obj)) {
				// ArrayList enthält schon Object, wir machen ein remove.
				// Grund: gleiche Objekte (gemeint ist die Comment-ID)
				// dürfen nicht abgespeichert werden.
				al.remove(obj);
				al.add(obj);
			} else {
				al.add(obj);
			}
		} else {
			al = new ArrayList<Comment>();
			al.add(obj);
			tm.put(key, al);
		}
	}

	/**
	 * Methode zum Rückgabe der Objekte aus der TreeMap
	 * 
	 * @return TreeMap
	 */
	public TreeMap<String, ArrayList<Comment>> getAllComment() {
		// Returns the live map, not a copy. Changes made through it affect this controller.
		return tm;
	}

	/**
	 * Methode zum entfernen von Comment-Objekt
	 * 
	 * @param obj
	 *            Comment
	 */
	public void removeComment(Comment obj) {
		if (tm != null) {
			Iterator<ArrayList<Comment>> it = tm.values().iterator();
			while (it.hasNext()) {
				ArrayList<Comment> al = it.next();
				if (al != null && al.remove(obj) && al.isEmpty()) {
					it.remove();
				}
			}
		}
	}

	/**
	 * get-Funktion für String-representation des Scheduler-Objekts
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(26);
		result.append("output for class:\t");
		result.append(getClass().getName());
		result.append("TreeMap");
		result.append(tm);
		return new String(result);
	}

	/**
	 * Methode zum Löschen aller Kommentare im Scheduler.
	 */
	public void removeAllComment() {
		tm = null;
		// A new map is created instead of clearing the old one. A map obtained earlier from
		// getAllComment keeps its old entries.
		tm = new TreeMap<String, ArrayList<Comment>>();
	}

	/**
	 * Methode um Comment-Objekte hinzuzufügen
	 * 
	 * @param cID
	 *            String
	 * @param drID
	 *            String
	 * @param DC
	 *            String
	 * @param TT
	 *            String
	 * @param menuID
	 *            String
	 * @param h
	 *            int
	 * @param bg
	 *            String
	 * @param fn
	 *            String
	 * @param fs
	 *            int
	 * @param fb
	 *            String
	 * @param fi
	 *            String
	 * @param fc
	 *            String
	 * @param TTD
	 *            boolean
	 * @param lineThrough
	 *            boolean
	 */
	public void addComment(String cID, String drID, String DC, String TT,
			String menuID, int h, String bg, String fn, int fs, String fb,
			String fi, String fc, boolean TTD, boolean lineThrough) {
		addComments(cID, drID, DC, TT, menuID, h, bg, fn, fs, fb, fi, fc, TTD,
				lineThrough);
	}

	private void addComments(String cID, String drID, String DC, String TT,
			String menuID, int h, String bg, String fn, int fs, String fb,
			String fi, String fc, boolean TTD, boolean lineThrough) {
		put(drID, new Comment(cID, drID, DC, TT, menuID, bg, h, fn, fs, fb, fi,
				fc, TTD, lineThrough, schedulerProperty, scheduler, helper));
	}

	private void addComments(String drID, String DC, String bg, String fn,
			int fs, String fb, String fi, String fc, String menuID) {
		put(drID, new Comment(drID, DC, bg, fn, fs, fb, fi, fc, menuID,
				schedulerProperty, scheduler, helper));
	}

	/**
	 * Methode um die Anzahl an vorhandenen Kommentaren zu bekommen
	 * 
	 * @return int
	 */
	public int getSizeComment() {
		if (tm != null) {
			// Counts keys, meaning resources, not the comments inside their lists.
			return tm.size();
		} else {
			return 0;
		}
	}

	/**
	 * Methode um zu überprüfen, ob TreeMap leer ist
	 * 
	 * @return boolean
	 */
	public boolean isCommentEmpty() {
		if (tm != null) {
			return tm.isEmpty();
		} else {
			return false;
		}
	}

	/**
	 * Methode um ArrayList mit Kommentare zu bekommen
	 * 
	 * @param id
	 *            String
	 * @return ArrayList
	 */
	public ArrayList<Comment> getCommentArray(String id) {
		if (tm != null) {
			return tm.get(id);
		} else {
			return null;
		}
	}

	/**
	 * Methode um ein spezifisches Kommentar-Objekt zu bekommen
	 * 
	 * @param drID
	 *            String
	 * @param cID
	 *            String
	 * @return Comment
	 */
	public Comment getComment(String drID, String cID) {
		ArrayList<Comment> al = getCommentArray(drID);
		if (al == null) {
			return null;
		}
		Iterator<Comment> it = al.iterator();
		Comment tempComment;
		while (it.hasNext()) {
			tempComment = it.next();
			// The ID is compared ignoring case.
			if (cID.equalsIgnoreCase(tempComment.getCommentID())) {
				return tempComment;
			}
		}
		return null;
	}

	/**
	 * Liefert ein bestimmtes Comment zurück.
	 * 
	 * @param commentID
	 *            String
	 * @return Comment
	 */
	public Comment getComment(String commentID) {
		if (commentID == null || commentID.equalsIgnoreCase("")) {
			return null;
		}
		Comment tempComment = null;
		ArrayList<Comment> al = null;
		// Linear scan over all lists. The first case-insensitive match in key order wins.
		Iterator<ArrayList<Comment>> iter = tm.values().iterator();
		Iterator<Comment> iter2 = null;
		while (iter.hasNext()) {
			al = iter.next();
			if (al != null) {
				iter2 = al.iterator();
				while (iter2.hasNext()) {
					tempComment = iter2.next();
					if (commentID.equalsIgnoreCase(tempComment.commentID)) {
						return tempComment;
					}
				}
			}
		}
		return null;
	}

	/**
	 * holt das CommentResource für die resID, wenn vorhanden
	 * 
	 * @param resID
	 *            String
	 * @return CommentResource
	 */
	public CommentResource getCommentResource(String resID) {
		if (tmr != null) {
			return tmr.get(resID);
		} else {
			return null;
		}
	}

	/**
	 * fügt eine neue Ressource hinzu
	 * 
	 * @param resID
	 *            String
	 * @return CommentResource
	 */
	public CommentResource addCommentResource(String resID) {
		CommentResource newCR = null;
		if (tmr == null) {
			tmr = new TreeMap<String, CommentResource>();
		} else {
			newCR = tmr.get(resID);
		}
		if (newCR == null) {
			// Reuses an existing resource for resID and creates one only if none is found. The new
			// resource gets the controller's head menuID, which is null when there was no head.
			newCR = new CommentResource(resID, menuID, schedulerProperty,
					scheduler);
			tmr.put(resID, newCR);
		}
		return newCR;
	}

	/**
	 * löscht alle commentResource Objekte
	 */
	public void clearCommentResources() {
		tmr = null;
		// A new map replaces the old one, so iterators from getAllCommentResIterator keep walking
		// the old values.
		tmr = new TreeMap<String, CommentResource>();
	}

	/**
	 * Rückgabe eines Iterate über alle Ressourcen
	 * 
	 * @return Iterator
	 */
	public Iterator<CommentResource> getAllCommentResIterator() {
		if (tmr != null) {
			return tmr.values().iterator();
		} else {
			return null;
		}
	}

	/**
	 * Liefert true zurück, wenn eine Liste aller CommentResources leer ist.
	 * 
	 * @return boolean
	 */
	public boolean isCommentResourceEmpty() {
		if (tmr != null) {
			return tmr.isEmpty();
		} else {
			return true;
		}
	}

	/**
	 * Freigabe-Methode, basiert auf SchedulerProperty-Objekt
	 */
	public void free() {
		tm = null;
		tmr = null;
		schedulerProperty = null;
		this.scheduler = null;
		this.helper = null;
	}

	/**
	 * newComment wird gesetzt, wenn wir ein neues Comment-Objekt zurückbekommen
	 * haben.
	 * 
	 * @return boolean
	 */
	public boolean isNewComment() {
		return newComment;
	}
}
