/*
 * Holds the currently selected comments, ignoring duplicates by equals, and can deselect them all
 * at once.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler.system.base;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectedCommentController {
	private static final long serialVersionUID = -1736567754674511208L;
	public ArrayList<Comment> selComments;

	public SelectedCommentController() {
		this.selComments = new ArrayList<Comment>();
	}

	public void removeall() {
		this.selComments = new ArrayList<Comment>();
	}

	public boolean isEmpty() {
		return selComments.isEmpty();
	}

	public int getSize() {
		return selComments.size();
	}

	public ArrayList<Comment> getAll() {
		return this.selComments;
	}

	public void addSelectedComment(Comment selectedComment) {
		if (!this.selComments.contains(selectedComment)) {
			this.selComments.add(selectedComment);
		}

	}

	public void remove(Comment object) {
		Iterator<Comment> i = selComments.iterator();
		while (i.hasNext()) {
			Comment comment = i.next();
			// Matches by equals or by an equal comment ID and removes only the first hit.
			if (comment != null && (comment.equals(object) || comment.getCommentID().equals(object.getCommentID()))) {
				i.remove();
				break;
			}
		}
	}

	public void clear() {
		this.selComments.clear();
	}

	public boolean contains(Comment comment) {
		return this.selComments.contains(comment);
	}

	public void free() {
		this.selComments = null;

	}

	public void unselectAll() {
		if (isEmpty()) {
			return;
		}

		// Clears each comment's own selected flag before emptying the list, so the comments and
		// this list agree afterwards. Entries must be non-null here.
		Iterator<Comment> i = getAll().iterator();
		while (i.hasNext()) {
			Comment comment = i.next();
			comment.setSelected(false);
		}
		// Empties in place, so a list obtained earlier from getAll also ends up empty.
		clear();

	}

}
