/*
 * Stand-in for the ActiveAndroid ORM (not served on Maven Central): a SELECT over a Model's table in the
 * database ActiveAndroid opened, with the conditions' values passed as parameters.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public final class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<T>(type);
    }

    public static final class From<T extends Model> {
        private final Class<T> type;
        private final StringBuilder where = new StringBuilder();
        private final List<String> args = new ArrayList<String>();
        private String orderBy;

        From(Class<T> type) {
            this.type = type;
        }

        public From<T> where(String clause, Object... values) {
            return and(clause, values);
        }

        public From<T> and(String clause, Object... values) {
            where.append(where.length() == 0 ? "(" : " AND (").append(clause).append(')');
            for (Object value : values) {
                args.add(String.valueOf(value));
            }
            return this;
        }

        public From<T> orderBy(String order) {
            orderBy = order;
            return this;
        }

        public List<T> execute() {
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(type.getAnnotation(Table.class).name());
            if (where.length() > 0) {
                sql.append(" WHERE ").append(where);
            }
            if (orderBy != null) {
                sql.append(" ORDER BY ").append(orderBy);
            }
            List<T> rows = new ArrayList<T>();
            Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
            try {
                while (cursor.moveToNext()) {
                    T row = type.newInstance();
                    row.loadFromCursor(cursor);
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
            return rows;
        }
    }
}
