/*
 * A lazily created singleton whose public, mutable fields hold the SDK's hosts, app identity,
 * login state, pay settings and Adjust event tokens. Screens read and write them directly rather
 * than through accessors. XmwProxyActivity, for instance, reads ahost, account, OAppId and
 * kf_email to build its requests, and after a success it writes mobile, is_valid_mobile and
 * has_set_pay_password. Many flags are strings, not booleans, and have "" or "0" as their default.
 * getOrder builds its URL from ahost each time it is called.
 */
package com.calribex.data;

import android.os.Handler;

import com.calribex.network.AsynImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Session data and settings of the SDK, shared by every screen.
 */
public class XmwTimeData {
    private static XmwTimeData instance;

    public static synchronized XmwTimeData getInstance() {
        if (instance == null) {
            instance = new XmwTimeData();
        }
        return instance;
    }

    // 服务器地址
    public String ahost = "http://api.sdkvendor.example";
    public String ohost = "http://open.sdkvendor.example";
    public String GoogleLoginUrl = "http://open.sdkvendor.example/oauth2/google";
    public String twitter_url = "http://open.sdkvendor.example/twitter/login";
    public String facebook_url = "http://open.sdkvendor.example/facebook/login";
    public String Paypal_url = "http://pay.sdkvendor.example/pay/";
    public String tftj_url = "http://tj.sdkvendor.example/active";
    public String GOOGLE_CLIENT_ID = "";

    // 分享链接默认值
    public String DEEP_LINK_DOMAIN = "link.sdkvendor.example";
    public String DEEP_LINK_URL = "http://www.sdkvendor.example/";
    public String DEEP_LINK_TITLE = "Come and play";
    public String DEEP_LINK_DESC = "Join me in the game";
    public String DEEP_LINK_IMG = "http://www.sdkvendor.example/static/images/share.png";

    public int SDKVersion = 300;
    public int versionCode = 0;
    public String GameVersion = "";
    /**
     * Sent as client_id in each XmwProxyActivity request.
     */
    public String OAppId = "";
    public String agent_id = "";
    public String PackageName = "";
    public String PackageName_bak = "";

    // 登录信息
    public String account = "";
    public String access_token = "";
    public String avatar = "";
    public String nickname = "";
    public String coin = "";
    public String mobile = "";
    /**
     * A string flag; a successful phone bind sets it to "1".
     */
    public String is_valid_mobile = "";
    public String is_valid_email = "";
    /**
     * A successful pay-password request sets this to "1".
     */
    public String has_set_pay_password = "";
    public String required_pay_password = "0";
    public String small_amount = "100";
    public String kf_email = "";
    public String KFQQ = "";
    public String bbslink = "";
    public String exitImg = "";
    public String exitUrl = "";

    /**
     * Chooses between the 81%/80% and the 69%/85% panel proportions in XmwProxyActivity.
     */
    public boolean islandscape = false;
    public boolean isLogin = false;
    public boolean isLoginShow = false;
    public boolean IS_GUEST = false;
    public boolean isSimpleSDK = false;
    public boolean isonekey = false;
    public boolean isxmbpay = true;

    // 支付
    public String base64EncodedPublicKey = "";
    public double MyCard_Rate = 30.00;
    public List<String> countryList = new ArrayList<String>();
    public String productid = "1001";
    public String android_id = "";
    /**
     * Starts as null, unlike most string fields here, which start as "".
     */
    public String gps_adid = null;
    public int paysort = 0;
    public String wallet_icon = "";
    public String wallet_name = "";
    public String wallet_downlink = "";
    public String wallet_desc = "";
    public String wallet_packagename = "";

    // Adjust
    public String new_app_token = "";
    public String environment = "";
    public String currency = "";
    public String active_event_token = "";
    public String login_event_token = "";
    public String regist_event_token = "";
    public String pay_event_token = "";
    public String next_day_login = "";
    public String three_days_login = "";
    public String seven_days_login = "";
    public String newRole_month = "";
    public String newRole_pack = "";
    public String newRole_supremacy = "";
    public String Pay_success = "";
    public String registration = "";

    /**
     * Both stay null until something assigns them.
     */
    public Handler handler;
    public AsynImageLoader imageLoader;

    /**
     * Built on each call, so a later change to ahost changes the result: ahost + "/orders".
     */
    public String getOrder() {
        return ahost + "/orders";
    }
}
