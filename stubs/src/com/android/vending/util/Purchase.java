// Stand-in for the in-app billing helper's Purchase (com.android.vending.util, Google Play billing
// sample code). No billing service runs here; a Purchase is parsed from the purchase data JSON a
// purchase result carries (productId, developerPayload, purchaseToken, orderId).
package com.android.vending.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String itemType;
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String developerPayload;
    private final String token;
    private final String orderId;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.sku = o.optString("productId");
        this.developerPayload = o.optString("developerPayload");
        // Only purchaseToken is read, unlike the sample helper, which first tries a "token" key.
        this.token = o.optString("purchaseToken");
        this.orderId = o.optString("orderId");
    }

    public String getSku() { return sku; }

    public String getDeveloperPayload() { return developerPayload; }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getToken() { return token; }

    public String getOrderId() { return orderId; }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "):" + originalJson;
    }
}
