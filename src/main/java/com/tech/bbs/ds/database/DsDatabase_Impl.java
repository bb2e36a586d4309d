// Written by hand in the form room-compiler 2.6.1 generates for DsDatabase (the build runs no annotation processor).
package com.tech.bbs.ds.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tech.bbs.ds.database.dao.LogDao;
import com.tech.bbs.ds.database.dao.LogDaoImpl;

/**
 * Builds the open helper that creates the `log` table, watches that one table for changes and
 * hands out a single LogDao per database instance.
 */
public final class DsDatabase_Impl extends DsDatabase {
  /**
   * Volatile so the unlocked read in logDao sees a fully built LogDaoImpl written by another
   * thread.
   */
  private volatile LogDao _logDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 5 and the identity string "ds_log_v5" are what RoomOpenHelper checks against the
    // stored database on open, so changing the CREATE statement needs both updated together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so ids keep rising
        // after deleteAll or clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `type` TEXT NOT NULL, `tag` TEXT NOT NULL, `subTags` TEXT NOT NULL, `msgs` TEXT NOT NULL, `isUnfold` INTEGER NOT NULL, `isDecryptionDisplay` INTEGER NOT NULL, `isFormatting` INTEGER NOT NULL, `netData` TEXT NOT NULL, `netId` TEXT NOT NULL, `routeUrl` TEXT NOT NULL, `routeValue` TEXT NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `log`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and table tracking started before the registered callbacks run,
        // so their onOpen sees a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "ds_log_v5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "log");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the delete back.
      _db.execSQL("DELETE FROM `log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public LogDao logDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside stops two threads from each building one.
    if (_logDao != null) {
      return _logDao;
    }
    synchronized (this) {
      if (_logDao == null) {
        _logDao = new LogDaoImpl(this);
      }
      return _logDao;
    }
  }
}
