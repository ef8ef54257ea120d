package com.renbevex.olamobiapp.ui.home.callbacks;

/**
 * The Class OnClickFilterTriggersCallback
 */
public class OnClickFilterTriggersCallback extends FilterTriggersCallback {

    /**
     * Instantiates a new onclick filter triggers callback.
     * @param page	the page
     */
    public OnClickFilterTriggersCallback(int page) {
        // The page goes to FilterTriggersCallback unchanged; this type only marks a click as the
        // source.
        super(page);
    }
}
