/*
 * Receives broadcasts, but its onReceive is empty, so each intent it gets is ignored.
 */
package com.renbevex.olamobiapp.ui.pagedetails.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
