// Stand-in for the OneSignal SDK's NotificationExtenderService: no network; a caller hands it a received
// notification via processNotification, and displayNotification posts it with NotificationManager.
package com.onesignal;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {
    private static int lastNotificationId;

    private OSNotificationReceivedResult currentNotification;

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    public void processNotification(OSNotificationReceivedResult notification) {
        currentNotification = notification;
        onNotificationProcessing(notification);
    }

    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        OSNotificationPayload payload = currentNotification != null ? currentNotification.payload : null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        if (payload != null) {
            builder.setContentTitle(payload.title);
            builder.setContentText(payload.body);
        }
        builder.setSmallIcon(getApplicationInfo().icon);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        int id = nextNotificationId();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = id;
        return result;
    }

    private static synchronized int nextNotificationId() {
        return ++lastNotificationId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }
}
