package com.dalrolor.para.messenger.utilities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      Log.e("Material Wallpaper", "From: " + remoteMessage.getFrom());
      // A data-only message has no notification part to show.
      if (remoteMessage.getNotification() == null) {
         return;
      }
      Log.e("Material Wallpaper", "Notification Message Body: " + remoteMessage.getNotification().getBody());

      //Calling method to generate notification
      showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
   }

   private void showNotification(String title, String message) {
      Intent intent = new Intent(this, PrincipalMessenger.class);
      // CLEAR_TOP drops any activities above an existing PrincipalMessenger in the task instead of
      // stacking another copy.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // FLAG_ONE_SHOT lets this pending intent fire only once; Android 12 and later refuse one
      // that does not say whether it is mutable.
      PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
              PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

      // Plays the user's default notification sound.
      Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
      notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);  //a resource for your custom small icon
      notificationBuilder.setContentTitle(title); //the "title" value you sent in your notification
      notificationBuilder.setContentText(message); //ditto
      notificationBuilder.setAutoCancel(true);  //dismisses the notification on click
      notificationBuilder.setSound(defaultSoundUri);
      notificationBuilder.setContentIntent(pendingIntent);

      NotificationManager notificationManager =
              (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

      // The fixed ID 0 means each new message replaces the notification still shown rather than
      // adding another.
      notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
   }
}
