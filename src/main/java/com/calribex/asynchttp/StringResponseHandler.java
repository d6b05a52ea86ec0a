package com.calribex.asynchttp;

import java.net.URL;

/**
 * Receives an answer on the main thread: the body, the URL asked and the HTTP status, or 1001 on
 * a time-out and 1002 when the connection fails (the body is then empty).
 */
public abstract class StringResponseHandler {
    /**
     * Called once per request, on the main thread; url can be null.
     */
    protected abstract void onResponse(String content, URL url, int code);
}
