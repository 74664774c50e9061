package com.tech.imageLoder;

import android.content.Context;
import android.net.Uri;

import com.zalvitec.util.CommonUtils;

import java.io.File;

/**
 * Where downloaded images live on disk: the app's cache folder "images" for pictures shown in lists
 * and questions, and the main folder's "<testId>/" for the images an exam needs offline.
 */
public class FileCache {

    private final Context context;
    private final File cacheDir;

    public FileCache(Context context) {
        this.context = context.getApplicationContext();
        cacheDir = new File(context.getCacheDir(), "images");
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    /**
     * The cache file of an image, named by the hash of its URL.
     */
    public File getFile(String url) {
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }

    /**
     * The cache file of a question's image: the question id, the hash of the URL and the URL's own
     * extension, e.g. "123_-45678.png".
     */
    public File getFilewithExtension(String url, String questionId) {
        String name = fileName(url);
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot) : "";
        return new File(cacheDir, questionId + "_" + url.hashCode() + extension);
    }

    /**
     * The saved copy of an exam image: CommonUtils.getMainFolderPath + "/" + testId + "/" + the last
     * segment of the URL's path (decoded, without the query). The folder is created.
     */
    public File getTestImageFile(String testId, String url) {
        File dir = new File(CommonUtils.getMainFolderPath(context), testId);
        if (!dir.exists())
            dir.mkdirs();
        return new File(dir, fileName(url));
    }

    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? String.valueOf(url.hashCode()) : name;
    }
}
