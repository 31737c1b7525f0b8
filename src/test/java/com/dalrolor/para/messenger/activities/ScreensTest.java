/*
 * Robolectric tests for several screens. One sets the wallpaper from the shown image. Another
 * loads each of three web pages and closes it after a load error. Others follow an opened
 * OneSignal notification into Adsonesingal and its two dialog answers, and check that banners hide
 * when the ad listeners report a failed load. The web test walks two parallel arrays, pairing each
 * page class with the URL it must load.
 */
package com.dalrolor.para.messenger.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.dalrolor.para.messenger.AppTest;
import com.dalrolor.para.messenger.R;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.net.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8 (set as wallpaper), job 10 (web pages), job 11 (opened notification), job 15 (banners). */
public class ScreensTest extends AppTest {

    @Test
    public void setsTheShownImageAsWallpaper() throws Exception {
        // The two arrays run in parallel, and POSITION_ID 1 selects their second entries,
        // "amigos.png" in "Amistad".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySetAsWallpaper.class)
                .putExtra("WALLPAPER_IMAGE_URL", new String[]{"rosas.jpg", "amigos.png"})
                .putExtra("WALLPAPER_IMAGE_CATEGORY", new String[]{"Amor", "Amistad"})
                .putExtra("POSITION_ID", 1);
        ActivitySetAsWallpaper screen = Robolectric.buildActivity(ActivitySetAsWallpaper.class, intent).setup().get();
        // The click only follows once the image view holds a drawable.
        waitFor(() -> screen.imageView.getDrawable() != null);
        screen.findViewById(R.id.btnSetWallpaper).performClick();
        run(100);
        // Robolectric's WallpaperManager shadow records the bitmap set for the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(screen.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPagesLoadAndCloseAfterALoadError() {
        Class<?>[] pages = {WebviewManual.class, Webviewfast.class, Webviewterminos.class};
        String[] urls = {"http://app-server.example/V3/manual/index.php", "https://fast.com/es/",
                "http://app-server.example/V3/legal/index.php"};
        for (int i = 0; i < pages.length; i++) {
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
            WebView web = (WebView) page.findViewById(R.id.webViewAndroid);
            ShadowWebView shadow = shadowOf(web);
            assertEquals(urls[i], shadow.getLastLoadedUrl());
            // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP; the page's client answers it by
            // loading about:blank and showing the webviewmensaje dialog.
            shadow.getWebViewClient().onReceivedError(web, -2, "offline", urls[i]);
            assertEquals("about:blank", shadow.getLastLoadedUrl());
            // The dialog's positive button finishes the page, which the loop checks before moving
            // to the next class.
            dialogSaying(page.getString(R.string.webviewmensaje)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            run(100);
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void openedNotificationLeadsBackToTheAppOrOut() {
        // An empty open result is enough for the app's handler to start Adsonesingal from the
        // application context.
        OneSignal.handleNotificationOpen(new OSNotificationOpenResult());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Adsonesingal.class.getName(), opened.getComponent().getClassName());

        // The same intent builds two screens so both answers to ads_dialog_message are tried.
        // Positive goes to Bienvenida and finishes; negative only finishes.
        Adsonesingal back = Robolectric.buildActivity(Adsonesingal.class, opened).setup().get();
        run(100);
        assertEquals(View.VISIBLE, back.bannerAd.getVisibility());
        dialogSaying(back.getString(R.string.ads_dialog_message)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        assertEquals(Bienvenida.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());

        Adsonesingal out = Robolectric.buildActivity(Adsonesingal.class, opened).setup().get();
        dialogSaying(out.getString(R.string.ads_dialog_message)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(100);
        assertTrue(out.isFinishing());
        assertEquals(null, shadowOf(out).getNextStartedActivity());
    }

    @Test
    public void bannersHideWhenTheyFailToLoad() {
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        // Error code 3 is AdRequest.ERROR_CODE_NO_FILL. The main banner becomes INVISIBLE and
        // keeps its space, while the category banner at 237 becomes GONE.
        new PrincipalBannerAdListener(main).onAdFailedToLoad(3);
        assertEquals(View.INVISIBLE, main.adView.getVisibility());
        // The static categoryId must be set before ActivityWallpaperByCategory is built.
        Constants.categoryId = "1";
        ActivityWallpaperByCategory category = Robolectric.buildActivity(ActivityWallpaperByCategory.class).setup().get();
        run(100);
        // VISIBLE only after run(100), since the stub AdView posts onAdLoaded to the main looper.
        assertEquals(View.VISIBLE, category.bannerAd.getVisibility());
        new WallpaperAdListener(category).onAdFailedToLoad(3);
        assertEquals(View.GONE, category.bannerAd.getVisibility());
    }
}
