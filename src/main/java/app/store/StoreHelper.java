/*
 * Creates one SQLite database with three tables and shares it among the favorite, category and
 * recent stores. get keeps a single static helper and builds a new one when none exists or when a
 * different application context asks. onCreate builds the tables the first time the file is
 * opened, and onUpgrade drops all three tables and recreates them, so stored rows are lost on a
 * version change.
 */
package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the single database that holds the favorites, categories and recent tables.
 */
class StoreHelper extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "messenger.db";
    static final int DATABASE_VERSION = 1;

    static final String TABLE_FAVORITES = "favorites";
    static final String TABLE_CATEGORIES = "categories";
    static final String TABLE_RECENT = "recent";

    private static StoreHelper shared;

    private final Context context;

    private StoreHelper(Context context) {
        // Passing null uses the default cursor factory; the file is opened or created only on the
        // first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns the helper shared by all stores, made on the application context; a different
     * application context gets a new helper.
     */
    static synchronized StoreHelper get(Context context) {
        Context appContext = context.getApplicationContext();
        // Contexts are compared by reference, so all callers in one application share a single
        // helper.
        if (shared == null || shared.context != appContext) {
            shared = new StoreHelper(appContext);
        }
        return shared;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, value TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CATEGORIES
                + " (cid TEXT PRIMARY KEY, name TEXT, image TEXT)");
        // The UNIQUE url column lets a CONFLICT_IGNORE insert skip a url that is already stored.
        db.execSQL("CREATE TABLE " + TABLE_RECENT
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENT);
        onCreate(db);
    }
}
