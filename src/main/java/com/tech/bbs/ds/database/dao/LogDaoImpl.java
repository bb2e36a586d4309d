/*
 * Stores and reads log entries in the SQLite table `log` through a Room database handle. The
 * constructor builds reusable statements once: an insert, a delete by id, an update of `netData`,
 * and a delete of every row. Each write method runs one of them inside a database transaction,
 * which commits only if the statement returns without throwing. Reads run a SELECT, look up each
 * column index by name, and copy each row into a new LogEntity, turning SQL NULL into null strings
 * and integers into booleans by testing for non-zero. Several entity properties live under
 * differently named columns, such as title in `type` and source in `tag`, so the write and read
 * code must keep the same pairing.
 */
package com.tech.bbs.ds.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tech.bbs.ds.database.data.LogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogDaoImpl implements LogDao {
  /**
   * Every statement, adapter and transaction in this class goes through this one handle, so the
   * queries all hit the same database and share its transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the way each LogEntity is bound to its parameters; it is built once
   * and reused by insertLog and insertAll.
   */
  private final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;

  /**
   * Used only by deleteLogs; its statement matches rows on the id column alone.
   */
  private final EntityDeletionOrUpdateAdapter<LogEntity> __deletionAdapterOfLogEntity;

  /**
   * Reusable UPDATE for updateNetData; it is acquired and released around each call instead of
   * being compiled again each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNetData;

  /**
   * Reusable DELETE with no WHERE clause, used by deleteAll to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders follow the column list in order. nullif turns an id of 0 into
        // NULL, so an entity whose id was never set lets SQLite choose the row id. OR ABORT makes
        // a constraint conflict throw, and the open transaction is then rolled back.
        return "INSERT OR ABORT INTO `log` (`id`,`time`,`type`,`tag`,`subTags`,`msgs`,`isUnfold`,`isDecryptionDisplay`,`isFormatting`,`netData`,`netId`,`routeUrl`,`routeValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        // Parameter positions follow the column list in the INSERT: 1 id, 2 time (timestamp), 3
        // type (title), 4 tag (source), 5 subTags (tags), 6 msgs (messages), 7 isUnfold (marked),
        // 8 isDecryptionDisplay (enabled), 9 isFormatting (visible), 10 netData, 11 netId, 12
        // routeUrl (accessProtocol), 13 routeValue (returnResult). Moving one binding breaks the
        // pairing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        // bindString cannot take null, so each nullable text property is checked first and written
        // as SQL NULL when absent.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSource() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSource());
        }
        if (value.getTags() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTags());
        }
        if (value.getMessages() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessages());
        }
        final int _tmp;
        // Booleans are stored as the integers 1 and 0; the read code treats any non-zero value as
        // true.
        _tmp = value.getMarked() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getVisible() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getNetData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNetData());
        }
        if (value.getNetId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNetId());
        }
        if (value.getAccessProtocol() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccessProtocol());
        }
        if (value.getReturnResult() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReturnResult());
        }
      }
    };
    this.__deletionAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is deleted; the other properties of the passed entity are
        // ignored.
        return "DELETE FROM `log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateNetData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is netData, netId, time, type. This differs from the argument order of
        // updateNetData, which binds to these positions.
        final String _query = "UPDATE log SET netData = ? WHERE netId = ? AND time = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows in one statement.
        final String _query = "DELETE FROM log";
        return _query;
      }
    };
  }

  // Columns missing from a raw query's result are skipped instead of failing.
  private LogEntity __entityCursorConverter_comTechBbsDsDatabaseDataLogEntity(
      final Cursor cursor) {
    // Matches columns by name so the caller's query may return them in any order or leave some
    // out; a missing column gives -1.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfTag = CursorUtil.getColumnIndex(cursor, "tag");
    final int _cursorIndexOfSubTags = CursorUtil.getColumnIndex(cursor, "subTags");
    final int _cursorIndexOfMsgs = CursorUtil.getColumnIndex(cursor, "msgs");
    final int _cursorIndexOfIsUnfold = CursorUtil.getColumnIndex(cursor, "isUnfold");
    final int _cursorIndexOfIsDecryptionDisplay = CursorUtil.getColumnIndex(cursor, "isDecryptionDisplay");
    final int _cursorIndexOfIsFormatting = CursorUtil.getColumnIndex(cursor, "isFormatting");
    final int _cursorIndexOfNetData = CursorUtil.getColumnIndex(cursor, "netData");
    final int _cursorIndexOfNetId = CursorUtil.getColumnIndex(cursor, "netId");
    final int _cursorIndexOfRouteUrl = CursorUtil.getColumnIndex(cursor, "routeUrl");
    final int _cursorIndexOfRouteValue = CursorUtil.getColumnIndex(cursor, "routeValue");
    // Properties whose column is absent keep whatever value the LogEntity constructor gives them.
    final LogEntity _result = new LogEntity();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      // The id column is read as an int, so a stored value outside the int range would not come
      // back intact.
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _result.setId(_tmpId);
    }
    if (_cursorIndexOfTime != -1) {
      final long _tmpTime;
      _tmpTime = cursor.getLong(_cursorIndexOfTime);
      _result.setTimestamp(_tmpTime);
    }
    if (_cursorIndexOfType != -1) {
      final String _tmpType;
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getString(_cursorIndexOfType);
      }
      _result.setTitle(_tmpType);
    }
    if (_cursorIndexOfTag != -1) {
      final String _tmpTag;
      if (cursor.isNull(_cursorIndexOfTag)) {
        _tmpTag = null;
      } else {
        _tmpTag = cursor.getString(_cursorIndexOfTag);
      }
      _result.setSource(_tmpTag);
    }
    if (_cursorIndexOfSubTags != -1) {
      final String _tmpSubTags;
      if (cursor.isNull(_cursorIndexOfSubTags)) {
        _tmpSubTags = null;
      } else {
        _tmpSubTags = cursor.getString(_cursorIndexOfSubTags);
      }
      _result.setTags(_tmpSubTags);
    }
    if (_cursorIndexOfMsgs != -1) {
      final String _tmpMsgs;
      if (cursor.isNull(_cursorIndexOfMsgs)) {
        _tmpMsgs = null;
      } else {
        _tmpMsgs = cursor.getString(_cursorIndexOfMsgs);
      }
      _result.setMessages(_tmpMsgs);
    }
    if (_cursorIndexOfIsUnfold != -1) {
      final boolean _tmpIsUnfold;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsUnfold);
      // A stored 1 gives true and 0 gives false; any other non-zero number, such as 2, also reads
      // as true.
      _tmpIsUnfold = _tmp != 0;
      _result.setMarked(_tmpIsUnfold);
    }
    if (_cursorIndexOfIsDecryptionDisplay != -1) {
      final boolean _tmpIsDecryptionDisplay;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsDecryptionDisplay);
      _tmpIsDecryptionDisplay = _tmp_1 != 0;
      _result.setEnabled(_tmpIsDecryptionDisplay);
    }
    if (_cursorIndexOfIsFormatting != -1) {
      final boolean _tmpIsFormatting;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsFormatting);
      _tmpIsFormatting = _tmp_2 != 0;
      _result.setVisible(_tmpIsFormatting);
    }
    if (_cursorIndexOfNetData != -1) {
      final String _tmpNetData;
      if (cursor.isNull(_cursorIndexOfNetData)) {
        _tmpNetData = null;
      } else {
        _tmpNetData = cursor.getString(_cursorIndexOfNetData);
      }
      _result.setNetData(_tmpNetData);
    }
    if (_cursorIndexOfNetId != -1) {
      final String _tmpNetId;
      if (cursor.isNull(_cursorIndexOfNetId)) {
        _tmpNetId = null;
      } else {
        _tmpNetId = cursor.getString(_cursorIndexOfNetId);
      }
      _result.setNetId(_tmpNetId);
    }
    if (_cursorIndexOfRouteUrl != -1) {
      final String _tmpRouteUrl;
      if (cursor.isNull(_cursorIndexOfRouteUrl)) {
        _tmpRouteUrl = null;
      } else {
        _tmpRouteUrl = cursor.getString(_cursorIndexOfRouteUrl);
      }
      _result.setAccessProtocol(_tmpRouteUrl);
    }
    if (_cursorIndexOfRouteValue != -1) {
      final String _tmpRouteValue;
      if (cursor.isNull(_cursorIndexOfRouteValue)) {
        _tmpRouteValue = null;
      } else {
        _tmpRouteValue = cursor.getString(_cursorIndexOfRouteValue);
      }
      _result.setReturnResult(_tmpRouteValue);
    }
    return _result;
  }

  /**
   * The mapping uses only built-in column types, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertAll(final LogEntity... logs) {
    // Throws when called while a suspending Room transaction is running, instead of blocking on
    // it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in argument order. If any insert aborts, the exception
      // skips setTransactionSuccessful and none of the rows are kept. An empty argument list gives
      // an empty list.
      final List<Long> _result = __insertionAdapterOfLogEntity.insertAndReturnIdsList(logs);
      // Only this call marks the transaction for commit; endTransaction without it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogEntity> findByRouteUrl(final String url) {
    final String _sql = "SELECT * FROM log WHERE routeUrl like ? || '%'";
    // Takes a pooled query object with one argument slot; it must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned and not copied into memory first, and null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the converter used by queryRaw, these lookups throw if a column is missing, because
      // the query selects all columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTags = CursorUtil.getColumnIndexOrThrow(_cursor, "subTags");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfIsUnfold = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnfold");
      final int _cursorIndexOfIsDecryptionDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDecryptionDisplay");
      final int _cursorIndexOfIsFormatting = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormatting");
      final int _cursorIndexOfNetData = CursorUtil.getColumnIndexOrThrow(_cursor, "netData");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
      final int _cursorIndexOfRouteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUrl");
      final int _cursorIndexOfRouteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "routeValue");
      // Sizes the list to the row count so it does not grow while rows are added.
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntity _item;
        _item = new LogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTimestamp(_tmpTime);
        final String _tmpType;
        // The null check comes first because getString on a NULL column is not guaranteed to
        // return null on every cursor.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setTitle(_tmpType);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setSource(_tmpTag);
        final String _tmpSubTags;
        if (_cursor.isNull(_cursorIndexOfSubTags)) {
          _tmpSubTags = null;
        } else {
          _tmpSubTags = _cursor.getString(_cursorIndexOfSubTags);
        }
        _item.setTags(_tmpSubTags);
        final String _tmpMsgs;
        if (_cursor.isNull(_cursorIndexOfMsgs)) {
          _tmpMsgs = null;
        } else {
          _tmpMsgs = _cursor.getString(_cursorIndexOfMsgs);
        }
        _item.setMessages(_tmpMsgs);
        final boolean _tmpIsUnfold;
        final int _tmp;
        // Same non-zero rule as when writing: the value 1 becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfIsUnfold);
        _tmpIsUnfold = _tmp != 0;
        _item.setMarked(_tmpIsUnfold);
        final boolean _tmpIsDecryptionDisplay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDecryptionDisplay);
        _tmpIsDecryptionDisplay = _tmp_1 != 0;
        _item.setEnabled(_tmpIsDecryptionDisplay);
        final boolean _tmpIsFormatting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFormatting);
        _tmpIsFormatting = _tmp_2 != 0;
        _item.setVisible(_tmpIsFormatting);
        final String _tmpNetData;
        if (_cursor.isNull(_cursorIndexOfNetData)) {
          _tmpNetData = null;
        } else {
          _tmpNetData = _cursor.getString(_cursorIndexOfNetData);
        }
        _item.setNetData(_tmpNetData);
        final String _tmpNetId;
        if (_cursor.isNull(_cursorIndexOfNetId)) {
          _tmpNetId = null;
        } else {
          _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
        }
        _item.setNetId(_tmpNetId);
        final String _tmpRouteUrl;
        if (_cursor.isNull(_cursorIndexOfRouteUrl)) {
          _tmpRouteUrl = null;
        } else {
          _tmpRouteUrl = _cursor.getString(_cursorIndexOfRouteUrl);
        }
        _item.setAccessProtocol(_tmpRouteUrl);
        final String _tmpRouteValue;
        if (_cursor.isNull(_cursorIndexOfRouteValue)) {
          _tmpRouteValue = null;
        } else {
          _tmpRouteValue = _cursor.getString(_cursorIndexOfRouteValue);
        }
        _item.setReturnResult(_tmpRouteValue);
        _result.add(_item);
      }
      // The list is complete before the finally block closes the cursor, so no entity depends on
      // the cursor afterwards.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if a read
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogEntity> getAll() {
    // Loads the whole table into memory with no filter or ordering, so the list grows with the
    // number of stored logs.
    final String _sql = "SELECT * FROM log";
    // Zero argument slots, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTags = CursorUtil.getColumnIndexOrThrow(_cursor, "subTags");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfIsUnfold = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnfold");
      final int _cursorIndexOfIsDecryptionDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDecryptionDisplay");
      final int _cursorIndexOfIsFormatting = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormatting");
      final int _cursorIndexOfNetData = CursorUtil.getColumnIndexOrThrow(_cursor, "netData");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
      final int _cursorIndexOfRouteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUrl");
      final int _cursorIndexOfRouteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "routeValue");
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntity _item;
        _item = new LogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTimestamp(_tmpTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setTitle(_tmpType);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setSource(_tmpTag);
        final String _tmpSubTags;
        if (_cursor.isNull(_cursorIndexOfSubTags)) {
          _tmpSubTags = null;
        } else {
          _tmpSubTags = _cursor.getString(_cursorIndexOfSubTags);
        }
        _item.setTags(_tmpSubTags);
        final String _tmpMsgs;
        if (_cursor.isNull(_cursorIndexOfMsgs)) {
          _tmpMsgs = null;
        } else {
          _tmpMsgs = _cursor.getString(_cursorIndexOfMsgs);
        }
        _item.setMessages(_tmpMsgs);
        final boolean _tmpIsUnfold;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUnfold);
        _tmpIsUnfold = _tmp != 0;
        _item.setMarked(_tmpIsUnfold);
        final boolean _tmpIsDecryptionDisplay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDecryptionDisplay);
        _tmpIsDecryptionDisplay = _tmp_1 != 0;
        _item.setEnabled(_tmpIsDecryptionDisplay);
        final boolean _tmpIsFormatting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFormatting);
        _tmpIsFormatting = _tmp_2 != 0;
        _item.setVisible(_tmpIsFormatting);
        final String _tmpNetData;
        if (_cursor.isNull(_cursorIndexOfNetData)) {
          _tmpNetData = null;
        } else {
          _tmpNetData = _cursor.getString(_cursorIndexOfNetData);
        }
        _item.setNetData(_tmpNetData);
        final String _tmpNetId;
        if (_cursor.isNull(_cursorIndexOfNetId)) {
          _tmpNetId = null;
        } else {
          _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
        }
        _item.setNetId(_tmpNetId);
        final String _tmpRouteUrl;
        if (_cursor.isNull(_cursorIndexOfRouteUrl)) {
          _tmpRouteUrl = null;
        } else {
          _tmpRouteUrl = _cursor.getString(_cursorIndexOfRouteUrl);
        }
        _item.setAccessProtocol(_tmpRouteUrl);
        final String _tmpRouteValue;
        if (_cursor.isNull(_cursorIndexOfRouteValue)) {
          _tmpRouteValue = null;
        } else {
          _tmpRouteValue = _cursor.getString(_cursorIndexOfRouteValue);
        }
        _item.setReturnResult(_tmpRouteValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogEntity> queryRaw(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // Runs the query the caller built; no transaction is opened, and the query object is not
    // released here because it was not taken from a pool.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      // An empty result gives an empty list, not null.
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntity _item;
        // Uses the tolerant converter, so a projection with only some columns still gives entities
        // with the rest left at their defaults.
        _item = __entityCursorConverter_comTechBbsDsDatabaseDataLogEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed; the caller keeps ownership of the query.
      _cursor.close();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement before the transaction starts; the finally block gives it back
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded; the method does the same whether the table held
      // rows or was empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateNetData(final String netId, final long time, final String type,
      final String netData) {
    __db.assertNotSuspendingTransaction();
    // Acquired first so that all four parameters are bound before the transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNetData.acquire();
    int _argIndex = 1;
    // netData is the last Java argument but the first placeholder, because it is the value in SET.
    if (netData == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, netData);
    }
    _argIndex = 2;
    // A null netId is bound as NULL, and `netId = NULL` is never true in SQL, so that call changes
    // no row. The same holds for a null type.
    if (netId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, netId);
    }
    _argIndex = 3;
    // time must equal the stored value exactly; a call with a different timestamp for the same
    // netId and type changes nothing.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 4;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      // Every row that matches all three keys gets the new netData; the count is discarded, so a
      // call that matches nothing gives no signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNetData.release(_stmt);
    }
  }

  @Override
  public void deleteLogs(final LogEntity... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-based DELETE once per entity; an id with no row is skipped without error, and
      // all deletions commit or roll back together.
      __deletionAdapterOfLogEntity.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertLog(final LogEntity logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; for an entity whose id was 0 this is the key SQLite assigned. A
      // conflict throws, and nothing is stored.
      final long _result = __insertionAdapterOfLogEntity.insertAndReturnId(logs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogEntity> findByType(final String type) {
    // Exact, case-sensitive match on the type column, which is where the entity's title is stored.
    final String _sql = "SELECT * FROM log WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type is bound as NULL; `type = NULL` matches no row, so the result is an empty list
    // and rows with a NULL type are not returned.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfSubTags = CursorUtil.getColumnIndexOrThrow(_cursor, "subTags");
      final int _cursorIndexOfMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
      final int _cursorIndexOfIsUnfold = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnfold");
      final int _cursorIndexOfIsDecryptionDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDecryptionDisplay");
      final int _cursorIndexOfIsFormatting = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormatting");
      final int _cursorIndexOfNetData = CursorUtil.getColumnIndexOrThrow(_cursor, "netData");
      final int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
      final int _cursorIndexOfRouteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUrl");
      final int _cursorIndexOfRouteValue = CursorUtil.getColumnIndexOrThrow(_cursor, "routeValue");
      // The row-to-entity mapping below must stay in step with the insert bindings and with the
      // other read methods, since all of them use the same column-to-property pairing.
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntity _item;
        _item = new LogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTimestamp(_tmpTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setTitle(_tmpType);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setSource(_tmpTag);
        final String _tmpSubTags;
        if (_cursor.isNull(_cursorIndexOfSubTags)) {
          _tmpSubTags = null;
        } else {
          _tmpSubTags = _cursor.getString(_cursorIndexOfSubTags);
        }
        _item.setTags(_tmpSubTags);
        final String _tmpMsgs;
        if (_cursor.isNull(_cursorIndexOfMsgs)) {
          _tmpMsgs = null;
        } else {
          _tmpMsgs = _cursor.getString(_cursorIndexOfMsgs);
        }
        _item.setMessages(_tmpMsgs);
        final boolean _tmpIsUnfold;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUnfold);
        _tmpIsUnfold = _tmp != 0;
        _item.setMarked(_tmpIsUnfold);
        final boolean _tmpIsDecryptionDisplay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDecryptionDisplay);
        _tmpIsDecryptionDisplay = _tmp_1 != 0;
        _item.setEnabled(_tmpIsDecryptionDisplay);
        final boolean _tmpIsFormatting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFormatting);
        _tmpIsFormatting = _tmp_2 != 0;
        _item.setVisible(_tmpIsFormatting);
        final String _tmpNetData;
        if (_cursor.isNull(_cursorIndexOfNetData)) {
          _tmpNetData = null;
        } else {
          _tmpNetData = _cursor.getString(_cursorIndexOfNetData);
        }
        _item.setNetData(_tmpNetData);
        final String _tmpNetId;
        if (_cursor.isNull(_cursorIndexOfNetId)) {
          _tmpNetId = null;
        } else {
          _tmpNetId = _cursor.getString(_cursorIndexOfNetId);
        }
        _item.setNetId(_tmpNetId);
        final String _tmpRouteUrl;
        if (_cursor.isNull(_cursorIndexOfRouteUrl)) {
          _tmpRouteUrl = null;
        } else {
          _tmpRouteUrl = _cursor.getString(_cursorIndexOfRouteUrl);
        }
        _item.setAccessProtocol(_tmpRouteUrl);
        final String _tmpRouteValue;
        if (_cursor.isNull(_cursorIndexOfRouteValue)) {
          _tmpRouteValue = null;
        } else {
          _tmpRouteValue = _cursor.getString(_cursorIndexOfRouteValue);
        }
        _item.setReturnResult(_tmpRouteValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if a read throws; the cursor is closed before the pooled query goes back
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
