package com.calribex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;

/**
 * A message with one OK button. Shows itself when created; the OK button closes it until a
 * caller sets its own listener.
 */
public class XmwTipDialog extends Dialog {

    private TextView tip_message;
    private TextView tip_ok;

    public XmwTipDialog(Context context) {
        super(context, XmwR.style.CustomDialog);
        setContentView(XmwR.layout.xmwtip_layout);
        setCanceledOnTouchOutside(false);
        tip_message = findViewById(XmwR.id.tip_message);
        tip_ok = findViewById(XmwR.id.xmwtipa);
        // The default handler only dismisses. setPositiveButton replaces it, so a caller's
        // listener has to dismiss the dialog itself if it should close.
        tip_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog is already visible when the constructor returns, so setMessage changes the
        // text on screen.
        show();
    }

    public void setMessage(String message) {
        tip_message.setText(message);
    }

    public void setPositiveButton(View.OnClickListener listener) {
        tip_ok.setOnClickListener(listener);
    }
}
