package com.fenvebex.healthmate.db

import com.fenvebex.healthmate.db.patientdb.C
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity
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
        dao.insertHistory(HistoryEntity(0, measureType = C.MEASURE_TYPE_HEART, bpm = 70, regularity = 90, decibel = 40f, measureDateTime = 1000))
        dao.insertHistory(HistoryEntity(0, measureType = C.MEASURE_TYPE_HEART, bpm = 80, regularity = 70, decibel = 60f, measureDateTime = 2000))
        dao.insertHistory(HistoryEntity(0, measureType = C.MEASURE_TYPE_LUNG, bpm = 18, measureDateTime = 3000, pcmData = byteArrayOf(1, 2)))

        assertEquals(listOf(80, 70), dao.getHeartHistoryExceptDataDesc().map { it.bpm })
        assertEquals(listOf(18), dao.getLungHistoryExceptDataDesc().map { it.bpm })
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
        dao.insertHistory(PHistoryEntity(0, patientIdx = 3, measureType = C.MEASURE_TYPE_HEART, bpm = 120, measureDateTime = 4000))

        assertEquals(listOf(90, 60), dao.getHeartHistoryExceptDataDesc(2).map { it.bpm })
        assertEquals(listOf(20), dao.getLungHistoryExceptDataDesc(2).map { it.bpm })
        assertEquals(75f, dao.getHeartAllDashboard(2).avg_bpm)
        assertEquals(120f, dao.getHeartAllDashboard(3).avg_bpm)
    }
}
