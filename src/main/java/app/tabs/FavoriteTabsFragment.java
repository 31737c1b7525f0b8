/*
 * Shows a single favorites page in a ViewPager, under a toolbar titled with the app name and a
 * favorites subtitle. The tab strip is hidden because there is only one page. onAttach stores the
 * PrincipalMessenger activity, onCreateView builds the views and the toolbar, and
 * onActivityCreated passes the toolbar to the drawer setup, so initToolbar depends on onAttach
 * having run first. The static tabLayout and viewPager fields let the posted FavoriteTabsSetupTask
 * link the two.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screens.FavoriteFragment;

import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;
import com.dalrolor.para.messenger.utilities.AppBarLayoutBehavior;

public class FavoriteTabsFragment extends Fragment {

    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * One page, so position 0 is the only valid index.
     */
    public static int pageCount=1;
    private PrincipalMessenger activity;
    private Toolbar toolbar;

    private void initToolbar(){
        toolbar.setTitle(getString(R.string.app_name));
        // The subtitle marks this screen as favorites under the shared app title.
        toolbar.setSubtitle(R.string.drawer_favorite);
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

        FavoriteTabsAdapter pagerAdapter=new FavoriteTabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With a count of 1, ViewPager clamps index 2 to the last valid index, 0, so the favorites
        // page is shown.
        viewPager.setCurrentItem(2);
        // The strip is still linked to the pager, then hidden by the next line, so no tab is
        // drawn.
        tabLayout.post(new FavoriteTabsSetupTask(this));
        tabLayout.setVisibility(View.GONE);
        return view;
    }

    // Keeps the hosting activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException for any other host activity.
        activity=(PrincipalMessenger) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // toolbar was set in onCreateView, which runs before this callback.
        activity.setupDrawer(toolbar);
    }

    class FavoriteTabsAdapter extends FragmentPagerAdapter {

        public FavoriteTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        // Number of pages
        @Override
        public int getCount() {
            return pageCount;
        }

        // Title of the page at the given position
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 returns null.
            String title=null;
            switch (position){
                case 0:
                    title=getResources().getString(R.string.tab_favorite);
                    break;
            }
            return title;
        }

        // Fragment shown at the given position
        @Override
        public Fragment getItem(int position) {

            // Called only when the child fragment manager holds no fragment for the position.
            Fragment fragment=null;
            switch (position){
                case 0: // Favorite
                    fragment=new FavoriteFragment();
                    break;
            }
            return fragment;
        }
    }
}
