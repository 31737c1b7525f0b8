package com.dalrolor.para.messenger.utilities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.aa;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

   @Override
   public void a(com.google.firebase.messaging.d remoteMessage) {
      Log.e("Material Wallpaper", "From: " + remoteMessage.b());
      Log.e("Material Wallpaper", "Notification Message Body: " + remoteMessage.c().a());

      //Calling method to generate notification
      showNotification(remoteMessage.c().b(), remoteMessage.c().a());
   }

   private void showNotification(String title, String message) {
      Intent intent = new Intent(this, PrincipalMessenger.class);
      // CLEAR_TOP drops any activities above an existing PrincipalMessenger in the task instead of
      // stacking another copy.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // FLAG_ONE_SHOT lets this pending intent fire only once.
      PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
              PendingIntent.FLAG_ONE_SHOT);

      // Plays the user's default notification sound.
      Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      aa.d notificationBuilder = new aa.d(this);
      notificationBuilder.f(R.mipmap.ic_launcher);  //a resource for your custom small icon
      notificationBuilder.c(title); //the "title" value you sent in your notification
      notificationBuilder.b((CharSequence) message); //ditto
      notificationBuilder.a(true);  //dismisses the notification on click
      notificationBuilder.a(defaultSoundUri);
      notificationBuilder.a(pendingIntent);

      NotificationManager notificationManager =
              (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

      // The fixed ID 0 means each new message replaces the notification still shown rather than
      // adding another.
      notificationManager.notify(0 /* ID of notification */, notificationBuilder.a());
   }
}
