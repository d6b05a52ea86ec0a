/*
 * Callback that reports whether touch is allowed while an animation runs.
 */
package com.calribex.inface;

public interface AnimaCall {
    void onCall(boolean can);
}
