/*
 * Stand-in for the ActiveAndroid ORM (not served on Maven Central): initialize opens the app's
 * SQLite database (manifest meta-data "AA_DB_NAME", default "Application.db") the models live in.
 */
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (database != null) {
            return;
        }
        String name = "Application.db";
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.getString("AA_DB_NAME") != null) {
                name = ai.metaData.getString("AA_DB_NAME");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // default name
        }
        database = context.getApplicationContext().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return database;
    }

    public static synchronized void dispose() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
