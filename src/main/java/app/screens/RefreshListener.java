/*
 * Answers a pull-to-refresh by running RefreshRunnable on the current thread's looper after a
 * three-second delay.
 */
package app.screens;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CategoryFragment fragment;

    RefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new RefreshRunnable(this), 3000L);
    }
}
