package com.dalrolor.para.messenger.activities;

import android.view.View;

/**
 * Shows or hides the activity's banner from callbacks; the banner stays hidden (GONE) until d()
 * runs.
 */
class WallpaperAdListener extends com.google.android.gms.ads.b_2 {

    final ActivityWallpaperByCategory wallpaperActivity;

    WallpaperAdListener(ActivityWallpaperByCategory category) {
        wallpaperActivity = category;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
        // GONE also frees the banner's layout space, so the content fills it.
        wallpaperActivity.bannerAd.setVisibility(View.GONE);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        wallpaperActivity.bannerAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
    }
}
