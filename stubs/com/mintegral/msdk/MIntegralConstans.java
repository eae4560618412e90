/* Stand-in for the Mintegral SDK's MIntegralConstans (not served here): only the flag the callers
 * set. */
package com.mintegral.msdk;

public class MIntegralConstans {

    public static boolean IS_DOWANLOAD_FINSH_PLAY = false;

    private MIntegralConstans() {
    }
}
