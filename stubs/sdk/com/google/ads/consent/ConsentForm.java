// Stand-in for the Google consent SDK's ConsentForm: no network; load() answers on the main looper and show()
// opens a plain AlertDialog whose buttons are the enabled options; a click stores the choice.
package com.google.ads.consent;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final URL privacyPolicyUrl;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyPolicyUrl = builder.privacyPolicyUrl;
        personalizedOption = builder.personalizedOption;
        nonPersonalizedOption = builder.nonPersonalizedOption;
        listener = builder.listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsentFormLoaded();
                }
            }
        });
    }

    /**
     * show() works here even before load() has answered; the SDK's real form reports
     * onConsentFormError when it is not yet loaded.
     */
    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        if (privacyPolicyUrl != null) {
            dialog.setMessage(privacyPolicyUrl.toString());
        }
        dialog.setCancelable(false);
        if (personalizedOption) {
            dialog.setPositiveButton("Anuncios personalizados", choice(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalizedOption) {
            dialog.setNegativeButton("Anuncios no personalizados", choice(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    private DialogInterface.OnClickListener choice(final ConsentStatus status) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ConsentInformation.getInstance(context).setConsentStatus(status);
                if (listener != null) {
                    // userPrefersAdFree is always false here, since this form offers no ad-free
                    // choice, whereas the SDK reports whether the user picked that option.
                    listener.onConsentFormClosed(status, false);
                }
            }
        };
    }

    public static class Builder {
        private final Context context;
        private final URL privacyPolicyUrl;
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
            this.privacyPolicyUrl = privacyPolicyUrl;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
