package app.screens;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * On a pull-to-refresh, empties the list and the image cache right away, then reloads after a
 * delay.
 */
class RecentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecentWallpaperFragment fragment;


    RecentRefreshListener(RecentWallpaperFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onRefresh() {

        // The wallpaper list and both parallel lists are cleared together so that positions still
        // match. clearWallpapers also tells the adapter which rows went away.
        fragment.clearWallpapers();
        fragment.imageUrls.clear();
        fragment.categoryNames.clear();
        // New arrays, so the next load's toArray leaves no older, longer entries behind.
        fragment.imageUrlArray = new String[0];
        fragment.categoryNameArray = new String[0];
        fragment.clearCache();
        // The list is already empty here, so this call changes nothing.
        fragment.clearWallpapers();
        if(!fragment.wallpapers.isEmpty()) {
            fragment.wallpapers.clear();
        }

        new Handler().postDelayed(new RefreshRetryTask(this),3000);
    }


}
