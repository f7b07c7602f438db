/*
 * Stores and reads measurement history rows in the ptbHistory table through Room, turning each row
 * into a PHistoryEntity and back. Writes go through two entity adapters (insert and update) and
 * two reusable delete statements, all built once in the constructor. Each write runs in its own
 * transaction that commits only if the statement finishes without throwing. Reads borrow a pooled
 * RoomSQLiteQuery, bind the placeholders in the order they appear in the SQL, find columns by
 * name, walk the cursor into entities or statistic holders, and then close the cursor and give the
 * query back in a finally block. Some queries skip the audio blobs and AI scores and leave those
 * fields null, and several others return per-patient statistics instead of rows.
 */
package com.fenvebex.healthmate.db.patientdb;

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
 * Implements PHistoryDao on top of one RoomDatabase. The only state shared between calls is the
 * four statement holders, and calls check those out and return them one call at a time. Each query
 * and write method checks that it is not inside a suspending transaction and then runs
 * synchronously on the calling thread.
 */
@SuppressWarnings("unchecked")
public final class PHistoryDao_Impl implements PHistoryDao {
  /**
   * The database that runs every statement and query here. It also provides the begin,
   * mark-successful and end calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Turns a PHistoryEntity into one bound INSERT OR REPLACE. insertHistory is its only caller and
   * gets back the row id of the inserted row.
   */
  private final EntityInsertionAdapter<PHistoryEntity> __insertionAdapterOfPHistoryEntity;

  /**
   * Runs the full-row UPDATE matched on idx. updateHistory is its only caller, and the adapter
   * reports how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<PHistoryEntity> __updateAdapterOfPHistoryEntity;

  /**
   * A reusable DELETE by idx. Every use must acquire it, bind it, execute it and release it. The
   * release has to happen even when the delete fails, so that later calls can reuse the compiled
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHistory;

  /**
   * A reusable DELETE with no WHERE clause, used to empty the whole table in one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  /**
   * Builds the four statement holders over the given database. No SQL runs here. Each holder
   * supplies its SQL text through createQuery when a statement is needed.
   */
  public PHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter. createQuery supplies the statement text, and bind fills it from one
    // entity per call, so the two must agree on the placeholder numbers.
    this.__insertionAdapterOfPHistoryEntity = new EntityInsertionAdapter<PHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the placeholder numbers that bind uses below, so adding or
        // moving a column means renumbering every bind call. nullif(?, 0) sends NULL instead of an
        // idx of 0, so an entity that still has the default idx 0 does not write a literal 0 key.
        // OR REPLACE deletes any row that conflicts on a unique key and inserts the new one,
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `ptbHistory` (`idx`,`patientIdx`,`pcmData`,`headsetData`,`measureTime`,`measureLocation`,`measureCondition`,`measureDateTime`,`bpm`,`regularity`,`decibel`,`measureType`,`measureLungMode`,`rating`,`isUploaded`,`aiNormal`,`aiAbnormal`,`aiCrackle`,`aiWheeze`,`aiArtifact`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PHistoryEntity value) {
        // Position 1 feeds the nullif in the SQL, so an idx of 0 here becomes NULL in the row,
        // while idx 7 is stored as 7 and replaces any existing row 7.
        stmt.bindLong(1, value.getIdx());
        stmt.bindLong(2, value.getPatientIdx());
        // The two byte-array columns are nullable. A null array has to go through bindNull,
        // because bindBlob does not accept null. Each nullable field therefore gets its own
        // branch.
        if (value.getPcmData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getPcmData());
        }
        if (value.getHeadsetData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getHeadsetData());
        }
        // Primitive fields are bound directly and have no null branch. The two time fields go in
        // as 64-bit longs.
        stmt.bindLong(5, value.getMeasureTime());
        stmt.bindLong(6, value.getMeasureLocation());
        stmt.bindLong(7, value.getMeasureCondition());
        stmt.bindLong(8, value.getMeasureDateTime());
        stmt.bindLong(9, value.getBpm());
        stmt.bindLong(10, value.getRegularity());
        // decibel is widened from float to double for binding. Readers narrow it back with
        // getFloat, so the stored value round-trips at float precision.
        stmt.bindDouble(11, value.getDecibel());
        stmt.bindLong(12, value.getMeasureType());
        // measureLungMode is a nullable Integer. A missing mode is stored as SQL NULL, not 0, and
        // comes back as null from every read in this class.
        if (value.getMeasureLungMode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMeasureLungMode());
        }
        stmt.bindLong(14, value.getRating());
        final int _tmp;
        // SQLite has no boolean type, so isUploaded is stored as 1 or 0. Every reader below maps
        // any nonzero value back to true.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // The five AI scores are nullable Floats, and a missing score is stored as NULL. The
        // filters in getRecentAiEntityDESC and getRecentAiEntityGroupbyDateDESC rely on aiNormal
        // being NULL for rows without a result.
        if (value.getAiNormal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getAiNormal());
        }
        if (value.getAiAbnormal() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAiAbnormal());
        }
        if (value.getAiCrackle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getAiCrackle());
        }
        if (value.getAiWheeze() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getAiWheeze());
        }
        if (value.getAiArtifact() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getAiArtifact());
        }
      }
    };
    // The update adapter. It writes every column of the row whose idx matches the entity. Any
    // field the entity holds as null overwrites the stored value with NULL, including the audio
    // blobs.
    this.__updateAdapterOfPHistoryEntity = new EntityDeletionOrUpdateAdapter<PHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 20 set the columns in the same order as the insert, and placeholder 21
        // is the WHERE key. idx is also set, but because it is set to the same value it is matched
        // on, the key never changes. OR REPLACE makes an update that would break a uniqueness rule
        // delete the conflicting row rather than abort.
        return "UPDATE OR REPLACE `ptbHistory` SET `idx` = ?,`patientIdx` = ?,`pcmData` = ?,`headsetData` = ?,`measureTime` = ?,`measureLocation` = ?,`measureCondition` = ?,`measureDateTime` = ?,`bpm` = ?,`regularity` = ?,`decibel` = ?,`measureType` = ?,`measureLungMode` = ?,`rating` = ?,`isUploaded` = ?,`aiNormal` = ?,`aiAbnormal` = ?,`aiCrackle` = ?,`aiWheeze` = ?,`aiArtifact` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PHistoryEntity value) {
        // Bindings 1 to 20 mirror the insert adapter one for one, so keep both in step when the
        // columns change. Here idx is bound as is, with no nullif, so an entity with idx 0 targets
        // only a row whose key is 0.
        stmt.bindLong(1, value.getIdx());
        stmt.bindLong(2, value.getPatientIdx());
        if (value.getPcmData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getPcmData());
        }
        if (value.getHeadsetData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getHeadsetData());
        }
        stmt.bindLong(5, value.getMeasureTime());
        stmt.bindLong(6, value.getMeasureLocation());
        stmt.bindLong(7, value.getMeasureCondition());
        stmt.bindLong(8, value.getMeasureDateTime());
        stmt.bindLong(9, value.getBpm());
        stmt.bindLong(10, value.getRegularity());
        stmt.bindDouble(11, value.getDecibel());
        stmt.bindLong(12, value.getMeasureType());
        // Same null handling as the insert: a null lung mode is written as NULL and replaces any
        // mode already stored.
        if (value.getMeasureLungMode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMeasureLungMode());
        }
        stmt.bindLong(14, value.getRating());
        final int _tmp;
        // Uploaded state is written as 1 or 0 so that the readers' nonzero check turns it back
        // into the same boolean.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // A null AI score in the entity clears the stored score. An entity read without its AI
        // columns therefore wipes them if it is passed here.
        if (value.getAiNormal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getAiNormal());
        }
        if (value.getAiAbnormal() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAiAbnormal());
        }
        if (value.getAiCrackle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getAiCrackle());
        }
        if (value.getAiWheeze() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getAiWheeze());
        }
        if (value.getAiArtifact() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getAiArtifact());
        }
        // This is the same idx as position 1, used as the WHERE key. An entity whose idx matches
        // no row updates nothing and raises no error.
        stmt.bindLong(21, value.getIdx());
      }
    };
    // The per-row delete. It holds no value between calls, because deleteHistory binds the idx
    // again each time before executing.
    this.__preparedStmtOfDeleteHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is the idx that deleteHistory binds before each execution.
        final String _query = "DELETE FROM ptbHistory WHERE idx=?";
        return _query;
      }
    };
    // The table-wide delete. It takes no arguments and can be executed straight after it is
    // acquired.
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every history row for every patient.
        final String _query = "DELETE FROM ptbHistory";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one entity in its own transaction and returns the rowid reported for the
   * inserted row. A caller that inserted with idx 0 only learns the stored key through this return
   * value.
   */
  @Override
  public long insertHistory(final PHistoryEntity item) {
    // Fails at once when called from inside a coroutine-based Room transaction, where this
    // blocking call may not run on the current thread.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction that the finally block below always closes.
    __db.beginTransaction();
    try {
      // The adapter binds the entity and runs the INSERT. If it throws, setTransactionSuccessful
      // is skipped and the finally block rolls the insert back.
      long _result = __insertionAdapterOfPHistoryEntity.insertAndReturnId(item);
      // This must come before endTransaction. Without it, endTransaction discards the insert even
      // though the statement succeeded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, and commits only if it was marked successful. Inside an outer
      // transaction, the outcome is decided when the outer one ends.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the stored row that has the same idx. Entities from the ExceptData
   * queries carry null blobs and AI scores, so updating with one of them clears those columns.
   */
  @Override
  public void updateHistory(final PHistoryEntity item) {
    // Same guard as the insert: this blocking write is refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity, runs the UPDATE and returns the number of rows changed. This
      // method drops that count, so updating a row that does not exist goes unnoticed.
      __updateAdapterOfPHistoryEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      // Rolls the update back if handle threw, because setTransactionSuccessful was not reached.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the given idx. An idx that has no row deletes nothing and does not throw.
   */
  @Override
  public void deleteHistory(final int idx) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if another call is still using
    // it. Binding happens before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistory.acquire();
    int _argIndex = 1;
    // Binding overwrites the value left in the shared statement by the previous call, so no old
    // idx can leak into this delete.
    _stmt.bindLong(_argIndex, idx);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, but the count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release runs after endTransaction and even when the delete throws, so the shared
      // statement is never left checked out.
      __preparedStmtOfDeleteHistory.release(_stmt);
    }
  }

  /**
   * Empties the whole table in one transaction and removes every patient's history, blobs
   * included.
   */
  @Override
  public void deleteAllHistory() {
    __db.assertNotSuspendingTransaction();
    // No bind step is needed, because the statement has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
    __db.beginTransaction();
    try {
      // The delete and the table-wide removal both take effect only if setTransactionSuccessful is
      // reached and the transaction commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Gives the statement back even on failure, so the next deleteAllHistory can reuse it.
      __preparedStmtOfDeleteAllHistory.release(_stmt);
    }
  }

  /**
   * Returns every row with all columns, including both audio blobs, so memory use grows with the
   * stored audio. The SQL has no ORDER BY, so the row order is not fixed.
   */
  @Override
  public List<PHistoryEntity> getAllHistory() {
    final String _sql = "SELECT * FROM ptbHistory";
    // Borrows a pooled query object with room for 0 arguments. It goes back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs before the query, so a call from a suspending transaction fails without
    // opening a cursor.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, by name, before the loop. The order of the SELECT *
      // columns therefore does not matter, but a column missing from the table throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      // getCount sizes the list up front. An empty table gives an empty list, never null.
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and stops
      // at the end.
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        // idx and patientIdx are read as ints, so stored values outside the int range would not
        // come back intact.
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
        final byte[] _tmpPcmData;
        // isNull is checked before getBlob, so a NULL blob becomes a null array rather than
        // depending on what getBlob returns for NULL.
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
        // The time columns are read as longs, matching the bindLong used when they were written.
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
        // decibel was written as a double and is read as a float here, so precision beyond float
        // is lost.
        _tmpDecibel = _cursor.getFloat(_cursorIndexOfDecibel);
        final int _tmpMeasureType;
        _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
        final Integer _tmpMeasureLungMode;
        if (_cursor.isNull(_cursorIndexOfMeasureLungMode)) {
          _tmpMeasureLungMode = null;
        } else {
          // The lung mode stays null when the column is NULL, so a missing mode is not confused
          // with mode 0.
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        // Any nonzero value counts as uploaded. For example, both 1 and 2 become true, and 0
        // becomes false.
        _tmpIsUploaded = _tmp != 0;
        final Float _tmpAiNormal;
        // Each AI score is null when its column is NULL, so a row that has not been analyzed is
        // told apart from a score of 0.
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
        // The constructor arguments are positional and must stay in exactly this order, which
        // matches the table's column order. Swapping two fields of the same type would compile but
        // mix up values.
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and then the query goes back to the pool. Both happen even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Does the same full-row read as getAllHistory, but only for rows whose measureType is 1. It
   * covers all patients and has no ordering.
   */
  @Override
  public List<PHistoryEntity> getHeartHistory() {
    // The type value is fixed in the SQL text, so the query object needs no argument slots.
    final String _sql = "SELECT * FROM ptbHistory where measureType=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
      // This read includes the blobs, so every matching row brings its full audio data into
      // memory.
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
      // A table with no heart rows gives an empty list.
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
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
        // Same nonzero test as the other readers, so uploaded flags agree across every query.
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
        // Builds a complete entity, so it is safe to pass these results back to updateHistory
        // without losing stored data.
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor in finally releases it even if a column read throws partway through the
      // rows.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns full rows whose measureType is 2, for all patients, in no set order, with blobs and AI
   * scores loaded.
   */
  @Override
  public List<PHistoryEntity> getLungHistory() {
    // Only the type constant differs from getHeartHistory, so the mapping below is the same
    // full-row mapping.
    final String _sql = "SELECT * FROM ptbHistory where measureType=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
      // The blob columns are included here too, unlike the ExceptData queries further down.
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
      // Empty when no rows have measureType 2.
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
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
        // These entities are complete and can be updated without clearing any column.
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the idx values of one patient's rows, of every measure type, in no set order. It
   * returns an empty list when the patient has none.
   */
  @Override
  public List<Integer> getIndexListByPatient(final int patientIdx) {
    // Only the key column is selected, which keeps the result small compared with the full-row
    // reads.
    final String _sql = "SELECT idx FROM ptbHistory where patientIdx=?";
    // One argument slot, filled at position 1 by the bindLong below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, patientIdx);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Only one column is selected, so it is read by position 0 instead of by name. The null
        // check turns a NULL idx into a null element rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one patient's heart rows (measureType 1), newest first by measureDateTime. It does not
   * load the audio blobs or the AI scores.
   */
  @Override
  public List<PHistoryEntity> getHeartHistoryExceptDataDesc(final int patientIdx) {
    // The select names 13 columns, and pcmData, headsetData and the five ai columns are left out.
    // Looking those up by name would throw, which is why they are filled with constants below.
    final String _sql = "SELECT idx,patientIdx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM ptbHistory where measureType=1 and patientIdx=? order by measureDateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // patientIdx fills the only placeholder. The measure type is fixed in the SQL.
    _statement.bindLong(_argIndex, patientIdx);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the selected columns are resolved. measureType comes before decibel here, unlike the
      // table order, which is harmless because lookup is by name.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      // Empty when the patient has no heart rows.
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
        // The blobs were not selected, so they are set to null. Callers cannot tell a row without
        // audio from one whose audio was simply not loaded.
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
        // The AI scores are also null here, even for rows that have them stored.
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        // The entity is partial. Passing it to updateHistory would write NULL into the blob and AI
        // columns of the stored row.
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the same partial heart rows for one patient, oldest first. Rows with equal
   * measureDateTime have no defined order among themselves.
   */
  @Override
  public List<PHistoryEntity> getHeartHistoryExceptDataAsc(final int patientIdx) {
    // The SQL is the same as the descending variant except for asc. It skips the same blob and AI
    // columns.
    final String _sql = "SELECT idx,patientIdx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM ptbHistory where measureType=1 and patientIdx=? order by measureDateTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the patient filter.
    _statement.bindLong(_argIndex, patientIdx);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
        // The audio is not loaded, so getHistory or getAudioData is needed to fetch the blobs for
        // one of these rows.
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
        // All five scores are null regardless of what is stored.
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        // A partial entity again, not suitable for updateHistory.
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one patient's lung rows (measureType 2), newest first, without blobs or AI scores.
   */
  @Override
  public List<PHistoryEntity> getLungHistoryExceptDataDesc(final int patientIdx) {
    // Same column list as the heart variants, so the same fields come back null.
    final String _sql = "SELECT idx,patientIdx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM ptbHistory where measureType=2 and patientIdx=? order by measureDateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // patientIdx is the only bound value. The type 2 filter is fixed in the SQL text.
    _statement.bindLong(_argIndex, patientIdx);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      // An empty list means the patient has no lung rows.
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
        // The blob fields are null because those columns were never selected.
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
          // The lung mode is still read, with its NULL check, because measureLungMode is in the
          // select list.
          _tmpMeasureLungMode = _cursor.getInt(_cursorIndexOfMeasureLungMode);
        }
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        // Partial entity: blobs and AI scores are null. Updating with it would clear them in the
        // table.
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one patient's lung rows oldest first, without blobs or AI scores. Ties on
   * measureDateTime have no set order.
   */
  @Override
  public List<PHistoryEntity> getLungHistoryExceptDataAsc(final int patientIdx) {
    // Differs from the descending lung query only in the sort direction.
    final String _sql = "SELECT idx,patientIdx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM ptbHistory where measureType=2 and patientIdx=? order by measureDateTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, patientIdx);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      // Sized from the cursor count. Empty when nothing matches.
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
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
        // As in the other ExceptData reads, the AI scores are left null instead of being read.
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        // Fields that were not selected are passed as null, so these entities describe the
        // measurement but not its data.
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest cnt partial heart rows of one patient. For example, with 12 heart rows, cnt
   * 5 returns the 5 with the largest measureDateTime, cnt 0 returns none, and a negative cnt
   * removes the limit in SQLite.
   */
  @Override
  public List<PHistoryEntity> getHeartHistoryExceptDataDescLimit(final int cnt,
      final int patientIdx) {
    // LIMIT is applied after the descending sort, so it keeps the latest rows rather than
    // arbitrary ones.
    final String _sql = "SELECT idx,patientIdx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM ptbHistory where measureType=1 and patientIdx=? order by measureDateTime desc LIMIT ?";
    // Two slots: patientIdx fills the first placeholder and cnt fills the LIMIT placeholder. This
    // is the reverse of the Java parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, patientIdx);
    _argIndex = 2;
    // Binding cnt at position 2 ties it to LIMIT. Putting it at position 1 would filter on cnt as
    // the patient.
    _statement.bindLong(_argIndex, cnt);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      // Holds at most cnt entities when cnt is not negative.
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
        // Blobs are not selected here either, so the entity carries no audio.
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
        final Float _tmpAiNormal = null;
        final Float _tmpAiAbnormal = null;
        final Float _tmpAiCrackle = null;
        final Float _tmpAiWheeze = null;
        final Float _tmpAiArtifact = null;
        // Partial entity, like the other ExceptData results.
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one full row by idx, including blobs and AI scores. Returns null when no row has that
   * idx.
   */
  @Override
  public PHistoryEntity getHistory(final int id) {
    // The full-row select, so the single result can be passed to updateHistory without losing
    // data.
    final String _sql = "SELECT * FROM ptbHistory WHERE idx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is the only bound value and is compared against idx.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      // Stays null unless a row is found. It is declared final so each branch assigns it exactly
      // once.
      final PHistoryEntity _result;
      // moveToFirst returns false for an empty result, which gives null. If more than one row
      // matched, only the first would be used.
      if(_cursor.moveToFirst()) {
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
        final byte[] _tmpPcmData;
        if (_cursor.isNull(_cursorIndexOfPcmData)) {
          _tmpPcmData = null;
        } else {
          // The blob is read only when the column is not NULL.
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
        // Built from the first row only. No loop follows.
        _result = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
      } else {
        // A missing idx gives null here, rather than an exception or an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a full row by its exact measureDateTime value. Callers must pass the identical stored
   * long, not a time close to it.
   */
  @Override
  public PHistoryEntity getHistoryByMeasureDateTime(final long measureDateTime) {
    // Equality on measureDateTime with no ORDER BY. When several rows share the value, which of
    // them comes first is not defined.
    final String _sql = "SELECT * FROM ptbHistory WHERE measureDateTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long is bound as is, so no rounding to seconds or days happens.
    _statement.bindLong(_argIndex, measureDateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      final PHistoryEntity _result;
      // Only the first matching row is mapped. Any others with the same time are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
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
        _result = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
      } else {
        // No row with that exact time gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query as getHistory but returns the rows with that idx as a list. The list is
   * empty, not null, when none match.
   */
  @Override
  public List<PHistoryEntity> getAudioData(final int id) {
    // Every column is selected, so the audio blobs this list carries are the full stored data.
    final String _sql = "SELECT * FROM ptbHistory WHERE idx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound at position 1 against idx.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      // The list is sized from the count, so an absent idx produces an empty list without any rows
      // being read.
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
        final byte[] _tmpPcmData;
        if (_cursor.isNull(_cursorIndexOfPcmData)) {
          _tmpPcmData = null;
        } else {
          // The main audio payload. It stays null when the stored column is NULL.
          _tmpPcmData = _cursor.getBlob(_cursorIndexOfPcmData);
        }
        final byte[] _tmpHeadsetData;
        if (_cursor.isNull(_cursorIndexOfHeadsetData)) {
          _tmpHeadsetData = null;
        } else {
          // The second blob follows the same NULL rule as pcmData.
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
        // A complete entity, the same as getHistory would return for that row.
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Computes the average, minimum and maximum of bpm, regularity and decibel over one patient's
   * heart rows. The SQL returns them as a single row, which is copied into a PHeartDashboardEntity
   * through setters.
   */
  @Override
  public PHeartDashboardEntity getHeartAllDashboard(final int patientIdx) {
    // An aggregate query without GROUP BY returns exactly one row even when nothing matches, and
    // then every aggregate is SQL NULL. For example, bpm values 60, 72 and 84 give avg 72, min 60
    // and max 84.
    final String _sql = "SELECT AVG(bpm) as avg_bpm ,MIN(bpm) as min_bpm, MAX(bpm) as max_bpm, AVG(regularity) as avg_regularity,MIN(regularity) as min_regularity ,MAX(regularity) as max_regularity,AVG(decibel) as avg_decibel, MIN(decibel) as min_decibel,MAX(decibel) as max_decibel  FROM ptbHistory where measureType=1 and patientIdx=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // patientIdx is the only placeholder. The heart type filter is fixed in the SQL.
    _statement.bindLong(_argIndex, patientIdx);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The aliases in the SQL are the names looked up here. Renaming an alias without changing
      // the matching lookup throws when the query runs.
      final int _cursorIndexOfAvgBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_bpm");
      final int _cursorIndexOfMinBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "min_bpm");
      final int _cursorIndexOfMaxBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "max_bpm");
      final int _cursorIndexOfAvgRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_regularity");
      final int _cursorIndexOfMinRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "min_regularity");
      final int _cursorIndexOfMaxRegularity = CursorUtil.getColumnIndexOrThrow(_cursor, "max_regularity");
      final int _cursorIndexOfAvgDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_decibel");
      final int _cursorIndexOfMinDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_decibel");
      final int _cursorIndexOfMaxDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "max_decibel");
      final PHeartDashboardEntity _result;
      // Because the aggregate always yields one row, this branch is taken even for a patient with
      // no heart records. The else branch only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        // The holder is made with its no-argument constructor and filled through setters, unlike
        // PHistoryEntity, which receives every value in its constructor.
        _result = new PHeartDashboardEntity();
        final float _tmpAvg_bpm;
        // Values are read with getFloat and no isNull check, and the setters take primitive
        // floats, so a NULL aggregate is never turned into a null result.
        _tmpAvg_bpm = _cursor.getFloat(_cursorIndexOfAvgBpm);
        _result.setAvg_bpm(_tmpAvg_bpm);
        final float _tmpMin_bpm;
        _tmpMin_bpm = _cursor.getFloat(_cursorIndexOfMinBpm);
        _result.setMin_bpm(_tmpMin_bpm);
        final float _tmpMax_bpm;
        _tmpMax_bpm = _cursor.getFloat(_cursorIndexOfMaxBpm);
        _result.setMax_bpm(_tmpMax_bpm);
        final float _tmpAvg_regularity;
        // The average of integer regularity values can be fractional. For example, 1 and 2 average
        // to 1.5, which the float keeps.
        _tmpAvg_regularity = _cursor.getFloat(_cursorIndexOfAvgRegularity);
        _result.setAvg_regularity(_tmpAvg_regularity);
        final float _tmpMin_regularity;
        _tmpMin_regularity = _cursor.getFloat(_cursorIndexOfMinRegularity);
        _result.setMin_regularity(_tmpMin_regularity);
        final float _tmpMax_regularity;
        _tmpMax_regularity = _cursor.getFloat(_cursorIndexOfMaxRegularity);
        _result.setMax_regularity(_tmpMax_regularity);
        final float _tmpAvg_decibel;
        // decibel statistics come from the stored REAL values and are narrowed to float on
        // reading.
        _tmpAvg_decibel = _cursor.getFloat(_cursorIndexOfAvgDecibel);
        _result.setAvg_decibel(_tmpAvg_decibel);
        final float _tmpMin_decibel;
        _tmpMin_decibel = _cursor.getFloat(_cursorIndexOfMinDecibel);
        _result.setMin_decibel(_tmpMin_decibel);
        final float _tmpMax_decibel;
        _tmpMax_decibel = _cursor.getFloat(_cursorIndexOfMaxDecibel);
        _result.setMax_decibel(_tmpMax_decibel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Computes the same nine statistics, restricted to one measureCondition value as well as to one
   * patient's heart rows.
   */
  @Override
  public PHeartDashboardEntity getHeartDashboard(final int condition, final int patientIdx) {
    // Identical to the all-conditions query apart from the extra measureCondition filter.
    final String _sql = "SELECT AVG(bpm) as avg_bpm ,MIN(bpm) as min_bpm, MAX(bpm) as max_bpm, AVG(regularity) as avg_regularity,MIN(regularity) as min_regularity ,MAX(regularity) as max_regularity,AVG(decibel) as avg_decibel, MIN(decibel) as min_decibel,MAX(decibel) as max_decibel  FROM ptbHistory where measureType=1 and measureCondition=? and patientIdx=?";
    // Two slots, in the order of the placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // condition fills the first placeholder (measureCondition) and patientIdx the second, matching
    // the order in the SQL and in the Java parameters.
    _statement.bindLong(_argIndex, condition);
    _argIndex = 2;
    _statement.bindLong(_argIndex, patientIdx);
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
      final PHeartDashboardEntity _result;
      // As above, one row always comes back. A condition with no rows still produces a holder,
      // built from NULL aggregates.
      if(_cursor.moveToFirst()) {
        _result = new PHeartDashboardEntity();
        final float _tmpAvg_bpm;
        _tmpAvg_bpm = _cursor.getFloat(_cursorIndexOfAvgBpm);
        _result.setAvg_bpm(_tmpAvg_bpm);
        final float _tmpMin_bpm;
        _tmpMin_bpm = _cursor.getFloat(_cursorIndexOfMinBpm);
        _result.setMin_bpm(_tmpMin_bpm);
        final float _tmpMax_bpm;
        _tmpMax_bpm = _cursor.getFloat(_cursorIndexOfMaxBpm);
        _result.setMax_bpm(_tmpMax_bpm);
        final float _tmpAvg_regularity;
        _tmpAvg_regularity = _cursor.getFloat(_cursorIndexOfAvgRegularity);
        _result.setAvg_regularity(_tmpAvg_regularity);
        final float _tmpMin_regularity;
        _tmpMin_regularity = _cursor.getFloat(_cursorIndexOfMinRegularity);
        _result.setMin_regularity(_tmpMin_regularity);
        final float _tmpMax_regularity;
        _tmpMax_regularity = _cursor.getFloat(_cursorIndexOfMaxRegularity);
        _result.setMax_regularity(_tmpMax_regularity);
        final float _tmpAvg_decibel;
        _tmpAvg_decibel = _cursor.getFloat(_cursorIndexOfAvgDecibel);
        _result.setAvg_decibel(_tmpAvg_decibel);
        final float _tmpMin_decibel;
        _tmpMin_decibel = _cursor.getFloat(_cursorIndexOfMinDecibel);
        _result.setMin_decibel(_tmpMin_decibel);
        final float _tmpMax_decibel;
        _tmpMax_decibel = _cursor.getFloat(_cursorIndexOfMaxDecibel);
        _result.setMax_decibel(_tmpMax_decibel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limit full rows for one patient and measure type that have an aiNormal score,
   * newest first. Rows with a NULL aiNormal are skipped even if their other AI columns are set.
   */
  @Override
  public List<PHistoryEntity> getRecentAiEntityDESC(final int patientIdx, final int limit,
      final int measureType) {
    // The aiNormal IS NOT NULL filter runs before the sort and the LIMIT, so limit counts only
    // analyzed rows.
    final String _sql = "SELECT * FROM ptbHistory WHERE patientIdx=? AND measureType =? AND aiNormal IS NOT NULL order by measureDateTime DESC LIMIT ?";
    // The bind order follows the placeholders: patientIdx, then measureType, then limit. This
    // differs from the Java parameter order (patientIdx, limit, measureType), and swapping them
    // would filter on the wrong values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, patientIdx);
    _argIndex = 2;
    _statement.bindLong(_argIndex, measureType);
    _argIndex = 3;
    // A negative limit lifts the cap in SQLite, and 0 returns an empty list.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPatientIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "patientIdx");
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
      // Each entity is a full row, blobs included, so a large limit loads that much audio.
      final List<PHistoryEntity> _result = new ArrayList<PHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PHistoryEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final int _tmpPatientIdx;
        _tmpPatientIdx = _cursor.getInt(_cursorIndexOfPatientIdx);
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
          // aiNormal is never null in this result because of the filter. The other four scores may
          // still be null.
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
        _item = new PHistoryEntity(_tmpIdx,_tmpPatientIdx,_tmpPcmData,_tmpHeadsetData,_tmpMeasureTime,_tmpMeasureLocation,_tmpMeasureCondition,_tmpMeasureDateTime,_tmpBpm,_tmpRegularity,_tmpDecibel,_tmpMeasureType,_tmpMeasureLungMode,_tmpRating,_tmpIsUploaded,_tmpAiNormal,_tmpAiAbnormal,_tmpAiCrackle,_tmpAiWheeze,_tmpAiArtifact);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Summarizes one patient's analyzed rows of a given type by UTC calendar day, newest day first,
   * and returns at most limit days.
   */
  @Override
  public List<pDailyAvgValue> getRecentAiEntityGroupbyDateDESC(final int patientIdx,
      final int limit, final int measureType) {
    // measureDateTime is divided by 1000 and passed to 'unixepoch', so it is treated as epoch
    // milliseconds and days are cut in UTC, not device local time. For example, 3,600,000 and
    // 7,200,000 fall on the epoch's first day and form one group, while 90,000,000 (25 hours)
    // starts the next. NULLIF leaves zero scores out of the average: scores of 0, 0.8 and 0.6 on
    // one day average to 0.7, not about 0.47.
    final String _sql = "SELECT " +
            "    measureDateTime AS date, " +
            "    AVG(bpm) AS bpmAvg, " +
            "       AVG(NULLIF(aiNormal,0)) AS aiNormalAvg" +
            " FROM ptbHistory " +
            " WHERE patientIdx=? AND measureType =? AND aiNormal IS NOT NULL " +
            " GROUP BY strftime('%Y-%m-%d', datetime(measureDateTime/1000, 'unixepoch'))" +
            " order by strftime('%Y-%m-%d', datetime(measureDateTime/1000, 'unixepoch')) desc LIMIT ?";
    // Three slots: patientIdx, then measureType, then limit, in placeholder order. The Java
    // parameters list limit second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, patientIdx);
    _argIndex = 2;
    _statement.bindLong(_argIndex, measureType);
    _argIndex = 3;
    // Here LIMIT counts day groups, not rows. For example, limit 7 returns at most seven days,
    // however many measurements each day holds.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfBpmAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "bpmAvg");
      final int _cursorIndexOfAiNormalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "aiNormalAvg");
      // One holder per day group. Empty when no row has an aiNormal score.
      final List<pDailyAvgValue> _result = new ArrayList<pDailyAvgValue>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final pDailyAvgValue _item;
        // Each day is a pDailyAvgValue filled through setters, as with the dashboard holder.
        _item = new pDailyAvgValue();
        final long _tmpDate;
        // date is the raw measureDateTime of one row from that day, not the start of the day, so
        // callers should format it to a day rather than compare it with midnight.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final float _tmpBpmAvg;
        // bpmAvg averages every row in the group, including rows whose aiNormal is 0.
        _tmpBpmAvg = _cursor.getFloat(_cursorIndexOfBpmAvg);
        _item.setBpmAvg(_tmpBpmAvg);
        final float _tmpAiNormalAvg;
        // A day whose scores are all 0 has a NULL aiNormalAvg. It is read here with getFloat and
        // no isNull check.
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

  /**
   * Returns an empty list, because every column maps to an integer, real or blob value that SQLite
   * stores directly, so this DAO needs no TypeConverter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
