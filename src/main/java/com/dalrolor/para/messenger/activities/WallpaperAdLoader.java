package com.dalrolor.para.messenger.activities;

import com.google.android.gms.ads.d_2;

/**
 * Only a() is overridden; each call requests another interstitial for the activity.
 */
class WallpaperAdLoader extends com.google.android.gms.ads.b_2 {

    final ActivityWallpaperByCategory wallpaperActivity;

    WallpaperAdLoader(ActivityWallpaperByCategory category) {
        wallpaperActivity = category;
    }

    @Override
    public void a() {
        // Builds a fresh request on every call rather than reusing an earlier one.
        wallpaperActivity.interstitialAd.a(new d_2.a_2().a());
    }
}
