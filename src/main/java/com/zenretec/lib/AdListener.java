/*
 * Gives the game an empty implementation of every AdsListener callback, so a subclass overrides
 * only the events it needs. SDKAgent.setAdListener hands it to AdManager, whose internal listener
 * forwards each ad event here after its own bookkeeping.
 */
package com.zenretec.lib;

import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.nads.listener.AdsListener;

/**
 * 游戏的广告监听，按需覆写
 */
public abstract class AdListener implements AdsListener {
    @Override
    public void onAdInit(AdBase adBase) {
    }

    @Override
    public void onAdStartLoad(AdBase adBase) {
    }

    @Override
    public void onAdLoadSucceeded(AdBase adBase) {
    }

    @Override
    public void onAdNoFound(AdBase adBase) {
    }

    @Override
    public void onAdError(AdBase adBase, String msg, Exception e) {
    }

    @Override
    public void onAdShow(AdBase adBase) {
    }

    @Override
    public void onAdClicked(AdBase adBase) {
    }

    @Override
    public void onAdClosed(AdBase adBase) {
    }

    @Override
    public void onRewarded(AdBase adBase) {
    }

    @Override
    public void onAdView(AdBase adBase) {
    }

    @Override
    public void onAdViewEnd(AdBase adBase) {
    }
}
