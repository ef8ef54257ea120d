/*
 * String keys naming the extra pages. ExtraPagesBuilder passes each one to the controller's
 * getPolicyPage to fetch the page that titles its menu item.
 */
package com.renbevex.olamobiapp.ui.extrapages;

public class ExtraPagesKeys {
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String TERMS_AND_CONDITIONS = "terms_and_conditions";
    public static final String ABOUT_US = "about_us";
    public static final String ADVERTISING_WITH_US = "advertising_with_us";
    public static final String COOKIES_POLICY = "cookies_policy";
    public static final String CONTACTS = "contacts";
}
