/*
 * OneSignal hook run for each received notification. It attaches the red-accent extender to
 * override settings, displays the notification itself with them, logs the resulting Android
 * notification id, and returns true.
 */
package com.dalrolor.para.messenger.utilities;

import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class NotificationExtenderExample extends NotificationExtenderService {
   @Override
   protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
      // Example of modifying the notification's accent color
      OverrideSettings mutableNotification = new OverrideSettings();
      mutableNotification.extender = new NotificationColorizer(this);

      // Displays the notification with the overridden settings
      Log.d("OneSignalExample", "Notification displayed with id: " + displayNotification(mutableNotification).androidNotificationId);

      return true;
   }
}
