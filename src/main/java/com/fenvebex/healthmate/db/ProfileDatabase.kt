/*
 * Keeps one process-wide Room database for the profile table, built on the first getInstance call
 * and returned on every later call, with table access through profileDao(). A schema version
 * change drops and recreates the data instead of migrating it, and queries are allowed on the main
 * thread.
 */
package com.fenvebex.healthmate.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [ProfileEntity::class], version = 1)
@TypeConverters(ProfileConverter::class)
abstract class ProfileDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao

    companion object {
        /**
         * Volatile so a thread that reads instance outside the lock sees a value another thread
         * has written.
         */
        @Volatile
        private var instance: ProfileDatabase? = null

        fun getInstance(context: Context): ProfileDatabase? {
            if (instance == null) {
                synchronized(ProfileDatabase::class) {
                    // The second null check inside the lock stops two threads that both passed the
                    // outer check from each building a database.
                    if (instance == null) instance = Room.databaseBuilder(
                        context.applicationContext,
                        ProfileDatabase::class.java, "profile-db"
                    )
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                }
            }
            return instance
        }
    }
}
