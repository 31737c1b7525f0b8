/*
 * Filters the category list on each text change by passing the lowercased text to
 * filterCategories. Submitting adds nothing extra.
 */
package app.screens;

import android.support.v7.widget.SearchView;

import java.util.Locale;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final CategoryFragment fragment;

    SearchQueryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        String text = newText.toLowerCase(Locale.getDefault());
        fragment.filterCategories(text);
        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
