// Stand-in for the telratro ad SDK's TelratroLifecycle, written from PaginationItemsDetailsFragment.showAppWall.
package com.telratro.appwall.event;

/**
 * Receives an app wall's lifecycle events.
 */
public interface TelratroLifecycle {

    void onLifecycleEvent(Event event);

    enum EnumLifecycle {
        CREATE
    }

    /**
     * One step of an app wall's lifecycle.
     */
    class Event {

        private final EnumLifecycle lifecycle;

        public Event(EnumLifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public EnumLifecycle getLifecycle() {
            return lifecycle;
        }
    }
}
