/*
 * Menu page that opens FiltersFragment, as Home does, but returns a null name tag and reports a
 * sub-menu.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;

public class Categories extends Page {

    private static final long serialVersionUID = 6785262638790366521L;

    @Override
    public Class<? extends BaseFragment> getContentFragment() {
        return FiltersFragment.class;
    }

    @Override
    protected String getStringTag() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        // Overrides the false default from Page.
        return true;
    }
}
