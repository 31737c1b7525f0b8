/*
 * Dialog button handler that finishes the slider activity whichever button is pressed, without
 * calling anything on the dialog.
 */
package com.dalrolor.para.messenger.activities;

import android.content.DialogInterface;

class FrasesFinishDialogListener implements DialogInterface.OnClickListener {

    final FrasesSlider frasesSlider;

    FrasesFinishDialogListener(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        frasesSlider.finish();
    }
}
