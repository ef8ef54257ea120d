package com.renbevex.olamobiapp.utils.connectivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbevex.olamobiapp.CommonApplicationController;
import com.renbevex.olamobiapp.ui.initcomponents.StartActivity;

/**
 * Watches connectivity for the no-internet screen: once the network is back, the app starts again
 * from StartActivity and the screen closes.
 */
public class ManageConnectionBroadcastReceiver extends BroadcastReceiver {

    private static ManageConnectionBroadcastReceiver instance = new ManageConnectionBroadcastReceiver();

    private ManageConnectionBroadcastReceiver() {
    }

    public static ManageConnectionBroadcastReceiver instance() {
        return instance;
    }

    /**
     * The receiver is registered by the activity, which is the context it receives.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (CommonApplicationController.instance().isNetworkAvailable()) {
            startActivity((Activity) context);
        }
    }

    public void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }
}
