/*
 * Extender handed to OneSignal through override settings; it sets the accent color to red on the
 * builder it receives and returns that same builder so setup can continue on it.
 */
package com.dalrolor.para.messenger.utilities;

import android.graphics.Color;
import android.support.v4.app.NotificationCompat;


class NotificationColorizer implements NotificationCompat.Extender {
   final NotificationExtenderExample extender;

   NotificationColorizer(NotificationExtenderExample extender) {
      this.extender = extender;
   }

   @Override
   public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
      // Sets the accent color to red.
      builder.setColor(Color.RED);
      return builder;
   }
}
