package com.dalrolor.para.messenger.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WallpaperImageListener implements ImageLoadingListener {
    final ActivitySetAsWallpaper wallpaper;

    WallpaperImageListener(ActivitySetAsWallpaper w) {
        wallpaper = w;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        wallpaper.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }
}
