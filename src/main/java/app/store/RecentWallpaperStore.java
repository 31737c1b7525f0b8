package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model.Link;

/**
 * Recent images kept for offline use: name is the category and url the image file.
 */
public class RecentWallpaperStore {
    private final StoreHelper helper;

    public RecentWallpaperStore(Context context) {
        helper = StoreHelper.get(context);
    }

    /**
     * Stores the image unless one with the same url is already stored.
     */
    public void addWallpaper(Link wallpaper) {
        ContentValues values = new ContentValues();
        values.put("name", wallpaper.getName());
        values.put("url", wallpaper.getUrl());
        // url is UNIQUE, so a repeat is skipped. The first row keeps its id and its place, and its
        // name is not updated.
        helper.getWritableDatabase().insertWithOnConflict(StoreHelper.TABLE_RECENT, null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns the stored images in the order stored.
     */
    public List<Link> getWallpapers() {
        List<Link> result = new ArrayList<Link>();
        // AUTOINCREMENT id gives store order; an ignored repeat does not move the image to the
        // end.
        Cursor cursor = helper.getReadableDatabase().query(StoreHelper.TABLE_RECENT,
                new String[]{"name", "url"}, null, null, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                result.add(new Link(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
