/*
 * Stand-in for the ActiveAndroid ORM (not served on Maven Central): a row of a @Table class; loaded rows are
 * built through the class's no-arg constructor and their @Column fields filled from the row's columns.
 */
package com.activeandroid;

import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    /** Fills this model from the cursor's current row. */
    public final void loadFromCursor(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("Id");
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            mId = cursor.getLong(idIndex);
        }
        for (Class<?> type = getClass(); type != Model.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                int index = column == null ? -1 : cursor.getColumnIndex(column.name());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Class<?> t = field.getType();
                    if (t == String.class) {
                        field.set(this, cursor.getString(index));
                    } else if (t == long.class || t == Long.class) {
                        field.set(this, cursor.getLong(index));
                    } else if (t == int.class || t == Integer.class) {
                        field.set(this, cursor.getInt(index));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(this, cursor.getInt(index) != 0);
                    } else if (t == double.class || t == Double.class) {
                        field.set(this, cursor.getDouble(index));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
