/*
 * Acts as the base entry point of a game SDK: it initializes the SDK, handles login, payment, exit
 * and logout, checks for updates and reports analytics. `InitXmw` must run first. It creates
 * `mHandler`, sets `mcontext` and the Facebook logger, then reads the channel id from the APK and
 * the app id from manifest meta-data. It then starts the version, SDK-type, activation and config
 * requests. Those responses fill the shared `XmwTimeData` and `XmwConfigData` singletons, which
 * the later login, order and analytics calls read back. Any UI work triggered from network
 * callbacks or the download thread goes through `mHandler` message codes, so dialogs, toasts and
 * installs happen on the handler's thread. Payment either opens `PayActivity` or asks the server
 * for a pay sort, creates an order, and then continues through Google Play billing or an external
 * wallet app.
 */
package com.calribex.control;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.vending.util.IabHelper;
import com.android.vending.util.IabResult;
import com.facebook.appevents.AppEventsLogger;
import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.data.XmwConfigData;
import com.calribex.data.XmwTimeData;
import com.calribex.inface.XmwIDispatcherCallback;
import com.calribex.model.GameRoleInfo;
import com.calribex.model.PayInfo;
import com.calribex.model.UpdateData;
import com.calribex.prestener.XMWPrestener;
import com.calribex.util.DeviceUtil;
import com.calribex.util.Tools;
import com.calribex.util.WKSPUtil;
import com.calribex.view.ConAlertDialog;
import com.calribex.view.FloatDialog;
import com.calribex.view.NoticeDialog;
import com.calribex.view.XmwInstallTipDialog;
import com.calribex.view.XmwProgressDialog;
import com.calribex.view.XmwTipDialog;
import com.calribex.calribex.GooglePayActivity;
import com.calribex.calribex.PayActivity;
import com.calribex.calribex.XmwLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class XmwMatrix_all {
    public final String TAG = "XmwMatrix";
    /**
     * Callback for the current login or payment; `invokeLogin` and `payMethod` both replace it,
     * and handler message 3 reports a string to it with code 0.
     */
    public XmwIDispatcherCallback curcallback;
    /**
     * Context saved by `InitXmw`; the handler, dialogs, the download and the install all use it
     * rather than the context passed to later calls.
     */
    public Context mcontext;
    /**
     * Spinner shown by `progress()` (handler message 2) and hidden by `disprogress()` (message
     * 12); it is created lazily on first use.
     */
    private XmwProgressDialog progressDialog = null;
    /**
     * Second spinner, kept apart from `progressDialog` so `showProgress`/`disprogress2` callers
     * cannot hide each other's dialog; it cannot be cancelled by the user.
     */
    private XmwProgressDialog progressDialog2 = null;

    /**
     * Built from `ahost` when the instance is constructed, so a later change to `ahost` does not
     * reach this URL; `activite_url` below behaves the same way.
     */
    private String versionUrl = XmwTimeData.getInstance().ahost + "/versions/latest";
    private String activite_url = XmwTimeData.getInstance().ahost + "/devices/active";
    /**
     * Last `PayInfo` passed to `invokePay`; `SetPayType` and `getOrder` work on their own
     * parameter of the same name, not on this field.
     */
    public PayInfo payInfo;
    /**
     * One list reused across config responses and handed by reference to
     * `XmwTimeData.countryList`, so clearing it also empties the list already stored there.
     */
    private List<String> couList = new ArrayList<String>();

    /**
     * Facebook app-events logger created in `InitXmw`; the event methods at the end dereference
     * it, so they need `InitXmw` to have run.
     */
    private AppEventsLogger logger;

    /**
     * Billing helper from the latest Google or wallet payment; each payment replaces it, and
     * `onActivityResult` forwards only to the current one.
     */
    public IabHelper mHelper;

    /**
     * Created on first `showXMWFloating`; handler messages 40 and 41 show and hide it.
     */
    public FloatDialog floatDialog;


    private boolean isUI_qiehuan = false;//退出页面是否需要显示切换按钮

    /**
     * When true, `closeXmw` leaves token, login flag and floating ball untouched.
     */
    public boolean isRonghe = false;
    /**
     * Receives code 1 when the exit dialog's `qiehuanView` is used while `isUI_qiehuan` is true.
     */
    public XmwIDispatcherCallback changeUserCallback;

    /**
     * Download progress in thousandths (0–1000), written by `downloadApkThread` and read by
     * handler message 35 to match the progress dialog's max of 1000.
     */
    public int progress;

    /**
     * The public overload passes a null callback, so the caller gets no success or failure report
     * from initialization.
     */
    public void InitXmw(Context context, boolean landscape) {
        InitXmw(context, null, landscape);
    }


    private boolean isdown = false;
    /**
     * Checked after each chunk is written in the download loop; when true, the loop stops without
     * posting the install message.
     */
    private boolean cancelUpdate = false;
    /**
     * Static, so it is shared by every instance; `showDownloadDialog` replaces it and the download
     * thread and handler message 36 dismiss it.
     */
    static ProgressDialog updataDialog;
    /**
     * Set from the update data when the user accepts an upgrade; the download thread reads it.
     */
    private String updataurl = "";
    /**
     * Overwritten by `getApkName` in the download thread, so `installApk` opens the file named
     * after the last downloaded URL.
     */
    private String apkname = "xmw_updataapk.apk";
    /**
     * Set only inside the download thread, and only when external storage is mounted.
     */
    private String mSavePath;

    /**
     * Records orientation and context, reads identifiers, then fires the network requests whose
     * callbacks post to `mHandler`. The order of steps matters because `mHandler` and `mcontext`
     * must be ready before any response can arrive.
     */
    private void InitXmw(Context context, XmwIDispatcherCallback initcallback, boolean landscape) {
        XmwTimeData.getInstance().islandscape = landscape;
        XmwR.conR = context;
        mcontext = context;
        // The no-argument `Handler` binds to the calling thread's `Looper`, so `InitXmw` has to be
        // called on a thread that has one, normally the main thread.
        mHandler = createHandler();
        logger = AppEventsLogger.newLogger(mcontext);
        XmwTimeData.getInstance().PackageName = context.getPackageName();  //保存包名
        XmwTimeData.getInstance().PackageName_bak = context.getPackageName(); //备份包名
        try {
            // Never null: `getXmwChannelFromApk` returns either the channel value or its fallback
            // of "1001", which lets `updataVersion` call `equalsIgnoreCase` on it.
            XmwTimeData.getInstance().agent_id = getXmwChannelFromApk(context, "channel");  //获取渠道号
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            XmwTimeData.getInstance().OAppId = applicationInfo.metaData
                    .getString("XMWAPPID"); //获取AppId

            XmwTimeData.getInstance().GameVersion = applicationInfo.metaData.getString("XMWVERSION");

            //获取应用当前APK的versionCode
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // The installed `versionCode` is what `updataVersion` compares with the server's
            // `gameversion`.
            XmwTimeData.getInstance().versionCode = info.versionCode;

            // The version check, SDK-type query and activation post all run in parallel; their
            // responses may arrive in any order.
            updataVersion(XmwTimeData.getInstance().OAppId, XmwTimeData.getInstance().agent_id, XmwTimeData.getInstance().versionCode);
            getSdkType(context);
            sendAvtive(XmwTimeData.getInstance().OAppId, DeviceUtil.getInstance().IMEI(context), XmwTimeData.getInstance().agent_id);  //发送激活统计

            XMWPrestener.getInstance(context).initJRTT(context);
            // 初始化成功
            if (initcallback != null) {
                initcallback.onFinished(0, "SDK初始化完成！");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 初始化失败
            if (initcallback != null) {
                initcallback.onFinished(1, "SDK初始化异常！");
            }
            e.printStackTrace();
        }
        // Runs after the try/catch, so the config request goes out whether or not initialization
        // reported success.
        requestConfig();
    }

    public void setChangeUserCallBack(XmwIDispatcherCallback callback) {
        this.changeUserCallback = callback;
    }


    /**
     * Posts the app and channel ids to the config endpoint and copies the response into the shared
     * singletons. A parse error stops the copying partway, and values already assigned stay in
     * place. A non-200 response changes nothing.
     */
    private void requestConfig() {
        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();

        ParamsWrapper ps = new ParamsWrapper()
                .put("client_id", XmwTimeData.getInstance().OAppId)
                .put("agent_id", XmwTimeData.getInstance().agent_id);

        asy.Bpost(XmwTimeData.getInstance().ahost + "/config", ps, new StringResponseHandler() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            protected void onResponse(String content, URL url, int code) {
                Log.e("all_content", content);
                if (code == 200) {
                    try {
                        JSONObject dataJson = new JSONObject(content);
                        XmwConfigData.getInstance().real_name_auth = dataJson.optString("real_name_auth", "");
                        XmwConfigData.getInstance().force_real_name_auth = dataJson.optString("force_real_name_auth", "");
                        XmwTimeData.getInstance().base64EncodedPublicKey = dataJson.optString("google_pay_key", "");
                        XmwTimeData.getInstance().MyCard_Rate = dataJson.optDouble("", 30.00);

                        // Nested objects are read with `optString` and parsed again; `optString`
                        // renders a JSON object as text, and a missing key falls back to "{}",
                        // which gives an empty object.
                        JSONObject weixinJson = new JSONObject(dataJson.optString("weixin","{}"));
                        // `isOld` changes only when a payment value is present: "weixin_new" sets
                        // it true, and any other non-empty value sets it false.
                        if (!TextUtils.isEmpty(weixinJson.optString("payment"))) {
                            if (weixinJson.optString("payment").equals("weixin_new")) {
                                XmwConfigData.getInstance().isOld = true;
                            } else {
                                XmwConfigData.getInstance().isOld = false;
                            }
                        }

                        JSONObject configJson = new JSONObject(content);
                        //游戏内悬浮球，1--显示悬浮球  0--隐藏悬浮球
                        XmwConfigData.getInstance().buoy = configJson.optString("buoy","0");

                        XmwConfigData.getInstance().changeUser = configJson.optString("changeuser","1");
                        XmwConfigData.getInstance().deny_xmbpay = configJson.optString("deny_xmbpay","0");
                        XmwTimeData.getInstance().is_valid_mobile = configJson.optString("is_valid_mobile", "0");
                        //客服邮箱
                        JSONObject contact_json = new JSONObject(dataJson.optString("contact", "{}"));
                        XmwTimeData.getInstance().kf_email = contact_json.optString("email", "");
                        Log.e("kf-email", contact_json.optString("email", ""));

                       //codapay使用国家列表
                        JSONArray array = new JSONArray(dataJson.optString("codapay_country", "[]"));
                        // For example, a response with ["TW","HK"] fills the list and stores it. A
                        // later response with [] clears the same list object, so the stored
                        // `countryList` becomes empty even though it is not reassigned.
                        couList.clear();
                        if (array.length() != 0) {
                            for (int i = 0; i < array.length(); i++) {
                                couList.add(array.get(i).toString());
                            }
                            XmwTimeData.getInstance().countryList = couList;
                        }

                        // Adjust tokens default to empty strings. `getOrder` reads
                        // `new_app_token`, `Pay_success`, `currency` and `environment`, and
                        // `sendAvtive` reads `active_event_token` when its response arrives.
                        JSONObject adjust_json = new JSONObject(dataJson.optString("adjust","{}"));
                        XmwTimeData.getInstance().new_app_token = adjust_json.optString("adjust_app_token","");
                        XmwTimeData.getInstance().environment = adjust_json.optString("adjust_environment","");
                        XmwTimeData.getInstance().active_event_token = adjust_json.optString("adjust_active_event_token","");
                        XmwTimeData.getInstance().login_event_token = adjust_json.optString("adjust_login_event_token","");
                        XmwTimeData.getInstance().regist_event_token = adjust_json.optString("adjust_regist_event_token","");
                        XmwTimeData.getInstance().pay_event_token = adjust_json.optString("adjust_pay_event_token","");
                        XmwTimeData.getInstance().currency = adjust_json.optString("adjust_currency","");
                        XmwTimeData.getInstance().next_day_login = adjust_json.optString("adjust_2nd_day_login_token","");
                        XmwTimeData.getInstance().three_days_login = adjust_json.optString("adjust_3rd_day_login_token","");
                        XmwTimeData.getInstance().seven_days_login = adjust_json.optString("adjust_7th_day_login_token","");
                        XmwTimeData.getInstance().newRole_month = adjust_json.optString("adjust_First_monthly_card_token","");
                        XmwTimeData.getInstance().newRole_pack = adjust_json.optString("adjust_First_payment_token","");
                        XmwTimeData.getInstance().newRole_supremacy = adjust_json.optString("adjust_First_super_card_token","");
                        XmwTimeData.getInstance().Pay_success = adjust_json.optString("adjust_Pay_success_token","");
                        XmwTimeData.getInstance().registration = adjust_json.optString("adjust_Registration_token","");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setOneKey(boolean isonekey) {
        XmwTimeData.getInstance().isonekey = isonekey;
    }

    public void invokeLogin(Context context, XmwIDispatcherCallback callback,
                            boolean landscape) {
        // 123 acts as the "no theme" value: the private overload only adds `themeStyle` to the
        // bundle when it differs from 123.
        invokeLogin(context, callback, landscape, 123);
    }

    private void invokeLogin(Context context, XmwIDispatcherCallback callback,
                             boolean landscape, int themestyle) {
        // Both callback fields are replaced even when the login screen is already showing and no
        // activity is started.
        curcallback = callback;
        LoginCallback = callback;
        // `isLoginShow` is cleared by `closeXmw`, which lets the next `invokeLogin` open the login
        // screen again.
        if (!XmwTimeData.getInstance().isLoginShow) {
            Log.i("XmwMatrix", "invokeLogin----->启动Login画面");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLandScape", landscape);
            if (themestyle != 123) {
                bundle.putInt("themeStyle", themestyle);
            }
            System.out.println("OAppId1=" + XmwTimeData.getInstance().OAppId);
            // No `FLAG_ACTIVITY_NEW_TASK` is added, so the context passed in is expected to be an
            // Activity.
            Intent intent = new Intent(context, XmwLoginActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void invokePay(Context context, XmwIDispatcherCallback callback,
                          PayInfo payinfo) {
        payMethod(context, callback, payinfo);
    }

    /**
     * Stores the callback and pay info, then either opens `PayActivity` directly with pay sort 1
     * when `isXmwPay` is set, or asks the server which payment route to use.
     */
    private void payMethod(Context con, XmwIDispatcherCallback callback,
                           PayInfo payinfo) {
        curcallback = callback;
        payInfo = payinfo;
        // `XmwR.conR` is repointed to the paying context, replacing the one set in `InitXmw`.
        XmwR.conR = con;
        Log.i("XmwMatrix", "invokePay----->启动Pay画面");
        if (XmwConfigData.getInstance().isXmwPay) {
            XmwPay(con, 1);
        } else {
            SetPayType(con, callback, payinfo);
        }

    }


    /**
     * Fetches the pay sort for this app id and routes on it. Sort 1 means a Google order, 3 means
     * a wallet order, and 2 and 4 open `PayActivity` with that sort. Any other value, including
     * the 0 that `optInt` returns when the key is missing, does nothing. A non-200 reply falls
     * back to a Google order.
     */
    private void SetPayType(final Context con, final XmwIDispatcherCallback callback,
                            final PayInfo payInfo) {
        //获取支付类型
        Log.e("XmwMatrix", "--SetPayType--");
        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();

        ParamsWrapper ps = new ParamsWrapper()
                .put("clientid", XmwTimeData.getInstance().OAppId);

        asy.Bget("http://seapi.sdkvendor.example/v2/getpaysort", ps, new StringResponseHandler() {
            @Override
            protected void onResponse(String content, URL url, int code) {
                Log.e("PayType_content:", content);
                if (code == 200) {
                    try {
                        JSONObject dataJson = new JSONObject(content);
                        // The wallet fields are stored before routing because `WalletPay` reads
                        // the package name, icon, name and description from the shared data.
                        XmwTimeData.getInstance().paysort = dataJson.optInt("paysort");
                        XmwTimeData.getInstance().wallet_icon = dataJson.optString("wallet_icon");
                        XmwTimeData.getInstance().wallet_name = dataJson.optString("wallet_name");
                        XmwTimeData.getInstance().wallet_downlink = dataJson.optString("wallet_downlink");
                        XmwTimeData.getInstance().wallet_desc = dataJson.optString("wallet_desc");
                        XmwTimeData.getInstance().wallet_packagename = dataJson.optString("wallet_packagename");
                        Log.e("SetPayType--", "paySort = " + XmwTimeData.getInstance().paysort);
                        if (XmwTimeData.getInstance().paysort == 1) {
                            payInfo.setPayment("google");
                            getOrder(con, callback, payInfo);
                        } else if (XmwTimeData.getInstance().paysort == 2) {
                            XmwPay(con, XmwTimeData.getInstance().paysort);
                        } else if (XmwTimeData.getInstance().paysort == 3) {
                            // For example, paysort 3 sets payment "walletpay", so `getOrder`'s
                            // response branch calls `WalletPay` instead of `GooglePay`.
                            payInfo.setPayment("walletpay");
                            getOrder(con, callback, payInfo);
                        } else if (XmwTimeData.getInstance().paysort == 4) {
                            XmwPay(con, XmwTimeData.getInstance().paysort);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    payInfo.setPayment("google");
                    getOrder(con, callback, payInfo);
                }
            }
        });
    }

    //熊猫支付
    private void XmwPay(Context con, int paysort) {
        Intent intent = new Intent(con, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ispandapay", true);
        bundle.putInt("paysort", paysort);
        intent.putExtras(bundle);
        con.startActivity(intent);
    }

    //获取订单
    private void getOrder(final Context con, final XmwIDispatcherCallback callback,
                          final PayInfo payInfo) {
        showMessage("订单生成中...");

        // `ANDROID_ID` is stored in the shared data and also goes into the Adjust payload below.
        XmwTimeData.getInstance().android_id = Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The same timestamp string is passed to `Tools.signorder` and sent as the `timestamp`
        // parameter.
        final String timestamp = Tools.GetTimeNew();
        payInfo.setSign(Tools.signorder(payInfo, false, timestamp));
        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();
        ParamsWrapper ps = new ParamsWrapper();
        // `agent_id` is sent only when it is non-null and non-empty.
        if ((XmwTimeData.getInstance().agent_id != null) && (!XmwTimeData.getInstance().agent_id.equalsIgnoreCase(""))) {
            ps.put("agent_id", XmwTimeData.getInstance().agent_id);
        }
        // The Adjust server-to-server JSON is attached only when a Google advertising id is
        // already known; its tokens come from the config response, so they are empty if that
        // response has not arrived.
        if(XmwTimeData.getInstance().gps_adid != null){
            JSONObject object = new JSONObject();
            try {
                object.put("app_token",XmwTimeData.getInstance().new_app_token);
                object.put("event_token",XmwTimeData.getInstance().Pay_success);
                object.put("s2s","1");
                object.put("gps_adid",XmwTimeData.getInstance().gps_adid);
                object.put("created_at",Tools.GetTimeNow());
                object.put("android_id",XmwTimeData.getInstance().android_id);
                object.put("revenue",payInfo.amount);
                object.put("currency",XmwTimeData.getInstance().currency);
                object.put("environment",XmwTimeData.getInstance().environment);
                ps.put("adjust",object.toString());
                Log.e("adjust_object",object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ps.put("account", XmwTimeData.getInstance().account);
        ps.put("client_id", XmwTimeData.getInstance().OAppId);
        ps.put("amount", payInfo.getAmount());
        ps.put("payment", payInfo.payment);
        ps.put("timestamp", timestamp);
        ps.put("purchase_serial", payInfo.getPurchase_serial());
        ps.put("sign", payInfo.getSign());

        asy.Bpost(XmwTimeData.getInstance().ahost + "/orders", ps,
                new StringResponseHandler() {
                    @Override
                    public void onResponse(String content, URL url, int code) {
                        XmwMatrix.getInstance().disprogress();
                        Log.e("content eee:", content);

                        // The 1001/1002 checks run after the body is parsed, so a non-JSON body
                        // goes to the catch branch and shows the server-failure text rather than
                        // the timeout or connection message.
                        try {
                            JSONObject dataJson = new JSONObject(content);
                            if (code == 1001) {
                                showMessage(con.getResources().getString(XmwR.string.xmw_request_timed_out));
                                return;
                            } else if (code == 1002) {
                                showMessage(con.getResources().getString(XmwR.string.xmw_network_connection_failed));
                                return;
                            }

                            String order_id = dataJson.optString("serial", "");
                            String amount = dataJson.optString("amount");
                            // When the response has no `productid`, "1001" is stored and later
                            // used as the billing SKU.
                            XmwTimeData.getInstance().productid = dataJson.optString("productid","1001");

                            // The server serial replaces `purchase_serial` even when it is empty,
                            // before the empty check returns with the error description.
                            payInfo.purchase_serial = order_id;
                            if ("".equalsIgnoreCase(order_id)) {
                                String error_description = dataJson.optString("error_description", "");
                                showMessage(con.getResources().getString(XmwR.string.xmw_pay_except) + error_description);
                                return;
                            }

                            System.out.println("order id:" + order_id);

                            // Only "google" and "walletpay" lead anywhere; any other payment value
                            // ends after the order is created.
                            if (payInfo.payment.equals("google")) {
                                GooglePay(con, amount, order_id, XmwTimeData.getInstance().productid);
                            } else if (payInfo.payment.equals("walletpay")) {
                                WalletPay(con, amount, order_id, XmwTimeData.getInstance().productid);
                            }
                        } catch (Exception e) {

                            showMessage(con.getResources().getString(XmwR.string.xmw_server_failed));
                            e.printStackTrace();
                            XmwLog.sendLog(con, "获取订单", e.toString());

                        }
                    }
                });
    }


    /**
     * Google 支付
     */
    private void GooglePay(final Context con, final String amount, final String payload, final String sku) {
        String base64EncodedPublicKey = XmwTimeData.getInstance().base64EncodedPublicKey;
        mHelper = new IabHelper(con, base64EncodedPublicKey);

        Log.d("GooglePay", "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d("GooglePay", "Setup finished.");

                if (!result.isSuccess()) {

                    Message msg = new Message();
                    msg.what = 42;
                    msg.obj = result.getMessage();
                    mHandler.sendMessage(msg);
                } else {
                    Intent intent = new Intent(con, GooglePayActivity.class);
                    intent.putExtra("amount", amount);
                    intent.putExtra("payload", payload);
                    intent.putExtra("sku", sku);
                    con.startActivity(intent);
                }
            }
        });
    }

    /**
     * Wallet 支付
     */
    private void WalletPay(final Context con, final String amount, final String payload, final String sku) {
        // When the wallet package is not installed, a tip dialog is prepared whose confirm button
        // runs billing setup and then opens the wallet's store page. When it is installed, billing
        // setup runs first and then the wallet is launched directly.
        if (!Tools.hasApplication(con, XmwTimeData.getInstance().wallet_packagename)) {
            XmwInstallTipDialog ad = new XmwInstallTipDialog(mcontext);
            String wallet_name = XmwTimeData.getInstance().wallet_name;
            if ((wallet_name != null) && (wallet_name != ("")))
                ad.setAppName(wallet_name);
            // The wallet name is set here unconditionally, so the guarded call just above has no
            // further effect.
            ad.setAppName(XmwTimeData.getInstance().wallet_name);
            ad.setAppIcon(XmwTimeData.getInstance().wallet_icon);
            ad.setMessage(XmwTimeData.getInstance().wallet_desc);
            ad.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String base64EncodedPublicKey = XmwTimeData.getInstance().base64EncodedPublicKey;
                    mHelper = new IabHelper(con, base64EncodedPublicKey);

                    Log.d("GooglePay", "Starting setup.");
                    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                        public void onIabSetupFinished(IabResult result) {
                            Log.d("GooglePay", "Setup finished.");

                            if (!result.isSuccess()) {

                                Message msg = new Message();
                                msg.what = 42;
                                msg.obj = result.getMessage();
                                mHandler.sendMessage(msg);
                            } else {
                                // Runs only after billing setup succeeds, so a failed setup shows
                                // the error dialog instead of the store page.
                                launchAppDetail(con, XmwTimeData.getInstance().wallet_packagename);
                            }
                        }
                    });
                }
            });
        } else {
            String base64EncodedPublicKey = XmwTimeData.getInstance().base64EncodedPublicKey;
            mHelper = new IabHelper(con, base64EncodedPublicKey);

            Log.d("GooglePay", "Starting setup.");
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Log.d("GooglePay", "Setup finished.");

                    if (!result.isSuccess()) {

                        Message msg = new Message();
                        msg.what = 42;
                        msg.obj = result.getMessage();
                        mHandler.sendMessage(msg);
                    } else {
                        Intent intent = new Intent();
                        // The target activity is the package name followed by ".MainActivity"; for
                        // example, package "com.example.wallet" gives
                        // "com.example.wallet.MainActivity".
                        ComponentName cn = new ComponentName(XmwTimeData.getInstance().wallet_packagename, XmwTimeData.getInstance().wallet_packagename + ".MainActivity");
                        intent.putExtra("payload", payload);
                        intent.putExtra("amount", amount);
                        intent.putExtra("sku", sku);
                        // Besides the order data, `isComeGame` "1" is passed, and the launch uses
                        // `mcontext` rather than the `con` argument.
                        intent.putExtra("isComeGame", "1");
                        intent.setComponent(cn);
                        mcontext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Opens the package's detail page with a market URI limited to the Play Store app. An empty
     * package name returns silently. Any exception while starting the activity, for example when
     * no store app can handle the intent, ends in a "Jump Fail" toast.
     */
    private void launchAppDetail(Context context, String appPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            intent.setPackage("com.android.vending");
            // `FLAG_ACTIVITY_NEW_TASK` lets a non-Activity context start the store page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        } catch (Exception e) {
            showMessage("Jump Fail");
        }
    }

    /**
     * Does nothing while `isRonghe` is true. Otherwise it clears the access token and login flag
     * and posts the hide message for the floating ball; the context argument is not read.
     */
    public void closeXmw(Context context) {
        if (!isRonghe) {
            XmwTimeData.getInstance().access_token = "";
            XmwTimeData.getInstance().isLoginShow = false;
            dismissXMWFloating();
        }
    }

    /**
     * 退出游戏
     */
    private void exitMethod(final Activity con, final XmwIDispatcherCallback exitCallBack) {
        Log.e("XmwMatrix_all", "调用退出");

        final ConAlertDialog exitDialog = new ConAlertDialog(con, XmwR.style.xmw_AlertDialog_new) {

            @Override
            protected void onPositiveButton() {
                // The positive-button override closes state and reports 0 but does not dismiss
                // here, unlike the `exitBtn` listener below.
                closeXmw(con);
                exitCallBack.onFinished(0, "退出游戏");
            }

            @Override
            protected String content() {
                return con.getResources().getString(XmwR.string.xmw_isok_exit_game);
            }

            @Override
            protected String Title() {
                return con.getResources().getString(XmwR.string.xmw_exit_game);
            }

            @Override
            protected String Positivetext() {
                return con.getResources().getString(XmwR.string.xmw_exit_game);
            }

            @Override
            protected String Negativetext() {
                return con.getResources().getString(XmwR.string.xmw_later_on);
            }

            @Override
            protected void NegativeButton() {
            }

        };

        exitDialog.exitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeXmw(con);
                exitCallBack.onFinished(0, "Exit");
                exitDialog.dismiss();
            }
        });
        if (isUI_qiehuan) {
            // This branch writes `isqiehuan` "1" to the "xmw" preferences before closing, and
            // `changeUserCallback` must already be set through `setChangeUserCallBack`.
            exitDialog.qiehuanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    con.getSharedPreferences("xmw", Context.MODE_PRIVATE).edit().putString("isqiehuan", "1").commit();
                    closeXmw(con);
                    //通知游戏切换账号
                    changeUserCallback.onFinished(1, "切换账号");

                    exitDialog.dismiss();
                }
            });
        } else {
            if (exitDialog.qiehuanView != null) {
                // Without the switch option, the button shows the "later" text and acts like a
                // cancel, reporting 2.
                exitDialog.qiehuanView.setText(con.getResources().getString(XmwR.string.xmw_later_on));
            }
            exitDialog.qiehuanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitCallBack.onFinished(2, "Exit");
                    exitDialog.dismiss();
                }
            });
        }
        exitDialog.alert_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitCallBack.onFinished(2, "取消退出");
                exitDialog.dismiss();
            }
        });

    }

    public void exitXMW(Activity con, XmwIDispatcherCallback callback) {
        // The flag is reset on every call, so the exit dialog built here takes the
        // relabelled-button branch.
        isUI_qiehuan = false;
        exitMethod(con, callback);
    }

    private XmwIDispatcherCallback logoutCallback;


    //清空平台账号信息
    public void logoutXMW(Activity context, XmwIDispatcherCallback callback) {
        this.logoutCallback = callback;
        try {
            context.getSharedPreferences("xmw", Context.MODE_PRIVATE).edit().putString("isqiehuan", "1").commit();
            // The token is cleared here as well as in `closeXmw` because `closeXmw` skips
            // everything when `isRonghe` is true.
            XmwTimeData.getInstance().access_token = "";
            closeXmw(context);
            logoutCallback.onFinished(0, "登出");
        } catch (Exception e) {
            logoutCallback.onFinished(1, "登出异常!");
        }
    }

    //清空平台账号信息
    public void logoutXMW(Context context, XmwIDispatcherCallback callback) {
        // The cast happens outside the try block, so a non-Activity context throws
        // `ClassCastException` to the caller instead of reporting code 1.
        logoutXMW((Activity) context, callback);
    }



    /**
     * Creates the floating dialog on first use, then follows the config's `buoy` value: "1" posts
     * message 40 to show it, "0" posts 41 to hide it, and any other value changes nothing.
     */
    public void showXMWFloating() {
        if (floatDialog == null) {
            floatDialog = new FloatDialog(mcontext);
        }
        if (XmwConfigData.getInstance().buoy.equals("1")) {
            mHandler.sendEmptyMessage(40);
        }else if(XmwConfigData.getInstance().buoy.equals("0")){
            mHandler.sendEmptyMessage(41);
        }
    }

    public void dismissXMWFloating() {
        // The guard matters because handler case 41 calls `isShowing()` on `floatDialog` without a
        // null check.
        if (floatDialog != null) {
            mHandler.sendEmptyMessage(41);
        }
    }



    /**
     * Returns the class name of the top activity in the first running task; `getRunningTasks` is
     * deprecated since API 21 and from then on only reports the caller's own tasks.
     */
    public String getActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo cinfo = manager.getRunningTasks(1)
                .get(0);
        return cinfo.topActivity.getClassName();
    }

    ;

    //激活统计

    private void sendAvtive(String client_id, String imei, String agent) {
        System.out.println("发送统计！");
        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();
        ParamsWrapper ps = new ParamsWrapper()
                .put("client_id", client_id)
                .put("imei", imei)
                .put("agent_id", agent);
        asy.Bpost(activite_url, ps, new StringResponseHandler() {
            @Override
            protected void onResponse(final String content, final URL url,
                                      final int code) {
                System.out.println("code:" + code + " content:" + content);
                if (code == 200) {
                    //发送激活统计
                    Adjust.trackEvent(new AdjustEvent(XmwTimeData.getInstance().active_event_token));
                    System.out.println("统计成功!-new_active");
                }
            }
        });

        // Called right after the request is queued, so it does not depend on the activation
        // result.
        sendAvtive2();
    }

    /**
     * Runs only while the "tftj" preference is true, and it defaults to true. A 200 reply sets it
     * false, so the report is sent until one succeeds: a failed first launch is retried on the
     * next launch, and after a success later launches skip it.
     */
    private void sendAvtive2() {
        if (WKSPUtil.getBoolean(mcontext, "tftj", true)) {
            XmwLog.i("投放统计..");
            AsyncHttpConnection asy = AsyncHttpConnection.getInstance();
            ParamsWrapper ps = new ParamsWrapper()
                    .put("imei", DeviceUtil.getInstance().IMEI(mcontext))
                    .put("mac", DeviceUtil.getInstance().MAC(mcontext))
                    .put("ip", DeviceUtil.getInstance().IP(mcontext));
            asy.get(XmwTimeData.getInstance().tftj_url, ps, new StringResponseHandler() {

                @Override
                protected void onResponse(String content, URL url, int code) {
                    XmwLog.i("sendActive2_code:" + code + " content:" + content);
                    if (code == 200) {
                        WKSPUtil.putBoolean(mcontext, "tftj", false);
                        XmwLog.i("投放统计成功！");
                    }
                }
            });
        }
    }

    /**
     * 从包文件中获取渠道号
     */
    private String getXmwChannelFromApk(Context ctx, String channelPrefix) {

        String channel_key = channelPrefix;
        String defultValue = "1001";
        // 从apk包中获取
        String sourceDir = ctx.getApplicationInfo().sourceDir;
        // 注意这里：默认放在meta-inf/里， 所以需要再拼接一下
        String key = "META-INF/" + channel_key;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // `split` drops trailing empty strings, so "META-INF/channel#" yields one element and
        // falls back to the default, just like an empty `ret`.
        String[] split = ret.split("#");
        if (split.length >= 2) {
            return ret.substring(split[0].length() + 1);
        } else {
            // 获取渠道Id 失败
            return defultValue;
        }
    }

    /**
     * Asks the versions endpoint for SDK flags. A nonzero `simple` marks the simple SDK and is
     * saved to "yxq_xmw_info". `one_key` 0 turns one-key login on, and `deny_xmbpay` 0 sets
     * `isxmbpay`. The exit image and link are also stored, with fallbacks.
     */
    private void getSdkType(final Context con) {
        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();

        ParamsWrapper ps = new ParamsWrapper()
                .put("client_id", XmwTimeData.getInstance().OAppId);
        if (XmwTimeData.getInstance().agent_id != "")
            ps.put("agent_id", XmwTimeData.getInstance().agent_id);

        asy.Bget(XmwTimeData.getInstance().ahost + "/versions",
                ps, new StringResponseHandler() {

                    @Override
                    protected void onResponse(final String content, final URL url,
                                              final int code) {
                        System.out.println("getSdkType-code:::" + code);
                        if (code == 200) {
                            try {
                                JSONObject dataJson = new JSONObject(content);
                                int sdkType = dataJson.optInt("simple", 0);
                                int onekey = dataJson.optInt("one_key", 0); //0是打开一键登录   1是关闭一键登录

                                //0--显示熊猫币支付，其他--隐藏熊猫币支付
                                int global_xmbpay = dataJson.optInt("deny_xmbpay",0);
                                // This sets `XmwTimeData.isxmbpay`, while `requestConfig` stores
                                // its own `deny_xmbpay` string in `XmwConfigData`; the two are
                                // kept separately.
                                if(global_xmbpay == 0)
                                    XmwTimeData.getInstance().isxmbpay = true;
                                else
                                    XmwTimeData.getInstance().isxmbpay = false;
                                System.out.println("onekey:" + onekey);
                                if (onekey == 0)
                                    setOneKey(true);
                                else
                                    setOneKey(false);
                                System.out.println("sdkType:" + sdkType);
                                if (sdkType == 0) {
                                    XmwTimeData.getInstance().isSimpleSDK = false;
                                } else {
                                    XmwTimeData.getInstance().isSimpleSDK = true;
                                }
                                // The persisted value lets `isSimpleSDK` be read from preferences;
                                // handler message 6 reads the in-memory flag to skip the notice
                                // dialog.
                                con.getSharedPreferences("yxq_xmw_info", Context.MODE_PRIVATE).edit().putInt("isSimpleSDK", sdkType).commit();
                                XmwTimeData.getInstance().exitImg = dataJson.optString("thumbnail", "http://dl.sdkvendor.example/static/images/game_ban.jpg");
                                XmwTimeData.getInstance().exitUrl = dataJson.optString("url", "http://dl.sdkvendor.example/game_sdk.apk");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Set only by `invokeLogin`; `checkByXMWServer` reports through it, so login must be invoked
     * before server verification.
     */
    private XmwIDispatcherCallback LoginCallback;

    private Handler mHandler;


    /**
     * Returns the handler that receives every UI message posted by network callbacks and the
     * download thread, dispatching on `msg.what`.
     */
    private Handler createHandler() {
        return new Handler() {

            @SuppressLint("NewApi")
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // 2 shows the main spinner, and 12 below hides it.
                    case 2:
                        progress();
                        break;
                    // 3 passes a string to `curcallback` with code 0.
                    case 3:
                        final String cont = (String) msg.obj;
                        curcallback.onFinished(0, cont);

                        break;
                    // 4 carries the `UpdateData` from the version check and opens the upgrade
                    // dialog.
                    case 4:

                        initalert("更新提示", (UpdateData) msg.obj);
                        break;
                    // 5 is posted when no update is needed, or the version reply cannot be parsed,
                    // and fetches the announcement.
                    case 5:
                        xmwNotice();
                        break;
                    case 7:
                        Toast.makeText(mcontext, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    // 6 carries an announcement URL that already passed `Tools.matchesUrl`;
                    // simple-SDK mode suppresses the dialog.
                    case 6:
                        final String notice_url = (String) msg.obj;

                        if (!XmwTimeData.getInstance().isSimpleSDK) {
                            NoticeDialog nDialog = new NoticeDialog(mcontext, notice_url);
                            nDialog.show();
                        }

                        break;
                    case 12:
                        disprogress();
                        break;
                    case 20:
                        System.out.println("00000000000000");
                        break;
                    // 35 pushes the shared `progress` value to the download dialog.
                    case 35:
                        updataDialog.setProgress(progress);
                        break;
                    // 36 is posted when the read loop ends; `installApk` checks the file before
                    // launching the installer.
                    case 36:
                        installApk();
                        if (updataDialog != null) {
                            updataDialog.dismiss();
                        }
                        break;
                    case 40:
                        Log.e("XmwMatrix", "show");
                        floatDialog.show();
                        break;
                    case 41:
                        Log.e("XmwMatrix", "dimiss");
                        if (floatDialog.isShowing()) {
                            floatDialog.dismiss();
                        }
                        break;
                    // 42 carries a billing setup error. Messages containing the
                    // billing-unavailable text are replaced with a fixed prompt, and other texts
                    // are used as they are.
                    case 42:
                        String err_msg = (String) msg.obj;
                        Log.e("XmwMatrix", "Google err_msg :" + err_msg);

                        final XmwTipDialog ad = new XmwTipDialog(mcontext);
                        if ((err_msg != null) && (err_msg != ("")))
                            ad.setMessage(err_msg.contains("Billing service unavailable on device") ? "请先安装Google Play服务" : err_msg);
                        ad.setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ad.dismiss();
                            }
                        });
                        break;
                    default:
                        break;
                }

            }
        };
    }

    /**
     * Routes the toast through the handler so it can be called from network callbacks.
     */
    private void showMessage(String msg) {
        Message message = new Message();
        message.what = 7;
        message.obj = msg;
        mHandler.sendMessage(message);

    }

    /**
     * Creates the spinner on first use and ignores any exception from `show()`.
     */
    public void progress() {
        System.out.println("progressing!!!!");
        if (progressDialog == null) {
            progressDialog = new XmwProgressDialog(mcontext);
        }
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    public void showProgress() {
        if (progressDialog2 == null) {
            progressDialog2 = new XmwProgressDialog(mcontext);
        }
        progressDialog2.setCancelable(false);
        progressDialog2.setCanceledOnTouchOutside(false);
        try {
            progressDialog2.show();
        } catch (Exception e) {
        }
    }

    public void disprogress2() {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();

        }
    }

    public void disprogress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
    }

    /**
     * 检测更新
     */

    private void updataVersion(String client_id, String agent_id, final int versioncode) {
        System.out.println("get version!");
        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();
        ParamsWrapper ps = new ParamsWrapper()
                .put("client_id", client_id);
        if (!agent_id.equalsIgnoreCase("")) {
            ps.put("agent_id", agent_id);
        }

        asy.Bget(versionUrl, ps, new StringResponseHandler() {

            @SuppressLint("NewApi")
            @Override
            protected void onResponse(String content, URL url, int code) {
                System.out.println("code1:::" + code + "content:" + content
                        + " url:" + url);

                if (code == 200) {
                    try {

                        final int Version = versioncode;
                        JSONObject jsonObject = new JSONObject(content);
                        int gameVersion = Integer.parseInt(jsonObject.optString("gameversion", "0"));
                        int sdkversion = 0;
                        if (jsonObject.optString("sdkversion", "0") == null) {
                            sdkversion = 0;
                        } else {
                            sdkversion = Integer.parseInt(jsonObject.optString("sdkversion", "0"));
                        }
                        // `force` defaults to 0, which lets the user postpone the upgrade.
                        int force = jsonObject.optInt("force", 0);
                        System.out.println("gameversion:" + gameVersion + " Version:" + Version);
                        System.out.println("sdkversion:" + sdkversion + " sdkVersion:" + XmwTimeData.getInstance().SDKVersion);
                        if ((gameVersion <= Version) && (sdkversion <= XmwTimeData.getInstance().SDKVersion)) {
                            Log.e("XmwMatrix", "弹出公告！！！！！！！");
                            mHandler.sendEmptyMessage(5);
                        } else {

                            UpdateData updata = new UpdateData();
                            updata.setContent(jsonObject.optString("description", ""));
                            updata.setUrl(jsonObject.optString("url", "http://dl.sdkvendor.example/game.apk"));
                            updata.setIsforce(force);

                            Message message = new Message();
                            message.what = 4;
                            message.obj = updata;
                            mHandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        // A malformed reply still leads to the announcement, as if no update were
                        // needed.
                        mHandler.sendEmptyMessage(5);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows a non-cancelable upgrade prompt. Accepting stores the URL and starts the download.
     * Postponing dismisses the prompt when `isforce` is 0; otherwise it clears SDK state and calls
     * `System.exit(0)`, which does not return, so the process ends before the dismiss line.
     */
    @SuppressLint("NewApi")
    private void initalert(String String_title, final UpdateData msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext, AlertDialog.THEME_HOLO_LIGHT).setCancelable(false).setTitle(String_title).setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                isdown = true;
                updataurl = msg.getUrl();
                showDownloadDialog();
                dialog.dismiss();
            }
        }).setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (msg.getIsforce() == 0) {
                    dialog.dismiss();
                } else {
                    closeXmw(mcontext);
                    System.exit(0);
                    dialog.dismiss();
                }

            }
        });
        if (msg != null) {
            builder.setMessage(msg.getContent());
        }
        builder.create().show();
    }

    /**
     * The maximum of 1000 matches the thousandths scale of `progress` computed by the download
     * thread.
     */
    private void showDownloadDialog() {
        updataDialog = new ProgressDialog(mcontext);
        updataDialog.setTitle("正在下载");
        updataDialog.setMessage("请稍候...");
        updataDialog.setCancelable(false);
        updataDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        updataDialog.setMax(1000);
        updataDialog.setProgress(0);

        updataDialog.show();

        downloadApk();
    }

    private void downloadApk() {
        new downloadApkThread().start();
    }

    /**
     * Downloads the update into the external "download" directory, naming the file after the URL's
     * last segment. It reports progress with message 35 after each read and message 36 once a read
     * returns nothing. Nothing is downloaded when external storage is not mounted. Any I/O or URL
     * error is printed, and the progress dialog is dismissed in every case.
     */
    public class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdPath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdPath + "download";
                    URL url = new URL(updataurl);
                    System.out.println("updataurl:" + updataurl);
                    apkname = getApkName(updataurl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();

                    File file = new File(mSavePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    File apkFile = new File(mSavePath, apkname);

                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int numread = is.read(buffer);
                        count += numread;
                        // For example, 1,024,000 bytes read of a 2,048,000-byte body gives 0.5 ×
                        // 1000 = 500.
                        progress = (int) (((float) count / length) * 1000);
                        mHandler.sendEmptyMessage(35);
                        if (numread <= 0) {
                            mHandler.sendEmptyMessage(36);
                            break;
                        }
                        fos.write(buffer, 0, numread);
                        // Stopping here skips message 36, so a cancelled download is not
                        // installed.
                        if (cancelUpdate) {
                            break;
                        }
                    }

                    fos.close();
                    is.close();

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (updataDialog != null) {
                updataDialog.dismiss();
            }
        }
    }

    /**
     * Takes the text after the last '/'. For example, ".../files/game_v2.apk" gives "game_v2.apk",
     * and any query string stays in the name. Because `split` drops trailing empty strings, a URL
     * ending in '/' yields the segment before it.
     */
    private String getApkName(String url) {
        String apkname = "";
        if (url != "") {
            String strs[] = url.split("/");
            apkname = strs[strs.length - 1];
        } else {
            apkname = "xmwupdata.apk";
        }
        return apkname;
    }

    /**
     * Launches the system package installer for the downloaded file, but only if it exists and
     * `matchesInstalledPackage` accepts it; otherwise it returns silently.
     */
    private void installApk() {
        File apkfile = new File(mSavePath, apkname);

        System.out.println("sSavepath:" + mSavePath + "  apkname:" + apkname + " sdkname:" + apkfile.toString());
        if (!apkfile.exists()) {
            return;
        }
        if (!matchesInstalledPackage(apkfile)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        mcontext.startActivity(intent);

    }

    /**
     * Accepts the archive only if it has at least one signature, declares this app's package name,
     * and has signatures equal in number and order to the installed app's. An APK signed with
     * another key therefore returns false, and the install is skipped.
     */
    private boolean matchesInstalledPackage(File apkfile) {
        try {
            PackageManager pm = mcontext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mcontext.getPackageName(), PackageManager.GET_SIGNATURES);
            return mcontext.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fetches the announcement for this app id. A missing or empty `url`, or the text "null",
     * means there is none. Otherwise the URL must pass `Tools.matchesUrl` before message 6 shows
     * it.
     */
    private void xmwNotice() {
        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();
        ParamsWrapper ps = new ParamsWrapper()
                .put("client_id", XmwTimeData.getInstance().OAppId);

        asy.Bpost(XmwTimeData.getInstance().ahost + "/clients/announcement", ps, new StringResponseHandler() {

            @Override
            protected void onResponse(String content, URL url, int code) {
                if (code == 200) {
                    System.out.println("成功获取公告！");
                    try {
                        JSONObject dataJson = new JSONObject(content);
                        Object msg_url = dataJson.opt("url");
                        System.out.println("公告链接------" + msg_url);
                        if (msg_url == null || msg_url.equals("") || msg_url.equals("null")) {
                            System.out.println("无公告！");

                        } else {
                            String s_url = String.valueOf(msg_url);
                            if (Tools.matchesUrl(s_url)) {
                                Message msg = new Message();
                                msg.what = 6;
                                msg.obj = s_url;
                                mHandler.sendMessage(msg);
                            }

                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 登陆（只做数据传输，信息保存和接口回调）
     */
    public void checkByXMWServer(final Context context, String jsondata, String sign, String rsdk) {
        XmwLog.i("xmw端验证登录:" + jsondata);
        String XMW_LOGINSERVER = XmwTimeData.getInstance().ohost + "/rsdk/authorize";
        mHandler.sendEmptyMessage(2);
        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();
        ParamsWrapper ps = new ParamsWrapper();
        ps.put("rsdk", rsdk);
        // The `sign` argument is sent under the "appid" parameter name.
        ps.put("appid", sign);
        XmwLog.i("json:" + jsondata);
        ps.put("data", jsondata);
        asy.post(XMW_LOGINSERVER,
                ps, new StringResponseHandler() {

                    @Override
                    public void onResponse(String content, URL url, int code) {
                        XmwLog.i("url:" + url);
                        XmwLog.i("code:" + code);
                        mHandler.sendEmptyMessage(12);
                        // 1001 and 1002 are answered with the login-timeout and connection-failure
                        // strings before the body is parsed.
                        if (code == 1001) {
                            LoginCallback.onFinished(99, context.getString(XmwR.string.xmw_login_timed_out));
                            return;
                        } else if (code == 1002) {
                            LoginCallback.onFinished(99, context.getString(XmwR.string.xmw_network_connection_failed));
                            return;
                        }

                        try {
                            JSONObject dataJson = new JSONObject(content);
                            String authorization_code = dataJson.optString("authorization_code", "");// code
                            if (!"".equalsIgnoreCase(authorization_code)) {
                                JSONObject obj = new JSONObject();
                                obj.put("authorization_code", authorization_code);
                                XmwLog.i("登录成功");
                                LoginCallback.onFinished(0, obj.toString());

                            } else {
                                XmwLog.i("登录失败\n" + dataJson.optString("error_description", ""));
                                LoginCallback.onFinished(99, dataJson.optString("error_description", ""));
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                            LoginCallback.onFinished(99, context.getString(XmwR.string.xmw_login_fail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 设置游戏角色信息
     */
    public void setGameRole(GameRoleInfo info) {
        XmwLog.e("设置游戏角色信息");
        XmwLog.e("client_id = " + XmwTimeData.getInstance().OAppId + "\naccount = " + XmwConfigData.getInstance().account + "\naccountid = " + info.getAccountid() + "\nserverid = " + info.getServerid() + "\nservername = " + info.getServername() + "\nrolename = " + info.getRolename() + "\nrolelv = " + info.getRolelv() + "\nrolevip = " + info.getRolevip());

        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();

        ParamsWrapper ps = new ParamsWrapper()
                .put("client_id", XmwTimeData.getInstance().OAppId)
                .put("account", XmwConfigData.getInstance().account)
                .put("accountid", info.getAccountid())
                .put("serverid", info.getServerid())
                .put("servername", info.getServername())
                .put("rolename", info.getRolename())
                .put("rolelv", info.getRolelv())
                .put("rolevip", info.getRolevip())
                .put("gold", info.getGold())
                .put("diamond", info.getDiamond())
                .put("profession", info.getProfession());

        asy.Bpost(XmwTimeData.getInstance().ahost + "/games/login_role", ps, new StringResponseHandler() {

            @Override
            protected void onResponse(String content, URL url, int code) {
                Log.e("setGameRole", "content = " + content + "\nUrl = " + url + "\ncode = " + code);

                if (code == 200) {
                    try {
                        JSONObject dataJson = new JSONObject(content);
                        if (dataJson.optString("status").equals("success")) {
                            XmwLog.e("设置游戏角色信息成功");
                        } else {
                            XmwLog.e(content);
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                        XmwLog.e(e.toString());
                    }
                }
            }
        });
    }

    /**
     * 游戏角色升级
     */
    public void upDataRole(GameRoleInfo info) {
        XmwLog.e("游戏角色升级信息设置");
        XmwLog.e("client_id = " + XmwTimeData.getInstance().OAppId + "\naccount = " + XmwConfigData.getInstance().account + "\naccountid = " + info.getAccountid() + "\nrolename = " + info.getRolename() + "\nrolelv = " + info.getRolelv() + "\nrolevip = " + info.getRolevip());


        AsyncHttpConnection asy = AsyncHttpConnection.getInstance();

        ParamsWrapper ps = new ParamsWrapper()
                .put("client_id", XmwTimeData.getInstance().OAppId)
                .put("account", XmwConfigData.getInstance().account)
                .put("accountid", info.getAccountid())
                .put("rolename", info.getRolename())
                .put("rolelv", info.getRolelv())
                .put("rolevip", info.getRolevip())
                .put("gold", info.getGold())
                .put("diamond", info.getDiamond())
                .put("profession", info.getProfession());

        asy.Bpost(XmwTimeData.getInstance().ahost + "/games/upgrade", ps, new StringResponseHandler() {

            @Override
            protected void onResponse(String content, URL url, int code) {
                Log.e("upDataRole", "content = " + content + "\nUrl = " + url + "\ncode = " + code);

                if (code == 200) {
                    try {
                        JSONObject dataJson = new JSONObject(content);
                        if (dataJson.optString("status").equals("success")) {
                            XmwLog.e("游戏角色升级信息设置成功");
                        } else {
                            XmwLog.e(content);
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                        XmwLog.e(e.toString());
                    }
                }
            }
        });
    }


    /**
     * The host activity must forward its lifecycle here so Adjust can track sessions.
     */
    public void onResume() {
        Log.e("XmwMatrix_all", "onResume");
        Adjust.onResume();
    }

    public void onPause() {
        Adjust.onPause();
    }

    /**
     * Forwards purchase results to the latest billing helper; the helper returns true when it
     * consumed the result. Before any payment, `mHelper` is null and the result is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("XmwMatrix", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) {
            return;
        }

        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
            Log.d("XmwMatrix", "onActivityResult handled by IABUtil.");
        }
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    //-----------------------------------角色Event
    public void GuideFinish(String level) {
        Bundle params = new Bundle();
        params.putString("level", level);
        logger.logEvent("Complete_tutorial", params);
    }

    /**
     * Logs "Create_role" with role and server ids and names.
     */
    public void CreateRoleFinish(GameRoleInfo info) {
        Bundle params = new Bundle();
        params.putString("roleId", info.getRoleId());
        params.putString("roleName", info.getRolename());
        params.putString("serverId", info.getServerid());
        params.putString("serverName", info.getServername());

        logger.logEvent("Create_role", params);
    }

    public void UnLockPetFinish(String Pets_Level) {
        Bundle params = new Bundle();
        params.putString("Pets_Level", Pets_Level);
        logger.logEvent("Double_pets", params);
    }

    /**
     * Only VIP levels 3, 5, 7, 10, 15 and 18 produce an event, named "Vip" plus the level; for
     * example, "5" logs "Vip5" and "4" logs nothing. A null argument throws
     * `NullPointerException`, because a `switch` on a String calls `hashCode`.
     */
    public void VipLevelUPFinish(String Vip) {
        Bundle params = new Bundle();

        switch (Vip) {
            case "3":
                params.putString("Vip", Vip);
                logger.logEvent("Vip3", params);
                break;
            case "5":
                params.putString("Vip", Vip);
                logger.logEvent("Vip5", params);
                break;
            case "7":
                params.putString("Vip", Vip);
                logger.logEvent("Vip7", params);
                break;
            case "10":
                params.putString("Vip", Vip);
                logger.logEvent("Vip10", params);
                break;
            case "15":
                params.putString("Vip", Vip);
                logger.logEvent("Vip15", params);
                break;
            case "18":
                params.putString("Vip", Vip);
                logger.logEvent("Vip18", params);
                break;
            default:
                break;
        }
    }
    //-------------------------------Event


}
