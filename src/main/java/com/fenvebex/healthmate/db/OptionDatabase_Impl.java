/*
 * Builds and opens the SQLite store for a single options table and hands out its one DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the table on first creation and
 * checks the table against a fixed column set. The same delegate wires the invalidation tracker to
 * the connection when the database opens. The concrete helper comes from the factory carried in
 * the configuration. optionDao lazily builds one OptionDao_Impl bound to this database and reuses
 * it afterwards, while clearAllTables empties the table in a transaction and then checkpoints and
 * compacts the file.
 */
package com.fenvebex.healthmate.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for OptionDatabase (version 1, table options), in the form Room's
 * processor generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OptionDatabase_Impl extends OptionDatabase {
  // Volatile so that the unlocked read in optionDao sees a fully built DAO once another thread has
  // published it under the lock.
  private volatile OptionDao _optionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version the helper opens at; the two hash arguments after the
    // delegate are compared on open with the row written to room_master_table, so they must change
    // together with the CREATE statement.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // idx is a plain INTEGER primary key without AUTOINCREMENT, so the key comes from the
        // caller; recordSortOrder and favorite_device_id are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `options` (`idx` INTEGER NOT NULL, `graphMode` INTEGER NOT NULL, `recordSortOrder` INTEGER, `showIntro` INTEGER NOT NULL, `autoSoundLevel` INTEGER NOT NULL, `favorite_device_id` TEXT, PRIMARY KEY(`idx`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, holding the identity hash that later
        // opens check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd765207bcc0c730ad4febcfc58ef84ce')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached only on destructive migration: the table and all its rows are dropped before
        // registered callbacks hear onDestructiveMigration, and RoomOpenHelper recreates the table
        // afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `options`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once for a brand-new file, after createAllTables, so callbacks see the freshly
        // created empty table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker sets up tracking on this
        // connection and before user onOpen callbacks may query through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations change tables; this schema declares
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, NOT NULL flag and primary key position, so only idx
        // has position 1; the six entries must mirror the CREATE statement or every open of an
        // existing file fails the check.
        final HashMap<String, TableInfo.Column> _columnsOptions = new HashMap<String, TableInfo.Column>(6);
        _columnsOptions.put("idx", new TableInfo.Column("idx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("graphMode", new TableInfo.Column("graphMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("recordSortOrder", new TableInfo.Column("recordSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("showIntro", new TableInfo.Column("showIntro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("autoSoundLevel", new TableInfo.Column("autoSoundLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("favorite_device_id", new TableInfo.Column("favorite_device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOptions = new TableInfo("options", _columnsOptions, _foreignKeysOptions, _indicesOptions);
        final TableInfo _existingOptions = TableInfo.read(_db, "options");
        // A mismatch returns a failed result whose message prints both the expected and the found
        // layout; RoomOpenHelper raises it at open time instead of letting queries run against a
        // different table shape.
        if (! _infoOptions.equals(_existingOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "options(com.fenvebex.healthmate.db.OptionEntity).\n"
                  + " Expected:\n" + _infoOptions + "\n"
                  + " Found:\n" + _existingOptions);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d765207bcc0c730ad4febcfc58ef84ce", "d765207bcc0c730ad4febcfc58ef84ce");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // A null name in the configuration yields an in-memory database; otherwise the factory opens
    // the named file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only options is observed, with no shadow or view tables, so observers registered on it are
    // notified after writes through this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "options");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because the delete, checkpoint and VACUUM below are
    // blocking file work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `options`");
      super.setTransactionSuccessful();
    } finally {
      // If the DELETE threw, setTransactionSuccessful was skipped and endTransaction rolls the
      // delete back.
      super.endTransaction();
      // A full WAL checkpoint moves pending log pages into the main file before VACUUM rebuilds
      // it; the returned cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers OptionDao_Impl's converter list under OptionDao so Room can check the builder
    // supplied every converter it needs.
    _typeConvertersMap.put(OptionDao.class, OptionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs exist, so this set is always empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public OptionDao optionDao() {
    // Fast path without locking; the re-check inside synchronized stops two threads from each
    // building a DAO.
    if (_optionDao != null) {
      return _optionDao;
    } else {
      synchronized(this) {
        if(_optionDao == null) {
          _optionDao = new OptionDao_Impl(this);
        }
        return _optionDao;
      }
    }
  }
}
