/*
 * Dialog button handler that starts Bienvenida and only then calls finishAffinity() and finish(),
 * so the launch is requested before this activity and the ones below it in its task close.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;
import android.content.Intent;

class AdsExitDialogListener implements DialogInterface.OnClickListener {

    final Adsonesingal dialogActivity;

    AdsExitDialogListener(Adsonesingal activity) {
        dialogActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent setIntent = new Intent(dialogActivity.getApplicationContext(), Bienvenida.class);
        // CLEAR_TOP drops any activities stacked above an existing Bienvenida.
        setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        dialogActivity.startActivity(setIntent);
        dialogActivity.finishAffinity();
        dialogActivity.finish();
    }
}
