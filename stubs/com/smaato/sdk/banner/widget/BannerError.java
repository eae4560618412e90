/* Stand-in for the Smaato SDK's BannerError (not served here): a code and a message. */
package com.smaato.sdk.banner.widget;

public final class BannerError {

    private final int code;
    private final String message;

    BannerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BannerError " + code + ": " + message;
    }
}
