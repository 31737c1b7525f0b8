/*
 * Turns grid taps and long presses into delayed slider launches, 400 ms after a tap and 1000 ms
 * after a long press.
 */
package app.screens;

import android.os.Handler;
import android.view.View;

class RecentClickRouter implements RecentWallpaperFragment.RecentClickListener {

    final RecentWallpaperFragment fragment;

    RecentClickRouter(RecentWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        // A Handler built with no looper uses the calling thread's, here the UI thread; nothing
        // cancels the posted task, so the task checks for a detached fragment itself.
        Handler uiHandler = new Handler();
        uiHandler.postDelayed(new OpenSliderShortDelay(this, position), 400);

    }

    @Override
    public void onItemLongClick(View view, int position) {
        Handler uiHandler = new Handler();
        uiHandler.postDelayed(new OpenSliderLongDelay(this, position), 1000);
    }
}
