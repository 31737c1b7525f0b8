package com.dalrolor.para.messenger.activities;

import com.google.android.gms.ads.AdRequest;

/**
 * Only onAdClosed() is overridden; each call requests another interstitial for the activity.
 */
class WallpaperAdLoader extends com.google.android.gms.ads.AdListener {

    final ActivityWallpaperByCategory wallpaperActivity;

    WallpaperAdLoader(ActivityWallpaperByCategory activity) {
        wallpaperActivity = activity;
    }

    @Override
    public void onAdClosed() {
        // Builds a fresh request on every call rather than reusing an earlier one.
        wallpaperActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
