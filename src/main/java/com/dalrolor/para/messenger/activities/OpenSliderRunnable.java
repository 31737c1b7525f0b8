/*
 * Task posted after a tap on a wallpaper item. It opens FrasesSlider at the tapped position,
 * passing the category activity's image URLs, category names and item ids as extras.
 */
package com.dalrolor.para.messenger.activities;

import android.content.Intent;

class OpenSliderRunnable implements Runnable {
    final WallpaperItemListener listener;
    final int position;

    OpenSliderRunnable(WallpaperItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {

        Intent i = new Intent(listener.activity.getApplicationContext(),
                FrasesSlider.class);
        i.putExtra("POSITION_ID", position);
        // The arrays are read when this task runs, after the delay, so any change during the delay
        // is what the slider receives.
        i.putExtra("IMAGE_ARRAY", listener.activity.imageUrls);
        i.putExtra("IMAGE_CATNAME", listener.activity.categoryNames);
        i.putExtra("ITEMID", listener.activity.itemIds);

        listener.activity.startActivity(i);
    }
}
