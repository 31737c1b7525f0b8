/*
 * Dialog button handler that cancels the dialog, which fires any cancel listener set on it, before
 * finishing the slider activity.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;

class FrasesDismissDialogListener implements DialogInterface.OnClickListener {

    final FrasesSlider frasesSlider;

    FrasesDismissDialogListener(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        frasesSlider.finish();
    }
}
