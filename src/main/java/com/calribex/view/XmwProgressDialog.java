package com.calribex.view;

import android.app.Dialog;
import android.content.Context;

import com.calribex.app.lib.XmwR;

/**
 * A spinner with "Loading...". Shown and dismissed by its caller.
 */
public class XmwProgressDialog extends Dialog {

    public XmwProgressDialog(Context context) {
        super(context, XmwR.style.CustomProgressDialog);
        // Cancelable is left at the Dialog default, so the back key closes it.
        setContentView(XmwR.layout.xmwprogressdialog);
    }
}
