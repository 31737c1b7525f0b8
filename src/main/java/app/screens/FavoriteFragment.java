/*
 * Shows the saved favorites from FavoriteStore in a three-column grid, with an empty-state layout
 * when there are none, and turns touches on grid cells into click and long-click callbacks.
 * onCreateView builds the views, store and loader and fills the grid once. onResume refills the
 * grid from the store each time the screen returns, and rebuilds two parallel arrays of values and
 * labels indexed like the adapter. The shared FavoriteStoreLoader singleton is opened in
 * onCreateView, closed in onPause or onDestroy, and reopened in onResume only after a close.
 * Touches pass through FavoriteTouchListener and FavoriteGestureListener to the click listener
 * given in onCreateView.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.model.Option;
import app.net.NetworkUtil;
import app.store.FavoriteStore;
import app.ui.adapter.FavoriteAdapter;

import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.utilities.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends android.support.v4.app.Fragment{

    RecyclerView recyclerView;
    FavoriteAdapter adapter;
    FavoriteStore favoriteStore;
    LinearLayout emptyView;

    /**
     * Parallel arrays: index i holds the value and the label of favorites.get(i), rebuilt on every
     * resume.
     */
    String [] imageUrlArray;
    String [] categoryNameArray;
    ArrayList<String> imageUrls;
    ArrayList<String> categoryNames;
    private FavoriteStore.FavoriteStoreLoader favoriteStoreLoader;


    /**
     * The list last read from the store; each new adapter is built over it.
     */
    List<Option> favorites;
    NetworkUtil networkUtil;


    public FavoriteFragment() {
    }

    /**
     * Closes the loader before calling the superclass; the isClosed check keeps a second close
     * from running when onPause already closed it.
     */
    @Override
    public void onDestroy() {
        // close the loader if it is still open
        if (!favoriteStoreLoader.isClosed())
            favoriteStoreLoader.close();

        super.onDestroy();
    }

    /**
     * Closes the loader after the superclass runs; onResume reopens it, so these two must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!favoriteStoreLoader.isClosed())
            favoriteStoreLoader.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        favorites = favoriteStore.getFavorites();
        adapter = new FavoriteAdapter(getActivity(),favorites);
        recyclerView.setAdapter(adapter);

        // INVISIBLE rather than GONE keeps the empty layout's space reserved while the grid has
        // items.
        if (favorites.size () == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.INVISIBLE);

        // New lists on every resume, so entries from an earlier resume never carry over into the
        // arrays.
        imageUrls = new ArrayList<String>();
        categoryNames = new ArrayList<String>();
        imageUrlArray = new String[imageUrls.size()];
        categoryNameArray = new String[categoryNames.size()];


        // Each toArray call gets an array one shorter than the list, so it returns a new array of
        // exactly the list's size; with three favorites the arrays grow to lengths 1, 2 and 3 and
        // end aligned with favorites.
        for (int i = 0; i < favorites.size(); i++) {

            Option currentItem = favorites.get(i);
            imageUrls.add(currentItem.getValue());
            imageUrlArray = imageUrls.toArray(imageUrlArray);

            categoryNames.add(currentItem.getLabel());
            categoryNameArray = categoryNames.toArray(categoryNameArray);
        }

        // reopen the loader only when it was closed
        if (favoriteStoreLoader == null)
            favoriteStoreLoader = FavoriteStore.FavoriteStoreLoader.INSTANCE;
        else if (!favoriteStoreLoader.isClosed())
            return;

        // onCreateView leaves the loader open, so the first resume returns early; this open runs
        // only on resumes that follow an onPause.
        favoriteStoreLoader.open(getActivity());
    }

    /**
     * Callback pair fed by the touch and gesture listeners with the touched row view and its
     * adapter position.
     */
    public static interface FavoriteClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Watches touches without taking them over: every event goes to a GestureDetector whose
     * listener reports long presses itself, while taps are reported here.
     */
    class FavoriteTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private FavoriteFragment.FavoriteClickListener clickListener;

        public FavoriteTouchListener(Context context, final RecyclerView recyclerView,
                                     final FavoriteClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context,
                           new FavoriteGestureListener(this,
                                   FavoriteFragment.this, recyclerView, clickListener));
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            // A tap counts only when the event lands on a row and the detector reports it;
            // FavoriteGestureListener returns true from onSingleTapUp, so the finger-up of a tap
            // is what triggers onItemClick.
            View child = FavoriteFragment.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null &&
                    gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            }
            // Returning false leaves scrolling to the RecyclerView, which is why onTouchEvent
            // below can stay empty.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_favorite, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        emptyView = (LinearLayout) v.findViewById(R.id.lyt_no_favorite);
        // The store and loader must exist before onResume runs, because onResume calls isClosed without a null
        // check.
        favoriteStore = new FavoriteStore(getActivity());
        favoriteStoreLoader = FavoriteStore.FavoriteStoreLoader.INSTANCE;
        favoriteStoreLoader.open(getActivity());
        networkUtil = new NetworkUtil(getActivity());
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));

        recyclerView.addItemDecoration(new GridSpacingDecoration(getActivity(),R.dimen.item_offset));

        // Same fill as onResume; on the first showing both run, and the adapter from onResume
        // replaces this one.
        favorites = favoriteStore.getFavorites();
        adapter = new FavoriteAdapter(getActivity(),favorites);
        recyclerView.setAdapter(adapter);

        if (favorites.size () == 0)
           emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.INVISIBLE);

        recyclerView.addOnItemTouchListener(new FavoriteTouchListener(getActivity(),
                recyclerView, new FavoriteClickRouter(FavoriteFragment.this )));

        return v;
    }

}
