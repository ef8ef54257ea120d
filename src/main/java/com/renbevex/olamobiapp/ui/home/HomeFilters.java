/*
 * Index of each home tab, used as both ViewPager page and filter id.
 */
package com.renbevex.olamobiapp.ui.home;

public class HomeFilters {
    public static final int FILTER_FRESH     = 0;
    public static final int FILTER_TRENDING  = 1;
    public static final int FILTER_TOP_RATED = 2;
}
