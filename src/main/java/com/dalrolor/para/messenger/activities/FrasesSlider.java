/*
 * Shows a swipeable pager of remote images whose names, category titles and ids arrive as parallel
 * arrays in the launching intent, each loaded from one base URL with spaces encoded as %20. The
 * options menu acts on the page currently shown: it toggles a favorite, opens the wallpaper
 * screen, files a report, or starts one of five AsyncTasks that download the image, write it under
 * a folder on external storage and then save, share or attach it. Each task shows a blocking
 * progress dialog in onPreExecute, downloads and writes on a background thread, then dismisses the
 * dialog in onPostExecute. The accelerometer listener and the shared favorites loader are opened
 * in onResume and released in onPause and onDestroy. Random rolls decide the layout, whether an
 * interstitial ad is shown and whether the toolbar gets a subtitle.
 */
package com.dalrolor.para.messenger.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.store.FavoriteStore;
import app.model.Option;
import app.net.NetworkUtil;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.utilities.GdprConsent;
import com.karumi.dexter.Dexter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

/**
 * The activity is its own SensorEventListener, so the sensor manager registers and unregisters it
 * by passing this.
 */
public class FrasesSlider extends AppCompatActivity implements SensorEventListener {

    /**
     * Taken from the system in onCreate; the accelerometer is registered on it in onResume and
     * unregistered in onPause and onDestroy.
     */
    private SensorManager sensorManager;

    /**
     * Holds the shared FavoriteStore.FavoriteStoreLoader.INSTANCE; every open here is paired with
     * a close in onPause or onDestroy, and onResume reopens it when it finds it closed.
     */
    private FavoriteStore.FavoriteStoreLoader favoriteStoreLoader;
    /**
     * Built in onCreate to fall back to ic_thumbnail for an empty or failed URI, cache on disk,
     * decode as RGB_565, honour EXIF and fade in over 400 ms.
     */
    DisplayImageOptions displayOptions;
    /**
     * Index into imageUrls; each menu action reloads it from the pager before use, because swipes
     * move the page without updating this field.
     */
    int currentPosition;
    /**
     * Prefix set in onCreate; the slider and every download task join it to an image name from
     * imageUrls.
     */
    String baseUrl;
    /**
     * imageUrls.length - 1, so 5 images give 4; handleShake compares the next page against it.
     */
    int lastIndex;
    /**
     * Created in onCreate; onDestroy removes slideRunnable from it.
     */
    Handler handler;
    /**
     * Image names rather than full URLs, index-aligned with categoryNames and itemIds; the pager
     * has one page per entry.
     */
    String[] imageUrls;
    ViewPager viewPager;
    /**
     * Saved in onCreateOptionsMenu; addFavorite, removeFavorite and updateFavoriteIcon look up the
     * favorite item in it, so they need the menu to exist first.
     */
    Menu menu;
    AdView bannerAdView;
    Toolbar toolbar;


    InterstitialAd interstitialAd;
    /**
     * The image name last used for a favorite query, add or remove.
     */
    String currentItemId;
    /**
     * Pager index read while a page is built; it picks the toolbar title from categoryNames.
     */
    int selectedIndex;
    String[] itemIds;
    String currentCategory;
    /**
     * Query, add and remove target for favorites, keyed by image name.
     */
    public FavoriteStore favoritesStore;
    /**
     * Category title per image, shown as the toolbar title and stored with a new favorite.
     */
    String[] categoryNames;
    Runnable slideRunnable;

    /**
     * Time in ms of the last accepted shake; onCreate sets it to now, so a shake within 200 ms of
     * creation is ignored.
     */
    private long lastShakeTime;

    boolean autoSlide = false;
    /**
     * Flips after each accepted shake; only shakes that find it false move the pager forward.
     */
    private boolean shakeToggle = false;
    private int randomTen  = 0;
    int pageTurnCount = 0;
    /**
     * Rolled in 0..2 in onCreate and after each shown interstitial.
     */
    int adChoice = 0;
    /**
     * Rolled in 0..17; maybeShowAd shows the interstitial only when it is 14, about 1 chance in 18
     * per roll.
     */
    private int adRoll = 0;
    /**
     * Rolled in 0..5 for each page built; 3 adds the brand-and-emoji subtitle.
     */
    private int messageRoll = 0;

    /**
     * Rolled in 0..2 in onCreate to choose a base URL branch.
     */
    private int serverIndex = 0;

    //Sensor Sensor for Detect Shake
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Other sensor types are dropped; only accelerometer readings are checked for a shake.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            handleShake(event);
        }
    }

    //Handling Shake Event
    private void handleShake(SensorEvent event) {
        // Raw accelerations in m/s² along the device x, y and z axes.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // Dividing by standard gravity turns each axis into g units, so a device at rest reads
        // about 1 g in total.
        float gX = x / SensorManager.GRAVITY_EARTH;
        float gY = y / SensorManager.GRAVITY_EARTH;
        float gZ = z / SensorManager.GRAVITY_EARTH;

        // Squared magnitude in g, left without a square root, so the 2.0 test below means a
        // magnitude of about 1.41 g. At rest (0, 0, 9.81) gives 1.0 and is ignored; (9.81, 0,
        // 9.81) gives 2.0 and counts as a shake.
        float gForce = gX * gX + gY * gY + gZ * gZ;

        long curTime = System.currentTimeMillis();

        //Use this method for Shake
        if (gForce >= 2.0f) {
            // Accepted shakes must be at least 200 ms apart, so one physical shake that spans
            // several sensor events moves the pager at most once.
            if (curTime - lastShakeTime < 200) {
                return;
            }
            lastShakeTime = curTime;
            // Shakes alternate: with the toggle false the pager moves one page forward, with it
            // true it stays on the current page, so every second accepted shake turns a page.
            if (!shakeToggle) {
                currentPosition = viewPager.getCurrentItem();
                int nextPos = currentPosition + 1;
                // Both arms yield nextPos. With 5 images lastIndex is 4, so from page 2 the target
                // is 3; from page 4 it is 5, one past the last page.
                currentPosition = nextPos == lastIndex ? lastIndex : nextPos;
            } else {
                currentPosition = viewPager.getCurrentItem();
            }
            viewPager.setCurrentItem(currentPosition);
            shakeToggle = !shakeToggle;
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do something here if sensor accuracy changes.
        // You must implement this callback in your code.
    }

    /**
     * Reports whether another app is installed: getPackageInfo throws NameNotFoundException when
     * the package is unknown, and that becomes false.
     */
    private boolean isPackageInstalled(String packagename) {

        PackageManager pm = getPackageManager();

        try {

            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }

    /**
     * Shows the interstitial only when the current adRoll is 14. The roll is renewed in onCreate,
     * for each page the adapter builds and after an ad is shown, so repeated menu use on one page
     * reuses the same roll.
     */
    private void maybeShowAd (){
        if (adRoll==14){
            Log.d("Jv Adsonesingal menu", adRoll+" GANOOOO ADs LLeve!");

            showInterstitial();
        }else{
            Log.d("Jv Adsonesingal menu", adRoll+" NADA NADA..");
        }
    }

    private void setupBannerAd() {
        // The layout chosen in onCreate must contain R.id.adView, since it is looked up right
        // after setContentView.
        bannerAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();

        // Every ad request carries the network extras bundle from
        // GdprConsent.getNonPersonalizedAdsBundle, for the banner and the interstitial alike.
        builder.addNetworkExtrasBundle(AdMobAdapter.class, GdprConsent.getNonPersonalizedAdsBundle(this));
        AdRequest adRequest = builder.build();

        bannerAdView.loadAd(adRequest);
        // The listener is attached after loadAd has been called and receives this activity.
        bannerAdView.setAdListener(new FrasesBannerAdListener(this));
        Log.d("Log",
                "AdMob Banner is Enabled");
    }

    // Set up AdMob interstitial ad
    private void setupInterstitialAd() {

        Log.d("TAG", "showAd");

        // Built on the application context, so the ad object is not tied to this activity's view
        // hierarchy.
        interstitialAd = new InterstitialAd(getApplicationContext());

        // The ad unit id comes from a string resource; loading starts here, and showInterstitial
        // later shows the ad only if loading has completed.
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));
        AdRequest.Builder  builder =  new AdRequest.Builder();

        builder.addNetworkExtrasBundle(AdMobAdapter.class, GdprConsent.getNonPersonalizedAdsBundle(this));
        AdRequest adRequest = builder.build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new FrasesInterstitialAdLoader(this));
    }

    //Open app Settings
    final void openAppSettings() {
        // Opens the system details page for this app's own package, found with getPackageName, and
        // waits for a result with request code 101.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts( "package" , getPackageName() , null);
        intent.setData(uri);
        startActivityForResult(intent, 101);


    }

    //Storage Permission Request
    private void requestStoragePermission() {

        // Runs a runtime check for WRITE_EXTERNAL_STORAGE; results and errors go to the two
        // listener classes, which get this activity, and onSameThread delivers their callbacks on
        // the calling thread. It runs from onCreate and again whenever checkStoragePermission
        // finds the permission missing.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new FrasesPermissionListener(this))
                .withErrorListener(new FrasesPermissionErrorListener(this))
                .onSameThread()
                .check();

    }
    //Storage Permission Check: false when missing, after leaving the screen and asking again
    private boolean checkStoragePermission() {

        // The check uses the application context and compares the result with PERMISSION_GRANTED.
        int permission = getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {

            onBackPressed();
            Toast.makeText(FrasesSlider.this,  R.string.permisson_alerta,
                    Toast.LENGTH_LONG).show();
            requestStoragePermission();
            // Callers that receive false return true from onOptionsItemSelected at once, so none
            // of their work starts without the permission.
            return false;
        }
        return true;
    }

    /**
     * Does nothing while the interstitial is still loading or failed to load.
     */
    final void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // After a shown ad both rolls restart, adChoice in 0..2 and adRoll in 0..17, so
            // another ad needs adRoll to land on 14 again.
            adChoice=new Random().nextInt(3);
            adRoll = new Random().nextInt(18);
            Log.d("Jv Muesta Adsonesingal Ads", "Si SI lo mostro y el nuevo muestra banner es " + adChoice);

        }
    }


    //Permission Settings Dialog
    final void showPermissionDialog() {
        // Two-button dialog about the storage permission; the positive button goes to
        // FrasesCancelDialogListener and the negative to FrasesDismissDialogListener, each given
        // this activity.
        AlertDialog.Builder b =  new AlertDialog.Builder(this);
            b.setTitle(R.string.permisson_title);
            b.setMessage(R.string.permisson_message);
            b.setPositiveButton(R.string.permisson_irajuste, new FrasesCancelDialogListener(this));
            b.setNegativeButton(R.string.permisson_salir, new FrasesDismissDialogListener(this));
            b.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // randomTen is in 0..9: 7, 8 or 9 choose activity_slider_image (3 in 10), 0 to 6 choose
        // activity_slider_image_supe (7 in 10). Both layouts need the adView, toolbar and
        // image_slider ids.
        randomTen =new Random().nextInt(10);

        if (randomTen >= 7){
            setContentView(R.layout.activity_slider_image);
            randomTen = new Random().nextInt(10);
        }
        else{
            setContentView(R.layout.activity_slider_image_supe);
            randomTen = new Random().nextInt(10);
        }

        // The storage permission is requested on every creation, before any menu action could need
        // it.
        requestStoragePermission();
        Log.d("RTL Mode", "Working in Normal Mode, RTL Mode is Disabled");

        setupBannerAd();
        setupInterstitialAd();
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // From Lollipop on, the toolbar gets top padding equal to the status bar height so its
        // content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = getStatusBarHeight();
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        // favoritesStore serves the favorite queries, while the shared loader is opened here and
        // closed again in onPause or onDestroy.
        favoritesStore = new FavoriteStore(this);
        favoriteStoreLoader = FavoriteStore.FavoriteStoreLoader.INSTANCE;
        favoriteStoreLoader.open(getApplicationContext());
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
        b.showImageForEmptyUri(R.drawable.ic_thumbnail)
                .showImageOnFail(R.drawable.ic_thumbnail)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(400));
        displayOptions = b.build();



        // Logs a select_content event with an empty bundle, then sets collection on, a 5000 ms
        // minimum session and a 1000000 ms session timeout.
        Bundle params = new Bundle();
        MyApplication.getAnalytics().logEvent("select_content",params);
        MyApplication.getAnalytics().setAnalyticsCollectionEnabled(true);
        MyApplication.getAnalytics().setMinimumSessionDuration(5000L);
        MyApplication.getAnalytics().setSessionTimeoutDuration(1000000L);



        Intent intent = getIntent();
        // POSITION_ID picks the first page and defaults to 0 when absent.
        currentPosition = intent.getIntExtra("POSITION_ID", 0);
        // IMAGE_ARRAY must be present, since lastIndex reads its length at once; IMAGE_CATNAME
        // must have at least as many entries, because titles and favorites index it with the same
        // position.
        imageUrls = intent.getStringArrayExtra("IMAGE_ARRAY");
        categoryNames = intent.getStringArrayExtra("IMAGE_CATNAME");
        itemIds = intent.getStringArrayExtra("ITEMID");

        lastIndex =imageUrls.length - 1;
        viewPager = (ViewPager) findViewById(R.id.image_slider);
        handler = new Handler();

        SliderAdapter adapter = new SliderAdapter();
        // The adapter is set before the starting page, because the pager can only move to a page
        // once the adapter supplies the count.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);

        // Only the manager is fetched here; onResume, which runs after onCreate, registers the
        // accelerometer.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        lastShakeTime = System.currentTimeMillis();
        adChoice=new Random().nextInt(3);
        adRoll = new Random().nextInt(18);
        // Page changes are reported to FrasesPageChangeListener, which receives this activity.
        viewPager.addOnPageChangeListener(new FrasesPageChangeListener(this));

        // serverIndex is in 0..2, so the final else cannot be reached. Every branch sets the same
        // base URL, and the image names from the intent are appended to it.
        serverIndex=new Random().nextInt(3);


        Log.d("Jv_RAND", "Es "+serverIndex);

        if (serverIndex==2){
            baseUrl ="http://www.picture-host.example/es/upload/";
            Log.d("Jv_RAND", "Es "+serverIndex + "y es serv:"+baseUrl);

        }
        else if (serverIndex==1){

            baseUrl ="http://www.picture-host.example/es/upload/";
            Log.d("Jv_RAND", "Es "+serverIndex + "y es serv:"+baseUrl);

        }
        else if (serverIndex==0){
            baseUrl ="http://www.picture-host.example/es/upload/";
            Log.d("Jv_RAND", "Es "+serverIndex + "y es serv:"+baseUrl);

        }else{
            baseUrl ="http://www.picture-host.example/es/upload/";
            Log.d("Jv_RAND", "Es "+serverIndex + "y es serv:"+baseUrl);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        if (NetworkUtil.isNetworkConnected(this)) {
            getMenuInflater().inflate(R.menu.menu_slider, menu);

        }
        else
        {
            getMenuInflater().inflate(R.menu.menu_slider_nointernet, menu);
            Toast.makeText(this,  R.string.network_error_men,
                    Toast.LENGTH_SHORT).show();
        }


        // The menu must be stored before updateFavoriteIcon runs, because that method reads
        // this.menu.
        this.menu = menu;
        updateFavoriteIcon();


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Teardown pulls any queued slideRunnable from the handler, stops sensor callbacks and
        // closes the favorites loader when one exists.
        super.onDestroy();
        handler.removeCallbacks(slideRunnable);
        sensorManager.unregisterListener(this);
        if (favoriteStoreLoader != null) {
            favoriteStoreLoader.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Online, opens ActivitySetAsWallpaper with the full name and category arrays and the
            // current index, instead of a single URL.
            case R.id.menu_wallpaper:
                // The permission check runs before the network check. When permission is missing
                // it leaves the activity and asks again, and the case stops there.
                if (!checkStoragePermission()) return true;
                if (!NetworkUtil.isNetworkConnected(this)) {
                    Toast.makeText(this,  R.string.network_error,
                            Toast.LENGTH_LONG).show();
                }
                else {
                    currentPosition = viewPager.getCurrentItem();

                    Intent wallpaperIntent = new Intent(getApplicationContext(), ActivitySetAsWallpaper.class);
                    wallpaperIntent.putExtra("WALLPAPER_IMAGE_URL",imageUrls);
                    wallpaperIntent.putExtra("WALLPAPER_IMAGE_CATEGORY", categoryNames);
                    wallpaperIntent.putExtra("POSITION_ID", currentPosition);
                    startActivity(wallpaperIntent);
                }
                return true;

            // Toggles the current image by name: no stored match adds it, a first match whose
            // value equals the name removes it, and any other first match leaves things unchanged.
            case R.id.menu_favorito:
                currentPosition = viewPager.getCurrentItem();
                currentItemId = imageUrls[currentPosition];
                List<Option> favorites = favoritesStore.query(currentItemId);
                if (favorites.size() == 0) {
                    addFavorite(currentPosition);
                } else if (favorites.get(0).getValue().equals(currentItemId)) {
                    removeFavorite(currentPosition);
                }
                return true;

            case R.id.menu_reportar: {
                currentPosition = viewPager.getCurrentItem();

                // Four fixed reasons are listed; FrasesReportDialogListener handles the choice,
                // and maybeShowAd runs at once without waiting for it.
                final CharSequence[] reasons = {"Mala Calidad", "CopyRight", "Fecha Antigua", "Otros"};
                AlertDialog.Builder b =  new AlertDialog.Builder(this);
                b.setTitle("\uD83E\uDD14 Motivo:");
                b.setItems(reasons, new FrasesReportDialogListener(this));
                b.show();

                maybeShowAd();

                return true;
            }

            // Shares the full image to any app through SendImageTask.
            case R.id.menu_compartir_imagen:
                if (!checkStoragePermission()) return true;

                if (!NetworkUtil.isNetworkConnected(this)) {
                    Toast.makeText(this,  R.string.network_error,
                            Toast.LENGTH_LONG).show();
                }
                else {
                    currentPosition = viewPager.getCurrentItem();
                    // The share tasks download from the base URL joined to the name, with spaces
                    // replaced with %20 as in the slider.
                    new SendImageTask(this).execute(baseUrl + imageUrls[currentPosition].replace(" ", "%20"));
                }
                // Runs after both branches, so an ad can appear even when the network check
                // failed.
                maybeShowAd();
                return true;

            // Sets the image as a profile picture or other attachment through ShareProfileTask,
            // but only when the com.whatsapp package is installed; otherwise it offers to install
            // it, and No goes to FrasesCloseDialogListener.
            case R.id.menu_perfil:
                if (!checkStoragePermission()) return true;
                if(isPackageInstalled("com.whatsapp")) {
                    if (!NetworkUtil.isNetworkConnected(this)) {
                        Toast.makeText(this,  R.string.network_error,
                                Toast.LENGTH_LONG).show();
                    }
                    else {
                        currentPosition = viewPager.getCurrentItem();
                        new ShareProfileTask(this).execute(baseUrl + imageUrls[currentPosition].replace(" ", "%20"));
                    }

                }
                else {


                    AlertDialog.Builder b =  new AlertDialog.Builder(this);
                    b.setTitle("\uD83E\uDD14Informacion:");
                    b.setMessage("Deseas bajar Whatsapp?\nEl app #1 para chat, video y llamadas!");
                    b.setPositiveButton("Si", new InstallWhatsAppListener(this));
                    b.setNegativeButton("No", new FrasesCloseDialogListener(this));
                    b.show();

                }

                maybeShowAd();
                return true;

            // Same flow as menu_perfil with ShareWhatsAppTask, except the No button goes to
            // FrasesFinishDialogListener.
            case R.id.menu_estados_whatsapp:
                if (!checkStoragePermission()) return true;

                if (isPackageInstalled("com.whatsapp")) {
                    if (!NetworkUtil.isNetworkConnected(this)) {
                        Toast.makeText(this,  R.string.network_error,
                                Toast.LENGTH_LONG).show();
                    }
                    else {
                        currentPosition = viewPager.getCurrentItem();
                        new ShareWhatsAppTask(this).execute(baseUrl + imageUrls[currentPosition].replace(" ", "%20"));

                    }
                }
                else {
                    AlertDialog.Builder b =  new AlertDialog.Builder(this);
                    b.setTitle("\uD83E\uDD14Informacion:");
                    b.setMessage("Deseas bajar Whatsapp?\nEl app #1 para chat, video y llamadas!");
                    b.setPositiveButton("Si", new InstallWhatsAppListener(this));
                    b.setNegativeButton("No", new FrasesFinishDialogListener(this));
                    b.show();
                }
                maybeShowAd();
                return true;

            // Saves the current image to the device gallery folder.
            case R.id.menu_guardar:
                if (!checkStoragePermission()) return true;

                if (!NetworkUtil.isNetworkConnected(this)) {
                    Toast.makeText(this,  R.string.network_error,
                            Toast.LENGTH_LONG).show();
                }
                else {
                    currentPosition = viewPager.getCurrentItem();
                    // The suffix test is case-sensitive: "a b.png" goes to SavePngTask as
                    // "a%20b.png", while "a.PNG" goes to SaveJpegTask.
                    if(imageUrls[currentPosition].endsWith(".png")) {

                        new SavePngTask(this).execute(baseUrl + imageUrls[currentPosition].replace(" ", "%20"));

                    }
                    else {
                        new SaveJpegTask(this).execute(baseUrl + imageUrls[currentPosition].replace(" ", "%20"));
                    }

                    // Unlike the share actions, here the ad roll is checked only on the online
                    // path.
                    maybeShowAd();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //AsyncTask to download Image from server
    public class ShareWhatsAppTask extends AsyncTask<String, String, String> {

        /**
         * Parsed from params[0], the base URL joined to the encoded image name.
         */
        URL imageUrl;
        /**
         * Null until a response decodes, and stays null when the body is not an image.
         */
        Bitmap bitmap = null;
        File folder, imageFile;
        private ProgressDialog progressDialog;
        private Context context;

        public ShareWhatsAppTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Only the first argument is read; the menu passes exactly one URL.
                imageUrl = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream returns null instead of throwing when the bytes are not a decodable
                // image.
                bitmap = BitmapFactory.decodeStream(is);

                if (bitmap==null){
                    Log.e("jv compartewa null", "tiene error o no internet");
                    // Returns before imageFile is set, so onPostExecute takes its null branch and
                    // leaves the activity.
                    return null;}

                // Width and height are forced to 700 by 800 whatever the source shape, so a
                // 1080x1080 image comes out stretched vertically.
                bitmap=Bitmap.createScaledBitmap(bitmap,700,800,true);

            } catch (IOException e) {
                e.printStackTrace();
            }

            //saving file
            try {
                String filename = imageUrl.getPath();
                String image = filename.substring(filename.lastIndexOf('/') + 1);
                String saveFolderName = getResources().getString(R.string.saved_folder_name);
                // Files go under a folder named by saved_folder_name at the top of external
                // storage; mkdirs is harmless when the folder already exists.
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + saveFolderName + "/");
                folder.mkdirs();
                // The file name carries the current time in ms, so each run writes a new file
                // rather than overwriting an older one.
                String nombreArchivoE = "app_Imagenes_Messenger_E_" + Long.toString(System.currentTimeMillis()) + ".jpg";
                imageFile = new File(folder, nombreArchivoE);
                Log.d("Jv Nombre F Estados","Filename " + nombreArchivoE);
                // A failed request skips the check above; no file is opened then either.
                if (bitmap==null){
                    Log.e("jv compartewa null", "tiene error o no internet");
                    return null;}
                FileOutputStream fos = new FileOutputStream(imageFile);
                // JPEG at quality 99 keeps most detail while staying well above the 30 KB floor
                // checked later for typical images.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 99, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());


            // recommendRoll is in 0..19. Only 6 adds the recommendation text, so about 1 share in 20
            // carries it.
            int recommendRoll = new Random().nextInt(20);
            Log.d("Jv Men dentro What","No. aleatorio" + recommendRoll);
            final Intent intent = new Intent(Intent.ACTION_SEND);
            // Limits delivery to the com.whatsapp package, so the chooser lists only its targets.
            intent.setPackage("com.whatsapp");
            intent.setType("image/*");

            if (recommendRoll==6){
                Log.d("Jv Men dentro What","GANOOOOO" + recommendRoll);
                intent.putExtra(Intent.EXTRA_TEXT, "Oye! te recomiendo \n"+"esta Divertida App:\nhttps://share-link.example/app👌");
            }

            // Null only when decoding failed before the file name was chosen; the user is told and
            // the activity is left.
            if (imageFile == null) {
                Log.d("Jv files", "NUllO: " + imageFile);
                Toast.makeText(FrasesSlider.this, R.string.network_error_men,
                        Toast.LENGTH_SHORT).show();
                onBackPressed();
            } else {
                Log.d("Jv files", "es: " + imageFile);
                // Size in whole KB by integer division: 29,999 bytes give 29 and are rejected,
                // 30,720 give 30 and are shared. A file that was never written has length 0 and
                // fails too.
                int file_size = (int) (imageFile.length() / 1024);
                Log.d("Jv CompaWA", "es: " + imageFile.getAbsolutePath() + " tamnaño " + file_size);
                if(file_size>=30) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse( "file://" + imageFile.getAbsolutePath()));
                    startActivity(Intent.createChooser(intent, "Share Image"));

                    // Three toasts are queued one after another, centred and top, to show after
                    // the chooser opens.
                    Toast mensaje1 = Toast.makeText(FrasesSlider.this, R.string.alerta_estados_arriba  , Toast.LENGTH_LONG);
                    mensaje1.setGravity(Gravity.CENTER, 0, 0);
                    mensaje1.show();
                    Toast mensaje2 = Toast.makeText(FrasesSlider.this, R.string.alerta_estados_abajo  , Toast.LENGTH_LONG);
                    mensaje2.setGravity(Gravity.TOP, 0, 0);
                    mensaje2.show();
                    Toast mensaje3 = Toast.makeText(FrasesSlider.this, R.string.alerta_estados_final  , Toast.LENGTH_SHORT);
                    mensaje3.setGravity(Gravity.TOP, 0, 0);
                    mensaje3.show();


                } else
                    Toast.makeText(FrasesSlider.this, R.string.network_error_men,
                        Toast.LENGTH_SHORT).show();
            }
            // Runs after either branch, so the dialog never stays up once the task ends.
            progressDialog.dismiss();

        }

    }



    //AsyncTask to download PNG Image from server
    public class SavePngTask extends AsyncTask<String, String, String> {

        URL imageUrl;
        Bitmap bitmap = null;
        File folder, imageFile;
        private ProgressDialog progressDialog;
        private Context context;

        public SavePngTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                imageUrl = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // No scaling here; the decoded bitmap keeps its original size.
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }

            //saving file
            try {
                String filename = imageUrl.getPath();
                String image = filename.substring(filename.lastIndexOf('/') + 1);
                String saveFolderName = getResources().getString(R.string.saved_folder_name);
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + saveFolderName + "/");
                folder.mkdirs();
                // The _GP_ prefix plus time in ms gives a new .png file for every save.
                String nombreArchivoP = "app_Imagenes_Messenger_GP_" + Long.toString(System.currentTimeMillis()) + ".png";
                imageFile = new File(folder, nombreArchivoP);
                Log.d("Jv Nombre F Perfil","Filename " + nombreArchivoP);
                // Nothing downloaded or decoded: no file is opened and onPostExecute reports the
                // error.
                if (bitmap==null){
                    Log.e("jv guardapng null", "tiene error o no internet");
                    return null;}
                FileOutputStream fos = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                // Scanning the new path makes the gallery list the file; the completion callback
                // does nothing.
                String[] filePath = {imageFile.toString()};
                MediaScannerConnection.scanFile(FrasesSlider.this, filePath, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            // Uses the downloading message rather than the please_wait text used by the share
            // tasks.
            progressDialog.setMessage(getResources().getString(R.string.downloading));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            // The success toast shows only when the file was written.
            if (imageFile == null || imageFile.length() == 0)
                Toast.makeText(getApplicationContext(), R.string.network_error_men, Toast.LENGTH_SHORT).show();
            else
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.saved_successfully), Toast.LENGTH_SHORT).show();
            // Dismissed after the toast on both outcomes.
            progressDialog.dismiss();
        }
    }

    //AsyncTask to download JPEG Image from server
    public class SaveJpegTask extends AsyncTask<String, String, String> {

        URL imageUrl;
        Bitmap bitmap = null;
        File folder, imageFile;
        private ProgressDialog progressDialog;
        private Context context;

        public SaveJpegTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                imageUrl = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }

            //saving file
            try {
                String filename = imageUrl.getPath();
                String image = filename.substring(filename.lastIndexOf('/') + 1);
                String saveFolderName = getResources().getString(R.string.saved_folder_name);
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + saveFolderName + "/");
                folder.mkdirs();
                // Time in ms makes each saved name unique, for example a save at 1000 ms and
                // another at 1001 ms give two files.
                String nombreArchivoJ = "app_Imagenes_Messenger_GJ_" + Long.toString(System.currentTimeMillis()) + ".jpg";
                imageFile = new File(folder, nombreArchivoJ);
                Log.d("Jv Nombre F Perfil","Filename " + nombreArchivoJ);
                // A failed decode returns before the file is opened, so its length stays 0 and
                // onPostExecute shows the error toast.
                if (bitmap==null){
                    Log.e("jv guardajpg null", "tiene error o no internet");
                    return null;}
                FileOutputStream fos = new FileOutputStream(imageFile);
                // Quality 100 gives the largest JPEG of all the tasks.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

                String[] filePath = {imageFile.toString()};
                // Registers the saved file with the media scanner so gallery apps can find it.
                MediaScannerConnection.scanFile(FrasesSlider.this, filePath, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getResources().getString(R.string.downloading));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            // File.length is 0 for a file that does not exist, so one test covers both an
            // unwritten file and a null one.
            if (imageFile == null || imageFile.length() == 0)
                Toast.makeText(getApplicationContext(), R.string.network_error_men, Toast.LENGTH_SHORT).show();
            else
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.saved_successfully), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Downloads one image, scales it to a 700x700 square and writes it as JPEG at quality 99, then
     * offers it through ACTION_ATTACH_DATA so another app can use it, for example as a contact or
     * profile picture.
     */
    public class ShareProfileTask extends AsyncTask<String, String, String> {

        URL imageUrl;
        Bitmap bitmap = null;
        File folder, imageFile;
        private ProgressDialog progressDialog;
        private Context context;

        public ShareProfileTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                imageUrl = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);

                if (bitmap==null){
                    Log.e("jv perfil null", "tiene error o no internet");
                    return null;}

                // Square 700 by 700 output whatever the source shape, so a 1400x700 image is
                // squeezed horizontally.
                bitmap=Bitmap.createScaledBitmap(bitmap,700,700,true);

            } catch (IOException e) {
                e.printStackTrace();
            }

            //saving file
            try {
                String filename = imageUrl.getPath();
                String image = filename.substring(filename.lastIndexOf('/') + 1);
                String savedFolderName = getResources().getString(R.string.saved_folder_name);
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + savedFolderName + "/");
                folder.mkdirs();
                // The _P_ prefix plus time in ms gives each profile image its own file.
                String nombreArchivoP = "app_Imagenes_Messenger_P_" + Long.toString(System.currentTimeMillis()) + ".jpg";
                imageFile = new File(folder, nombreArchivoP);
                Log.d("Jv Nombre F Perfil","Filename " + nombreArchivoP);
                if (bitmap==null){
                    Log.e("jv perfil null", "tiene error o no internet");
                    return null;}
                // Reached only with a decoded and scaled bitmap.
                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 99, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            // Same blocking please_wait dialog as the other share tasks.
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // imageFile is null when the response decoded to no bitmap. After a failed request it
            // names a file that was never written, and the size check below turns it away.
            if (imageFile == null) {
                Log.d("Jv files", "NUllO: " + imageFile);
                Toast.makeText(FrasesSlider.this, R.string.network_error_men,
                        Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                onBackPressed();
            } else {


                    // Size in whole KB; under 30 KB is treated as a failed download and only a
                    // toast is shown.
                    int file_size = (int) (imageFile.length() / 1024);


                    if (file_size >= 30) {

                        // ACTION_ATTACH_DATA with the image/jpg type lets the receiving app take
                        // the file as attached data rather than as a message.
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(Uri.parse( "file:///" + imageFile.getAbsolutePath()), "image/jpg");
                        // The receiving screen opens in a new task and stays out of the recents
                        // list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        FrasesSlider.this.startActivity(Intent.createChooser(intent, null));

                    }
                    else
                    Toast.makeText(FrasesSlider.this, R.string.network_error_men,
                            Toast.LENGTH_SHORT).show();


                // The null-file path above dismisses the dialog before the activity closes.
                progressDialog.dismiss();


            }
        }

    }

    //AsyncTask to download  Image from server
    public class SendImageTask extends AsyncTask<String, String, String> {

        URL imageUrl;
        Bitmap bitmap = null;
        File folder, imageFile;
        private ProgressDialog progressDialog;
        private Context context;

        public SendImageTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                imageUrl = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // Left at full resolution, unlike the two messaging tasks that rescale.
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }

            //saving file
            try {
                String filename = imageUrl.getPath();
                String image = filename.substring(filename.lastIndexOf('/') + 1);
                String saveFolderName = getResources().getString(R.string.saved_folder_name);
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + saveFolderName + "/");
                folder.mkdirs();
                // Time in ms in the name keeps every shared copy as a separate file in the saved
                // folder.
                String nombreArchivoCF = "app_Imagenes_Messenger_CF_" + Long.toString(System.currentTimeMillis()) + ".jpg";
                imageFile = new File(folder, nombreArchivoCF);
                Log.d("Jv Nombre F Perfil","Filename " + nombreArchivoCF);
                // A failed decode returns before the file is opened, so nothing is written and the
                // size fails the 30 KB check in onPostExecute.
                if (bitmap==null){
                    Log.e("jv compartefull null", "tiene error o no internet");
                    return null;}
                FileOutputStream fos = new FileOutputStream(imageFile);
                // Quality 99, as in the other share tasks.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 99, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");

            // Null only after a failed decode; the user is told and the activity is left.
            if (imageFile == null) {
                Log.d("Jv files", "NUllO: " + imageFile);
                Toast.makeText(FrasesSlider.this, R.string.network_error_men,
                        Toast.LENGTH_SHORT).show();
                onBackPressed();
            } else {


                // The same 30 KB floor as the other share tasks decides between opening the
                // chooser and showing the error toast.
                int file_size = (int) (imageFile.length() / 1024);
                if(file_size>=30) {
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imageFile.getAbsolutePath()));
                    startActivity(Intent.createChooser(share, "Enviar Imagen:"));
                }
                else
                    Toast.makeText(FrasesSlider.this, R.string.network_error_men,
                            Toast.LENGTH_SHORT).show();
            }
            // Dismissed on every path.
            progressDialog.dismiss();


        }
    }

    /**
     * Builds one page per image name; each page loads its image through Picasso and, as a side
     * effect, refreshes the toolbar title, subtitle and ad roll.
     */
    class SliderAdapter extends PagerAdapter {

        /**
         * The inflater comes from the activity when the adapter is constructed in onCreate, after
         * setContentView.
         */
        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public int getCount() {
            // The page count follows imageUrls, which is fixed for the life of the activity.
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a key matches only its
            // own view.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The toolbar is set again as action bar on every page build before its title and
            // subtitle change.
            setSupportActionBar(toolbar);
            View v = inflater.inflate(R.layout.view_pager_item, container, false);
            ImageView image = (ImageView) v.findViewById(R.id.image);
            final ProgressBar progress = (ProgressBar) v.findViewById(R.id.loading);


            Log.d("Jv Que url Ima_Slider", "Es "+baseUrl + imageUrls[position].replace(" ", "%20"));
            // Spaces in the name are encoded as %20 for this display request, as for the downloads.
            RequestCreator rq = Picasso.with(FrasesSlider.this).load(baseUrl + imageUrls[position].replace(" ", "%20"));
            rq = rq.fit();
            rq = rq.centerInside();
            rq = rq.placeholder(R.drawable.icono_cargando);
            rq = rq.error(R.drawable.icono_sin_internet);
            // The callback receives this adapter and the page's progress bar.
            rq.into(image, new ImageLoadCallback(this, progress));

            // The title uses the pager's current page, not the position being built: the pager
            // also builds neighbours, so at page 3 building page 4 still titles categoryNames[3].
            selectedIndex = viewPager.getCurrentItem();
            getSupportActionBar().setTitle(categoryNames[selectedIndex]);

//          //Marcas Celular INI

            messageRoll = new Random().nextInt(6);
            Log.d("Jv", "Mensaje submenu tendencia es " + messageRoll);

            if( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && messageRoll==3){
                    Log.d("Jv", "Gano Mensaje" + messageRoll);
                    String[] mobileBrands = getResources().getStringArray(R.array.marcasdemoviles);
                    // Picks a random brand and a random emoji phrase from string arrays; each
                    // array needs at least one entry, since nextInt rejects a bound of 0.
                    String mobileBrand =mobileBrands[new Random().nextInt(mobileBrands.length)];
                    String[] emojisFrases = getResources().getStringArray(R.array.emojitendencia);
                    String emojisFrase = emojisFrases[new Random().nextInt(emojisFrases.length)];

                    getSupportActionBar().setSubtitle(mobileBrand+" "+emojisFrase);

            }else{
                    // para no mostrar el mensaje
                    getSupportActionBar().setSubtitle("");
            }
//          //Marcas Celular FIN
            adRoll = new Random().nextInt(18);
            // The view is added to the container before it is returned as the page key.
            container.addView(v, 0);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned as the key.
            container.removeView((View) object);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing is skipped when already closed, so pausing twice does not close the shared
        // loader twice.
        if (!favoriteStoreLoader.isClosed()) {
            favoriteStoreLoader.close();
        }
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null loader is fetched again from INSTANCE; a closed one is reopened, and an open one
        // is left as is.
        if (favoriteStoreLoader == null) {
            favoriteStoreLoader = FavoriteStore.FavoriteStoreLoader.INSTANCE;
            favoriteStoreLoader.open(getApplicationContext());
        } else if (favoriteStoreLoader.isClosed()) {
            favoriteStoreLoader.open(getApplicationContext());
        }
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Removes the favorite by image name alone and flips the menu title to the add text; the menu
     * must already be created.
     */
    public void removeFavorite(int selectedItem) {
        currentItemId = imageUrls[selectedItem];
        favoritesStore.remove(new Option(currentItemId));
        Toast.makeText(getApplicationContext(),  R.string.Eliminadodefavoritos,
                Toast.LENGTH_SHORT).show();
        menu.findItem(R.id.menu_favorito).setTitle(R.string.AgregarFavorita);
    }

    /**
     * Stores the category title with the image name and flips the menu title to the remove text.
     */
    public void addFavorite(int selectedItem) {
        currentCategory = categoryNames[selectedItem];
        currentItemId = imageUrls[selectedItem];
        favoritesStore.add(new Option(currentCategory, currentItemId));
        Toast.makeText(getApplicationContext(),  R.string.Agregadoafavoritos,
                Toast.LENGTH_SHORT).show();
        menu.findItem(R.id.menu_favorito).setTitle(R.string.EliminarFavorita);
    }

    /**
     * Sets the favorite title by the same query rule as the menu toggle: no match shows add, a
     * matching first value shows remove, and any other result leaves the title unchanged.
     */
    public void updateFavoriteIcon() {
        int currentItem = viewPager.getCurrentItem();
        String itemId = imageUrls[currentItem];
        List<Option> favorites = favoritesStore.query(itemId);
        if (favorites.size() == 0) {
            menu.findItem(R.id.menu_favorito).setTitle(R.string.AgregarFavorita);
        } else if (favorites.get(0).getValue().equals(itemId)) {
            menu.findItem(R.id.menu_favorito).setTitle(R.string.EliminarFavorita);
        }
    }

    /**
     * Reads the platform dimension status_bar_height in pixels; getIdentifier returns 0 when it
     * does not exist, so the method then returns 0 and the toolbar gets no extra padding.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;

        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void onStart() {
        // Only delegates; setup and teardown happen in onCreate, onResume, onPause and onDestroy.
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
