/*
 * Holds app-wide constants shared by the utility classes and screens: paging and sync defaults,
 * log tags, date and rating format patterns, bundle or preference keys, and analytics labels.
 */
package com.renbevex.olamobiapp.utils;

/**
 * Interface to save all general application constant values
 * 
 */
public interface AppConstants {

    static final long DEFAULT_SYNC_TIME_REQUEST               = -1L;
    static final int DEFAULT_PAGE_SIZE                        = 10;
    static final int DEFAULT_NB_RELATED_ITEMS                 = 6;

    static final String APP_DEBUG_TAG               		  = "RenbeVex";
    /**
     * Built from the app tag, so SQL logs share its prefix and read "RenbeVex_sql".
     */
    static final String SQL_DEBUG_TAG                         = APP_DEBUG_TAG + "_sql";
    static final String DEBUG_START_TAG                       = "START_ACTIVITY";
    /**
     * Pattern letters give a four-digit year, then a two-digit month and day, separated by
     * slashes.
     */
    static final String SIMPLE_DATE_FORMATTER                 = "yyyy/MM/dd";
    static final String SIZE_LABEL                            = "size_label";
    /**
     * Read as a DecimalFormat pattern, this keeps one or two fraction digits, so 4 formats as 4.0
     * and 4.567 as 4.57.
     */
    static final String RATING_FORMATTER                      = "#.0#";

    static final String RESTART_APP_KEY                       = "restartApp";
    static final String STATES_KEY                            = "STATES";
    static final String EXPAND_REVIEW_KEY					  = "EXPAND_REVIEW_KEY";

    //Analytics
    static final String LOAD_VIDEO_ANALYTICS  			      = "Load video in ";
    static final String LOAD_IMAGE_ANALYTICS                  = "Load image in ";
    static final String LOAD_SCREEN_ANALYTICS                 = "Load ";
    static final String GAME_REVIEW_PAGE_ANALYTICS 		      = "game review screen";
    static final String GAME_LIST_PAGE_ANALYTICS              = "games list view";
    static final String NO_ITEMS_BY_CRITERIA_MESSAGE          = "no_items_by_criteria_message";
}
