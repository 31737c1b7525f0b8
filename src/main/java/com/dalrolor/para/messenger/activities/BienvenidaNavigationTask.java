/*
 * Navigation step for the Bienvenida activity. Unless navigation was cancelled, it opens
 * PrincipalMessenger; on the first launch it also opens redirectUrl with a view intent; then it
 * finishes the activity.
 */
package com.dalrolor.para.messenger.activities;

import android.content.Intent;
import android.net.Uri;

class BienvenidaNavigationTask implements Runnable {

    final Bienvenida bienvenidaActivity;

    BienvenidaNavigationTask(Bienvenida bienvenida) {
        bienvenidaActivity = bienvenida;
    }

    @Override
    public void run() {
        // A cancelled run returns before finish(), so the activity stays open.
        if (bienvenidaActivity.navigationCancelled) {
            return;
        }

        // A launchCount of 0 is the only case that can open the link.
        if (bienvenidaActivity.launchCount == 0L) {
            // Both "" and "no_url" mean there is no link; a null redirectUrl here would throw
            // NullPointerException.
            if (!bienvenidaActivity.redirectUrl.equals("") && !bienvenidaActivity.redirectUrl.equals("no_url")) {
                Intent mainIntent = new Intent(bienvenidaActivity.getApplicationContext(), PrincipalMessenger.class);
                bienvenidaActivity.startActivity(mainIntent);
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bienvenidaActivity.redirectUrl));
                bienvenidaActivity.startActivity(linkIntent);
            } else {
                bienvenidaActivity.startActivity(new Intent(bienvenidaActivity.getApplicationContext(), PrincipalMessenger.class));
            }
        } else {
            bienvenidaActivity.startActivity(new Intent(bienvenidaActivity.getApplicationContext(), PrincipalMessenger.class));
        }
        bienvenidaActivity.finish();
    }
}
