/* Stand-in for the yifants purchase library's GooglePurchase (not available here): an unconsumed
   order, identified by its purchase token. */
package com.yifants.sdk.purchase;

public class GooglePurchase {

    private final String purchaseToken;

    public GooglePurchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
