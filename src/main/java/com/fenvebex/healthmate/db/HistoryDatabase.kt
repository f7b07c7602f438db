/*
 * Builds one shared Room database named history-db over tbHistory and hands out its HistoryDao.
 * getInstance creates the database on its first call and returns the same object afterwards. When
 * Room opens a version-1 file, it runs MIGRATION_1_2, which rebuilds tbHistory with the version-2
 * columns and keeps the existing rows.
 */
package com.fenvebex.healthmate.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising the version needs a matching Migration, or the destructive fallback wipes the data.
 */
@Database(entities = arrayOf(HistoryEntity::class), version = 2)
abstract class HistoryDatabase: RoomDatabase() {
    abstract fun historyDao(): HistoryDao

    companion object {

        @Volatile
        private var instance: HistoryDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside the lock stops two threads from both building it.
         */
        fun getInstance(context: Context): HistoryDatabase? {
            if (instance == null) {
                synchronized(HistoryDatabase::class) {
                    // Uses applicationContext so no Activity is held. allowMainThreadQueries lets
                    // DAO calls run on whatever thread calls them, the UI thread included.
                    if (instance == null) instance = Room.databaseBuilder(context.applicationContext,
                            HistoryDatabase::class.java, "history-db")
                            .addMigrations(MIGRATION_1_2)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build()
                }
            }
            return instance
        }

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {

            override fun migrate(database: SupportSQLiteDatabase) {

                // Among the new columns, isUploaded defaults to 0 and the ai columns allow NULL.
                database.execSQL("CREATE TABLE tbHistory_new (idx INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "pcmData BLOB, headsetData BLOB, measureTime INTEGER NOT NULL, " +
                        "measureLocation INTEGER NOT NULL, measureCondition INTEGER NOT NULL, " +
                        "measureDateTime INTEGER NOT NULL, bpm INTEGER NOT NULL, " +
                        "regularity INTEGER NOT NULL, decibel REAL NOT NULL, measureType INTEGER NOT NULL, " +
                        "measureLungMode INTEGER, rating INTEGER NOT NULL, " +
                        "isUploaded INTEGER DEFAULT 0 NOT NULL, aiNormal REAL, aiAbnormal REAL, " +
                        "aiCrackle REAL, aiWheeze REAL, aiArtifact REAL)")

                // Only the version-1 columns are copied, so migrated rows get isUploaded 0 and
                // NULL ai values.
                database.execSQL("INSERT INTO tbHistory_new (idx," +
                        "pcmData, headsetData, measureTime, " +
                        "measureLocation, measureCondition, " +
                        "measureDateTime, bpm, " +
                        "regularity, decibel, measureType, " +
                        "measureLungMode, rating) SELECT idx, " +
                        "pcmData, headsetData, measureTime, " +
                        "measureLocation, measureCondition, " +
                        "measureDateTime, bpm, " +
                        "regularity, decibel, measureType, " +
                        "measureLungMode, rating FROM tbHistory")

                // The old table must be dropped before the rename, because otherwise tbHistory
                // would still hold the name.
                database.execSQL("DROP TABLE tbHistory")
                database.execSQL("ALTER TABLE tbHistory_new RENAME TO tbHistory")
            }
        }

    }
}
