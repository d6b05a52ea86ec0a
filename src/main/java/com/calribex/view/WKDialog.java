package com.calribex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;

/**
 * A prompt with a title, a message and two buttons: the negative one on the left, the
 * positive one on the right. Both close it until a caller sets its own listener. Shown by its
 * caller.
 */
public class WKDialog extends Dialog {

    private TextView negativeBtn;
    private TextView positiveBtn;

    public WKDialog(Context context, String title, String message) {
        super(context, XmwR.style.CustomDialog);
        setContentView(XmwR.layout.xmw_c_wkdialog);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(XmwR.id.dialog_title)).setText(title);
        ((TextView) findViewById(XmwR.id.dialog_message)).setText(message);
        negativeBtn = findViewById(XmwR.id.dl_dialog_button_cancel1);
        positiveBtn = findViewById(XmwR.id.dl_dialog_button_ok1);
        // One shared listener. Replacing one button's listener leaves the other still closing the
        // dialog.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        negativeBtn.setOnClickListener(close);
        positiveBtn.setOnClickListener(close);
    }

    /**
     * Order is negative (left button), then positive (right button).
     */
    public void setButtonText(String negativeText, String positiveText) {
        negativeBtn.setText(negativeText);
        positiveBtn.setText(positiveText);
    }

    /**
     * Replaces the closing listener, so the new one must call dismiss itself if the dialog should
     * close.
     */
    public void setPositiveButton(View.OnClickListener listener) {
        positiveBtn.setOnClickListener(listener);
    }

    public void setNegitiveButton(View.OnClickListener listener) {
        negativeBtn.setOnClickListener(listener);
    }
}
