/*
 * Click handler for the category wallpaper items. A tap opens the slider after 400 ms and a long
 * press after 1000 ms, each through a runnable posted to a new Handler.
 */
package com.dalrolor.para.messenger.activities;

import android.os.Handler;
import android.view.View;

class WallpaperItemListener implements ActivityWallpaperByCategory.WallpaperClickListener {
    final ActivityWallpaperByCategory activity;

    WallpaperItemListener(ActivityWallpaperByCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // new Handler() needs a looper on the calling thread, and the posted runnable later runs
        // on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new OpenSliderRunnable(this, position), 400);

    }

    @Override
    public void onItemLongClick(View view, int position) {
        Handler handler = new Handler();
        handler.postDelayed(new OpenSliderLongRunnable(this, position), 1000);
    }
}
