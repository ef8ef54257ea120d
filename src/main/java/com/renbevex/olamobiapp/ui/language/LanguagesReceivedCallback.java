/*
 * Bus event posted by LanguagesController after it stores the server's language list, handing the
 * stored LanguagesContainer to subscribers such as the languages dialog.
 */
package com.renbevex.olamobiapp.ui.language;

import com.renbevex.olamobiapp.model.languages.LanguagesContainer;

public class LanguagesReceivedCallback {

	private LanguagesContainer languagesContainer;

	public LanguagesReceivedCallback(LanguagesContainer languagesContainer) {
		this.languagesContainer = languagesContainer;
	}

	public LanguagesContainer getLanguagesContainer() {
		return languagesContainer;
	}

	public void setLanguagesContainer(LanguagesContainer languagesContainer) {
		this.languagesContainer = languagesContainer;
	}

}
