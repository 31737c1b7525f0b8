/*
 * Handles focus changes of the search field: when it loses focus, the search item collapses and
 * the query text is emptied. Gaining focus does nothing.
 */
package app.screens;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final CategoryFragment fragment;
    final MenuItem menuItem;
    final SearchView searchView;

    SearchFocusListener(CategoryFragment fragment, MenuItem menuItem, SearchView searchView) {
        this.fragment = fragment;
        this.menuItem = menuItem;
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            menuItem.collapseActionView();
            // false: the empty query is set without being submitted.
            searchView.setQuery("", false);
        }
    }
}
