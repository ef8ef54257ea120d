package com.renbevex.olamobiapp.eventbus;

import com.squareup.otto.Bus;

/**
 * Holds the one event bus of the process. Replies, callbacks and errors are posted on it.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
