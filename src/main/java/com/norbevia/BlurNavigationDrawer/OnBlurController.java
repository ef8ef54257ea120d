package com.norbevia.BlurNavigationDrawer;

/**
 * Implementations should make clearBlur undo whatever makeBlur applied.
 */
public interface OnBlurController {

    /**
     * Clear the effect caused by the corresponding {@link #makeBlur()} call.
     */
    void clearBlur();

    /**
     * Make a blur effect.
     */
    void makeBlur();
}
