package com.dalrolor.para.messenger.activities;

import android.graphics.Bitmap;
import android.view.View;

class WallpaperImageListener implements b.c.a.b.a.d {
    final ActivitySetAsWallpaper wallpaper;

    WallpaperImageListener(ActivitySetAsWallpaper w) {
        wallpaper = w;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void b(String s, View view) {

    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        wallpaper.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void a(String s, View view, b.c.a.b.a.b_2 failReason) {

    }
}
