/*
 * Wraps Google Analytics behind one shared instance. getTracker builds each tracker the first time
 * it is asked for, then caches it by TrackerName. All three send methods report through the
 * APP_TRACKER. Screen views set the tracker's screen name before sending, and events map their
 * three strings onto category, action and label. Timings go out at most once per
 * screen-and-variable pair for as long as the instance lives.
 */
package com.renbevex.olamobiapp.utils.controllers;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.CommonApplicationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoogleAnalyticsController {

    private static final String PROPERTY_ID = "UA-00000000-0";

    /**
     * These values are sent as plain strings in event fields, so renaming one makes new hits
     * record under a different value than earlier data.
     */
    public static final String GOOGLE_ANALYTICS_CATEGORY_PLAYER = "player";
    public static final String GOOGLE_ANALYTICS_PLAY_VIDEO = "play video";
    public static final String GOOGLE_ANALYTICS_PLAY_VIDEO_FROM_LIST_VIEW = "play video from list view";
    public static final String GOOGLE_ANALYTICS_START_DOWNLOAD = "start download";
    public static final String GOOGLE_ANALYTICS_START_DOWNLOAD_2 = "start download 2";
    public static final String GOOGLE_ANALYTICS_EXPAND_REVIEW = "expand Review";
    public static final String GOOGLE_ANALYTICS_COLLAPSE_REVIEW = "collapse Review";
    public static final String GOOGLE_ANALYTICS_WRITE_COMMENT = "write comment";
    public static final String GOOGLE_ANALYTICS_SHARE = "share";

    public static final String GOOGLE_ANALYTICS_CATEGORY_LOGIN = "login";
    public static final String GOOGLE_ANALYTICS_FACEBOOK = "facebook";
    public static final String GOOGLE_ANALYTICS_TERMS_POLICY = "terms & policy";
    public static final String GOOGLE_ANALYTICS_FACEBOOK_LOGIN = "login with facebook";

    public static final String GOOGLE_ANALYTICS_CATEGORY_SEARCH = "search";
    public static final String GOOGLE_ANALYTICS_SEARCH_WORD = "search word";
    public static final String GOOGLE_ANALYTICS_TERMS_POLICY_VIEW_ITEM = "view item terms & policy";
    public static final String GOOGLE_ANALYTICS_SHARE_FACEBOOK = "share on facebook";

    public static final String GOOGLE_ANALYTICS_CATEGORY_TUTORIAL = "tutorial";
    public static final String GOOGLE_ANALYTICS_TUTORIAL_SKIP = "skip";
    public static final String GOOGLE_ANALYTICS_TUTORIAL_DONT_SHOW = "don't show";
    public static final String GOOGLE_ANALYTICS_TUTORIAL_ENTIRE_TUTORIAL = "entire tutorial";
    public static final String GOOGLE_ANALYTICS_TUTORIAL_READY_PAGE = "ready page";

    public static final String GOOGLE_ANALYTICS_EDIT_PROFILE = "edit profile";
    public static final String GOOGLE_ANALYTICS_SAVE_EDIT_PROFILE = "save profile";

    /**
     * Created eagerly, and the constructor is private, so instance() is the only way to reach the
     * tracker cache and the timing keys.
     */
    private static GoogleAnalyticsController instance = new GoogleAnalyticsController();

    /**
     * Holds the keys sendTiming has already reported, each built as screenName + game. Nothing is
     * ever removed, and lookup is a linear scan of the list.
     */
    private List<String> sentTimingKeys = new ArrayList<String>();

    private GoogleAnalyticsController() {
    }

    public static GoogleAnalyticsController instance() {
        return instance;
    }

    /**
     * Selects how getTracker builds a tracker. APP_TRACKER uses PROPERTY_ID, while the other two
     * both load the R.xml.global_tracker resource but are still cached as separate trackers.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so that two threads asking for the same name at once cannot both create and
     * store a tracker, and later calls get the same Tracker object back. Each new tracker has
     * advertising ID collection, exception reporting and automatic activity tracking switched on
     * before it is cached.
     */
    synchronized private Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            // Uses the application context from CommonApplicationController, so that controller
            // must be ready before the first tracker is requested.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(CommonApplicationController.instance().getApplicationContext());
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else {
                t = analytics.newTracker(R.xml.global_tracker);
            }
            t.enableAdvertisingIdCollection(true);
            t.enableExceptionReporting(true);
            t.enableAutoActivityTracking(true);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    /**
     * The screen name stays set on the shared tracker, so later hits from it also carry this name
     * until another screen view changes it.
     */
    public void sendScreenView(String screenName) {
        Tracker t = getTracker(TrackerName.APP_TRACKER);
        t.setScreenName(screenName);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * The game argument becomes the event action and event becomes the label. For example,
     * sendAction("search", "search word", query) records category "search", action "search word"
     * and label query.
     */
    public void sendAction(String category, String game, String event) {
        Tracker t = getTracker(TrackerName.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(game)
                .setLabel(event)
                .build());
    }

    /**
     * Sends screenName as the timing category, game as the variable and displayTiming as the
     * value, which must not be null because setValue takes a primitive long. Only the first call
     * for a pair is sent: ("Home", "list", 1200L) followed by ("Home", "list", 800L) sends only
     * 1200.
     */
    public void sendTiming(String screenName, String game, Long displayTiming) {
        String key = screenName + game;
        if (!sentTimingKeys.contains(key)) {
            Tracker t = getTracker(TrackerName.APP_TRACKER);
            t.send(new HitBuilders.TimingBuilder()
                    .setCategory(screenName)
                    .setValue(displayTiming)
                    .setVariable(game)
                    .build());

            // The key is recorded only after send returns, so if send throws, the pair can still
            // be sent on a later call.
            sentTimingKeys.add(key);
        }
    }

}
