/*
 * Receives Dexter's result for PrincipalMessenger's storage permission request. A permanent denial
 * of any requested permission makes that activity show its settings dialog; every other outcome
 * only logs or does nothing.
 */
package com.dalrolor.para.messenger.activities;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class PermissionsListener implements MultiplePermissionsListener {
    final PrincipalMessenger messenger;

    PermissionsListener(PrincipalMessenger activity) {
        messenger = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system prompt without showing the user any rationale first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Full grant only logs. A plain denial that is not permanent reaches neither branch, so
        // nothing happens.
        if (report.areAllPermissionsGranted()) {
            Log.d("Log", "permission granted");
        }

        // check for permanent denial of any permission
        if (report.isAnyPermissionPermanentlyDenied()) {
            // show alert dialog navigating to Settings
            messenger.showPermissionDialog();
        }
    }
}
