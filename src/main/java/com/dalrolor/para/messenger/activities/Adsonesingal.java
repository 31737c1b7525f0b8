package com.dalrolor.para.messenger.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.utilities.GdprConsent;

/**
 * Opened from a OneSignal notification: shows a banner and asks whether to open the app or
 * exit.
 */
public class Adsonesingal extends AppCompatActivity {

    AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adsonesingal);

        // The banner request is sent before the dialog appears.
        setupBannerAd();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ads_dialog_title);
        builder.setMessage(R.string.ads_dialog_message);
        builder.setPositiveButton(R.string.ads_dialog_open, new AdsExitDialogListener(this));
        // The open button gets AdsExitDialogListener and the exit button gets
        // AdsDialogDismissListener.
        builder.setNegativeButton(R.string.ads_dialog_exit, new AdsDialogDismissListener(this));
        // Only the two buttons close the dialog.
        builder.setCancelable(false);
        // Shown straight from onCreate, over the layout and the banner.
        builder.show();
    }

    private void setupBannerAd() {
        bannerAd = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, GdprConsent.getNonPersonalizedAdsBundle(this));
        bannerAd.loadAd(builder.build());
        bannerAd.setAdListener(new AdsBannerAdListener(this));
    }

    /**
     * Called by AdsDialogDismissListener just before the app's activities are closed.
     */
    void onExitConfirmed() {
        // Only logs; closing the activities is left to AdsDialogDismissListener.
        Log.d("Adsonesingal", "User chose to exit the app");
    }
}
