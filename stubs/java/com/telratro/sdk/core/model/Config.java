// Stand-in for the telratro ad SDK's Config model, written from ImpressionTracker.
package com.telratro.sdk.core.model;

/**
 * SDK settings: the base URL that impressions are posted to.
 */
public class Config {

    private final String impressionsEndpoint;

    public Config(String impressionsEndpoint) {
        this.impressionsEndpoint = impressionsEndpoint;
    }

    public String getImpressionsEndpoint() {
        return impressionsEndpoint;
    }
}
