/*
 * Runs one in-app purchase through IabHelper and reports the outcome through XmwMatrix's current
 * callback. onCreate builds mHandler and starts billing setup. Once setup succeeds, loadData reads
 * payload, amount and sku from the Intent and shows a confirmation dialog, and an inventory query
 * consumes any owned purchase of that sku. Confirming launches the purchase flow. onActivityResult
 * hands the result to the helper, which consumes the item, and also posts the signed purchase data
 * to the server. mHandler turns message 1 into a success callback and message 2 into a failure
 * callback, and each one finishes the activity.
 */
package com.calribex.calribex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.android.vending.util.IabHelper;
import com.android.vending.util.IabResult;
import com.android.vending.util.Inventory;
import com.android.vending.util.Purchase;
import com.facebook.appevents.AppEventsLogger;
import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwTimeData;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 
 * @description:用于支付的窗口
 * 
 */
public class GooglePayActivity extends Activity {

	private String TAG = "GooglePayActivity";

	private Context context = null;
	/**
	 * payload serves two roles: it is the purchase's developer payload and the last path segment
	 * of the server notification URL.
	 */
	private String payload;
	/**
	 * amount appears in the confirmation text and is parsed as a double when a success is logged,
	 * so it must be numeric by then.
	 */
	String amount;
	IabHelper mHelper;// 控制购买和刷新的管理类
	/**
	 * loadData replaces this with the Intent's sku before the inventory query runs, so the
	 * listeners compare against the requested sku.
	 */
	private String sku = "1001";// 测试用skuID

	/**
	 * Receives 1 for success and 2 for failure from the dialog, the back key, onActivityResult and
	 * the server callback; see GooglePayHandler.
	 */
	Handler mHandler;
	private AppEventsLogger logger;

	// 当查询的商品信息回来时的回调函数。
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// onDestroy sets mHelper to null, so a callback that arrives after the activity is
			// destroyed returns here.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// An owned purchase of the requested sku is consumed here. If there is none, the query
			// only logs.
			Purchase gasPurchase = inventory.getPurchase(sku);
			if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
				Log.d(TAG, "We have gas. Consuming it.");
				try {
					mHelper.consumeAsync(inventory.getPurchase(sku), mConsumeFinishedListener);
				} catch (IabHelper.IabAsyncInProgressException e) {
					complain("Error consuming gas. Another async operation in progress.");
				}
				return;
			}

			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}


	};

	// 当商品消耗完成后的回调
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.e(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			if (mHelper == null)
				return;

			// Consumption only logs its outcome. The caller is told the result through XmwPay and
			// mHandler, not here.
			if (result.isSuccess()) {
				sucplain("Consumption successful. Provisioning.");
			} else {
				complain("Error while consuming: " + result);
			}
			Log.e(TAG, "End consumption flow.");
		}
	};

	// 当购买完成的回调
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				return;
			}

			Log.d(TAG, "Purchase successful.");
			Log.d(TAG, purchase.getOriginalJson() + "\n" + purchase.getSignature() + "\n" + purchase.getDeveloperPayload());

			// Only a purchase of the Intent's sku is consumed; a purchase of any other sku is left
			// as it is.
			if (purchase.getSku().equals(sku)) {
				Log.d(TAG, "Purchase is gas. Starting gas consumption.");
				try {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} catch (IabHelper.IabAsyncInProgressException e) {
					complain("Error consuming gas. Another async operation in progress.");
					return;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(XmwR.layout.xmw_google_pay);
		context = GooglePayActivity.this;

		logger = AppEventsLogger.newLogger(context);

		// The handler is created before setup starts, so it is already set when the dialog, back
		// key or server callback posts to it.
		mHandler = GooglePayHandler();
		GooglePayInit();

	}

	private void loadData() {

		payload = getIntent().getStringExtra("payload");
		amount = getIntent().getStringExtra("amount");
		sku = getIntent().getStringExtra("sku");

		alert(context.getResources().getString(XmwR.string.xmw_google_pay_content) + amount
				+ context.getResources().getString(XmwR.string.xmw_pay_unit) + "?");

	}

	public void GooglePayInit() {

		// Setup stops with a RuntimeException, which escapes onCreate, when the configured key
		// contains CONSTRUCT_YOUR or the package name starts with com.example.
		String base64EncodedPublicKey = XmwTimeData.getInstance().base64EncodedPublicKey;

		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please put your app's public key");
		}
		if (getPackageName().startsWith("com.example")) {
			throw new RuntimeException("Please change package name!");
		}

		// Create the helper, passing it our context and the public key to verify
		// signatures with
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// A failed setup only logs: no dialog is shown and no result message is sent.
				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}
				sucplain("Setup successful. Querying inventory.");
				// loadData runs before the inventory query, so sku already holds the Intent value
				// when mGotInventoryListener reads it.
				loadData();
				if (mHelper == null)
					return;

				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (IabHelper.IabAsyncInProgressException e) {
					complain("Error querying inventory. Another async operation in progress.");
				}
			}
		});
	}

	@SuppressLint("NewApi")
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		bld.setTitle(context.getResources().getString(XmwR.string.xmw_google_pay_title));
		bld.setMessage(message);
		bld.setPositiveButton(context.getResources().getString(XmwR.string.ensure), new DPositiveButton());
		bld.setNegativeButton(context.getResources().getString(XmwR.string.cancel), new DNegateButton());
		Log.d(TAG, "Showing alert dialog: " + message);
		AlertDialog dialog = bld.create();
		// Touches outside the dialog do not dismiss it, so the user answers with one of its
		// buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private class DNegateButton implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Cancel counts as a failed payment: message 2 reports it and finishes the activity.
			mHandler.sendEmptyMessage(2);
		}
	}

	private class DPositiveButton implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			// With a null payload, the ensure button starts no purchase.
			if (payload != null) {
				GooglePay(payload, sku);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back reports a failed payment through message 2, which finishes the activity. The
			// method returns false for every key.
			mHandler.sendEmptyMessage(2);
		}
		return false;
	}

	/**
	 * Request code for the purchase flow, which handleActivityResult matches results against.
	 */
	public static final int RC_REQUEST = 10001;

	public void GooglePay(String payload, String sku) {
		try {
			// The payload is attached to the purchase as its developer payload.
			mHelper.launchPurchaseFlow(this, sku, RC_REQUEST, mPurchaseFinishedListener, payload);
		} catch (IabHelper.IabAsyncInProgressException e) {
			complain("Error launching purchase flow. Another async operation in progress.");
		}
	}

	// The developer payload is not checked locally; every purchase is accepted.
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		return true;
	}

	// Dispose of the billing helper when the activity is destroyed.
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mHelper != null) {

			try {
				mHelper.dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Setting mHelper to null makes the listeners and onActivityResult return early after
		// destruction.
		mHelper = null;

	}

	/**
	 * complain and sucplain only write to the log at error level. Neither shows anything or sends
	 * a handler message.
	 */
	void complain(String message) {
		Log.e(TAG, "GooglePay Error: " + message);
	}

	void sucplain(String message) {
		Log.e(TAG, "GooglePay Sucess: " + message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		if (mHelper == null)
			return;

		// Pass on the activity result to the helper for handling
		if (data == null) {
			// A null data Intent sends the failure message, and processing still continues below.
			mHandler.sendEmptyMessage(2);
		}
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
			Log.e(TAG, "onActivityResult handled");
		}

		else {
			Log.e(TAG, "onActivityResult handled by IABUtil.");
			// A signature extra means purchase data came back, so the signature and purchase JSON
			// go to XmwPay. Without a signature, the payment is reported as failed.
			if (null != data.getStringExtra("INAPP_DATA_SIGNATURE")) {
				String jsonSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
				String Json = data.getStringExtra("INAPP_PURCHASE_DATA");
				XmwPay(jsonSignature, Json);
			} else {
				mHandler.sendEmptyMessage(2);
			}

		}
	}

	/**
	 * Posts the signature and purchase JSON to ahost's /notification/ path for this payload. A 200
	 * response whose status is success logs a purchase event and sends message 1. Any other status
	 * or HTTP code sends message 2. A JSONException only prints its stack trace, and no message is
	 * sent.
	 */
	protected void XmwPay(String sign, String data) {
		Log.e("Googlepay", "XmwPay");
		Log.e("Googlepay", payload);
		AsyncHttpConnection AHC = AsyncHttpConnection.getInstance();
		ParamsWrapper ap = new ParamsWrapper();
		ap.put("sign", sign);
		ap.put("data", data);
		Log.e("GooglePay", "url = " + XmwTimeData.getInstance().ahost + "/notification/" + payload);
		AHC.Bpost(XmwTimeData.getInstance().ahost + "/notification/" + payload, ap, new StringResponseHandler() {

			@Override
			protected void onResponse(String response, URL url, int statusCode) {
				Log.e("XmwPay_content:", response);

				if (statusCode == 200) {

					JSONObject obj;
					try {
						obj = new JSONObject(response);
						String status = obj.optString("status");
						if (status.equals("success")) {

							// amount is passed both as the logged string and, once parsed, as the
							// event value.
							logActiveNewEvent(XmwTimeData.getInstance().currency, amount, Double.parseDouble(amount));
							mHandler.sendEmptyMessage(1);

						} else {

							mHandler.sendEmptyMessage(2);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				} else {
					mHandler.sendEmptyMessage(2);
				}

			}
		});

	}

	/**
	 * Logs a Pay_success app event whose value is coin, with currency and amount as parameters.
	 * For example, amount "4.99" gives the event value 4.99.
	 */
	public void logActiveNewEvent(String currency, String charge, double coin) {
		Bundle params = new Bundle();
		params.putString("currency", currency); // 货币类型
		params.putString("amount", charge);// 充值额度
		logger.logEvent("Pay_success", coin, params);
	}

	public Handler GooglePayHandler() {

		// The no-argument Handler binds to the looper of the calling thread, here the main thread
		// from onCreate, so handleMessage can show toasts and finish the activity.
		return new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 1:

					// Code 0 reports success to the caller's current callback before the activity
					// closes.
					XmwMatrix.getInstance().curcallback.onFinished(0, "支付成功");
					Log.e(TAG, "支付通知--支付成功");
					GooglePayActivity.this.finish();

					break;

				case 2:
					// Code 99 reports failure, followed by a toast and finish.
					XmwMatrix.getInstance().curcallback.onFinished(99, "支付失败");
					Toast.makeText(GooglePayActivity.this, GooglePayActivity.this.context.getResources().getString(XmwR.string.xmw_pay_fail),
							Toast.LENGTH_SHORT).show();

					Log.e(TAG, "支付通知--支付失败");
					GooglePayActivity.this.finish();
					break;
				default:
					break;

				}

			}

		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Adjust is told when this activity resumes and pauses.
		Adjust.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Adjust.onPause();
	}

}
