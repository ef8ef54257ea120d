/*
 * Gives subclasses bus registration tied to onResume and onPause, a title-less style, showing
 * under a class-name tag, and access to the host's loading indicator and the server controller.
 */
package com.renbevex.olamobiapp.ui.common.fragments;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.requests.commands.Command;
import com.renbevex.olamobiapp.ui.common.BaseActivity;
import com.renbevex.olamobiapp.utils.controllers.ServerCommunicationController;

/**
 * Base of the app's dialogs. Like BaseFragment, a dialog is on the bus while it is resumed.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, since Otto throws when asked to unregister an
        // object it does not hold.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * A dialog without a title bar.
     */
    protected void setStyle() {
        // Must run before the dialog is created, as DialogFragment ignores style changes after
        // that; the current theme is kept.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The class name is the tag, so findFragmentByTag with that name finds the shown dialog.
        show(fragmentManager, getClass().getName());
    }

    public void showLoading() {
        // getActivity is null once the dialog is detached, and the cast expects a BaseActivity
        // host.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    protected void sendRequestCommand(Command command) {
        // A null command is dropped without any message.
        if (command != null) {
            ServerCommunicationController.instance().sendRequestCommand(command);
        }
    }
}
