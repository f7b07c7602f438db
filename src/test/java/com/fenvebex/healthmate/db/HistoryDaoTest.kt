/*
 * Checks the two Room history databases: the plain one and the patient one, whose queries take a
 * patient index. Records go in through insertHistory and come back through the heart and lung
 * lists, the raw lung list and the heart dashboard aggregates. The open database singletons are
 * closed and forgotten after each test so the next one starts on empty files. The upgrade test
 * builds version-1 files by hand and reopens them through Room.
 */
package com.fenvebex.healthmate.db

import com.fenvebex.healthmate.db.patientdb.C
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity
import android.database.sqlite.SQLiteDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HistoryDaoTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun forgetDatabases() = RoomSingletons.forget()

    @Test
    fun heartAndLungRecordsComeBackInTheirListsAndTheDashboard() {
        val dao = HistoryDatabase.getInstance(context)!!.historyDao()
        // Two heart records (bpm 70 and 80, regularity 90 and 70, decibel 40 and 60) and one lung
        // record. The dashboard must use the heart records only: average bpm 75, average
        // regularity 80, minimum bpm 70, maximum decibel 60.
        dao.insertHistory(HistoryEntity(0, measureType = C.MEASURE_TYPE_HEART, bpm = 70, regularity = 90, decibel = 40f, measureDateTime = 1000))
        dao.insertHistory(HistoryEntity(0, measureType = C.MEASURE_TYPE_HEART, bpm = 80, regularity = 70, decibel = 60f, measureDateTime = 2000))
        dao.insertHistory(HistoryEntity(0, measureType = C.MEASURE_TYPE_LUNG, bpm = 18, measureDateTime = 3000, pcmData = byteArrayOf(1, 2)))

        // The record with the later measureDateTime, bpm 80, comes first.
        assertEquals(listOf(80, 70), dao.getHeartHistoryExceptDataDesc().map { it.bpm })
        assertEquals(listOf(18), dao.getLungHistoryExceptDataDesc().map { it.bpm })
        // The lung record's pcmData blob comes back byte for byte.
        assertEquals(listOf<Byte>(1, 2), dao.getLungHistory().single().pcmData!!.toList())
        val dashboard = dao.getHeartAllDashboard()
        assertEquals(75f, dashboard.avg_bpm)
        assertEquals(80f, dashboard.avg_regularity)
        assertEquals(70f, dashboard.min_bpm)
        assertEquals(60f, dashboard.max_decibel)
    }

    @Test
    fun patientRecordsComeBackForTheirPatientOnly() {
        val dao = PHistoryDatabase.getInstance(context).historyDao()
        dao.insertHistory(PHistoryEntity(0, patientIdx = 2, measureType = C.MEASURE_TYPE_HEART, bpm = 60, measureDateTime = 1000))
        dao.insertHistory(PHistoryEntity(0, patientIdx = 2, measureType = C.MEASURE_TYPE_HEART, bpm = 90, measureDateTime = 2000))
        dao.insertHistory(PHistoryEntity(0, patientIdx = 2, measureType = C.MEASURE_TYPE_LUNG, bpm = 20, measureDateTime = 3000))
        // Patient 3's record must stay out of patient 2's lists and dashboard: patient 2's heart
        // average is (60 + 90) / 2 = 75, patient 3's is its single 120.
        dao.insertHistory(PHistoryEntity(0, patientIdx = 3, measureType = C.MEASURE_TYPE_HEART, bpm = 120, measureDateTime = 4000))

        assertEquals(listOf(90, 60), dao.getHeartHistoryExceptDataDesc(2).map { it.bpm })
        assertEquals(listOf(20), dao.getLungHistoryExceptDataDesc(2).map { it.bpm })
        assertEquals(75f, dao.getHeartAllDashboard(2).avg_bpm)
        assertEquals(120f, dao.getHeartAllDashboard(3).avg_bpm)
    }

    @Test
    fun versionOneDatabasesKeepTheirRecordsOnUpgrade() {
        // Closing cached instances first makes getInstance open the files written below rather
        // than reuse a database that is already open.
        RoomSingletons.forget()
        for ((name, table) in listOf("history-db" to "tbHistory", "phistory-db" to "ptbHistory")) {
            context.deleteDatabase(name)
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null).apply {
                // patientIdx defaults to 2, so the row inserted without it belongs to patient 2,
                // whom the patient query at the end looks up.
                execSQL("CREATE TABLE $table (idx INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, patientIdx INTEGER NOT NULL DEFAULT 2, " +
                        "pcmData BLOB, headsetData BLOB, measureTime INTEGER NOT NULL, measureLocation INTEGER NOT NULL, " +
                        "measureCondition INTEGER NOT NULL, measureDateTime INTEGER NOT NULL, bpm INTEGER NOT NULL, " +
                        "regularity INTEGER NOT NULL, decibel REAL NOT NULL, measureType INTEGER NOT NULL, " +
                        "measureLungMode INTEGER, rating INTEGER NOT NULL)")
                execSQL("INSERT INTO $table (measureTime, measureLocation, measureCondition, measureDateTime, bpm, " +
                        "regularity, decibel, measureType, rating) VALUES (20000, 1, 0, 1000, 72, 90, 40, 1, 0)")
                // Sets SQLite's user_version, which Room reads on open to decide that the file
                // must be brought up to its current schema; the one row has to survive that.
                version = 1
                close()
            }
        }

        assertEquals(listOf(72), HistoryDatabase.getInstance(context)!!.historyDao().getHeartHistoryExceptDataDesc().map { it.bpm })
        assertEquals(listOf(72), PHistoryDatabase.getInstance(context).historyDao().getHeartHistoryExceptDataDesc(2).map { it.bpm })
    }
}
