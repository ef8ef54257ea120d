package com.renbevex.olamobiapp.ui.pagedetails.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns item links into what the players and the store need.
 */
public class UrlHelper {

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/)|youtu\\.be/)([\\w-]+)");

    /**
     * The video id of a youtube.com/watch?v=, youtu.be/ or /embed/ link; null for any other link.
     */
    public static String extractYoutubeId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Turns a store link with an id parameter into a market:// link for the same package, with
     * the AppsFlyer id, when there is one, as its referrer. Any other link is returned unchanged.
     */
    public static String buildGoogleMarketUrl(String url, String appsFlyerId) {
        String packageName = TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter("id");
        if (TextUtils.isEmpty(packageName)) {
            return url;
        }
        String marketUrl = "market://details?id=" + packageName;
        if (!TextUtils.isEmpty(appsFlyerId)) {
            marketUrl += "&referrer=" + Uri.encode(appsFlyerId);
        }
        return marketUrl;
    }
}
