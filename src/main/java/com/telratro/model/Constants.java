package com.telratro.model;

/**
 * This class contains all constant values used in the app
 */
public class Constants {

    public static final String TELRATRO_API_V1 = "application/vnd.api.telratro.net-v1+json";

    /**
     * Category codes numbered 0 to 3; each value names one category.
     */
    public static final int GENERIC = 0;
    public static final int GAMES = 1;
    public static final int APPS = 2;
    public static final int TELRATRO = 3;

}
