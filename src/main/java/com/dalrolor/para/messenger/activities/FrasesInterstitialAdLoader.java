package com.dalrolor.para.messenger.activities;

import com.google.android.gms.ads.d_2;

/**
 * Requests a new interstitial for the slider each time a() is called.
 */
class FrasesInterstitialAdLoader extends com.google.android.gms.ads.b_2 {

    final FrasesSlider frasesSlider;

    FrasesInterstitialAdLoader(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void a() {
        frasesSlider.interstitialAd.a(new d_2.a_2().a());
    }
}
