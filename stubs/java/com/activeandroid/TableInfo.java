// A small stand-in for ActiveAndroid, which no registry here serves, with only the members this app calls.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The table of one Model class, read by reflection from its @Table name and @Column fields, with
 * the row id in column "Id". Booleans are stored as INTEGER 1/0, so that a where clause such as
 * "isFavorite = ?" with the argument "1" matches (INTEGER affinity turns the text '1' into 1).
 */
public final class TableInfo {
    public static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();
    private static final Set<String> CREATED = new HashSet<>();

    private final String name;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<?> type) {
        name = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    columns.put(column.name(), field);
                }
            }
        }
    }

    /** The table of the given model class, created in the database on its first use. */
    public static synchronized TableInfo of(Class<?> type) {
        TableInfo table = TABLES.computeIfAbsent(type, TableInfo::new);
        if (CREATED.add(table.name)) {
            ActiveAndroid.getDatabase().execSQL(table.createSql());
        }
        return table;
    }

    static synchronized void forgetCreatedTables() {
        CREATED.clear();
    }

    public String getName() {
        return name;
    }

    private String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            sql.append(", ").append(column.getKey()).append(' ').append(sqlType(column.getValue().getType()));
        }
        return sql.append(')').toString();
    }

    /** Only the field types the app's models use: String, long and boolean. */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        throw new IllegalArgumentException("Column type not handled by this stand-in: " + type);
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                Field field = column.getValue();
                if (field.getType() == boolean.class) {
                    values.put(column.getKey(), field.getBoolean(model) ? 1 : 0);
                } else if (field.getType() == long.class) {
                    values.put(column.getKey(), field.getLong(model));
                } else {
                    values.put(column.getKey(), (String) field.get(model));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    void load(Model model, Cursor cursor) {
        try {
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                Field field = column.getValue();
                int index = cursor.getColumnIndexOrThrow(column.getKey());
                if (field.getType() == boolean.class) {
                    field.setBoolean(model, cursor.getInt(index) != 0);
                } else if (field.getType() == long.class) {
                    field.setLong(model, cursor.getLong(index));
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
