/*
 * Menu page that shows a dialog instead of a content fragment, so getContentFragment returns null
 * and showDialog does the work. Its name comes from the StringsIds.LANGUAGES_KEY translation.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.language.LanguagesDialogFragment;

public class Languages extends Page implements DialogPage {

    private static final long serialVersionUID = -5364318363333887017L;

    @Override
    public Class<? extends BaseFragment> getContentFragment() {
        return null;
    }

    @Override
    protected String getStringTag() {
        return StringsIds.LANGUAGES_KEY;
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        // Creates LanguagesDialogFragment from its class name with the application context, casts
        // it back, and lets it show itself on the given FragmentManager.
        LanguagesDialogFragment dialogFragment = (LanguagesDialogFragment) Fragment.instantiate(
                CommonApplicationController.instance().getApplicationContext(), LanguagesDialogFragment.class.getCanonicalName());
        dialogFragment.showDialog(fragmentManager);
    }
}
