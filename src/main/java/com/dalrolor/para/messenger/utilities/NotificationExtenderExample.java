package com.dalrolor.para.messenger.utilities;

import android.util.Log;

import com.onesignal.F;
import com.onesignal.V;

public class NotificationExtenderExample extends F {
   @Override
   protected boolean a(V notification) {
      // Example of modifying the notification's accent color
      F.a_2 mutableNotification = new F.a_2();
      // NotificationColorizer is given this extender but only changes the accent colour.
      mutableNotification.a = new NotificationColorizer(this);

      // Displays the notification with the overridden settings
      Log.d("OneSignalExample", "Notification displayed with id: " + a(mutableNotification).a);

      return true;
   }
}
