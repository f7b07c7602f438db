/*
 * Opens and checks the tbHistory database. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates the schema on a fresh file and drops it on destructive migration. On every open, the
 * delegate stores the handle, starts invalidation tracking and forwards the event to the builder's
 * callbacks. The identity hash stored in room_master_table is compared on each open, and after
 * migrations the live table is compared column by column with onValidateSchema. HistoryDao is
 * created once, lazily, and shared.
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
 * Room database implementation for HistoryDatabase (version 2, table tbHistory), in the form Room's
 * processor generates. Migrations given to the builder (MIGRATION_1_2) are run by RoomOpenHelper,
 * which then checks the table against onValidateSchema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDatabase_Impl extends HistoryDatabase {
  private volatile HistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) carries the schema version. The same hash is passed as the identity hash and as
    // the legacy hash, and both must match the value createAllTables stores.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns, types and nullability here must match onValidateSchema exactly, or a
        // migrated database fails validation. The blobs, measureLungMode and the ai columns are
        // the ones that may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbHistory` (`idx` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pcmData` BLOB, `headsetData` BLOB, `measureTime` INTEGER NOT NULL, `measureLocation` INTEGER NOT NULL, `measureCondition` INTEGER NOT NULL, `measureDateTime` INTEGER NOT NULL, `bpm` INTEGER NOT NULL, `regularity` INTEGER NOT NULL, `decibel` REAL NOT NULL, `measureType` INTEGER NOT NULL, `measureLungMode` INTEGER, `rating` INTEGER NOT NULL, `isUploaded` INTEGER NOT NULL, `aiNormal` REAL, `aiAbnormal` REAL, `aiCrackle` REAL, `aiWheeze` REAL, `aiArtifact` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This single row holds the identity hash that Room compares on each open, so a schema
        // changed without a version bump is detected.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d1f3f160c24ff6d750fd93f4cc4a728')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a destructive fallback; each builder callback then receives
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `tbHistory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and invalidation tracking is set up before the user onOpen
        // callbacks run, so those callbacks see a ready database.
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
        // Room's FTS sync triggers are removed before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized for the 19 columns of tbHistory.
        final HashMap<String, TableInfo.Column> _columnsTbHistory = new HashMap<String, TableInfo.Column>(19);
        // The arguments are name, SQL type, NOT NULL flag, primary-key position (1 only for idx)
        // and default value.
        _columnsTbHistory.put("idx", new TableInfo.Column("idx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("pcmData", new TableInfo.Column("pcmData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("headsetData", new TableInfo.Column("headsetData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("measureLocation", new TableInfo.Column("measureLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("measureCondition", new TableInfo.Column("measureCondition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("measureDateTime", new TableInfo.Column("measureDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("bpm", new TableInfo.Column("bpm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("regularity", new TableInfo.Column("regularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("decibel", new TableInfo.Column("decibel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("measureLungMode", new TableInfo.Column("measureLungMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("aiNormal", new TableInfo.Column("aiNormal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("aiAbnormal", new TableInfo.Column("aiAbnormal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("aiCrackle", new TableInfo.Column("aiCrackle", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("aiWheeze", new TableInfo.Column("aiWheeze", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("aiArtifact", new TableInfo.Column("aiArtifact", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbHistory = new TableInfo("tbHistory", _columnsTbHistory, _foreignKeysTbHistory, _indicesTbHistory);
        // Reads the table as it actually exists in the file. A migration that leaves any column's
        // type, nullability or key differing from the expected table makes the comparison fail.
        final TableInfo _existingTbHistory = TableInfo.read(_db, "tbHistory");
        if (! _infoTbHistory.equals(_existingTbHistory)) {
          // A false result makes RoomOpenHelper refuse to open the database, with this message
          // showing both the expected and the found schema.
          return new RoomOpenHelper.ValidationResult(false, "tbHistory(com.fenvebex.healthmate.db.HistoryEntity).\n"
                  + " Expected:\n" + _infoTbHistory + "\n"
                  + " Found:\n" + _existingTbHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d1f3f160c24ff6d750fd93f4cc4a728", "4d1f3f160c24ff6d750fd93f4cc4a728");
    // A null configuration.name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tbHistory is observed for changes; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbHistory");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint and VACUUM shrink the file. VACUUM is
      // skipped while an outer transaction is still open, because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO reports the type converters it needs, so Room can check that they were supplied.
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, so every version change comes from manual migrations.
    return Arrays.asList();
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked creation: the volatile field lets the fast path skip the lock, and the second
    // check inside the lock keeps two threads from each creating a DAO.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
