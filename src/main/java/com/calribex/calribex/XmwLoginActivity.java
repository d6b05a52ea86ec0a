/*
 * Runs the SDK login screen. On creation it reads orientation and theme from the launching intent.
 * It then tries an automatic login from the login type and credentials that XmwSPTool saved, and
 * shows the login panel if there is nothing to replay. Google sign-in goes through GoogleApiClient
 * and an activity result, and the other two buttons hand off to LoginActivity with a URL and a
 * type tag. Network callbacks report back by posting numbered messages to one Handler, whose case
 * 12 completes a login by notifying the SDK callback, then queues the welcome banner, config, home
 * data and device upload before case 14 closes the screen. Shared results live in the XmwTimeData
 * and XmwConfigData singletons, which later requests read back.
 */
package com.calribex.calribex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.control.XmwLog;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwConfigData;
import com.calribex.data.XmwTimeData;
import com.calribex.util.Tools;
import com.calribex.util.WKDevice;
import com.calribex.util.WKSPUtil;
import com.calribex.util.XmwSPTool;
import com.calribex.view.FloatDialog;
import com.calribex.view.XmwTipDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the GoogleApiClient callbacks so the client built in setup can report connection
 * state here; enableAutoManage also ties that client to this activity's lifecycle.
 */
public class XmwLoginActivity extends FragmentActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private static final String TAG = "LoginUI";
	// UI references.
	public Context con;
	private RelativeLayout login_view;
	ImageView login_close;
	RelativeLayout rl_gg_login,rl_tw_login,rl_fb_login;
	private Handler handler;
	/**
	 * Built once, when the field initialisers run at construction, so ohost must already be set in
	 * XmwTimeData before the activity is created; later changes to the host are not picked up. The
	 * same holds for home, help and deviceUrl.
	 */
	private String loginUrl = XmwTimeData.getInstance().ohost
			+ "/oauth2/authorize";
	private String home = XmwTimeData.getInstance().ahost + "/users/home";
	private String help = XmwTimeData.getInstance().ahost + "/contacts";
	private WKDevice uuid;
	

	/**
	 * Copied from the intent extras in initXmwLoginActivity and mirrored into
	 * XmwTimeData.islandscape.
	 */
	boolean isLandScape = false;

	SharedPreferences yxq_xmw_info;
	Animation LeftIn, LeftOut, RightIn, RightOut;
	/**
	 * Cleared while any of the four slide animations runs and set again when it ends, through
	 * animListener.
	 */
	boolean canTouch = true;
	
	private GoogleApiClient mGoogleApiClient;

	private AppEventsLogger logger;

	/**
	 * One listener shared by LeftIn, LeftOut, RightIn and RightOut, so canTouch reflects whichever
	 * animation started or ended last.
	 */
	private Animation.AnimationListener animListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			canTouch = false;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			canTouch = true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to run before any content view is set; the layout itself is
		// attached later in initXmwLoginActivity.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);

		Log.i(TAG, "login onCreate");

		this.con = this;
		logger = AppEventsLogger.newLogger(con);

		// The handler must exist before initXmwLoginActivity, because initAccount can post message
		// 2 or start a login whose callbacks post to it straight away.
		handler = createHandler();
		yxq_xmw_info = this.getSharedPreferences("yxq_xmw_info", MODE_PRIVATE);

		uuid = new WKDevice(getApplicationContext());
		
		// Builds the Google client that the Google button's sign-in intent is created from.
		setup();
		initXmwLoginActivity();
	}

	// 窗口切换需要调用的
	@SuppressLint("NewApi")
	private void initXmwLoginActivity() {
		// Requires the launching intent to carry an extras bundle. isLandScape defaults to false
		// and themeStyle to -1 when the keys are missing.
		Bundle bundle = getIntent().getExtras();
		isLandScape = bundle.getBoolean("isLandScape", false);
		XmwTimeData.getInstance().islandscape = isLandScape;
		int themeStyle = bundle.getInt("themeStyle", -1);

		if (!isLandScape) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		// The layout is attached after the orientation request. Message 90 reruns this whole
		// method, which rebuilds the views and repeats the automatic login.
		setContentView(XmwR.layout.xmw_c_user);
		// Only themeStyle 2 swaps the background; any other value, including the default -1, keeps
		// the layout's own background.
		if (themeStyle == 2) {
			findViewById(XmwR.id.user_view).setBackgroundResource(
					XmwR.drawable.xmw_nomalbg);
		}
		
		initView();
		
		// The welcome views must be looked up before a successful login reaches handler case 16,
		// which calls showWelcome on them.
		initWelCome();
		initAccount();
	}
	
	private void setup() {
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
				GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestId()
				.requestIdToken(XmwTimeData.getInstance().GOOGLE_CLIENT_ID)
				.build();
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.build();
	}

	RelativeLayout rl_welcome;
	ImageView welcome_iv_icon;
	TextView auto_user;

	private void initWelCome() {
		rl_welcome = findViewById(XmwR.id.rl_welcome);
		welcome_iv_icon = findViewById(XmwR.id.welcome_iv_icon);
		auto_user = findViewById(XmwR.id.auto_user);
	}

	/**
	 * Picks the banner icon and label from the saved login_type: 3 gives Google, 2 gives FaceBook,
	 * and any other non-zero value gives Twitter. A login_type of 0 leaves whatever the layout
	 * shows. The banner slides in and is hidden by message 17 after 3000 ms.
	 */
	private void showWelcome() {

		if (XmwSPTool.getInt(con, "login_type") != 0) {
			if(XmwSPTool.getInt(con, "login_type") == 3){
				welcome_iv_icon.setImageResource(XmwR.drawable.xmw_auto_gg);
				auto_user.setText("Google");
			}else if(XmwSPTool.getInt(con, "login_type") == 2){
				welcome_iv_icon.setImageResource(XmwR.drawable.xmw_auto_fb);
				auto_user.setText("FaceBook");
			}else {
				welcome_iv_icon.setImageResource(XmwR.drawable.xmw_auto_tw);
				auto_user.setText("Twitter");
			}
		}

		rl_welcome.setVisibility(View.VISIBLE);
		rl_welcome.startAnimation(LeftIn);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(17);
			}
		}, 3000);
	}

	private void hideWelcome() {
		rl_welcome.setVisibility(View.GONE);
	}

	/**
	 * A login_type of 3 replays the Google login from stored account fields without opening the
	 * Google picker. Any other non-zero type replays the account and password login, and 0 goes
	 * straight to the login panel through message 2.
	 */
	private void initAccount() {
		if (XmwSPTool.getInt(con, "login_type") != 0) {

			if(XmwSPTool.getInt(con, "login_type") == 3){
				GoogleStartLogin() ;
			}else {
				StartLogin();
			}
		} else {
			handler.sendEmptyMessage(2);
		}

	}

	private void StartLogin() {
		String account = XmwSPTool.getString(con, "userName");
		String pwd = XmwSPTool.getString(con, "pwd");

		// Falls back to the panel only when both values are empty; if just one is empty, doLogin
		// is still attempted with it.
		if (account.equals("") && pwd.equals("")) {
			handler.sendEmptyMessage(2);
		} else {
			doLogin(account, pwd);
		}
	}
	/**
	 * Reuses the name, email, uid and IdToken that handleSignInResult stored, and sets the avatar
	 * early so it is in place before the server replies.
	 */
	private void GoogleStartLogin() {
		String name = XmwSPTool.getString(con, "name");
		String email = XmwSPTool.getString(con, "email");
		String avatar = XmwSPTool.getString(con, "avatar");
		String id = XmwSPTool.getString(con, "uid");
		String token = XmwSPTool.getString(con, "IdToken");
		
		XmwTimeData.getInstance().avatar = avatar;
		
		DoGoogleLogin(name,email,id,token);
	}

	private void initView() {

		// LeftIn is used by handler cases 2 and 81 and by showWelcome, so this must run before any
		// of those messages are handled.
		LeftIn = AnimationUtils.loadAnimation(this, XmwR.anim.appear_to_left);
		LeftOut = AnimationUtils.loadAnimation(this,
				XmwR.anim.disappear_to_left);
		RightIn = AnimationUtils.loadAnimation(this,
				XmwR.anim.appear_to_right);
		RightOut = AnimationUtils.loadAnimation(this,
				XmwR.anim.disappear_to_right);

		LeftIn.setAnimationListener(animListener);
		LeftOut.setAnimationListener(animListener);
		RightIn.setAnimationListener(animListener);
		RightOut.setAnimationListener(animListener);

		initViewClick();
	}

	private void initViewClick() {
		login_view = findViewById(XmwR.id.login_view);
		login_close = findViewById(XmwR.id.login_close);
		// Message 21 reports result code 99 with an empty string to curcallback and then finishes
		// the activity.
		login_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					handler.sendEmptyMessage(21);

			}
		});

		rl_gg_login = findViewById(XmwR.id.rl_gg_login);
		rl_gg_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Request code 10001 is the value onActivityResult checks before handing the
				// intent to handleSignInResult.
				startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), 10001);
			}
		});
		
		rl_tw_login = findViewById(XmwR.id.rl_tw_login);
		rl_tw_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				
				// The type string travels as the "title" extra; this button sends "1" and the
				// other web login sends "2".
				HaiWaiLoginActivity(XmwTimeData.getInstance().twitter_url, "1");
			}
		});
		
		rl_fb_login = findViewById(XmwR.id.rl_fb_login);
		rl_fb_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				HaiWaiLoginActivity(XmwTimeData.getInstance().facebook_url, "2");

			}
		});

	}

	/**
	 * Creates the shared FloatDialog lazily from XmwMatrix's mcontext. Then buoy "1" shows it
	 * through message 1000 and "0" hides it through 1001; any other value leaves it as it is.
	 */
	public void startFloat() {
		if (XmwMatrix.getInstance().floatDialog == null) {
			XmwMatrix.getInstance().floatDialog = new FloatDialog(
					XmwMatrix.getInstance().mcontext);
		}
		if (XmwConfigData.getInstance().buoy.equals("1")) {
			handler.sendEmptyMessage(1000);
		} else if (XmwConfigData.getInstance().buoy.equals("0")) {
			handler.sendEmptyMessage(1001);
		}
	}

	/**
	 * A null or empty string keeps the dialog's default message. The positive button is wired only
	 * to dismiss the dialog.
	 */
	private void initTip(String str) {
		final XmwTipDialog dialog = new XmwTipDialog(con);
		if (str != null && !str.equals("")) {
			dialog.setMessage(str);
		}
		dialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Sends the Google identity with OAppId, and adds agent_id only when it is non-null and
	 * non-empty. A non-200 status, a missing authorization_code or unparsable JSON each show the
	 * failure tip and post 81 to bring the panel back. On success the account is stored in both
	 * singletons, login_type becomes 3, tracking fires, the access token is derived, and message
	 * 12 carries {"authorization_code": ...}.
	 */
	private void DoGoogleLogin(final String name, final String email, final String id,
							 final String token) {
		Log.e("Login", "DoGoogleLogin");
		// Shows progress directly rather than through message 91. The response handler's
		// dismissProcess then hides it through message 92.
		showProcess2("Loading...");

		AsyncHttpConnection client = AsyncHttpConnection.getInstance();
		ParamsWrapper params = new ParamsWrapper();
		params.put("client_id", XmwTimeData.getInstance().OAppId);
		params.put("name", name);
		params.put("email", email);
		params.put("id", id);
		params.put("token", token);
		if (XmwTimeData.getInstance().agent_id != null
				&& !XmwTimeData.getInstance().agent_id.equalsIgnoreCase("")) {
			params.put("agent_id", XmwTimeData.getInstance().agent_id);
		}

		client.Bpost(XmwTimeData.getInstance().GoogleLoginUrl, params, new StringResponseHandler() {

			@Override
			public void onResponse(String content, java.net.URL url, int code) {
				// Dismissed before branching, so the progress indicator is cleared on every
				// outcome.
				dismissProcess();
				Log.e("GoogleLogin", "code = " + code);
				if (!(code == 200)) {

					showMessage(XmwLoginActivity.this.con.getResources().getString(
							XmwR.string.xmw_login_fail));
					handler.sendEmptyMessage(81);
				} else {
					try {
						JSONObject object = new JSONObject(content);
						String authorization_code = object.optString(
								"authorization_code", "");
						String account = object.optString("account", "");
						final String passwd = object.optString("passwd", "");
						// A missing isreg defaults to 0, which makes RegistrationEvent track
						// nothing.
						final int isreg = object.optInt("isreg", 0);
						int login_days = object.optInt("login_days", 0);

						if (!authorization_code.equalsIgnoreCase("")) {
							JSONObject objectResult = new JSONObject();
							objectResult.put("authorization_code",
									authorization_code);

							XmwTimeData.getInstance().account = account;
							XmwConfigData.getInstance().account = account;

							// Persisting 3 makes the next launch's initAccount take the Google
							// replay path.
							XmwSPTool.putInt(XmwLoginActivity.this.con, "login_type", 3);
							
							// 事件追踪
							 LoginDayEvent(login_days);
							 RegistrationEvent(isreg);

							// The token is derived from the passwd that the server returned, not
							// from the Google ID token.
							XmwLoginActivity.this.xmw_setToken(account, passwd,
									XmwTimeData.getInstance().OAppId);

							Message message = new Message();
							message.what = 12;
							// Only the authorization code is forwarded; case 12 passes this string
							// to curcallback.onFinished with code 0.
							message.obj = objectResult.toString();
							handler.sendMessage(message);
						} else {
							String error = object.optString("error_description",
									"");
							showMessage(XmwLoginActivity.this.con.getResources()
									.getString(XmwR.string.xmw_login_fail)
									+ "\n" + error);
							handler.sendEmptyMessage(81);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showMessage(XmwLoginActivity.this.con.getResources().getString(
								XmwR.string.xmw_login_fail));
						handler.sendEmptyMessage(81);
					}
				}
			}
		});
	}

	/**
	 * When isRonghe is set, no token is built and progress is just hidden. Otherwise the token is
	 * name + "_" + md5hex(md5hex(name) + md5hex(passwd)) + "_" + id + "_" + agent_id. For name
	 * "a", id "7" and agent_id "x" that gives "a_<32 hex>_7_x", and a null agent_id is
	 * concatenated as "null". If hashing throws, the exception is logged and the previous
	 * access_token is kept.
	 */
	public void xmw_setToken(final String name, final String passwd, String id) {

		if (XmwMatrix.getInstance().isRonghe) {
			XmwMatrix.getInstance().disprogress();
		} else {
			try {
				XmwTimeData.getInstance().access_token = name
						+ "_"
						+ Tools.EncodeMD5Hex(Tools
								.EncodeMD5Hex(name)
								+ Tools.EncodeMD5Hex(passwd))
						+ "_" + id + "_"
						+ XmwTimeData.getInstance().agent_id;

			} catch (Exception e) {
				Log.e("setToken : ", e.toString());
				e.printStackTrace();
			}
		}
	}

	// 获取客服QQ和论坛链接
	private void getHelpMsg() {
		AsyncHttpConnection client = AsyncHttpConnection.getInstance();
		ParamsWrapper params = new ParamsWrapper();
		params.put("client_id", XmwTimeData.getInstance().OAppId);
		client.Bget(help, params, new StringResponseHandler() {

			@Override
			protected void onResponse(String response, java.net.URL url,
					int statusCode) {
				if (statusCode == 200) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						XmwTimeData.getInstance().KFQQ = jsonObject.optString(
								"qq", "");
						XmwTimeData.getInstance().bbslink = jsonObject
								.optString("bbs_link", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Replays the account and password login against loginUrl, adding agent_id only when it is
	 * non-empty. Success follows the same steps as the Google path, but it does not change
	 * login_type and does not track registration.
	 */
	private void doLogin(final String account, final String password) {
		Log.e("Login", "调用doLogin");
		AsyncHttpConnection client = AsyncHttpConnection.getInstance();
		ParamsWrapper params = new ParamsWrapper();
		params.put("account", account);
		params.put("password", password);
		params.put("version", "300");
		params.put("client_id", XmwTimeData.getInstance().OAppId);
		if (XmwTimeData.getInstance().agent_id != null
				&& !XmwTimeData.getInstance().agent_id.equalsIgnoreCase("")) {
			params.put("agent_id", XmwTimeData.getInstance().agent_id);
		}
		XmwLog.i("a:" + account + " id:" + XmwTimeData.getInstance().OAppId);
		client.post(loginUrl, params, new StringResponseHandler() {

			@Override
			public void onResponse(String content, java.net.URL url, int code) {
				XmwLog.i("url:" + url);
				XmwLog.i("code:" + code);

				String message;
				// Codes 1001 and 1002 are mapped to the timed-out and connection-failed tips.
				// Every other code, HTTP errors included, is parsed as JSON, so an error body with
				// error_description reaches the failure tip below.
				if (code == 1001) {
					message = XmwLoginActivity.this.con.getResources().getString(
							XmwR.string.xmw_login_timed_out);
					showMessage(message);
					dismissProcess();
					handler.sendEmptyMessage(81);
				} else if (code == 1002) {
					message = XmwLoginActivity.this.con.getResources().getString(
							XmwR.string.xmw_network_connection_failed);
					showMessage(message);
					dismissProcess();
					handler.sendEmptyMessage(81);
				} else {
					try {
						JSONObject object = new JSONObject(content);
						String authorization_code = object.optString(
								"authorization_code", "");
						int login_days = object.optInt("login_days", 0);

						if (!authorization_code.equalsIgnoreCase("")) {
							JSONObject objectResult = new JSONObject();
							objectResult.put("authorization_code",
									authorization_code);

							XmwTimeData.getInstance().account = account;
							XmwConfigData.getInstance().account = account;

							// 事件追踪
							LoginDayEvent(login_days);

							XmwLoginActivity.this.xmw_setToken(account, password,
									XmwTimeData.getInstance().OAppId);

							Message msg = new Message();
							msg.what = 12;
							msg.obj = objectResult.toString();
							handler.sendMessage(msg);
						} else {
							String error = object.optString("error_description",
									"");
							message = XmwLoginActivity.this.con.getResources()
									.getString(XmwR.string.xmw_login_fail)
									+ "\n" + error;
							showMessage(message);
							dismissProcess();
							handler.sendEmptyMessage(81);
						}
					} catch (JSONException e) {
						Log.e("JSONException : ", e.toString());
						dismissProcess();
						message = XmwLoginActivity.this.con.getResources().getString(
								XmwR.string.xmw_network_connection_failed);
						showMessage(message);
						handler.sendEmptyMessage(81);
						e.printStackTrace();
					} catch (Exception e) {
						Log.e("Exception : ", e.toString());
						message = XmwLoginActivity.this.con.getResources().getString(
								XmwR.string.xmw_network_connection_failed);
						showMessage(message);
						dismissProcess();
						handler.sendEmptyMessage(81);
						e.printStackTrace();
					}
				}
			}
		});

	}


	/**
	 * Google results are picked out by request code 10001. The resultCode switch runs separately,
	 * for any child activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.e("XmwLoginActivity","requestCode = "+requestCode+"\nresultCode = "+resultCode);

		if (requestCode == 10001){
			handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(intent));
		}

		switch (resultCode) {
		case 11:
			handler.sendEmptyMessage(15);
			break;

		case 12:
			handler.sendEmptyMessage(15);
			break;

		case 99:
			handler.sendEmptyMessage(15);
			break;
		}
	}

	/**
	 * On success, the account fields are stored so initAccount can replay a Google login on the
	 * next launch, and then the server login starts. On failure the status is only logged and the
	 * screen stays as it is.
	 */
	private void handleSignInResult(GoogleSignInResult result) {
		Log.e("XmwLoginActivity", "handleSignInResult:" + result.isSuccess());
		if (result.isSuccess()) {
			Log.e("XmwLoginActivity", "成功");
			GoogleSignInAccount acct = result.getSignInAccount();
			if(null!=acct){
				Log.e("XmwLoginActivity", "用户名是:" + acct.getDisplayName());
				Log.e("XmwLoginActivity", "用户email是:" + acct.getEmail());
				Log.e("XmwLoginActivity", "用户头像是:" + acct.getPhotoUrl());
				Log.e("XmwLoginActivity", "用户Id是:" + acct.getId());

				// 没有头像的账号 getPhotoUrl() 为 null
				String avatar = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";
				
				XmwSPTool.putString(con, "name", acct.getDisplayName());
				XmwSPTool.putString(con, "email", acct.getEmail());
				XmwSPTool.putString(con, "avatar", avatar);
				XmwSPTool.putString(con, "uid", acct.getId());
				XmwSPTool.putString(con, "IdToken", acct.getIdToken());
				XmwTimeData.getInstance().avatar = avatar;
				
				DoGoogleLogin(acct.getDisplayName(), acct.getEmail(), acct.getId(), acct.getIdToken());
			}
		} else {
			Log.e("XmwLoginActivity", "谷歌登录失败" + result.getStatus());
		}
	}


	/**
	 * Routes the tip through message 1, so dialogs are built on the handler's thread even when
	 * called from a network callback.
	 */
	private void showMessage(String message) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	/**
	 * Posts 91, whose handler case calls showProcess2; the tips text is only printed there.
	 */
	public void showProcess(String tips) {
		Message msg = new Message();
		msg.obj = tips;
		msg.what = 91;
		handler.sendMessage(msg);
	}

	public void showProcess2(String str) {
		System.out.println("sdk tip2:" + str);
		XmwMatrix.getInstance().progress();
	}

	/**
	 * Posts 92, so the progress indicator is hidden on the handler's thread.
	 */
	public void dismissProcess() {
		Message msg = new Message();
		msg.what = 92;
		handler.sendMessage(msg);
	}

	public void dismissProcess2() {
		XmwMatrix.getInstance().disprogress();
	}

	/**
	 * Because dismissProcess only posts message 92, the progress indicator is hidden after finish
	 * has been requested, when the handler gets to that message.
	 */
	private void killMe() {
		dismissProcess();
		finish();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates it, here the main
	 * thread from onCreate. Every case below therefore runs on the UI thread, whichever thread
	 * posted the message.
	 */
	private Handler createHandler() {
		return new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1: {
					initTip((String) msg.obj);
				}
					break;
				case 2:
					login_view.setVisibility(View.VISIBLE);
					login_view.startAnimation(LeftIn);
					break;

				case 12:
					Log.e("Login", "登录成功");
					
					// Counts each successful login with the login_event_token, before the callback
					// is notified.
					Adjust.trackEvent(new AdjustEvent(XmwTimeData.getInstance().login_event_token));
					
					login_view.setVisibility(View.GONE);
					XmwTimeData.getInstance().isLoginShow = false;
					XmwTimeData.getInstance().isLogin = true;
					// Code 0 with the authorization-code JSON is what the SDK caller receives on
					// success.
					XmwMatrix.getInstance().curcallback.onFinished(0, (String) msg.obj);

					
					// sendEmptyMessage and handler.sendEmptyMessage target the same Handler, so
					// 16, 13 and 101 are queued and handled in that order: welcome banner, then
					// config and home, then device upload.
					sendEmptyMessage(16);
					handler.sendEmptyMessage(13);
					
					sendEmptyMessage(101);
					break;

				case 13:
					getConfig();
					break;

				case 14:

					// Reached from getHome's response; it shows the floating control and then
					// closes the login screen.
					XmwMatrix.getInstance().showXMWFloating();
					killMe();

					break;

				case 16:
					showWelcome();
					break;

				case 17:
					hideWelcome();
					break;

				case 21:
					// Code 99 with an empty string tells the caller the login was abandoned.
					XmwTimeData.getInstance().isLoginShow = false;
					XmwMatrix.getInstance().curcallback.onFinished(99, "");
					killMe();

					break;

				// Same effect as case 2; used after a failed login to put the panel back.
				case 81:
					login_view.setVisibility(View.VISIBLE);
					login_view.startAnimation(LeftIn);
					break;

				case 90:
					initXmwLoginActivity();
					break;

				case 91: {
					showProcess2((String) msg.obj);
				}
					break;
				case 92:
					dismissProcess2();
					break;

				case 1000:
					// Expects floatDialog to have been created already, as startFloat does.
					XmwMatrix.getInstance().floatDialog.show();
					break;
				case 1001:
					XmwMatrix.getInstance().floatDialog.dismiss();
					break;
				case 101:
					getDevices();
					break;
				default:
					break;
				}
			}
		};
	}
	
	/**
	 * Any exception while collecting the MAC, model or OS version skips the upload altogether. The
	 * account comes from the value a successful login just stored.
	 */
	public void getDevices() {
		try {
			String mac = Tools.getMac();
			String name = android.os.Build.MODEL; 
			String platform = android.os.Build.VERSION.RELEASE;
			postDevices(XmwTimeData.getInstance().account,
					uuid.getDeviceId(), mac, name, "android " + platform);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String deviceUrl = XmwTimeData.getInstance().ahost + "/devices";
	
	private void postDevices(String account, String imei, String mac,
			String name, String platform) {
		AsyncHttpConnection client = AsyncHttpConnection.getInstance();
		ParamsWrapper params = new ParamsWrapper();
		params.put("client_id", XmwTimeData.getInstance().OAppId);
		params.put("account", account);
		params.put("imei", imei);
		params.put("mac", mac);
		params.put("name", name);
		params.put("platform", platform);
		
		// The response is ignored, so a failed upload has no effect on the flow.
		client.Bpost(deviceUrl, params, new StringResponseHandler() {
			
			@Override
			public void onResponse(String response, java.net.URL url,
					int statusCode) {

			}
		});
	}

	/**
	 * Sends client_id, agent_id and account, then stores the flags with their defaults: buoy "0",
	 * changeuser "1", deny_xmbpay "0", small_amount "100". A weixin payment of "weixin_new" sets
	 * isOld true, any other non-empty value sets it false, and an empty or missing value leaves
	 * isOld unchanged. Non-200 or bad JSON changes nothing.
	 */
	protected void getConfig() {
		AsyncHttpConnection client = AsyncHttpConnection.getInstance();
		ParamsWrapper params = new ParamsWrapper();
		params.put("client_id", XmwTimeData.getInstance().OAppId);
		params.put("agent_id", XmwTimeData.getInstance().agent_id);
		params.put("account", XmwTimeData.getInstance().account);

		client.Bpost(XmwTimeData.getInstance().ahost + "/config", params,
				new StringResponseHandler() {

					@Override
					protected void onResponse(String response, java.net.URL url,
							int statusCode) {

						Log.e("config:", response);
						if (statusCode == 200) {
							try {
								JSONObject object = new JSONObject(response);
								XmwConfigData.getInstance().real_name_auth = object
										.optString("real_name_auth", "");
								XmwConfigData.getInstance().force_real_name_auth = object
										.optString("force_real_name_auth", "");
								XmwTimeData.getInstance().has_set_pay_password = object
										.optString("has_set_pay_password", "");
								XmwTimeData.getInstance().required_pay_password = object
										.optString("required_pay_password", "0");
								XmwTimeData.getInstance().small_amount = object
										.optString("small_amount", "100");

								JSONObject weixin = new JSONObject(
										object.optString("weixin", "{}"));
								if (!TextUtils.isEmpty(weixin
										.optString("payment"))) {
									if (weixin.optString("payment").equals(
											"weixin_new")) {
										XmwConfigData.getInstance().isOld = true;
									} else {
										XmwConfigData.getInstance().isOld = false;
									}
								}

								JSONObject objConfig = new JSONObject(response);
								XmwConfigData.getInstance().buoy = objConfig
										.optString("buoy", "0");
								XmwConfigData.getInstance().changeUser = objConfig
										.optString("changeuser", "1");

								XmwConfigData.getInstance().deny_xmbpay = objConfig
										.optString("deny_xmbpay", "0");

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
		// Called right after the config request is queued, not from its response, so the home
		// request and message 14 do not wait for the config flags to arrive.
		getHome();
	}

	/**
	 * Back while the login panel is visible cancels through message 21; otherwise it brings the
	 * panel back through message 2. Every key returns false without calling super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getViewVisible(XmwR.id.login_view)) {
				handler.sendEmptyMessage(21);
			} else {
				handler.sendEmptyMessage(2);
			}
			return false;

		}
		return false;
	}

	/**
	 * Only View.VISIBLE counts as visible; INVISIBLE and GONE both return false.
	 */
	private boolean getViewVisible(int id) {
		RelativeLayout rl = findViewById(id);
		boolean isVisible = false;
		if (rl.getVisibility() == View.VISIBLE) {
			isVisible = true;
		}
		return isVisible;
	}

	/**
	 * Every response ends by posting 14 exactly once. Codes 1001 and 1002 skip parsing, and a
	 * parse failure still falls through to the final post. A case-insensitive is_guest of "1"
	 * marks the account as a guest; any other value clears IS_GUEST.
	 */
	private void getHome() {
		showProcess("Get information...");
		AsyncHttpConnection client = AsyncHttpConnection.getInstance();
		ParamsWrapper params = new ParamsWrapper();
		params.put("account", XmwTimeData.getInstance().account);
		params.put("client_id", XmwTimeData.getInstance().OAppId);

		client.Bget(home, params, new StringResponseHandler() {

			@Override
			public void onResponse(String content, java.net.URL url, int code) {
				dismissProcess();
				Log.i("getHome_content:", content);
				try {
					if (code == 1001 || code == 1002) {
						handler.sendEmptyMessage(14);
						return;
					} else {
						JSONObject object = new JSONObject(content);
						final String guest = object.optString("is_guest", "");
						XmwTimeData.getInstance().avatar = object.optString("avatar",
								"");
						XmwTimeData.getInstance().nickname = object.optString(
								"nickname", "");
						XmwTimeData.getInstance().coin = object.optString("coin",
								"");
						XmwTimeData.getInstance().mobile = object.optString("mobile",
								"");
						XmwTimeData.getInstance().is_valid_mobile = object
								.optString("is_valid_mobile", "");
						XmwTimeData.getInstance().is_valid_email = object.optString(
								"is_valid_email", "");

						if (guest.equalsIgnoreCase("1")) {
							XmwTimeData.getInstance().IS_GUEST = true;
						} else {
							XmwTimeData.getInstance().IS_GUEST = false;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(14);
			}
		});
	}
	
	/**
	 * Starts LoginActivity with the URL and type, then finishes this screen. curcallback is not
	 * notified here.
	 */
	public void HaiWaiLoginActivity(String url,String type) {
		Intent intent = new Intent(XmwLoginActivity.this, LoginActivity.class);
		intent.putExtra("login_url", url);
		intent.putExtra("title", type);
		startActivity(intent);
		finish();
	}

	/**
	 * Hides any progress indicator when the configuration changes.
	 */
	public void onConfigurationChanged(final Configuration config) {
		super.onConfigurationChanged(config);
		dismissProcess();
	}

	/**
	 * Adjust tracks sessions through these onPause and onResume calls.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Adjust.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Adjust.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProcess();
	}

	/**
	 * Connects the Google client while the activity is visible and disconnects it in onStop if it
	 * is connected.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}
	
	@Override
	public void onConnected(Bundle bundle) {
		Log.e("GoogleLoginUI", "google登录-->onConnected,bundle==" + bundle);
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.e("GoogleLoginUI", "google登录-->onConnectionSuspended,i==" + i);

	}

	/**
	 * Shows a Google-prefixed failure tip; the login panel itself is left as it is.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.e("GoogleLoginUI", "google登录-->onConnectionFailed,connectionResult==" + connectionResult);
		showMessage("Google " + con.getResources().getString(
				XmwR.string.xmw_login_fail));
	}
	
	/**
	 * Only isreg 1 tracks the registration token with Adjust and logs a "Registration" event to
	 * the Facebook logger.
	 */
	public void RegistrationEvent(int isreg) {
		System.out.println("事件追踪 - register");
		if (isreg == 1) {
			Adjust.trackEvent(new AdjustEvent(XmwTimeData.getInstance().registration));

			logger.logEvent("Registration");
		}
	}
	
	/**
	 * Days 2, 3 and 7 each fire their named event once, as long as the WKSPUtil flag stays stored:
	 * the flag defaults to true and is set false on first use. For login_days 3 the first time,
	 * this sends "3rd_day_login" with three_days_login; a later 3 sends "days_login" with an empty
	 * eventToken. Any other day count also keeps "days_login" and an empty token, and both are
	 * still passed to Adjust and the logger.
	 */
	public void LoginDayEvent(int login_days) {
		
		System.out.println("事件追踪 - LoginDayEvent");
		
		String adjustName = "days_login";
		String eventToken = "";
		
		switch (login_days) {
		case 2:
			if (WKSPUtil.getBoolean(con, "next_day_login", true)) {
				adjustName = "2nd_day_login";
				eventToken = XmwTimeData.getInstance().next_day_login;
				WKSPUtil.putBoolean(con, "next_day_login", false);
			}
			break;
		case 3:
			if (WKSPUtil.getBoolean(con, "3_days_login", true)) {
				adjustName = "3rd_day_login";
				eventToken = XmwTimeData.getInstance().three_days_login;
				WKSPUtil.putBoolean(con, "3_days_login", false);
			}
			break;
		case 7:
			if (WKSPUtil.getBoolean(con, "7_days_login", true)) {
				adjustName = "7th_day_login";
				eventToken = XmwTimeData.getInstance().seven_days_login;
				WKSPUtil.putBoolean(con, "7_days_login", false);
			}
			break;
		default:
			break;
		}
		
		Adjust.trackEvent(new AdjustEvent(eventToken));

		logger.logEvent(adjustName);
	}

}
