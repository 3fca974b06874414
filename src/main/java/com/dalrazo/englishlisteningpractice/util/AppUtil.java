package com.dalrazo.englishlisteningpractice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AppUtil {
    /**
     * Shows the image at url in view, read off the main thread. A null or empty url leaves the view
     * empty; the same url again keeps the image that is there.
     */
    public static void setImage(final ImageView view, final String url) {
        if (url != null && url.equals(view.getTag())) {
            return;
        }
        view.setTag(url);
        view.setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (IOException e) {
                // The image can't be had: the view stays empty.
            }
        }).start();
    }
}
