package com.dalrolor.para.messenger.utilities;

import android.support.v4.app.NotificationCompat;

import java.math.BigInteger;

class NotificationColorizer implements NotificationCompat.Extender {
   final NotificationExtenderExample extender;

   NotificationColorizer(NotificationExtenderExample extender) {
      this.extender = extender;
   }

   @Override
   public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
      // Sets the accent color to red.
      builder.setColor(new BigInteger("FFFF0000", 16).intValue());
      return builder;
   }
}
