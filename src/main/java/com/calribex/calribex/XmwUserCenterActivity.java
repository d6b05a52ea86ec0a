/*
 * Shows the signed-in user's profile panel, centred and sized from the screen metrics, with a
 * landscape or portrait sub-layout chosen by the XmwTimeData orientation flag. Profile values come
 * from the XmwTimeData singleton and XmwSPTool and are written into the views by initData, which
 * runs during onCreate and again on every onStart. Three entries open CommentActivity for a result
 * under request code 100, and onActivityResult either closes this screen or re-renders the phone
 * number. The share button fetches share settings from the server and then builds a Firebase
 * dynamic link from them, which goes out through a plain-text ACTION_SEND intent.
 */
package com.calribex.calribex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.control.XmwLog;
import com.calribex.data.XmwTimeData;
import com.calribex.util.Tools;
import com.calribex.util.XmwSPTool;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class XmwUserCenterActivity extends Activity {

    ImageView tv_close;
    ImageView tv_share;

    ImageView iv_user_icon;
    TextView tv_user_name, tv_phone, tv_xmb, tv_gg, tv_zd, tv_lb, tv_xmw;

    String avatar;

    /**
     * Set to this activity in onCreate before initViews, so the anonymous listeners and initData
     * can use it as a Context.
     */
    private XmwUserCenterActivity instance;
    Window window;
    LinearLayout ll_land, ll_port, ll_content, ll_root, ll_root1;

    /**
     * These four share fields start from the XmwTimeData deep link defaults when the activity is
     * constructed, and GetShareLink overwrites them, so a later share with a failed reply reuses
     * the last successful values.
     */
    String pic = XmwTimeData.getInstance().DEEP_LINK_IMG;
    String share_url = XmwTimeData.getInstance().DEEP_LINK_URL;
    String share_content = XmwTimeData.getInstance().DEEP_LINK_DESC;
    String domain = XmwTimeData.getInstance().DEEP_LINK_DOMAIN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(XmwR.layout.xmw_user_center);
        instance = this;
        initViews();
    }

    private void initViews() {

        window = this.getWindow();
        ll_content = findViewById(XmwR.id.ll_content);
        ll_root = findViewById(XmwR.id.ll_root);
        ll_root1 = findViewById(XmwR.id.ll_root1);
        // The casts require ll_root to sit in a LinearLayout and ll_root1 in a FrameLayout within
        // xmw_user_center, otherwise a ClassCastException is thrown here.
        LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) ll_root.getLayoutParams();
        FrameLayout.LayoutParams parames1 = (FrameLayout.LayoutParams) ll_root1.getLayoutParams();

        DisplayMetrics metric = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metric);

        // frame.top is the top of the visible window area, and it is subtracted below so the
        // height is a share of the space under it.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        if (XmwTimeData.getInstance().islandscape) {
            ll_land = (LinearLayout) View.inflate(instance, XmwR.layout.xmw_user_land, null);
            ll_content.addView(ll_land);

            // Integer math multiplies before dividing: with heightPixels 1080, frame.top 60 and
            // widthPixels 1920, the height is 1020*81/100 = 826 and the width is 1536.
            parames.height = (metric.heightPixels - frame.top) * 81 / 100;
            parames.width = metric.widthPixels * 8 / 10;

        } else {
            ll_port = (LinearLayout) View.inflate(instance, XmwR.layout.xmw_user_port, null);
            ll_content.addView(ll_port);

            // Portrait sets only the width, for example 1080*85/100 = 918, and the height keeps
            // the value from the layout.
            parames.width = metric.widthPixels * 85 / 100;
        }
        parames1.gravity = Gravity.CENTER;
        parames.gravity = Gravity.CENTER;

        ll_root.setLayoutParams(parames);
        ll_root1.setLayoutParams(parames1);

        tv_close = findViewById(XmwR.id.tv_close);
        tv_share = findViewById(XmwR.id.tv_share);
        iv_user_icon = findViewById(XmwR.id.iv_user_icon);
        tv_user_name = findViewById(XmwR.id.tv_user_name);
        tv_phone = findViewById(XmwR.id.tv_phone);
        tv_xmb = findViewById(XmwR.id.tv_xmb);
        tv_gg = findViewById(XmwR.id.tv_gg);
        tv_zd = findViewById(XmwR.id.tv_zd);
        tv_lb = findViewById(XmwR.id.tv_lb);
        tv_xmw = findViewById(XmwR.id.tv_xmw);


        // initData must run after the views above are found, because it writes into them.
        initData();


        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each of the three entries passes type "0" with a different showUI value (1, 2 or 3), and
        // its result comes back to onActivityResult.
        tv_gg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentList(instance.getResources().getString(XmwR.string.xmw_notice), "0", 1);
            }
        });

        tv_zd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentList(instance.getResources().getString(XmwR.string.xmw_account_bill), "0", 2);
            }
        });

        tv_lb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentList(instance.getResources().getString(XmwR.string.xmw_pack), "0", 3);
            }
        });

        tv_xmw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(XmwUserCenterActivity.this, XmwSettingActivity.class);
                startActivity(in);
                // Finishing after the start means this panel is not left beneath the settings
                // screen.
                finish();
            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                GetShareLink();
            }
        });

    }

    /**
     * Posts client_id to the share endpoint under ahost, then fills the share fields from the JSON
     * reply and calls shareDeepLink on every path.
     */
    private void GetShareLink() {
        AsyncHttpConnection httpConnection = AsyncHttpConnection.getInstance();
        ParamsWrapper pw = new ParamsWrapper();

        pw.put("client_id", XmwTimeData.getInstance().OAppId);
        // On a non-200 or unreadable reply the share still goes ahead with the current field
        // values, which start as the XmwTimeData deep link defaults.
        httpConnection.Bpost(XmwTimeData.getInstance().ahost + "/share?platform=android", pw, new StringResponseHandler() {
            @Override
            protected void onResponse(String content, URL url, int respcode) {
                Log.e("GetShareLink", "content = " + content);
                if (respcode != 200) {
                    shareDeepLink();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(content);


                        pic = jsonObject.optString("pic");
                        share_url = jsonObject.optString("url");
                        share_content = jsonObject.optString("content");
                        domain = jsonObject.optString("domain");

                        // optString returns an empty string for a missing key, so each check falls
                        // back to the default both for absent keys and for empty values.
                        if (pic.isEmpty()) {
                            pic = XmwTimeData.getInstance().DEEP_LINK_IMG;
                        }
                        if (share_url.isEmpty()) {
                            share_url = XmwTimeData.getInstance().DEEP_LINK_URL;
                        }
                        if (share_content.isEmpty()) {
                            share_content = XmwTimeData.getInstance().DEEP_LINK_DESC;
                        }
                        if (domain.isEmpty()) {
                            domain = XmwTimeData.getInstance().DEEP_LINK_DOMAIN;
                        }
                        shareDeepLink();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        XmwLog.e(e.toString());
                        shareDeepLink();
                    }
                }
            }
        });

    }

    private void initData() {
        // Login type 3 takes the avatar from saved preferences, and any other type uses
        // XmwTimeData. An empty avatar leaves the image view as it was.
        if (XmwSPTool.getInt(instance, "login_type") == 3) {
            avatar = XmwSPTool.getString(instance, "avatar");
        } else {
            avatar = XmwTimeData.getInstance().avatar;
        }
        if (!TextUtils.isEmpty(avatar)) {
            Tools.setUrlImg(avatar, iv_user_icon);
        }

        // The literal string "null" is treated like a missing nickname, and the account name is
        // shown in its place.
        if (TextUtils.isEmpty(XmwTimeData.getInstance().nickname) || XmwTimeData.getInstance().nickname.equals("null")) {
            tv_user_name.setText(XmwTimeData.getInstance().account);
        } else {
            tv_user_name.setText(XmwTimeData.getInstance().nickname);
        }
        if (XmwTimeData.getInstance().mobile == null || XmwTimeData.getInstance().mobile.equals("") || XmwTimeData.getInstance().mobile.equals("null")) {
            tv_phone.setText(instance.getResources().getString(XmwR.string.xmw_unbound_phone_number));
        } else {
            String mobile = XmwTimeData.getInstance().mobile;
            String mobile2 = XmwTimeData.getInstance().mobile;
            if (mobile != null && mobile2 != null) {
                // Keeps the first three characters and everything from index 7, with four stars in
                // between, so "13812345678" becomes "138****5678". The number must be at least
                // seven characters long.
                tv_phone.setText(mobile.substring(0, 3) + "****" + mobile2.substring(7, mobile.length()));
            }
        }
        tv_xmb.setText(XmwTimeData.getInstance().coin);
    }

    /**
     * Every launch uses request code 100, which is the only request code onActivityResult acts on.
     */
    private void openCommentList(String title, String type, int showUI) {
        Intent in = new Intent(instance, CommentActivity.class);
        in.putExtra("title", title);
        in.putExtra("type", type);
        in.putExtra("showUI", showUI);
        startActivityForResult(in, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 closes this screen as well. Result 99 re-reads mobile from XmwTimeData and
        // masks it again.
        if (requestCode == 100 && resultCode == 100) {
            finish();
        } else if (requestCode == 100 && resultCode == 99) {
            // onActivityResult already runs on the main thread, so runOnUiThread performs the
            // update at once. This path has no null or length check, so mobile must be set and at
            // least seven characters long.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String mobile = XmwTimeData.getInstance().mobile;
                    String mobile2 = XmwTimeData.getInstance().mobile;
                    // Masked as in initData.
                    tv_phone.setText(mobile.substring(0, 3) + "****" + mobile2.substring(7, mobile.length()));
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Adjust session calls are paired: resume here and pause in onPause.
        Adjust.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-running initData shows the current profile values after returning from another
        // screen. On first launch it therefore runs twice, once from onCreate and once here.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }


    /**
     * Wraps share_url in a dynamic link with minimum app version 0 and shares it.
     */
    public void shareDeepLink() {
        shareDeepLink(buildDeepLink(Uri.parse(share_url), 0).toString());
    }

    private void shareDeepLink(String deepLink) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject carries the raw share_url, and the body carries the dynamic link.
        intent.putExtra(Intent.EXTRA_SUBJECT, share_url);
        intent.putExtra(Intent.EXTRA_TEXT, deepLink);
        startActivity(intent);
    }


    /**
     * buildDynamicLink assembles the long link locally from the domain, the Android parameters,
     * the social tags and the link. The title comes from XmwTimeData, and the description comes
     * from share_content.
     */
    private Uri buildDeepLink(Uri deepLink, int minVersion) {
        DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setDynamicLinkDomain(domain)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(minVersion).build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(XmwTimeData.getInstance().DEEP_LINK_TITLE).setDescription(share_content).build())
                .setLink(deepLink);
        return builder.buildDynamicLink().getUri();

    }
}
