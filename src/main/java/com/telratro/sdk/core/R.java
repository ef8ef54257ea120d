package com.telratro.sdk.core;

public final class R {
    public static final class attr {
        public static final int adSize = 2130772004;
        public static final int adSizes = 2130772005;
        public static final int adUnitId = 2130772006;
        public static final int circleCrop = 2130772086;
        public static final int imageAspectRatio = 2130772085;
        public static final int imageAspectRatioAdjust = 2130772084;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131427333;
    }
    public static final class id {
        public static final int adjust_height = 2131623974;
        public static final int adjust_width = 2131623975;
        public static final int none = 2131623955;
    }
    public static final class string {
        public static final int accept = 2131165237;
        public static final int auth_google_play_services_client_facebook_display_name = 2131165240;
        public static final int auth_google_play_services_client_google_display_name = 2131165241;
        public static final int common_google_play_services_unknown_issue = 2131165203;
        public static final int create_calendar_message = 2131165246;
        public static final int create_calendar_title = 2131165247;
        public static final int decline = 2131165248;
        public static final int store_picture_message = 2131165294;
        public static final int store_picture_title = 2131165295;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = new int[] {
            2130772004,
            2130772005,
            2130772006
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[] {
            2130772084,
            2130772085,
            2130772086
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
    public static final class style {
        public static final int Theme_IAPTheme = 2131362110;
    }
}
