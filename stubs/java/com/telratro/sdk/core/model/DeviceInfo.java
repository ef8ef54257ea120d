// Stand-in for the telratro ad SDK's DeviceInfo model, written from ImpressionTracker.
package com.telratro.sdk.core.model;

/**
 * The ids an impression is reported under: the app's, the device's Android id and its advertising id.
 */
public class DeviceInfo {

    private final String appId;
    private final String aId;
    private final String advId;

    public DeviceInfo(String appId, String aId, String advId) {
        this.appId = appId;
        this.aId = aId;
        this.advId = advId;
    }

    public String getAppId() {
        return appId;
    }

    public String getaId() {
        return aId;
    }

    public String getAdvId() {
        return advId;
    }
}
