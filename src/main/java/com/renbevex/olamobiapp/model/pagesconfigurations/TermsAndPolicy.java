package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;

/**
 * Page with no content fragment, tagged "extra_pages_key" instead of an empty tag.
 */
public class TermsAndPolicy extends Page{
	
	private static final long serialVersionUID = -5364318363333887017L;

	@Override
	public Class<? extends BaseFragment> getContentFragment() {
		return null;
	}
	
	@Override
    protected String getStringTag() {
	    return "extra_pages_key";
    }
}
