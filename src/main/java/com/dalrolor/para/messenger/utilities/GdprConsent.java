/*
 * Asks the ad consent SDK for the user's consent status and, when it is unknown, shows a consent
 * form offering personalized and non-personalized ads. requestConsentInfo starts the update with
 * the publisher id. Its listener creates a ConsentFormDisplay, whose form is shown only after the
 * form's own listener hears that loading finished. getNonPersonalizedAdsBundle is read on its own
 * and adds the npa flag only for non-personalized consent.
 */
package com.dalrolor.para.messenger.utilities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.dalrolor.para.messenger.R;

import java.net.MalformedURLException;
import java.net.URL;

public class GdprConsent {
   static class ConsentFormDisplay {
      private Activity activity;
      ConsentForm consentForm;

      ConsentFormDisplay(Activity activity) {
         this.activity = activity;
      }

      final void showConsentForm() {
         URL privacyUrl = buildPrivacyPolicyUrl(activity);
         ConsentForm.Builder builder = new ConsentForm.Builder(activity, privacyUrl);
         builder.withPersonalizedAdsOption();
         builder.withNonPersonalizedAdsOption();

         ConsentFormListener listener = new GdprConsentFormListener(this);
         builder.withListener(listener);

         // The form is kept in a field because the form listener calls show on it once load
         // completes.
         consentForm = builder.build();
         consentForm.load();
      }

      private URL buildPrivacyPolicyUrl(Activity activity) {
         URL url = null;

         try {
            url = new URL(activity.getString(R.string.privacy_policy_url));
         } catch (MalformedURLException e) {
            // On a malformed URL, null is returned and handed to the form builder.
            Log.e("GDPR", e.getMessage());
         }

         return url;
      }
   }

   public static void requestConsentInfo(Activity activity) {
      ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
      String admobPublisherId = activity.getString(R.string.admob_publisher_id);
      consentInformation.requestConsentInfoUpdate(new String[] { admobPublisherId }, new GdprConsentListener(activity));
   }

   public static Bundle getNonPersonalizedAdsBundle(Activity activity) {
      Bundle extras = new Bundle();

      ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
      ConsentStatus consentStatus = consentInformation.getConsentStatus();

      if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
         extras.putString("npa", "1");
      }

      return extras;
   }

}
