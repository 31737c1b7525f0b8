package com.dalrolor.para.messenger.activities;

import android.view.View;

class SetWallpaperClickListener implements View.OnClickListener {
    final ActivitySetAsWallpaper wallpaper;

    SetWallpaperClickListener(ActivitySetAsWallpaper w) {
        wallpaper = w;
    }

    @Override
    public void onClick(View view) {
        wallpaper.new SetWallpaperTask(wallpaper).execute("");

        wallpaper.applyWallpaper();
    }
}
