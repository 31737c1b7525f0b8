/*
 * Gesture callbacks for the recent wallpapers grid. onSingleTapUp returns true so that
 * RecentTouchListener sees a tap as handled and fires the click itself, while onLongPress finds
 * the row under the press and passes it, with its adapter position, to RecentClickRouter's
 * onItemLongClick.
 */
package app.screens;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecentGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecentWallpaperFragment.RecentTouchListener touchListener;
    final RecentWallpaperFragment fragment;
    final RecyclerView recyclerView;
    final RecentWallpaperFragment.RecentClickListener clickListener;

    RecentGestureListener(RecentWallpaperFragment.RecentTouchListener touchListener, RecentWallpaperFragment fragment, RecyclerView recyclerView, RecentWallpaperFragment.RecentClickListener clickListener) {
        this.touchListener = touchListener;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = this. recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Presses outside any row, or with no listener set, are ignored.
        if (child != null && this.clickListener != null) {
            this.clickListener.onItemLongClick(child, this.recyclerView.getChildAdapterPosition(child));
        }
    }
}
