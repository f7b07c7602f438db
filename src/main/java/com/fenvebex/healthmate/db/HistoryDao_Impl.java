/*
 * Stores and reads measurement records in the tbHistory table of a Room database by implementing
 * HistoryDao with SQL bound through SupportSQLiteStatement and read back through Cursor. Each
 * write (insert, update, single delete and bulk delete) runs in its own transaction on the shared
 * RoomDatabase, using adapters and reusable statements built once in the constructor. Each read
 * acquires a pooled RoomSQLiteQuery, finds column positions by name, turns rows into
 * HistoryEntity, HeartDashboardEntity or DailyAvgValue objects, and closes the cursor and releases
 * the query in a finally block. Several list reads select only scalar columns, so their entities
 * carry null audio blobs and null AI scores. Rows are split by measureType: the heart methods
 * filter on 1 and the lung methods on 2.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  // Database handle shared by both adapters, both reusable statements and every query below. Every
  // transaction in this class begins and ends on it, so all of these objects must be tied to this
  // same instance.
  private final RoomDatabase __db;

  // Writes one entity per call with an INSERT OR REPLACE. It is built once and reused by
  // insertHistory, and its bind method maps the entity's 19 fields onto the placeholders in column
  // order.
  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  // Rewrites all 19 columns of the row whose idx matches the entity. updateHistory uses it, so an
  // entity with null blobs or null AI scores clears those columns.
  private final EntityDeletionOrUpdateAdapter<HistoryEntity> __updateAdapterOfHistoryEntity;

  // Reusable compiled DELETE for a single idx. deleteHistory acquires it and must release it after
  // every use, including when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHistory;

  // Reusable compiled DELETE with no WHERE clause, used by deleteAllHistory with the same acquire
  // and release pairing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  // Builds the adapters and statements against the given database and runs no SQL itself. Each
  // createQuery below only supplies the SQL text once a statement is needed.
  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an idx of 0 into NULL, so SQLite assigns a new key for an unsaved
        // entity. For example, idx 0 inserts a fresh row and its new id is returned, while idx 7
        // replaces any existing row with key 7 because of OR REPLACE. The 19 placeholders line up
        // one to one with the 19 listed columns.
        return "INSERT OR REPLACE INTO `tbHistory` (`idx`,`pcmData`,`headsetData`,`measureTime`,`measureLocation`,`measureCondition`,`measureDateTime`,`bpm`,`regularity`,`decibel`,`measureType`,`measureLungMode`,`rating`,`isUploaded`,`aiNormal`,`aiAbnormal`,`aiCrackle`,`aiWheeze`,`aiArtifact`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        // Parameter 1 feeds the nullif above, so this value alone decides between a new row and a
        // replacement.
        stmt.bindLong(1, value.getIdx());
        // bindBlob cannot take null, so a missing PCM buffer is written as SQL NULL instead. The
        // same null check guards every nullable column below.
        if (value.getPcmData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getPcmData());
        }
        if (value.getHeadsetData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getHeadsetData());
        }
        // Placeholder numbers follow the column list: measureTime is 4th and aiArtifact is 19th.
        // Reordering either the list or these calls without the other stores values in the wrong
        // columns.
        stmt.bindLong(4, value.getMeasureTime());
        stmt.bindLong(5, value.getMeasureLocation());
        stmt.bindLong(6, value.getMeasureCondition());
        stmt.bindLong(7, value.getMeasureDateTime());
        stmt.bindLong(8, value.getBpm());
        stmt.bindLong(9, value.getRegularity());
        // The float decibel is widened to double for binding. Reads use getFloat, so a stored
        // value comes back rounded to float precision.
        stmt.bindDouble(10, value.getDecibel());
        stmt.bindLong(11, value.getMeasureType());
        // measureLungMode is a boxed Integer and may be null. Checking first avoids unboxing null,
        // which would throw a NullPointerException.
        if (value.getMeasureLungMode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMeasureLungMode());
        }
        // Parameter 13 is rating; parameter 14, just below, is the upload flag.
        stmt.bindLong(13, value.getRating());
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. Every read in
        // this class maps any nonzero value back to true.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // The five AI scores are boxed Floats. Null means no score was stored and is written as
        // SQL NULL, which the filter in getRecentAiEntityDESC relies on for aiNormal.
        if (value.getAiNormal() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getAiNormal());
        }
        if (value.getAiAbnormal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getAiAbnormal());
        }
        if (value.getAiCrackle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAiCrackle());
        }
        if (value.getAiWheeze() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getAiWheeze());
        }
        if (value.getAiArtifact() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getAiArtifact());
        }
      }
    };
    this.__updateAdapterOfHistoryEntity = new EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a unique constraint on another row,
        // SQLite deletes the clashing row so that this update can proceed. Parameters 1 to 19 hold
        // the new values and parameter 20 picks the row.
        return "UPDATE OR REPLACE `tbHistory` SET `idx` = ?,`pcmData` = ?,`headsetData` = ?,`measureTime` = ?,`measureLocation` = ?,`measureCondition` = ?,`measureDateTime` = ?,`bpm` = ?,`regularity` = ?,`decibel` = ?,`measureType` = ?,`measureLungMode` = ?,`rating` = ?,`isUploaded` = ?,`aiNormal` = ?,`aiAbnormal` = ?,`aiCrackle` = ?,`aiWheeze` = ?,`aiArtifact` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        // Sets idx to the entity's own idx, the same value bound as parameter 20 for the WHERE
        // clause, so the key of the updated row does not change.
        stmt.bindLong(1, value.getIdx());
        if (value.getPcmData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getPcmData());
        }
        if (value.getHeadsetData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getHeadsetData());
        }
        stmt.bindLong(4, value.getMeasureTime());
        stmt.bindLong(5, value.getMeasureLocation());
        stmt.bindLong(6, value.getMeasureCondition());
        stmt.bindLong(7, value.getMeasureDateTime());
        stmt.bindLong(8, value.getBpm());
        stmt.bindLong(9, value.getRegularity());
        // Same float-to-double widening as in the insert; the column order of the SET list matches
        // the insert's.
        stmt.bindDouble(10, value.getDecibel());
        stmt.bindLong(11, value.getMeasureType());
        if (value.getMeasureLungMode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMeasureLungMode());
        }
        stmt.bindLong(13, value.getRating());
        final int _tmp;
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getAiNormal() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getAiNormal());
        }
        if (value.getAiAbnormal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getAiAbnormal());
        }
        if (value.getAiCrackle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAiCrackle());
        }
        if (value.getAiWheeze() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getAiWheeze());
        }
        if (value.getAiArtifact() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getAiArtifact());
        }
        // Parameter 20 is the WHERE key. If no row has this idx, the update changes nothing and
        // raises no error.
        stmt.bindLong(20, value.getIdx());
      }
    };
    this.__preparedStmtOfDeleteHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Single placeholder for the idx to delete; deleteHistory binds it on each use.
        final String _query = "DELETE FROM tbHistory WHERE idx=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row in the table, whatever its measureType.
        final String _query = "DELETE FROM tbHistory";
        return _query;
      }
    };
  }

  // Inserts or replaces one record and returns the row id that SQLite reports for it. For an
  // entity with idx 0 this is the newly assigned key.
  @Override
  public long insertHistory(final HistoryEntity entity) {
    // Room's guard that fails when this blocking call is made inside a suspending transaction from
    // the wrong thread. It runs before any database work.
    __db.assertNotSuspendingTransaction();
    // The insert is committed only if setTransactionSuccessful is reached. If the insert throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the entity, executes the insert and
      // releases the statement before returning the id.
      final long _result = __insertionAdapterOfHistoryEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every column of the entity to the row with the same idx, inside its own transaction.
  @Override
  public void updateHistory(final HistoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. The affected-row count it returns is dropped,
      // so callers cannot tell whether any row matched.
      __updateAdapterOfHistoryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose idx equals the argument. A missing idx deletes nothing and does not
  // throw.
  @Override
  public void deleteHistory(final int idx) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and is released in finally after
    // endTransaction. This keeps the shared statement free for the next caller, even after a
    // failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistory.acquire();
    int _argIndex = 1;
    // The int is widened to long for binding. Index 1 matches the single placeholder in the
    // DELETE.
    _stmt.bindLong(_argIndex, idx);
    __db.beginTransaction();
    try {
      // Runs the delete. The number of removed rows, 0 or more, is returned but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHistory.release(_stmt);
    }
  }

  // Empties tbHistory in one transaction, using the reusable statement and the same acquire,
  // transaction, release sequence as deleteHistory.
  @Override
  public void deleteAllHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
    __db.beginTransaction();
    try {
      // Executes the unfiltered DELETE. Until endTransaction commits, other connections do not see
      // the rows removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHistory.release(_stmt);
    }
  }

  // Returns every record with measureType 1, including audio blobs and AI scores. The SQL has no
  // ORDER BY, so the row order is whatever SQLite produces.
  @Override
  public List<HistoryEntity> getHeartHistory() {
    final String _sql = "SELECT * FROM tbHistory where measureType=1";
    // Takes a query object from Room's pool with zero bound arguments. It must be given back
    // through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the shared database. The false flag asks for no up-front copy of the
    // cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the row loop. getColumnIndexOrThrow
      // throws if a name is absent, so the table must keep these column names.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPcmData = CursorUtil.getColumnIndexOrThrow(_cursor, "pcmData");
      final int _cursorIndexOfHeadsetData = CursorUtil.getColumnIndexOrThrow(_cursor, "headsetData");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final int _cursorIndexOfAiNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiNormal");
      final int _cursorIndexOfAiAbnormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiAbnormal");
      final int _cursorIndexOfAiCrackle = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCrackle");
      final int _cursorIndexOfAiWheeze = CursorUtil.getColumnIndexOrThrow(_cursor, "aiWheeze");
      final int _cursorIndexOfAiArtifact = CursorUtil.getColumnIndexOrThrow(_cursor, "aiArtifact");
      // Sizes the list to the row count so it does not have to grow while rows are added. An empty
      // result gives an empty list, not null.
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop once
      // rows run out.
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final byte[] _tmpPcmData;
        // Nullable blob columns are checked with isNull so that a stored NULL becomes a null array
        // rather than an empty one.
        if (_cursor.isNull(_cursorIndexOfPcmData)) {
          _tmpPcmData = null;
        } else {
          _tmpPcmData = _cursor.getBlob(_cursorIndexOfPcmData);
        }
        final byte[] _tmpHeadsetData;
        if (_cursor.isNull(_cursorIndexOfHeadsetData)) {
          _tmpHeadsetData = null;
        } else {
          _tmpHeadsetData = _cursor.getBlob(_cursorIndexOfHeadsetData);
        }
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final float _tmpDecibel;
        // decibel is read as float. A value written with bindDouble is therefore narrowed back to
        // float here.
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final Integer _tmpMeasureLungMode;
        // measureLungMode is read into a boxed Integer so that SQL NULL can stay null. Reading it
        // with getInt alone would turn NULL into a number.
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        // Any nonzero stored value counts as uploaded. For example, 1 and 2 both give true and
        // only 0 gives false.
        _tmpIsUploaded = _tmp != 0;
        final Float _tmpAiNormal;
        // Each AI score keeps NULL as a null Float, so callers can tell a missing score apart from
        // a real score of 0.
        if (_cursor.isNull(_cursorIndexOfAiNormal)) {
          _tmpAiNormal = null;
        } else {
          _tmpAiNormal = _cursor.getFloat(_cursorIndexOfAiNormal);
        }
        final Float _tmpAiAbnormal;
        if (_cursor.isNull(_cursorIndexOfAiAbnormal)) {
          _tmpAiAbnormal = null;
        } else {
          _tmpAiAbnormal = _cursor.getFloat(_cursorIndexOfAiAbnormal);
        }
        final Float _tmpAiCrackle;
        if (_cursor.isNull(_cursorIndexOfAiCrackle)) {
          _tmpAiCrackle = null;
        } else {
          _tmpAiCrackle = _cursor.getFloat(_cursorIndexOfAiCrackle);
        }
        final Float _tmpAiWheeze;
        if (_cursor.isNull(_cursorIndexOfAiWheeze)) {
          _tmpAiWheeze = null;
        } else {
          _tmpAiWheeze = _cursor.getFloat(_cursorIndexOfAiWheeze);
        }
        final Float _tmpAiArtifact;
        if (_cursor.isNull(_cursorIndexOfAiArtifact)) {
          _tmpAiArtifact = null;
        } else {
          _tmpAiArtifact = _cursor.getFloat(_cursorIndexOfAiArtifact);
        }
        // Arguments follow HistoryEntity's constructor order, which differs from the read order
        // above: decibel comes before measureType here. A change to that constructor must be
        // reflected in every construction call in this class.
        _item = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run in finally, so a throw during
      // column lookup or row mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most cnt heart records, newest measureDateTime first, without blob or AI columns.
  @Override
  public List<HistoryEntity> getHeartHistoryExceptDataDescLimit(final int cnt) {
    // Only 12 scalar columns are selected, leaving out the two blobs and the five AI scores. Under
    // SQLite rules, LIMIT 0 gives no rows and a negative limit gives no bound, so cnt = -1 returns
    // every heart record.
    final String _sql = "SELECT idx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM tbHistory where measureType=1 order by measureDateTime desc LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds cnt to the LIMIT placeholder, the only parameter in this query.
    _statement.bindLong(1, cnt);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the 12 selected columns are looked up. Asking here for a column left out of the
      // SELECT would make getColumnIndexOrThrow throw.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        // The blobs are set to null because they were not selected. If such an entity is passed to
        // updateHistory, NULL is written over the stored audio.
        final byte[] _tmpPcmData = null;
        final byte[] _tmpHeadsetData = null;
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        // The AI scores are likewise null because they were not selected, not because the row
        // lacks them.
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        // Same constructor order as the full reads, with null in the seven places whose columns
        // were skipped.
        _item = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup matches the full reads: cursor closed first, then the pooled query returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every record with measureType 2 and all 19 columns. Like getHeartHistory, it sets no
  // order.
  @Override
  public List<HistoryEntity> getLungHistory() {
    // The full lung read selects every column, so the column lookups below cover all 19 names.
    final String _sql = "SELECT * FROM tbHistory where measureType=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPcmData = CursorUtil.getColumnIndexOrThrow(_cursor, "pcmData");
      final int _cursorIndexOfHeadsetData = CursorUtil.getColumnIndexOrThrow(_cursor, "headsetData");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final int _cursorIndexOfAiNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiNormal");
      final int _cursorIndexOfAiAbnormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiAbnormal");
      final int _cursorIndexOfAiCrackle = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCrackle");
      final int _cursorIndexOfAiWheeze = CursorUtil.getColumnIndexOrThrow(_cursor, "aiWheeze");
      final int _cursorIndexOfAiArtifact = CursorUtil.getColumnIndexOrThrow(_cursor, "aiArtifact");
      // Pre-sized list; an empty table or no lung rows gives an empty list.
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final byte[] _tmpPcmData;
        if (_cursor.isNull(_cursorIndexOfPcmData)) {
          _tmpPcmData = null;
        } else {
          // Audio blobs are loaded for every matching row, so memory use grows with both the
          // number of rows and the size of their recordings.
          _tmpPcmData = _cursor.getBlob(_cursorIndexOfPcmData);
        }
        final byte[] _tmpHeadsetData;
        if (_cursor.isNull(_cursorIndexOfHeadsetData)) {
          _tmpHeadsetData = null;
        } else {
          _tmpHeadsetData = _cursor.getBlob(_cursorIndexOfHeadsetData);
        }
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        // Same nonzero-is-true mapping as in the other reads.
        _tmpIsUploaded = _tmp != 0;
        final Float _tmpAiNormal;
        if (_cursor.isNull(_cursorIndexOfAiNormal)) {
          _tmpAiNormal = null;
        } else {
          _tmpAiNormal = _cursor.getFloat(_cursorIndexOfAiNormal);
        }
        final Float _tmpAiAbnormal;
        if (_cursor.isNull(_cursorIndexOfAiAbnormal)) {
          _tmpAiAbnormal = null;
        } else {
          _tmpAiAbnormal = _cursor.getFloat(_cursorIndexOfAiAbnormal);
        }
        final Float _tmpAiCrackle;
        if (_cursor.isNull(_cursorIndexOfAiCrackle)) {
          _tmpAiCrackle = null;
        } else {
          _tmpAiCrackle = _cursor.getFloat(_cursorIndexOfAiCrackle);
        }
        final Float _tmpAiWheeze;
        if (_cursor.isNull(_cursorIndexOfAiWheeze)) {
          _tmpAiWheeze = null;
        } else {
          _tmpAiWheeze = _cursor.getFloat(_cursorIndexOfAiWheeze);
        }
        final Float _tmpAiArtifact;
        if (_cursor.isNull(_cursorIndexOfAiArtifact)) {
          _tmpAiArtifact = null;
        } else {
          _tmpAiArtifact = _cursor.getFloat(_cursorIndexOfAiArtifact);
        }
        // Builds one entity per row, passing decibel before measureType in the constructor's
        // order.
        _item = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all heart records without blobs or AI scores, newest measureDateTime first.
  @Override
  public List<HistoryEntity> getHeartHistoryExceptDataDesc() {
    // Same 12-column projection as the limited heart query, but with no LIMIT. Records with equal
    // measureDateTime appear in an order SQLite chooses.
    final String _sql = "SELECT idx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM tbHistory where measureType=1 order by measureDateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final int _tmpIdx;
        // idx is read so that callers can load the full record, blobs included, through getHistory
        // or getAudioData.
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        // The blobs are null here for the same reason as in the limited query: they are not in the
        // SELECT.
        final byte[] _tmpPcmData = null;
        final byte[] _tmpHeadsetData = null;
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        // AI scores are null because they are not selected. Use getRecentAiEntityDESC or a full
        // read to get them.
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        _item = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all lung records without blobs or AI scores, newest measureDateTime first.
  @Override
  public List<HistoryEntity> getLungHistoryExceptDataDesc() {
    // Same projection as the heart version with measureType 2; it differs from
    // getLungHistoryExceptData only in sort direction.
    final String _sql = "SELECT idx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM tbHistory where measureType=2 order by measureDateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        // Blob columns are not selected, so both arrays stay null.
        final byte[] _tmpPcmData = null;
        final byte[] _tmpHeadsetData = null;
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        // AI score columns are not selected, so all five scores are null.
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        _item = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all heart records without blobs or AI scores, oldest measureDateTime first.
  @Override
  public List<HistoryEntity> getHeartHistoryExceptData() {
    // Same projection and filter as getHeartHistoryExceptDataDesc, but ascending, which lists the
    // records oldest first.
    final String _sql = "SELECT idx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM tbHistory where measureType=1 order by measureDateTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        // Null blobs again: the projection leaves them out.
        final byte[] _tmpPcmData = null;
        final byte[] _tmpHeadsetData = null;
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        // Null AI scores again for the same reason.
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        _item = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all lung records without blobs or AI scores, oldest measureDateTime first.
  @Override
  public List<HistoryEntity> getLungHistoryExceptData() {
    // Ascending twin of getLungHistoryExceptDataDesc with the same 12 columns.
    final String _sql = "SELECT idx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM tbHistory where measureType=2 order by measureDateTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        // Blobs are not selected and stay null.
        final byte[] _tmpPcmData = null;
        final byte[] _tmpHeadsetData = null;
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        // AI scores are not selected and stay null.
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        _item = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one full record, blobs and AI scores included, by idx. It returns null when no row has
  // that idx.
  @Override
  public HistoryEntity getHistory(final int id) {
    // Full-column lookup by key. The method does not filter on measureType, so heart and lung
    // records are both found.
    final String _sql = "SELECT * FROM tbHistory WHERE idx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPcmData = CursorUtil.getColumnIndexOrThrow(_cursor, "pcmData");
      final int _cursorIndexOfHeadsetData = CursorUtil.getColumnIndexOrThrow(_cursor, "headsetData");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final int _cursorIndexOfAiNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiNormal");
      final int _cursorIndexOfAiAbnormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiAbnormal");
      final int _cursorIndexOfAiCrackle = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCrackle");
      final int _cursorIndexOfAiWheeze = CursorUtil.getColumnIndexOrThrow(_cursor, "aiWheeze");
      final int _cursorIndexOfAiArtifact = CursorUtil.getColumnIndexOrThrow(_cursor, "aiArtifact");
      final HistoryEntity _result;
      // Only the first row is read. moveToFirst is false for an empty result, which leads to the
      // null return below.
      if(_cursor.moveToFirst()) {
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final byte[] _tmpPcmData;
        if (_cursor.isNull(_cursorIndexOfPcmData)) {
          _tmpPcmData = null;
        } else {
          _tmpPcmData = _cursor.getBlob(_cursorIndexOfPcmData);
        }
        final byte[] _tmpHeadsetData;
        if (_cursor.isNull(_cursorIndexOfHeadsetData)) {
          _tmpHeadsetData = null;
        } else {
          _tmpHeadsetData = _cursor.getBlob(_cursorIndexOfHeadsetData);
        }
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        final Float _tmpAiNormal;
        if (_cursor.isNull(_cursorIndexOfAiNormal)) {
          _tmpAiNormal = null;
        } else {
          _tmpAiNormal = _cursor.getFloat(_cursorIndexOfAiNormal);
        }
        final Float _tmpAiAbnormal;
        if (_cursor.isNull(_cursorIndexOfAiAbnormal)) {
          _tmpAiAbnormal = null;
        } else {
          _tmpAiAbnormal = _cursor.getFloat(_cursorIndexOfAiAbnormal);
        }
        final Float _tmpAiCrackle;
        if (_cursor.isNull(_cursorIndexOfAiCrackle)) {
          _tmpAiCrackle = null;
        } else {
          _tmpAiCrackle = _cursor.getFloat(_cursorIndexOfAiCrackle);
        }
        final Float _tmpAiWheeze;
        if (_cursor.isNull(_cursorIndexOfAiWheeze)) {
          _tmpAiWheeze = null;
        } else {
          _tmpAiWheeze = _cursor.getFloat(_cursorIndexOfAiWheeze);
        }
        final Float _tmpAiArtifact;
        if (_cursor.isNull(_cursorIndexOfAiArtifact)) {
          _tmpAiArtifact = null;
        } else {
          _tmpAiArtifact = _cursor.getFloat(_cursorIndexOfAiArtifact);
        }
        // A record found here is built the same way as in the list reads, so the rules on nullable
        // columns apply unchanged.
        _result = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
      } else {
        // No row matched the id, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one full record whose measureDateTime equals the argument exactly, or returns null when
  // none does.
  @Override
  public HistoryEntity getHistoryByMeasureDateTime(final long measureDateTime) {
    // Matching is on exact equality of the stored long. If several rows share the value, only the
    // first one the cursor yields is returned, and the SQL does not fix which one that is.
    final String _sql = "SELECT * FROM tbHistory WHERE measureDateTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the full long value; for a timestamp with a different precision, no row would match.
    _statement.bindLong(_argIndex, measureDateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPcmData = CursorUtil.getColumnIndexOrThrow(_cursor, "pcmData");
      final int _cursorIndexOfHeadsetData = CursorUtil.getColumnIndexOrThrow(_cursor, "headsetData");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final int _cursorIndexOfAiNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiNormal");
      final int _cursorIndexOfAiAbnormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiAbnormal");
      final int _cursorIndexOfAiCrackle = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCrackle");
      final int _cursorIndexOfAiWheeze = CursorUtil.getColumnIndexOrThrow(_cursor, "aiWheeze");
      final int _cursorIndexOfAiArtifact = CursorUtil.getColumnIndexOrThrow(_cursor, "aiArtifact");
      final HistoryEntity _result;
      // Single-row read, same as getHistory: the first row if any, otherwise null.
      if(_cursor.moveToFirst()) {
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final byte[] _tmpPcmData;
        if (_cursor.isNull(_cursorIndexOfPcmData)) {
          _tmpPcmData = null;
        } else {
          _tmpPcmData = _cursor.getBlob(_cursorIndexOfPcmData);
        }
        final byte[] _tmpHeadsetData;
        if (_cursor.isNull(_cursorIndexOfHeadsetData)) {
          _tmpHeadsetData = null;
        } else {
          _tmpHeadsetData = _cursor.getBlob(_cursorIndexOfHeadsetData);
        }
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        final Float _tmpAiNormal;
        if (_cursor.isNull(_cursorIndexOfAiNormal)) {
          _tmpAiNormal = null;
        } else {
          _tmpAiNormal = _cursor.getFloat(_cursorIndexOfAiNormal);
        }
        final Float _tmpAiAbnormal;
        if (_cursor.isNull(_cursorIndexOfAiAbnormal)) {
          _tmpAiAbnormal = null;
        } else {
          _tmpAiAbnormal = _cursor.getFloat(_cursorIndexOfAiAbnormal);
        }
        final Float _tmpAiCrackle;
        if (_cursor.isNull(_cursorIndexOfAiCrackle)) {
          _tmpAiCrackle = null;
        } else {
          _tmpAiCrackle = _cursor.getFloat(_cursorIndexOfAiCrackle);
        }
        final Float _tmpAiWheeze;
        if (_cursor.isNull(_cursorIndexOfAiWheeze)) {
          _tmpAiWheeze = null;
        } else {
          _tmpAiWheeze = _cursor.getFloat(_cursorIndexOfAiWheeze);
        }
        final Float _tmpAiArtifact;
        if (_cursor.isNull(_cursorIndexOfAiArtifact)) {
          _tmpAiArtifact = null;
        } else {
          _tmpAiArtifact = _cursor.getFloat(_cursorIndexOfAiArtifact);
        }
        _result = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
      } else {
        // No record has this measureDateTime.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same key lookup as getHistory but returns every matching row in a list, with audio
  // blobs included.
  @Override
  public List<HistoryEntity> getAudioData(final int id) {
    // Same SQL as getHistory. The result is a list, empty rather than null when the idx is absent.
    final String _sql = "SELECT * FROM tbHistory WHERE idx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPcmData = CursorUtil.getColumnIndexOrThrow(_cursor, "pcmData");
      final int _cursorIndexOfHeadsetData = CursorUtil.getColumnIndexOrThrow(_cursor, "headsetData");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final int _cursorIndexOfAiNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiNormal");
      final int _cursorIndexOfAiAbnormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiAbnormal");
      final int _cursorIndexOfAiCrackle = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCrackle");
      final int _cursorIndexOfAiWheeze = CursorUtil.getColumnIndexOrThrow(_cursor, "aiWheeze");
      final int _cursorIndexOfAiArtifact = CursorUtil.getColumnIndexOrThrow(_cursor, "aiArtifact");
      // Pre-sized from the cursor count; for a key that matches nothing the list is empty.
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final byte[] _tmpPcmData;
        if (_cursor.isNull(_cursorIndexOfPcmData)) {
          _tmpPcmData = null;
        } else {
          // The blob is copied out of the cursor row into a byte array that the returned entity
          // holds.
          _tmpPcmData = _cursor.getBlob(_cursorIndexOfPcmData);
        }
        final byte[] _tmpHeadsetData;
        if (_cursor.isNull(_cursorIndexOfHeadsetData)) {
          _tmpHeadsetData = null;
        } else {
          _tmpHeadsetData = _cursor.getBlob(_cursorIndexOfHeadsetData);
        }
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        final Float _tmpAiNormal;
        if (_cursor.isNull(_cursorIndexOfAiNormal)) {
          _tmpAiNormal = null;
        } else {
          _tmpAiNormal = _cursor.getFloat(_cursorIndexOfAiNormal);
        }
        final Float _tmpAiAbnormal;
        if (_cursor.isNull(_cursorIndexOfAiAbnormal)) {
          _tmpAiAbnormal = null;
        } else {
          _tmpAiAbnormal = _cursor.getFloat(_cursorIndexOfAiAbnormal);
        }
        final Float _tmpAiCrackle;
        if (_cursor.isNull(_cursorIndexOfAiCrackle)) {
          _tmpAiCrackle = null;
        } else {
          _tmpAiCrackle = _cursor.getFloat(_cursorIndexOfAiCrackle);
        }
        final Float _tmpAiWheeze;
        if (_cursor.isNull(_cursorIndexOfAiWheeze)) {
          _tmpAiWheeze = null;
        } else {
          _tmpAiWheeze = _cursor.getFloat(_cursorIndexOfAiWheeze);
        }
        final Float _tmpAiArtifact;
        if (_cursor.isNull(_cursorIndexOfAiArtifact)) {
          _tmpAiArtifact = null;
        } else {
          _tmpAiArtifact = _cursor.getFloat(_cursorIndexOfAiArtifact);
        }
        // Each matching row becomes a full entity with blobs and AI scores.
        _item = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Computes the average, minimum and maximum of bpm, regularity and decibel across all heart
  // records.
  @Override
  public HeartDashboardEntity getHeartAllDashboard() {
    // The aliases such as avg_bpm must match the names looked up below, or getColumnIndexOrThrow
    // throws. There is no GROUP BY, so the query covers every record with measureType 1.
    final String _sql = "SELECT AVG(bpm) as avg_bpm ,MIN(bpm) as min_bpm, MAX(bpm) as max_bpm, AVG(regularity) as avg_regularity,MIN(regularity) as min_regularity ,MAX(regularity) as max_regularity,AVG(decibel) as avg_decibel, MIN(decibel) as min_decibel,MAX(decibel) as max_decibel  FROM tbHistory where measureType=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The aggregate query returns exactly one row, even when no heart records exist. In that case
    // every aggregate is SQL NULL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAvgBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_bpm");
      final int _cursorIndexOfMinBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "min_bpm");
      final int _cursorIndexOfMaxBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "max_bpm");
      final int _cursorIndexOfAvgRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_regularity");
      final int _cursorIndexOfMinRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "min_regularity");
      final int _cursorIndexOfMaxRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "max_regularity");
      final int _cursorIndexOfAvgDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_decibel");
      final int _cursorIndexOfMinDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_decibel");
      final int _cursorIndexOfMaxDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "max_decibel");
      final HeartDashboardEntity _result;
      // Because the aggregate always yields a row, this branch runs even on an empty table. Its
      // values then come from NULL columns read with getFloat.
      if(_cursor.moveToFirst()) {
        _result = new HeartDashboardEntity();
        // Every aggregate is read as float, so MIN and MAX of integer columns such as bpm arrive
        // as whole-number floats, and AVG keeps its fraction. For example, bpm values 60, 70 and
        // 71 give avg 67.0, min 60 and max 71.
        _result.setAvg_bpm(_cursor.getFloat(_cursorIndexOfAvgBpm));
        _result.setMin_bpm(_cursor.getFloat(_cursorIndexOfMinBpm));
        _result.setMax_bpm(_cursor.getFloat(_cursorIndexOfMaxBpm));
        _result.setAvg_regularity(_cursor.getFloat(_cursorIndexOfAvgRegularity));
        _result.setMin_regularity(_cursor.getFloat(_cursorIndexOfMinRegularity));
        _result.setMax_regularity(_cursor.getFloat(_cursorIndexOfMaxRegularity));
        _result.setAvg_decibel(_cursor.getFloat(_cursorIndexOfAvgDecibel));
        _result.setMin_decibel(_cursor.getFloat(_cursorIndexOfMinDecibel));
        _result.setMax_decibel(_cursor.getFloat(_cursorIndexOfMaxDecibel));
      } else {
        // Reached only if the cursor has no row at all.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Computes the same nine statistics as getHeartAllDashboard, limited to heart records whose
  // measureCondition equals the argument.
  @Override
  public HeartDashboardEntity getHeartDashboard(final int condition) {
    // Adds measureCondition=? to the heart filter. A condition value that no record uses still
    // yields one row of NULL aggregates, not an empty result.
    final String _sql = "SELECT AVG(bpm) as avg_bpm ,MIN(bpm) as min_bpm, MAX(bpm) as max_bpm, AVG(regularity) as avg_regularity,MIN(regularity) as min_regularity ,MAX(regularity) as max_regularity,AVG(decibel) as avg_decibel, MIN(decibel) as min_decibel,MAX(decibel) as max_decibel  FROM tbHistory where measureType=1 and measureCondition=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The condition is the only bound parameter.
    _statement.bindLong(_argIndex, condition);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAvgBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_bpm");
      final int _cursorIndexOfMinBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "min_bpm");
      final int _cursorIndexOfMaxBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "max_bpm");
      final int _cursorIndexOfAvgRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_regularity");
      final int _cursorIndexOfMinRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "min_regularity");
      final int _cursorIndexOfMaxRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "max_regularity");
      final int _cursorIndexOfAvgDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_decibel");
      final int _cursorIndexOfMinDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_decibel");
      final int _cursorIndexOfMaxDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "max_decibel");
      final HeartDashboardEntity _result;
      // As in the unfiltered dashboard, a row is present whether or not any record matched.
      if(_cursor.moveToFirst()) {
        _result = new HeartDashboardEntity();
        _result.setAvg_bpm(_cursor.getFloat(_cursorIndexOfAvgBpm));
        _result.setMin_bpm(_cursor.getFloat(_cursorIndexOfMinBpm));
        _result.setMax_bpm(_cursor.getFloat(_cursorIndexOfMaxBpm));
        _result.setAvg_regularity(_cursor.getFloat(_cursorIndexOfAvgRegularity));
        _result.setMin_regularity(_cursor.getFloat(_cursorIndexOfMinRegularity));
        _result.setMax_regularity(_cursor.getFloat(_cursorIndexOfMaxRegularity));
        _result.setAvg_decibel(_cursor.getFloat(_cursorIndexOfAvgDecibel));
        _result.setMin_decibel(_cursor.getFloat(_cursorIndexOfMinDecibel));
        _result.setMax_decibel(_cursor.getFloat(_cursorIndexOfMaxDecibel));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit full records of the given measureType that have an aiNormal score, newest
  // measureDateTime first.
  @Override
  public List<HistoryEntity> getRecentAiEntityDESC(final int limit, final int measureType) {
    // aiNormal IS NOT NULL keeps only records with a stored score. The other four AI columns are
    // not checked and may still be null. measureType is the first placeholder and the limit is the
    // second.
    final String _sql = "SELECT * FROM tbHistory WHERE aiNormal IS NOT NULL AND measureType =? order by measureDateTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding order follows the SQL, not the method signature: measureType goes to index 1 and
    // limit to index 2. Swapping them would filter by the limit and cap the count at the
    // measureType value.
    _statement.bindLong(_argIndex, measureType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPcmData = CursorUtil.getColumnIndexOrThrow(_cursor, "pcmData");
      final int _cursorIndexOfHeadsetData = CursorUtil.getColumnIndexOrThrow(_cursor, "headsetData");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfMeasureLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLocation");
      final int _cursorIndexOfMeasureCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "measureCondition");
      final int _cursorIndexOfMeasureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDateTime");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "regularity");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureLungMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measureLungMode");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final int _cursorIndexOfAiNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiNormal");
      final int _cursorIndexOfAiAbnormal = CursorUtil.getColumnIndexOrThrow(_cursor, "aiAbnormal");
      final int _cursorIndexOfAiCrackle = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCrackle");
      final int _cursorIndexOfAiWheeze = CursorUtil.getColumnIndexOrThrow(_cursor, "aiWheeze");
      final int _cursorIndexOfAiArtifact = CursorUtil.getColumnIndexOrThrow(_cursor, "aiArtifact");
      // Sized to the rows returned, which is at most limit when limit is positive.
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final byte[] _tmpPcmData;
        if (_cursor.isNull(_cursorIndexOfPcmData)) {
          _tmpPcmData = null;
        } else {
          _tmpPcmData = _cursor.getBlob(_cursorIndexOfPcmData);
        }
        final byte[] _tmpHeadsetData;
        if (_cursor.isNull(_cursorIndexOfHeadsetData)) {
          _tmpHeadsetData = null;
        } else {
          _tmpHeadsetData = _cursor.getBlob(_cursorIndexOfHeadsetData);
        }
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        final int _tmpMeasureLocation;
        _tmpMeasureLocation = _cursor.getInt(_cursorIndexOfMeasureLocation);
        final int _tmpMeasureCondition;
        _tmpMeasureCondition = _cursor.getInt(_cursorIndexOfMeasureCondition);
        final long _tmpMeasureDateTime;
        _tmpMeasureDateTime = _cursor.getLong(_cursorIndexOfMeasureDateTime);
        final int _tmpBpm;
        _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        final int _tmpRegularity;
        _tmpRegularity = _cursor.getInt(_cursorIndexOfRegularity);
        final float _tmpDecibel;
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        final Float _tmpAiNormal;
        if (_cursor.isNull(_cursorIndexOfAiNormal)) {
          _tmpAiNormal = null;
        } else {
          // aiNormal is non-null for every row here because of the WHERE clause, but it is still
          // read through the isNull check.
          _tmpAiNormal = _cursor.getFloat(_cursorIndexOfAiNormal);
        }
        final Float _tmpAiAbnormal;
        if (_cursor.isNull(_cursorIndexOfAiAbnormal)) {
          _tmpAiAbnormal = null;
        } else {
          _tmpAiAbnormal = _cursor.getFloat(_cursorIndexOfAiAbnormal);
        }
        final Float _tmpAiCrackle;
        if (_cursor.isNull(_cursorIndexOfAiCrackle)) {
          _tmpAiCrackle = null;
        } else {
          _tmpAiCrackle = _cursor.getFloat(_cursorIndexOfAiCrackle);
        }
        final Float _tmpAiWheeze;
        if (_cursor.isNull(_cursorIndexOfAiWheeze)) {
          _tmpAiWheeze = null;
        } else {
          _tmpAiWheeze = _cursor.getFloat(_cursorIndexOfAiWheeze);
        }
        final Float _tmpAiArtifact;
        if (_cursor.isNull(_cursorIndexOfAiArtifact)) {
          _tmpAiArtifact = null;
        } else {
          _tmpAiArtifact = _cursor.getFloat(_cursorIndexOfAiArtifact);
        }
        // Full entities with blobs, so a large limit loads that many recordings into memory.
        _item = new HistoryEntity(_tmpIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one DailyAvgValue per calendar day, newest day first and at most limit days, for
  // records of the given measureType that have an aiNormal score.
  @Override
  public List<DailyAvgValue> getRecentAiEntityGroupbyDateDESC(final int limit, final int measureType) {
    // measureDateTime is divided by 1000 as milliseconds and read as a UTC Unix time. For example,
    // 86399999 ms falls on the first day and 86400000 on the next. The date column is the bare
    // measureDateTime of one row of the day, chosen by SQLite. NULLIF turns scores of 0 into NULL,
    // which AVG skips: scores 0, 0.8 and 0.6 average to 0.7, not about 0.47.
    final String _sql = "SELECT measureDateTime AS date, AVG(bpm) AS bpmAvg,        AVG(NULLIF(aiNormal,0)) AS aiNormalAvg FROM tbHistory WHERE aiNormal IS NOT NULL AND measureType =? GROUP BY strftime('%Y-%m-%d', datetime(measureDateTime/1000, 'unixepoch')) order by strftime('%Y-%m-%d', datetime(measureDateTime/1000, 'unixepoch')) desc LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // measureType is bound to the first placeholder and limit to the second, as in
    // getRecentAiEntityDESC.
    _statement.bindLong(_argIndex, measureType);
    _argIndex = 2;
    // The limit counts days (groups), not records.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups use the SQL aliases date, bpmAvg and aiNormalAvg; renaming an alias in the SQL
      // without changing the matching name here makes the lookup throw.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfBpmAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "bpmAvg");
      final int _cursorIndexOfAiNormalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "aiNormalAvg");
      final List<DailyAvgValue> _result = new ArrayList<DailyAvgValue>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DailyAvgValue _item;
        _item = new DailyAvgValue();
        final long _tmpDate;
        // A millisecond timestamp from some record of that day, not the start of the day. Callers
        // that need the day must derive it from this value.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final float _tmpBpmAvg;
        // bpmAvg is the plain average of bpm over the day's records that have an aiNormal score;
        // zeros in bpm are included.
        _tmpBpmAvg = _cursor.getFloat(_cursorIndexOfBpmAvg);
        _item.setBpmAvg(_tmpBpmAvg);
        final float _tmpAiNormalAvg;
        // If every aiNormal score of a day is 0, the NULLIF step leaves only NULLs, and AVG is
        // NULL for that day. That NULL is what getFloat reads here.
        _tmpAiNormalAvg = _cursor.getFloat(_cursorIndexOfAiNormalAvg);
        _item.setAiNormalAvg(_tmpAiNormalAvg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO uses no type converters. The list is empty and shared, so callers must
  // not try to add to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
