package com.renbevex.olamobiapp.model.search;

import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The search suggestions file. The file is the same for every query, so the app filters it.
 */
public class SearchSuggestions extends RequestEntity {

	private List<String> suggestions = new ArrayList<String>();

	/**
	 * The suggestions that contain the query, ignoring case.
	 */
	public List<String> getSuggestions(String query) {
		List<String> found = new ArrayList<String>();
		for (String suggestion : suggestions) {
			if (suggestion.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) {
				found.add(suggestion);
			}
		}
		return found;
	}
}
