/*
 * Shows one gift's details in a dialog-sized panel and lets the user claim its code. onCreate
 * copies the gift fields from the launching Intent into fields. initViews then sizes the panel,
 * fills the views and wires the buttons. The claim button calls getGiftCode, which asks the server
 * for a card code, marks the gift as drawn, tells CommentActivity.instance which list position
 * changed and opens XmwWebActivity with the code. The is_draw field sets the claim button's text
 * and background, both at start and after a successful claim.
 */
package com.calribex.calribex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.data.XmwTimeData;
import com.calribex.util.Tools;
import com.calribex.view.RectangleView;

import java.net.URL;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftDetailActivity extends Activity {

	LinearLayout ll_root;
	LinearLayout ll_root1;
	TextView tv_close;
	TextView tv_back;
	TextView tv_gift_get;
	RectangleView iv_game_icon;
	TextView tv_title;
	TextView tv_gift_title;
	TextView tv_gift_use;
	TextView tv_gift_time;
	TextView tv_gift_content;
	TextView tv_g_content;
	TextView tv_get_code;
	ProgressBar pb;
	TextView tv_resume;

	Window window;

	private String title;
	private String all;
	private String resum;
	private String content;
	private String howuse;
	private String is_draw;
	private String url;
	private String time;
	private String giftId;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(XmwR.layout.xmw_act_gift_detail);
		
		title = getIntent().getStringExtra("title");
		all = getIntent().getStringExtra("all");
		resum = getIntent().getStringExtra("resum");
		content = getIntent().getStringExtra("content");
		howuse = getIntent().getStringExtra("howuse");
		is_draw = getIntent().getStringExtra("is_draw");
		url = getIntent().getStringExtra("url");
		time = getIntent().getStringExtra("time");
		// When the Intent has no position extra, the position is 0.
		position = getIntent().getIntExtra("position", 0);
		giftId = getIntent().getStringExtra("id");
		// initViews reads these fields, so they must be set first. is_draw, all and resum must be
		// present, and all and resum must be integer strings, or initViews throws.
		initViews();

	}

	private void initViews() {

		window = getWindow();

		ll_root = findViewById(XmwR.id.ll_root);
		ll_root1 = findViewById(XmwR.id.ll_root1);
		// The casts require ll_root's parent to be a LinearLayout and ll_root1's parent to be a
		// FrameLayout. The returned objects are edited and set back below.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_root
				.getLayoutParams();
		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) ll_root1
				.getLayoutParams();

		DisplayMetrics outMetrics = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

		Rect frame = new Rect();
		// frame.top is where the visible area begins, so heightPixels minus frame.top leaves out
		// the status bar.
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

		// Size the dialog relative to the visible screen area, excluding the status bar
		if (XmwTimeData.getInstance().islandscape) {

			// This uses integer math. For example, height 1080 and frame.top 60 give 1020 * 81 /
			// 100 = 826 px, and width 1920 gives 1536 px.
			params.height = (outMetrics.heightPixels - frame.top) * 81 / 100;
			params.width = outMetrics.widthPixels * 8 / 10;

		} else {

			// For example, height 1920 and frame.top 72 give 1848 * 69 / 100 = 1275 px, and width
			// 1080 gives 918 px.
			params.height = (outMetrics.heightPixels - frame.top) * 69 / 100;
			params.width = outMetrics.widthPixels * 85 / 100;
		}

		params1.gravity = Gravity.CENTER;
		params.gravity = Gravity.CENTER;
		ll_root.setLayoutParams(params);
		ll_root1.setLayoutParams(params1);

		tv_back = findViewById(XmwR.id.tv_back);
		tv_close = findViewById(XmwR.id.tv_close);

		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GiftDetailActivity.this.onBackPressed();
			}
		});

		tv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Result code 100 lets the caller tell the close button apart from back, which
				// sets no result.
				GiftDetailActivity.this.setResult(100);
				GiftDetailActivity.this.finish();
			}
		});

		iv_game_icon = findViewById(XmwR.id.iv_game_icon);
		tv_gift_use = findViewById(XmwR.id.tv_gift_use);
		tv_gift_content = findViewById(XmwR.id.tv_gift_content);
		tv_gift_time = findViewById(XmwR.id.tv_gift_time);
		tv_get_code = findViewById(XmwR.id.tv_get_code);
		tv_g_content = findViewById(XmwR.id.tv_g_content);
		tv_resume = findViewById(XmwR.id.tv_resume);
		tv_gift_title = findViewById(XmwR.id.tv_gift_title);
		pb = findViewById(XmwR.id.pb);

		iv_game_icon = findViewById(XmwR.id.iv_game_icon);

		// A value of "1" means the gift is already claimed, so the button shows the received text
		// on a gray background. Any other value shows the claim text on the yellow selector.
		if (is_draw.equals("1")) {
			tv_get_code.setText(getResources()
					.getString(XmwR.string.xmw_received));
			tv_get_code
					.setBackgroundResource(XmwR.drawable.xmw_corner_gray);
		} else {
			tv_get_code.setText(getResources()
					.getString(XmwR.string.xmw_claim));
			tv_get_code
					.setBackgroundResource(XmwR.drawable.slt_btn_yellow_gray);
		}

		Tools.setUrlImg(url, iv_game_icon);
		tv_gift_title.setText(title);
		tv_gift_use.setText(howuse);
		tv_gift_content.setText(content);
		// The same content string fills two views.
		tv_g_content.setText(content);
		tv_gift_time.setText(getResources().getString(XmwR.string.xmw_deadline)
				+ time);
		// The label shows the share of gifts left as a whole-number percentage from getPersent.
		tv_resume.setText(getResources().getString(XmwR.string.xmw_left)
				+ this.getPersent(all, resum) + "%");
		// The bar's maximum is all and its progress is resum, so its fill matches the percentage
		// in tv_resume.
		pb.setMax(Integer.parseInt(all));
		pb.setProgress(Integer.parseInt(resum));
		tv_get_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getGiftCode(giftId);
			}
		});

	}

	/**
	 * Returns resum as a whole-number percentage of all. For example, all 150 and resum 37 give
	 * 24.67, which is formatted with no fraction digits as "25". When all is zero it returns "0"
	 * instead of dividing. Both strings must parse as int, and the format follows the default
	 * locale.
	 */
	private String getPersent(String all, String resum) {
		String result = "";

		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		result = Integer.parseInt(all) == 0 ? "0" : numberFormat.format(Integer.parseInt(resum) * 1.0 / (Integer.parseInt(all) * 1.0) * 100.0);
		return result;
	}

	/**
	 * Requests a card code for the gift id, using the current access token. The handler applies
	 * its UI changes through runOnUiThread.
	 */
	private void getGiftCode(String id) {
		AsyncHttpConnection AHC = AsyncHttpConnection.getInstance();
		ParamsWrapper ap = new ParamsWrapper();
		ap.put("access_token", XmwTimeData.getInstance().access_token);
		ap.put("id", id);
		AHC.Bget(XmwTimeData.getInstance().ohost + "/cards/draw", ap, new StringResponseHandler() {

			@Override
			protected void onResponse(String response, URL url, int statusCode) {
				
				// Any status other than 200 shows the data-failure toast and closes the screen.
				if (statusCode != 200) {

					GiftDetailActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(
									GiftDetailActivity.this,
									GiftDetailActivity.this.getResources()
											.getString(XmwR.string.xmw_data_fail),
									Toast.LENGTH_SHORT).show();
							GiftDetailActivity.this.finish();
						}
					});

				} else {

					try {
						JSONObject jobj = new JSONObject(response);
						String cardpass = jobj.optString("cardpass");
						// Only a non-empty cardpass marks the gift as drawn. An empty or missing
						// one is reported as a failed claim.
						if (!TextUtils.isEmpty(cardpass)) {

							is_draw = "1";

							// Updates the list entry at the position this screen was opened with.
							CommentActivity.instance.onGiftGet(position, id);
							GiftDetailActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// is_draw was set to "1" just above, so this branch shows the
									// received state.
									if (is_draw.equals("1")) {
										tv_get_code
												.setText(getResources()
														.getString(
																XmwR.string.xmw_received));
										tv_get_code
												.setBackgroundResource(XmwR.drawable.xmw_corner_gray);
									} else {
										tv_get_code
												.setText(getResources()
														.getString(
																XmwR.string.xmw_claim));
										tv_get_code
												.setBackgroundResource(XmwR.drawable.slt_btn_yellow_gray);
									}

								}
							});
							// Passes the claimed code to XmwWebActivity under the type gift1.
							Intent i = new Intent(GiftDetailActivity.this,
									XmwWebActivity.class);
							i.putExtra("type", "gift1");
							i.putExtra("code", cardpass);
							GiftDetailActivity.this.startActivity(i);
						} else {
							showMessage(getResources().getString(
									XmwR.string.xmw_pack_fail));
						}

					} catch (JSONException e) {
						// Unparseable JSON gets the same failure message as an empty code.
						e.printStackTrace();
						showMessage(getResources().getString(
								XmwR.string.xmw_pack_fail));
					}

				}

			}
		});
	}

	/**
	 * Posts a short toast on the UI thread, so it can be called from the HTTP callback.
	 */
	private void showMessage(final String msg) {

		this.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(GiftDetailActivity.this, msg,
						Toast.LENGTH_SHORT).show();
			}
		});

	}

}
