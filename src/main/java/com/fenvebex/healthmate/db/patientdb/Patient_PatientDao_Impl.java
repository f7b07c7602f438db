/*
 * Stores, reads and deletes patient rows in table patients for the RoomDatabase passed to the
 * constructor. The constructor builds four statements once and each write method reuses its own.
 * Each write runs inside a transaction that commits only if setTransactionSuccessful is reached,
 * so a throwing statement is rolled back. Both reads bind a pooled query and hand the resulting
 * cursor to readPatients. Pooled statements and queries are released in finally blocks, so they go
 * back for reuse even when execution throws.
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
 * Room data access for table patients, in the form Room's processor generates for
 * Patient.PatientDao. idx is auto-generated: an idx of 0 lets SQLite assign a new key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Patient_PatientDao_Impl implements Patient.PatientDao {
  // The database that every statement and transaction here runs on; Patient_PatientDatabase_Impl
  // passes itself in.
  private final RoomDatabase __db;

  // OR REPLACE means inserting an entity whose idx matches an existing row overwrites that row
  // instead of failing; for example, inserting idx 5 while row 5 exists replaces its name, birth,
  // gender, number and info.
  private final EntityInsertionAdapter<Patient.PatientEntity> __insertionAdapterOfPatientEntity;

  private final EntityDeletionOrUpdateAdapter<Patient.PatientEntity> __updateAdapterOfPatientEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePatient;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPatient;

  public Patient_PatientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPatientEntity = new EntityInsertionAdapter<Patient.PatientEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `patients` (`idx`,`name`,`birth`,`gender`,`number`,`info`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Patient.PatientEntity value) {
        // Parameter positions follow the column list in createQuery, so positions 1 to 6 are idx,
        // name, birth, gender, number and info.
        stmt.bindLong(1, value.getIdx());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getBirth());
        stmt.bindLong(4, value.getGender());
        stmt.bindString(5, value.getNumber());
        stmt.bindString(6, value.getInfo());
      }
    };
    this.__updateAdapterOfPatientEntity = new EntityDeletionOrUpdateAdapter<Patient.PatientEntity>(__db) {
      @Override
      public String createQuery() {
        // idx is bound both as the new value and as the WHERE key, so the row keeps its key; an
        // entity whose idx matches no row changes nothing, and a constraint failure aborts the
        // statement.
        return "UPDATE OR ABORT `patients` SET `idx` = ?,`name` = ?,`birth` = ?,`gender` = ?,`number` = ?,`info` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Patient.PatientEntity value) {
        stmt.bindLong(1, value.getIdx());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getBirth());
        stmt.bindLong(4, value.getGender());
        stmt.bindString(5, value.getNumber());
        stmt.bindString(6, value.getInfo());
        // Position 7 is the WHERE key and takes the same idx as position 1.
        stmt.bindLong(7, value.getIdx());
      }
    };
    // Compiled once and shared between calls through acquire and release.
    this.__preparedStmtOfDeletePatient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM patients WHERE idx = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPatient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row except one whose idx is -1; getAllPatient applies the same filter.
        final String _query = "DELETE FROM patients WHERE idx!=-1";
        return _query;
      }
    };
  }

  @Override
  public void insertPatient(final Patient.PatientEntity entity) {
    // Room throws here if this thread is inside a suspending (coroutine) transaction, where
    // blocking calls are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPatientEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePatient(final Patient.PatientEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed; it is discarded, so callers cannot tell whether
      // any row matched.
      __updateAdapterOfPatientEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePatient(final int idx) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins; the statement is returned to the pool
    // only after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePatient.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idx);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePatient.release(_stmt);
    }
  }

  @Override
  public void deleteAllPatient() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPatient.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPatient.release(_stmt);
    }
  }

  @Override
  public Patient.PatientEntity getPatient(final int idx) {
    final String _sql = "SELECT * FROM patients WHERE idx=(?)";
    // Takes a pooled query with one argument slot; release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idx);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // idx is the primary key, so at most one row comes back.
      final List<Patient.PatientEntity> _rows = readPatients(_cursor);
      // No row has this idx: null, as Room returns for a missing single row.
      final Patient.PatientEntity _result = _rows.isEmpty() ? null : _rows.get(0);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Patient.PatientEntity> getAllPatient() {
    // Leaves out a row with idx -1, the row that deleteAllPatient keeps.
    final String _sql = "SELECT * FROM patients WHERE idx!=-1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readPatients(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column indices are looked up by name once, and a missing column throws. The list is presized
  // to the cursor's row count, and rows are read from the cursor's current position forward. An
  // empty cursor gives an empty list, not null.
  private static List<Patient.PatientEntity> readPatients(final Cursor _cursor) {
    final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
    final List<Patient.PatientEntity> _result = new ArrayList<Patient.PatientEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Patient.PatientEntity _item;
      final int _tmpIdx;
      _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final int _tmpBirth;
      _tmpBirth = _cursor.getInt(_cursorIndexOfBirth);
      final int _tmpGender;
      _tmpGender = _cursor.getInt(_cursorIndexOfGender);
      final String _tmpNumber;
      _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
      final String _tmpInfo;
      _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
      // Arguments go in the entity constructor's order: idx, name, birth, gender, number, info.
      _item = new Patient.PatientEntity(_tmpIdx,_tmpName,_tmpBirth,_tmpGender,_tmpNumber,_tmpInfo);
      _result.add(_item);
    }
    return _result;
  }

  // Every column maps to an int or a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
