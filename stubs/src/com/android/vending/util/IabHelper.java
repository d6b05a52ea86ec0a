// Stand-in for the in-app billing helper IabHelper (com.android.vending.util, Google Play billing
// sample code over the Play Store billing service). No billing service runs here, so it answers
// unpaid: billing is unavailable (startSetup fails with "Billing service unavailable on device.")
// unless a test calls setBillingAvailable(true). Then launchPurchaseFlow starts the purchase
// request (action PURCHASE_ACTION, extras "sku", "payload") for result, and whoever answers it
// returns RESULT_OK with "INAPP_PURCHASE_DATA" (JSON: productId, developerPayload, purchaseToken,
// orderId) and "INAPP_DATA_SIGNATURE", or RESULT_CANCELED. Bought items are kept as owned in
// memory (shared by the helpers of the process) until consumed. Callbacks run synchronously on the
// caller's thread. The signature is not checked here: the game's backend checks it when
// GooglePayActivity posts the purchase to it.
package com.android.vending.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";
    private static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ERROR = 6, ITEM_NOT_OWNED = 8;

    private static boolean billingAvailable = false;
    private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

    /** Test hook: makes the billing service available (default false). */
    public static void setBillingAvailable(boolean available) {
        billingAvailable = available;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private boolean setupDone;
    private boolean disposed;
    private int pendingRequestCode;
    private OnIabPurchaseFinishedListener pendingListener;
    private String pendingSku;

    /** The key would check purchase signatures; here the backend checks them (see above). */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        if (disposed) {
            listener.onIabSetupFinished(notUsable());
        } else if (!billingAvailable) {
            listener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        } else {
            setupDone = true;
            listener.onIabSetupFinished(new IabResult(OK, "Setup successful."));
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String payload)
            throws IabAsyncInProgressException {
        checkNotInProgress("launchPurchaseFlow");
        // Before setup or after dispose this stub reports an error to the listener. The Play
        // billing sample helper throws IllegalStateException instead.
        if (disposed || !setupDone) {
            listener.onIabPurchaseFinished(notUsable(), null);
            return;
        }
        pendingRequestCode = requestCode;
        pendingListener = listener;
        pendingSku = sku;
        Intent intent = new Intent(PURCHASE_ACTION);
        intent.putExtra("sku", sku);
        intent.putExtra("payload", payload);
        act.startActivityForResult(intent, requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingListener == null || requestCode != pendingRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = pendingListener;
        String sku = pendingSku;
        pendingListener = null;
        pendingSku = null;
        // Here null data reports an error and returns false. The Play billing sample helper
        // reports it and returns true.
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(ERROR, "Null data in purchase result."), null);
            return false;
        }
        Purchase purchase = null;
        String error = null;
        try {
            if (resultCode == Activity.RESULT_CANCELED) {
                error = "User canceled.";
            } else if (resultCode != Activity.RESULT_OK || data.getStringExtra("INAPP_PURCHASE_DATA") == null) {
                error = "No purchase data in the result (result code " + resultCode + ").";
            } else {
                purchase = new Purchase("inapp", data.getStringExtra("INAPP_PURCHASE_DATA"),
                        data.getStringExtra("INAPP_DATA_SIGNATURE"));
                if (!purchase.getSku().equals(sku)) {
                    error = "Purchased " + purchase.getSku() + " instead of " + sku + ".";
                }
            }
        } catch (JSONException e) {
            error = "Failed to parse purchase data.";
        }
        if (error != null) {
            listener.onIabPurchaseFinished(new IabResult(resultCode == Activity.RESULT_CANCELED
                    ? USER_CANCELED : ERROR, error), null);
            return true;
        }
        synchronized (owned) {
            owned.put(sku, purchase);
        }
        listener.onIabPurchaseFinished(new IabResult(OK, "Success"), purchase);
        return true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        checkNotInProgress("queryInventory");
        if (disposed || !setupDone) {
            listener.onQueryInventoryFinished(notUsable(), null);
            return;
        }
        Inventory inventory;
        synchronized (owned) {
            inventory = new Inventory(owned);
        }
        listener.onQueryInventoryFinished(new IabResult(OK, "Inventory refresh successful."), inventory);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        checkNotInProgress("consume");
        if (disposed || !setupDone) {
            listener.onConsumeFinished(purchase, notUsable());
            return;
        }
        boolean removed;
        synchronized (owned) {
            Purchase p = owned.get(purchase.getSku());
            removed = p != null && p.getToken().equals(purchase.getToken());
            if (removed) {
                owned.remove(purchase.getSku());
            }
        }
        listener.onConsumeFinished(purchase, removed
                ? new IabResult(OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
    }

    public void dispose() {
        disposed = true;
        setupDone = false;
        pendingListener = null;
        pendingSku = null;
    }

    private void checkNotInProgress(String operation) throws IabAsyncInProgressException {
        if (pendingListener != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because the purchase flow is in progress.");
        }
    }

    private IabResult notUsable() {
        return new IabResult(ERROR, disposed ? "IAB helper is disposed." : "IAB helper is not set up.");
    }
}
