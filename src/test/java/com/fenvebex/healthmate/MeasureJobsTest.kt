package com.fenvebex.healthmate

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvebex.healthmate.activity.DeviceActivity
import com.fenvebex.healthmate.activity.MeasureResultHeartActivity
import com.fenvebex.healthmate.activity.MeasureResultLungActivity
import com.fenvebex.healthmate.activity.MeasureSettingHeartActivity
import com.fenvebex.healthmate.activity.MeasureSettingLungActivity
import com.fenvebex.healthmate.activity.MeasuringHeartActivity
import com.fenvebex.healthmate.activity.MeasuringLungActivity
import com.fenvebex.healthmate.activity.PatientsActivity
import com.fenvebex.healthmate.db.OptionDatabase
import com.fenvebex.healthmate.db.RoomSingletons
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.stubs.device.Sm300Stethoscope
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
import java.time.Duration

/**
 * J7–J9: picking the stethoscope and recording heart and lung sounds through the real screens,
 * with the stand-in SM-300 over Robolectric's Bluetooth shadows. The screens' scan and measure
 * timers run in real time, so the main looper's clock is kept in step with the real one.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureJobsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var stethoscope: Sm300Stethoscope
    /**
     * Every screen built by launch() is kept here, so tearDown can finish them.
     */
    private val activities = mutableListOf<Activity>()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
        stethoscope = Sm300Stethoscope().install()
    }

    @After
    fun tearDown() {
        // Screens that ended on their own, such as a measuring screen after recording, are already
        // finishing and are skipped.
        activities.forEach { if (!it.isFinishing) it.finish() }
        shadowOf(Looper.getMainLooper()).idle()
        RoomSingletons.forget()
        // App's companion fields are static and outlive the test, so they are cleared for the next
        // one.
        App.profile = null
        App.option = null
        App.bufferPcm = null
        App.bufferHeadset = null
        App.mtu = 0
    }

    /** Runs the main looper, its clock following the real one, until [done] or [timeoutMs]. */
    private fun runUntil(timeoutMs: Long, what: String, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val realStart = System.currentTimeMillis()
        val clockStart = SystemClock.uptimeMillis()
        looper.idle()
        while (!done()) {
            val real = System.currentTimeMillis() - realStart
            // Fails with the awaited event's name once the real time passed reaches the timeout.
            assertTrue("timed out waiting for $what", real < timeoutMs)
            Thread.sleep(10)
            // behind is the real time passed, plus the 10 ms just slept, minus how far the
            // looper's clock has moved. For example, 500 ms real and 480 ms clock give 30, and
            // idleFor(30 ms) fires the timers due by then. A clock that is ahead is only idled,
            // not moved back.
            val behind = real + 10 - (SystemClock.uptimeMillis() - clockStart)
            if (behind > 0) looper.idleFor(Duration.ofMillis(behind)) else looper.idle()
        }
    }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { activities += it }

    private fun nextStarted(from: Activity, what: String): Intent {
        var intent: Intent? = null
        // nextStartedActivity hands out each intent once, so it is saved on the turn it appears.
        runUntil(30000, what) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun Activity.click(vararg ids: Int) {
        // Each id is looked up inside the view found for the one before it, which reaches the
        // inner root of a compound widget. An id that is not found fails right there, because the
        // result is assigned to a non-null View.
        var view: View = window.decorView
        for (id in ids) view = view.findViewById(id)
        view.performClick()
    }

    /** Settings screen → Start → scan, link and notifications → the measuring screen's intent. */
    private fun startMeasuring(settings: Activity): Intent {
        settings.click(R.id.whiteRoundRectangleButton_where, R.id.layout_roundrectanglewhitebutton_root)
        val measuring = nextStarted(settings, "the measuring screen")
        assertEquals(stethoscope.address, App.option!!.favoridDeviceId)
        assertEquals(stethoscope.device, App.INSTANCE.bluetoothDevice)
        assertEquals(247, App.mtu)
        return measuring
    }

    /** Record, then the screen that follows the end of the recording (keeps [during] going). */
    private fun record(measuring: Activity, during: () -> Unit = {}): Intent {
        // The same white button, now on the measuring screen, starts the recording.
        measuring.click(R.id.whiteRoundRectangleButton_where, R.id.layout_roundrectanglewhitebutton_root)
        var intent: Intent? = null
        runUntil(60000, "the end of the recording") {
            during()
            shadowOf(measuring).nextStartedActivity?.also { intent = it } != null
        }
        // When the recording ends, the measuring screen finishes itself.
        assertTrue(measuring.isFinishing)
        return intent!!
    }

    private fun assertRecordingOf(seconds: Int) {
        // The recording runs to the timer's end, about half a second after the measure time
        val samples = App.bufferPcm!!.size
        // For 20 s at 8 kHz this allows 152 000 to 176 000 samples. The headset buffer must have
        // the same length, and a sample above 1000 shows real signal, not silence.
        assertTrue("recorded $samples samples", samples in (seconds - 1) * 8000..(seconds + 2) * 8000)
        assertEquals(samples, App.bufferHeadset!!.size)
        assertTrue(App.bufferPcm!!.any { it > 1000 })
    }

    @Test
    fun j7DeviceScreenListsTheStethoscopeAndTappingItMakesItTheFavourite() {
        val screen = launch(DeviceActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the scan has put at least one device into the list.
        runUntil(10000, "the scan's end") { list.adapter!!.itemCount > 0 }
        list.layOut()

        val row = list.getChildAt(0)
        assertEquals("0001", row.findViewById<TextView>(R.id.nameTextView).text.toString())
        assertEquals(stethoscope.address, row.findViewById<TextView>(R.id.idTextView).text.toString())
        row.findViewById<View>(R.id.rootConstraintLayout).performClick()

        val options = OptionDatabase.getInstance(app)!!.optionDao().getAllOption()
        assertEquals(listOf(stethoscope.address), options.map { it.favoridDeviceId })
        assertEquals(stethoscope.device, App.INSTANCE.bluetoothDevice)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    private fun measureHeart(): Intent {
        val settings = launch(MeasureSettingHeartActivity::class.java)
        // These three taps choose what the intent is checked for below: the HEART_2 point, a time
        // of 20 000 ms and the RUN condition.
        settings.click(R.id.measureSettingPointCard_where, R.id.measureSettingHeartPointCard_where, R.id.checkBox_where_2)
        settings.click(R.id.measureSelectionBar_where_2, R.id.whiteRoundRectangleCheckButton_where_1,
            R.id.layout_whiteroundrectanglecheckbutton_root)
        settings.click(R.id.conditionBar_where, R.id.conditionCheckButton_measureConditionBar_3)
        val measuringIntent = startMeasuring(settings)
        assertEquals(MeasuringHeartActivity::class.java.name, measuringIntent.component!!.className)
        assertEquals(20000L, measuringIntent.getLongExtra("measuer_time", 0))
        assertEquals(MeasurePoint.Item.HEART_2, measuringIntent.getSerializableExtra("measuer_location"))
        assertEquals(MeasureCondition.Item.RUN, measuringIntent.getSerializableExtra("measuer_condition"))

        val measuring = launch(MeasuringHeartActivity::class.java, measuringIntent)
        val bpm = measuring.findViewById<TextView>(R.id.textView_where_bpm)
        // The ring shows the beats per minute of the stand-in's 72 per minute heartbeat
        runUntil(15000, "a live BPM") { bpm.text.toString().toInt() in 70..74 }
        val next = record(measuring)
        assertRecordingOf(20)
        return next
    }

    private fun assertHeartResult(result: Intent) {
        assertEquals(MeasureResultHeartActivity::class.java.name, result.component!!.className)
        // Mode 0 marks a new measurement, unlike the replay mode 1 used when opening from history.
        assertEquals(0, result.getIntExtra("ACTIVITY_MODE_INT", -1))
        assertEquals(20000L, result.getLongExtra("measuer_time", 0))
        assertEquals(MeasurePoint.Item.HEART_2, result.getSerializableExtra("measuer_location"))
        assertEquals(MeasureCondition.Item.RUN, result.getSerializableExtra("measuer_condition"))
        assertTrue("bpm", result.getIntExtra("bpm", 0) in 70..74)
        assertTrue("regularity", result.getIntExtra("regularity", 0) >= 80)
    }

    @Test
    fun j8HeartRecordingReachesTheResultScreenForAUser() {
        // For a USER, recording leads straight to the result screen.
        App.INSTANCE.userType = App.UserType.USER
        assertHeartResult(measureHeart())
    }

    /** Picks [name] in the patient list the measuring screen opened; returns the next screen. */
    private fun pickPatient(picker: Intent, name: String): Pair<Intent, Int> {
        assertEquals(PatientsActivity::class.java.name, picker.component!!.className)
        val patients = launch(PatientsActivity::class.java, picker)
        val list = patients.findViewById<RecyclerView>(R.id.recyclerView)
        list.layOut()
        // The row's title begins with the name and an opening parenthesis. single() fails if no
        // row matches or if more than one does.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.titleTextView).text.startsWith("$name(") }
        row.findViewById<View>(R.id.main_lay).performClick()
        // The idx is read from the DAO, so the patientIdx extra can be compared with it.
        val idx = Patient.PatientDatabase.getInstance(app).patientDao().getAllPatient().single { it.name == name }.idx
        return shadowOf(patients).nextStartedActivity to idx
    }

    @Test
    fun j8HeartRecordingGoesThroughThePatientPickerForAManager() {
        App.INSTANCE.userType = App.UserType.MANAGER
        Patient.PatientDatabase.getInstance(app).patientDao()
            .insertPatient(Patient.getDefaultPatientEntity().apply { name = "Kim" })
        // For a manager, the intent measureHeart returns is the patient picker, and picking Kim
        // gives the result intent.
        val (result, patientIdx) = pickPatient(measureHeart(), "Kim")
        assertHeartResult(result)
        assertTrue(result.getBooleanExtra("fromPatient", false))
        assertEquals(patientIdx, result.getIntExtra("patientIdx", -1))
    }

    @Test
    fun j9LungRecordingPromptsBreathingAndCarriesTheRateToTheResultScreen() {
        App.INSTANCE.userType = App.UserType.MANAGER
        Patient.PatientDatabase.getInstance(app).patientDao()
            .insertPatient(Patient.getDefaultPatientEntity().apply { name = "Lee" })
        val settings = launch(MeasureSettingLungActivity::class.java)
        // The second condition button, checked below as WORK, is the only setting changed; the
        // measuring time and point stay at their defaults.
        settings.click(R.id.conditionBar_where, R.id.conditionCheckButton_measureConditionBar_2)
        val measuringIntent = startMeasuring(settings)
        assertEquals(MeasuringLungActivity::class.java.name, measuringIntent.component!!.className)

        val measuring = launch(MeasuringLungActivity::class.java, measuringIntent)
        val prompt = measuring.findViewById<TextView>(R.id.textView_measuring_breathe_msg)
        val prompts = mutableListOf<String>()
        // Records each new prompt text once, skipping empty text and repeats of the last prompt,
        // so the list reads as a sequence of prompts.
        val picker = record(measuring) {
            val text = prompt.text.toString()
            if (text.isNotEmpty() && prompts.lastOrNull() != text) prompts += text
        }
        assertRecordingOf(18)
        val inhale = app.getString(R.string.measuring_msg_Deep_inhale)
        val exhale = app.getString(R.string.measuring_msg_Deep_exhale)
        // Three breaths of 3 s in and 3 s out
        assertEquals(listOf(inhale, exhale, inhale, exhale, inhale, exhale), prompts)

        val (result, patientIdx) = pickPatient(picker, "Lee")
        assertEquals(MeasureResultLungActivity::class.java.name, result.component!!.className)
        assertEquals(18000L, result.getLongExtra("measuer_time", 0))
        assertEquals(MeasurePoint.DEF_LUNG_ITEM, result.getSerializableExtra("measuer_location"))
        assertEquals(MeasureCondition.Item.WORK, result.getSerializableExtra("measuer_condition"))
        assertEquals(patientIdx, result.getIntExtra("patientIdx", -1))
        // The stand-in breathes 15 times a minute
        val rpm = result.getIntExtra("measure_lung_rpm", 0)
        assertTrue("rpm $rpm", rpm in 12..18)
    }
}
