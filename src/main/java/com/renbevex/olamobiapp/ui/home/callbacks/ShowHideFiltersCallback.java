package com.renbevex.olamobiapp.ui.home.callbacks;

/**
 * The Class ShowHideFiltersCallback
 */
public class ShowHideFiltersCallback {
    /** The from click on game. */
    private boolean fromClickOnGame;

    /**
     * Instantiates a new show hide filters callback.
     *
     * @param fromClickOnGame boolean
     */
    public ShowHideFiltersCallback(boolean fromClickOnGame) {
        super();
        // Fixed at construction: there is no setter, so each instance reports a single source for
        // the show or hide request.
        this.fromClickOnGame = fromClickOnGame;
    }

    /**
     * Checks if is from click on game.
     *
     * @return true, if is from click on game
     */
    public boolean isFromClickOnGame() {
        return fromClickOnGame;
    }
}
