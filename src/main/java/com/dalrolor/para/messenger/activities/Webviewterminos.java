/*
 * Full-screen WebView that loads a fixed server page with JavaScript on and no caching. Load
 * errors go to TermsWebViewClient, whose dialog closes this screen.
 */
package com.dalrolor.para.messenger.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrolor.para.messenger.R;

public class Webviewterminos extends AppCompatActivity {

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

        webView = (WebView) findViewById(R.id.webViewAndroid);
        // A WebView holds one client at a time. The TermsWebViewClient set after loadUrl replaces
        // this one, so it receives the page's events and errors.
        webView.setWebViewClient(new UrlWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setAppCacheEnabled(false);

        // LOAD_NO_CACHE fetches every resource from the network and ignores cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl("http://app-server.example/V3/legal/index.php");
        webView.setWebViewClient(new TermsWebViewClient(this));

    }

    public class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this same view and returning true keeps followed links inside
            // this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
    }
}
