package com.calribex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 WebView with JavaScript on, built from a layout or in code.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors, so JavaScript is on however the view is built.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
    }
}
