/*
 * Shows a toast, then loads a fixed external page in a WebView with JavaScript, DOM storage, pinch
 * zoom, a fixed user agent and network-only loading. It reuses the webview_manual layout. Load
 * errors go to FastWebViewClient, whose dialog closes this screen.
 */
package com.dalrolor.para.messenger.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dalrolor.para.messenger.R;

public class Webviewfast extends AppCompatActivity {


    private WebView webView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_manual);

        // Shown on every creation, before the page starts loading.
        Toast.makeText(this, R.string.about_fast_mensaje,
                Toast.LENGTH_LONG).show();

        webView = (WebView) findViewById(R.id.webViewAndroid);
        // FastWebViewClient replaces this client at the end of onCreate and then receives the
        // page's events and errors.
        webView.setWebViewClient(new UrlWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setAppCacheEnabled(false);
        // LOAD_NO_CACHE makes each visit fetch the page again rather than reuse cached content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setAppCacheMaxSize(20 * 1024 * 1024); // 20MB
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(true);
        // Overview mode together with a wide viewport opens the page zoomed out to fit its full
        // width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // SINGLE_COLUMN moves page content into one column as wide as the view.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // DOM storage lets the page use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setSaveFormData(true);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);


        // The page receives this fixed string as the user agent instead of the WebView default.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Android) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");

        webView.loadUrl("https://fast.com/es/");

        webView.setWebViewClient(new FastWebViewClient(this));
    }



    public class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
    }
}
