/*
 * Local SQLite store with one table holding a single TEXT column, written one row at a time by
 * insertPina.
 */
package app.auth;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static final String DATABASE_NAME = "mydatabase";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "mysystem";
    public static final String PINA_COL = "pina";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is first created, so this table is made once.
        String query1 = "CREATE TABLE " + TABLE_NAME + " (" + PINA_COL + " TEXT" + ")";
        db.execSQL(query1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertPina(String pina) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PINA_COL, pina);

        // insert returns the new row id, or -1 if the insert failed; the database is closed after
        // each call, so every insert opens it again.
        long isSaved = database.insert(TABLE_NAME, null, values);
        database.close();
        return isSaved;

    }
}
