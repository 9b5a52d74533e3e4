// Stand-in for com.google.android.gms.ads.VideoOptions and its Builder (Google Mobile Ads SDK, not
// served here).
package com.google.android.gms.ads;

public final class VideoOptions {

    private final boolean startMuted;

    VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
