/*
 * Lists categories in a swipe-to-refresh RecyclerView with a search filter in the options menu.
 * When online, onCreateView starts LoadCategoriesTask, which downloads JSON, saves each category
 * to CategoryStore and appends it to the lists. Offline, it shows what the store already holds.
 * The helper listeners in this package share two lists: allCategories holds everything loaded and
 * categories holds what the adapter shows. filterCategories rebuilds the second list from the
 * first, and a refresh empties both before loading again.
 */
package app.screens;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalrolor.para.messenger.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Article;
import app.net.NetworkUtil;
import app.store.CategoryStore;
import app.ui.adapter.CategoryAdapter;

public class CategoryFragment extends android.support.v4.app.Fragment {
    /**
     * The list the adapter displays. Filtering and clearItems change it in place.
     */
    List<Article> categories;
    /**
     * Every loaded category. filterCategories rebuilds the shown list from this one.
     */
    ArrayList<Article> allCategories;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh = null;
    ProgressBar progressBar;
    CategoryAdapter adapter;
    public  CategoryStore categoryStore;

    /**
     * Deletes depth-first, children before their directory, and returns false at the first child
     * that fails. Null, or a path that is neither a directory nor a file, also returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && (fileOrDirectory.isDirectory())) {
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            return fileOrDirectory.delete();
        }

        if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * Converts density-independent pixels to whole pixels using the screen density. For example, 8
     * dp at density 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater
                .inflate(R.layout.fragment_category, container, false);

        // Needed so onCreateOptionsMenu runs and the search item appears.
        setHasOptionsMenu(true);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        // With one span and spacing of 0 dp, every offset the decoration computes is 0.
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, dpToPx(0), true));
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        categories = new ArrayList<Article>();
        allCategories = new ArrayList<Article>();
        categoryStore = new CategoryStore(getActivity());
        // RefreshListener handles the pull gesture and reloads after a delay.
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        if (NetworkUtil.isNetworkConnected(getActivity())) {

            new LoadCategoriesTask().execute(new String[]{"http://catalog.example/V3//Categorias_V3.php"});
        } else {
            // offline: show the categories stored from an earlier load
            categories = categoryStore.getAllCategories();
            // Keeps a full copy so that clearing the search can restore every item.
            allCategories.addAll(categories);
            if (categories.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.network_first_load), Toast.LENGTH_SHORT).show();
            }
            // Sets an adapter even when the stored list is empty.
            setupAdapter();
        }

        return rootView;
    }




    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);

        // The cast requires the search item's action view to be a SearchView.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        final MenuItem menuItem = menu.findItem(R.id.search);
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, menuItem, searchView));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    /**
     * Matches against the Article url field, which onPostExecute fills with the category name. The
     * query is lowercased with the default locale and matched as a substring, so "ove" matches
     * "Love". An empty query restores every item. A new adapter is built each time.
     */
    public void filterCategories(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        categories.clear();
        if (charText.length() == 0) {
            categories.addAll(allCategories);
        } else {
            for (Article item : allCategories) {
                if (item.getUrl().toLowerCase(Locale.getDefault()).contains(charText)) {
                    categories.add(item);
                }
            }
        }
        setupAdapter();
    }


    class LoadCategoriesTask extends AsyncTask<String, Void, String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Stays visible until onPostExecute hides it.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            // Runs off the main thread. onPostExecute treats a null or empty result as a network
            // error.
            return NetworkUtil.downloadText(args[0]);
        }

        @Override
        protected void onPostExecute(String xml) {
            super.onPostExecute(xml);
            // The task can finish after the fragment detaches; stop then, because the Toast and
            // getResources() below need a host.
            if (getActivity()==null){
                return;
            }
            progressBar.setVisibility(View.GONE);

            if (xml != null && xml.length() != 0) {
                try {
                    JSONObject jsonResponse = new JSONObject(xml);
                    // A missing key here, or a missing field below, throws JSONException.
                    JSONArray jsonArray = jsonResponse.getJSONArray("cate_imagenes_messenger_v3");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        Article category = new Article();
                        category.setUrl(jsonObj.getString("category_name"));
                        // The fields map crosswise: category_name goes to url, cid to title and
                        // category_image to summary. Filtering and the adapter read them under
                        // those names.
                        category.setTitle(jsonObj.getString("cid"));
                        category.setSummary(jsonObj.getString("category_image"));
                        // Also saved here so the onCreateView offline branch can show it later.
                        categoryStore.addCategory(category);

                        // Appends rather than replaces. RefreshRunnable empties both lists before
                        // starting another load.
                        categories.add(category);
                    }
                } catch (JSONException e) {

                    // Categories parsed before the failure stay in the list and are still shown
                    // below.
                    e.printStackTrace();
                }
                allCategories.addAll(categories);
                setupAdapter();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Deletes the picture cache folder under the app cache directory if it exists. Returns false
     * in every case.
     */
    public boolean clearCache() {
        File pic_cache = new File(getActivity().getApplicationContext().getCacheDir(), "picasso-cache");
        if (pic_cache.exists() && pic_cache.isDirectory()) {
            deleteRecursive(pic_cache);
        }
        return false;
    }

    /**
     * Removes items from the front one at a time, then reports range 0 to size as removed so the
     * adapter can animate it. When items exist, setupAdapter has already set the adapter.
     */
    public void clearItems() {
        int size = this.categories.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                categories.remove(0);
            }

            this.adapter.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Gives each item offsets for a grid with spanCount columns. Example with spanCount 3, spacing
     * 30, position 4 (column 1): with includeEdge, left is 30-10=20, right is 20, bottom is 30,
     * and top is not set because the item is past the first row. Without includeEdge, left is 10,
     * right is 10 and top is 30.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Replaces the adapter instead of notifying the old one, so the list redraws from the current
     * contents of categories.
     */
    public void setupAdapter() {
        adapter = new CategoryAdapter(getActivity(), categories);
        recyclerView.setAdapter(adapter);
    }
}
