/*
 * Positive-button handler for the load-error dialog that TermsWebViewClient shows. Pressing it
 * finishes the Webviewterminos screen and does not reload the page.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;

class TermsRetryListener implements DialogInterface.OnClickListener {
    final TermsWebViewClient client;

    TermsRetryListener(TermsWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        client.activity.finish();
    }
}
