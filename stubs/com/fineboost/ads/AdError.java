/* Stand-in for the FineBoost SDK's AdError (not served here): an error code and message, read by
   the callers as fields. */
package com.fineboost.ads;

public class AdError {
    public final int errCode;
    public final String errMsg;

    AdError(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
