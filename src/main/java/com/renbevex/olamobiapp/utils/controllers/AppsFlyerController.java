package com.renbevex.olamobiapp.utils.controllers;

import com.appsflyer.AppsFlyerLib;
import com.renbevex.olamobiapp.CommonApplicationController;

/**
 * Starts the AppsFlyer tracking once per run. Called at start-up and before every tracked event,
 * so later calls do nothing.
 */
public class AppsFlyerController {

    private static AppsFlyerController instance = new AppsFlyerController();

    private boolean initialized = false;

    private AppsFlyerController() {
    }

    public static AppsFlyerController instance() {
        return instance;
    }

    public void initAppsFlyerController() {
        if (!initialized) {
            initialized = true;
            // The first call reports the app's launch.
            AppsFlyerLib.sendTrackingWithEvent(CommonApplicationController.instance().getApplicationContext(), "launch", "");
        }
    }
}
