/*
 * Static helpers that swap the fragments in the tablet layout's left and right panes. Both panes
 * live in the child fragment manager of the BaseFragment hosted in R.id.container. The
 * history-aware methods save the current pane fragments' class names and states to
 * TabletHistoryController before replacing them. replaceWithStackFragment pops the last entry and
 * recreates those fragments by class name, which restores earlier panes.
 */
package com.renbevex.olamobiapp.utils.controllers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.common.fragments.OnHistoryState;
import com.renbevex.olamobiapp.utils.SoftKeyboardUtils;
import com.renbevex.olamobiapp.utils.history.common.HistoryStates;
import com.renbevex.olamobiapp.utils.history.tablet.TabletHistoryController;
import com.renbevex.olamobiapp.utils.history.tablet.TabletHistoryStates;

public class TabletFragmentsController {

    public static BaseFragment getLeftFragment(FragmentActivity activity) {
        // Returns null when the left pane holds no fragment, because the cast passes null through.
        return (BaseFragment) getChildFragmentManager(activity.getSupportFragmentManager())
                .findFragmentById(R.id.tabletLeftSideContainer);
    }

    public static BaseFragment getRightFragment(FragmentActivity activity) {
        return (BaseFragment) getChildFragmentManager(activity.getSupportFragmentManager())
                .findFragmentById(R.id.tabletRightSideContainer);
    }

    /**
     * No history is recorded, so replaceWithStackFragment can never bring back the fragment this
     * removes.
     */
    public static void changeRightFragment(FragmentActivity activity, BaseFragment fragment) {
        FragmentManager cfm = getChildFragmentManager(activity.getSupportFragmentManager());
        FragmentTransaction tx = cfm.beginTransaction();
        tx.replace(R.id.tabletRightSideContainer, fragment);
        tx.commit();
    }

    public static void changeRightFragmentWithHistory(FragmentActivity activity, BaseFragment fragment) {
        FragmentManager cfm = getChildFragmentManager(activity.getSupportFragmentManager());
        // The right pane must hold a fragment that implements OnHistoryState, otherwise the cast
        // or the getClass call below throws.
        OnHistoryState oldRightFragment = (OnHistoryState) cfm
                .findFragmentById(R.id.tabletRightSideContainer);

        HistoryStates rightStates = new HistoryStates(oldRightFragment.getClass().getName(), oldRightFragment.getStates());
        // The left side is stored as null, so restoring this entry leaves the left pane untouched.
        TabletHistoryController.instance().add(new TabletHistoryStates(null, rightStates));

        FragmentTransaction tx = cfm.beginTransaction();
        tx.replace(R.id.tabletRightSideContainer, fragment);
        tx.commit();
    }

    /**
     * Hides the soft keyboard first. It then saves both panes as one history entry and swaps both
     * in a single transaction, so one restore brings both back together.
     */
    public static void changeContentWithHistoryFragment(FragmentActivity activity, BaseFragment leftFragment, BaseFragment rightFragment) {
        SoftKeyboardUtils.hideSoftKeyboard(activity);

        FragmentManager cfm = getChildFragmentManager(activity.getSupportFragmentManager());
        OnHistoryState oldLeftFragment = (OnHistoryState) cfm
                .findFragmentById(R.id.tabletLeftSideContainer);
        OnHistoryState oldRightFragment = (OnHistoryState) cfm
                .findFragmentById(R.id.tabletRightSideContainer);

        // The class name is saved so that Fragment.instantiate can rebuild the fragment later,
        // which needs a public no-argument constructor.
        HistoryStates leftStates = new HistoryStates(oldLeftFragment.getClass().getName(), oldLeftFragment.getStates());
        HistoryStates rightStates = new HistoryStates(oldRightFragment.getClass().getName(), oldRightFragment.getStates());
        TabletHistoryController.instance().add(new TabletHistoryStates(leftStates, rightStates));

        FragmentTransaction tx = cfm.beginTransaction();
        tx.replace(R.id.tabletLeftSideContainer, leftFragment);
        tx.replace(R.id.tabletRightSideContainer, rightFragment);
        tx.commit();
    }

    public static BaseFragment getBaseContentFragment(FragmentManager fragmentManager) {
        return (BaseFragment) fragmentManager.findFragmentById(R.id.container);
    }

    public static FragmentManager getChildFragmentManager(FragmentManager fragmentManager) {
        // Requires a BaseFragment in R.id.container. If that slot is empty, this call throws, and
        // so does every helper that uses it.
        return getBaseContentFragment(fragmentManager).getChildFragmentManager();
    }

    /**
     * Returns false without touching the panes when no history remains. Otherwise each side with
     * saved state is recreated from its class name and bundle, while a null side keeps its current
     * fragment. Both replacements commit in one transaction.
     */
    public static boolean replaceWithStackFragment(FragmentActivity activity) {

        TabletHistoryController historyController = TabletHistoryController.instance();
        if (historyController.hasHistory()) {
            TabletHistoryStates historyStates = historyController.popLastState();

            FragmentManager cfm = getChildFragmentManager(activity.getSupportFragmentManager());
            FragmentTransaction tx = cfm.beginTransaction();

            HistoryStates leftHistoryStates = historyStates.getLeftHistoryStates();
            if (leftHistoryStates != null) {
                Fragment fragment = Fragment.instantiate(activity, leftHistoryStates.getFragmentName(), leftHistoryStates.getBundle());
                tx.replace(R.id.tabletLeftSideContainer, fragment);
            }

            HistoryStates rightHistoryStates = historyStates.getRightHistoryStates();
            if (rightHistoryStates != null) {
                Fragment fragment = Fragment.instantiate(activity, rightHistoryStates.getFragmentName(), rightHistoryStates.getBundle());
                tx.replace(R.id.tabletRightSideContainer, fragment);
            }

            tx.commit();
            return true;
        } else {
            return false;
        }
    }

}
