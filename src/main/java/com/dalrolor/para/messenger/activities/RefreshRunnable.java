/*
 * Runs three seconds after a pull-to-refresh. With a network connection it stops the spinner,
 * clears the activity's lists and starts LoadWallpapersTask for Constants.categoryId; without one
 * it stops the spinner and shows a toast.
 */
package com.dalrolor.para.messenger.activities;

import android.widget.Toast;

import com.dalrolor.para.messenger.R;

import app.net.Constants;
import app.net.NetworkUtil;

class RefreshRunnable implements Runnable {
    final RefreshListener listener;

    RefreshRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Both branches stop the refresh animation; only the connected branch loads data.
        if (NetworkUtil.isNetworkConnected(listener.activity)) {
            // stop refresh animation
            listener.activity.swipeRefresh.setRefreshing(false);

            // The lists are cleared again right before the server load, so the task fills empty
            // lists.
            listener.activity.clearLists();

            // reload the category's images from server
            listener.activity.new LoadWallpapersTask().execute("http://app-server.example/V3//Listado_x_cate_V3.php?cat_id="
                    + Constants.categoryId);

        } else {
            // stop refresh animation
            listener.activity.swipeRefresh.setRefreshing(false);
            Toast.makeText(listener.activity.getApplicationContext(),
                    listener.activity.getResources().getString(R.string.refresh_alert),
                    Toast.LENGTH_SHORT).show();
        }


    }
}
