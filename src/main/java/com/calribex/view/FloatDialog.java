/*
 * A small non-cancelable dialog drawn as an orange circle with a white border and a label, pinned
 * to the left edge at vertical center. Its window flags let touches outside the ball reach the
 * window behind, which also keeps focus; a tap on the ball starts XmwUserCenterActivity.
 */
package com.calribex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;
import com.calribex.calribex.XmwUserCenterActivity;

/**
 * The float ball over the game: a small window at the left edge that leaves the rest of the
 * screen to the game. A tap on the ball opens the user center.
 */
public class FloatDialog extends Dialog {

    private final Context context;

    public FloatDialog(Context context) {
        super(context, XmwR.style.CustomDialog);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // This is 48 dp in pixels; at density 3.0 it gives 144 px, used for both width and height.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(0xFFF08A24);
        // The border is a sixteenth of the size, so a 144 px ball gets a 9 px border.
        ball.setStroke(size / 16, Color.WHITE);
        TextView ballView = new TextView(context);
        ballView.setBackgroundDrawable(ball);
        ballView.setGravity(Gravity.CENTER);
        ballView.setText("User");
        ballView.setTextColor(Color.WHITE);
        ballView.setTextSize(12);
        ballView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserCenter();
            }
        });
        setContentView(ballView);

        Window window = getWindow();
        window.setLayout(size, size);
        window.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Clearing the dim keeps the game undarkened. NOT_FOCUSABLE leaves key input with the
        // game, and NOT_TOUCH_MODAL passes touches outside the ball to it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    private void openUserCenter() {
        Intent intent = new Intent(context, XmwUserCenterActivity.class);
        // A non-Activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK; Android
        // throws otherwise.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
