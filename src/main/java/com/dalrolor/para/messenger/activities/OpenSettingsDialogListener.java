/*
 * Positive-button handler for PrincipalMessenger's permission dialog. It dismisses the dialog,
 * opens this app's system settings page and then finishes the activity.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;

class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    final PrincipalMessenger messenger;

    OpenSettingsDialogListener(PrincipalMessenger activity) {
        messenger = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        messenger.openAppSettings();
        messenger.finish();
    }
}
