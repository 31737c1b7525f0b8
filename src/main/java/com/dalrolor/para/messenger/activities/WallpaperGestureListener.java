/*
 * Gesture listener for the wallpaper RecyclerView. It claims every single tap, and it turns a long
 * press into an onItemLongClick call for the child view under the finger.
 */
package com.dalrolor.para.messenger.activities;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class WallpaperGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ActivityWallpaperByCategory.WallpaperTouchListener touchListener;
    final ActivityWallpaperByCategory wallpaperActivity;
    final RecyclerView recyclerView;
    final ActivityWallpaperByCategory.WallpaperClickListener clickListener;

    WallpaperGestureListener(ActivityWallpaperByCategory.WallpaperTouchListener touchListener, ActivityWallpaperByCategory activity, RecyclerView recyclerView, ActivityWallpaperByCategory.WallpaperClickListener clickListener) {
        this.touchListener = touchListener;
        wallpaperActivity = activity;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true reports each single tap as handled.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // A press over empty space finds no child and is ignored, as is any press when no
        // clickListener was given.
        if (child != null && clickListener != null) {
            // The adapter position can be RecyclerView.NO_POSITION (-1) while the child is being
            // removed or the layout is pending.
            clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
