/* Stand-in for the fineboost utils' ImgLoader (a small working replacement): loads an image from
   its url off the main thread and sets it on the view on the main thread. */
package com.fineboost.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImgLoader {

    private static final int TIMEOUT_MILLIS = 15000;

    private static final ImgLoader INSTANCE = new ImgLoader();

    private ImgLoader() {
    }

    public static ImgLoader getInstance() {
        return INSTANCE;
    }

    /** A null or unreadable url leaves the view as it is. */
    public void loadImg(final String url, final ImageView imageView) {
        if (url == null || imageView == null) {
            DLog.e("ImgLoader: nothing to load, url " + url + ", view " + imageView);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MILLIS);
                    connection.setReadTimeout(TIMEOUT_MILLIS);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    DLog.e("ImgLoader: cannot load " + url, e);
                    return;
                }
                if (bitmap == null) {
                    DLog.e("ImgLoader: not an image: " + url);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }, "ImgLoader").start();
    }
}
