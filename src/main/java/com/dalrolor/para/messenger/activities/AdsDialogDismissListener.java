/*
 * Dialog button handler that runs the activity's onExitConfirmed() hook first, then calls
 * finishAffinity() and finish(), so the hook runs before any finishing call.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;

class AdsDialogDismissListener implements DialogInterface.OnClickListener {

    final Adsonesingal dialogActivity;

    AdsDialogDismissListener(Adsonesingal activity) {
        dialogActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogActivity.onExitConfirmed();
        dialogActivity.finishAffinity();
        dialogActivity.finish();
    }
}
