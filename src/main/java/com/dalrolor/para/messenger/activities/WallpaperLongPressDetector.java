package com.dalrolor.para.messenger.activities;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Maps a long press to the RecyclerView child under the finger and passes that child to the
 * listener.
 */
class WallpaperLongPressDetector extends GestureDetector.SimpleOnGestureListener {

    final ActivityWallpaperByCategory.WallpaperGestureOwner owner;
    final ActivityWallpaperByCategory wallpaperActivity;
    final RecyclerView recyclerView;
    final ActivityWallpaperByCategory.WallpaperLongClickListener longClickListener;

    WallpaperLongPressDetector(ActivityWallpaperByCategory.WallpaperGestureOwner owner, ActivityWallpaperByCategory category, RecyclerView recyclerView, ActivityWallpaperByCategory.WallpaperLongClickListener longClickListener) {
        this.owner = owner;
        wallpaperActivity = category;
        this.recyclerView = recyclerView;
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true consumes the tap-up, so single taps are not passed on from here.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // The touch point can fall between items, so child may be null.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // Skips the callback when no item is under the finger or no listener was supplied.
        if (child != null && longClickListener != null) {
            longClickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
