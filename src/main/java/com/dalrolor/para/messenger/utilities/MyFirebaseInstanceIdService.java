/*
 * Called by Firebase when the instance ID token changes; it fetches the new token and only writes
 * it to the error log, sending it nowhere else.
 */
package com.dalrolor.para.messenger.utilities;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

   @Override
   public void onTokenRefresh() {
      // Get updated InstanceID token.
      String refreshedToken = FirebaseInstanceId.getInstance().getToken();
      Log.e("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
   }
}
