/*
 * Contract for adapters in the outer auction: each exposes its best bid response, is then told
 * whether that bid won or lost, and reports whether its bid price succeeded.
 */
package com.zenretec.lib.nads.ad;

import com.zenretec.lib.nads.model.BidResponseAdBean;

/**
 * 参与外部竞价的适配器
 */
public interface BiddingAdapter {
    BidResponseAdBean getMaxBidResponseAdBean();

    void win(BidResponseAdBean response);

    void loss(BidResponseAdBean response);

    boolean isFbidPriceSuccess();
}
