/*
 * Downloads an image on a background pool and posts the decoded bitmap to the view through the
 * given handler. The URL comes from the view's tag at call time and is checked against the tag
 * again before the bitmap is set, so a recycled view shows only its current image.
 */
package com.calribex.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads the image at the URL in a view's tag off the main thread and sets it on the view. */
public class AsynImageLoader {
    private final Handler handler;
    /**
     * With two threads, at most two downloads run at once and later calls wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public AsynImageLoader(Handler handler) {
        this.handler = handler;
    }

    public void loadBitmap(final ImageView view) {
        // The tag is captured now; a null tag means there is nothing to load.
        final Object url = view.getTag();
        if (url == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
                    // The 10-second timeouts stop a stalled server from holding a pool thread
                    // indefinitely.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream returns null for data that is not an image, and the view is
                    // then left unchanged.
                    if (bitmap == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been reused for another URL meanwhile.
                            if (url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any network or decode failure is only logged, and the view keeps what it
                    // showed.
                    e.printStackTrace();
                }
            }
        });
    }
}
