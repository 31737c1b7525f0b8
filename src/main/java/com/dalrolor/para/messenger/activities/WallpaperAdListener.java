package com.dalrolor.para.messenger.activities;

import android.view.View;

/**
 * Shows or hides the activity's banner from callbacks; the banner stays hidden (GONE) until onAdLoaded()
 * runs.
 */
class WallpaperAdListener extends com.google.android.gms.ads.AdListener {

    final ActivityWallpaperByCategory wallpaperActivity;

    WallpaperAdListener(ActivityWallpaperByCategory activity) {
        wallpaperActivity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE also frees the banner's layout space, so the content fills it.
        wallpaperActivity.bannerAd.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        wallpaperActivity.bannerAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }
}
