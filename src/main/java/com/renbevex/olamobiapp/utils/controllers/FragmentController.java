package com.renbevex.olamobiapp.utils.controllers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.history.common.HistoryController;
import com.renbevex.olamobiapp.utils.history.common.HistoryStates;

/**
 * Swaps the fragment in R.id.container, the phone counterpart of TabletFragmentsController. The
 * history kept here is the phone's; tablets keep theirs in TabletHistoryController.
 */
public class FragmentController {

    private static FragmentController instance = new FragmentController();

    private FragmentController() {
    }

    public static FragmentController instance() {
        return instance;
    }

    public void changeContentFragment(FragmentActivity activity, BaseFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Pushes the current content with its states, so back can rebuild it, then shows the new one.
     */
    public void changeContentFragmentWithHistory(FragmentActivity activity, BaseFragment fragment) {
        BaseFragment current = getContentFragment(activity.getSupportFragmentManager());
        if (current != null && !PhoneUtils.isTablet()) {
            HistoryController.instance().add(new HistoryStates(current.getClass().getName(), current.getStates()));
        }
        changeContentFragment(activity, fragment);
    }

    public BaseFragment getContentFragment(FragmentManager fragmentManager) {
        return (BaseFragment) fragmentManager.findFragmentById(R.id.container);
    }

    /**
     * Rebuilds the last content of the history; false when there is none.
     */
    public boolean replaceWithStackFragment(FragmentActivity activity, FragmentManager fragmentManager) {
        if (!HistoryController.instance().hasHistory()) {
            return false;
        }
        HistoryStates states = HistoryController.instance().popLastState();
        Fragment fragment = Fragment.instantiate(activity, states.getFragmentName(), states.getBundle());
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }
}
