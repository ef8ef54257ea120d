package com.renbevex.olamobiapp.model.languages;

import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to get_translations.php: the labels of one language, at one version.
 */
public class Translations extends RequestEntity {

	private int version;
	private String language;
	private List<Label> labels = new ArrayList<Label>();

	public int getVersion() {
		return version;
	}

	public String getLanguage() {
		return language;
	}

	public List<Label> getLabels() {
		return labels;
	}
}
