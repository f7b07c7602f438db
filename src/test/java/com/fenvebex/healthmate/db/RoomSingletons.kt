package com.fenvebex.healthmate.db

import androidx.room.RoomDatabase
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.Patient

/**
 * The databases' getInstance() singletons outlive a Robolectric test, while the test's data
 * directory does not: closing and forgetting them lets the next test open its own empty files.
 */
object RoomSingletons {
    fun forget() {
        listOf(HistoryDatabase::class.java to "instance", ProfileDatabase::class.java to "instance",
            OptionDatabase::class.java to "INSTANCE", PHistoryDatabase::class.java to "INSTANCE",
            Patient.PatientDatabase::class.java to "INSTANCE")
            .forEach { (c, name) ->
                val field = c.getDeclaredField(name).apply { isAccessible = true }
                (field.get(null) as RoomDatabase?)?.close()
                field.set(null, null)
            }
    }

    /** A fresh process on the test's empty data directory: nothing open or loaded, then App's start. */
    fun freshStart(app: App) {
        forget()
        app.databaseList().forEach { app.deleteDatabase(it) }
        App.profile = null
        App.option = null
        app.onCreate()
    }
}
