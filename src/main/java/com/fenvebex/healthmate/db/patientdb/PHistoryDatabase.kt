/*
 * Declares the Room database "phistory-db" at schema version 2 over PHistoryEntity, and hands out
 * one shared instance whose historyDao() gives callers the DAO. The instance is created lazily
 * with double-checked locking on a @Volatile field and is built from the application context. A
 * version 1 file is upgraded by MIGRATION_1_2, which rebuilds ptbHistory to add isUploaded. Any
 * other upgrade without a path wipes the data, and main-thread queries are allowed, so DAO calls
 * may block the UI thread.
 */
package com.fenvebex.healthmate.db.patientdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising this version needs a new Migration from the previous number; otherwise the destructive
 * fallback drops all stored history.
 */
@Database(entities = [PHistoryEntity::class], version = 2)
abstract class PHistoryDatabase: RoomDatabase() {
    abstract fun historyDao(): PHistoryDao

    companion object {
        @Volatile
        private var INSTANCE: PHistoryDatabase? = null

        // ⚠️ 주의 : fallbackToDestructiveMigration()은 마이그레이션 경로가 없으면 기존 데이터 전부 삭제하고 테이블을 새로 만듭니다.
        fun getInstance(context: Context): PHistoryDatabase {
            // This check skips the lock on every call once the database exists.
            if (INSTANCE == null) {
                synchronized(PHistoryDatabase::class) {
                    // The second check, inside the lock, stops two threads that both passed the
                    // first check from building two databases. Using the application context keeps
                    // the database from holding on to an Activity.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.getApplicationContext(),
                        PHistoryDatabase::class.java, "phistory-db"
                    )
                        .addMigrations(MIGRATION_1_2)
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries().build()
                }
            }
            return INSTANCE!! // 이곳에서만 !! 사용
        }

        // isUploaded 컬럼 추가
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // The steps must run in this order: create the new table, copy, drop the old table,
            // then rename, because the rename needs the name ptbHistory to be free. The copy lists
            // only version 1 columns, so every listed column must exist in the old table or the
            // migration fails. Copied rows get isUploaded = 0 from the DEFAULT and NULL in the ai
            // columns. Room then checks the rebuilt table against PHistoryEntity and throws if
            // they differ.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1️⃣ 새로운 테이블 ptbHistory_new 생성
                database.execSQL("""
                    CREATE TABLE ptbHistory_new (
                        idx INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        patientIdx INTEGER NOT NULL,
                        pcmData BLOB,
                        headsetData BLOB,
                        measureTime INTEGER NOT NULL,
                        measureLocation INTEGER NOT NULL,
                        measureCondition INTEGER NOT NULL,
                        measureDateTime INTEGER NOT NULL,
                        bpm INTEGER NOT NULL,
                        regularity INTEGER NOT NULL,
                        decibel REAL NOT NULL,
                        measureType INTEGER NOT NULL,
                        measureLungMode INTEGER,
                        rating INTEGER NOT NULL,
                        isUploaded INTEGER DEFAULT 0 NOT NULL,
                        aiNormal REAL,
                        aiAbnormal REAL,
                        aiCrackle REAL,
                        aiWheeze REAL,
                        aiArtifact REAL
                    )
                """.trimIndent())

                // 2️⃣ 기존 데이터 복사
                database.execSQL("""
                    INSERT INTO ptbHistory_new (
                        idx,
                        patientIdx,
                        pcmData,
                        headsetData,
                        measureTime,
                        measureLocation,
                        measureCondition,
                        measureDateTime,
                        bpm,
                        regularity,
                        decibel,
                        measureType,
                        measureLungMode,
                        rating
                    )
                    SELECT 
                        idx,
                        patientIdx,
                        pcmData,
                        headsetData,
                        measureTime,
                        measureLocation,
                        measureCondition,
                        measureDateTime,
                        bpm,
                        regularity,
                        decibel,
                        measureType,
                        measureLungMode,
                        rating
                    FROM ptbHistory
                """.trimIndent())

                // 3️⃣ 기존 테이블 삭제
                database.execSQL("DROP TABLE ptbHistory")

                // 4️⃣ 새 테이블 이름 변경
                database.execSQL("ALTER TABLE ptbHistory_new RENAME TO ptbHistory")
            }
        }
    }

}
