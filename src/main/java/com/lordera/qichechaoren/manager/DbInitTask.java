package com.lordera.qichechaoren.manager;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;

import cn.zhaiyifan.appinit.Task;

/**
 * Start-up task run after the database is open: creates the City table (bean.CityBean's columns)
 * when it is missing, so the first city lookup finds it.
 */
class DbInitTask extends Task {
    private final Application application;

    DbInitTask(String name, Application application) {
        super(name);
        this.application = application;
    }

    @Override
    protected void start() {
        ActiveAndroid.initialize(application);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        // the columns bean.CityBean maps
        db.execSQL("CREATE TABLE IF NOT EXISTS City (Id INTEGER PRIMARY KEY AUTOINCREMENT, AreaName TEXT, AreaNo TEXT, "
                + "CityId INTEGER, Initail TEXT, ParentId INTEGER, Spelling TEXT, IsViolation INTEGER)");
    }
}
