/*
 * Shows a three-column grid of one category's wallpapers, fetched as JSON from a server. onCreate
 * sets up the toolbar, two ads, the refresh listener and grid touch handling, then starts
 * LoadWallpapersTask with the category id from Constants if a network is connected. The task
 * downloads off the UI thread. Its onPostExecute appends each parsed row to the adapter's list and
 * to three parallel lists, rebuilds the slider arrays and binds a new adapter. Taps on grid items
 * reach a WallpaperClickListener through WallpaperTouchListener, and back shows a loaded
 * interstitial before leaving.
 */
package com.dalrolor.para.messenger.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.utilities.GdprConsent;
import com.dalrolor.para.messenger.utilities.GridSpacingDecoration;

import app.model.Entry;
import app.net.Constants;
import app.net.NetworkUtil;
import app.ui.adapter.WallpaperAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of the wallpapers of one category. CategoryClickListener puts the category id in
 * Constants.categoryId and its name in Constants.categoryName before opening this screen.
 */
public class ActivityWallpaperByCategory extends AppCompatActivity {

    /**
     * The category id is appended as is, with no encoding; an id of 7 makes the request end in
     * cat_id=7.
     */
    private static final String CATEGORY_URL = "http://app-server.example/V3//Listado_x_cate_V3.php?cat_id=";

    /**
     * setupAdapter replaces this with a new instance each time it runs, and clearLists notifies
     * whichever instance is current.
     */
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private WallpaperAdapter adapter;

    SwipeRefreshLayout swipeRefresh;
    AdView bannerAd;
    InterstitialAd interstitialAd;

    // The adapter's list.
    List<Entry> wallpapers;
    // Per row: image name, category name and id.
    ArrayList<String> thumbnails;
    ArrayList<String> titles;
    ArrayList<String> ids;
    // Handed to the slider; rebuilt from the three lists after each load.
    String[] imageUrls;
    /**
     * categoryNames[i] and itemIds[i] belong to the same row as imageUrls[i], because one
     * rebuildArrays call copies all three.
     */
    String[] categoryNames;
    String[] itemIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_by_category);

        // The theme has no action bar, so the toolbar takes its place. loadCategory sets the title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This must come after setContentView, which inflates the toolbar. It must also come
        // before getSupportActionBar, which returns null until a bar is set.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setupBannerAd();
        setupInterstitialAd();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green,
                R.color.blue, R.color.red);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        // With three fixed columns, a response of 10 rows fills four grid rows, and the last holds
        // one item.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, R.dimen.item_offset));
        // The touch listener gets the grid and a WallpaperItemListener built on this activity,
        // which receives the tapped position.
        recyclerView.addOnItemTouchListener(new WallpaperTouchListener(this, recyclerView,
                new WallpaperItemListener(this)));

        // Everything starts empty so an adapter can be bound, and arrays handed on, before any
        // data arrives.
        wallpapers = new ArrayList<Entry>();
        thumbnails = new ArrayList<String>();
        titles = new ArrayList<String>();
        ids = new ArrayList<String>();
        // Empty arrays rather than null, so code that reads them before the first load sees length
        // 0.
        imageUrls = new String[0];
        categoryNames = new String[0];
        itemIds = new String[0];

        // This runs before the download starts, so the title and an empty adapter are in place
        // while the request is pending.
        loadCategory();

        // With no connection nothing is requested, and the grid keeps its empty adapter.
        if (NetworkUtil.isNetworkConnected(this)) {
            new LoadWallpapersTask().execute(CATEGORY_URL + Constants.categoryId);
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void setupBannerAd() {
        bannerAd = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        // The same GdprConsent bundle goes as AdMobAdapter network extras on both the banner and
        // the interstitial requests.
        builder.addNetworkExtrasBundle(AdMobAdapter.class, GdprConsent.getNonPersonalizedAdsBundle(this));
        bannerAd.loadAd(builder.build());
        bannerAd.setAdListener(new WallpaperAdListener(this));
    }

    // WallpaperAdLoader requests a new interstitial each time one is closed.
    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        // An InterstitialAd needs its unit id before loadAd is called.
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, GdprConsent.getNonPersonalizedAdsBundle(this));
        interstitialAd.loadAd(builder.build());
        interstitialAd.setAdListener(new WallpaperAdLoader(this));
    }

    /**
     * Shows the category name from Constants as the title and puts the current (possibly empty)
     * list on the grid.
     */
    void loadCategory() {
        if (getSupportActionBar() != null) {
            // Constants is read each time this runs, so the title is whatever categoryName holds
            // at that moment.
            getSupportActionBar().setTitle(Constants.categoryName);
        }
        // The first call, from onCreate, binds the still-empty list.
        setupAdapter();
    }

    private void setupAdapter() {
        // A new adapter set on the grid redraws every row, so no per-row change notice is needed.
        adapter = new WallpaperAdapter(this, wallpapers);
        recyclerView.setAdapter(adapter);
    }

    // Built from the lists, so the arrays always match the grid row for row.
    private void rebuildArrays() {
        // Given an array of exact size, toArray fills and returns it; 5 rows give three arrays of
        // length 5.
        imageUrls = thumbnails.toArray(new String[thumbnails.size()]);
        categoryNames = titles.toArray(new String[titles.size()]);
        itemIds = ids.toArray(new String[ids.size()]);
    }

    /**
     * Empties the list, the per-row lists and the slider arrays, and tells the adapter which rows
     * went away.
     */
    void clearLists() {
        // The count must be read before clear, because it sets the removed range, for example rows
        // 0 to 11 for a size of 12.
        int size = wallpapers.size();
        wallpapers.clear();
        thumbnails.clear();
        titles.clear();
        ids.clear();
        imageUrls = new String[0];
        categoryNames = new String[0];
        itemIds = new String[0];
        // Nothing is sent when no rows were removed or no adapter is bound yet.
        if (size > 0 && adapter != null) {
            adapter.notifyItemRangeRemoved(0, size);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate, and routing it to onBackPressed
        // means the interstitial check runs here too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // This is called whether or not an ad was shown, so leaving never waits on the ad.
        super.onBackPressed();
    }

    /**
     * Downloads the category's JSON in the background; onPostExecute parses it and fills the grid
     * on the UI thread.
     */
    class LoadWallpapersTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so views may be touched here.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // This runs off the UI thread, and only the first URL passed to execute is used.
            return NetworkUtil.downloadText(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The bar is hidden before any check, so it goes away on failure as well as on
            // success.
            progressBar.setVisibility(View.GONE);

            // A null or empty response means the download failed.
            if (result == null || result.length() == 0) {
                Toast.makeText(getApplicationContext(), R.string.network_error,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // The response must be a JSON object with the array under this key; if either is
                // missing, the catch below runs and no rows are added.
                JSONObject root = new JSONObject(result);
                JSONArray items = root.getJSONArray("listado_imagenes_messenger_v3");
                // Each item needs id, category_name and image strings. An item missing one ends
                // the loop there, so a failure at item 4 of 10 keeps items 0 to 3.
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String id = item.getString("id");
                    String categoryName = item.getString("category_name");
                    String image = item.getString("image");
                    // The four adds keep the entry list and the three string lists equal in length
                    // and order.
                    wallpapers.add(new Entry(categoryName, image, id));
                    thumbnails.add(image);
                    titles.add(categoryName);
                    ids.add(id);
                }
            } catch (JSONException e) {
                // Rows parsed before the error are kept.
                e.printStackTrace();
            }

            // This also runs after a parse error, so the arrays match whatever rows were kept.
            rebuildArrays();
            setupAdapter();
        }
    }

    /**
     * position comes from getChildAdapterPosition. It can be RecyclerView.NO_POSITION (-1) when
     * the touched view is not bound to an adapter row.
     */
    public interface WallpaperClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Passes taps on grid items to the listener; WallpaperGestureListener handles long presses.
     */
    class WallpaperTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private WallpaperClickListener clickListener;

        WallpaperTouchListener(Context context, final RecyclerView recyclerView,
                              final WallpaperClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector's listener gets this touch listener, the activity, the grid and the
            // click listener.
            gestureDetector = new GestureDetector(context, new WallpaperGestureListener(this,
                    ActivityWallpaperByCategory.this, recyclerView, clickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // This uses the activity's grid field to find the item under the touch point; a touch
            // between items gives null and no click.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Because of the && order, the detector sees only events over an item while a listener
            // is set. A click is reported when the detector returns true for the event.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false leaves scrolling and the items' own touch handling to the grid.
            return false;
        }

        /**
         * This stays empty because onInterceptTouchEvent never returns true, so the grid never
         * routes events here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
