/*
 * Handles the result of the consent info update. Only an UNKNOWN status leads to a new consent
 * form being built and shown for the stored activity, and failures are only logged.
 */
package com.dalrolor.para.messenger.utilities;

import android.app.Activity;
import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

final class GdprConsentListener implements ConsentInfoUpdateListener {
   final Activity activity;

   GdprConsentListener(Activity activity) { this.activity = activity; }

   @Override
   public void onConsentInfoUpdated(ConsentStatus consentStatus) {
      if (consentStatus == ConsentStatus.UNKNOWN) {
         new GdprConsent.ConsentFormDisplay(activity).showConsentForm();
      }
   }

   @Override
   public void onFailedToUpdateConsentInfo(String errorDescription) {
      Log.e("GDPR", errorDescription);
   }
}
