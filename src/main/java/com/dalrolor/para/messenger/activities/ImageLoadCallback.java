package com.dalrolor.para.messenger.activities;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Hides a slider page's progress bar once Picasso has loaded its image, or failed to.
 */
class ImageLoadCallback implements Callback {

    final FrasesSlider.SliderAdapter adapter;
    final ProgressBar progressBar;

    ImageLoadCallback(FrasesSlider.SliderAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        // Hidden on error too, so a failed page does not show a spinner forever.
        progressBar.setVisibility(View.GONE);
    }
}
