/*
 * Drives the image slider, built from an intent with the four extras it reads: POSITION_ID,
 * IMAGE_ARRAY, IMAGE_CATNAME and ITEMID. open names each image's category "Cat" plus its index,
 * idles, and clears the start queue so each test reads only the starts it caused. Menu items are
 * clicked through the shadow. Items that download an image end in a chooser, which chosen unwraps,
 * and sharedFile requires the file to be at least 30 KB. Native graphics mode lets the images
 * really decode and be written out.
 */
package com.dalrolor.para.messenger.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.Menu;

import com.dalrolor.para.messenger.AppTest;
import com.dalrolor.para.messenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.model.Option;
import app.store.FavoriteStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the slider's pages, shake, menu and interstitial; job 13's error toast. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrasesSliderTest extends AppTest {

    private FrasesSlider open(int position, String... images) {
        // Categories come out as Cat0, Cat1 and so on, so page 1's title is Cat1; ITEMID reuses
        // the image names.
        String[] categories = new String[images.length];
        for (int i = 0; i < images.length; i++) {
            categories[i] = "Cat" + i;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrasesSlider.class)
                .putExtra("POSITION_ID", position)
                .putExtra("IMAGE_ARRAY", images)
                .putExtra("IMAGE_CATNAME", categories)
                .putExtra("ITEMID", images);
        FrasesSlider slider = Robolectric.buildActivity(FrasesSlider.class, intent).setup().get();
        run(100);
        shadowOf(slider).clearNextStartedActivities();
        return slider;
    }

    /** The chooser's target once the menu item's download has finished. */
    private Intent chosen(FrasesSlider slider, int menuItem) throws Exception {
        shadowOf(slider).clickMenuItem(menuItem);
        // waitFor keeps idling and sleeping until the download has ended with a start in the
        // queue, then the chooser's EXTRA_INTENT is returned.
        waitFor(() -> shadowOf(slider).peekNextStartedActivity() != null);
        return shadowOf(slider).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static File sharedFile(Intent share) {
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // 30 * 1024 = 30720 bytes, the smallest shared file these tests accept.
        assertTrue(file.length() >= 30 * 1024);
        return file;
    }

    @Test
    public void favouriteToggleFollowsTheStoreAndThePage() {
        FrasesSlider slider = open(1, "rosas.jpg", "abrazo.jpg", "amigos.png");
        assertEquals("Cat1", slider.getSupportActionBar().getTitle());
        String add = slider.getString(R.string.AgregarFavorita);
        String remove = slider.getString(R.string.EliminarFavorita);
        assertEquals(add, slider.menu.findItem(R.id.menu_favorito).getTitle());

        // On page 1 the favourite item stores Cat1 with abrazo.jpg and turns the title to the
        // remove text; a second click deletes the entry and turns it back.
        shadowOf(slider).clickMenuItem(R.id.menu_favorito);
        assertEquals(remove, slider.menu.findItem(R.id.menu_favorito).getTitle());
        Option stored = new FavoriteStore(slider).getFavorites().get(0);
        assertEquals("Cat1", stored.getLabel());
        assertEquals("abrazo.jpg", stored.getValue());
        shadowOf(slider).clickMenuItem(R.id.menu_favorito);
        assertEquals(add, slider.menu.findItem(R.id.menu_favorito).getTitle());
        assertTrue(new FavoriteStore(slider).getFavorites().isEmpty());

        // A favourite written straight to the store is noticed when the pager moves to page 2, so
        // the title is worked out again on each page change.
        new FavoriteStore(slider).add(new Option("Cat2", "amigos.png"));
        slider.viewPager.setCurrentItem(2);
        assertEquals(remove, slider.menu.findItem(R.id.menu_favorito).getTitle());
    }

    @Test
    public void reportMailsTheBase64Id() {
        FrasesSlider slider = open(1, "rosas.jpg", "abrazo.jpg");
        shadowOf(slider).clickMenuItem(R.id.menu_reportar);
        // The report dialog lists four reasons, and item 1 is clicked to send the mail.
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, reasons.getListView().getCount());
        reasons.getListView().performItemClick(null, 1, 1);
        Intent mail = shadowOf(slider).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:reports@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Reporte CopyRight # "));
        // ITEMID equals the image names here, so the text must hold abrazo.jpg's bytes encoded
        // with Base64.DEFAULT.
        String id = Base64.encodeToString("abrazo.jpg".getBytes(), Base64.DEFAULT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(id));
    }

    @Test
    public void sharesOnlyImagesOf30KbOrMore() throws Exception {
        // The first image is large enough and is shared with a name starting
        // app_Imagenes_Messenger_CF_. category/amor.jpg ends in the network_error_men toast with
        // nothing started.
        FrasesSlider slider = open(0, "cafe con leche.jpg", "category/amor.jpg");
        Intent share = chosen(slider, R.id.menu_compartir_imagen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(sharedFile(share).getName().startsWith("app_Imagenes_Messenger_CF_"));

        slider.viewPager.setCurrentItem(1);
        shadowOf(slider).clickMenuItem(R.id.menu_compartir_imagen);
        String tooSmall = slider.getString(R.string.network_error_men);
        waitFor(() -> tooSmall.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(slider).getNextStartedActivity());
    }

    @Test
    public void whatsAppMissingOffersTheStoreAndInstalledGetsTheImage() throws Exception {
        FrasesSlider slider = open(0, "corazon rojo.jpg");
        shadowOf(slider).clickMenuItem(R.id.menu_estados_whatsapp);
        // The package is not installed yet, so a dialog offers it, and its positive button opens
        // the store page for that package.
        AlertDialog install = dialogSaying("Deseas bajar Whatsapp?\nEl app #1 para chat, video y llamadas!");
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        assertEquals("market://details?id=com.whatsapp", shadowOf(slider).getNextStartedActivity().getDataString());

        // Once the package is installed through the shadow package manager, the status item sends
        // the file to it under an _E_ name. The profile item then ends in ATTACH_DATA with a file
        // of at least 30 KB.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(slider.getPackageManager()).installPackage(whatsApp);
        Intent status = chosen(slider, R.id.menu_estados_whatsapp);
        assertEquals("com.whatsapp", status.getPackage());
        assertTrue(sharedFile(status).getName().startsWith("app_Imagenes_Messenger_E_"));
        Intent profile = chosen(slider, R.id.menu_perfil);
        assertEquals(Intent.ACTION_ATTACH_DATA, profile.getAction());
        assertTrue(new File(profile.getData().getPath()).length() >= 30 * 1024);
    }

    @Test
    public void savesPngAndJpegIntoTheSavedFolder() throws Exception {
        // Pages 0 and 1 are a PNG and a JPEG the server has; pages 2 and 3 are names it lacks.
        FrasesSlider slider = open(0, "amigos.png", "corazon rojo.jpg", "perdida.png", "perdida.jpg");
        File folder = new File(Environment.getExternalStorageDirectory(), slider.getString(R.string.saved_folder_name));
        String saved = slider.getString(R.string.saved_successfully);
        shadowOf(slider).clickMenuItem(R.id.menu_guardar);
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        slider.viewPager.setCurrentItem(1);
        // Toasts are reset between saves, so waitFor waits for this save's toast instead of seeing
        // the previous one.
        ShadowToast.reset();
        shadowOf(slider).clickMenuItem(R.id.menu_guardar);
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        String[] files = folder.list();
        // Sorting puts GJ before GP, so files[0] is the JPEG and files[1] the PNG.
        java.util.Arrays.sort(files);
        assertEquals(2, files.length);
        assertTrue(files[0].startsWith("app_Imagenes_Messenger_GJ_") && files[0].endsWith(".jpg"));
        assertTrue(files[1].startsWith("app_Imagenes_Messenger_GP_") && files[1].endsWith(".png"));
        assertTrue(new File(folder, files[0]).length() > 0 && new File(folder, files[1]).length() > 0);

        // An image the server lacks is not reported as saved, as PNG or as JPEG.
        String failed = slider.getString(R.string.network_error_men);
        // After each reset, waitFor waits for any toast at all, which must then be
        // network_error_men for both missing images.
        for (int page = 2; page < 4; page++) {
            slider.viewPager.setCurrentItem(page);
            ShadowToast.reset();
            shadowOf(slider).clickMenuItem(R.id.menu_guardar);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wallpaperItemOpensTheWallpaperScreen() {
        FrasesSlider slider = open(1, "rosas.jpg", "abrazo.jpg");
        // The wallpaper item starts the wallpaper screen at once, with no download, passing the
        // page's position and the image array.
        shadowOf(slider).clickMenuItem(R.id.menu_wallpaper);
        Intent wallpaper = shadowOf(slider).getNextStartedActivity();
        assertEquals(ActivitySetAsWallpaper.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals(1, wallpaper.getIntExtra("POSITION_ID", -1));
        assertEquals("abrazo.jpg", wallpaper.getStringArrayExtra("WALLPAPER_IMAGE_URL")[1]);
    }

    @Test
    public void offlineMenuKeepsOnlyWhatWorksOffline() {
        // Offline, the menu keeps the favourite item but has no save or share item, and the
        // network_error_men toast shows.
        offline();
        FrasesSlider slider = open(0, "rosas.jpg");
        Menu menu = slider.menu;
        assertNotNull(menu.findItem(R.id.menu_favorito));
        assertNull(menu.findItem(R.id.menu_guardar));
        assertNull(menu.findItem(R.id.menu_compartir_imagen));
        assertEquals(slider.getString(R.string.network_error_men), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shakeAdvancesOncePer200Ms() throws Exception {
        FrasesSlider slider = open(0, "rosas.jpg", "abrazo.jpg", "amigos.png");
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        float[] hard = {20f, 0f, 0f};
        // Real sleeps, not looper time, space the shakes, and 250 ms puts the first shake past 200
        // ms after the slider opened; it moves the pager from 0 to 1.
        Thread.sleep(250);
        slider.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, hard).build());
        assertEquals(1, slider.viewPager.getCurrentItem());
        // Within 200 ms: dropped. The next accepted shake only re-selects, the one after moves on.
        slider.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, hard).build());
        Thread.sleep(250);
        slider.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, hard).build());
        assertEquals(1, slider.viewPager.getCurrentItem());
        Thread.sleep(250);
        // An x reading of 9 is too weak to count. The hard shake right after it still moves the
        // pager to 2, because the last accepted shake was over 200 ms earlier and the weak one did
        // not restart that window.
        slider.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[]{9f, 0f, 0f}).build());
        assertEquals(1, slider.viewPager.getCurrentItem());
        slider.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, hard).build());
        assertEquals(2, slider.viewPager.getCurrentItem());
    }

    @Test
    public void interstitialShowsOnEvery18thTurnWhenTheRollAllows() {
        FrasesSlider slider = open(0, "rosas.jpg", "abrazo.jpg");
        // adChoice 1 lets the roll pass. Turns 1 to 17 alternate pages 1 and 0 while the ad stays
        // loaded. The 18th turn shows it, so it is no longer loaded and pageTurnCount is back at
        // 0, and 100 ms later a new one has loaded.
        slider.adChoice = 1;
        for (int turn = 1; turn < 18; turn++) {
            slider.viewPager.setCurrentItem(turn % 2);
        }
        assertTrue(slider.interstitialAd.isLoaded());
        slider.viewPager.setCurrentItem(0);
        assertFalse(slider.interstitialAd.isLoaded());
        assertEquals(0, slider.pageTurnCount);
        run(100);
        assertTrue(slider.interstitialAd.isLoaded());

        // With adChoice 0 a page turn leaves pageTurnCount at 0, so turns are not counted.
        slider.adChoice = 0;
        slider.viewPager.setCurrentItem(1);
        assertEquals(0, slider.pageTurnCount);
    }

    @Test
    public void permissionErrorShowsAToast() {
        // Denying storage overrides the grant made before each test. The save then toasts a
        // message starting "Error occurred! " and finishes the slider.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FrasesSlider slider = open(0, "rosas.jpg");
        shadowOf(slider).clickMenuItem(R.id.menu_guardar);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error occurred! "));
        assertTrue(slider.isFinishing());
        // Nothing is downloaded or saved without the permission.
        run(100);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
