/* Stand-in for the Vungle SDK's LoadAdCallback (not served here): the result of a placement load. */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
