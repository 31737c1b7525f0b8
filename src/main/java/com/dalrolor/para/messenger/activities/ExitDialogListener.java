/*
 * Negative-button handler for PrincipalMessenger's permission dialog: it dismisses the dialog,
 * then finishes that activity.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final PrincipalMessenger messenger;

    ExitDialogListener(PrincipalMessenger activity) {
        messenger = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        messenger.finish();
    }
}
