/*
 * Extra-page entry identified by ExtraPagesKeys.ABOUT_US, with no content fragment and an empty
 * name tag; PagesConfigurations sets its position among the extra pages found.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.extrapages.ExtraPagesKeys;

public class AboutUs extends Page implements ExtraPageType {

    private static final long serialVersionUID = -5364318363333887017L;
    /**
     * Index in PagesConfigurations' extra page list; 0 until set.
     */
    private int position;

    @Override
    public Class<? extends BaseFragment> getContentFragment() {
        return null;
    }

    @Override
    protected String getStringTag() {
        return "";
    }

    @Override
    public String getKey() {
        return ExtraPagesKeys.ABOUT_US;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
