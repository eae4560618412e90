/* Stand-in for the Google Mobile Ads SDK's RewardItem (not served here): the reward handed to
   onUserEarnedReward; the callers only receive it. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
