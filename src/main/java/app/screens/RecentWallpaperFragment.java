/*
 * Downloads the list of recent wallpapers as JSON, shows it in a three-column grid, and saves each
 * entry to RecentWallpaperStore so the last list can be shown offline. Next to the wallpapers list
 * it keeps parallel URL and name lists and their array copies, which the delayed slider tasks pass
 * to FrasesSlider by position. Touches go through RecentTouchListener and RecentGestureListener to
 * RecentClickRouter. A swipe refresh goes through RecentRefreshListener, which clears everything,
 * and then RefreshRetryTask, which reloads. onCreateView must create the lists and the store
 * before LoadWallpapersTask finishes, since onPostExecute fills them.
 */
package app.screens;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.model.Link;
import app.net.NetworkUtil;
import app.store.RecentWallpaperStore;
import app.ui.adapter.ImageAdapter;

import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.utilities.GdprConsent;
import com.dalrolor.para.messenger.utilities.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentWallpaperFragment extends android.support.v4.app.Fragment {

    int page = 1;
    RecyclerView recyclerView;
    ImageAdapter adapter;
    List<Link> wallpapers;
    InterstitialAd interstitialAd;
    NetworkUtil networkUtil;

    private ProgressBar progressBar = null;
    SwipeRefreshLayout swipeRefresh = null;;
    public RecentWallpaperStore recentStore;

    /**
     * Index i of each array and list describes wallpapers.get(i); the URL and name lists must be
     * emptied whenever wallpapers is, or the next load appends repeats.
     */
    String [] imageUrlArray;
    String [] categoryNameArray;
    ArrayList<String> imageUrls;
    ArrayList<String> categoryNames;
    private Link currentItem;

    public RecentWallpaperFragment() {
    }

    /**
     * Deletes depth first: each child goes before its directory, and the first failed delete stops
     * the walk and returns false, leaving the rest in place; a null or missing path also gives
     * false. For a folder dir holding file a and folder sub with file b, b goes before sub, and a
     * and sub both go before dir.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String children[] = fileOrDirectory.list();

            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i]))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        }
        else if(fileOrDirectory!= null && fileOrDirectory.isFile())
            return fileOrDirectory.delete();
        else
            return false;
    }

    /**
     * Starts the first interstitial load with the extras bundle from GdprConsent; the listener
     * attached after it starts a new load after each close.
     */
    private void initAds() {
        MobileAds.initialize(getActivity(), getResources().getString(R.string.admob_app_id));
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));
        AdRequest.Builder adRequest = new AdRequest.Builder();
        Bundle bundle = GdprConsent.getNonPersonalizedAdsBundle(getActivity());
        adRequest.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        AdRequest request = adRequest.build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    /**
     * Fetches the JSON off the UI thread, then on the UI thread appends the entries to wallpapers,
     * saves each one to the store and rebuilds the parallel arrays.
     */
    class LoadWallpapersTask extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String ...params) {
            return NetworkUtil.downloadText(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The fragment left its activity during the download; the Toast and getResources below
            // need a host.
            if(getActivity() == null)
                return;
            progressBar.setVisibility(View.GONE);

            // A null or empty body counts as a failed download and gets a network error toast.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject root = new JSONObject(result);
                    // Each element needs category_name and image; a missing key throws, and the
                    // entries parsed before it stay in the list.
                    JSONArray items = root.getJSONArray("ultimos_imagenes_messenger_v3");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject wallpaper = items.getJSONObject(i);
                        String name = wallpaper.getString("category_name");
                        String url = wallpaper.getString("image");
                        Link link  = new Link();
                        // A separate Link with the same name and URL goes to the store for offline
                        // use.
                        recentStore.addWallpaper(new Link(name, url));
                        link.setName(name);
                        link.setUrl(url);
                        wallpapers.add(link);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Appends every wallpaper, not only the new ones, so it relies on imageUrls and
                // categoryNames being empty whenever wallpapers was. With two entries, each
                // toArray meets an array one shorter than the list and returns a new one, ending
                // at length 2 and aligned with wallpapers.
                for (int i = 0; i < wallpapers.size(); i++) {
                    currentItem = wallpapers.get(i);
                    imageUrls.add(currentItem.getUrl());
                    imageUrlArray = imageUrls.toArray(imageUrlArray);
                    categoryNames.add(currentItem.getName());
                    categoryNameArray = categoryNames.toArray(categoryNameArray);
                }
                // Also runs after a JSON error, so the grid shows whatever was parsed.
                setupAdapter();
            }
            else {
                Toast.makeText(getActivity(), getResources().getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hidden again in onPostExecute, unless the fragment is detached by then.
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public static interface RecentClickListener {
        void onItemClick(View child, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Passes every touch to a GestureDetector without intercepting; taps fire onItemClick here,
     * and long presses are reported by RecentGestureListener.
     */
    class RecentTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private RecentClickListener clickListener;

        public RecentTouchListener(Context context, final RecyclerView recyclerView, final RecentClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new RecentGestureListener(this, RecentWallpaperFragment.this, recyclerView, clickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // onSingleTapUp returns true, so the detector returns true on the finger-up of a tap,
            // and only then is the row clicked.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Always false, so scrolling stays with the RecyclerView and onTouchEvent below can
            // stay empty.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recent_wallpaper, container, false);
        // Lets onCreateOptionsMenu add R.menu.main to the host's menu.
        setHasOptionsMenu(true);
        initAds();

        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.orange,R.color.green,
                R.color.blue,R.color.red);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        recyclerView.addItemDecoration(new GridSpacingDecoration(getActivity(),R.dimen.item_offset));


        // These must exist before the load starts, since onPostExecute writes into them.
        recentStore = new RecentWallpaperStore(getActivity());
        wallpapers = new ArrayList<Link>();

        imageUrls = new ArrayList<String>();
        categoryNames = new ArrayList<String>();
        imageUrlArray = new String[imageUrls.size()];
        categoryNameArray = new String[categoryNames.size()];
        networkUtil = new NetworkUtil(getActivity());

        recyclerView.addOnItemTouchListener(new RecentTouchListener(getActivity(), recyclerView, new RecentClickRouter(this)));

        swipeRefresh.setOnRefreshListener(new RecentRefreshListener(this));

        // Online, the list fills asynchronously and setupAdapter runs in onPostExecute.
        if(NetworkUtil.isNetworkConnected(getActivity()))
            new LoadWallpapersTask().execute("http://content.example/V3//Ultimos_V3.php");
        else {
            // offline: show the wallpapers stored by the last load
            wallpapers = recentStore.getWallpapers();
            // An empty store means no load has succeeded yet; the grid is still set up, empty.
            if(wallpapers.size() == 0)
                Toast.makeText(getActivity(), getResources().getString(R.string.network_first_load), Toast.LENGTH_SHORT).show();

            setupAdapter();
            for (int i = 0; i < wallpapers.size(); i++) {
                currentItem = wallpapers.get(i);
                imageUrls.add(currentItem.getUrl());
                imageUrlArray = imageUrls.toArray(imageUrlArray);
                categoryNames.add(currentItem.getName());
                categoryNameArray = categoryNames.toArray(categoryNameArray);
            }

        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }


    /**
     * Deletes the picasso-cache folder under the app's cache directory if it is there; returns
     * false on every path, whatever deleteRecursive reports.
     */
    public boolean clearCache() {
        File cacheDir = new File(getActivity().getApplicationContext().getCacheDir(), "picasso-cache");
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            deleteRecursive(cacheDir);

        }
        return false;
    }

    /**
     * Removes from the front size times so the list ends empty, then reports all removed rows in
     * one call: with 5 items, index 0 is removed five times, then notifyItemRangeRemoved(0, 5)
     * runs. An empty list skips the notify.
     */
    public void clearWallpapers() {
        int size = wallpapers.size();
        if( size > 0) {
            for (int i = 0 ; i < size ; i++) {
                wallpapers.remove(0);
            }
            adapter.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Each call builds a new ImageAdapter over the current wallpapers list and swaps it in.
     */
    public void setupAdapter() {
        adapter = new ImageAdapter (getActivity(),wallpapers);
        recyclerView.setAdapter(adapter);
    }

}
