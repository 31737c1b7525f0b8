package com.dalrolor.para.messenger.activities;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.dalrolor.para.messenger.R;

/**
 * Launcher (welcome) screen. After a short delay BienvenidaNavigationTask leaves it for
 * PrincipalMessenger, unless the user pressed back first.
 */
public class Bienvenida extends AppCompatActivity {

    private static final String PREFS_NAME = "bienvenida";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    /**
     * In milliseconds; the welcome screen stays at least this long unless back is pressed.
     */
    private static final long NAVIGATION_DELAY_MS = 2000;

    // Number of launches before this one (0 on the first launch).
    long launchCount;
    // Data URI of the intent that started this screen, or "no_url" when there is none.
    String redirectUrl;
    // Set when the user leaves before the delayed navigation runs.
    boolean navigationCancelled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bienvenida);

        // Read the stored count, then store it + 1 for the next launch.
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0L);
        // apply writes in the background, and launchCount keeps the old value, e.g. a stored 3
        // gives launchCount 3 and stores 4.
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount + 1).apply();

        Uri data = getIntent() != null ? getIntent().getData() : null;
        // Never null, so later code can read it without a check.
        redirectUrl = data != null ? data.toString() : "no_url";

        Handler handler = new Handler();
        // The task holds this activity until it runs.
        handler.postDelayed(new BienvenidaNavigationTask(this), NAVIGATION_DELAY_MS);
    }

    @Override
    public void onBackPressed() {
        // Set before super so the pending navigation task does nothing.
        navigationCancelled = true;
        // super closes the screen, but the posted task still runs later and must check
        // navigationCancelled.
        super.onBackPressed();
    }
}
