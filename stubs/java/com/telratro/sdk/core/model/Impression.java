// Stand-in for the telratro ad SDK's Impression model, written from ImpressionTracker.
package com.telratro.sdk.core.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * The ads seen on one placement, posted as JSON (its fields are the keys).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Impression {

    private String appId;
    private String androidId;
    private String placementId;
    private String advId;
    private List<String> impressions;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public void setImpressions(List<String> impressions) {
        this.impressions = impressions;
    }
}
