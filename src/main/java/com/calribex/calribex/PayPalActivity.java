/*
 * Hosts a PayPal checkout page in an X5 web view and turns the page's JavaScript alerts into a
 * payment result. initData builds the page URL from intent extras and also fills the amount and
 * pay_type fields that the callbacks read later. The WebViewClient switches between a loading
 * panel, the page and a retry panel, and asks the user before going on after an SSL error. The
 * WebChromeClient matches each alert text against fixed success, failure and cancel strings, logs
 * a Facebook "Pay_success" event on success, shows a toast and closes the activity.
 */
package com.calribex.calribex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calribex.app.lib.XmwR;
import com.calribex.data.XmwTimeData;
import com.calribex.util.Tools;
import com.calribex.view.X5WebView;

/*
 * PayPal 支付
 */
@SuppressLint("SetJavaScriptEnabled")
public class PayPalActivity extends Activity {

	/**
	 * Assigned in initUI and set to null in onDestroy once it has been destroyed.
	 */
	X5WebView webView;
	LinearLayout loading;
	RelativeLayout online_error_btn_retry;
	private Context context;
	/**
	 * Raw amount extra, kept as text; success branches both log it as a string and parse it to a
	 * double.
	 */
	String amount;

	/**
	 * logger is created before initUI and initData, so the alert callbacks can log a success event
	 * as soon as any page loads.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(XmwR.layout.xmw_xpay_webview);
		context = this;
		logger = AppEventsLogger.newLogger(context);
		initUI();
		initData();

	}

	private void initUI() {
		webView = findViewById(XmwR.id.web_user_guide);
		loading = findViewById(XmwR.id.loding);
		online_error_btn_retry = findViewById(XmwR.id.online_error_btn_retry);
		webView.setWebViewClient(new WebViewClient() {
			// When pay_type is non-empty, every navigation is loaded into this same view and
			// reported as handled. A null or empty pay_type leaves the decision to the default
			// client.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("WebView", url);

				if (pay_type != null && !pay_type.equals("")) {
					view.loadUrl(url);
					Log.e("PayPal", url);
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}

			}

			// Any load error hides the page and shows the retry panel; the retry button then
			// reloads the current page.
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Log.e("PayPal",
						"description = " + description + "\nfailingUrl = "
								+ failingUrl);
				showErrorView();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (view != null) {
					loading.setVisibility(View.GONE);
					view.setVisibility(View.VISIBLE);
				}
			}

			// The loading panel stays visible and the page hidden from each page start until
			// onPageFinished swaps them back.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (view != null) {
					loading.setVisibility(View.VISIBLE);
					view.setVisibility(View.GONE);
				}

			}

			// Asks the user before loading over a failed certificate check: the ensure button
			// proceeds, cancel or a released back key cancels, and back also closes the dialog.
			@Override
			public void onReceivedSslError(WebView view,
					final SslErrorHandler sslErrorHandler, SslError error) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PayPalActivity.this.context);
				builder.setMessage(PayPalActivity.this.context.getResources()
						.getString(XmwR.string.ssl_ver_fail));
				builder.setPositiveButton(
						PayPalActivity.this.context.getResources().getString(
								XmwR.string.ensure),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								sslErrorHandler.proceed();
							}
						});
				builder.setNegativeButton(
						PayPalActivity.this.context.getResources().getString(
								XmwR.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								sslErrorHandler.cancel();
							}
						});
				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_UP
								&& keyCode == KeyEvent.KEYCODE_BACK) {
							sslErrorHandler.cancel();
							dialog.dismiss();
							return true;
						}
						return false;
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			// Returning true marks every alert as handled here, so no native alert dialog is shown
			// for any message.
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {

				Log.e("PayPal----###", message);
				// Exact texts for completed, failed and cancelled payment use localized toasts.
				// The contains checks below accept a message with detail after a prefix and show
				// that message as it is.
				if (message.equals("支付完成")) {
					logActiveNewEvent(XmwTimeData.getInstance().currency,
							amount, Double.parseDouble(amount));
					Toast.makeText(
							PayPalActivity.this,
							PayPalActivity.this.context.getResources()
									.getString(XmwR.string.xmw_pay_success), Toast.LENGTH_SHORT)
							.show();

					PayPalActivity.this.finish();
				}
				if (message.equals("支付失败")) {

					Toast.makeText(
							PayPalActivity.this,
							PayPalActivity.this.context.getResources()
									.getString(XmwR.string.xmw_pay_fail), Toast.LENGTH_SHORT)
							.show();

					PayPalActivity.this.finish();

				}
				if (message.equals("支付取消")) {

					Toast.makeText(
							PayPalActivity.this,
							PayPalActivity.this.context.getResources()
									.getString(XmwR.string.xmw_pay_cancel), Toast.LENGTH_SHORT)
							.show();

					PayPalActivity.this.finish();
				}
				// Prefix with a full-width colon, e.g. "支付完成：" followed by order text; the whole
				// message becomes the toast text.
				if (message.contains("支付完成：")) {
					logActiveNewEvent(XmwTimeData.getInstance().currency,
							amount, Double.parseDouble(amount));

					Toast.makeText(PayPalActivity.this, message, Toast.LENGTH_SHORT).show();

					PayPalActivity.this.finish();

				}

				if (message.contains("Pay success:")) {
					logActiveNewEvent(XmwTimeData.getInstance().currency,
							amount, Double.parseDouble(amount));

					Toast.makeText(PayPalActivity.this, message, Toast.LENGTH_SHORT).show();

					PayPalActivity.this.finish();

				}
				if (message.contains("支付失敗：")) {

					Toast.makeText(PayPalActivity.this, message, Toast.LENGTH_SHORT).show();

					PayPalActivity.this.finish();

				}
				if (message.contains("Pay error:")) {

					Toast.makeText(PayPalActivity.this, message, Toast.LENGTH_SHORT).show();

					PayPalActivity.this.finish();

				}
				return true;
			}
		});

	}

	private AppEventsLogger logger;
	/**
	 * Overwritten in initData with the intent extra, which may be null; only a non-null, non-empty
	 * value enables in-view URL handling and the back-key dialog.
	 */
	private String pay_type = "0";

	/**
	 * valueToSum is logged as the event's value to sum. The currency and the amount string travel as
	 * parameters.
	 */
	public void logActiveNewEvent(String currency, String amount, double valueToSum) {
		// The event name "Pay_success" is fixed; currency comes from XmwTimeData when called from
		// the alert handler.
		Bundle params = new Bundle();
		params.putString("currency", currency);
		params.putString("amount", amount);
		logger.logEvent("Pay_success", valueToSum, params);
	}

	private void initData() {
		String paypal_url = getIntent().getStringExtra("paypal_url");
		String order_serial = getIntent().getStringExtra("order_serial");
		amount = getIntent().getStringExtra("amount");
		pay_type = getIntent().getStringExtra("pay_type");
		// Example: a paypal_url ending in "/pay/" with order_serial "42" loads
		// ".../pay/42?language=" plus the current Tools.getLanguage() value.
		webView.loadUrl(paypal_url + order_serial + "?language="
				+ Tools.getLanguage());

		Log.e("webView", paypal_url + order_serial);

	}

	private void showErrorView() {
		online_error_btn_retry.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		online_error_btn_retry
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						webView.reload();

					}
				});
	}

	/**
	 * The back key is always consumed. With a non-empty pay_type it asks whether to cancel;
	 * otherwise nothing happens and the page stays open.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (pay_type != null && !pay_type.equals("")) {
				ShowDialogView(context.getResources().getString(
						XmwR.string.xmw_cancel_pay_now));
			}
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Confirming shows the cancel toast and closes the activity with no page call; the other
	 * button only dismisses. Touches outside the dialog are ignored.
	 */
	public void ShowDialogView(String text) {

		AlertDialog.Builder builder = new AlertDialog.Builder(PayPalActivity.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setTitle(context.getResources().getString(XmwR.string.confirm_title));

		builder.setMessage(text);
		builder.setPositiveButton(context.getResources().getString(XmwR.string.ensure), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Toast.makeText(PayPalActivity.this,
						PayPalActivity.this.context.getResources().getString(XmwR.string.xmw_pay_cancel), Toast.LENGTH_SHORT)
						.show();

				PayPalActivity.this.finish();
			}
		});
		builder.setNegativeButton(context.getResources().getString(XmwR.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	/**
	 * Resumes the web view and its JavaScript timers before the activity resumes, and lets Adjust
	 * track the session.
	 */
	protected void onResume() {
		webView.onResume();
		webView.resumeTimers();
		super.onResume();
		Adjust.onResume();
	}

	@Override
	protected void onPause() {
		webView.onPause();
		webView.pauseTimers();
		super.onPause();
		Adjust.onPause();

	}

	@Override
	protected void onDestroy() {

		if (webView != null) {
			// Blanks the page and clears history first, then detaches the view from its parent
			// before destroy, so the view is no longer attached when it is released.
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeView(webView);
			webView.destroy();
			webView = null;
		}

		super.onDestroy();
	}
}
