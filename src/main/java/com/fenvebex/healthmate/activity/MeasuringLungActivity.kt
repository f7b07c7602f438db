/*
 * Runs the lung-sound measuring screen. It reads the chosen location, condition, duration and
 * breathing mode from the launching intent, sets up the app bar, drawer and ring cards, and feeds
 * live audio into a line-bar visualizer. A record button switches between real-time listening and
 * a timed recording. The overridden timer callbacks update the countdown and elapsed-time text and
 * switch the lung ring between inhale and exhale. When the timer ends, the player's sample buffers
 * are copied into App's static fields and the next screen is chosen by user type, while two
 * debug-bar buttons store or reload those buffers through the history database.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasureLung
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.SignalGraph
import com.fenvebex.healthmate.model.SignalGraph2
import com.fenvebex.healthmate.model.visualizerColorByMeasuring
import com.fenvebex.healthmate.model.visualizerTimeByLung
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
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MeasuringLungActivity: MeasureActivity(), DebugBar.DebugBarListener, AppBar.AppBarListener, AppDrawer.AppDrawerListener {
    /**
     * Nothing in this class sets this to true, so initDebugBar leaves the debug bar hidden and its
     * listener unset.
     */
    private var showedDebugBar = false

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer
    private lateinit var debugBar: DebugBar

    private lateinit var measuringSelectedBar: MeasuringSelectedBar

    private lateinit var recordButton: RoundRectangleWhiteButton
    private lateinit var timeTextView: TextView
    private lateinit var breatheMessageTextView: TextView

    private lateinit var heartRingCard: MeasuringHeartRingCard
    private lateinit var lungRingCard: MeasuringLungRingCard
    private lateinit var heartInfoLayout: ConstraintLayout
    private lateinit var lungInfoLayout: ConstraintLayout

    private lateinit var visualizer: LineBarVisualizer2
    /**
     * The location, condition and mode below are filled from intent extras on every onResume;
     * initMeasuringSelectedBar dereferences the two nullable ones with !!.
     */
    private var measureLocation: MeasurePoint.Item? = null
    private var measureCondition: MeasureCondition.Item? = null
    /**
     * Total recording length; endOfCountdown copies it into measureTimeCount, which
     * setTimeTextView divides by 1000 to show seconds.
     */
    private var measureTime = 0L
    private lateinit var lungMode: MeasureLung.BreathEnum

    private lateinit var signalGraph2: SignalGraph2

    /**
     * Holds the last bpm value passed to onVitalEvent and is forwarded to the next screen as
     * "measure_lung_rpm".
     */
    private var rpm = 0
    /**
     * True while a timed recording runs; only the record button's click handler flips it.
     */
    private var recordState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        LLog.debug()

        super.onCreate(savedInstanceState)
        // Only the layout is set here; view lookup, listener wiring and measurement start all
        // happen in onResume, so they are redone on every resume.
        setContentView(R.layout.activity_measuringlung)
    }

    override fun onResume() {
        super.onResume()

        // If any of the cast extras below is missing or of another type, the non-null `as` cast
        // throws.
        measureTime = intent.getLongExtra("measure_time", 20)
        measureLocation = intent.getSerializableExtra("measure_location") as MeasurePoint.Item
        measureCondition = intent.getSerializableExtra("measuer_condition") as MeasureCondition.Item
        lungMode = intent.getSerializableExtra("measure_lung_mode") as MeasureLung.BreathEnum

        // The views must be bound before the init calls below, which all use these lateinit
        // fields.
        recordButton = findViewById(R.id.whiteRoundRectangleButton_where)

        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)

        measuringSelectedBar = findViewById(R.id.selectedMeasuringBar_measuring)

        timeTextView = findViewById(R.id.textView_measuring_time)
        timeTextView.visibility = View.GONE

        heartRingCard = findViewById(R.id.measuringHeartRingCard_where)
        lungRingCard = findViewById(R.id.measuringLungRingCard_where)
        heartInfoLayout = findViewById(R.id.constraintLayout_measuring_heart_info)
        lungInfoLayout = findViewById(R.id.constraintLayout_measuring_lung_info)
        breatheMessageTextView = findViewById(R.id.textView_measuring_breathe_msg)
        visualizer = findViewById(R.id.visualizer)

        initDebugBar()
        initAppBar()
        initAppDrawer()

        initMeasuringSelectedBar()

        initHeartRingCard()
        initLungRingCard()
        initVisualizer()

        initButton()

        // Only the lung info panel is shown, and the breathing message starts at READY until
        // measuring begins.
        heartInfoLayout.visibility = View.INVISIBLE
        lungInfoLayout.visibility = View.VISIBLE
        setBreathMessage(MeasureLung.ActionEnum.READY)

        // This is set to false before measuring starts; onlyRealTimePlay and endOfCountdown set it
        // back to true.
        AudioProcessing.isEndAutoGain = false

        startMeasure(2)

        // The visualizer starts only after every view is configured, and onPause stops it, so each
        // resume and pause is paired.
        visualizer.start()
    }

    /**
     * The record button toggles between two paths. Starting clears the player buffer, then starts
     * the timer. Stopping halts only the timer and returns to real-time listening with the ring
     * card reset.
     */
    private fun initButton() {
        // RECORD_BUTTON
        recordButton.setListener(object : RoundRectangleWhiteButton.BasicListener {
            override fun onClick() {
                LLog.testPoint(-8)

                if (!recordState) {
                    // 녹음 시작
                    recordState = true

                    timeTextView.visibility = View.VISIBLE

                    // This runs before startMeasureTimer, so the buffer is reset before timing
                    // begins.
                    player.onlyBufferClear()
                    startMeasureTimer()

                    recordButton.setTitle(resources.getString(R.string.record_button_record_stop))

                } else {
                    // 녹음 그만
                    recordState = false

                    timeTextView.visibility = View.GONE

                    // Stopping early never reaches endOfMeasure, so nothing is saved or handed off
                    // on this path.
                    stopOnlyTimer()
                    startRealTimeMeasure()
                    onlyRealTimePlay()

                    recordButton.setTitle(resources.getString(R.string.record_button_record))
                }
            }
        })

        recordButton.setTitle(resources.getString(R.string.record_button_record))

        // RealTime Measuring
        startRealTimeMeasure()
        onlyRealTimePlay()
        setLungRing()
    }

    /**
     * Each call makes a fresh SignalGraph2 and puts the ring card back into REALTIME mode with no
     * progress or animation, and with an empty breathing message.
     */
    private fun onlyRealTimePlay() {
        // Plot & UI
        coroutineScope.launch {
            signalGraph2 = SignalGraph2()
            AudioProcessing.isEndAutoGain = true

            // View
            lungRingCard.setProgress(0)
            lungRingCard.stopCenterImageAnimation()
            lungRingCard.stopRingAnimation()
            lungRingCard.setAction(MeasureLung.ActionEnum.REALTIME)
            setBreathMessage(MeasureLung.ActionEnum.REALTIME)
            lungRingCard.setBreath(lungMode)
        }
    }

    override fun onPause() {
        super.onPause()
        visualizer.stop()
    }

    override fun onStop() {
        LLog.debug()
        super.onStop()
    }

    // Initialization -----------------------------------------------------------------------------

    private fun initDebugBar() {
        // The debug bar is shown and wired only when showedDebugBar is set.
        if (showedDebugBar) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(this)
        }
    }

    private fun initAppBar() {
        appBar.setListener(this)

        // Only the title text and a checked Bluetooth item are turned on in the app bar.
        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        appBar.setItemShowed(AppBar.Item.ITEM_BLUETOOTH, true)

        appBar.setTitle(resources.getString(R.string.all_Lung_Measurement))

        appBar.setBluetoothChecked(true)
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    private fun initMeasuringSelectedBar() {
        // These !! calls require onResume to have read the intent extras first, which its call
        // order ensures.
        measuringSelectedBar.setMeasureCondition(measureCondition!!)
        measuringSelectedBar.setMeasurePoint(measureLocation!!)
        measuringSelectedBar.setListener(object : MeasuringSelectedBar.BasicListener {
            // The stop click only logs.
            override fun onStopClick() {
                LLog.debug()
            }
        })
    }

    // Initialization End -------------------------------------------------------------------------

    private fun initHeartRingCard() {
        // The heart card is zeroed and hidden because this screen shows only the lung card.
        heartRingCard.setProgress(0)
        heartRingCard.visibility = View.GONE
        heartRingCard.setBpm(0)
        heartRingCard.setRegularity(0)
    }

    private fun initLungRingCard() {
        lungRingCard.setProgress(0)
        lungRingCard.visibility = View.VISIBLE
        lungRingCard.setAction(MeasureLung.ActionEnum.READY)
        lungRingCard.setBreath(lungMode)
    }

    private fun initVisualizer() {
        // color
        val color = visualizerColorByMeasuring
        val time = visualizerTimeByLung

        visualizer.setColor(color)

        // visualizer.post 함수는 visualizer가 그려지는 시점에 불린다.
        visualizer.post {
            visualizer.meteringLevelBarWidth = visualizer.measuredWidth / time
        }
    }

    private fun goMeasureResultLungActivity() {
        // Save data in memory
        App.bufferPcm = ShortArray(player.bufferPcm.size)
        player.bufferPcm.copyInto(App.bufferPcm!!)
        App.bufferHeadset = ShortArray(player.bufferHeadset.size)
        player.bufferHeadset.copyInto(App.bufferHeadset!!)

        // Managers go to the patient list first, with isAuscultation set to true. Other users go
        // straight to the lung result screen in mode 0. Both routes carry the same measurement
        // extras and rpm.
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            // move after patient select
            val intent = Intent(this, PatientsActivity::class.java)
            intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
            intent.putExtra("measuer_time", measureTime)
            intent.putExtra("measuer_condition", measureCondition)
            intent.putExtra("measuer_location", measureLocation)
            intent.putExtra("measure_lung_mode", lungMode)
            intent.putExtra("measure_lung_rpm", rpm)
            intent.putExtra("isAuscultation", true)
            startActivity(intent)
        } else {
            val intent = Intent(this, MeasureResultLungActivity::class.java)
            intent.putExtra("ACTIVITY_MODE_INT", 0)
            intent.putExtra("measuer_time", measureTime)
            intent.putExtra("measuer_location", measureLocation)
            intent.putExtra("measuer_condition", measureCondition)
            intent.putExtra("measure_lung_mode", lungMode)
            intent.putExtra("measure_lung_rpm", rpm)
            startActivity(intent)
        }
    }

    override fun onClicked1() {

    }

    override fun onClicked2() {

    }

    /**
     * Stores the current buffers as a lung history row. Each short becomes two little-endian
     * bytes, so 16000 samples become a 32000-byte array. getInstance's result is forced non-null
     * with !!.
     */
    override fun onClicked3() {
        val db = HistoryDatabase.getInstance(this)!!
        val dao = db.historyDao()
        // The encoding and insert run on a new thread so they do not block the UI thread.
        Thread {
            val pcmBuffer = ByteBuffer.allocate(player.bufferPcm.count() * 2)
            val headsetBuffer = ByteBuffer.allocate(player.bufferHeadset.count() * 2)

            pcmBuffer.order(ByteOrder.LITTLE_ENDIAN)
            headsetBuffer.order(ByteOrder.LITTLE_ENDIAN)

            pcmBuffer.asShortBuffer().put(player.bufferPcm)
            headsetBuffer.asShortBuffer().put(player.bufferHeadset)

            val pcmData = pcmBuffer.array()
            val headsetData = headsetBuffer.array()

            // measureLungMode stores the enum ordinal, so reordering BreathEnum changes what stored rows
            // mean.
            val history = HistoryEntity(idx = 0, pcmData = pcmData, headsetData = headsetData, measureType = 2, measureLungMode = lungMode.ordinal)
            dao.insertHistory(history)
        }.start()
    }

    /**
     * Loads the newest lung history row and turns its byte arrays back into shorts. This uses the
     * same little-endian, two-bytes-per-sample layout that onClicked3 writes.
     */
    override fun onClicked4() {
        val db = HistoryDatabase.getInstance(this)!!
        val dao = db.historyDao()
        Thread {
            // last() throws if there are no lung history rows, and so does the !! on a null data
            // array below.
            val lung = dao.getLungHistory().last()

            // byte[] 데이터를 short[]로 변환
            val shortDataPcm = ShortArray(lung.pcmData!!.size / 2)
            val shortDataHeadset = ShortArray(lung.headsetData!!.size / 2)
            ByteBuffer.wrap(lung.pcmData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortDataPcm)
            ByteBuffer.wrap(lung.headsetData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortDataHeadset)

            // 이제 shortDataPcm와 shortDataHeadset에서 데이터를 사용할 수 있습니다.
        }.start()

    }

    override fun onClicked5() {

    }

    override fun onClicked6() {

    }

    override fun onClicked7() {

    }

    override fun onClicked8() {

    }

    override fun onHamburgerClick() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onRefreshClick() {
        LLog.debug()
    }

    override fun onShareClick() {

    }

    override fun onHomeClickByAppBar() {

    }

    /**
     * Most drawer actions call finish() before starting their target, so this screen does not stay
     * on the back stack.
     */
    override fun onDrawerPersonClick() {
        finish()

        val intent = Intent(this, ProfileActivity::class.java)
        startActivity(intent)
    }

    override fun onDrawerHomeClick() {
        finish()
    }

    override fun onDrawerMeasurementHeartClick() {
        finish()

        val intent = Intent(this, MeasureSettingHeartActivity::class.java)
        startActivity(intent)
    }

    override fun onDrawerMeasurementLungClick() {
        finish()

        val intent = Intent(this, MeasureSettingLungActivity::class.java)
        startActivity(intent)
    }

    override fun onDrawerHistoryHeartClick() {
        finish()

        var intent: Intent
        // For managers, App.INSTANCE.isHeart is set to true before opening the patient list in
        // HISTORY mode. The lung variant below sets it to false.
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            // move after patient select
            intent = Intent(this, PatientsActivity::class.java)
            intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intent.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = true
            startActivity(intent)
        } else {
            intent = Intent(this, HistoryHeartActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onDrawerHistoryLungClick() {
        finish()

        var intent: Intent
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            // move after patient select
            intent = Intent(this, PatientsActivity::class.java)
            intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intent.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = false
            startActivity(intent)
        } else {
            intent = Intent(this, HistoryLungActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onDrawerExaminationClick() {
        finish()

        val intent = Intent(this, ExaminationActivity::class.java)
        startActivity(intent)
    }

    override fun onDrawerInformationClick() {
        // animate defaults to false, so the drawer closes without animation.
        closeDrawer()
    }

    override fun onDrawerSettingClick() {
        // Whatever button the dialog reports, responseUnregister receives its value and the
        // activity then finishes.
        CommonDialog.showDialog(
            this,
            1,
            getString(R.string.setting_msg_unregister_title),
            getString(R.string.setting_msg_unregister_msg),
            { x: Int -> // listener
                LLog.debug("x:$x")
                responseUnregister(x)
                finish()
            }
        )
    }

    override fun onDrawerPatientClick() {
        // Unlike the other drawer targets, the patient and device-info screens open without
        // finish(), so this screen stays underneath them.
        val intent = Intent(this, PatientsActivity::class.java)
        intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
        intent.putExtra("isEdit", true)
        startActivity(intent)
    }

    override fun onDrawerDeviceInfoClick() {
        val intent = Intent(this, DeviceInfoActivity::class.java)
        startActivity(intent)
    }

    fun responseUnregister(action: Int) {
        // Only action 1 clears the favorite device id and saves the option. If App.option is null,
        // the safe call skips the clearing but updateOption still runs.
        if (action == 1) {
            App.option?.favoridDeviceId = null
            App.updateOption()
        }
    }

    private fun closeDrawer(animate: Boolean = false) {
        drawerLayout.closeDrawer(GravityCompat.START, animate)
    }

    override fun endOfCountdown() {
        coroutineScope.launch {
            signalGraph2 = SignalGraph2()
            AudioProcessing.isEndAutoGain = true

            // Resetting the count to the full duration makes the elapsed time zero, so the
            // setLungRing call below always starts with INHALE.
            measureTimeCount = measureTime
            setTimeTextView()

            lungRingCard.startCenterImageAnimation()
            lungRingCard.startRingAnimation()

            setLungRing()
        }
    }

    override fun doCountdown() {
        coroutineScope.launch {
            // Shows whole seconds left in the countdown; a countdownTime of 2500 displays "2".
            val second = String.format(
                "%d",
                countdownTime / 1000
            )
            timeTextView.text = second
        }
    }

    /**
     * Each timer tick refreshes the elapsed-time text and may switch the ring between inhale and
     * exhale.
     */
    override fun doMeasure() {
        LLog.debug()
        setTimeTextView()
        setLungRing()
    }

    private fun setTimeTextView() {
        var tc = measureTimeCount
        // Negative counts are clamped to zero, so the text never shows a minus sign.
        if (tc < 0) {
            tc = 0
        }
        // For example, a count of 7400 gives "07", which is displayed as "00:07".
        val second = String.format("%02d", tc / 1000)
        // doMeasure calls this directly rather than through coroutineScope, so the text is set
        // through runOnUiThread.
        runOnUiThread {
            timeTextView.text = "00:" + second
        }
    }

    /**
     * Stops the ring animations, hands the buffers to the next screen, sets isEndOfMeasure2 and
     * finishes. If the handoff throws, the exception is printed and the activity stays open.
     */
    override fun endOfMeasure() {
        coroutineScope.launch {
            lungRingCard.stopCenterImageAnimation()
            lungRingCard.stopRingAnimation()

            try {
                goMeasureResultLungActivity()
                isEndOfMeasure2 = true

                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onVitalEvent(bpm: Int, dB: Int, regularity: Int, beatCount: Int) {
        // Only the bpm argument is kept, stored as rpm; dB, regularity and beatCount are ignored
        // here.
        rpm = bpm
    }

    override fun onReceiveAudio(audio: FloatArray) {
        drawVisualizerByOrigin(audio)
    }

    /**
     * Only the first sample of each audio chunk is drawn, scaled by SignalGraph.calcLungLevel to
     * the visualizer's measured height.
     */
    private fun drawVisualizerByOrigin(audio: FloatArray) {
        val height = visualizer.measuredHeight.toFloat()
        val data = SignalGraph.calcLungLevel(
            audio[0],
            height
        )
        visualizer.add(data)
    }

    private fun drawVisualizerByPcm(audio: FloatArray) {
        val height = visualizer.measuredHeight.toFloat()
        // signalGraph2 is lateinit and is assigned only inside the coroutines in onlyRealTimePlay
        // and endOfCountdown, so this throws if called before either has run.
        val data = signalGraph2.calcLungByPcm(audio[0], height)
        visualizer.add(data)
    }

    private fun setLungRing() {
        // A zero count means no timed measurement is running, so the ring animation is stopped and
        // nothing else changes.
        if(measureTimeCount==0L) {
            LLog.debug("return")
            lungRingCard.stopRingAnimation()
            return
        }

        // The elapsed time is counted in 500 ms steps, and a cycle is 12 steps. Step 0 sets INHALE
        // and step 6 sets EXHALE. For example, with measureTime 20000 and a count of 16800, a is 6
        // and b is 6, giving EXHALE. With a count of 14000, a is 12 and b is 0, giving INHALE.
        val a = (measureTime - measureTimeCount) / 500
        val b = a % 12

        if (b == 0L) {
            LLog.debug("progress:I, a1:$measureTime, a0:$measureTimeCount")
            lungRingCard.initProgressPeriodCount()
            lungRingCard.setAction(MeasureLung.ActionEnum.INHALE)
            setBreathMessage(MeasureLung.ActionEnum.INHALE)
        } else if (b == 6L) {
            LLog.debug("progress:E")
            lungRingCard.initProgressPeriodCount()
            lungRingCard.setAction(MeasureLung.ActionEnum.EXHALE)
            setBreathMessage(MeasureLung.ActionEnum.EXHALE)
        }
    }

    private fun setBreathMessage(ae: MeasureLung.ActionEnum?) {
        // Inhale and exhale messages use the deep-breathing wording only for DEEP mode. REALTIME
        // clears the text, and null or any other action leaves it unchanged.
        when (ae) {
            MeasureLung.ActionEnum.INHALE -> {
                if (lungMode == MeasureLung.BreathEnum.DEEP) {
                    breatheMessageTextView.text = resources.getString(R.string.measuring_msg_Deep_inhale)
                } else {
                    breatheMessageTextView.text = resources.getString(R.string.measuring_msg_Normal_inhale)
                }
            }
            MeasureLung.ActionEnum.EXHALE -> {
                if (lungMode == MeasureLung.BreathEnum.DEEP) {
                    breatheMessageTextView.text = resources.getString(R.string.measuring_msg_Deep_exhale)
                } else {
                    breatheMessageTextView.text = resources.getString(R.string.measuring_msg_Normal_exhale)
                }
            }
            MeasureLung.ActionEnum.READY -> {
                breatheMessageTextView.text = resources.getString(R.string.measuring_msg_Ready)
            }
            MeasureLung.ActionEnum.REALTIME -> {
                breatheMessageTextView.text = ""
            }
            else -> {}
        }
    }
}
