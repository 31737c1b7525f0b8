/*
 * Gesture callbacks for the favorites grid. onSingleTapUp returns true so that
 * FavoriteTouchListener sees a tap as handled and fires the click itself, while onLongPress finds
 * the row under the press and passes it, with its adapter position, to the click listener's
 * onItemLongClick.
 */
package app.screens;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class FavoriteGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FavoriteFragment.FavoriteTouchListener touchListener;
    final FavoriteFragment favoriteFragment;
    final RecyclerView recyclerView;
    final FavoriteFragment.FavoriteClickListener clickListener;

    FavoriteGestureListener(FavoriteFragment.FavoriteTouchListener touchListener, FavoriteFragment favoriteFragment, RecyclerView recyclerView, FavoriteFragment.FavoriteClickListener clickListener) {
        this.touchListener = touchListener;
        this.favoriteFragment = favoriteFragment;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Presses outside any row, or with no listener set, are ignored.
        if (child != null && this.clickListener != null) {
            this.clickListener.onItemLongClick(child, this.recyclerView.getChildAdapterPosition(child));
        }
    }
}
