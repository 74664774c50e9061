/*
 * Runs one background download of a test in two passes. The first pass fetches the section list
 * and each section's image URLs, so the total work is known before any progress is reported. The
 * second pass fetches and stores each section's questions and then every image, posting progress
 * after each item. Every listener call is posted through a main-looper Handler. Any exception ends
 * the run with onError, and parts already stored are left in place.
 */
package com.tech.engineersadda;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tech.imageLoder.FileCache;
import com.tech.imageLoder.Utils;
import com.zalvitec.util.CommonUtils;
import com.zalvitec.util.partnerid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Downloads at once, on its own thread, what a test needs offline: its sections (saved as
 * "Section" + testId, read by Online_ExamActivity), each section's questions (saved as testId +
 * sectionId, read by SuperAwesomeCardFragment) and the images they name (saved at
 * FileCache.getTestImageFile). The listener hears progressUpdate(percent) and then onSuccess(testId)
 * or, when any part fails, onError(testId), all on the main thread. The section list is saved last,
 * so a broken download never looks like a whole one.
 */
public class FetchImages {

    private static final String API = "http://api.testportal.example/api/";

    private final Context context;
    private final String testId;
    private final String studentId;
    private final IResponseListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FetchImages(Context context, String testId, String studentId, String version, IResponseListener listener) {
        // Only the application context is kept, so the background thread holds no activity.
        this.context = context.getApplicationContext();
        this.testId = testId.trim();
        this.studentId = studentId;
        this.listener = listener;
        // version is the adapters' to keep (saveTestVersion): whatever the version, all is fetched anew
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch();
            }
        }, "FetchImages " + testId).start();
    }

    private void fetch() {
        try {
            // The raw reply is kept as text, because exactly this string is stored at the very
            // end.
            String sections = get(API + "GetTestSection?PartnerId=" + partnerid.PartnerID + "&TestID=" + testId + "&StudentId=" + studentId);
            JSONArray sectionArray = new JSONArray(sections);
            ArrayList<String> sectionIds = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < sectionArray.length(); i++) {
                String sectionId = sectionArray.getJSONObject(i).getString("ID");
                sectionIds.add(sectionId);
                JSONArray urls = new JSONArray(get(API + "GetImageUrlBySectionId?PartnerId=" + partnerid.PartnerID + "&SectionId=" + sectionId));
                for (int j = 0; j < urls.length(); j++)
                    images.add(urls.getJSONObject(j).getString("ImgUrl"));
            }
            // Each section's questions and each image count as one step each. For example, 3
            // sections with 5 images give a total of 8, so the first finished section reports
            // 12.5%.
            int total = sectionIds.size() + images.size(), done = 0;
            for (String sectionId : sectionIds) {
                String questions = get(API + "GetQuestionBySectionId?PartnerId=" + partnerid.PartnerID + "&TestID=" + testId
                        + "&SectionId=" + sectionId + "&StudentId=" + studentId);
                // The parsed result is discarded; parsing only checks that the reply is a JSON
                // array. If it is not, the JSONException ends the run with onError before this
                // section is stored.
                new JSONArray(questions);
                CommonUtils.setTestFileData(context, testId + sectionId, questions);
                progress(++done, total);
            }
            FileCache fileCache = new FileCache(context);
            for (String url : images) {
                Utils.download(url, fileCache.getTestImageFile(testId, url));
                progress(++done, total);
            }
            // When this runs, every question file and every image has already been stored.
            CommonUtils.setTestFileData(context, "Section" + testId, sections);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(testId);
                }
            });
        } catch (Exception e) {
            // This catches HTTP errors, timeouts, JSON errors and download failures alike. The
            // listener gets only the test id, not the cause.
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(testId);
                }
            });
        }
    }

    private void progress(int done, int total) {
        // This is only called after at least one step is counted, so total is at least 1 here.
        final float percent = 100f * done / total;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.progressUpdate(percent);
            }
        });
    }

    private static InputStream open(HttpURLConnection connection, String url) throws IOException {
        // The timeouts are set before getResponseCode, which is the call that actually connects.
        // Anything other than 200 becomes an IOException.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        return connection.getInputStream();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // try-with-resources closes the stream, and finally always disconnects, even when open
        // throws. The body is decoded as UTF-8.
        try (InputStream in = open(connection, url)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Utils.CopyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
