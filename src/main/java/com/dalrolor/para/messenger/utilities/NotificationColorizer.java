package com.dalrolor.para.messenger.utilities;

import android.support.v4.app.aa;

import java.math.BigInteger;

class NotificationColorizer implements aa.e {
   final NotificationExtenderExample extender;

   NotificationColorizer(NotificationExtenderExample extender) {
      this.extender = extender;
   }

   @Override
   public aa.d a(aa.d builder) {
      // Sets the accent color to red.
      builder.a(new BigInteger("FFFF0000", 16).intValue());
      return builder;
   }
}
