/*
 * Shows one page whose address and title come from the starting intent's extras, with JavaScript
 * enabled, and closes when the action bar's up arrow is tapped.
 */
package com.zalvitec.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tech.engineersadda.R;

/**
 * Shows the page at extra "url" (a test's result) in a WebView, titled by extra "testName". Links
 * open in the same WebView.
 */
public class WebView_URL extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_url);
        setTitle(getIntent().getStringExtra("testName"));
        // A theme without an action bar gives null, so the up arrow is enabled only when a bar
        // exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = (WebView) findViewById(R.id.webview_url);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, following a link would hand it to another app instead of this
        // view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home; finishing returns to the screen that opened
        // this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
