/*
 * Shows a non-cancelable dialog asking the user to rate the app, with its texts taken from
 * TranslationsController. initViews fills the root, then listeners are attached, and both steps
 * repeat on a configuration change. "Not now" only sets an in-memory flag on AppRaterLauncher,
 * while "OK" persists the rated flag that AppRaterLauncher reads and opens the store link.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.fragments.BaseDialogFragment;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

public class AppRaterDialogFragment extends BaseDialogFragment implements
		View.OnClickListener {

	@InjectView(R.id.txtAppRaterTitle)
	TextView txtAppRaterTitle;
	@InjectView(R.id.btnAppRaterLater)
	TextView btnAppRaterLater;
	@InjectView(R.id.btnAppRaterOk)
	TextView btnAppRaterOk;

	private TranslationsController transController = TranslationsController
			.instance();

	public static AppRaterDialogFragment newInstance() {
		AppRaterDialogFragment fragment = new AppRaterDialogFragment();

		return fragment;
	}

	/**
	 * The bare FrameLayout stays as the fragment's root, so later rebuilds can clear and refill
	 * the same container.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout rootView = new FrameLayout(getActivity());

		setStyle();
		setCancelable(false);
		initViews(inflater, rootView);
		// Must follow initViews, since the button fields are null until injection.
		setListeners();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/*
	 * Configuration changed
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// rebuild all views
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// getView() is the FrameLayout from onCreateView; new button instances are inflated, so
		// listeners must be set again.
		initViews(inflater, (ViewGroup) getView());
		setListeners();
	}

	private void initViews(LayoutInflater inflater, ViewGroup rootView) {
		// Drops views from an earlier inflation so a rebuild does not stack a second copy.
		rootView.removeAllViewsInLayout();
		// With a non-null root, inflate attaches the layout and returns the root itself, so
		// injection searches the whole FrameLayout.
		ViewGroup subView = (ViewGroup) inflater.inflate(getLayoutId(),
				rootView);
		ButterKnife.inject(this, subView);

		setLabels();
	}

	private void setListeners() {

		btnAppRaterLater.setOnClickListener(this);
		btnAppRaterOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.btnAppRaterLater) {
			rateAppLater();
		} else if (id == R.id.btnAppRaterOk) {
			rateApp();
		}
	}

	private void rateAppLater() {
		// Nothing is saved to preferences, so the flag on the singleton suppresses the dialog only
		// until the process restarts.
		AppRaterLauncher.instance().setAppLaunchLater(true);
		dismiss();
	}

	private void rateApp() {
		SharedPreferences prefs = getActivity().getApplicationContext()
				.getSharedPreferences(AppRaterLauncher.APP_RATER_SHARED_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Once this is stored true, AppRaterLauncher stops counting launches and never shows the
		// dialog again.
		editor.putBoolean(AppRaterLauncher.APP_RATER_LAUNCH_RATER, true);
		editor.commit();
		
		goToGooglePlay(getActivity().getResources().getString(R.string.google_play_link));
		dismiss();
	}

	private void setLabels() {
		txtAppRaterTitle.setText(transController
				.getString(StringsIds.APP_RATER_TITLE));
		btnAppRaterLater.setText(transController
				.getString(StringsIds.APP_RATER_NOT_NOW));
		btnAppRaterOk.setText(transController
				.getString(StringsIds.APP_RATER_OK));
	}

	public int getLayoutId() {
		return R.layout.app_rater_fragment;
	}

	public void showDialog(FragmentManager fragmentManager) {
		super.showDialog(fragmentManager);
	}

	private void goToGooglePlay(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}
}
