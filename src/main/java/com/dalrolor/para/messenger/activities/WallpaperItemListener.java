package com.dalrolor.para.messenger.activities;

import android.os.Handler;
import android.view.View;

class WallpaperItemListener implements ActivityWallpaperByCategory.WallpaperLongClickListener {
    final ActivityWallpaperByCategory activity;

    WallpaperItemListener(ActivityWallpaperByCategory mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Handler handler = new Handler();
        handler.postDelayed(new OpenSliderRunnable(this, position), 400);

    }

    @Override
    public void onItemLongClick(View view, int position) {
        Handler handler = new Handler();
        handler.postDelayed(new OpenSliderLongRunnable(this, position), 1000);
    }
}
