/*
 * Dialog button handler that cancels the dialog, asks the slider to open the app settings, and
 * then finishes the slider, in that order.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;

class FrasesCancelDialogListener implements DialogInterface.OnClickListener {

    final FrasesSlider frasesSlider;

    FrasesCancelDialogListener(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        frasesSlider.openAppSettings();
        frasesSlider.finish();
    }
}
