// Stand-in for com.facebook.ads.AdError (Facebook Audience Network, not served here). Every
// stand-in load ends with NO_FILL.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");

    /**
     * Stored but never read in this stub, which has no getErrorCode, unlike the library.
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
