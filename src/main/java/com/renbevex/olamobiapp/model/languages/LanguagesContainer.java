package com.renbevex.olamobiapp.model.languages;

import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to get_langs.php: the languages the user can pick.
 */
public class LanguagesContainer extends RequestEntity {

	private List<Language> languages = new ArrayList<Language>();

	public List<Language> getLanguages() {
		return languages;
	}
}
