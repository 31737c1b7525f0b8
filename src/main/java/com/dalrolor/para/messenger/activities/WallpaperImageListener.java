/*
 * Image-loader callback for ActivitySetAsWallpaper. Only a completed load changes anything, by
 * putting the decoded bitmap into the activity's image view.
 */
package com.dalrolor.para.messenger.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WallpaperImageListener implements ImageLoadingListener {
    final ActivitySetAsWallpaper activity;

    WallpaperImageListener(ActivitySetAsWallpaper activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        activity.imageView.setImageBitmap(bitmap);
    }

    /**
     * A failed or cancelled load leaves the image view showing whatever it showed before.
     */
    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }
}
