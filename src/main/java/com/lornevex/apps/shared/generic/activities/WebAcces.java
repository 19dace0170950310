/*
 * Sets up a WebView with JavaScript and DOM storage turned on, wires four toolbar buttons to
 * history back, forward, the web menu and reload, and then fetches the server URLs and loads the
 * login page. The field urls is shared: onCreate reads it once from the download manager, and open
 * and the home button use it to build every address they load. The button listeners are attached
 * before urls is read.
 */
package com.lornevex.apps.shared.generic.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

/**
 * The web access of the selected profile's server inside the app: opens its web login page
 * (Urls.cmdWebAccessLogin) in a WebView. Home opens the web main menu (Urls.cmdWebAccessMenu);
 * back, forward and refresh move through the pages.
 */
public class WebAcces extends AppCompatActivity {

    private WebView webView;
    /**
     * Read once in onCreate. open combines it with a command suffix to build the address to load.
     */
    private Urls urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main_web);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links of the web pages stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());

        findViewById(R.id.imageback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no earlier page in the WebView's history.
                if (webView.canGoBack()) webView.goBack();
            }
        });
        findViewById(R.id.imageforwad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) webView.goForward();
            }
        });
        findViewById(R.id.imagehome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(urls.cmdWebAccessMenu);
            }
        });
        findViewById(R.id.imagerefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        // A failure while getting the URLs or starting the first load is reported through
        // ErrorMsg, so onCreate does not end with an exception.
        try {
            urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
            open(urls.cmdWebAccessLogin);
        } catch (Exception e) {
            ErrorMsg.showError(this, "Web Access", e, "WebAccess");
        }
    }

    /**
     * suffix is one of the command fields of urls, such as cmdWebAccessLogin or cmdWebAccessMenu.
     * getFullWebAccessUrl turns it into the address that is loaded.
     */
    private void open(String suffix) {
        webView.loadUrl(urls.getFullWebAccessUrl(suffix));
    }

    /**
     * Back first steps through the WebView's history. The activity is left only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
