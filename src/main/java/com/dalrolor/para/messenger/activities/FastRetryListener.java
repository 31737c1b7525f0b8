/*
 * Positive-button handler for the load-error dialog that FastWebViewClient shows. Pressing it
 * finishes the Webviewfast screen and does not reload the page.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;

class FastRetryListener implements DialogInterface.OnClickListener {
    final FastWebViewClient client;

    FastRetryListener(FastWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        client.activity.finish();
    }
}
