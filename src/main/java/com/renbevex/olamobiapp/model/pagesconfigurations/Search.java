/*
 * Page whose content is shown by SearchFragment. It overrides the Page hooks so that isMenuField
 * reports false and the string tag is empty.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.search.SearchFragment;

public class Search extends Page {

    private static final long serialVersionUID = 6766522779261161370L;

    @Override
    public Class<? extends BaseFragment> getContentFragment() {
        return SearchFragment.class;
    }

    @Override
    public boolean isMenuField() {
        return false;
    }

    @Override
    protected String getStringTag() {
        return "";
    }
}
