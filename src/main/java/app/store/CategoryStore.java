package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model.Article;

/**
 * Categories kept for offline use: title is the id, url the name and summary the image file.
 */
public class CategoryStore {
    private final StoreHelper helper;

    public CategoryStore(Context context) {
        helper = StoreHelper.get(context);
    }

    /**
     * Stores the category, replacing the one with the same id while keeping its position.
     */
    public void addCategory(Article category) {
        // Columns map as title to cid, url to name and summary to image.
        ContentValues values = new ContentValues();
        values.put("cid", category.getTitle());
        values.put("name", category.getUrl());
        values.put("image", category.getSummary());
        SQLiteDatabase db = helper.getWritableDatabase();
        // The transaction commits the update and the possible insert as one step.
        db.beginTransaction();
        try {
            // Update first so an existing row keeps its rowid and with it its place in
            // getAllCategories. An insert-or-replace would delete and reinsert the row, moving it
            // to the end.
            int updated = db.update(StoreHelper.TABLE_CATEGORIES, values, "cid = ?",
                    new String[]{category.getTitle()});
            // Zero rows changed means the id is not stored yet.
            if (updated == 0) {
                db.insert(StoreHelper.TABLE_CATEGORIES, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the stored categories in the order first stored.
     */
    public List<Article> getAllCategories() {
        List<Article> result = new ArrayList<Article>();
        // rowid grows with each insert and an update leaves it as is, so this order is
        // first-stored order.
        Cursor cursor = helper.getReadableDatabase().query(StoreHelper.TABLE_CATEGORIES,
                new String[]{"cid", "name", "image"}, null, null, null, null, "rowid ASC");
        try {
            while (cursor.moveToNext()) {
                Article category = new Article();
                category.setTitle(cursor.getString(0));
                category.setUrl(cursor.getString(1));
                category.setSummary(cursor.getString(2));
                result.add(category);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
