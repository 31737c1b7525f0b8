package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model.Option;

/**
 * Favorite images: the label is the category and the value is the image name.
 */
public class FavoriteStore {
    private final StoreHelper helper;

    public FavoriteStore(Context context) {
        helper = StoreHelper.get(context);
    }

    public void add(Option option) {
        ContentValues values = new ContentValues();
        values.put("label", option.getLabel());
        values.put("value", option.getValue());
        // value has no unique constraint, so adding the same image twice stores two rows; remove
        // deletes both.
        helper.getWritableDatabase().insert(StoreHelper.TABLE_FAVORITES, null, values);
    }

    /**
     * Removes every favorite whose value equals the option's value.
     */
    public void remove(Option option) {
        helper.getWritableDatabase().delete(StoreHelper.TABLE_FAVORITES, "value = ?",
                new String[]{option.getValue()});
    }

    /**
     * Returns the favorites whose value equals the given image name, in the order added.
     */
    public List<Option> query(String value) {
        return read("value = ?", new String[]{value});
    }

    /**
     * Returns all favorites in the order added.
     */
    public List<Option> getFavorites() {
        return read(null, null);
    }

    private List<Option> read(String selection, String[] selectionArgs) {
        List<Option> result = new ArrayList<Option>();
        // id is AUTOINCREMENT, so id order is the order added.
        Cursor cursor = helper.getReadableDatabase().query(StoreHelper.TABLE_FAVORITES,
                new String[]{"label", "value"}, selection, selectionArgs, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                result.add(new Option(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Holds the shared database open while a screen is active. open and close may both be
     * called when they have nothing to do.
     */
    public enum FavoriteStoreLoader {
        /**
         * One instance per process; all its methods are synchronized on it.
         */
        INSTANCE;

        private Context context;
        private SQLiteDatabase database;

        /**
         * Opens the database unless it is already open for the same application context.
         */
        public synchronized void open(Context context) {
            // Compared by application context, so calls from different activities of the app count
            // as the same.
            Context appContext = context.getApplicationContext();
            // Open is a no-op only when the database is open and belongs to the same application
            // context.
            if (database != null && database.isOpen() && appContext == this.context) {
                return;
            }
            // A database of an earlier, different application context is dropped, not reused.
            this.context = appContext;
            database = StoreHelper.get(appContext).getWritableDatabase();
        }

        public synchronized void close() {
            if (database != null && database.isOpen()) {
                database.close();
            }
            // Cleared even when it was already closed, so isClosed() reports true afterwards.
            database = null;
        }

        /**
         * True before the first open and after close.
         */
        public synchronized boolean isClosed() {
            return database == null || !database.isOpen();
        }
    }
}
