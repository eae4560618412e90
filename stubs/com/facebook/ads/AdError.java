/* Stand-in for the Audience Network SDK's AdError (not served here): an error code and message; the codes
   below are the stand-in's own. */
package com.facebook.ads;

public class AdError {

    /* show() was called without a loaded ad. */
    static final int NO_LOADED_AD = 1;
    /* A bid payload was given to an ad of another placement. */
    static final int BID_PAYLOAD_MISMATCH = 2;

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
