package com.renbevex.olamobiapp.model.like;

import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to get_likes.php: the ids of the items the user likes.
 */
public class LikesContainer extends RequestEntity {

	private List<String> likes = new ArrayList<String>();

	public List<String> getLikes() {
		return likes;
	}
}
