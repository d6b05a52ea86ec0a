/*
 * Dialog that shows a URL in a WebView with a loading overlay and a retry view. Each page start
 * shows the overlay. A finish hides it and reveals the WebView unless an error was reported, and
 * an error hides both and shows retry, whose tap reloads. The window is sized from XmwTimeData's
 * landscape flag and the screen metrics.
 */
package com.calribex.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;
import com.calribex.data.XmwTimeData;

/**
 * The announcement page in a WebView (layout notice_dialog). Shown by its caller.
 */
public class NoticeDialog extends Dialog {

    private LinearLayout loding;
    private RelativeLayout online_error_btn_retry;
    private WebView webview;

    @SuppressLint("SetJavaScriptEnabled")
    public NoticeDialog(Context context, String url) {
        super(context, XmwR.style.CustomDialog);
        setContentView(XmwR.layout.notice_dialog);
        setCanceledOnTouchOutside(false);
        setSize(context);

        ((TextView) findViewById(XmwR.id.hw_login_title)).setText(XmwR.string.xmw_notice);
        RelativeLayout rl_close = findViewById(XmwR.id.rl_close);
        rl_close.setVisibility(View.VISIBLE);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        loding = findViewById(XmwR.id.loding);
        online_error_btn_retry = findViewById(XmwR.id.online_error_btn_retry);
        // Retry starts hidden. Its visibility is the only error marker, and onPageFinished checks
        // it.
        online_error_btn_retry.setVisibility(View.GONE);
        online_error_btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry is hidden before the reload so the next finish can reveal the WebView
                // again; a new error shows retry again.
                online_error_btn_retry.setVisibility(View.GONE);
                webview.reload();
            }
        });

        webview = findViewById(XmwR.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loding.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loding.setVisibility(View.GONE);
                // This check keeps the retry view in place after a failed load instead of
                // revealing the WebView over it.
                if (online_error_btn_retry.getVisibility() != View.VISIBLE) {
                    webview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loding.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                online_error_btn_retry.setVisibility(View.VISIBLE);
            }
        });
        // The load starts only after the client is set, so the first start and finish reach the
        // handlers above.
        webview.loadUrl(url);
    }

    /** The same size as the web login dialog that shares this layout. */
    private void setSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // With the landscape flag, the size is 80% of height by 61.8% of width; 2340x1080 metrics
        // give 1446 wide by 864 tall, with integer division truncating.
        if (XmwTimeData.getInstance().islandscape) {
            lp.height = dm.heightPixels * 8 / 10;
            lp.width = dm.widthPixels * 618 / 1000;
        } else if (dm.heightPixels > dm.widthPixels) {
            lp.width = dm.widthPixels * 8 / 10;
            lp.height = lp.width;
        } else {
            lp.height = dm.heightPixels * 8 / 10;
            lp.width = lp.height;
        }
        getWindow().setAttributes(lp);
    }
}
