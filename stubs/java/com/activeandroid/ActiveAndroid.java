// A small stand-in for ActiveAndroid, which no registry here serves, with only the members this app calls.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database. Tables are created from the model classes on first use (see
 * TableInfo), so there is no schema version to upgrade.
 */
public final class ActiveAndroid {
    private static final String DATABASE_NAME = "Application.db";
    private static final int DATABASE_VERSION = 1;

    private static volatile SQLiteOpenHelper openHelper;

    private ActiveAndroid() {
    }

    /**
     * A later call (a new Application, as under Robolectric) opens the database of the new
     * context; tables are then created again on first use.
     */
    public static void initialize(Context context) {
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        TableInfo.forgetCreatedTables();
    }

    public static SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
