package com.tech.imageLoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves an exam's images for offline use, one at a time on a background thread, each to
 * FileCache.getTestImageFile(testId, url). The listener hears loadedComplete(url) on the main
 * thread for every image, saved or failed, so a caller counting them always reaches its total;
 * after stopdownDownloading nothing more is fetched or reported.
 */
public class ImageDownLoader {

    private final ImageLoadedComplete listener;
    private final FileCache fileCache;
    // true: download again even when the image is already saved
    private final boolean replace;
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped = false;

    public ImageDownLoader(Context context, ImageLoadedComplete listener, boolean replace, String testId) {
        this.listener = listener;
        this.replace = replace;
        fileCache = new FileCache(context);
    }

    public void downloadImage(final String url, final String testId) {
        if (stopped)
            return;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if (stopped)
                    return;
                save(url, testId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!stopped)
                            listener.loadedComplete(url);
                    }
                });
            }
        });
    }

    public void stopdownDownloading() {
        stopped = true;
        executorService.shutdownNow();
    }

    private void save(String url, String testId) {
        File file = fileCache.getTestImageFile(testId, url);
        if (!replace && file.exists() && file.length() > 0)
            return;
        try {
            Utils.download(url, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
