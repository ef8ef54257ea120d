/*
 * Page entry for the terms and conditions, found among extra pages by the TERMS_AND_CONDITIONS
 * key. It supplies no content fragment and an empty string tag. Its position reads 0 until
 * setPosition is called.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.extrapages.ExtraPagesKeys;

public class TermsAndConditions extends Page implements ExtraPageType{

	private static final long serialVersionUID = -5364318363333887017L;

	@Override
	public Class<? extends BaseFragment> getContentFragment() {
		return null;
	}

	private int position;

	@Override
	protected String getStringTag() {
		return "";
	}

	@Override
	public String getKey() {
		return ExtraPagesKeys.TERMS_AND_CONDITIONS;
	}

	@Override
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
