/*
 * Shows one translated message while the device is offline. The shared connection receiver listens
 * for connectivity changes only between onResume and onPause. On each resume the activity also
 * checks the network directly and, if it is available, calls the receiver's startActivity.
 */
package com.renbevex.olamobiapp.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.ui.common.util.StringsIds;
import com.renbevex.olamobiapp.utils.UtilUI;
import com.renbevex.olamobiapp.utils.connectivity.ManageConnectionBroadcastReceiver;

/**
 * Activity that is shown when there is no internet connection
 */
public class NoInternetActivity extends Activity {

	private TextView txtNoInternetConnection;

	/**
	 * One shared instance from instance(); this activity registers and unregisters it around its
	 * visible lifetime.
	 */
	private ManageConnectionBroadcastReceiver mConnReceiver = ManageConnectionBroadcastReceiver.instance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_internet_activity);
		initViews();
		setValues();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceivers();
		// The current state is checked here as well as through the receiver, so a connection that
		// is already available is acted on at once.
		if(CommonApplicationController.instance().isNetworkAvailable()){
			mConnReceiver.startActivity(this);
		}
	}

	@Override
	protected void onPause(){
		super.onPause();
		// This pairs with the registration in onResume; unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered, so the two calls must
		// stay in matching lifecycle callbacks.
		unRegisterReceiver();
	}

	private void registerReceivers() {
		registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private void unRegisterReceiver() {
		unregisterReceiver(mConnReceiver);
	}

	@Override
	public void onBackPressed() {
		// Back opens the home screen and never calls super, so this activity is not finished and
		// the user cannot step back into the app from here.
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(homeIntent);
	}

	/**
	 * Sets the labels
	 */
	private void setValues() {
		UtilUI.setLabel(txtNoInternetConnection, StringsIds.NO_INTERNET_CONNECTION_KEY);
	}

	/**
	 * Initializes views
	 */
	private void initViews() {
		this.txtNoInternetConnection = (TextView)findViewById(R.id.txtNoInternetConnection);
	}
}
