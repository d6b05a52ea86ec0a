/*
 * Shows the account settings screen as a window scaled to the display, with rows for phone
 * binding, pay password, player services and logout. Row labels come from the "code" extra or,
 * when it is absent, from XmwTimeData flags. Each row opens XmwProxyActivity with a title, type
 * "0" and a showUI number of 1, 2 or 3. Logout goes through XmwMatrix and, on success, clears
 * stored preferences and cookies before closing. Back and the back arrow return to
 * XmwUserCenterActivity.
 */
package com.calribex.calribex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwTimeData;
import com.calribex.inface.XmwIDispatcherCallback;
import com.calribex.util.XmwSPTool;
import com.calribex.view.WKDialog;

public class XmwSettingActivity extends Activity {

	private Context mContext;
	private Window window;
	ImageView iv_close;
	ImageView iv_back;
	TextView tv_logout_btn;
	TextView tv_bp_txt;
	TextView tv_spp_txt;
	LinearLayout ll_bind_phone;
	LinearLayout ll_set_pwd;
	LinearLayout ll_setting_kf;
	/**
	 * From the "code" extra: 1 switches the phone label, 2 the pay password label, 3 both; 0 or
	 * any other value falls back to showTxt.
	 */
	int code = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		window = this.getWindow();
		// requestWindowFeature has to run before setContentView, so it comes first here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(XmwR.layout.xmw_user_set);
		mContext = this;
		initData();
		initUI(window);
		initView();

	}

	private void initData() {
		tv_bp_txt = findViewById(XmwR.id.tv_bp_txt);
		tv_spp_txt = findViewById(XmwR.id.tv_spp_txt);

		code = getIntent().getIntExtra("code", 0);
		if (code == 1) {
			tv_bp_txt.setText(mContext.getResources().getString(
					XmwR.string.xmw_change_phone_number));
		} else if (code == 2) {
			tv_spp_txt.setText(mContext.getResources().getString(
					XmwR.string.xmw_change_pay_pwd));
		} else if (code == 3) {
			tv_bp_txt.setText(mContext.getResources().getString(
					XmwR.string.xmw_change_phone_number));
			tv_spp_txt.setText(mContext.getResources().getString(
					XmwR.string.xmw_change_pay_pwd));
		} else {

			showTxt();
		}
	}

	/**
	 * The pay password label switches only when has_set_pay_password is "1". The phone label
	 * switches only when is_valid_mobile is neither empty nor "0".
	 */
	public void showTxt() {
		if (!XmwTimeData.getInstance().has_set_pay_password.equals("")
				&& XmwTimeData.getInstance().has_set_pay_password.equals("1")) {

			if (XmwTimeData.getInstance().is_valid_mobile.equals("")
					|| XmwTimeData.getInstance().is_valid_mobile.equals("0")) {

				tv_spp_txt.setText(mContext.getResources().getString(
						XmwR.string.xmw_change_pay_pwd));

			} else {
				tv_bp_txt.setText(mContext.getResources().getString(
						XmwR.string.xmw_change_phone_number));

				tv_spp_txt.setText(mContext.getResources().getString(
						XmwR.string.xmw_change_pay_pwd));

			}

		} else {

			if (XmwTimeData.getInstance().is_valid_mobile.equals("")
					|| XmwTimeData.getInstance().is_valid_mobile.equals("0")) {

			} else {
				tv_bp_txt.setText(mContext.getResources().getString(
						XmwR.string.xmw_change_phone_number));

			}
		}
	}

	private void initView() {

		iv_back = findViewById(XmwR.id.tv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Starts the user center again rather than relying on the back stack, then closes
				// this screen.
				XmwSettingActivity.this.startActivity(new Intent(XmwSettingActivity.this,
						XmwUserCenterActivity.class));
				XmwSettingActivity.this.finish();
			}
		});

		iv_close = findViewById(XmwR.id.tv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				XmwSettingActivity.this.finish();
			}
		});

		ll_bind_phone = findViewById(XmwR.id.ll_bind_phone);
		ll_bind_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The current label text becomes the proxy title, so it reads "change" or "bind"
				// depending on initData.
				openProxy(tv_bp_txt.getText().toString(), "0", 1);

			}
		});

		ll_set_pwd = findViewById(XmwR.id.ll_set_pwd);
		ll_set_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Without a verified mobile (empty or "0"), setting a pay password first offers
				// phone binding.
				if (XmwTimeData.getInstance().is_valid_mobile.equals("")
						|| XmwTimeData.getInstance().is_valid_mobile
								.equals("0")) {
					showBindPhoneDialog();
				} else {

					openProxy(tv_spp_txt.getText().toString(), "0", 2);

				}

			}
		});

		ll_setting_kf = findViewById(XmwR.id.ll_setting_kf);
		ll_setting_kf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				openProxy(mContext.getResources().getString(
						XmwR.string.xmw_player_services), "0", 3);

			}
		});

		tv_logout_btn = findViewById(XmwR.id.tv_logout_btn);
		tv_logout_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				showDialog();

			}
		});

	}

	/**
	 * All rows share request code 100. showUI selects the proxy screen: 1 for phone, 2 for pay
	 * password, 3 for player services.
	 */
	private void openProxy(String title, String type, int showUI) {
		Intent intent = new Intent(this, XmwProxyActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		intent.putExtra("showUI", showUI);

		startActivityForResult(intent, 100);
	}

	private void initUI(Window window) {
		setParams(window.getAttributes());
	}

	/**
	 * Changes the window attributes object passed in. Integer math multiplies before dividing, so
	 * fractions are dropped.
	 */
	private void setParams(ViewGroup.LayoutParams params) {

		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

		// Example: with a 1920x1080 display and frame.top 60, height = 1020*8/10 = 816 and width =
		// 1920*618/1000 = 1186.
		if (XmwTimeData.getInstance().islandscape) {// 横屏
			params.height = (dm.heightPixels - frame.top) * 8 / 10;
			params.width = dm.widthPixels * 618 / 1000;
		} else {
			// Portrait gives a square of 80% of the width, e.g. 1080 wide gives 864x864. A
			// landscape display without the flag gives a square of 80% of the usable height.
			if (dm.heightPixels > dm.widthPixels) {
				params.width = dm.widthPixels * 8 / 10;
				params.height = params.width;
			} else {
				params.height = (dm.heightPixels - frame.top) * 8 / 10;
				params.width = params.height;
			}
		}

	}

	private void showDialog() {
		final WKDialog dialog = new WKDialog(
				mContext,
				mContext.getResources().getString(XmwR.string.xmw_quit_num),
				mContext.getResources().getString(XmwR.string.xmw_qiut_content));
		dialog.setButtonText(
				mContext.getResources().getString(XmwR.string.ensure), mContext
						.getResources().getString(XmwR.string.cancel));
		dialog.setCancelable(false);

		dialog.setPositiveButton(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();

			}
		});
		// The listener passed to setNegitiveButton runs the logout; the one passed to
		// setPositiveButton only dismisses.
		dialog.setNegitiveButton(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();

				XmwMatrix.getInstance().logoutXMW(
						XmwMatrix.getInstance().mcontext,
						new XmwIDispatcherCallback() {

							@Override
							public void onFinished(int code, String message) {
								// Only result code 0 clears state. On any other code the dialog is
								// already gone and the screen stays open.
								if (code == 0) {
									XmwSPTool.clearPreference(mContext, null);
									clearWebViewCache();
									XmwMatrix.getInstance().closeXmw(
											XmwMatrix.getInstance().mcontext);
									XmwMatrix.getInstance().changeUserCallback
											.onFinished(1, "切换账号");
									XmwSettingActivity.this.finish();
									Log.e("setting", "xmw退出账号");
								}

							}
						});
			}
		});

		dialog.show();

	}

	public void clearWebViewCache() {

		// 清除cookie
		CookieSyncManager.createInstance(mContext);
		// CookieSyncManager.createInstance must run before getInstance, or getInstance throws.
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();

	}

	private void showBindPhoneDialog() {
		final WKDialog dialog = new WKDialog(mContext, mContext.getResources()
				.getString(XmwR.string.xmw_whether_bind), mContext.getResources()
				.getString(XmwR.string.xmw_bind_check));
		dialog.setButtonText(
				mContext.getResources().getString(XmwR.string.xmw_nextup),
				mContext.getResources().getString(XmwR.string.xmw_to_bind));
		dialog.setCancelable(false);

		dialog.setPositiveButton(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Opens the same proxy screen as the bind-phone row, with showUI 1 and the current
				// phone label as title.
				openProxy(tv_bp_txt.getText().toString(), "0", 1);

			}
		});
		dialog.setNegitiveButton(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back always returns to the user center and closes this screen. It never falls through to
		// the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(XmwSettingActivity.this,
					XmwUserCenterActivity.class));
			XmwSettingActivity.this.finish();
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}
