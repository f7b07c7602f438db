/*
 * Provides one shared Room database, "poption-db", holding only the poption table and exposing its
 * DAO through optionDao().
 */
package com.fenvebex.healthmate.db.patientdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * At a version change with no migration supplied, fallbackToDestructiveMigration drops and
 * recreates the table, so the stored options are lost.
 */
@Database(entities = [POptionEntity::class], version = 8) //entities : 테이블, version : 버전
abstract class POptionDatabase : RoomDatabase() {
    abstract fun optionDao():POptionDao

    //싱글톤으로 구현..
    companion object {
        @Volatile
        private var INSTANCE : POptionDatabase? = null

        fun getInstance(context: Context): POptionDatabase? {
            if (INSTANCE == null){
                synchronized(POptionDatabase::class){
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        POptionDatabase::class.java,
                        "poption-db"
                    ).fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                }
            }
            return INSTANCE
        }
    }
}
