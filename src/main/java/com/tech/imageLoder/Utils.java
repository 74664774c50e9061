package com.tech.imageLoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

    /**
     * Copies the whole input to the output; neither stream is closed.
     */
    public static void CopyStream(InputStream is, OutputStream os) throws IOException {
        final int bufferSize = 1024;
        byte[] bytes = new byte[bufferSize];
        int count;
        while ((count = is.read(bytes, 0, bufferSize)) != -1) {
            os.write(bytes, 0, count);
        }
    }

    /**
     * Saves what the URL serves into the file. It is written beside the file first, so a broken
     * download never replaces a good copy and a reader never sees half of one.
     */
    public static void download(String url, File file) throws IOException {
        File part = File.createTempFile("download", ".part", file.getParentFile());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            InputStream is = connection.getInputStream();
            OutputStream os = new FileOutputStream(part);
            try {
                CopyStream(is, os);
            } finally {
                os.close();
                is.close();
            }
            if (!part.renameTo(file))
                throw new IOException("cannot save " + file);
        } finally {
            connection.disconnect();
            part.delete();
        }
    }
}
