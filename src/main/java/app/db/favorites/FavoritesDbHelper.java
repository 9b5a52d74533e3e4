/*
 * Stores profiles in a SQLite table and toggles them as favorites. Each row holds pk, username,
 * full name, picture id and picture URL. The constructor opens the database, which makes onCreate
 * or onUpgrade build the table. isFavorite looks a profile up by pk. saveFavorite calls isFavorite
 * and then either deletes the row through removeFavorite or inserts a new one, and it closes the
 * helper's connection when it finishes.
 */
package app.db.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoritesDbHelper extends SQLiteOpenHelper {

    public FavoritesDbHelper(Context context) {
        // Schema version 3: a database file stored with a lower version goes through onUpgrade
        // when it is opened.
        super(context, "instadownpremium.db", null, 3);

        // Opening here makes onCreate or onUpgrade run while the helper is being constructed, not
        // at the first query.
        getReadableDatabase();

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // pk has no UNIQUE constraint, so only saveFavorite's isFavorite check keeps it from
        // repeating; full_name falls back to '' when an insert leaves it out.
        String sql = "CREATE TABLE instaFav(autoId INTEGER PRIMARY KEY AUTOINCREMENT," +
                "pk TEXT," +
                "username  TEXT," +
                "full_name  TEXT DEFAULT ''," +
                "profile_pic_id  TEXT," +
                "profile_pic_url  TEXT" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Every stored favorite is dropped on upgrade, and the table is rebuilt with the same
        // columns as onCreate.
        db.execSQL("DROP TABLE IF EXISTS instaFav");

        String sql = "CREATE TABLE instaFav(autoId INTEGER PRIMARY KEY AUTOINCREMENT," +
                "pk TEXT," +
                "username  TEXT," +
                "full_name  TEXT DEFAULT ''," +
                "profile_pic_id  TEXT," +
                "profile_pic_url  TEXT" +
                ")";
        db.execSQL(sql);
    }


    public boolean isFavorite(String pk) {
        // a null key never matches a row
        if (pk == null) {
            return false;
        }
        String query = "SELECT  * FROM instaFav WHERE pk=?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(query, new String[]{pk});
        try {
            cursor.getCount();
            cursor.moveToFirst();

            // moveToFirst returns true only when the query returned at least one row, so the
            // result tells whether any row carries this pk.
            return cursor.moveToFirst();
        } finally {
            // The finally block closes the cursor even if moving it throws.
            cursor.close();
        }
    }

    public void removeFavorite(String pk) {
        if (pk == null) {
            return;
        }
        // Removes every row with this pk, duplicates included.
        String query = "delete from instaFav where pk=?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query, new Object[]{pk});
    }


    public void saveFavorite(String pk, String username, String fullName,
                             String profilePicId, String profilePicUrl) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Works as a toggle: the first call with a pk inserts it and a second call removes it. A
        // null pk is reported as not favorite, so it is inserted with a NULL pk.
        if (isFavorite(pk)) {
            removeFavorite(pk);
        } else {
            ContentValues values = new ContentValues();
            values.put("pk", pk);
            values.put("username", username);
            values.put("full_name", fullName);
            values.put("profile_pic_url", profilePicUrl);
            values.put("profile_pic_id", profilePicId);

            // Inserting Row
            db.insert("instaFav", null, values);
        }

        // Closes the helper's shared connection; a later getWritableDatabase call opens a new one.
        db.close(); // Closing database connection

    }


}
