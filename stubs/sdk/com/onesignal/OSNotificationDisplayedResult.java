// Stand-in for the OneSignal SDK's OSNotificationDisplayedResult: carries the id the notification was posted under.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
