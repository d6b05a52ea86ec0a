/*
 * Shows a sized window holding a WebView that loads a social login page and waits for a login
 * code. The code arrives either when a page on the login host calls the "jsObject" bridge, or from
 * a redirect URL that carries an oauth token. Both paths post message 1 to the main-thread
 * handler. That handler reports the code as JSON to the current callback, sends the config request
 * and the device post, and queues message 2. Message 2 fetches the home profile, and its response
 * sends message 3, which shows the floating button and closes the activity. Cancelling with the
 * close button or the back key finishes with only a toast.
 */
package com.calribex.calribex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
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
import com.calribex.util.XmwSPTool;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    WebView webView;
    Handler mHandler ;
    String url ;
    /** The page shown now; only a page on the login URL's host may log in through the bridge. */
    private volatile String pageUrl;
    String title;
    private String account ;
    private String pwd;
    private WKDevice uuid;

    /**
     * Both URLs are built once when the instance is constructed, so they keep the ahost value
     * current at that moment even if it changes later.
     */
    private String deviceUrl = XmwTimeData.getInstance().ahost+"/devices";
    private String home = XmwTimeData.getInstance().ahost+"/users/home";

    LinearLayout loading;
    RelativeLayout online_error_btn_retry;
    RelativeLayout rl_close;
    TextView tv;
    RelativeLayout rl_gongao_bg;
    private Window window;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = getWindow();
        // requestWindowFeature must run before any content view is set or Android throws, which is
        // why it precedes setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);     //去掉标题栏
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);      //软键盘始终隐藏
        window.setContentView(XmwR.layout.notice_dialog);
        // The Handler is built here on the main thread, so it binds to the main looper; bridge
        // calls arrive on a WebView background thread and reach the views only by posting to it.
        mHandler =createHandler();
        logger = AppEventsLogger.newLogger(this);
        // title must be present: "1" labels the dialog Twitter and any other value FaceBook, and
        // the same string is later parsed as the int stored under login_type.
        title=getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("login_url");
        uuid = new WKDevice(getApplicationContext());
        initUI(window);
    }

    private AppEventsLogger logger;
    @SuppressWarnings("deprecation")
    private void initUI(final Window window) {
        tv=window.findViewById(XmwR.id.hw_login_title);
        if (title.equals("1")){
            tv.setText("Twitter");
        }else {
            tv.setText("FaceBook");
        }
        rl_close=window.findViewById(XmwR.id.rl_close);
        rl_close.setVisibility(View.VISIBLE);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(LoginActivity.this,"Login Cancel", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        loading=window.findViewById(XmwR.id.loding);
        online_error_btn_retry=window.findViewById(XmwR.id.online_error_btn_retry);
        webView = window.findViewById(XmwR.id.webview);
        rl_gongao_bg = window.findViewById(XmwR.id.rl_gongao_bg);
        // Sizes the window by writing width and height into the window's current LayoutParams
        // object.
        setParams(window.getAttributes());
        initWebView();
        // Both clients are installed before loadUrl, so the first page's onPageStarted already
        // records pageUrl for the bridge host check.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewLoginClient());
        webView.loadUrl(url);
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        // The object is visible as window.jsObject to every page this WebView shows, which is why
        // loginCallback compares hosts itself.
        webView.addJavascriptInterface(new jsObject(), "jsObject");
    }
    public class jsObject{
        @JavascriptInterface
        public void loginCallback(String type,String code,String token,int isnew, String account,String pwd) {
            Log.e("LoginActivity","loginCallback");
            if (code == null || "".equals(code) || !TextUtils.equals(Uri.parse(url).getHost(),
                    Uri.parse(String.valueOf(pageUrl)).getHost())) {
                return;
            }
            Log.e("LoginActivity","type = "+type+"\n"
                    +"isnew = "+isnew+"\n"
                    +"account = "+account);
            // The account is copied into this activity and both shared singletons before the
            // registration event and token are computed, since later requests read it from those
            // singletons.
            LoginActivity.this.account = account;
            JSONObject jb = new JSONObject();
            try {
                jb.put("authorization_code",code);
                XmwTimeData.getInstance().account=account;
                XmwConfigData.getInstance().account=account;
                RegistrationEvent(isnew);
                xmw_setToken(account,pwd,XmwTimeData.getInstance().OAppId);
                // Stores the login type, user name and password in preferences; the message then
                // carries only the code, e.g. {"authorization_code":"abc"}.
                XmwSPTool.putInt(LoginActivity.this, "login_type", Integer.valueOf(title));
                XmwSPTool.putString(LoginActivity.this, "userName", account);
                XmwSPTool.putString(LoginActivity.this, "pwd",pwd);
                Message msg = new Message();
                msg.what=1;
                msg.obj=jb.toString();
                mHandler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    private class WebViewLoginClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is handled here and true is always returned, so the WebView never
            // navigates on its own. A URL without an oauth token (empty string from Tools) is
            // loaded again in this view. A URL with a token posts message 1 directly, with no host
            // check and without setting the account.
            Log.e("login_success1",url);
            Log.e("login_success2",String.valueOf(!Tools.getURloauth_token(url).equals("")));
            if(Tools.getURloauth_token(url).equals("")){
                view.loadUrl(url);
            }else{
                JSONObject jb = new JSONObject();
                try {
                    jb.put("authorization_code",Tools.getURloauth_token(url));
                    Message msg = new Message();
                    msg.what=1;
                    msg.obj=jb.toString();
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return true;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error swaps the page for the retry view.
            Log.e("login", "description = " + description + "\n" + "failingUrl = " + failingUrl);
            showErrorView();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // webView is nulled in onDestroy, so callbacks that arrive afterwards skip the view
            // toggling.
            super.onPageFinished(view, url);
           if(webView!=null){
               loading.setVisibility(View.GONE);
               webView.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // pageUrl is updated at the start of each page, before that page's script can call the
            // bridge.
            super.onPageStarted(view, url, favicon);
            pageUrl = url;
            if(webView!=null){
                loading.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置dialog尺寸
     */
    private void setParams(ViewGroup.LayoutParams layoutParams) {
        // Integer math truncates. Landscape flag on a 1920x1080 screen with a 60 px status bar:
        // height (1080-60)*8/10 = 816 and width 1920*618/1000 = 1186. Otherwise the window is
        // square: portrait 1080x1920 gives 864x864, and a wider screen uses 80% of the height
        // below the status bar for both sides.
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        if (XmwTimeData.getInstance().islandscape)
        {
            layoutParams.height = (dm.heightPixels-statusBarHeight) * 8 / 10;
            layoutParams.width = dm.widthPixels * 618 / 1000;
        }else {
            if (dm.heightPixels > dm.widthPixels) {
                layoutParams.width = dm.widthPixels * 8 / 10;
                layoutParams.height = layoutParams.width;
            } else {
                layoutParams.height = (dm.heightPixels-statusBarHeight) * 8 / 10;
                layoutParams.width = layoutParams.height;
            }
        }
    }
    public void xmw_setToken(String loginName, String secret, String clientId) {
        // When isRonghe is set, only the progress is dismissed and no token is built. Otherwise
        // the token is loginName_md5hex(md5hex(loginName)+md5hex(secret))_clientId_agentId, e.g.
        // "bob_<hash>_7_3" for client 7 and agent 3. A failure only logs and leaves the previous
        // token.
        if(XmwMatrix.getInstance().isRonghe){
            XmwMatrix.getInstance().disprogress();
        }else{
            try {
                XmwTimeData.getInstance().access_token = loginName+"_"+Tools.EncodeMD5Hex(Tools.EncodeMD5Hex(loginName)+ Tools.EncodeMD5Hex(secret)) + "_" + clientId + "_" +XmwTimeData.getInstance().agent_id;
                Log.e("access_token : ","set");
            } catch (Exception e) {
                Log.e("xmw_setToken : ",e.toString());
                e.printStackTrace();
            }
        }
    }
    private void showErrorView() {
        online_error_btn_retry.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        // The listener is set again on each error; reload passes through onPageStarted, which
        // shows the loading view.
        online_error_btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

    }
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Steps run in order: 1 reports success and starts the follow-up requests, 2 loads
                // the profile, and 3 closes; each step sends the next.
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        Log.e("HW", "登录成功！！！！！");
                        Adjust.trackEvent(new AdjustEvent(XmwTimeData.getInstance().login_event_token));
                        XmwTimeData.getInstance().isLoginShow = false;
                        XmwTimeData.getInstance().isLogin = true;
                        // Result code 0 with the code JSON; curcallback must already be set or
                        // this throws before the follow-up requests start.
                        XmwMatrix.getInstance().curcallback.onFinished(0, (String)msg.obj);
                        rl_gongao_bg.setVisibility(View.GONE);
                        // getConfig posts message 2 as soon as its request is queued, so getHome
                        // does not wait for the config response; getDevices runs independently.
                        getConfig();
                        getDevices();
                        break;
                    case 2:
                        getHome();
                        break;
                    case 3:
                        XmwMatrix.getInstance().showXMWFloating();
                        Toast.makeText(LoginActivity.this, "Login Successful", Toast.LENGTH_SHORT).show();
                        LoginActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        };
    }
    public void getDevices() {
        // Any exception while reading the MAC, device id or model is caught, and the device post
        // is skipped.
        try {
            String mac = Tools.getMac();
            String imei = uuid.getDeviceId();
            String name = Build.MODEL;
            String platform = "android " + Build.VERSION.RELEASE;
            postDevices(XmwTimeData.getInstance().account, imei, mac, name, platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void postDevices(String account, String imei, String mac, String name, String platform){
        AsyncHttpConnection conn = AsyncHttpConnection.getInstance();
        ParamsWrapper params = new ParamsWrapper();
        params.put("client_id",XmwTimeData.getInstance().OAppId);
        params.put("account",account);
        params.put("imei",imei);
        params.put("mac",mac);
        params.put("name",name);
        params.put("platform",platform);
        conn.Bpost(deviceUrl, params, new StringResponseHandler() {
            @Override
            public void onResponse(String content, URL requestUrl, int code) {
                // The device response is only logged; the status code is not checked.
                Log.e("LoginActivity","postDevices_content: "+content);
            }
        });
    }
    // 获取SDK信息
    protected void getConfig() {
        AsyncHttpConnection conn = AsyncHttpConnection.getInstance();
        ParamsWrapper params = new ParamsWrapper();
        params.put("client_id", XmwTimeData.getInstance().OAppId);
        params.put("agent_id", XmwTimeData.getInstance().agent_id);
        params.put("account", XmwTimeData.getInstance().account);
        conn.Bpost(XmwTimeData.getInstance().ahost+"/config", params,
                new StringResponseHandler() {
                    @Override
                    protected void onResponse(String content, URL requestUrl, int code) {
                        // Only an HTTP 200 is parsed. Missing keys fall back to defaults, such as
                        // required_pay_password "0" and small_amount "100". A parse error stops at
                        // that field and keeps the values already assigned.
                        Log.e("config:",content);
                        if (code == 200) {
                            try {
                                JSONObject obj = new JSONObject(content);
                                XmwConfigData.getInstance().real_name_auth = obj.optString("real_name_auth","");
                                XmwConfigData.getInstance().force_real_name_auth = obj.optString("force_real_name_auth","");
                                XmwTimeData.getInstance().has_set_pay_password = obj.optString("has_set_pay_password","");
                                XmwTimeData.getInstance().required_pay_password = obj.optString("required_pay_password","0");
                                XmwTimeData.getInstance().small_amount = obj.optString("small_amount","100");
                                // The weixin entry is read as a string and parsed again; an absent
                                // entry becomes an empty object.
                                JSONObject weixinjson = new JSONObject(obj.optString("weixin", "{}"));
                                // isOld becomes true only for payment "weixin_new" and false for
                                // any other non-empty value; an empty payment leaves isOld
                                // unchanged.
                                if (!TextUtils.isEmpty(weixinjson.optString("payment"))) {
                                    if (weixinjson.optString("payment").equals("weixin_new")) {
                                        XmwConfigData.getInstance().isOld = true;
                                    }else {
                                        XmwConfigData.getInstance().isOld = false;
                                    }
                                }
                                JSONObject json = new JSONObject(content);
                                XmwConfigData.getInstance().buoy = json.optString("buoy", "0");
                                XmwConfigData.getInstance().changeUser = json.optString("changeuser", "1");
                                XmwConfigData.getInstance().deny_xmbpay = json.optString("deny_xmbpay","0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // Sent right after the request is queued, not from its response.
        mHandler.sendEmptyMessage(2);
    }
    private void getHome() {
        // The progress shown here is dismissed through disprogress2 when the response arrives.
        XmwMatrix.getInstance().showProgress();
        AsyncHttpConnection conn = AsyncHttpConnection.getInstance();
        ParamsWrapper params = new ParamsWrapper();
        params.put("account", XmwTimeData.getInstance().account);
        params.put("client_id", XmwTimeData.getInstance().OAppId);
        conn.Bget(home,params, new StringResponseHandler() {
            @Override
            public void onResponse(String content, URL requestUrl, int code) {
                // Every path through this callback ends by sending message 3, so the activity
                // closes once any response arrives.
                XmwMatrix.getInstance().disprogress2();
                XmwLog.i("getHome_content:" + content);
                try {
                    // Codes 1001 and 1002 skip profile parsing and close straight away.
                    if(code==1001||code==1002){
                        mHandler.sendEmptyMessage(3);
                        return;
                    }
                    JSONObject jsonobj = new JSONObject(content);
                    String is_guest = jsonobj.optString("is_guest","");
                    XmwTimeData.getInstance().avatar = jsonobj.optString("avatar","");
                    XmwTimeData.getInstance().nickname = jsonobj.optString("nickname","");
                    XmwTimeData.getInstance().coin = jsonobj.optString("coin","");
                    XmwTimeData.getInstance().mobile = jsonobj.optString("mobile","");
                    XmwTimeData.getInstance().is_valid_mobile = jsonobj.optString("is_valid_mobile","");
                    XmwTimeData.getInstance().is_valid_email = jsonobj.optString("is_valid_email","");
                    // is_guest is compared without case, so "1" marks a guest and anything else,
                    // including a missing value, does not.
                    if (is_guest.equalsIgnoreCase("1")) {
                        XmwTimeData.getInstance().IS_GUEST = true;
                    }else {
                        XmwTimeData.getInstance().IS_GUEST = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(3);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back behaves like the close button: it toasts, finishes, and consumes the key so the
        // default handling does not also run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Toast.makeText(LoginActivity.this,"Login Cancel", Toast.LENGTH_SHORT).show();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onResume() {
        // pauseTimers and resumeTimers act on every WebView in the process, so this pair must stay
        // balanced with onPause.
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
            // The view is blanked and its history cleared, then detached from its parent, because
            // a WebView must leave the view tree before destroy. Nulling the field lets the client
            // callbacks' null checks skip the views.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    // 事件追踪

    public void RegistrationEvent(int json_isnew){
        // Only isnew equal to 1 sends the registration to both the Adjust and Facebook loggers;
        // any other value sends nothing.
        if (json_isnew == 1) {
            System.out.println("事件追踪 - register");
            Adjust.trackEvent(new AdjustEvent(XmwTimeData.getInstance().registration));
            logger.logEvent("Registration");
        }
    }
}
