package com.dalrolor.para.messenger.activities;

import android.view.View;

/**
 * Hides the banner with INVISIBLE when this callback fires with an error code, keeping its layout
 * space; d() shows it again.
 */
class FrasesBannerAdListener extends com.google.android.gms.ads.b_2 {

    final FrasesSlider frasesSlider;

    FrasesBannerAdListener(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
        frasesSlider.bannerAd.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        frasesSlider.bannerAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
    }
}
