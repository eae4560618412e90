/*
 * Flags the adapter as loading on loadAd and leaves the banner view to subclasses.
 */
package com.zenretec.lib.nads.ad;

import android.view.View;

public abstract class BannerAdAdapter extends AdAdapter {

    @Override
    public void loadAd() {
        loading = true;
    }

    public abstract View getBannerView();
}
