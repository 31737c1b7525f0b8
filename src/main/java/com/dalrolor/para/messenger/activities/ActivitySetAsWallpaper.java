package com.dalrolor.para.messenger.activities;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.Toast;

import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.utilities.ZoomableImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;

/**
 * Shows one wallpaper from the slider and sets it as the device wallpaper on request.
 */
public class ActivitySetAsWallpaper extends AppCompatActivity {

    // Same server as FrasesSlider; image names are appended with spaces written as %20.
    private static final String BASE_URL = "http://www.picture-host.example/es/upload/";

    // WallpaperImageListener puts the loaded bitmap here.
    ZoomableImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_as_wallpaper);

        imageView = (ZoomableImageView) findViewById(R.id.imageView);
        Button btnSetWallpaper = (Button) findViewById(R.id.btnSetWallpaper);

        // WALLPAPER_IMAGE_CATEGORY is also sent by the slider but not needed here.
        Intent intent = getIntent();
        String[] imageNames = intent.getStringArrayExtra("WALLPAPER_IMAGE_URL");
        // Defaults to 0 when the extra is absent; the range check below also covers negative or
        // too-large values.
        int position = intent.getIntExtra("POSITION_ID", 0);

        // Without names or with an out-of-range position nothing is loaded, and applyWallpaper
        // then shows only the error toast.
        if (imageNames != null && position >= 0 && position < imageNames.length) {
            // Only spaces are escaped, e.g. "red sky.jpg" becomes "red%20sky.jpg"; other
            // characters pass as they are.
            String url = BASE_URL + imageNames[position].replace(" ", "%20");

            ImageLoader imageLoader = ImageLoader.getInstance();
            // The loader is process-wide and another screen may already have initialised it.
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
            }
            // The listener, not the loader, puts the bitmap on imageView.
            imageLoader.loadImage(url, new WallpaperImageListener(this));
        }

        btnSetWallpaper.setOnClickListener(new SetWallpaperClickListener(this));
    }

    /**
     * Sets the bitmap shown in imageView as the device wallpaper. Does nothing but a toast while
     * no image is loaded yet.
     */
    void applyWallpaper() {
        Drawable drawable = imageView.getDrawable();
        // Before the load finishes the view may hold no drawable or one that is not a bitmap.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            Toast.makeText(this, R.string.network_error_men, Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        try {
            // Throws IOException when the wallpaper cannot be written; the same error toast as for
            // a missing image is shown then.
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.network_error_men, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only shows a wait dialog while the click is handled; there is no background work.
     */
    public class SetWallpaperTask extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        private Context context;

        public SetWallpaperTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            // The message comes from the outer activity's resources, not from context.
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setIndeterminate(false);
            // Not cancelable, so back cannot close it; only onPostExecute does.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns at once, so onPostExecute closes the dialog right after it opens.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
