/*
 * Maps OptionEntity to and from rows of the options table. The constructor prepares one insert
 * adapter, one update adapter and two reusable delete statements bound to the database. Each write
 * method runs its statement in its own transaction, so a throw rolls the write back. getAllOption
 * reads every row into a new list and keeps SQL NULLs in recordSortOrder and favorite_device_id as
 * null. Each method first asserts that it is not running inside a suspending transaction.
 */
package com.fenvebex.healthmate.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for table options, in the form Room's processor generates for OptionDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OptionDao_Impl implements OptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OptionEntity> __insertionAdapterOfOptionEntity;

  private final EntityDeletionOrUpdateAdapter<OptionEntity> __updateAdapterOfOptionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOption;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOption;

  public OptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOptionEntity = new EntityInsertionAdapter<OptionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert whose idx already exists fail with a constraint error instead
        // of replacing the row.
        return "INSERT OR ABORT INTO `options` (`idx`,`graphMode`,`recordSortOrder`,`showIntro`,`autoSoundLevel`,`favorite_device_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OptionEntity value) {
        // The positions follow the column list in the query; nullable getters bind NULL instead of
        // a value.
        stmt.bindLong(1, value.getIdx());
        stmt.bindLong(2, value.getGraphMode());
        if (value.getRecordSortOrder() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRecordSortOrder());
        }
        stmt.bindLong(4, value.getShowIntro());
        stmt.bindLong(5, value.getAutoSoundLevel());
        // The getFavoridDeviceId value is stored in the column favorite_device_id.
        if (value.getFavoridDeviceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFavoridDeviceId());
        }
      }
    };
    this.__updateAdapterOfOptionEntity = new EntityDeletionOrUpdateAdapter<OptionEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the entity's own idx. OR REPLACE resolves a constraint conflict by
        // deleting the conflicting row rather than failing.
        return "UPDATE OR REPLACE `options` SET `idx` = ?,`graphMode` = ?,`recordSortOrder` = ?,`showIntro` = ?,`autoSoundLevel` = ?,`favorite_device_id` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OptionEntity value) {
        stmt.bindLong(1, value.getIdx());
        stmt.bindLong(2, value.getGraphMode());
        if (value.getRecordSortOrder() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRecordSortOrder());
        }
        stmt.bindLong(4, value.getShowIntro());
        stmt.bindLong(5, value.getAutoSoundLevel());
        if (value.getFavoridDeviceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFavoridDeviceId());
        }
        // The seventh parameter is the WHERE key, the same idx that is bound first, so the row
        // keeps its key.
        stmt.bindLong(7, value.getIdx());
      }
    };
    // Shared statements are compiled once and reused between calls through acquire and release.
    this.__preparedStmtOfDeleteOption = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM options WHERE idx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOption = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM options";
        return _query;
      }
    };
  }

  @Override
  public void insertOption(final OptionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, endTransaction runs without setTransactionSuccessful and the
      // transaction rolls back.
      __insertionAdapterOfOptionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOption(final OptionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored, so an entity with no matching idx changes nothing
      // and raises no error.
      __updateAdapterOfOptionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOption(final int idx) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOption.acquire();
    int _argIndex = 1;
    // The parameter is bound before the transaction starts. The release in finally returns the
    // statement for reuse even when the delete fails.
    _stmt.bindLong(_argIndex, idx);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOption.release(_stmt);
    }
  }

  @Override
  public void deleteAllOption() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOption.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row but keeps the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOption.release(_stmt);
    }
  }

  @Override
  public List<OptionEntity> getAllOption() {
    final String _sql = "SELECT * FROM options";
    // The query takes no arguments; the pooled query object is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied; null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name, so the column order of SELECT * does not
      // matter, and a missing column throws.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfGraphMode = CursorUtil.getColumnIndexOrThrow(_cursor, "graphMode");
      final int _cursorIndexOfRecordSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSortOrder");
      final int _cursorIndexOfShowIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "showIntro");
      final int _cursorIndexOfAutoSoundLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSoundLevel");
      final int _cursorIndexOfFavoridDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_device_id");
      // An empty table gives an empty list, never null.
      final List<OptionEntity> _result = new ArrayList<OptionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OptionEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpGraphMode;
        _tmpGraphMode = _cursor.getInt(_cursorIndexOfGraphMode);
        final Integer _tmpRecordSortOrder;
        // isNull is checked first because getInt cannot tell NULL apart from 0.
        if (_cursor.isNull(_cursorIndexOfRecordSortOrder)) {
          _tmpRecordSortOrder = null;
        } else {
          _tmpRecordSortOrder = _cursor.getInt(_cursorIndexOfRecordSortOrder);
        }
        final int _tmpShowIntro;
        _tmpShowIntro = _cursor.getInt(_cursorIndexOfShowIntro);
        final int _tmpAutoSoundLevel;
        _tmpAutoSoundLevel = _cursor.getInt(_cursorIndexOfAutoSoundLevel);
        final String _tmpFavoridDeviceId;
        if (_cursor.isNull(_cursorIndexOfFavoridDeviceId)) {
          _tmpFavoridDeviceId = null;
        } else {
          _tmpFavoridDeviceId = _cursor.getString(_cursorIndexOfFavoridDeviceId);
        }
        // The arguments follow the order of OptionEntity's constructor parameters.
        _item = new OptionEntity(_tmpIdx,_tmpGraphMode,_tmpRecordSortOrder,_tmpShowIntro,_tmpAutoSoundLevel,_tmpFavoridDeviceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps to an int, an Integer or a String.
    return Collections.emptyList();
  }
}
