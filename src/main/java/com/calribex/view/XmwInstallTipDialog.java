/*
 * Dialog from xmw_tips_install with an icon, a title, a message and two buttons that both start as
 * plain dismiss. It shows itself in its constructor, so the setters fill views that are already
 * visible, and setPositiveButton replaces only the install button's action.
 */
package com.calribex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;
import com.calribex.util.Tools;

/**
 * Asks to install an app (its icon, name and description), with an install and a close
 * button. Shows itself when created.
 */
public class XmwInstallTipDialog extends Dialog {

    private ImageView tip_app_icon;
    private TextView tip_title;
    private TextView tip_message;
    private TextView xmw_go_install;

    public XmwInstallTipDialog(Context context) {
        super(context, XmwR.style.CustomDialog);
        setContentView(XmwR.layout.xmw_tips_install);
        setCanceledOnTouchOutside(false);
        tip_app_icon = findViewById(XmwR.id.tip_app_icon);
        tip_title = findViewById(XmwR.id.tip_title);
        tip_message = findViewById(XmwR.id.tip_message);
        xmw_go_install = findViewById(XmwR.id.xmw_go_install);
        // Both buttons share this listener, so each one just closes the dialog until
        // setPositiveButton is called.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        xmw_go_install.setOnClickListener(close);
        findViewById(XmwR.id.xmw_go_qx).setOnClickListener(close);
        show();
    }

    public void setAppName(String name) {
        tip_title.setText(name);
    }

    public void setAppIcon(String url) {
        Tools.setUrlImg(url, tip_app_icon);
    }

    public void setMessage(String message) {
        tip_message.setText(message);
    }

    /** The install button: closes the dialog, then runs the listener. */
    public void setPositiveButton(final View.OnClickListener listener) {
        xmw_go_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the listener runs while the dialog is already closing; a
                // null listener would throw only after the dismiss.
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
