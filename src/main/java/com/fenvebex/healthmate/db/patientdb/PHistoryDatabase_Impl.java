/*
 * Opens the SQLite file that stores ptbHistory measurement rows and provides the DAO for them. On
 * a fresh install, RoomOpenHelper uses the delegate here to create the table. When the file is at
 * an older version, it drops FTS triggers, runs migrations and then checks the resulting table
 * against twenty expected columns. Once open, the invalidation tracker watches ptbHistory, and
 * historyDao hands out one lazily built PHistoryDao_Impl shared by all callers. clearAllTables
 * removes every measurement, then checkpoints the write-ahead log and vacuums the file.
 */
package com.fenvebex.healthmate.db.patientdb;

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
 * Room database implementation for PHistoryDatabase (version 2, table ptbHistory), in the form Room's
 * processor generates. Migrations given to the builder (MIGRATION_1_2) are run by RoomOpenHelper,
 * which then checks the table against onValidateSchema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PHistoryDatabase_Impl extends PHistoryDatabase {
  // Read without a lock in historyDao and set once under the monitor; volatile makes that
  // publication visible across threads.
  private volatile PHistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2: a file still at version 1 goes through an upgrade in which migrations run between
    // onPreMigrate and the schema check in onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Twenty columns: pcmData and headsetData are nullable BLOBs, measureLungMode and the five
        // ai REAL columns may be NULL, and all others are NOT NULL; SQLite only lets ALTER TABLE
        // add a NOT NULL column when it has a non-null default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ptbHistory` (`idx` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `patientIdx` INTEGER NOT NULL, `pcmData` BLOB, `headsetData` BLOB, `measureTime` INTEGER NOT NULL, `measureLocation` INTEGER NOT NULL, `measureCondition` INTEGER NOT NULL, `measureDateTime` INTEGER NOT NULL, `bpm` INTEGER NOT NULL, `regularity` INTEGER NOT NULL, `decibel` REAL NOT NULL, `measureType` INTEGER NOT NULL, `measureLungMode` INTEGER, `rating` INTEGER NOT NULL, `isUploaded` INTEGER NOT NULL, `aiNormal` REAL, `aiAbnormal` REAL, `aiCrackle` REAL, `aiWheeze` REAL, `aiArtifact` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Written at creation; after a successful migration RoomOpenHelper rewrites this row, so
        // later opens match the hash passed below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '397bb54b2ab351cbd98d4df44898f353')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only on destructive fallback: every stored measurement, including pcmData and
        // headsetData blobs, is lost before listeners receive onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `ptbHistory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once for a newly created file, after createAllTables has built ptbHistory.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, then tracking is set up on it, then user callbacks run
        // and may query through it.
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
        // Runs before migrations touch ptbHistory; this database declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // This map is the shape any migration from version 1 must produce: the same twenty names,
        // SQL types and NOT NULL flags as the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPtbHistory = new HashMap<String, TableInfo.Column>(20);
        // idx has primary key position 1; every other column has 0 and is not part of the key.
        _columnsPtbHistory.put("idx", new TableInfo.Column("idx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("patientIdx", new TableInfo.Column("patientIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("pcmData", new TableInfo.Column("pcmData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("headsetData", new TableInfo.Column("headsetData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("measureLocation", new TableInfo.Column("measureLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("measureCondition", new TableInfo.Column("measureCondition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("measureDateTime", new TableInfo.Column("measureDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("bpm", new TableInfo.Column("bpm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("regularity", new TableInfo.Column("regularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // decibel is REAL NOT NULL while the ai scores further down are REAL but nullable;
        // flipping either flag in a migration fails validation.
        _columnsPtbHistory.put("decibel", new TableInfo.Column("decibel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // measureLungMode is the one nullable INTEGER column in the table.
        _columnsPtbHistory.put("measureLungMode", new TableInfo.Column("measureLungMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("aiNormal", new TableInfo.Column("aiNormal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("aiAbnormal", new TableInfo.Column("aiAbnormal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("aiCrackle", new TableInfo.Column("aiCrackle", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("aiWheeze", new TableInfo.Column("aiWheeze", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPtbHistory.put("aiArtifact", new TableInfo.Column("aiArtifact", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPtbHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPtbHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPtbHistory = new TableInfo("ptbHistory", _columnsPtbHistory, _foreignKeysPtbHistory, _indicesPtbHistory);
        final TableInfo _existingPtbHistory = TableInfo.read(_db, "ptbHistory");
        // A mismatch returns a failed result naming PHistoryEntity with both layouts;
        // RoomOpenHelper throws it while opening, so a migration that builds the wrong table is
        // caught at first access rather than at a later query.
        if (! _infoPtbHistory.equals(_existingPtbHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "ptbHistory(com.fenvebex.healthmate.db.patientdb.PHistoryEntity).\n"
                  + " Expected:\n" + _infoPtbHistory + "\n"
                  + " Found:\n" + _existingPtbHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "397bb54b2ab351cbd98d4df44898f353", "397bb54b2ab351cbd98d4df44898f353");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The builder's factory supplies the concrete helper, bound to the database name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ptbHistory is tracked, with no shadow or view tables, so observers on it refresh after
    // writes through this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ptbHistory");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because deleting every measurement and vacuuming the file
    // are blocking work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Runs inside Room's transaction so the tracker sees the change when endTransaction
      // completes; a failure before setTransactionSuccessful rolls it back.
      _db.execSQL("DELETE FROM `ptbHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves log pages into the main file; VACUUM then runs only when no
      // outer transaction is open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converter list of PHistoryDao_Impl is registered under PHistoryDao so Room can check
    // that the builder provided each converter it needs.
    _typeConvertersMap.put(PHistoryDao.class, PHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are declared, so this set is always empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList() with no arguments yields an empty list, so no generated auto-migrations take
    // part in the upgrade.
    return Arrays.asList();
  }

  @Override
  public PHistoryDao historyDao() {
    // Unlocked fast path; the check is repeated under synchronized so two racing threads cannot
    // each create a DAO.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new PHistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
