/*
 * Holds the extra pages that Gson reads from the JSON "pages" array, along with a version number.
 * Because of the field initializers, a response without those keys gives an empty list and version
 * 0.
 */
package com.renbevex.olamobiapp.model.extraPages;

import com.google.gson.annotations.SerializedName;
import com.renbevex.olamobiapp.model.common.RequestEntity;

import java.util.ArrayList;
import java.util.List;

public class ExtraPages extends RequestEntity {
	@SerializedName("pages")
	private List<ExtraPage> extraPages = new ArrayList<ExtraPage>();
	private int version = 0;

	public List<ExtraPage> getExtraPages() {
		return extraPages;
	}

	public void setExtraPages(List<ExtraPage> extraPages) {
		this.extraPages = extraPages;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
