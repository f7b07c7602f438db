/*
 * Opens the heart and lung result screens, the lung history list and the AI screen with
 * Robolectric, giving each one a recording through App.bufferPcm and App.bufferHeadset plus the
 * extras the measuring screens send. Each test plays the recording, saves it, and checks the Room
 * row, the files and JSON the local PortalServer received, the share Intent, and the AI scores and
 * charts. start creates a fresh database and a profile born in 1990 with number U-1, then starts
 * and resets the server; stop tears down every activity opened through open() before the databases
 * are dropped. Saves and uploads finish asynchronously, so waitFor keeps running the main looper
 * until its condition holds or 20 s pass.
 */
package com.fenvebex.healthmate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenvebex.healthmate.activity.AiResultActivity
import com.fenvebex.healthmate.activity.HistoryLungActivity
import com.fenvebex.healthmate.activity.MeasureResultHeartActivity
import com.fenvebex.healthmate.activity.MeasureResultLungActivity
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.RoomSingletons
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasureLung
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.RatingUtil
import com.fenvebex.healthmate.model.Util
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import portal.PortalServer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.util.Random

/**
 * J10-J13: the heart and lung result screens (play, save, upload), share and the AI screen, with
 * recordings handed over in App.bufferPcm/bufferHeadset and the extras as the measuring screens
 * put them, against the stand-in portal server.
 */
@RunWith(RobolectricTestRunner::class)
class ResultJobsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Every opened activity is kept here so that stop() can take each one through pause, stop and
     * destroy.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * The profile's age this calendar year, which the screens pass to RatingUtil when rating a
     * heart result.
     */
    private val age = LocalDate.now().year - 1990

    @Before
    fun start() {
        RoomSingletons.freshStart(app)
        App.profile!!.apply { name = "Kim"; birthyear = 1990; gender = 0; number = "U-1" }
        App.updateProfile()
        PortalServer.start()
        PortalServer.reset()
    }

    @After
    fun stop() {
        controllers.forEach { it.pause().stop().destroy() }
        // Idled once more so work posted during teardown runs before the databases are forgotten.
        idle()
        RoomSingletons.forget()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fails with the given label if done() is still false after 20 s; each round runs the main
     * looper so posted callbacks arrive.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> open(c: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(c, intent).setup().also { controllers.add(it) }.get()

    // What MeasuringXActivity leaves in App: the raw recording and the processed (headset) one,
    // whole 128-sample frames as ClientPlayer records them
    private fun record(recording: ShortArray) {
        // Trims the recording to whole 128-sample frames; for example, 1000 samples keep 896.
        val pcm = recording.copyOf(recording.size / 128 * 128)
        App.bufferPcm = pcm
        // The headset recording is the raw one halved, so the two differ and each uploaded file
        // can be matched to its own buffer.
        App.bufferHeadset = ShortArray(pcm.size) { (pcm[it] / 2).toShort() }
    }

    // The extras MeasuringHeartActivity.goMeasureResultHeartActivity puts (manager: as PatientsActivity forwards them)
    private fun heartIntent(patientIdx: Int? = null) = Intent(app, MeasureResultHeartActivity::class.java).apply {
        putExtra("ACTIVITY_MODE_INT", 0)
        putExtra("measuer_time", 20000L)
        putExtra("measuer_condition", MeasureCondition.Item.NORMAL)
        putExtra("measuer_location", MeasurePoint.Item.HEART_3)
        putExtra("bpm", 72)
        putExtra("regularity", 90)
        putExtra("decibel", 60)
        // Only a manager's intent carries fromPatient and patientIdx; without them the save goes
        // to the user's own history.
        patientIdx?.let { putExtra("fromPatient", true); putExtra("patientIdx", it) }
    }

    // The extras MeasuringLungActivity.goMeasureResultLungActivity puts (rpm is an Int there)
    private fun lungIntent(rpm: Int, patientIdx: Int? = null) = Intent(app, MeasureResultLungActivity::class.java).apply {
        putExtra("ACTIVITY_MODE_INT", 0)
        putExtra("measuer_time", 18000L)
        putExtra("measuer_location", MeasurePoint.Item.LUNG_R1)
        putExtra("measuer_condition", MeasureCondition.Item.NORMAL)
        putExtra("measure_lung_mode", MeasureLung.BreathEnum.DEEP)
        // The tests pass 15 and 30, one on each side of the adult range the lung test checks.
        putExtra("measure_lung_rpm", rpm)
        patientIdx?.let { putExtra("fromPatient", true); putExtra("patientIdx", it) }
    }

    /**
     * Adds a patient with number P-7 and returns the idx Room assigned, found by name.
     */
    private fun newPatient(): Int {
        val dao = Patient.PatientDatabase.getInstance(app).patientDao()
        dao.insertPatient(Patient.getDefaultPatientEntity().apply { name = "Lee"; number = "P-7" })
        return dao.getAllPatient().single { it.name == "Lee" }.idx
    }

    /**
     * The blue buttons are compound views, and clicks go to their inner root layout.
     */
    private fun button(a: Activity, id: Int) = a.findViewById<View>(id)!!.findViewById<View>(R.id.layout_roundrectanglebluebutton_root)

    // Play runs the recording to its end: the box unchecks itself with the recording's length shown
    private fun playToTheEnd(a: Activity, boxId: Int, timeId: Int) {
        val box = a.findViewById<CheckBox>(boxId)!!
        box.performClick()
        assertTrue(box.isChecked)
        waitFor("the end of playback") { !box.isChecked }
        // The time is shown as 00:ss in whole seconds at 8000 samples a second; for example, 24000
        // samples show 00:03.
        assertEquals(String.format("00:%02d", App.bufferPcm!!.size / 8000), a.findViewById<TextView>(timeId)!!.text.toString())
    }

    // Save: the "saved" dialog follows the insert and the queued upload; the wav files go after the answer
    private fun save(a: Activity, saveId: Int, saved: () -> Long, wav: () -> String) {
        // Cleared so the wait below sees the dialog from this save, not one from an earlier step.
        ShadowDialog.reset()
        button(a, saveId).performClick()
        waitFor("the saved dialog") { ShadowDialog.getLatestDialog() != null }
        // A savedHistoryIdx above 0 shows the insert returned a row id.
        assertTrue(saved() > 0)
        // The pcm wav file is deleted once the server has answered, so its disappearance marks the
        // end of the upload.
        waitFor("the upload's answer") { !File(wav()).exists() }
    }

    /**
     * Reads a stored byte column back as little-endian 16-bit samples.
     */
    private fun samplesOf(bytes: ByteArray): ShortArray =
        ShortArray(bytes.size / 2).also { ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }

    /**
     * Finds the one upload for a patient number and mode code ("0" heart, "1" lung); single fails
     * if there is none or more than one.
     */
    private fun uploaded(number: String, mode: String): PortalServer.Upload =
        PortalServer.uploads.values.single {
            it.data.getAsJsonObject("profile")["patientNumber"].asString == number &&
                it.data.getAsJsonObject("auscultationData")["auscultatoryModeCode"].asString == mode
        }

    private fun assertUploadedRecording(upload: PortalServer.Upload) {
        // The files are told apart by name prefix and decoded by PortalServer.samples for
        // comparison with what record() left in App.
        assertTrue(PortalServer.samples(upload.files.entries.single { it.key.startsWith("pcm_") }.value).contentEquals(App.bufferPcm))
        assertTrue(PortalServer.samples(upload.files.entries.single { it.key.startsWith("headset_") }.value).contentEquals(App.bufferHeadset))
    }

    @Test
    fun heartResultShowsRatesPlaysAndSavesAndUploads() {
        App.INSTANCE.userType = App.UserType.USER
        record(heartbeat(72.0, 3.0))
        val screen = open(MeasureResultHeartActivity::class.java, heartIntent())
        val rateRing = screen.findViewById<View>(R.id.measureResultRingCard_where_heartRate)
        // The rings show the bpm and regularity extras as sent.
        assertEquals("72", rateRing.findViewById<TextView>(R.id.textView_where_current).text.toString())
        val regularityRing = screen.findViewById<View>(R.id.measureResultRingCard_where_Regularity)
        assertEquals("90", regularityRing.findViewById<TextView>(R.id.textView_where_current).text.toString())

        playToTheEnd(screen, R.id.checkBox_measureResultHeart_play, R.id.textView_measureResultHeart_time)

        // Opening the drawer leaves Save as it is
        screen.findViewById<View>(R.id.imageButton_appbar_hamburger).performClick()
        assertTrue(screen.findViewById<View>(R.id.roundRectangleBlueButton_measureResultHeart_save).isEnabled)
        save(screen, R.id.roundRectangleBlueButton_measureResultHeart_save, { screen.savedHistoryIdx }, { screen.pcmWaveFileName })
        val row = HistoryDatabase.getInstance(app)!!.historyDao().getHistory(screen.savedHistoryIdx.toInt())
        // Expects type 1 for heart, the bpm and regularity extras, and the rating RatingUtil gives
        // for them at the profile's age.
        assertEquals(listOf(1, 72, 90, RatingUtil.getHeartRating(72, 90, true, age)), listOf(row.measureType, row.bpm, row.regularity, row.rating))
        assertTrue(samplesOf(row.pcmData!!).contentEquals(App.bufferPcm))
        assertTrue(row.isUploaded)
        assertUploadedRecording(uploaded("U-1", "0"))

        // A manager's save goes to the patient's records; an error answer leaves it not uploaded
        App.INSTANCE.userType = App.UserType.MANAGER
        // Set before this save, so the manager's upload gets a 500 answer.
        PortalServer.failStatus = 500
        val patient = newPatient()
        val managerScreen = open(MeasureResultHeartActivity::class.java, heartIntent(patient))
        save(managerScreen, R.id.roundRectangleBlueButton_measureResultHeart_save, { managerScreen.savedHistoryIdx }, { managerScreen.pcmWaveFileName })
        // A manager's save goes to PHistoryDatabase under the patient's idx.
        val pRow = PHistoryDatabase.getInstance(app).historyDao().getHistory(managerScreen.savedHistoryIdx.toInt())
        assertEquals(listOf(patient, 1, 72), listOf(pRow.patientIdx, pRow.measureType, pRow.bpm))
        assertFalse(pRow.isUploaded)
    }


    @Test
    fun lungResultRatesByBreathingRatePlaysAndSavesAndUploads() {
        App.INSTANCE.userType = App.UserType.USER
        // Gender 1 is what the upload later sends as "W".
        App.profile!!.gender = 1
        record(breathing(3.2))
        val screen = open(MeasureResultLungActivity::class.java, lungIntent(15))
        playToTheEnd(screen, R.id.checkBox_measureResultLung_play, R.id.textView_measureResultLung_time)

        save(screen, R.id.roundRectangleBlueButton_measureResultLung_save, { screen.savedHistoryIdx }, { screen.pcmWaveFileName })
        val row = HistoryDatabase.getInstance(app)!!.historyDao().getHistory(screen.savedHistoryIdx.toInt())
        // 15 breaths a minute is in the range (12-20) for an adult
        assertEquals(listOf(2, 0, 0), listOf(row.measureType, row.measureLungMode, row.rating))
        // The headset column holds the halved recording, not the raw one.
        assertTrue(samplesOf(row.headsetData!!).contentEquals(App.bufferHeadset))
        assertTrue(row.isUploaded)
        assertUploadedRecording(uploaded("U-1", "1"))
        // The upload states the user's own sex
        assertEquals("W", uploaded("U-1", "1").data.getAsJsonObject("profile")["sex"].asString)

        App.INSTANCE.userType = App.UserType.MANAGER
        PortalServer.failStatus = 500
        val patient = newPatient()
        val managerScreen = open(MeasureResultLungActivity::class.java, lungIntent(30, patient))
        save(managerScreen, R.id.roundRectangleBlueButton_measureResultLung_save, { managerScreen.savedHistoryIdx }, { managerScreen.pcmWaveFileName })
        val pRow = PHistoryDatabase.getInstance(app).historyDao().getHistory(managerScreen.savedHistoryIdx.toInt())
        // 30 a minute is out of the range
        assertEquals(listOf(patient, 2, 1, 18000L), listOf(pRow.patientIdx, pRow.measureType, pRow.rating, pRow.measureTime))
        assertFalse(pRow.isUploaded)
    }

    // A PNG summary and the headset recording as WAV, both in the cache and handed over through the FileProvider
    private fun assertShared(started: Intent, measureDateTime: Long, headset: ByteArray, keys: List<String>) {
        // Both files travel as streams, so the share uses ACTION_SEND_MULTIPLE.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, started.action)
        // One line per item: the keys, then the four closing lines
        val lines = started.getStringExtra(Intent.EXTRA_TEXT)!!.trimEnd().lines()
        // Item lines read "Key: value", so the text before ":" is the key.
        assertEquals(keys, lines.dropLast(4).map { it.substringBefore(":") })
        assertEquals("All rights reserved.", lines.last())
        val uris = started.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The files are named after the record's measureDateTime in hexadecimal; for example, 255
        // gives "ff".
        val name = measureDateTime.toString(16)
        assertEquals(listOf("$name.png", "${name}_measure.wav"), uris.map { it.lastPathSegment })
        // Every URI comes from the app's FileProvider authority.
        assertEquals(setOf("com.fenvebex.healthmate.fileprovider"), uris.map { it.authority }.toSet())
        assertTrue(File(app.cacheDir, "$name.png").length() > 0)
        val wav = File(app.cacheDir, "${name}_measure.wav").readBytes()
        assertEquals("RIFF", String(wav, 0, 4))
        // After the 44-byte header, the WAV data is exactly the headset bytes.
        assertTrue(wav.copyOfRange(44, wav.size).contentEquals(headset))
    }

    @Test
    fun shareFromASavedResultAndFromAHistoryRow() {
        App.INSTANCE.userType = App.UserType.USER
        record(heartbeat(72.0, 2.0))
        val screen = open(MeasureResultHeartActivity::class.java, heartIntent())
        save(screen, R.id.roundRectangleBlueButton_measureResultHeart_save, { screen.savedHistoryIdx }, { screen.pcmWaveFileName })
        // Share is offered from the app bar once the result has been saved.
        screen.findViewById<View>(R.id.imageButton_appbar_share).performClick()
        val saved = HistoryDatabase.getInstance(app)!!.historyDao().getHistory(screen.savedHistoryIdx.toInt())
        assertShared(shadowOf(screen).nextStartedActivity, saved.measureDateTime, saved.headsetData!!,
            listOf("Name", "Date", "Location", "BPM", "Regularity"))

        // A lung record in the history list
        val headset = ByteArray(16000) { (it % 200).toByte() }
        val dao = HistoryDatabase.getInstance(app)!!.historyDao()
        // Inserted straight into the database with measure type 2, so it appears in the lung
        // history.
        val idx = dao.insertHistory(HistoryEntity(0, ByteArray(16000), headset, 18000L, MeasurePoint.Item.LUNG_R1.ordinal,
            0, 1700000000000L, 0, 0, 0f, 2, 0, 0)).toInt()
        val history = open(HistoryLungActivity::class.java, Intent(app, HistoryLungActivity::class.java))
        val list = history.findViewById<RecyclerView>(R.id.recyclerView_all)
        // Without this measure and layout pass the list has no view holders, and the lookup below
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageButton_historyLung_share).performClick()
        assertShared(shadowOf(history).nextStartedActivity, dao.getHistory(idx).measureDateTime, headset, listOf("Name", "Date", "Location"))
    }

    // Saves a heart result of this recording and opens the AI screen from its AI button
    private fun saveAndAskAi(recording: ShortArray): Pair<MeasureResultHeartActivity, AiResultActivity> {
        record(recording)
        val screen = open(MeasureResultHeartActivity::class.java, heartIntent())
        save(screen, R.id.roundRectangleBlueButton_measureResultHeart_save, { screen.savedHistoryIdx }, { screen.pcmWaveFileName })
        button(screen, R.id.roundRectangleBlueButton_measureResultHeart_ai).performClick()
        return screen to open(AiResultActivity::class.java, shadowOf(screen).nextStartedActivity)
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    // The stand-in's normal, abnormal, artifact for the recording, as the screen turns them into percent
    private fun assertAiShown(ai: AiResultActivity, row: HistoryEntity): List<Int> {
        // Recomputes the server's answer for this recording: comma-separated fractions with the
        // last field dropped, each truncated to a whole percent; for example, 0.876 gives 87.
        val scores = PortalServer.aiResult(App.bufferPcm!!, true).split(",").dropLast(1).map { (it.toFloat() * 100).toInt() }
        // The saved row holds the same percents as floats, in normal, abnormal, artifact order.
        assertEquals(scores.map { it.toFloat() }, listOf(row.aiNormal, row.aiAbnormal, row.aiArtifact))
        val (normal, abnormal, artifact) = scores
        val pie = ai.findViewById<PieChart>(R.id.pieChart).data!!.dataSets[0].entries.map { it.value.toInt() }
        // The pie orders its slices normal, artifact, abnormal, unlike the row.
        assertEquals(listOf(normal, artifact, abnormal), pie)
        // The largest share heads the main card and the text; the others fill the sub-cards
        val labels = listOf(R.string.normal to normal, R.string.artifact to artifact, R.string.abnormal to abnormal)
        // maxByOrNull keeps the first of equal maxima, so a tie goes to normal first, then
        // artifact.
        val top = labels.maxByOrNull { it.second }!!
        assertEquals(ai.getString(top.first), text(ai.window.decorView, R.id.text_ai_result_main_label))
        assertEquals("${top.second}%", text(ai.window.decorView, R.id.text_ai_result_main_percent))
        val cards = listOf(R.id.ai_result_first, R.id.ai_result_second).map { ai.findViewById<View>(it)!! }
        // Removing the top pair leaves the other two in label order, and they must match the first
        // and second sub-cards; the sub-card percent has no % sign.
        assertEquals((labels - top).map { ai.getString(it.first) to "${it.second}" },
            cards.map { text(it, R.id.status) to text(it, R.id.percent_value) })
        // The result text must mention the top label, compared without regard to case.
        assertTrue(text(ai.window.decorView, R.id.ai_result_textview).contains(ai.getString(top.first), ignoreCase = true))
        return scores
    }

    @Test
    fun aiScoresOfTwoRecordingsAreShownAndSavedAndAnErrorIsShown() {
        App.INSTANCE.userType = App.UserType.USER
        val dao = HistoryDatabase.getInstance(app)!!.historyDao()
        val (first, firstAi) = saveAndAskAi(heartbeat(72.0, 4.0))
        // The scores arrive after the AI screen opens; the row's aiNormal turning non-null shows
        // they were saved.
        waitFor("the first scores") { dao.getHistory(first.savedHistoryIdx.toInt()).aiNormal != null }
        val firstScores = assertAiShown(firstAi, dao.getHistory(first.savedHistoryIdx.toInt()))

        // Seeded Gaussian noise, so every run uses the same samples, which differ from the
        // heartbeat recording.
        val noise = Random(5).let { r -> ShortArray(32000) { (r.nextGaussian() * 3000).toInt().toShort() } }
        val (second, secondAi) = saveAndAskAi(noise)
        waitFor("the second scores") { dao.getHistory(second.savedHistoryIdx.toInt()).aiNormal != null }
        val secondScores = assertAiShown(secondAi, dao.getHistory(second.savedHistoryIdx.toInt()))
        assertNotEquals(firstScores, secondScores)
        // The 7-day chart: today's bar is the day's average normal share
        val bars = secondAi.findViewById<CombinedChart>(R.id.combined_chart).barData.dataSets[0].entries
        // One bar per day, with today last; both recordings were saved today, so today's bar is
        // the mean of their normal percents (for example, 80 and 20 give 50).
        assertEquals(7, bars.size)
        assertEquals((firstScores[0] + secondScores[0]) / 2f, bars.last().y, 0.01f)

        // With the server answering 500, opening the AI screen again ends in an alert reading
        // "error : 500".
        PortalServer.failStatus = 500
        ShadowDialog.reset()
        // The second saved result is reused, so no new row is saved for this request.
        button(second, R.id.roundRectangleBlueButton_measureResultHeart_ai).performClick()
        open(AiResultActivity::class.java, shadowOf(second).nextStartedActivity)
        waitFor("the error alert") { ShadowDialog.getLatestDialog() is AlertDialog }
        val alert = ShadowDialog.getLatestDialog()
        assertEquals("error : 500", alert.findViewById<TextView>(android.R.id.message).text.toString())
        // The spinner is gone: the alert is the only dialog left showing
        assertEquals(listOf(alert), ShadowDialog.getShownDialogs().filter { it.isShowing })
    }
}
