/*
 * Maps ProfileEntity objects to and from rows of the profile table through Room's statement
 * helpers. Insert and update go through adapters that share bindProfile, each run inside a
 * database transaction. Both deletes reuse pooled statements that are acquired, bound, executed
 * and released. getAllProfile reads every row by column name and turns each exam column's text
 * back into a list with the same ProfileConverter used for writing. Each public operation first
 * asserts it is not running inside a suspending transaction.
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
 * Room data access for table profile, in the form Room's processor generates for ProfileDao.
 * exam1..exam5 are written and read as JSON text through ProfileConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // The database whose transactions and statement pools every operation here uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  // Shared by bindProfile and getAllProfile, so the text written to the exam columns is read back
  // by the same converter code.
  private final ProfileConverter __profileConverter = new ProfileConverter();

  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;

  // Each shared statement compiles its SQL once and hands the compiled form to successive callers
  // through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProfile;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an idx of 0 into NULL so AUTOINCREMENT assigns the next key; for
        // example a new entity with idx 0 gets a fresh id, while idx 7 is inserted as 7. OR ABORT
        // makes a duplicate nonzero idx fail with a constraint error.
        return "INSERT OR ABORT INTO `profile` (`idx`,`picture`,`name`,`birthyear`,`gender`,`owner`,`zone`,`number`,`exam1`,`exam2`,`exam3`,`exam4`,`exam5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        bindProfile(stmt, value);
      }
    };
    this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets all 13 columns, idx included, on the row whose idx equals parameter 14; both values
        // come from the same entity, so the key itself does not change here.
        return "UPDATE OR ABORT `profile` SET `idx` = ?,`picture` = ?,`name` = ?,`birthyear` = ?,`gender` = ?,`owner` = ?,`zone` = ?,`number` = ?,`exam1` = ?,`exam2` = ?,`exam3` = ?,`exam4` = ?,`exam5` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        bindProfile(stmt, value);
        // Parameter 14 is the WHERE key; bindProfile has already filled positions 1 to 13.
        stmt.bindLong(14, value.getIdx());
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile WHERE idx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  // Binds the 13 entity columns in table order; insert and update share it.
  private void bindProfile(SupportSQLiteStatement stmt, ProfileEntity value) {
    // Positions follow the column lists of both the INSERT and the UPDATE, so adding a column
    // means changing both SQL strings and this method in step.
    stmt.bindLong(1, value.getIdx());
    if (value.getPicture() == null) {
      stmt.bindNull(2);
    } else {
      // picture is the nullable BLOB column, so a null array is bound as SQL NULL instead.
      stmt.bindBlob(2, value.getPicture());
    }
    stmt.bindString(3, value.getName());
    stmt.bindLong(4, value.getBirthyear());
    stmt.bindLong(5, value.getGender());
    stmt.bindLong(6, value.getOwner());
    stmt.bindString(7, value.getZone());
    stmt.bindString(8, value.getNumber());
    // ProfileConverter writes a null list as "[]", so these columns are never NULL once written.
    stmt.bindString(9, __profileConverter.fromIntList(value.getExam1()));
    stmt.bindString(10, __profileConverter.fromIntList(value.getExam2()));
    stmt.bindString(11, __profileConverter.fromIntList(value.getExam3()));
    stmt.bindString(12, __profileConverter.fromIntList(value.getExam4()));
    stmt.bindString(13, __profileConverter.fromIntList(value.getExam5()));
  }

  @Override
  public void insertProfile(final ProfileEntity profile) {
    // Fails fast if called from within a suspending Room transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure throws out of insert, skipping setTransactionSuccessful, so
      // endTransaction rolls the insert back.
      __insertionAdapterOfProfileEntity.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProfile(final ProfileEntity profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE and returns the changed-row count, which is ignored here; an idx
      // with no matching row changes nothing and raises no error.
      __updateAdapterOfProfileEntity.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProfile(final int idx) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from the shared pool and is released in finally whatever happens, so
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
    int _argIndex = 1;
    // An idx with no matching row deletes zero rows without error.
    _stmt.bindLong(_argIndex, idx);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfile.release(_stmt);
    }
  }

  @Override
  public void deleteAllProfile() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProfile.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; AUTOINCREMENT keeps its counter in sqlite_sequence, so keys of deleted
      // profiles are not handed out again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProfile.release(_stmt);
    }
  }

  @Override
  public List<ProfileEntity> getAllProfile() {
    final String _sql = "SELECT * FROM profile";
    // The query has no placeholders, so it is acquired from Room's pool with zero arguments and
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied into memory nor given a cancellation signal; it stays open
    // until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop; a missing column throws rather than
      // reading the wrong field.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBirthyear = CursorUtil.getColumnIndexOrThrow(_cursor, "birthyear");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      // Indexes in order exam1 to exam5, so loop position i below feeds constructor argument
      // exam(i+1).
      final int[] _cursorIndexOfExam = new int[] {
          CursorUtil.getColumnIndexOrThrow(_cursor, "exam1"),
          CursorUtil.getColumnIndexOrThrow(_cursor, "exam2"),
          CursorUtil.getColumnIndexOrThrow(_cursor, "exam3"),
          CursorUtil.getColumnIndexOrThrow(_cursor, "exam4"),
          CursorUtil.getColumnIndexOrThrow(_cursor, "exam5")};
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileEntity _item;
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        final byte[] _tmpPicture;
        // picture may be NULL in the table, so it is read as a null array rather than through
        // getBlob.
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getBlob(_cursorIndexOfPicture);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpBirthyear;
        _tmpBirthyear = _cursor.getInt(_cursorIndexOfBirthyear);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final int _tmpOwner;
        _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        // A NULL column stays a null list; ProfileConverter.toIntList takes non-null text only.
        final List<List<Integer>> _tmpExam = new ArrayList<List<Integer>>(5);
        for (int _i = 0; _i < 5; _i++) {
          if (_cursor.isNull(_cursorIndexOfExam[_i])) {
            _tmpExam.add(null);
          } else {
            _tmpExam.add(__profileConverter.toIntList(_cursor.getString(_cursorIndexOfExam[_i])));
          }
        }
        // Arguments follow the constructor order, with the five exam lists taken by index 0 to 4.
        _item = new ProfileEntity(_tmpIdx,_tmpPicture,_tmpName,_tmpBirthyear,_tmpGender,_tmpOwner,_tmpZone,_tmpNumber,_tmpExam.get(0),_tmpExam.get(1),_tmpExam.get(2),_tmpExam.get(3),_tmpExam.get(4));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if a read or a conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because ProfileConverter is created directly in this class rather than supplied to the
    // database builder.
    return Collections.emptyList();
  }
}
