/*
 * Dexter error callback that shows a short toast reading "Error occurred! " followed by the
 * error's string form, built with the activity's application context.
 */
package com.dalrolor.para.messenger.activities;

import android.app.Activity;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

class FrasesPermissionErrorListener implements PermissionRequestErrorListener {

    final Activity frasesSlider;

    FrasesPermissionErrorListener(Activity slider) {
        frasesSlider = slider;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(frasesSlider.getApplicationContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
