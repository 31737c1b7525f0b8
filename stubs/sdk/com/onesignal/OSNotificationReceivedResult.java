// Stand-in for the OneSignal SDK's OSNotificationReceivedResult: carries the received payload.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
