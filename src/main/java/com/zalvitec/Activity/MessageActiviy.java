/*
 * Shows one notification's text in a WebView and lets the user download or open its attachment.
 * onCreate reads the title, file URL and file name from the launching intent. The HTML body comes
 * from the static description field, which the notification list sets just before it starts this
 * activity. The button calls startDownload. If the file is already in the notification folder,
 * startDownload opens it through a FileProvider URI. Otherwise it runs DownloadFileAsync, which
 * streams the URL into that folder behind the progress dialog built in onCreateDialog, then checks
 * the saved length against the server's reported length. It then offers to open the file, or
 * deletes the partial file.
 */
package com.zalvitec.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.zalvitec.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MessageActiviy extends AppCompatActivity {
    WebView messageText;
    String pdffilepath;
    private WebViewClient mWebClient;
    /**
     * Folder from CommonUtils where attachments are saved; both the "already downloaded" check and
     * the download target are built from it.
     */
    private File direct;
    private ProgressDialog mProgressDialog;
    /**
     * Dialog id passed to showDialog and dismissDialog; onCreateDialog only builds a dialog for
     * this id.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    Button Dwnload_btn;
    /**
     * Static, so the value is shared by every instance and is overwritten on each onCreate.
     */
    static String pdffileName;
    /**
     * Static and never set here: the caller assigns it before starting the activity, and onCreate
     * reads it at once.
     */
    static String description;
    String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.restrictscreenshot(this);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.headercolor)));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
        setContentView(R.layout.messagedisplay);

        // This local hides the title field, so the field stays null; the fallback body below uses
        // this local.
        String title = getIntent().getStringExtra("name");
        actionBar.setTitle(title);
        pdffilepath = getIntent().getStringExtra("filePath");
        pdffileName = getIntent().getStringExtra("fileName");

        messageText = (WebView) findViewById(R.id.text_Message);

        Dwnload_btn = (Button) findViewById(R.id.attachment);
        messageText.getSettings().setPluginState(WebSettings.PluginState.ON);

        final WebSettings webSettings = messageText.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        if (pdffileName != null) {
            // Keeps only the last path segment for either separator. Example: "docs\\notice.pdf"
            // gives max(4, -1) = 4, so the name becomes "notice.pdf". With no separator the result
            // is -1 and substring(0) keeps the whole name.
            int lastSeparator = Math.max(pdffileName.lastIndexOf('\\'), pdffileName.lastIndexOf('/'));
            pdffileName = pdffileName.substring(lastSeparator + 1);
        }
        direct = CommonUtils.getNotificationFilePath(this);

        // Empty text and the literal string "null" both count as missing, so the title is shown as
        // the body instead.
        if (description != null && !description.equalsIgnoreCase("") && !description.equalsIgnoreCase("null")) {
            messageText.loadDataWithBaseURL("", String.format("<html><body style=\"text-align:justify\"> %s </body></Html>", description), "text/html", "utf-8", null);
            CommonUtils.restrictdatafromcopy(messageText);
        } else
            messageText.loadData(String.format("<html><body style=\"text-align:justify\"> %s </body></Html>", title), "text/html", "utf-8");


        if (pdffileName == null || pdffileName.equalsIgnoreCase("") || pdffileName.equalsIgnoreCase("null")) {
            System.out.println("pfdfilepath" + pdffilepath);
            Dwnload_btn.setVisibility(View.GONE);

        } else {

            Dwnload_btn.setVisibility(View.VISIBLE);

            // The label only changes when both the folder and the file exist. Otherwise the button
            // keeps its layout text and a tap starts a download.
            File file = new File(direct.getAbsolutePath(), pdffileName);
            if (direct.exists()) {
                if (file.exists()) {
                    Dwnload_btn.setText("Open File");
                }
            }
        }

        Dwnload_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startDownload();
            }
        });

        // Loads every tapped link inside this same WebView instead of passing it to another app.
        mWebClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };

        messageText.setWebViewClient(mWebClient);
    }

    /**
     * Decides between opening and downloading from whether the file is already in the folder. It
     * downloads only when Connection reports the device online; otherwise it only shows a toast.
     */
    private void startDownload() {
        File file = new File(direct.getAbsolutePath(), pdffileName);
        System.out.println("filename=" + pdffileName);
        if (direct.exists() && file.exists()) {
            Uri uri = FileProvider.getUriForFile(this, "com.tech.engineersadda.provider", file);
            String mime = "*/*";
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String mimeType = mimeTypeMap.getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
            if (mimeType != null) mime = mimeType;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mime);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces the flags set on the line above, so only the read grant is kept.
            // The read grant lets the viewing app read the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            if (Connection.getInstance(getApplicationContext()).isOnline())
                new MessageActiviy.DownloadFileAsync().execute(pdffilepath);
            else
                Toast.makeText(getApplicationContext(), "Can't Download,Internet Connection is not Available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * showDialog calls this to build the non-cancelable horizontal progress dialog. Storing it in
     * mProgressDialog lets the download task update it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Downloading file..");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }


    /**
     * Runs the download off the UI thread. The progress dialog is shown before it starts and
     * dismissed when it finishes. The result is the file name on success, or null on any
     * exception.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        /**
         * Length the server reported. getContentLength gives -1 when the server sends none.
         */
        private long filesize = 0;
        AlertDialog alertDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Must come before setProgress, because onCreateDialog is what assigns
            // mProgressDialog. The reset to 0 clears the progress left by an earlier run.
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
            mProgressDialog.setProgress(0);
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            try {
                // Uses the pdffilepath field, the same value startDownload passes to execute. Only
                // spaces are percent-encoded.
                URL url = new URL(pdffilepath.replaceAll(" ", "%20"));
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                // This first connection is only used to read the length. The body is fetched by a
                // second request when url.openStream is called below.
                int file_Size = c.getContentLength();
                c.connect();
                c.disconnect();
                System.out.println("ANDRO_ASYNC" + "Lenght of file: " + file_Size);
                filesize = file_Size;
                File outputFile = new File(direct.getAbsolutePath(), pdffileName);
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }

                InputStream in = new BufferedInputStream(url.openStream());
                OutputStream out = new FileOutputStream(outputFile);
                try {
                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = in.read(data)) != -1) {
                        total += count;
                        // Percent done from bytes read so far. Example: with file_Size 2048, the
                        // first 1024-byte read gives 1024*100/2048 = 50.
                        publishProgress("" + (int) ((total * 100) / file_Size));
                        out.write(data, 0, count);
                    }

                    out.flush();
                } finally {
                    out.close();
                    in.close();
                }
                // Read to its end: the file is whole, also when the server gave no length.
                return pdffileName;
            } catch (Exception e) {
                // Any failure ends up here and returns null, which onPostExecute treats as a
                // failed download.
                Log.e("Error: ", "" + e);
            }
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Runs on the UI thread; the string built in doInBackground is parsed back into the
            // dialog's 0–100 progress.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String saved) {
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            try {
                File outputFile = new File(direct, pdffileName);
                System.out.println("1989ANDRO_ASYNC" + "Lenght of file: " + filesize + "  filelength  " + outputFile.length());
                // Success needs a non-null result, an existing file, and at least as many bytes as
                // the server reported.
                if (saved != null && outputFile.exists() && outputFile.length() >= filesize) {
                    Dwnload_btn.setText("Open File");
                    dialogBox(outputFile);
                    Toast.makeText(getApplicationContext(), "Downloading complete ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "File not downloaded completely. Try Again!", Toast.LENGTH_LONG).show();
                    // Removes the partial file so the next tap downloads it again instead of
                    // opening a broken file.
                    if (outputFile.exists())
                        outputFile.delete();
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Asks whether to open the saved file. Yes builds the same FileProvider view intent as
         * startDownload. No closes this screen. The dialog can't be cancelled, so the user must
         * choose one.
         */
        public void dialogBox(final File file) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MessageActiviy.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Do you want to open the File ?");

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = FileProvider.getUriForFile(MessageActiviy.this, "com.tech.engineersadda.provider", file);
                    String mime = "*/*";
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    String mimeType = mimeTypeMap.getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
                    if (mimeType != null) mime = mimeType;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, mime);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow in the action bar closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
