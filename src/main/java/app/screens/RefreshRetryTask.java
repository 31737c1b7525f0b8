/*
 * Second half of a swipe refresh, posted 3000 ms after RecentRefreshListener cleared the list: it
 * stops the spinner, then starts a new LoadWallpapersTask when online or shows a refresh alert
 * toast when offline.
 */
package app.screens;

import android.widget.Toast;

import com.dalrolor.para.messenger.R;

import app.net.NetworkUtil;

class RefreshRetryTask implements Runnable {
    final RecentRefreshListener refresher;

    RefreshRetryTask(RecentRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        // Nothing to update if the fragment left its activity during the delay.
        if (refresher.fragment.getActivity() == null) {
            return;
        }
        if (NetworkUtil.isNetworkConnected(refresher.fragment.getActivity())) {
            refresher.fragment.swipeRefresh.setRefreshing(false);
            refresher.fragment.clearWallpapers();
            refresher.fragment.new LoadWallpapersTask()
                    .execute("http://content.example/V3//Ultimos_V3.php");
        } else {
            refresher.fragment.swipeRefresh.setRefreshing(false);
            Toast.makeText(refresher.fragment.getActivity(), refresher.fragment.getResources()
                    .getString(R.string.refresh_alert), Toast.LENGTH_SHORT).show();
        }
    }
}
