/*
 * Room database holding only the options table. It is built lazily once per process, stored in the
 * file option-db, and shared by every caller through getInstance.
 */
package com.fenvebex.healthmate.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [OptionEntity::class], version = 1)
abstract class OptionDatabase: RoomDatabase() {
    abstract fun optionDao(): OptionDao

    companion object {

        @Volatile
        private var INSTANCE: OptionDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside the lock stops two threads from each building one.
         */
        fun getInstance(context: Context): OptionDatabase? {
            if (INSTANCE == null) {
                synchronized(OptionDatabase::class) {
                    // The application context avoids holding on to an Activity. A schema version
                    // change wipes the stored options, and DAO calls may run on the main thread.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        OptionDatabase::class.java,
                        "option-db"
                    ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
                }
            }
            return INSTANCE
        }
    }
}
