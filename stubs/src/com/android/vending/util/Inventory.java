// Stand-in for the in-app billing helper's Inventory (com.android.vending.util, Google Play billing
// sample code). No billing service runs here; it holds the purchases IabHelper records as owned.
package com.android.vending.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = new HashMap<String, Purchase>(purchases);
    }

    /** The owned purchase of this sku, or null. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
