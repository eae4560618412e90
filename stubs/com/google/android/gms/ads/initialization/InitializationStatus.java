/* Stand-in for the Google Mobile Ads SDK's InitializationStatus (not served here): the value handed to
   the init-complete listener; the callers only pass it along. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
