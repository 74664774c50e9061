package com.tech.imageLoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from URLs in ImageViews. A bitmap comes from memory, else from its file in
 * FileCache, else from the network (then saved to that file); the disk and network work runs on a
 * background thread and the bitmap is set on the main thread. A recycled view shows only the image
 * of the URL it was last given.
 */
public class ImageLoader {

    // one memory cache and one pool of download threads for every loader of the app
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
    private final FileCache fileCache;
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    // true: fetch each image from the network again instead of using the copy on disk
    private final boolean refresh;

    public ImageLoader(Context context, boolean refresh) {
        this.refresh = refresh;
        fileCache = new FileCache(context);
    }

    public void DisplayImage(String url, ImageView imageView) {
        imageViews.put(imageView, url);
        Bitmap bitmap = url == null ? null : memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(null);
            if (url != null)
                executorService.submit(new PhotoLoader(url, imageView));
        }
    }

    private class PhotoLoader implements Runnable {
        private final String url;
        private final ImageView imageView;

        PhotoLoader(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            if (imageViewReused())
                return;
            final Bitmap bitmap = getBitmap(url);
            if (bitmap == null)
                return;
            memoryCache.put(url, bitmap);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!imageViewReused())
                        imageView.setImageBitmap(bitmap);
                }
            });
        }

        private boolean imageViewReused() {
            return !url.equals(imageViews.get(imageView));
        }
    }

    private Bitmap getBitmap(String url) {
        File f = fileCache.getFile(url);
        if (!refresh) {
            Bitmap bitmap = decodeFile(f);
            if (bitmap != null)
                return bitmap;
        }
        try {
            Utils.download(url, f);
            return decodeFile(f);
        } catch (Throwable ex) {
            ex.printStackTrace();
            f.delete();
            return null;
        }
    }

    private Bitmap decodeFile(File f) {
        if (!f.exists())
            return null;
        return BitmapFactory.decodeFile(f.getAbsolutePath());
    }
}
