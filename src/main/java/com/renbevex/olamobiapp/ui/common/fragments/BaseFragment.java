/*
 * Base support Fragment that is registered on the shared event bus only between onResume and
 * onPause. It keeps a Serializable state for the OnHistoryState contract. It forwards loading,
 * network and no-internet helpers to the hosting BaseActivity.
 */
package com.renbevex.olamobiapp.ui.common.fragments;

import android.support.v4.app.Fragment;

import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.ui.common.BaseActivity;
import com.renbevex.olamobiapp.utils.controllers.ServerCommunicationController;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment implements OnHistoryState {

    private Serializable states;

	public BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Registering here and unregistering in onPause means subscriber methods of subclasses get
        // bus events only while the fragment is resumed. The two calls must stay paired.
        BusProvider.getInstance().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
        BusProvider.getInstance().unregister(this);
	}

	@Override
	public boolean onBackPressed() {
		// Default answer is true; subclasses override it to change how a back press is reported.
		return true;
	}

	/**
	 * A null command is dropped silently; any other command goes to ServerCommunicationController.
	 */
	protected void sendRequestCommand(Command command) {
		if (command != null) {
            ServerCommunicationController.instance().sendRequestCommand(command);
		}
	}

	public void showLoading() {
		// getActivity returns null when the fragment is detached, so a detached fragment skips the
		// call instead of failing.
		BaseActivity activity = getBaseActivity();
		if (activity != null) {
			activity.showLoading();
		}
	}

	public void hideLoading() {
		BaseActivity activity = getBaseActivity();
		if (activity != null) {
			activity.hideLoading();
		}
	}

	@Override
	public Serializable getStates() {
		return states;
	}

	@Override
	public void setStates(Serializable states) {
		this.states = states;
	}

	protected boolean isNetworkAvailable() {
		return CommonApplicationController.instance().isNetworkAvailable();
	}

	protected void showNoInternetMessage() {
		// Needs an attached activity, because this method has no null check.
		getBaseActivity().showNoInternetMessage();
	}

}
