/*
 * Orders bid beans by the price in their bid response, for use in list sorting.
 */
package com.zenretec.lib.nads.model;

import java.util.Comparator;

/**
 * bid回执按价格由高到低排序
 */
public class BidResponseSort implements Comparator<BidResponseAdBean> {
    @Override
    public int compare(BidResponseAdBean a, BidResponseAdBean b) {
        // Arguments are swapped for descending order: prices 1.5 and 2.0 give compare(a, b) = 1,
        // so the 2.0 bid sorts first.
        return Double.compare(b.bidResponse.getPrice(), a.bidResponse.getPrice());
    }
}
