/*
 * Handles a tap on a category tile. It copies the article at the stored position into the
 * adapter's current field and into the shared Constants fields, then opens
 * ActivityWallpaperByCategory.
 */
package app.ui.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.net.Constants;

import com.dalrolor.para.messenger.activities.ActivityWallpaperByCategory;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The context can be null, and without it no activity can be started.
        if (adapter.context == null) {
            return;
        }

        // The activity reads Constants.categoryId and Constants.categoryName rather than intent
        // extras, so they must be set before startActivity.
        adapter.current = adapter.categories.get(position);
        String catId = adapter.current.getTitle();

        // getTitle serves as the category id, and getUrl is the same value CategoryAdapter shows
        // as the tile label.
        Constants.categoryId=adapter.current.getTitle();
        Log.e("cat_id", "" + catId);
        Constants.categoryName=adapter.current.getUrl();

        Intent intent = new Intent(adapter.context, ActivityWallpaperByCategory.class);
        adapter.context.startActivity(intent);
    }
}
