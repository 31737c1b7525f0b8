/*
 * Ad callbacks that toggle the activity's bannerAd view. A failed load makes it INVISIBLE, so it
 * keeps its layout space, and a successful load makes it VISIBLE again. The other callbacks do
 * nothing.
 */
package com.dalrolor.para.messenger.activities;

import android.view.View;

class AdsBannerAdListener extends com.google.android.gms.ads.AdListener {

    final Adsonesingal activity;

    AdsBannerAdListener(Adsonesingal adsonesingal) {
        activity = adsonesingal;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.bannerAd.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        activity.bannerAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }
}
