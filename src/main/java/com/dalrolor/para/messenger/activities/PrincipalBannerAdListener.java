package com.dalrolor.para.messenger.activities;

import android.view.View;

/**
 * The main screen's twin of FrasesBannerAdListener: INVISIBLE on error, so the banner keeps its
 * layout space; onAdLoaded() shows it again.
 */
class PrincipalBannerAdListener extends com.google.android.gms.ads.AdListener {

    final PrincipalMessenger messenger;

    PrincipalBannerAdListener(PrincipalMessenger activity) {
        messenger = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // INVISIBLE, not GONE, so the layout does not shift when a later ad loads.
        messenger.adView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdLoaded() {
        messenger.adView.setVisibility(View.VISIBLE);
    }
}
