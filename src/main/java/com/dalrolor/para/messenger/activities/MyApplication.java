/*
 * Runs once per process at start-up. It initialises OneSignal push notifications with an open
 * handler and creates the Firebase Analytics object that the static getter hands out. Opening a
 * notification launches the Adsonesingal screen.
 */
package com.dalrolor.para.messenger.activities;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static FirebaseAnalytics analytics;

    /**
     * Returns null until onCreate below has run.
     */
    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // onesignal one signal
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.setNotificationOpenedHandler(new NotificationOpenedListener());
        // Notifications that arrive while the app is in the foreground are still shown as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.init();

        //analytics
        analytics = FirebaseAnalytics.getInstance(this);
        instance = this;
    }

    private class NotificationOpenedListener implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult notificationAction) {
            Intent intent = new Intent(MyApplication.this.getApplicationContext(), Adsonesingal.class);
            // NEW_TASK is required because the start comes from the application context rather
            // than from an activity; CLEAR_TOP reuses an existing Adsonesingal in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
