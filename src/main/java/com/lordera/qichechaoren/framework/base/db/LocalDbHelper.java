package com.lordera.qichechaoren.framework.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordera.qichechaoren.framework.util.AppPrefs;

/**
 * The app's local database: the city table and the address (province/city/district) table.
 */
class LocalDbHelper extends SQLiteOpenHelper {
    private static LocalDbHelper instance;

    private LocalDbHelper(Context context) {
        super(context, "qccr_local.db", null, 1);
    }

    static synchronized LocalDbHelper get() {
        if (instance == null) {
            instance = new LocalDbHelper(AppPrefs.context());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE atom_city (city_id INTEGER, area_name TEXT, area_no TEXT, initial TEXT, parent_id INTEGER, spelling TEXT)");
        db.execSQL("CREATE TABLE address (area_id INTEGER, area_name TEXT, parent_id INTEGER, level INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS atom_city");
        db.execSQL("DROP TABLE IF EXISTS address");
        onCreate(db);
    }
}
