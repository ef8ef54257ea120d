/*
 * Keeps an in-memory map from label keys to translated text. initLabels clears and rebuilds the
 * map from a Translations object, removing backslashes from each value, and getLabelValue returns
 * an empty string instead of null for unknown or empty entries.
 */
package com.renbevex.olamobiapp.utils.controllers.translation;

import android.text.TextUtils;

import com.renbevex.olamobiapp.model.languages.Label;
import com.renbevex.olamobiapp.model.languages.Translations;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslationWrapper {

	private Map<String, String> labels = new HashMap<String, String>();

	public void initLabels(Translations translations){
		labels.clear();
		List<Label> labelsList = translations.getLabels();
		if(labelsList!=null)
			for(Label l:labelsList){
				// When two labels share a key, the later one overwrites the earlier value.
				labels.put(l.getKey(), stripSlashes(l));
			}

	}

	private String stripSlashes(Label label) {
		String value = label.getValue();
		if(TextUtils.isEmpty(value))
			return "";
		else
			return value.replace("\\", "");
	}
	
	public String getLabelValue(String label){
		String value = labels==null ? "" : labels.get(label);
		if(TextUtils.isEmpty(value))
			value = "";
		return value;
	}
}
