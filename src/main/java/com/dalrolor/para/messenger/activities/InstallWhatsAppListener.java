package com.dalrolor.para.messenger.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens WhatsApp's store page, as the drawer's rate item opens the app's; serves both WhatsApp
 * dialogs of the slider.
 */
class InstallWhatsAppListener implements DialogInterface.OnClickListener {

    final FrasesSlider frasesSlider;

    InstallWhatsAppListener(FrasesSlider slider) {
        frasesSlider = slider;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored; every button wired to this listener opens the store page.
        try {
            frasesSlider.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.whatsapp")));
        } catch (ActivityNotFoundException anfe) {
            // Without a store app the market: scheme has no handler, so the web page is opened
            // instead.
            frasesSlider.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp")));
        }
    }
}
