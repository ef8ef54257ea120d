/*
 * Menu page that opens ExtraPagesFragment and takes its name from the StringsIds.EXTRA_PAGES_KEY
 * translation.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.extrapages.ExtraPagesFragment;

public class ExtraPages extends Page {

    private static final long serialVersionUID = 5173186564632895546L;

    @Override
    public Class<? extends BaseFragment> getContentFragment() {
        return ExtraPagesFragment.class;
    }

    @Override
    protected String getStringTag() {
        return StringsIds.EXTRA_PAGES_KEY;
    }

    @Override
    public int getPageIconResourcesId() {
        // Returns a fixed drawable, so any id stored through setPageIconResourcesId is ignored
        // here.
        return R.drawable.ic_home;
    }
}
