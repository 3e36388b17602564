package com.lordera.qichechaoren.framework.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The local province/city/district table (filled from ALL_GROUPED_AREAS by AppInitializer).
 */
public class AddressDb {
    private static final AddressDb INSTANCE = new AddressDb();

    public static AddressDb getInstance() {
        return INSTANCE;
    }

    public void deleteAllAddress() {
        LocalDbHelper.get().getWritableDatabase().delete("address", null, null);
    }

    public void insertAllAddress(List<Address> addresses) {
        SQLiteDatabase db = LocalDbHelper.get().getWritableDatabase();
        db.beginTransaction();
        try {
            for (Address a : addresses) {
                ContentValues v = new ContentValues();
                v.put("area_id", a.getAreaId());
                v.put("area_name", a.getAreaName());
                v.put("parent_id", a.getParentId());
                v.put("level", a.getLevel());
                db.insert("address", null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The children of an area (parent 0: the provinces). */
    public List<Address> selectAddressListByParentId(long parentId) {
        return query("parent_id = ?", new String[]{String.valueOf(parentId)});
    }

    /** The area an area belongs to, or null. */
    public Address selectParentAddressByAreaId(long areaId) {
        List<Address> self = query("area_id = ?", new String[]{String.valueOf(areaId)});
        if (self.isEmpty()) {
            return null;
        }
        List<Address> parent = query("area_id = ?", new String[]{String.valueOf(self.get(0).getParentId())});
        return parent.isEmpty() ? null : parent.get(0);
    }

    private List<Address> query(String where, String[] args) {
        List<Address> list = new ArrayList<>();
        Cursor c = LocalDbHelper.get().getReadableDatabase().query("address",
                new String[]{"area_id", "area_name", "parent_id", "level"}, where, args, null, null, "area_id");
        try {
            while (c.moveToNext()) {
                Address a = new Address();
                a.setAreaId(c.getLong(0));
                a.setAreaName(c.getString(1));
                a.setParentId(c.getLong(2));
                a.setLevel(c.getInt(3));
                list.add(a);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
