// Stand-in for the OneSignal SDK's OSNotificationOpenResult: a plain, empty result object.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotificationOpenResult() {
    }
}
