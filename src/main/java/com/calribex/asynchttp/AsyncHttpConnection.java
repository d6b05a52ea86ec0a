/*
 * Runs HTTP requests on a cached thread pool and hands each outcome to its StringResponseHandler
 * on the main looper. The lazily created singleton holds the pool and the timeout. All four public
 * methods go to request, and the B-prefixed ones send exactly what get and post send. An I/O
 * failure becomes code 1001 (time-out) or 1002 (other) with an empty body, so the handler still
 * runs.
 */
package com.calribex.asynchttp;

import android.os.Handler;
import android.os.Looper;

import com.calribex.asynchttp.support.ParamsWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests off the main thread and hands each answer to its handler on the main thread.
 * get/Bget send the parameters in the query string, post/Bpost as a form body.
 */
public class AsyncHttpConnection {
    private static AsyncHttpConnection instance;

    /**
     * Synchronized, so concurrent first calls still share one instance and one thread pool.
     */
    public static synchronized AsyncHttpConnection getInstance() {
        if (instance == null) {
            instance = new AsyncHttpConnection();
        }
        return instance;
    }

    /** Connect and read time-out in milliseconds. */
    public int timeout = 15000;
    /**
     * Makes threads as needed and reuses idle ones, so requests run side by side without waiting
     * in a queue.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void get(String url, ParamsWrapper params, StringResponseHandler handler) {
        request("GET", url, params, handler);
    }

    public void post(String url, ParamsWrapper params, StringResponseHandler handler) {
        request("POST", url, params, handler);
    }

    public void Bget(String url, ParamsWrapper params, StringResponseHandler handler) {
        request("GET", url, params, handler);
    }

    public void Bpost(String url, ParamsWrapper params, StringResponseHandler handler) {
        request("POST", url, params, handler);
    }

    private void request(final String method, final String url, final ParamsWrapper params,
                         final StringResponseHandler handler) {
        // Bound to the main looper, not the caller's thread, so handlers run on the main thread
        // whichever thread called.
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Null params give an empty query: a GET then gets no "?" added, and a POST sends
                // an empty body.
                String query = params == null ? "" : params.encode();
                String content = "";
                int code;
                URL u = null;
                try {
                    boolean isGet = method.equals("GET");
                    // For a GET with url ".../a?x=1" and query "k=v" the result is
                    // ".../a?x=1&k=v"; without an existing "?" it is ".../a?k=v".
                    u = new URL(isGet && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    // The timeout is read for each request, so changing the field affects only
                    // requests that start afterwards.
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    conn.setRequestMethod(method);
                    if (!isGet) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(query.getBytes("UTF-8"));
                        out.close();
                    }
                    code = conn.getResponseCode();
                    // Codes of 400 and up are read from the error stream, so the server's error
                    // body still reaches the handler; read turns a null stream into "".
                    content = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    conn.disconnect();
                } catch (SocketTimeoutException e) {
                    code = 1001;
                } catch (IOException e) {
                    // Also reached when the URL is malformed, and then u stays null; content stays
                    // "" in both catch branches.
                    code = 1002;
                }
                // Copies into final locals so the main-thread Runnable can capture them.
                final String body = content;
                final URL requestUrl = u;
                final int status = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResponse(body, requestUrl, status);
                    }
                });
            }
        });
    }

    /**
     * Collects all bytes before decoding them as UTF-8, so a multibyte character split across two
     * 4096-byte reads is still decoded correctly; a null stream yields "".
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bos.write(buffer, 0, n);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
