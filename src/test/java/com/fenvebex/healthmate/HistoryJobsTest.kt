/*
 * Drives the history screens and the drawer upload from HomeActivity under Robolectric. The user's
 * own records are seeded into HistoryDatabase and a manager's per-patient records into
 * PHistoryDatabase, then views are tapped and the texts, started intents and DAO rows are read.
 * fromHomeDrawer and start build each screen from the intent the previous one fired, rows() lays
 * out a list so its rows exist, and idle() runs the work queued on the main looper. Before each
 * test the databases are fresh, the first run is marked done and the user type is USER.
 */
package com.fenvebex.healthmate

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.fenvebex.healthmate.activity.HistoryHeartActivity
import com.fenvebex.healthmate.activity.HistoryLungActivity
import com.fenvebex.healthmate.activity.HomeActivity
import com.fenvebex.healthmate.activity.MeasureResultHeartActivity
import com.fenvebex.healthmate.activity.MeasureResultLungActivity
import com.fenvebex.healthmate.activity.PatientsActivity
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.PreferencesHelper
import com.fenvebex.healthmate.db.RoomSingletons
import com.fenvebex.healthmate.db.patientdb.C
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.Util
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import portal.PortalServer

/** J14 heart history, J15 lung history and J16 the drawer's "not uploaded upload", from Home. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * day is one day in milliseconds, and t0 is a fixed epoch time, so record dates and the shown
     * dates do not depend on when the test runs.
     */
    private val day = 86_400_000L
    private val t0 = 1_765_000_000_000L

    @Before
    fun freshInstall() {
        RoomSingletons.freshStart(app)
        PreferencesHelper.setFirstRun(app, false)
        be(App.UserType.USER)
    }

    // Home reads the user type from the preference the profile's owner sets
    private fun be(type: App.UserType) {
        // isAssist is true only for USER. App.INSTANCE.userType is set as well, so code that reads
        // the field agrees with the preference.
        PreferencesHelper.setIsAssist(app, type == App.UserType.USER)
        App.INSTANCE.userType = type
    }

    @After
    fun forgetDatabases() = RoomSingletons.forget()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Packs samples as 16-bit little-endian, low byte first. For example, 75 becomes [75, 0], so a
     * record built from pcm(75, 1) loads back into App.bufferPcm as [75, 1].
     */
    private fun pcm(vararg samples: Short) = ByteArray(samples.size * 2).also { b ->
        samples.forEachIndexed { i, s -> b[2 * i] = s.toByte(); b[2 * i + 1] = (s.toInt() shr 8).toByte() }
    }

    /**
     * The first stored sample is the bpm, so a replay check can tell which record was loaded. The
     * day parameter shadows the field, hence this.day in the date t0 + day × 86 400 000.
     */
    private fun heart(bpm: Int, reg: Int, db: Float, cond: MeasureCondition.Item, day: Int) =
        HistoryEntity(0, pcm(bpm.toShort(), 1), pcm(2), 20000, 2, cond.ordinal, t0 + day * this.day, bpm, reg, db, C.MEASURE_TYPE_HEART, null, 2)

    /** Home with the drawer row tapped; returns the next screen the app started, built and shown. */
    private fun fromHomeDrawer(rowId: Int, rootId: Int): Activity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(rowId).findViewById<View>(rootId).performClick()
        // nextStartedActivity is the intent Home fired for the tapped row; start() then builds
        // that screen.
        return start(shadowOf(home).nextStartedActivity)
    }

    private fun start(intent: Intent): Activity {
        // The activity is built with the intent, so it sees that intent's extras. The idle() that
        // follows runs whatever setup() queued on the main looper before any reads.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        idle()
        return activity
    }

    private fun rows(activity: Activity): List<View> {
        // Falls back to R.id.recyclerView when the screen has no recyclerView_all.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView_all) ?: activity.findViewById(R.id.recyclerView)
        // Without a measure and layout pass the RecyclerView creates no child views and childCount
        // stays 0. At 1080×4000 px every row in these tests gets a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * The three cells are read in order as min, average and max.
     */
    private fun table(a: Activity) = listOf(R.id.textView_historyHeart_00, R.id.textView_historyHeart_01, R.id.textView_historyHeart_02).map { text(a.window.decorView, it) }

    private fun circleBpm(a: Activity) = text(a.findViewById(R.id.historyHeartCircle_historyHeart_1), R.id.textView_historyHeart_value)

    @Test
    fun j14HeartHistoryDashboardListReplayDeleteAndPerPatient() {
        val dao = HistoryDatabase.getInstance(app)!!.historyDao()
        // Three records on days 1 to 3: bpm 60 NORMAL, 90 RUN and 75 NORMAL. The newest is the
        // day-3 record at 75.
        dao.insertHistory(heart(60, 90, 40f, MeasureCondition.Item.NORMAL, 1))
        dao.insertHistory(heart(90, 70, 50f, MeasureCondition.Item.RUN, 2))
        dao.insertHistory(heart(75, 80, 60f, MeasureCondition.Item.NORMAL, 3))

        val history = fromHomeDrawer(R.id.appDrawerHead2Bar_appDrawer_heart_history, R.id.layout_appDrawerHead2Bar_root)
        assertTrue(history is HistoryHeartActivity)
        // Dashboard: min, average, max of every record; the newest in the circle bar
        assertEquals(listOf("60", "75", "90"), table(history))
        assertEquals("75", circleBpm(history))
        // Tapping the chart at its left edge selects the oldest record's bar
        val chart = history.findViewById<View>(R.id.combinedChart_where)
        val now = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same time and point act as a single tap at the chart's left
        // edge.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 10f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 10f, 0))
        assertEquals("60", circleBpm(history))
        // The date shown is the oldest record's date, t0 plus one day.
        assertEquals(Util.dateToMyDateString(Date(t0 + day)), text(history.window.decorView, R.id.textView_historyHeart_date))
        // The RUN condition alone
        history.findViewById<View>(R.id.imageView_historyHeartConditionBar_run).performClick()
        // Only one record is RUN, the one at 90, so min, average and max are all 90.
        assertEquals(listOf("90", "90", "90"), table(history))

        // List: a row opens the result screen in replay mode with its recording loaded
        history.findViewById<View>(R.id.textView_historyHeart_list).performClick()
        idle()
        // Records come back newest first, so first() is the day-3 record at bpm 75, which is also
        // the first row of the list.
        val newest = dao.getHeartHistoryExceptDataDesc().first()
        assertEquals(3, rows(history).size)
        rows(history)[0].findViewById<View>(R.id.constraintLayout_where_item).performClick()
        val replay = shadowOf(history).nextStartedActivity
        assertEquals(MeasureResultHeartActivity::class.java.name, replay.component!!.className)
        // ACTIVITY_MODE_INT 1 opens the result screen as a replay. DB_INDEX names the record, and
        // App.bufferPcm already holds its decoded first blob, [75, 1].
        assertEquals(1, replay.getIntExtra("ACTIVITY_MODE_INT", 0))
        assertEquals(newest.idx, replay.getIntExtra("DB_INDEX", 0))
        assertEquals(listOf<Short>(75, 1), App.bufferPcm!!.toList())
        // Delete after the confirm
        rows(history)[0].findViewById<View>(R.id.imageButton_historyHeart_delete).performClick()
        confirmLatestDialog()
        // The 75 record is gone, and the rest stay newest first: 90 (day 2), then 60 (day 1).
        assertEquals(listOf(90, 60), dao.getHeartHistoryExceptDataDesc().map { it.bpm })
        assertEquals(2, rows(history).size)

        // A manager picks a patient first and sees only that patient's records
        be(App.UserType.MANAGER)
        val patients = Patient.PatientDatabase.getInstance(app).patientDao()
        // Kim becomes idx 2 and Lee idx 3, after "None" at idx 1.
        patients.insertPatient(Patient.getDefaultPatientEntity().apply { name = "Kim" })
        patients.insertPatient(Patient.getDefaultPatientEntity().apply { name = "Lee" })
        val pDao = PHistoryDatabase.getInstance(app).historyDao()
        // Kim (idx 2) gets 50 on t0 and 70 one day later, and Lee (idx 3) gets 120 two days after
        // t0.
        listOf(2 to 50, 2 to 70, 3 to 120).forEachIndexed { i, (p, bpm) ->
            pDao.insertHistory(PHistoryEntity(0, p, pcm(bpm.toShort()), pcm(1), 20000, 2, 0, t0 + i * day, bpm, 80, 40f, C.MEASURE_TYPE_HEART, 0, 2))
        }
        val picker = fromHomeDrawer(R.id.appDrawerHead2Bar_appDrawer_heart_history, R.id.layout_appDrawerHead2Bar_root)
        assertTrue(picker is PatientsActivity)
        rows(picker).first { text(it, R.id.titleTextView).contains("Kim") }.findViewById<View>(R.id.main_lay).performClick()
        val pHistory = start(shadowOf(picker).nextStartedActivity)
        // Only Kim's records count: min 50, average (50 + 70) / 2 = 60, max 70. Lee's 120 is left
        // out.
        assertEquals(listOf("50", "60", "70"), table(pHistory))
        pHistory.findViewById<View>(R.id.textView_historyHeart_list).performClick()
        idle()
        // The list is newest first, so 70 comes before 50.
        assertEquals(listOf("70", "50"), rows(pHistory).map { text(it, R.id.TextView_historyHeart_bpm) })
        rows(pHistory)[1].findViewById<View>(R.id.constraintLayout_where_item).performClick()
        val pReplay = shadowOf(pHistory).nextStartedActivity
        assertEquals(MeasureResultHeartActivity::class.java.name, pReplay.component!!.className)
        // A patient replay carries patientIdx and dbIdx instead of DB_INDEX. Row 1 is Kim's older
        // record, which is the last in descending order.
        assertEquals(2, pReplay.getIntExtra("patientIdx", -1))
        assertEquals(pDao.getHeartHistoryExceptDataDesc(2).last().idx, pReplay.getIntExtra("dbIdx", 0))

        // Kim's dashboard resumed after the "none" patient, who has no records, was picked: nothing of Kim's stays
        val kim = Robolectric.buildActivity(HistoryHeartActivity::class.java).setup()
        assertEquals("70", circleBpm(kim.get()))
        App.INSTANCE.patientIdx = 1
        // After pause and resume with patient 1, who has no records, the screen must drop Kim's
        // data. The circle reads "0", the date is empty and the bar chart has no entries.
        kim.pause().resume()
        assertEquals("0", circleBpm(kim.get()))
        assertEquals("", text(kim.get().window.decorView, R.id.textView_historyHeart_date))
        val bars = kim.get().findViewById<CombinedChart>(R.id.combinedChart_where).data.barData.dataSets.single()
        // single() also requires that exactly one bar data set remains; it is emptied, not
        // removed.
        assertEquals(0, bars.entries.size)
    }

    @Test
    fun j15LungHistoryListOpenDeleteAndPerPatient() {
        val dao = HistoryDatabase.getInstance(app)!!.historyDao()
        // LUNG_L1 (front) and LUNG_L4 (back)
        dao.insertHistory(HistoryEntity(0, pcm(11), pcm(12), 18000, 4, 0, t0, 0, 0, 0f, C.MEASURE_TYPE_LUNG, 0, 2))
        dao.insertHistory(HistoryEntity(0, pcm(21), pcm(22), 18000, 7, 0, t0 + day, 0, 0, 0f, C.MEASURE_TYPE_LUNG, 0, 2))

        val history = fromHomeDrawer(R.id.appDrawerHead2Bar_appDrawer_lung_history, R.id.layout_appDrawerHead2Bar_root)
        assertTrue(history is HistoryLungActivity)
        val userTexts = rows(history).map { text(it, R.id.TextView_historyLung_pointPosition) + " " + text(it, R.id.TextView_historyLung_pointPoint) }
        // Compared as a set, so the order of the rows is not checked.
        assertEquals(setOf(app.getString(R.string.all_Front) + " L1", app.getString(R.string.all_Back) + " L4"), userTexts.toSet())
        val row = rows(history).first { text(it, R.id.TextView_historyLung_pointPoint) == "L4" }
        row.findViewById<View>(R.id.constraintLayout_where_item).performClick()
        val replay = shadowOf(history).nextStartedActivity
        assertEquals(MeasureResultLungActivity::class.java.name, replay.component!!.className)
        assertEquals(1, replay.getIntExtra("ACTIVITY_MODE_INT", 0))
        // The L4 record is the one with measureLocation 7, and [21] below is its first blob.
        val l4 = dao.getLungHistoryExceptDataDesc().first { it.measureLocation == 7 }
        assertEquals(l4.idx, replay.getIntExtra("DB_INDEX", 0))
        assertEquals(listOf<Short>(21), App.bufferPcm!!.toList())
        row.findViewById<View>(R.id.imageButton_historyLung_delete).performClick()
        confirmLatestDialog()
        // Only the L1 record, at location 4, is left.
        assertEquals(listOf(4), dao.getLungHistoryExceptDataDesc().map { it.measureLocation })
        assertEquals(1, rows(history).size)

        // A manager's list holds the picked patient's records, with the texts as in the user's list
        be(App.UserType.MANAGER)
        Patient.PatientDatabase.getInstance(app).patientDao().insertPatient(Patient.getDefaultPatientEntity().apply { name = "Kim" })
        val pDao = PHistoryDatabase.getInstance(app).historyDao()
        // Kim (idx 2) has one L4 record. Patient 1's L1 record must stay out of Kim's list and
        // must survive the delete.
        pDao.insertHistory(PHistoryEntity(0, 2, pcm(31), pcm(32), 18000, 7, 0, t0, 0, 0, 0f, C.MEASURE_TYPE_LUNG, 0, 2))
        pDao.insertHistory(PHistoryEntity(0, 1, pcm(41), pcm(42), 18000, 4, 0, t0, 0, 0, 0f, C.MEASURE_TYPE_LUNG, 0, 2))
        val picker = fromHomeDrawer(R.id.appDrawerHead2Bar_appDrawer_lung_history, R.id.layout_appDrawerHead2Bar_root)
        rows(picker).first { text(it, R.id.titleTextView).contains("Kim") }.findViewById<View>(R.id.main_lay).performClick()
        val pHistory = start(shadowOf(picker).nextStartedActivity)
        val pRows = rows(pHistory)
        assertEquals(listOf(app.getString(R.string.all_Back) + " L4"),
            pRows.map { text(it, R.id.TextView_historyLung_pointPosition) + " " + text(it, R.id.TextView_historyLung_pointPoint) })
        pRows[0].findViewById<View>(R.id.constraintLayout_where_item).performClick()
        val pReplay = shadowOf(pHistory).nextStartedActivity
        assertEquals(MeasureResultLungActivity::class.java.name, pReplay.component!!.className)
        assertEquals(listOf<Short>(31), App.bufferPcm!!.toList())
        pRows[0].findViewById<View>(R.id.imageButton_historyLung_delete).performClick()
        confirmLatestDialog()
        // The delete removes Kim's record only; patient 1's record is still there.
        assertEquals(0, pDao.getLungHistoryExceptDataDesc(2).size)
        assertEquals(1, pDao.getLungHistoryExceptDataDesc(1).size)
    }

    @Test
    fun j16DrawerUploadSendsEachPendingRecordAndShowsTheOutcome() {
        PortalServer.start()
        // Starting and then resetting the portal server clears the uploads it kept from earlier
        // tests, so uploads holds only this test's requests.
        PortalServer.reset()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet, validated and not-suspended capabilities, so any
        // check of these on the active network passes.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED).forEach { c -> shadowOf(it).addCapability(c) }
        })
        val dao = HistoryDatabase.getInstance(app)!!.historyDao()
        // There are two pending records, heart at 70 and a lung record. The heart record at 80 is
        // already uploaded and must not be sent again.
        dao.insertHistory(heart(70, 80, 40f, MeasureCondition.Item.NORMAL, 1))
        dao.insertHistory(heart(80, 90, 40f, MeasureCondition.Item.NORMAL, 2).apply { isUploaded = true })
        dao.insertHistory(HistoryEntity(0, pcm(5), pcm(6), 18000, 4, 0, t0 + 3 * day, 0, 0, 0f, C.MEASURE_TYPE_LUNG, 0, 2))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.appDrawerHead1Bar_appDrawer_not_uploaded_upload)
            .findViewById<View>(R.id.layout_appDrawerHead1Bar_root).performClick()
        var dialog: Dialog? = null
        val until = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s of real time. Each turn idles the main looper, so results posted
        // back from the upload work get handled and the outcome dialog can appear.
        while (dialog == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            idle()
            dialog = ShadowDialog.getLatestDialog()
        }
        // The message reports two successes and no failures, one for each pending record.
        assertEquals("성공 : 2건, 실패 : 0건", dialog!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue((dao.getHeartHistory() + dao.getLungHistory()).all { it.isUploaded })
        val profile = App.profile!!
        // Each upload carries the profile's number as patientNumber and two files. Across both
        // uploads the auscultatoryModeCode values are "0" and "1", one each.
        assertEquals(setOf("0", "1"), PortalServer.uploads.values.map {
            assertEquals(profile.number, it.data.getAsJsonObject("profile")["patientNumber"].asString)
            assertEquals(2, it.files.size)
            it.data.getAsJsonObject("auscultationData")["auscultatoryModeCode"].asString
        }.toSet())
        // Only one upload has heartRate in its AI result. Its value is 70, from the pending heart
        // record, not 80 from the one already uploaded.
        assertEquals("70", PortalServer.uploads.values.first { it.data.getAsJsonObject("aiAnalysisResult").has("heartRate") }
            .data.getAsJsonObject("aiAnalysisResult")["heartRate"].asString)
    }
}
