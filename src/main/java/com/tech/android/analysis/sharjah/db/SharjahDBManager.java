/*
 * Keeps behaviour records in a local SQLite database until they have been sent. Each record is
 * written as a JSON copy of the whole entry, next to the columns used to order it (createDate) and
 * delete it (checkCode). Reads and deletes go back through that JSON and check code. Every
 * database method is synchronized on the single instance, so callers on any thread take turns. The
 * async delete and the batch query also run on one worker thread, in the order they were
 * submitted.
 */
package com.tech.android.analysis.sharjah.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tech.android.analysis.sharjah.BBSharjahAnalysis;
import com.tech.android.analysis.sharjah.SharjahConstants;
import com.tech.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;
import com.tech.android.analysis.sharjah.util.DateUtil2;
import com.tech.android.base.ModuleManager;
import com.tech.android.db.interfaces.QueryResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sharjah's local store: behaviour records wait in the user_behavior table until the server has
 * taken them.
 */
public class SharjahDBManager {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade when it is raised.
     */
    private static final int DB_VERSION = 1;
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    private static final long SEVEN_DAYS_MILLIS = 7L * 24 * 60 * 60 * 1000;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile SharjahDBManager instance;

    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();
    /**
     * A single thread runs the queued tasks one at a time, in order, so a delete queued before a
     * query finishes first.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private SharjahDBManager(Context context) {
        // The helper opens the file lazily on the first get…Database call, and onCreate runs only
        // when the file is new, creating all five tables in one pass.
        helper = new SQLiteOpenHelper(context, SharjahConstants.DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(SharjahConstants.USER_BEHAVIOR_TABLE_SQL);
                db.execSQL(SharjahConstants.USER_USAGE_TABLE_SQL);
                db.execSQL(SharjahConstants.USER_VIDEO_TABLE_SQL);
                db.execSQL(SharjahConstants.USER_AUDIO_TABLE_SQL);
                db.execSQL(SharjahConstants.USER_DISTANCE_TABLE_SQL);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SharjahDBManager getInstance() {
        if (instance == null) {
            synchronized (SharjahDBManager.class) {
                if (instance == null) {
                    // Built with the application context from ModuleManager, so the helper does
                    // not hold on to an Activity.
                    instance = new SharjahDBManager(ModuleManager.getAppContext());
                }
            }
        }
        return instance;
    }

    /** Stores the records; one whose check code is already stored is skipped. */
    public synchronized void insertTransactionForUserBehaviorInfo(List<UserBehaviorEntry> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        // One transaction for the whole list: it is committed once, and if an insert throws,
        // endTransaction without setTransactionSuccessful rolls back the whole batch.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (UserBehaviorEntry entry : entries) {
                // A record with no check code could never be deleted by
                // deleteTransactionForUserBehaviorInfo, which matches on that column.
                if (entry == null || TextUtils.isEmpty(entry.getCheckCode())) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("sessionId", entry.getSessionID());
                values.put("createDate", entry.getCreateDate());
                // The full entry is kept as JSON, and queryUserBehaviorEntries rebuilds records
                // from this column alone.
                values.put("data", gson.toJson(entry));
                values.put("checkCode", entry.getCheckCode());
                // With CONFLICT_IGNORE, a row that breaks a table constraint is dropped without an
                // exception and the loop carries on.
                db.insertWithOnConflict(SharjahConstants.USER_BEHAVIOR_TABLE, null, values,
                        SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void deleteTransactionForUserBehaviorInfo(List<UserBehaviorEntry> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (UserBehaviorEntry entry : entries) {
                if (entry != null) {
                    // Deletes by check code, so every stored row sharing that code goes, and a
                    // code with no row deletes nothing.
                    db.delete(SharjahConstants.USER_BEHAVIOR_TABLE, "checkCode = ?",
                            new String[]{entry.getCheckCode()});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void asynDeleteTransactionForUserBehaviorInfo(final List<UserBehaviorEntry> entries) {
        // Copied now because the delete runs later on the worker, and the caller may still change
        // its own list.
        final List<UserBehaviorEntry> copy = new ArrayList<>(entries);
        worker.execute(() -> deleteTransactionForUserBehaviorInfo(copy));
    }

    /**
     * Reads the oldest stored records, at most as many as the config's record limit times its
     * upload page size, and hands them to the listener on the database thread.
     */
    public void getUserBehaviorEntryListForSubsection(final QueryResultListener<UserBehaviorEntry> listener) {
        worker.execute(() -> {
            List<UserBehaviorEntry> rows;
            try {
                // Runs on the worker after any deletes queued before it, so rows already deleted
                // are not read again.
                rows = queryUserBehaviorEntries(subsectionSize());
            } catch (RuntimeException e) {
                // The listener still hears of the failed query, with no rows.
                e.printStackTrace();
                rows = new ArrayList<>();
            }
            // Called on the worker thread, not the main thread.
            listener.onQueryResult(rows);
        });
    }

    /**
     * Each factor is raised to at least 1, so a config value of 0 cannot make the limit 0. For
     * example, 5 and 20 give 100, while 0 and 20 give 20.
     */
    private int subsectionSize() {
        SharjahAnalysisModuleConfigBuildBean config = BBSharjahAnalysis.getAnalysisModuleConfigBuildBean();
        return Math.max(1, config.getAnalyticeOnceUploadMaxNum()) * Math.max(1, config.getAnalyticsRecordMaxNum());
    }

    synchronized List<UserBehaviorEntry> queryUserBehaviorEntries(int limit) {
        List<UserBehaviorEntry> result = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Reads only the JSON column, oldest createDate first, with the row limit passed to SQLite
        // as a string.
        try (Cursor cursor = db.query(SharjahConstants.USER_BEHAVIOR_TABLE, new String[]{"data"}, null, null,
                null, null, "createDate ASC", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // A row whose JSON parses to null is left out, so the list can be shorter than the
                // limit.
                UserBehaviorEntry entry = gson.fromJson(cursor.getString(0), UserBehaviorEntry.class);
                if (entry != null) {
                    result.add(entry);
                }
            }
        }
        return result;
    }

    /** Number of behaviour records waiting in the database. */
    public synchronized int queryDBAllTableRecord() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + SharjahConstants.USER_BEHAVIOR_TABLE, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Deletes the records created outside today; returns how many went. */
    public synchronized int deleteInvalidBehaviorData() {
        long start = DateUtil2.getInstance().getTodayStartMillis();
        long end = DateUtil2.getInstance().getTodayEndMillis();
        // Both bounds are inclusive, so a record created exactly at today's start or end millis is
        // deleted too.
        return helper.getWritableDatabase().delete(SharjahConstants.USER_BEHAVIOR_TABLE,
                "createDate <= ? OR createDate >= ?", new String[]{String.valueOf(start), String.valueOf(end)});
    }

    /** Deletes the rows of the entity's table that match the where clause (all rows when empty). */
    public synchronized int deleteInfo(Class<?> entity, String where, String... whereArgs) {
        // Only UserBehaviorEntry maps to a table; any other class returns 0 without opening the
        // database.
        String table = entity == UserBehaviorEntry.class ? SharjahConstants.USER_BEHAVIOR_TABLE : null;
        if (table == null) {
            return 0;
        }
        // An empty where clause or an empty argument array becomes null, which
        // SQLiteDatabase.delete treats as "every row" and "no arguments".
        return helper.getWritableDatabase().delete(table, TextUtils.isEmpty(where) ? null : where,
                whereArgs.length == 0 ? null : whereArgs);
    }

    /** Records older than seven days are never sent. */
    public synchronized int deleteUserReportEntryOutsideSevenDay() {
        // Anything created before exactly 604,800,000 ms ago is deleted; a record at the cutoff
        // itself stays.
        long limit = System.currentTimeMillis() - SEVEN_DAYS_MILLIS;
        return helper.getWritableDatabase().delete(SharjahConstants.USER_BEHAVIOR_TABLE, "createDate < ?",
                new String[]{String.valueOf(limit)});
    }
}
