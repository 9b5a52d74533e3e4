// Stand-in for com.google.android.gms.ads.AdRequest and its Builder (Google Mobile Ads SDK, not
// served here). A request carries only the test devices the app names; no ad service reads it.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    /** The error code a load reports when no ad is available; every stand-in load ends with it. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> testDevices;

    AdRequest(Builder builder) {
        this.testDevices = new ArrayList<>(builder.testDevices);
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
