package com.dalrolor.para.messenger.activities;

import android.view.View;

/**
 * Hides the banner with INVISIBLE when this callback fires with an error code, keeping its layout
 * space; onAdLoaded() shows it again.
 */
class FrasesBannerAdListener extends com.google.android.gms.ads.AdListener {

    final FrasesSlider frasesSlider;

    FrasesBannerAdListener(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        frasesSlider.bannerAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        frasesSlider.bannerAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }
}
