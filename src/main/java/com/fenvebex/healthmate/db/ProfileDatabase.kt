package com.fenvebex.healthmate.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ProfileEntity::class], version = 1)
abstract class ProfileDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao

    companion object {
        private var instance: ProfileDatabase? = null

        fun getInstance(context: Context): ProfileDatabase? {
            if (instance == null) {
                synchronized(ProfileDatabase::class) {
                    // Built on the application context so the shared instance keeps no Activity
                    // alive.
                    instance = Room.databaseBuilder(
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
