// A small stand-in for ActiveAndroid, which no registry here serves, with only the members this app calls.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** A row of the table named by the subclass's @Table; its @Column fields are the columns. */
public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts the row on its first save and updates it afterwards; returns the row id. */
    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mId == null) {
            mId = db.insert(table.getName(), null, table.toValues(this));
        } else {
            db.update(table.getName(), table.toValues(this), TableInfo.ID + " = ?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public final void delete() {
        TableInfo table = TableInfo.of(getClass());
        ActiveAndroid.getDatabase().delete(table.getName(), TableInfo.ID + " = ?", new String[]{String.valueOf(mId)});
    }

    /** Fills this object from the cursor's current row. */
    public final void loadFromCursor(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(TableInfo.ID));
        TableInfo.of(getClass()).load(this, cursor);
    }
}
