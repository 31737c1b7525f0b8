package app.tabs;

// Links the tabs to the pager once the tab layout has been laid out
class FavoriteTabsSetupTask implements Runnable {

    /**
     * Held so run can reach the fragment's static tab layout and pager.
     */
    final FavoriteTabsFragment fragment;

    FavoriteTabsSetupTask(FavoriteTabsFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void run() {
        // Runs after the post in onCreateView, once the layout exists.
        fragment.tabLayout.setupWithViewPager(fragment.viewPager);
    }
}
