/*
 * Gson fills this page from the reply, putting the JSON key comments into commentsList. Callers
 * test hasNextPage and then request the page that getNextPage gives.
 */
package com.renbevex.olamobiapp.model.comments;

import com.google.gson.annotations.SerializedName;
import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to get_comments.php: one page of an item's comments, newest first.
 */
public class Comments extends RequestEntity {

	@SerializedName("comments")
	private List<Comment> commentsList = new ArrayList<Comment>();
	private int currentPage;
	private int pageCount;

	public Comments() {
	}

	public List<Comment> getCommentsList() {
		return commentsList;
	}

	/**
	 * Page 2 of 3 gives true, and getNextPage then gives 3. Page 3 of 3 gives false, and so does 0
	 * of 0.
	 */
	public boolean hasNextPage() {
		return currentPage < pageCount;
	}

	public int getNextPage() {
		return currentPage + 1;
	}
}
