/*
 * Page-change handler for the slider. Each selected page updates currentItemId and sets the
 * favorites menu title from a favoritesStore query. When adChoice is 1, it also counts page turns
 * so that every 18th turn shows an interstitial.
 */
package com.dalrolor.para.messenger.activities;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.dalrolor.para.messenger.R;

import app.model.Option;

import java.util.List;

class FrasesPageChangeListener implements ViewPager.OnPageChangeListener {

    final FrasesSlider frasesSlider;

    FrasesPageChangeListener(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index comes from getCurrentItem() rather than the position argument, and it must lie
        // within imageUrls.
        int currentIndex = frasesSlider.viewPager.getCurrentItem();
        frasesSlider.currentItemId = frasesSlider.imageUrls[currentIndex];
        List<Option> result = frasesSlider.favoritesStore.query(frasesSlider.currentItemId);
        if (result.size() == 0) {
            frasesSlider.menu.findItem(R.id.menu_favorito).setTitle(R.string.AgregarFavorita);
        } else if (result.get(0).getValue().equals(frasesSlider.currentItemId)) {
            frasesSlider.menu.findItem(R.id.menu_favorito).setTitle(R.string.EliminarFavorita);
        }
        if (frasesSlider.adChoice == 1) {
            ++frasesSlider.pageTurnCount;

            Log.d("Jv Contador", String.valueOf(frasesSlider.pageTurnCount));
            // Example: turns 1 to 17 only log. The 18th turn shows the interstitial and resets the
            // count to 0, so the next ad comes 18 turns later.
            if (frasesSlider.pageTurnCount != 18) {
                return;
            }
            frasesSlider.showInterstitial();
            frasesSlider.pageTurnCount = 0;
            Log.d("Jv Adsonesingal", "GANOOOO ADs LLeve!");
        } else {
            Log.d("Jv Adsonesingal", "No Gano NOOOOO es" + frasesSlider.adChoice);
        }
    }
}
