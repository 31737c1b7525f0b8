/*
 * Receives the consent form's callbacks: it shows the form held by ConsentFormDisplay once it has
 * loaded, and logs the chosen status on close and any error text.
 */
package com.dalrolor.para.messenger.utilities;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class GdprConsentFormListener extends ConsentFormListener {
   final GdprConsent.ConsentFormDisplay presenter;

   GdprConsentFormListener(GdprConsent.ConsentFormDisplay presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onConsentFormLoaded() {
      // consentForm is assigned before load() is called, so it is set by the time this runs.
      presenter.consentForm.show();
   }

   @Override
   public void onConsentFormOpened() { }

   @Override
   public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
      Log.e("GDPR", "Status : " + consentStatus);
   }

   @Override
   public void onConsentFormError(String errorDescription) {
      Log.e("GDPR", errorDescription);
   }
}
