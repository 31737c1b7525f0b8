/*
 * Positive-button handler for the load-error dialog that ManualWebViewClient shows. Pressing it
 * finishes the WebviewManual screen and does not reload the page.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;

class ManualRetryListener implements DialogInterface.OnClickListener {
    final ManualWebViewClient client;

    ManualRetryListener(ManualWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        client.activity.finish();
    }
}
