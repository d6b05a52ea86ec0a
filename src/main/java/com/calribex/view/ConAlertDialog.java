/*
 * Abstract base for a non-cancelable dialog from xmwalert_exit_layout with a title, a message, two
 * text buttons and a close view. The constructor takes the texts from subclass hooks, wires each
 * button to run its hook and then dismiss, and finally shows the dialog.
 */
package com.calribex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;

/**
 * A two-button prompt with a close control (the exit dialog). Subclasses give its texts and
 * default actions; it shows itself when created. Callers may replace the listeners of the
 * public views.
 */
public abstract class ConAlertDialog extends Dialog {

    public View exitBtn;
    public TextView qiehuanView;
    public View alert_close;

    public ConAlertDialog(Context context, int style) {
        super(context, style);
        setContentView(XmwR.layout.xmwalert_exit_layout);
        setCancelable(false);
        ((TextView) findViewById(XmwR.id.alert_title)).setText(Title());
        ((TextView) findViewById(XmwR.id.alert_message)).setText(content());
        TextView exitText = findViewById(XmwR.id.xmwtuichu);
        exitText.setText(Positivetext());
        exitBtn = exitText;
        qiehuanView = findViewById(XmwR.id.xmwqiehuan);
        qiehuanView.setText(Negativetext());
        alert_close = findViewById(XmwR.id.alert_close);

        // The hook runs before dismiss; a caller that replaces a public view's listener also loses
        // this automatic dismiss.
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveButton();
                dismiss();
            }
        });
        qiehuanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NegativeButton();
                dismiss();
            }
        });
        // The close view only dismisses and calls neither hook.
        alert_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Showing comes last, after all views are set, so constructing an instance is enough to
        // display it.
        show();
    }

    protected abstract String Title();

    protected abstract String content();

    protected abstract String Positivetext();

    protected abstract String Negativetext();

    protected abstract void onPositiveButton();

    protected abstract void NegativeButton();
}
