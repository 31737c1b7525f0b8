/*
 * Button handler that starts SetWallpaperTask and then calls applyWallpaper straight away, because
 * execute returns without waiting for the task to finish.
 */
package com.dalrolor.para.messenger.activities;

import android.view.View;

class SetWallpaperClickListener implements View.OnClickListener {
    final ActivitySetAsWallpaper activity;

    SetWallpaperClickListener(ActivitySetAsWallpaper activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.new SetWallpaperTask(activity).execute("");

        activity.applyWallpaper();
    }
}
