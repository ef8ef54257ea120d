/*
 * Menu page that opens FiltersFragment and takes its name from the StringsIds.HOME_KEY
 * translation.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.home.FiltersFragment;

public class Home extends Page {

    private static final long serialVersionUID = 6985495934057823630L;

    @Override
    public Class<? extends BaseFragment> getContentFragment() {
        return FiltersFragment.class;
    }

    @Override
    protected String getStringTag() {
        return StringsIds.HOME_KEY;
    }

    @Override
    public int getPageIconResourcesId() {
        // The fixed drawable replaces whatever id was stored in the Page field.
        return R.drawable.ic_home;
    }
}
