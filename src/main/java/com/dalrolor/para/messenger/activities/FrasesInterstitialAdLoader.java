package com.dalrolor.para.messenger.activities;

import com.google.android.gms.ads.AdRequest;

/**
 * Requests a new interstitial for the slider each time onAdClosed() is called.
 */
class FrasesInterstitialAdLoader extends com.google.android.gms.ads.AdListener {

    final FrasesSlider frasesSlider;

    FrasesInterstitialAdLoader(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void onAdClosed() {
        frasesSlider.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
