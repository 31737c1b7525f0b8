/*
 * Hosts a ViewPager of recent items and categories under a tab strip and a toolbar, inside the
 * hosting PrincipalMessenger activity. onAttach must run before onCreateView, because initToolbar
 * installs the toolbar through the stored activity. onActivityCreated then passes the same toolbar
 * to the activity's drawer setup. The tab layout and pager are kept in static fields so the posted
 * AllTabsSetupTask can link them; each new instance overwrites them. The adapter's page count
 * comes from the static pageCount, so the Favorite case in getItem is reached only if that count
 * is raised to 3.
 */
package app.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screens.CategoryFragment;
import app.screens.FavoriteFragment;
import app.screens.RecentWallpaperFragment;

import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;
import com.dalrolor.para.messenger.utilities.AppBarLayoutBehavior;

public class AllTabsFragment extends Fragment{

    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * While this is 2, only positions 0 and 1 are paged; getPageTitle and getItem also handle
     * position 2 for a count of 3.
     */
    public static int pageCount=2;
    /**
     * Set in onAttach and null before it.
     */
    private PrincipalMessenger activity;
    private Toolbar toolbar;

    /**
     * Needs both activity and toolbar to be set, so it runs only after onAttach and after the
     * toolbar has been found in onCreateView.
     */
    private void initToolbar(){
        toolbar.setTitle(getString(R.string.app_name));
        Log.d("Log","Tab Layout is Enabled");
        activity.setSupportActionBar(toolbar);
    }

    // Inflates the tab layout and wires the pager to it
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tab_layout,container,false);
        AppBarLayout appbar = view.findViewById(R.id.tab_appbar_layout);
        ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).setBehavior( new AppBarLayoutBehavior());
        tabLayout=view.findViewById(R.id.tabs);
        viewPager=view.findViewById(R.id.viewpager);
        toolbar=view.findViewById(R.id.toolbar);
        initToolbar();

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        AllTabsAdapter pagerAdapter=new AllTabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Posting defers the linking to a later pass of the UI thread's queue, after this view has
        // been returned and attached.
        tabLayout.post(new AllTabsSetupTask(this));
        return view;
    }

    // Keeps the hosting activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if any other activity type hosts this fragment.
        activity=(PrincipalMessenger) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by this point, so toolbar is set.
        activity.setupDrawer(toolbar);
    }

    class AllTabsAdapter extends FragmentPagerAdapter {

        public AllTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        // Number of pages
        @Override
        public int getCount() {
            // Reads the static field, so every instance shares one count; with the value 2,
            // positions 0 and 1 exist.
            return pageCount;
        }

        // Title of the page at the given position
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 2 fall through the switch and return null.
            String title=null;
            switch (position){
                case 0:
                    title=getResources().getString(R.string.tab_recent);
                    break;
                case 1:
                    title=getResources().getString(R.string.tab_category);
                    break;
                case 2:
                    title=getResources().getString(R.string.tab_favorite);
                    break;
            }
            return title;
        }

        // Fragment shown at the given position
        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only when no fragment is already stored for the
            // position. An unmatched position returns null.
            Fragment fragment=null;
            switch (position){
                case 0: // Recent
                    fragment=new RecentWallpaperFragment();
                    break;
                case 1: // Category
                    fragment=new CategoryFragment();
                    break;
                case 2: // Favorite
                    fragment=new FavoriteFragment();
                    break;
            }
            return fragment;
        }
    }
}
