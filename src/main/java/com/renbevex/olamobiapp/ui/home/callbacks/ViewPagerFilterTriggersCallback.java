package com.renbevex.olamobiapp.ui.home.callbacks;

/**
 * The Class ViewPagerFilterTriggersCallback
 */
public class ViewPagerFilterTriggersCallback extends FilterTriggersCallback {

    /**
     * Instantiates a new view pager filter triggers callback.
     * @param page	the page
     */
    public ViewPagerFilterTriggersCallback(int page) {
        // The page goes to FilterTriggersCallback unchanged; this type only marks the view pager
        // as the source.
        super(page);
    }
}
