/*
 * Requests a fresh interstitial into the adapter's field each time the shown one closes. The new
 * request carries no consent extras bundle.
 */
package app.ui.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class CategoryAdInterstitialListener extends AdListener {
    final CategoryAdapter adapter;

    CategoryAdInterstitialListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    // Loads a new interstitial ad
    @Override
    public void onAdClosed() {
        adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
