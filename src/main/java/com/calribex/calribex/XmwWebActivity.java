/*
 * Shows either a web page or a gift code inside a centred panel sized from the screen metrics,
 * chosen by the "type" intent extra. For "web" it loads the url extra in a JavaScript-enabled
 * WebView that keeps link navigation inside itself. For "gift1" it hides the WebView and shows the
 * code extra with a copy button. Both the back button and the hardware back key step through
 * WebView history before leaving, and the close button returns result code 100.
 */
package com.calribex.calribex;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.calribex.app.lib.XmwR;
import com.calribex.data.XmwTimeData;
import com.calribex.util.Tools;

public class XmwWebActivity extends Activity {

    private String url, type, code;

    TextView tv_back, tv_title, tv_close;

    private WebView wb;

    Window window;
    LinearLayout ll_gift, ll_root, ll_root1;

    TextView tv_name, tv_content;
    TextView tv_code;
    Button btn_copy;
    RelativeLayout tv_change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(XmwR.layout.act_web);
        tv_title = findViewById(XmwR.id.tv_title);

        // The type extra must be present, because the equals calls below dereference it.
        type = getIntent().getStringExtra("type");

        // "gift1" reads code. Any type other than "gift1" or "gift2" reads url under the details
        // title. "gift2" sets neither a title nor any fields.
        if (type.equals("gift1")) {
            tv_title.setText(getResources().getString(XmwR.string.xmw_pack));
            code = getIntent().getStringExtra("code");
        } else if (!type.equals("gift2")) {
            tv_title.setText(getResources().getString(XmwR.string.xmw_details));
            url = getIntent().getStringExtra("url");

        }
        initViews();
    }


    private void initViews() {
        window = this.getWindow();
        ll_root = findViewById(XmwR.id.ll_root);
        ll_root1 = findViewById(XmwR.id.ll_root1);
        LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) ll_root.getLayoutParams();
        FrameLayout.LayoutParams parames1 = (FrameLayout.LayoutParams) ll_root1.getLayoutParams();

        DisplayMetrics metric = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metric);

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        if (XmwTimeData.getInstance().islandscape) {
            parames.height = (metric.heightPixels - frame.top) * 81 / 100;
            parames.width = metric.widthPixels * 8 / 10;
        } else {
            // Portrait example: with heightPixels 1920, frame.top 72 and widthPixels 1080, the
            // height is 1848*69/100 = 1275 and the width is 918.
            parames.height = (metric.heightPixels - frame.top) * 69 / 100;
            parames.width = metric.widthPixels * 85 / 100;
        }
        parames1.gravity = Gravity.CENTER;
        parames.gravity = Gravity.CENTER;

        ll_root.setLayoutParams(parames);
        ll_root1.setLayoutParams(parames1);

        tv_back = findViewById(XmwR.id.tv_back);
        tv_close = findViewById(XmwR.id.tv_close);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WebView exists for every type, so on gift screens canGoBack is false and the
                // screen simply closes.
                if (wb != null && wb.canGoBack()) {
                    wb.goBack();
                } else onBackPressed();
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close reports result code 100 to the caller, while back leaves through
                // onBackPressed without setting a result.
                setResult(100);
                finish();
            }
        });

        wb = findViewById(XmwR.id.wb_content);

        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true);

        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        ll_gift = findViewById(XmwR.id.ll_gift);

        // A "web" type with an empty url, and "gift2", match neither branch, so both views keep
        // the visibility set in the layout.
        if (type.equals("web") && !TextUtils.isEmpty(url)) {
            wb.setVisibility(View.VISIBLE);
            ll_gift.setVisibility(View.GONE);
            wb.setBackgroundColor(0x00000002);
            wb.loadUrl(url);
        } else if (type.equals("gift1")) {
            wb.setVisibility(View.GONE);
            ll_gift.setVisibility(View.VISIBLE);
            tv_name = findViewById(XmwR.id.tv_name);
            tv_content = findViewById(XmwR.id.tv_content);
            tv_code = findViewById(XmwR.id.tv_code);
            btn_copy = findViewById(XmwR.id.btn_copy);
            tv_change = findViewById(XmwR.id.tv_change);

            if (type.equals("gift1")) {
                tv_name.setText(getResources().getString(XmwR.string.xmw_received_success));
                tv_content.setText(getResources().getString(XmwR.string.xmw_received_success2));
                tv_change.setVisibility(View.GONE);
            } else {
                tv_change.setVisibility(View.VISIBLE);
                tv_name.setText("Recovery success");
                tv_content.setText("Gift packages may have been used. Please try more.");
                tv_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(XmwWebActivity.this, "Continue to Amoy", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            tv_code.setText(code);

            btn_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the gift code received in the intent, not the on-screen text.
                    Tools.copyToClipboard(code, XmwWebActivity.this);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the tv_back handler, so the hardware back key also walks WebView history first.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wb != null && wb.canGoBack()) {
            wb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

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

}
