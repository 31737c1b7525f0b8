package app.screens;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * On a pull-to-refresh, empties the list and the image cache right away, then reloads after a
 * delay.
 */
class RecentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecentWallpaperFragment fragment;


    RecentRefreshListener(RecentWallpaperFragment fragment1) {
        fragment = fragment1;

    }

    @Override
    public void onRefresh() {

        // The wallpaper list and both parallel lists are cleared together so that positions still
        // match.
        fragment.wallpapers.clear();
        fragment.imageUrls.clear();
        fragment.categoryNames.clear();
        fragment.clearCache();
        // wallpapers was already cleared above, so clearWallpapers finds it empty here and does
        // not notify the adapter.
        fragment.clearWallpapers();
        if(!fragment.wallpapers.isEmpty()) {
            fragment.wallpapers.clear();
        }

        new Handler().postDelayed(new RefreshRetryTask(this),3000);
    }


}
