/*
 * Opens the terms and policy screen as a new activity rather than showing a dialog through the
 * given FragmentManager. It passes along the extra-page list that ExtraPagesController holds when
 * showDialog is called.
 */
package com.renbevex.olamobiapp.model.pagesconfigurations;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.ui.initcomponents.TermAndPolicyActivity;
import com.renbevex.olamobiapp.utils.controllers.ExtraPagesController;

/**
 * Page with no content fragment, tagged "extra_pages_key" instead of an empty tag. It opens the
 * info pages in TermAndPolicyActivity.
 */
public class TermsAndPolicy extends Page implements DialogPage {
	
	private static final long serialVersionUID = -5364318363333887017L;

	@Override
	public Class<? extends BaseFragment> getContentFragment() {
		return null;
	}
	
	@Override
    protected String getStringTag() {
	    return StringsIds.EXTRA_PAGES_KEY;
    }

	@Override
	public void showDialog(FragmentManager fragmentManager) {
		Context context = CommonApplicationController.instance().getApplicationContext();
		// Starting an activity from the application context rather than from an Activity needs
		// FLAG_ACTIVITY_NEW_TASK; without it Android refuses the launch.
		Intent intent = new Intent(context, TermAndPolicyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(TermAndPolicyActivity.EXTRA_PAGES_KEYS, ExtraPagesController.instance().getExtraPages());
		context.startActivity(intent);
	}
}
