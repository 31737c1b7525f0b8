/*
 * Delayed long-press action for the recent wallpapers grid: RecentClickRouter posts it 1000 ms
 * after the press, and it opens FrasesSlider at the pressed position with the fragment's parallel
 * URL and name arrays, or shows a network error toast when offline.
 */
package app.screens;

import android.content.Intent;
import android.widget.Toast;

import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.FrasesSlider;

import app.net.NetworkUtil;

class OpenSliderLongDelay implements Runnable {
    final RecentClickRouter parent;
    final int position;

    OpenSliderLongDelay(RecentClickRouter router, int position) {
        this.parent = router;
        this.position = position;
    }

    @Override
    public void run() {
        // The screen may have been left during the delay; without a host there is nothing to open.
        if (parent.fragment.getActivity() == null) {
            return;
        }
        if (NetworkUtil.isNetworkConnected(parent.fragment.getActivity())) {
            Intent intent = new Intent(parent.fragment.getActivity(), FrasesSlider.class);
            intent.putExtra("POSITION_ID", position);
            // The arrays are read when this runs, so a refresh during the delay hands over
            // whatever they hold at that moment.
            intent.putExtra("IMAGE_ARRAY", parent.fragment.imageUrlArray);
            intent.putExtra("IMAGE_CATNAME", parent.fragment.categoryNameArray);
            parent.fragment.startActivity(intent);
        } else {
            Toast.makeText(parent.fragment.getContext(), R.string.network_error, Toast.LENGTH_LONG).show();
        }
    }
}
