/*
 * After the refresh delay, clears the picture cache and both category lists. It then reloads from
 * the network if connected, or stops the spinner and shows a message if not.
 */
package app.screens;

import android.widget.Toast;

import com.dalrolor.para.messenger.R;

import app.net.NetworkUtil;

class RefreshRunnable implements Runnable {

    final RefreshListener listener;

    RefreshRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The fragment may have lost its host during the delay, and the calls below need one.
        if (listener.fragment.getActivity() == null) {
            return;
        }
        listener.fragment.clearCache();
        listener.fragment.clearItems();
        listener.fragment.categories.clear();
        listener.fragment.allCategories.clear();
        if (NetworkUtil.isNetworkConnected(listener.fragment.getActivity())) {
            // Stops the swipe spinner. The task's own progress bar then shows the load.
            listener.fragment.swipeRefresh.setRefreshing(false);
            listener.fragment.clearItems();
            listener.fragment.new LoadCategoriesTask().execute(new String[] { "http://catalog.example/V3//Categorias_V3.php" });
        } else {
            listener.fragment.swipeRefresh.setRefreshing(false);
            Toast.makeText(listener.fragment.getActivity(), listener.fragment.getResources().getString(R.string.refresh_alert), Toast.LENGTH_SHORT).show();
        }
    }
}
