/*
 * Handles page load errors in WebviewManual's WebView. It stops the load, steps back or blanks the
 * view, and shows a dialog whose single button closes the activity through ManualRetryListener.
 */
package com.dalrolor.para.messenger.activities;

import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrolor.para.messenger.R;

class ManualWebViewClient extends WebViewClient {
    final WebviewManual activity;

    ManualWebViewClient(WebviewManual activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        try {
            // Exceptions from stopLoading are ignored, so going back, blanking and the dialog
            // still happen.
            view.stopLoading();
        } catch (Exception e) {
        }

        if (view.canGoBack()) {
            view.goBack();
        }

        // Replaces whatever the view shows, including the platform error page, with an empty page.
        view.loadUrl("about:blank");

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(R.string.webviewtitulo);
        alertDialog.setMessage(activity.getString(R.string.webviewmensaje));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.webviereitentar),
                new ManualRetryListener(this));

        alertDialog.show();
        super.onReceivedError(view, errorCode, description, failingUrl);

    }
}
