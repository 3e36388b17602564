package com.lordera.qichechaoren.framework.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The local city table (filled from CITY_LIST every 14 days by AppInitializer).
 */
public class AtomCityDb {
    private static final AtomCityDb INSTANCE = new AtomCityDb();

    public static AtomCityDb getInstance() {
        return INSTANCE;
    }

    public void deleteAllCity() {
        LocalDbHelper.get().getWritableDatabase().delete("atom_city", null, null);
    }

    public void insertAllCity(List<AtomCity> cities) {
        SQLiteDatabase db = LocalDbHelper.get().getWritableDatabase();
        db.beginTransaction();
        try {
            for (AtomCity city : cities) {
                ContentValues v = new ContentValues();
                v.put("city_id", city.getCityId());
                v.put("area_name", city.getAreaName());
                v.put("area_no", city.getAreaNo());
                v.put("initial", city.getInitial());
                v.put("parent_id", city.getParentId());
                v.put("spelling", city.getSpelling());
                db.insert("atom_city", null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<AtomCity> selectAllCity() {
        return query(null, null);
    }

    /** Cities whose name, spelling or initial starts with the typed text. */
    public List<AtomCity> selectAllCityByName(String name, String initial) {
        String n = name == null ? "" : name;
        String i = initial == null ? n : initial;
        return query("area_name LIKE ? OR spelling LIKE ? OR initial LIKE ?",
                new String[]{n + "%", n + "%", i + "%"});
    }

    private List<AtomCity> query(String where, String[] args) {
        List<AtomCity> cities = new ArrayList<>();
        Cursor c = LocalDbHelper.get().getReadableDatabase().query("atom_city",
                new String[]{"city_id", "area_name", "area_no", "initial", "parent_id", "spelling"},
                where, args, null, null, "initial, spelling");
        try {
            while (c.moveToNext()) {
                AtomCity city = new AtomCity();
                city.setCityId(c.getLong(0));
                city.setAreaName(c.getString(1));
                city.setAreaNo(c.getString(2));
                city.setInitial(c.getString(3));
                city.setParentId(c.getLong(4));
                city.setSpelling(c.getString(5));
                cities.add(city);
            }
        } finally {
            c.close();
        }
        return cities;
    }
}
