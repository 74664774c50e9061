package com.zalvitec.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CommonUtils {

    /**
     * Keeps the activity's window out of screenshots and screen recordings.
     */
    public static void restrictscreenshot(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Stops a long press from selecting (and so copying) the WebView's text.
     */
    public static void restrictdatafromcopy(WebView webView) {
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }

    /**
     * The app's own folder: external files dir, or the internal files dir when there is no external
     * storage. Created if missing.
     */
    public static String getMainFolderPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null)
            dir = context.getFilesDir();
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The folder for notification attachments: "Notification" in the main folder. Created if
     * missing.
     */
    public static File getNotificationFilePath(Context context) {
        File dir = new File(getMainFolderPath(context), "Notification");
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * Writes a test file (private app file of that name), replacing any earlier content.
     */
    public static void setTestFileData(Context context, String name, String data) {
        try {
            FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
            try {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a test file written by setTestFileData; null when there is none.
     */
    public static String getTestFileData(Context context, String name) {
        try {
            FileInputStream in = context.openFileInput(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1)
                    out.write(buffer, 0, count);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isTestFileExist(Context context, String name) {
        return context.getFileStreamPath(name).exists();
    }

    /**
     * Replaces the layout's content with a WebView showing the html, with copying restricted. The
     * base URL is the main folder, so pictures saved there (e.g. an exam's "<testId>/<name>") can be
     * named relative to it.
     */
    public static void loadwebviewinlinearlayout(Context context, LinearLayout layout, String html) {
        layout.removeAllViews();
        WebView webView = new WebView(context);
        webView.getSettings().setAllowFileAccess(true);
        restrictdatafromcopy(webView);
        webView.loadDataWithBaseURL("file://" + getMainFolderPath(context) + "/", html, "text/html", "UTF-8", null);
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A device id: the Wi-Fi MAC address when the system gives a real one, else ANDROID_ID.
     */
    public static String getMacAddress(Context context) {
        String mac = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null)
                mac = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Android 6+ hides the address behind this constant
        if (mac == null || mac.isEmpty() || mac.equals("02:00:00:00:00:00"))
            mac = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return mac;
    }
}
