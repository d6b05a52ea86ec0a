/*
 * Single callback that carries a numeric result code and a message.
 */
package com.calribex.inface;

public interface XmwIDispatcherCallback {
    void onFinished(int code, String message);
}
