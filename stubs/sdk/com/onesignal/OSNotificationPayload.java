// Stand-in for the OneSignal SDK's OSNotificationPayload: the notification's title and body.
package com.onesignal;

public class OSNotificationPayload {
    public String title;
    public String body;
}
