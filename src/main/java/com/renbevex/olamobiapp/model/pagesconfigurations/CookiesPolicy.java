/*
 * Extra-page entry keyed by ExtraPagesKeys.COOKIES_POLICY; it has no content fragment and an empty
 * name tag, and its position is set by PagesConfigurations.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.extrapages.ExtraPagesKeys;

public class CookiesPolicy extends Page implements ExtraPageType {
    private static final long serialVersionUID = -5364318363333887017L;
    /**
     * Index among the extra pages added; stays 0 if never set.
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
        return ExtraPagesKeys.COOKIES_POLICY;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
