package com.dalrolor.para.messenger.activities;

import android.view.View;

/**
 * Uses INVISIBLE on error, so the banner keeps its layout space.
 */
class AdsBannerAdListener extends com.google.android.gms.ads.b_2 {

    final Adsonesingal activity;

    AdsBannerAdListener(Adsonesingal adsonesingal) {
        activity = adsonesingal;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
        activity.bannerAd.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        activity.bannerAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
    }
}
