/*
 * Base for interstitials, whose show only records the page name on adData before subclasses do the
 * display.
 */
package com.zenretec.lib.nads.ad;

public abstract class InterstitialAdAdapter extends AdAdapter {

    public void show(String page) {
        adData.page = page;
    }
}
