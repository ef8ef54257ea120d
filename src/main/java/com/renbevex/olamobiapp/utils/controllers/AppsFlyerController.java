package com.renbevex.olamobiapp.utils.controllers;

/**
 * The AppsFlyer start that the app asks for at start-up and before every tracked event. The static
 * AppsFlyerLib needs no start of its own, and the callers send their events themselves, so there
 * is nothing to do.
 */
public class AppsFlyerController {

    private static AppsFlyerController instance = new AppsFlyerController();

    private AppsFlyerController() {
    }

    public static AppsFlyerController instance() {
        return instance;
    }

    public void initAppsFlyerController() {
    }
}
