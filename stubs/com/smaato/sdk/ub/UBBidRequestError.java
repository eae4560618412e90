/* Stand-in for the Smaato SDK's unified-bidding UBBidRequestError (not served here): a code and a message
   (the message in the public field error). */
package com.smaato.sdk.ub;

public final class UBBidRequestError {

    public final String error;
    private final int code;

    UBBidRequestError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    @Override
    public String toString() {
        return "UBBidRequestError " + code + ": " + error;
    }
}
