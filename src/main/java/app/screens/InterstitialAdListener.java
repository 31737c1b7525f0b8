/*
 * Starts loading a new interstitial into the fragment's shared InterstitialAd each time the
 * current one is closed; initAds installs this listener.
 */
package app.screens;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener {
    final RecentWallpaperFragment fragment;

    InterstitialAdListener(RecentWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        // load the next interstitial right away
        fragment.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
