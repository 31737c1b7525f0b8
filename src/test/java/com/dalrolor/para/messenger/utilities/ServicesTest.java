/*
 * Robolectric tests for background services and ad consent. Firebase push messages become
 * notifications that open PrincipalMessenger, a token refresh is logged, and the OneSignal
 * extender posts its own red notification. The consent test relies on the stub ConsentInformation
 * keeping its status in SharedPreferences. That lets the choice made in one activity's form
 * decide, for a later activity, whether the form shows and whether banners ask for
 * non-personalized ads.
 */
package com.dalrolor.para.messenger.utilities;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.dalrolor.para.messenger.AppTest;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12 (push messages) and job 14 (consent). */
public class ServicesTest extends AppTest {

    /**
     * Robolectric's shadow keeps every notification posted in the test, so counts and indexes add
     * up across the services used.
     */
    private static ShadowNotificationManager notifications() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void pushMessagesBecomeNotifications() {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", "Hola", "Nuevas imágenes"));
        // Index 0 is the first notification posted in this test.
        Notification message = notifications().getAllNotifications().get(0);
        assertEquals("Hola", message.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Nuevas imágenes", message.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(PrincipalMessenger.class.getName(),
                shadowOf(message.contentIntent).getSavedIntent().getComponent().getClassName());
        // A data-only message has no notification part and adds none.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("sender"));
        // Still 1, since the data-only message posted nothing.
        assertEquals(1, notifications().size());

        Robolectric.setupService(MyFirebaseInstanceIdService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals("Refreshed token: " + token, ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);

        OSNotificationReceivedResult received = new OSNotificationReceivedResult();
        received.payload = new OSNotificationPayload();
        received.payload.title = "OneSignal";
        received.payload.body = "Cuerpo";
        Robolectric.setupService(NotificationExtenderExample.class).processNotification(received);
        // Index 1, because the Firebase notification already holds index 0.
        Notification oneSignal = notifications().getAllNotifications().get(1);
        assertEquals("OneSignal", oneSignal.extras.getString(Notification.EXTRA_TITLE));
        // 0xFFFF0000 is opaque red in ARGB.
        assertEquals(0xFFFF0000, oneSignal.color);
    }

    @Test
    public void unknownConsentShowsTheFormAndNonPersonalizedAddsNpa() {
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        run(100);
        // While consent is UNKNOWN the bundle carries no "npa" value.
        assertNull(GdprConsent.getNonPersonalizedAdsBundle(main).getString("npa"));
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // In the stub form the negative button is the non-personalized option, and clicking it
        // stores NON_PERSONALIZED.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(100);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(main).getConsentStatus());

        // Clearing recorded dialogs means a null at 322 shows the second launch opened no form,
        // because a status is now stored.
        ShadowDialog.reset();
        PrincipalMessenger next = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        run(100);
        assertNull(ShadowDialog.getLatestDialog());
        AdView banner = (AdView) next.findViewById(R.id.adView);
        // The banner's request files "npa" = "1" under the AdMobAdapter key.
        assertEquals("1", banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        ConsentInformation.getInstance(main).setConsentStatus(ConsentStatus.PERSONALIZED);
        // For personalized consent the key is absent altogether, not merely null.
        assertFalse(GdprConsent.getNonPersonalizedAdsBundle(main).containsKey("npa"));
    }
}
