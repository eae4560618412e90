/* Stand-in for the Smaato SDK's InterstitialRequestError (not served here): a code and a message. */
package com.smaato.sdk.interstitial;

public final class InterstitialRequestError {

    private final int code;
    private final String message;

    InterstitialRequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "InterstitialRequestError " + code + ": " + message;
    }
}
