/*
 * After the long-press delay, opens FrasesSlider at the tapped position along with the fragment's
 * two arrays. Without a connection it shows a network error toast instead.
 */
package app.screens;

import android.content.Intent;
import android.widget.Toast;

import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.FrasesSlider;

import app.net.NetworkUtil;

class OpenSliderLongRunnable implements Runnable {

    final FavoriteClickRouter listener;
    final int position;

    OpenSliderLongRunnable(FavoriteClickRouter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        // The screen may have been left during the delay; without a host there is nothing to open.
        if (listener.fragment.getActivity() == null) {
            return;
        }
        if (NetworkUtil.isNetworkConnected(listener.fragment.getActivity())) {
            Intent i = new Intent(listener.fragment.getActivity(), FrasesSlider.class);
            // The receiving screen reads extras by key, so these three names must agree on both
            // sides. POSITION_ID selects the starting item within the arrays.
            i.putExtra("POSITION_ID", this.position);
            i.putExtra("IMAGE_ARRAY", listener.fragment.imageUrlArray);
            i.putExtra("IMAGE_CATNAME", listener.fragment.categoryNameArray);
            listener.fragment.startActivity(i);
        } else {
            Toast.makeText(listener.fragment.getContext(), R.string.network_error, Toast.LENGTH_LONG).show();
        }
    }
}
