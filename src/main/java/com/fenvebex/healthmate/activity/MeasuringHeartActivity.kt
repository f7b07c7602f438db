/*
 * Runs the heart measurement screen. Each resume reads the measure time, location and condition
 * from the intent, binds the views, resets the ring cards and starts live listening with a
 * scrolling waveform. The record button switches between live listening and a timed recording. The
 * measure callbacks (doCountdown, doMeasure, endOfCountdown, endOfMeasure, onVitalEvent,
 * onReceiveAudio) drive the timer text, heart ring card and visualizer through coroutineScope or
 * runOnUiThread. When the measurement ends, the player's PCM and headset buffers are copied into
 * App and the results are passed as intent extras to either PatientsActivity or
 * MeasureResultHeartActivity.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasureLung
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.SignalGraph
import com.fenvebex.healthmate.model.SignalGraph2
import com.fenvebex.healthmate.model.visualizerColorByMeasuring
import com.fenvebex.healthmate.model.visualizerTimeByHeart
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.audio.visualizer.LineBarVisualizer2
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.bar.MeasuringSelectedBar
import com.fenvebex.healthmate.view.button.RoundRectangleWhiteButton
import com.fenvebex.healthmate.view.card.MeasuringHeartRingCard
import com.fenvebex.healthmate.view.card.MeasuringLungRingCard
import com.fenvebex.healthmate.view.dialog.CommonDialog
import com.fenvebex.skeeper.AudioProcessing
import kotlinx.coroutines.launch

class MeasuringHeartActivity : MeasureActivity(), DebugBar.DebugBarListener, AppBar.AppBarListener, AppDrawer.AppDrawerListener
{
    private lateinit var measureCondition: MeasureCondition.Item
    private lateinit var measureLocation: MeasurePoint.Item
    // Read from the "measuer_time" extra on each resume, falling back to 20 when the extra is
    // absent. It seeds measureTimeCount and, cast to Int, sets the length of the ring animation.
    private var measureTime: Long = 0

    private lateinit var recordButton: RoundRectangleWhiteButton

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    // Only while this is true does initDebugBar show the debug bar and attach this activity as its
    // listener.
    private var showedDebugBar: Boolean = false
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer

    private lateinit var measuringSelectedBar: MeasuringSelectedBar
    private lateinit var timeTextView: TextView
    private lateinit var heartRingCard: MeasuringHeartRingCard
    private lateinit var lungRingCard: MeasuringLungRingCard

    private lateinit var heartInfoLayout: ConstraintLayout
    private lateinit var lungInfoLayout: ConstraintLayout
    private lateinit var bpmTextView: TextView
    private lateinit var dbTextView: TextView

    private lateinit var visualizer: LineBarVisualizer2

    // False while live listening runs; true while a timed recording runs. Each tap of the record
    // button flips it.
    private var recordState: Boolean = false
    // Replaced with a fresh instance in onlyRealTimePlay and endOfCountdown, so its state starts
    // over for each live session and each recording. It is lateinit, so drawVisualizerByPcm throws
    // if it runs before either of those coroutines has assigned it.
    private lateinit var signalGraph2: SignalGraph2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_measuringheart)

    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not just once, so returning to the screen re-reads the
        // extras, re-binds the views and starts measuring again.
        this.measureTime = this.intent.getLongExtra("measuer_time", 20)
        // Both casts throw if the extra is absent or of another type, so whoever starts this
        // screen must supply the location and the condition.
        this.measureLocation = this.intent.getSerializableExtra("measuer_location") as MeasurePoint.Item
        this.measureCondition = this.intent.getSerializableExtra("measuer_condition") as MeasureCondition.Item

        this.recordButton = findViewById(R.id.whiteRoundRectangleButton_where)
        this.drawerLayout = findViewById(R.id.drawerLayout_all)
        this.debugBar = findViewById(R.id.debugBar_all)
        this.appBar = findViewById(R.id.appBar_all)
        this.appDrawer = findViewById(R.id.appDrawer_all)

        this.measuringSelectedBar = findViewById(R.id.selectedMeasuringBar_measuring)
        this.timeTextView = findViewById(R.id.textView_measuring_time)
        // Stays hidden during live listening; the record button shows it only while a recording
        // runs.
        this.timeTextView.visibility = View.GONE
        this.heartRingCard = findViewById(R.id.measuringHeartRingCard_where)
        this.lungRingCard = findViewById(R.id.measuringLungRingCard_where)

        this.heartInfoLayout = findViewById(R.id.constraintLayout_measuring_heart_info)
        this.lungInfoLayout  = findViewById(R.id.constraintLayout_measuring_lung_info)
        this.bpmTextView = findViewById(R.id.textView_measuring_heartRate)
        this.dbTextView = findViewById(R.id.textView_measuring_decibel)

        this.visualizer = findViewById(R.id.visualizer)

        initDebugBar()
        initAppBar()
        initAppDrawer()

        initMeasuringSelectedBar()

        initHeartRingCard()
        initLungRingCard()

        initVisualizer()
        initButton()

        this.heartInfoLayout.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the lung panel still takes up layout space behind the
        // visible heart panel.
        this.lungInfoLayout.visibility = View.INVISIBLE

        // Auto gain is marked as not ended before measuring starts. onlyRealTimePlay,
        // startRecordTime and endOfCountdown later set it back to true.
        AudioProcessing.isEndAutoGain = false
        startMeasure(0)
        // Paired with visualizer.stop() in onPause, so the waveform only draws while the screen is
        // in the foreground.
        visualizer.start()
    }

    override fun onPause() {
        super.onPause()
        visualizer.stop()
    }

    // Wires the record toggle, then drops straight into live listening with the button showing the
    // record title.
    private fun initButton() {
        this.recordButton.setListener(object : RoundRectangleWhiteButton.BasicListener {
            override fun onClick() {
                LLog.testPoint(-8)

                if (recordState == false) {
                    recordState = true

                    timeTextView.visibility = View.VISIBLE
                    // Only the player's buffer is cleared before the timer starts, so the
                    // recording holds just the audio captured from this point on.
                    player.onlyBufferClear()
                    startMeasureTimer()

                    recordButton.setTitle(getString(R.string.record_button_record_stop))
                } else {
                    recordState = false

                    timeTextView.visibility = View.GONE
                    stopOnlyTimer()
                    startRealTimeMeasure()
                    onlyRealTimePlay()

                    recordButton.setTitle(getString(R.string.record_button_record))
                }
                // Runs on both branches, so each switch between live and recording mode starts BPM
                // averaging from nothing.
                AudioProcessing.clearBpms()
            }
        })
        this.recordButton.setTitle(getString(R.string.record_button_record))
        recordState = false

        startRealTimeMeasure()
        onlyRealTimePlay()
    }

    // Resets the heart ring card to zero bpm and zero progress and stops both of its animations on
    // coroutineScope. This is the visual state for live listening, which has no countdown.
    private fun onlyRealTimePlay() {
        coroutineScope.launch {
            signalGraph2 = SignalGraph2()
            AudioProcessing.isEndAutoGain = true
            heartRingCard.setBpm(0)
            heartRingCard.setProgress(0)
            heartRingCard.stopCenterImageAnimation()
            heartRingCard.stopRingAnimation()
        }
    }


    private fun initDebugBar() {
        // With the flag false, the bar keeps the visibility it has in the layout and gets no
        // listener.
        if (showedDebugBar) {
            this.debugBar.visibility = View.VISIBLE
            this.debugBar.setListener(this)
        }
    }

    private fun initAppBar() {
        this.appBar.setListener(this)
        this.appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        this.appBar.setItemShowed(AppBar.Item.ITEM_BLUETOOTH, true)
        this.appBar.setTitle(this.getString(R.string.all_Heart_Measurement))
        // The Bluetooth icon is always shown as checked here; nothing in this screen reads the
        // connection state.
        this.appBar.setBluetoothChecked(true)
    }

    private fun initAppDrawer() {
        this.appDrawer.setListener(this)
    }

    private fun initMeasuringSelectedBar() {
        this.measuringSelectedBar.setMeasureCondition(this.measureCondition)
        this.measuringSelectedBar.setMeasurePoint(this.measureLocation)
        this.measuringSelectedBar.setListener(object : MeasuringSelectedBar.BasicListener {
            override fun onStopClick() {
            }
        })
    }


    // Also reused by stopRecordTime to blank the card when a recording stops.
    private fun initHeartRingCard() {
        this.heartRingCard.setProgress(0)
        this.heartRingCard.visibility = View.VISIBLE
        this.heartRingCard.setBpm(0)
        this.heartRingCard.setRegularity(0)
    }

    private fun initLungRingCard() {
        this.lungRingCard.setProgress(0)
        // The lung card is hidden with GONE on this heart-only screen, though it is still given
        // neutral READY and DEEP states.
        this.lungRingCard.visibility = View.GONE
        this.lungRingCard.setAction(MeasureLung.ActionEnum.READY)
        this.lungRingCard.setBreath(MeasureLung.BreathEnum.DEEP)
    }

    private fun initVisualizer() {
        val visualizerColor = visualizerColorByMeasuring
        val visualizerTime = visualizerTimeByHeart
        visualizer.setColor(visualizerColor)
        // Posted so that it runs after layout, when measuredWidth is known. For example, a width
        // of 1080 and a visualizerTime of 10 give bars 108 wide, so that many bars fill the width
        // across the shown time span.
        visualizer.post { visualizer.meteringLevelBarWidth = visualizer.measuredWidth / visualizerTime }
    }

    override fun onClicked1() {

    }

    override fun onClicked2() {

    }

    override fun onClicked3() {

    }

    override fun onClicked4() {

    }

    override fun onClicked5() {

    }

    override fun onClicked6() {

    }

    override fun onClicked7() {

    }

    // The only debug bar action with an effect: it sets the selected bar's point to LUNG_R6.
    override fun onClicked8() {
        this.measuringSelectedBar.setMeasurePoint(MeasurePoint.Item.LUNG_R6)
    }

    override fun onHomeClickByAppBar() {

    }

    override fun onHamburgerClick() {
        drawerLayout.openDrawer(Gravity.START)
    }

    override fun onRefreshClick() {

    }

    override fun onShareClick() {

    }

    // Most drawer items finish this screen before starting the next, so it does not stay on the
    // back stack with its measurement running.
    override fun onDrawerPersonClick() {
        finish()
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    override fun onDrawerHomeClick() {
        finish()
    }

    override fun onDrawerMeasurementHeartClick() {
        finish()
        startActivity(Intent(this, MeasureSettingHeartActivity::class.java))
    }

    override fun onDrawerMeasurementLungClick() {
        finish()
        startActivity(Intent(this, MeasureSettingLungActivity::class.java))
    }

    override fun onDrawerHistoryHeartClick() {
        finish()
        // App.INSTANCE.isHeart is set before starting, so the patient list knows whether heart or
        // lung history was asked for.
        if (App.INSTANCE.userType === App.UserType.MANAGER) {
            val intentPatients = Intent(
                this,
                PatientsActivity::class.java
            )
            intentPatients.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intentPatients.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = true
            startActivity(intentPatients)
        } else {
            startActivity(Intent(this, HistoryHeartActivity::class.java))
        }
    }

    // Mirrors onDrawerHistoryHeartClick, but sets App.INSTANCE.isHeart to false so the patient
    // list opens lung history.
    override fun onDrawerHistoryLungClick() {
        finish()
        if (App.INSTANCE.userType === App.UserType.MANAGER) {
            val intentPatients = Intent(
                this@MeasuringHeartActivity,
                PatientsActivity::class.java
            )
            intentPatients.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intentPatients.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = false
            startActivity(intentPatients)
        } else {
            startActivity(Intent(this, HistoryLungActivity::class.java))
        }
    }

    override fun onDrawerExaminationClick() {
        finish()
        startActivity(Intent(this, ExaminationActivity::class.java))
    }

    // Information does not navigate anywhere; it only closes the drawer, without animation because
    // of closeDrawer's default.
    override fun onDrawerInformationClick() {
        closeDrawer()
    }

    override fun onDrawerSettingClick() {
        val title = getString(R.string.setting_msg_unregister_title)
        val msg = getString(R.string.setting_msg_unregister_msg)
        // Dialog type 1 asks whether to unregister. The activity finishes whatever the answer x
        // is, but the favorite device is cleared only when x is 1.
        CommonDialog.showDialog(this, 1, title, msg) { x ->
            LLog.debug("x:$x")
            responseUnregister(x)
            finish()
        }
    }

    override fun onDrawerPatientClick() {
        val intentPatients = Intent(this, PatientsActivity::class.java)
        intentPatients.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
        intentPatients.putExtra("isEdit", true)
        startActivity(intentPatients)
    }

    override fun onDrawerDeviceInfoClick() {
        val intentDeviceInfo = Intent(
            this,
            DeviceInfoActivity::class.java
        )
        startActivity(intentDeviceInfo)
    }

    // Only an action of 1 clears the favorite device id and saves the options. When App.option is
    // null, the assignment is skipped but updateOption still runs.
    fun responseUnregister(action: Int) {
        if (action == 1) {
            App.option?.favoridDeviceId = null
            App.updateOption()
        }
    }

    private fun closeDrawer(animate: Boolean = false) {
        this.drawerLayout.closeDrawer(Gravity.START, animate)
    }

    // Both record-time helpers work on coroutineScope, so callers from any thread can reach the
    // ring card through them.
    fun stopRecordTime() {
        coroutineScope.launch {
            initHeartRingCard()
        }
    }

    // Does the same as endOfCountdown but keeps the existing signalGraph2. The count restarts from
    // the full measureTime, and the ring animation is given the same length.
    fun startRecordTime() {
        coroutineScope.launch {
            AudioProcessing.isEndAutoGain = true
            measureTimeCount = measureTime
            setTimeTextView()
            heartRingCard.startCenterImageAnimation()
            heartRingCard.startRingAnimation(measureTime.toInt())
        }
    }

    override fun endOfCountdown() {
        coroutineScope.launch {
            LLog.testPoint(LLog.TEST_TH, "Measure Heart: " + Thread.currentThread().name)
            LLog.debug("endOfCountdown:1")
            // A new SignalGraph2 means the recording's waveform state does not carry over from the
            // countdown or from live listening.
            signalGraph2 = SignalGraph2()
            AudioProcessing.isEndAutoGain = true
            measureTimeCount = measureTime
            setTimeTextView()
            heartRingCard.startCenterImageAnimation()
            heartRingCard.startRingAnimation(measureTime.toInt())
            LLog.debug("endOfCountdown:2")
        }
    }

    // isEndOfMeasure2 is set only after the next screen has started. If goMeasureResultHeartActivity
    // throws, the exception is logged, the flag stays false and this activity stays open.
    override fun endOfMeasure() {
        // The animations are stopped before navigating, so they are not left running if the next
        // activity fails to start and this screen stays open.
        coroutineScope.launch {
            LLog.testPoint(LLog.TEST_TH, "Measure Heart: " + Thread.currentThread().name)
            heartRingCard.stopCenterImageAnimation()
            heartRingCard.stopRingAnimation()
            try {
                goMeasureResultHeartActivity()
                isEndOfMeasure2 = true
                this@MeasuringHeartActivity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun doCountdown() {
        coroutineScope.launch {
            LLog.testPoint(LLog.TEST_TH, "Measure Heart: " + Thread.currentThread().name)
            // Integer division drops the remainder, so a countdownTime of 2500 shows "2".
            val countdownTimeCount = String.format("%d", countdownTime / 1000)
            timeTextView.text = countdownTimeCount
        }
    }

    // Unlike the other callbacks, this goes through runOnUiThread rather than coroutineScope to
    // update the text.
    override fun doMeasure() {
        runOnUiThread { setTimeTextView() }
    }

    // Negative counts are clamped to zero. The count is divided by 1000 and zero-padded to two
    // digits behind a fixed "00:". For example, 15000 gives "00:15" and -300 gives "00:00". Counts
    // of 100000 or more produce three digits.
    private fun setTimeTextView() {
        val seconds = if (measureTimeCount > 0) measureTimeCount else 0L
        val minutes = String.format("%02d", seconds / 1000)
        timeTextView.text = "00:$minutes"
    }

    override fun onTrimMemory(level: Int) {
        LLog.testPoint(LLog.TEST_MEMORY)
    }

    // The text field next to the heart rate shows beatCount, while the ring card gets bpm and
    // regularity. "%2d" pads single digits with a leading space, so 7 becomes " 7".
    override fun onVitalEvent(bpm: Int, dB: Int, regularity: Int, beatCount: Int) {
        runOnUiThread {
            val bpmCount = String.format("%2d", beatCount)
            val dbCount = String.format("%2d", dB)
            bpmTextView.text = bpmCount
            dbTextView.text = dbCount
            heartRingCard.setBpm(bpm)
            heartRingCard.setRegularity(regularity)
        }
    }

    override fun onReceiveAudio(audio: FloatArray) {
        drawVisualizerByOrigin(audio)
    }

    // Each audio chunk is turned into bar levels scaled to the visualizer's current height and
    // appended to it. Before the first layout, measuredHeight is 0, so the levels are scaled to
    // zero height.
    private fun drawVisualizerByOrigin(audio: FloatArray) {
        val height: Float = visualizer.measuredHeight.toFloat()
        val heartLevelData = SignalGraph.calcHeartLevel(audio.toList(), height)
        visualizer.add(heartLevelData)
    }

    // Uses only the first sample of the chunk, which goes through the stateful signalGraph2 rather
    // than the stateless SignalGraph.
    private fun drawVisualizerByPcm(audio: FloatArray) {
        val height: Float = visualizer.measuredHeight.toFloat()
        val heartLevelData = signalGraph2.calcHeartByPcm(audio[0], height)
        visualizer.add(heartLevelData)
    }

    private fun goMeasureResultHeartActivity() {
        // copyInto fills fresh arrays sized to the player's buffers. App then holds a snapshot
        // that the next screen can read even after the player reuses or clears its own buffers.
        App.bufferPcm = ShortArray(player.bufferPcm.size)
        player.bufferPcm.copyInto(App.bufferPcm!!)
        App.bufferHeadset = ShortArray(player.bufferHeadset.size)
        player.bufferHeadset.copyInto(App.bufferHeadset!!)

        // Managers go through PatientsActivity with isAuscultation set to true, so a patient can
        // be chosen for the result. Other users go straight to MeasureResultHeartActivity with
        // ACTIVITY_MODE_INT set to 0. Both intents carry the same time, condition, location, bpm,
        // regularity and decibel extras.
        if (App.INSTANCE.userType === App.UserType.MANAGER) {
            val intentPatients = Intent(
                this,
                PatientsActivity::class.java
            )
            intentPatients.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
            intentPatients.putExtra("measuer_time", measureTime)
            intentPatients.putExtra("measuer_condition", measureCondition)
            intentPatients.putExtra("measuer_location", measureLocation)
            intentPatients.putExtra("bpm", heartRate)
            intentPatients.putExtra("regularity", regularity)
            intentPatients.putExtra("decibel", decibel)
            intentPatients.putExtra("isAuscultation",true)
            startActivity(intentPatients)
        } else {
            val intent =
                Intent(this, MeasureResultHeartActivity::class.java)
            intent.putExtra("ACTIVITY_MODE_INT", 0)
            intent.putExtra("measuer_time", measureTime)
            intent.putExtra("measuer_condition", measureCondition)
            intent.putExtra("measuer_location", measureLocation)
            intent.putExtra("bpm", heartRate)
            intent.putExtra("regularity", regularity)
            intent.putExtra("decibel", decibel)

            startActivity(intent)
        }
    }

}
