package com.renbevex.olamobiapp.ui.home.callbacks;

/**
 * Base of the home filter events: the page is a HomeFilters index.
 */
public abstract class FilterTriggersCallback {

    private int page;

    public FilterTriggersCallback(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
