/*
 * Animation listener that passes false to its AnimaCall when an animation starts and true when it
 * ends, so the caller can block touches in between.
 */
package com.calribex.util;

import android.view.animation.Animation;

import com.calribex.inface.AnimaCall;

/** Turns touch off while an animation runs and on again at its end. */
public class XmwAnimationListener implements Animation.AnimationListener {
    private boolean canTouch;
    private final AnimaCall call;

    public XmwAnimationListener(boolean canTouch, AnimaCall call) {
        this.canTouch = canTouch;
        this.call = call;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        canTouch = false;
        call.onCall(canTouch);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        canTouch = true;
        call.onCall(canTouch);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
