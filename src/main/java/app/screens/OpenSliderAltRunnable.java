package app.screens;

import android.content.Intent;
import android.widget.Toast;

import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.FrasesSlider;

import app.net.NetworkUtil;

/**
 * Long-press counterpart of OpenSliderRunnable. It builds the same intent with the same extras, so
 * a long press opens the slider just as a tap does.
 */
class OpenSliderAltRunnable implements Runnable {

    final CategoryItemClickListener listener;
    final int position;

    OpenSliderAltRunnable(CategoryItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        // The screen may have been left during the delay; without a host there is nothing to open.
        if (listener.adapter.getActivity() == null) {
            return;
        }
        // The network is checked when the delayed post runs.
        if (NetworkUtil.isNetworkConnected(listener.adapter.getActivity())) {
            Intent i = new Intent(listener.adapter.getActivity(), FrasesSlider.class);
            i.putExtra("POSITION_ID", this.position);
            i.putExtra("IMAGE_ARRAY", listener.adapter.imageUrlArray);
            i.putExtra("IMAGE_CATNAME", listener.adapter.categoryNameArray);
            listener.adapter.startActivity(i);
        } else {
            Toast.makeText(listener.adapter.getContext(), R.string.network_error, Toast.LENGTH_LONG).show();
        }
    }
}
