// A small stand-in for ActiveAndroid, which no registry here serves, with only the members this app calls.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rest of a Select or Delete. The where clause is the caller's SQL with ? placeholders; its
 * arguments are bound as text (String.valueOf), as ActiveAndroid does.
 */
public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String[] arguments;
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            arguments[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** A Select returns the matching rows (an empty list for none); a Delete deletes them and returns an empty list. */
    public <T extends Model> List<T> execute() {
        if (delete) {
            ActiveAndroid.getDatabase().delete(TableInfo.of(type).getName(), where, arguments);
            return new ArrayList<>();
        }
        return query(null);
    }

    /** The first matching row of a Select, or null when none matches. */
    public <T extends Model> T executeSingle() {
        List<T> rows = query("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(String limit) {
        TableInfo table = TableInfo.of(type);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().query(table.getName(), null, where, arguments, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                T row = (T) type.getDeclaredConstructor().newInstance();
                row.loadFromCursor(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
