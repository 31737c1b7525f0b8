/*
 * Routes taps and long presses on favorite items to the slider screen. Each posts a runnable
 * carrying the tapped position, run 400 ms later on the current thread's looper.
 */
package app.screens;

import android.os.Handler;
import android.view.View;

class FavoriteClickRouter implements FavoriteFragment.FavoriteClickListener {

    final FavoriteFragment fragment;

    FavoriteClickRouter(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        new Handler().postDelayed(new OpenSliderRunnable(this, position),400L);

    }

    @Override
    public void onItemLongClick(View view, int position) {
        new Handler().postDelayed(new OpenSliderLongRunnable(this, position),400L);
    }
}
