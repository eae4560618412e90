/* Stand-in for the Smaato SDK's InterstitialError (not served here): a code and a message. */
package com.smaato.sdk.interstitial;

public final class InterstitialError {

    private final int code;
    private final String message;

    InterstitialError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "InterstitialError " + code + ": " + message;
    }
}
