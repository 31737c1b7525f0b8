/*
 * Pull-to-refresh handler for ActivityWallpaperByCategory. It empties the activity's four lists,
 * calls loadCategory, then three seconds later posts RefreshRunnable, which stops the spinner and
 * reloads from the server.
 */
package com.dalrolor.para.messenger.activities;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityWallpaperByCategory activity;

    RefreshListener(ActivityWallpaperByCategory activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {

        // The lists are emptied before loadCategory, so the reload starts from nothing.
        activity.wallpapers.clear();
        activity.thumbnails.clear();
        activity.titles.clear();
        activity.ids.clear();
        activity.loadCategory();

         // The Handler binds to the calling thread's looper, and RefreshRunnable runs on that
         // thread.
         Handler handler = new Handler();
     handler.postDelayed(new RefreshRunnable(this), 3000);

    }


}
