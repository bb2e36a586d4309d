/*
 * Provides one process-wide SQLiteOpenHelper for the database file named by DATABASE_NAME2, plus a
 * query helper that reads every column of a table.
 */
package com.tech.bbs.ad.apibase.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdDatabaseHelper extends SQLiteOpenHelper {

    public static String DATABASE_NAME = "advertisement.db";

    public final static String DATABASE_NAME2 = "advertisement2.db";

    private final static int DATABASE_VERSION = 19;

    private volatile static AdDatabaseHelper instance;

    private AdDatabaseHelper(Context context) {
        // Using the application context keeps the long-lived singleton from holding on to a
        // caller's Activity.
        super(context.getApplicationContext(), DATABASE_NAME2, null, DATABASE_VERSION);
    }

    public static AdDatabaseHelper getDefault(Context context) {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and later calls ignore their context argument.
        if (instance == null) {
            synchronized (AdDatabaseHelper.class) {
                if (instance == null) {
                    instance = new AdDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public Cursor query(String table, String where, String[] args) {
        try {
            // Returns null instead of throwing when opening or querying fails, so callers must
            // check for null and close the cursor they get.
            return getReadableDatabase().query(table, null, where, args, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
