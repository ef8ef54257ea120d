package com.renbevex.olamobiapp.ui.common.callbacks;

/**
 * Asks for the header filters to be shown (true) or hidden (false).
 */
public class FiltersManagerCallback {

    private boolean showFilters;

    public FiltersManagerCallback(boolean showFilters) {
        this.showFilters = showFilters;
    }

    public boolean isShowFilters() {
        return showFilters;
    }
}
