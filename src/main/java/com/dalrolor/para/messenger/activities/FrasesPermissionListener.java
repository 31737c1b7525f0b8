/*
 * Dexter multi-permission callback for the slider. It only logs when all permissions are granted,
 * and it shows the slider's permission dialog when any is permanently denied.
 */
package com.dalrolor.para.messenger.activities;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class FrasesPermissionListener implements MultiplePermissionsListener {

    final FrasesSlider frasesSlider;

    FrasesPermissionListener(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Log.d("Log", "permission granted");
        }
        // This check is independent of the first test, so a mix of granted and permanently denied
        // permissions still opens the dialog.
        if (report.isAnyPermissionPermanentlyDenied()) {
            frasesSlider.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request continues at once, with no rationale shown first.
        token.continuePermissionRequest();
    }
}
