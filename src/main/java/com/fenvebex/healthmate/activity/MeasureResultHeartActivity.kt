/*
 * Shows the result of one heart auscultation and lets the user replay, save, upload, share and
 * send it on to AI analysis. loadIntent fills the measurement fields in one of two ways: from
 * intent extras for a fresh measurement (mode 0), or from a stored history row (mode 1), read from
 * the patient database for managers and from the personal one for users. loadData then derives the
 * averages, heart age, recommended range and rating, and the init methods push these values into
 * the views. Saving runs on a worker thread: it turns App.bufferPcm and App.bufferHeadset into
 * little-endian bytes, inserts a history row, writes two WAV files and blocks on a multipart
 * upload of those files with a JSON summary. The saved entity and row index then make sharing and
 * the AI button work, and playback and waveform drawing go through the overridden callbacks, with
 * startPlay and stopPlay inherited.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.JsonObject
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.HeartRateRingCardModel
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.MeasureType
import com.fenvebex.healthmate.model.RatingUtil
import com.fenvebex.healthmate.model.RegularityRingCardModel
import com.fenvebex.healthmate.model.ShareContent
import com.fenvebex.healthmate.model.SignalGraph
import com.fenvebex.healthmate.model.SignalGraph2
import com.fenvebex.healthmate.model.TestAudioProcessing
import com.fenvebex.healthmate.model.TestAudioTrack
import com.fenvebex.healthmate.model.Util
import com.fenvebex.healthmate.model.visualizerColorByMeasureResult
import com.fenvebex.healthmate.model.visualizerColorByMeasuring
import com.fenvebex.healthmate.model.visualizerTimeByHeart
import com.fenvebex.healthmate.model.visualizerTimeByLung
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.audio.visualizer.LineBarVisualizer2
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.bar.MeasureResultSelectedBar
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton
import com.fenvebex.healthmate.view.card.MeasureResultRingCard
import com.fenvebex.healthmate.view.dialog.CommonDialog
import com.fenvebex.skeeper.AudioProcessing
import com.fenvebex.skeeper.audioSpeakerFrame
import com.fenvebex.skeeper.pcmBuffer
import com.fenvebex.skeeper.setPcmFrame
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class MeasureResultHeartActivity : MeasureResultActivity(), DebugBar.DebugBarListener, AppBar.AppBarListener, AppDrawer.AppDrawerListener {
    /**
     * 0 means a fresh measurement described by intent extras, 1 means a stored record; the mode
     * decides which values loadIntent reads and whether the save, refresh and hamburger controls
     * are shown.
     */
    private var activityMode: Int = 0
    /**
     * -1 means no stored row is known. It is set from the intent in mode 1 or from the insert
     * result after a save, is passed to AiResultActivity, and together with savedHistoryIdx
     * decides whether the AI button starts enabled.
     */
    private var dbIndex: Int = -1

    /**
     * -1 means not rated yet; loadData computes a rating only in that case, so a rating loaded
     * from a stored row is kept as it is.
     */
    private var rating = -1
    private var heartAge: Int = 0
    private var age: Int = 0
    /**
     * Set in loadData; initHeartRateRingCard reads index 0 and index 1 as the lower and upper
     * recommended bpm, so the list must hold at least two entries.
     */
    private lateinit var rateRange: List<Int>

    /**
     * Averages from the history dashboard, or the current measurement's values when no dashboard
     * exists.
     */
    private var avgRate = 0
    private var avgRegularity = 0
    /**
     * The share fields are filled in onSaveUpload, so they stay empty until a save has run.
     */
    private var shareName: String = ""
    private var shareBpm = ""
    private var shareDateTime = ""
    private var heartRate = 0
    private var regularity = 0
    private var decibel = 0
    /**
     * Stays -1 unless the fromPatient extra is true; the manager save and the Patient lookup in
     * onSaveUpload use it.
     */
    private var patientIdx: Int = -1
    /**
     * Epoch milliseconds of the measurement; it names the WAV files, fills createDhms and is
     * stored in the history row.
     */
    private var shareDateTimeLong: Long = 0
    private lateinit var measureLocation: MeasurePoint.Item
    private lateinit var measureCondition: MeasureCondition.Item

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer
    private lateinit var selectedBar: MeasureResultSelectedBar
    private lateinit var heartRateRingCard: MeasureResultRingCard
    private lateinit var regularityRingCard: MeasureResultRingCard
    private lateinit var saveButton: RoundRectangleBlueButton
    private lateinit var aiButton: RoundRectangleBlueButton
    private lateinit var playCheckBox: CheckBox
    private lateinit var tvPlayTime: TextView

    private lateinit var visualizer: LineBarVisualizer2
    /**
     * The debug bar is shown and its listener attached only when this is true.
     */
    private var showedDebugBar: Boolean = false

    /**
     * Fixed at 0, which picks the heart branches in onDrawWaveform and startVisualizer.
     */
    override val measureMode: Int
        get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        LLog.debug()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_measureresultheart)

        // Must run before loadData, initSelectedBar and the ring cards, which read the fields it
        // sets; reading the lateinit measureLocation or measureCondition before this throws.
        loadIntent()

        // get view
        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)
        selectedBar = findViewById(R.id.measureResultSelectedBar_measureResultHeart)
        heartRateRingCard =
            findViewById(R.id.measureResultRingCard_where_heartRate)
        regularityRingCard =
            findViewById(R.id.measureResultRingCard_where_Regularity)
        saveButton = findViewById(R.id.roundRectangleBlueButton_measureResultHeart_save)
        aiButton = findViewById(R.id.roundRectangleBlueButton_measureResultHeart_ai)

        visualizer = findViewById(R.id.visualizer)
        playCheckBox = findViewById(R.id.checkBox_measureResultHeart_play)
        tvPlayTime = findViewById(R.id.textView_measureResultHeart_time)

        // init view
        loadData()
        initDebugBar()
        initAppBar()
        initAppDrawer()
        initSelectedBar()
        initHeartRateRingCard()
        initRegularityRingCard()
        initPlayCheckBox()
        initSaveButton()
        initAiButton()
        // Runs last so that, in mode 1, the hiding done here overrides the visibility set earlier
        // by initAppBar and initSaveButton.
        initActivityModeUI()

        LLog.debug()
    }

    override fun onResume() {
        super.onResume()
        // measureTime is treated as milliseconds and printed as whole seconds; for example, 20000
        // shows "00:20".
        tvPlayTime.text = String.format("00:%02d", measureTime / 1000)
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when the screen leaves the foreground, so audio does not keep running
        // behind another activity.
        stopPlay()
    }

    /**
     * LOAD DATA
     */

    private fun loadIntent() {
        // Only a caller that sets fromPatient supplies the patient index; otherwise patientIdx
        // stays -1.
        var fromPatient = intent.getBooleanExtra("fromPatient", false)
        if (fromPatient) {
            patientIdx = intent.getIntExtra("patientIdx", -1)
        }
        // Only modes 0 and 1 are handled; any other value leaves the measurement fields unset.
        activityMode = intent.getIntExtra("ACTIVITY_MODE_INT", 0)
        when (activityMode) {
            0 -> {
                LLog.debug("VAL_ACTIVITY_MODE_0")
                // In a fresh measurement the result is timestamped when this screen opens, not
                // when the recording began.
                shareDateTimeLong = Date().time
                LLog.debug("shareDateTimeLong = $shareDateTimeLong")
                // Missing extras fall back to 20 for the time and 0 for bpm, regularity and
                // decibel; a missing location or condition makes the cast throw.
                measureTime = intent.getLongExtra("measuer_time", 20)
                measureLocation = intent.getSerializableExtra("measuer_location") as MeasurePoint.Item
                measureCondition = intent.getSerializableExtra("measuer_condition") as MeasureCondition.Item
                heartRate = intent.getIntExtra("bpm", 0)
                regularity = intent.getIntExtra("regularity", 0)
                decibel = intent.getIntExtra("decibel", 0)
            }
            1 -> {
                LLog.debug("VAL_ACTIVITY_MODE_1")

                // Managers read stored results from the patient history database, keyed by
                // "dbIdx".
                if (App.INSTANCE.userType==App.UserType.MANAGER) {//manager
                    // This local value shadows the field and is only logged; the field keeps
                    // whatever the fromPatient branch above gave it.
                    val patientIdx = intent.getIntExtra("patientIdx", -1)
                    dbIndex = intent.getIntExtra("dbIdx", -1)
                    LLog.debug("dbIdx = " + dbIndex + ", patientIdx = " + patientIdx)
                    val db = PHistoryDatabase.getInstance(this)
                    // The database must exist, because !! throws otherwise; the row is fetched
                    // synchronously on the calling thread.
                    val history = db!!.historyDao().getHistory(dbIndex)
                    measureTime = history.measureTime.toLong()
                    // Location and condition are stored as enum ordinals and mapped back through
                    // values(); an ordinal out of range throws ArrayIndexOutOfBoundsException.
                    measureLocation = MeasurePoint.Item.values()[history.measureLocation]
                    measureCondition = MeasureCondition.Item.values()[history.measureCondition]
                    shareDateTimeLong = history.measureDateTime
                    heartRate = history.bpm
                    regularity = history.regularity
                    decibel = history.decibel.toInt()
                    rating = history.rating

                }else {//user
                    // Users use the key "DB_INDEX" with a default of 0, not -1, so in this branch
                    // the AI button is never disabled by initAiButton.
                    dbIndex = intent.getIntExtra("DB_INDEX", 0)
                    LLog.debug("VAL_ACTIVITY_MODE_1, dbIndex($dbIndex)")
                    val db = HistoryDatabase.getInstance(this)
                    val history = db!!.historyDao().getHistory(dbIndex)
                    measureTime = history.measureTime.toLong()
                    measureLocation = MeasurePoint.Item.values()[history.measureLocation]
                    measureCondition = MeasureCondition.Item.values()[history.measureCondition]
                    shareDateTimeLong = history.measureDateTime
                    heartRate = history.bpm
                    regularity = history.regularity
                    decibel = history.decibel.toInt()
                    rating = history.rating
                }
            }
        }

        // Reads measureLocation, which is only set when activityMode is 0 or 1.
        LLog.debug("measureLocation:" + measureLocation)
    }

    /**
     * DEBUG BAR
     */

    private fun initDebugBar() {
        // When the bar stays hidden, none of the onClickedN handlers below can be reached through
        // it.
        if (showedDebugBar) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(this)
        }
    }

    override fun onClicked1() {
        LLog.debug()
    }

    override fun onClicked2() {
        LLog.debug()
    }

    override fun onClicked3() {
        LLog.debug()
        // Streams the speaker buffer to the test track in 128-sample chunks on a background
        // dispatcher; a buffer of 300 samples is written as chunks 0..128, 128..256 and 256..300.
        CoroutineScope(Dispatchers.Default).launch {
            val audioSpeaker = AudioProcessing.getBuffer(AudioProcessing.BUF_TYPE_SPEAKER)
            audioSpeaker?.apply {
                var inc = 0
                while (128*inc < audioSpeaker.size) {
                    var sliceTo = 128*(inc+1)
                    if (sliceTo>audioSpeaker.size) {
                        sliceTo = audioSpeaker.size
                    }
                    // Each chunk is copied into a new list and then into a new ShortArray before
                    // it is written.
                    testAudioTrack.write(audioSpeaker.slice(128*inc until sliceTo).toShortArray())
                    inc++
                }
            }
        }
    }

    /**
     * 480000 samples hold 480000 / 128 = 3750 frames of processed output from onClicked4.
     */
    private var testSpeakerBuffer = ShortArray(480000)
    private var testCaptureIncrement = 0

    override fun onClicked4() {
        LLog.debug()
        val testAudioProcessing = TestAudioProcessing(this)
        CoroutineScope(Dispatchers.Default).launch {
            // The capture buffer and its frame counter are reset on each run, so every run records
            // from offset 0.
            testSpeakerBuffer = ShortArray(480000)
            testCaptureIncrement = 0

            val audioPCM = AudioProcessing.getBuffer(AudioProcessing.BUF_TYPE_PCM)
            // The processor is created before the loop and destroyed after it; the destroy call
            // runs even when the PCM buffer is null and the loop is skipped.
            testAudioProcessing.create(0)
            audioPCM?.apply {
                var inc = 0
                while (128*inc < audioPCM.size) {
                    var sliceTo = 128*(inc+1)
                    if (sliceTo>audioPCM.size) {
                        sliceTo = audioPCM.size
                    }
                    val subSlice: List<Short> = audioPCM
                        .slice(128*inc until sliceTo)
                    val subShortArray = subSlice.toShortArray()

                    // Each 128-sample slice is handed over through setPcmFrame, processed, and the
                    // result is read back from audioSpeakerFrame.
                    setPcmFrame(subShortArray)
                    testAudioProcessing.processing()
                    // Copies a fixed 128 samples per frame, including after a shorter final slice;
                    // once more than 3750 frames arrive, the destination offset passes 480000 and
                    // arraycopy throws IndexOutOfBoundsException.
                    System.arraycopy(audioSpeakerFrame, 0, testSpeakerBuffer, 128*testCaptureIncrement,128)
                    testCaptureIncrement++
                    testAudioTrack.write(audioSpeakerFrame)

                    inc++
                    delay(1)
                }
            }
            testAudioProcessing.destroy()
        }
    }

    override fun onClicked5() {
        LLog.debug()
    }

    override fun onClicked6() {
        LLog.debug()
    }

    override fun onClicked7() {
        LLog.debug()
        // Logs the raw PCM and speaker buffers so they can be compared side by side.
        Util.printArray("BUF_TYPE_PCM    ", AudioProcessing.getBuffer(AudioProcessing.BUF_TYPE_PCM))
        Util.printArray("BUF_TYPE_SPEAKER", AudioProcessing.getBuffer(AudioProcessing.BUF_TYPE_SPEAKER))
    }

    override fun onClicked8() {
        LLog.debug()
        // Compares pcmBuffer with the buffer returned for BUF_TYPE_PCM element by element and logs
        // each index where they differ.
        val a = pcmBuffer
        val b = AudioProcessing.getBuffer(AudioProcessing.BUF_TYPE_PCM)
        LLog.debug("a.size:${a.size}")
        LLog.debug("b.size:${b?.size}")

        var okCount = 0
        b?.apply {
            // Loops over b's size and reads a at the same index, so a must be at least as long as
            // b; if b is null, nothing is compared.
            repeat(b.size) { index ->
                if (a[index] == b[index])
                    okCount++
                else
                    LLog.debug("$index:${false}")
            }
            LLog.debug(StringBuilder().append("okCount:").append(okCount).toString())
        }
    }

    /**
     * APP BAR
     */

    private fun initAppBar() {
        // The refresh item starts visible; the save button later hides it, and initActivityModeUI
        // hides it in mode 1.
        appBar.setListener(this)
        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        appBar.setItemShowed(AppBar.Item.ITEM_REFRESH, true)

        appBar.setTitle(getResources().getString(R.string.measureResult_Heart_Result))
    }

    override fun onShareClick() {
        LLog.debug()
        var shareContent = ShareContent(this)
        if (App.INSTANCE.userType==App.UserType.MANAGER) {
            // The entities are assigned only in saveRecord's worker thread, so before a save
            // completes, and in mode 1, this shares nothing.
            if (::pHistoryEntity.isInitialized) shareContent.startShareContent(pHistoryEntity, MeasureType.HEART)
        }else {
            if (::historyEntity.isInitialized) shareContent.startShareContent(historyEntity, MeasureType.HEART)
        }
    }

    fun onSaveUpload() {
        // Both files get the same timestamp suffix and differ only by their "pcm" and "headset"
        // prefixes inside cacheDir.
        val dateName = Util.dateToMyDateStringFileName(shareDateTimeLong)
        pcmWaveFileName = cacheDir.absolutePath + "/" + "pcm" + "_" + dateName + ".wav"
        headsetWaveFileName = cacheDir.absolutePath + "/" + "headset" + "_" + dateName + ".wav"

        // The !! throws NullPointerException when a buffer is missing; when called from saveRecord
        // this lands in its catch and shows the failure dialog.
        val bufferPcm = App.bufferPcm!!
        val bufferHeadset = App.bufferHeadset!!

        // The files are written before the request bodies are built, because asRequestBody reads
        // the file when the request is sent.
        saveWaveFile(bufferPcm, pcmWaveFileName)
        saveWaveFile(bufferHeadset, headsetWaveFileName)

        val parent = JsonObject()          // 3 객체 감싸기
        val child1 = JsonObject()      // json객체생성(profile)

        // The profile part comes from App.profile for users and from the patient database row for
        // managers.
        if (App.INSTANCE.userType!=App.UserType.MANAGER) {
            //user
            val p = App.profile!!

            child1.addProperty("patientNumber", p.number)
            child1.addProperty("identifyDivisionCode", "")
            child1.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
            child1.addProperty("name", p.name)
            child1.addProperty("sex", p.getGenderString())

            shareName = p.name
        } else {
            //manager
            val db = Patient.PatientDatabase.getInstance(this)
            // Looks the patient up by patientIdx, which is -1 unless the screen was opened with
            // fromPatient.
            val patients = db!!.patientDao().getPatient(patientIdx)

            child1.addProperty("patientNumber", patients.number)
            child1.addProperty("identifyDivisionCode", "")
            child1.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
            child1.addProperty("name", patients.name)
            child1.addProperty("sex", with(Patient) { patients.getGenderString() })

            shareName = patients.name

        }

        // The share fields get their values here, so sharing text reflects the last save.
        shareBpm = heartRate.toString()
        shareDateTime = Util.dateToMyDateString2(shareDateTimeLong)

        val child2 = JsonObject()      // json객체생성(auscultationData)

        // createDhms uses the same timestamp string as the WAV file names.
        child2.addProperty("createDhms", dateName)    //측정 일시
        child2.addProperty("deviceModelCode", "SM-300")    //기기 코드
        child2.addProperty("auscultatoryModeCode", "0")    //측정 모드 MODE_HEART = 0
        // Indexing values() by measureLocation's own ordinal gives measureLocation itself.
        child2.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(MeasurePoint.Item.values()[measureLocation.ordinal]))    //측정 부위
        child2.addProperty("filterYsno", "1")    //필터유/무
        // The duration sent is a constant, independent of measureTime.
        child2.addProperty("duration", "20")    //측정 시간 초

        val child3 = JsonObject()      // json객체생성(aiAnalysisResult)

        // The analysis part carries this screen's bpm and regularity, not values recomputed from
        // the audio.
        child3.addProperty("heartRate", heartRate)    //심박수 bpm
        child3.addProperty("hrvPercent", regularity)    //규칙성 percent

        parent.add("profile", child1)
        parent.add("auscultationData", child2)
        parent.add("aiAnalysisResult", child3)

        val pcmFile: File = File(pcmWaveFileName)
        val requestFile: RequestBody = pcmFile.asRequestBody(pcmFile.extension.toMediaTypeOrNull())
        // Both parts use the field name "multipartFileList", so the server receives them as one
        // list, with the PCM file first.
        val pcmMultipart: MultipartBody.Part = MultipartBody.Part.createFormData("multipartFileList", pcmFile.name, requestFile)

        val headsetFile: File = File(headsetWaveFileName)
        val headsetRequestFile: RequestBody = headsetFile.asRequestBody(headsetFile.extension.toMediaTypeOrNull())
        val headsetMultipart = MultipartBody.Part.createFormData("multipartFileList", headsetFile.name, headsetRequestFile)

        // Blocks the calling thread until the upload block finishes.
        onlyUploadFile(pcmMultipart, headsetMultipart, parent)
    }

    override fun onRefreshClick() {
        LLog.debug()
        // Finishes this screen before opening the settings screen, so going back does not return
        // to an old result.
        finish()
        val intent = Intent(this, MeasureSettingHeartActivity::class.java)
        startActivity(intent)
    }

    override fun onHamburgerClick() {
        // Opens the app drawer from the left edge.
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onHomeClickByAppBar() {
        // Do nothing.
    }

    /**
     * APP DRAWER
     */

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    /**
     * Most drawer targets finish this screen first; information, patient and device info keep it
     * on the back stack, and settings finishes it only after a dialog choice.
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
        if (App.INSTANCE.userType==App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java)
            intent.putExtra(
                "KEY_PATIENTS_CALLER",
                ActivityIntentExtra.PatientsCaller.HISTORY
            )
            intent.putExtra("isAuscultation", false)
            // Sets the global isHeart flag so the patients screen knows which kind of history to
            // show; the lung handler sets it to false.
            App.INSTANCE.isHeart = true
            startActivity(intent)
        }else {
            val intent = Intent(this, HistoryHeartActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onDrawerHistoryLungClick() {
        finish()
        if (App.INSTANCE.userType==App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java)
            intent.putExtra(
                "KEY_PATIENTS_CALLER",
                ActivityIntentExtra.PatientsCaller.HISTORY
            )
            intent.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = false
            startActivity(intent)
        }else {
            val intent = Intent(this, HistoryLungActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onDrawerExaminationClick() {
        finish()
        val intent = Intent(this, ExaminationActivity::class.java)
        startActivity(intent)
    }

    override fun onDrawerInformationClick() {
        // Closes the drawer without animation, because closeDrawer's animate parameter defaults to
        // false.
        closeDrawer()
    }

    override fun onDrawerSettingClick() {
        val title: String = getString(R.string.setting_msg_unregister_title)
        val msg: String = getString(R.string.setting_msg_unregister_msg)
        // Selecting 1 in the dialog clears the favourite device id via responseUnregister. The
        // activity finishes once a choice is made.
        CommonDialog.showDialog(this, 1, title, msg
        ) { x ->
            LLog.debug("x:" + x);
            responseUnregister(x)
            finish()
        }
    }

    override fun onDrawerPatientClick() {
        // The patient list opens in edit mode on top of this screen, which stays open.
        val intent = Intent(this, PatientsActivity::class.java)
        intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
        intent.putExtra("isEdit", true)
        startActivity(intent)
    }

    override fun onDrawerDeviceInfoClick() {
        val intent = Intent(this, DeviceInfoActivity::class.java)
        startActivity(intent)
    }

    private fun closeDrawer(animate: Boolean = false) {
        // Animation is off unless the caller asks for it.
        drawerLayout.closeDrawer(GravityCompat.START, animate)
    }

    /**
     * DATA MODEL
     */

    fun responseUnregister(x: Int) {
        // Only choice 1 clears the favourite device; if App.option is null the assignment is
        // skipped, but updateOption still runs.
        if (x == 1) {
            val option = App.option
            option?.favoridDeviceId = null
            App.updateOption()
        }
    }

    /**
     * SELECTED BAR
     */

    private fun initSelectedBar() {
        // Shows the condition and location chosen for the measurement, or those loaded from the
        // stored row.
        selectedBar.setMeasureCondition(measureCondition)
        selectedBar.setMeasurePoint(measureLocation)
    }

    /**
     * Assigned on saveRecord's worker thread and read by onShareClick through isInitialized.
     */
    lateinit var historyEntity: HistoryEntity
    lateinit var pHistoryEntity: PHistoryEntity
    /**
     * Cache paths of the WAV files, set in onSaveUpload.
     */
    var headsetWaveFileName = ""
    var pcmWaveFileName = ""

    private var mLinkUrl = ""

    /**
     * Output track used only by the debug handlers onClicked3 and onClicked4.
     */
    private val testAudioTrack = TestAudioTrack()

    /**
     * Row id returned by the insert; it stays -1 until a save succeeds.
     */
    var savedHistoryIdx: Long = -1

    private fun saveWaveFile(srcShortArray: ShortArray, filePath: String) {
        // Each 16-bit sample takes two bytes; for example, 16000 samples give 32000 data bytes.
        val dataSize = srcShortArray.size*2
        val dataBytes = ByteArray(dataSize)
        // Writes the samples little-endian, the byte order WAV PCM data uses, through a short view
        // of the byte array.
        ByteBuffer.wrap(dataBytes).order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer().put(srcShortArray)
        // Prepends the header from Util.makeWaveHeader, built for the data size, so the file is
        // header followed by samples.
        val srcByteArray: ByteArray = Util.makeWaveHeader(dataSize) + dataBytes
        saveFile(filePath, srcByteArray);
    }

    private fun saveFile(fileName: String, srcByteArray: ByteArray) {
        var fos: FileOutputStream? = null
        try {
            // FileOutputStream replaces any existing file with the same name.
            fos = FileOutputStream(fileName)

            fos.write(srcByteArray);
        } catch (e: IOException) {
            LLog.debug("IOException:" + e)
            // A write failure removes the partial file; close runs in finally, and an exception
            // thrown by close itself is not caught here.
            File(fileName).delete()
        } finally {
            fos?.close()
        }
    }

    fun deleteFiles(fileName:String) {
        try{
            val file = File(fileName)
            // delete returns false when the file does not exist or cannot be removed; only the
            // outcome is logged.
            if(file.delete()) {
                Log.i("delete","PostsendFile file delete success!!")
            } else {
                Log.i("delete","PostsendFile file delete fail!!")
            }
        } catch(e:Exception) {
            e.printStackTrace()
        }
    }

    private fun onlyUploadFile(pcmMultipart: MultipartBody.Part, headsetMultipart: MultipartBody.Part, jsonParent: JsonObject) {
        // runBlocking does not return until the coroutines started in its scope have finished, so
        // the thread calling this waits for the upload.
        runBlocking {
            UploadFileBlock(pcmMultipart, headsetMultipart, jsonParent, this@MeasureResultHeartActivity).execute(this);
        }
    }

    fun saveRecord() {
        try {
            // Managers save into the patient history database linked to patientIdx; users save
            // into their own history database.
            if (App.INSTANCE.userType==App.UserType.MANAGER) {
                // The database and DAO are fetched on the calling thread; only this part is
                // covered by the outer try.
                val db = PHistoryDatabase.getInstance(this)
                val dao = db!!.historyDao()

                // The try/catch around this only covers getting the database and DAO on the
                // calling thread. Exceptions thrown inside this thread are caught within it, and
                // the failure dialog is shown from there.
                Thread(Runnable {
                try {
                    // Buffers the size of twice the sample counts hold the little-endian bytes of
                    // both recordings.
                    val pcmBytes = ByteArray(App.bufferPcm!!.size * 2)
                    val headsetBytes = ByteArray(App.bufferHeadset!!.size * 2)

                    ByteBuffer.wrap(headsetBytes).order(ByteOrder.LITTLE_ENDIAN)
                        .asShortBuffer().put(App.bufferHeadset!!)

                    ByteBuffer.wrap(pcmBytes).order(ByteOrder.LITTLE_ENDIAN)
                        .asShortBuffer().put(App.bufferPcm!!)

                    // As in the user branch, the stored measure time is measureTime.
                    pHistoryEntity = PHistoryEntity(0, patientIdx, pcmBytes, headsetBytes, measureTime, measureLocation.ordinal, measureCondition.ordinal, shareDateTimeLong, heartRate, regularity, decibel.toFloat(), 1, 0, rating, false, null, null, null, null, null);
                    // insertHistory returns the new row id, which becomes both savedHistoryIdx and
                    // dbIndex.
                    savedHistoryIdx = dao.insertHistory(pHistoryEntity);

                    LLog.debug("savedHistoryIdx:" + savedHistoryIdx)
                    // Lets the AI button pass the new row to AiResultActivity.
                    dbIndex = savedHistoryIdx.toInt()

                    // Runs on this worker thread, so the file writes, the patient lookup and the
                    // blocking upload stay off the UI thread; an exception here shows the failure
                    // dialog even though the row is already inserted.
                    onSaveUpload()

                    // View changes go through runOnUiThread; the AI button is enabled only after
                    // the insert and the upload succeed.
                    this.runOnUiThread {
                        val title: String = getString(R.string.app_name)
                        val msg: String = getString(R.string.measureResult_save)
                        CommonDialog.showDialog(this, 0, title, msg)
                        aiButton.isEnabled = true
                    }
                } catch (e: Exception) {
                    // showDialog posts itself to the UI thread.
                    CommonDialog.showDialog(this, 0, getString(R.string.app_name), getString(R.string.measureResult_save_fail))
                }
                }).start()
            }else {
                // Mirrors the manager branch, but the HistoryEntity has no patient index.
                val db = HistoryDatabase.getInstance(this)
                val dao = db!!.historyDao()

                Thread(Runnable {
                try {
                    val pcmBytes = ByteArray(App.bufferPcm!!.size * 2)
                    val headsetBytes = ByteArray(App.bufferHeadset!!.size * 2)

                    ByteBuffer.wrap(headsetBytes).order(ByteOrder.LITTLE_ENDIAN)
                        .asShortBuffer().put(App.bufferHeadset!!)

                    ByteBuffer.wrap(pcmBytes).order(ByteOrder.LITTLE_ENDIAN)
                        .asShortBuffer().put(App.bufferPcm!!)

                    // Stores the same fields as the manager row: both byte buffers, measureTime,
                    // the enum ordinals, the timestamp, bpm, regularity, decibel as a float and
                    // the rating.
                    historyEntity = HistoryEntity(0, pcmBytes, headsetBytes, measureTime, measureLocation.ordinal, measureCondition.ordinal, shareDateTimeLong, heartRate, regularity, decibel.toFloat(), 1, null, rating, false, null, null, null, null, null);
                    savedHistoryIdx = dao.insertHistory(historyEntity);

                    LLog.debug("savedHistoryIdx:" + savedHistoryIdx)
                    dbIndex = savedHistoryIdx.toInt()

                    onSaveUpload()

                    this.runOnUiThread {
                        val title: String = getString(R.string.app_name)
                        val msg: String = getString(R.string.measureResult_save)
                        CommonDialog.showDialog(this, 0, title, msg)
                        aiButton.isEnabled = true
                    }
                } catch (e: Exception) {
                    // showDialog posts itself to the UI thread.
                    CommonDialog.showDialog(this, 0, getString(R.string.app_name), getString(R.string.measureResult_save_fail))
                }
                }).start()
            }
        } catch (e: Exception) {
            // Reached when getting the database or DAO fails on the calling thread.
            val title: String = getString(R.string.app_name)
            val msg: String = getString(R.string.measureResult_save_fail)
            CommonDialog.showDialog(this, 0, title, msg)
        }
    }

    /**
     * HEART RATE RING CARD
     */

    private fun initHeartRateRingCard() {
        // Heart rate is shown as a plain value, without a percent sign.
        heartRateRingCard.setRingCardModel(HeartRateRingCardModel())
        heartRateRingCard.setTitle(R.string.measureResult_Heart_Rate)
        heartRateRingCard.setPercentVisibility(false)

        heartRateRingCard.setCurrentValue(heartRate)
        heartRateRingCard.setAverageValue(avgRate)
        // The recommended band comes from the age- and gender-based range computed in loadData.
        heartRateRingCard.setRecommendValue(rateRange[0], rateRange[1])
    }

    /**
     * REGULARITY RATE RING CARD
     */

    private fun initRegularityRingCard() {
        regularityRingCard.setRingCardModel(RegularityRingCardModel())
        regularityRingCard.setTitle(R.string.measureResult_Regularity)
        regularityRingCard.setPercentVisibility(true)

        regularityRingCard.setCurrentValue(regularity)
        regularityRingCard.setAverageValue(avgRegularity)
        // Regularity is a percentage with a fixed recommended band of 80 to 100.
        regularityRingCard.setRecommendValue(80, 100)
    }

    private fun loadData() {
        // Averages always come from the personal history database, even for managers.
        val db = HistoryDatabase.getInstance(this)
        val heartAllDashboard = db!!.historyDao().getHeartAllDashboard()

        // With no dashboard yet, the averages equal the current measurement, so the ring cards
        // show the same current and average values.
        if (heartAllDashboard == null) {
            avgRate = heartRate
            avgRegularity = regularity
        } else {
            avgRate = heartAllDashboard.avg_bpm.toInt()
            avgRegularity = heartAllDashboard.avg_regularity.toInt()
        }

        val year = LocalDate.now().year
        // Gender 0 is treated as male; App.profile must be set, because !! throws otherwise.
        val isMale:Boolean = App.profile!!.gender == 0
        val birth:Int = App.profile!!.birthyear
        // Age is the current calendar year minus the birth year; a birth year 30 years before the
        // current year gives 30, whether or not the birthday has passed.
        age = year - birth

        heartAge = RatingUtil.getHeartAge(heartRate, regularity, isMale, age)
        rateRange = RatingUtil.getHBRange(isMale, age)
        // Rates only when no rating was loaded from a stored row.
        if (rating==-1)
        rating = RatingUtil.getHeartRating(heartRate, regularity, isMale, age)
    }

    /**
     * PLAY CHECK BOX
     */

    private var signalGraph2: SignalGraph2? = null

    private fun initPlayCheckBox() {
        // The click listener sees the checkbox state after the toggle, so checked means start and
        // unchecked means stop.
        playCheckBox.setOnClickListener {
            if (playCheckBox.isChecked) {
                LLog.debug("isChecked(" + playCheckBox.isChecked + ')')
                // Each start gets a new SignalGraph2, so no state carries over from an earlier
                // playback.
                signalGraph2 = SignalGraph2()
                startPlay()
            } else {
                LLog.debug("isChecked(" + playCheckBox.isChecked + ')')
                stopPlay()
            }
        }
    }

    override fun onDrawWaveform(audio: FloatArray) {
        // With measureMode fixed at 0, each frame is drawn through drawHeartVisualizerByOrigin.
        when (measureMode) {
            0 -> { drawHeartVisualizerByOrigin(audio) }
            2 ->   { drawLungVisualizerByOrigin(audio) }
        }
    }

    override fun setPlayTimeText(text: String) {
        tvPlayTime.text = text
    }

    override fun setStopCheckBox() {
        playCheckBox.isChecked = false
    }

    override fun startVisualizer() {
        when (measureMode) {
            0 -> {
                // Playback of a result uses the result colour with the heart time scale.
                initVisualizer(false, true)
                visualizer.start()
            }
            2 -> {
                initVisualizer(false, false)
                visualizer.start()
            }
        }
    }

    override fun stopVisualizer() {
        visualizer.stop()
    }

    /**
     * Picks the colour by whether a live measurement is running, and the time scale by heart or
     * lung, then clears and re-initialises the visualizer.
     */
    private fun initVisualizer(isMeasure: Boolean, isHeart: Boolean) {
        val color: Int = if (isMeasure) {
            visualizerColorByMeasuring
        } else {
            visualizerColorByMeasureResult
        }
        val time: Float = if (isHeart) {
            visualizerTimeByHeart
        } else {
            visualizerTimeByLung
        }

        visualizer.clear()
        visualizer.color = color
        // Divides the view width by the time value to get the bar width; for example, 1000 px and
        // a time of 20 give 50 px bars. measuredWidth is 0 before layout.
        visualizer.meteringLevelBarWidth = visualizer.measuredWidth / time
        visualizer.init()
    }

    private fun drawHeartVisualizerByOrigin(audio: FloatArray) {
        // The heart level is computed from the whole frame and scaled to the view height.
        val level = SignalGraph.calcHeartLevel(audio.toList(), visualizer.measuredHeight.toFloat())
        visualizer.add(level)
    }

    private fun drawLungVisualizerByOrigin(audio: FloatArray) {
        // The lung level uses only the first sample, so an empty frame throws.
        val level = SignalGraph.calcLungLevel(audio[0], visualizer.measuredHeight.toFloat())
        visualizer.add(level)
    }

    /**
     * SAVE BUTTON
     */

    private fun initSaveButton() {
        saveButton.setTitle(getResources().getString(R.string.measureResult_SAVE))
        saveButton.setListener(object : RoundRectangleBlueButton.BasicListener {
            override fun onClick() {
                // Inverting isEnabled turns off a button that is enabled when tapped; share is
                // shown before the save finishes, and onShareClick checks that the entity exists.
                saveButton.isEnabled = !saveButton.isEnabled
                appBar.setItemShowed(AppBar.Item.ITEM_REFRESH, false)
                appBar.setItemShowed(AppBar.Item.ITEM_SHARE, true)
                saveRecord()
            }
        });
        // Only a fresh measurement can be saved; a stored record hides the button.
        when (activityMode) {
            0 -> {
                saveButton.visibility = View.VISIBLE
            }
            1 -> {
                saveButton.visibility = View.GONE
            }
        }
    }

    /**
     * AI BUTTON
     */

    private fun initAiButton() {
        aiButton.setTitle(getResources().getString(R.string.measureResult_AI))
        // Disabled only when neither a saved row id nor a dbIndex exists; in mode 0 both are -1
        // until saveRecord succeeds and enables the button.
        if (savedHistoryIdx==-1.toLong()&&dbIndex==-1) {
            aiButton.isEnabled = false;
        }
        aiButton.setListener(object : RoundRectangleBlueButton.BasicListener {
            override fun onClick() {
                val intent = Intent(this@MeasureResultHeartActivity, AiResultActivity::class.java)
                // Always opens AiResultActivity in mode 0, passing dbIndex so it can find the
                // stored row.
                intent.putExtra("ACTIVITY_MODE_INT", 0)
                intent.putExtra("measuer_time", measureTime)
                intent.putExtra("measuer_condition", measureCondition)
                intent.putExtra("measuer_location", measureLocation)
                intent.putExtra("patientIdx", patientIdx)
                intent.putExtra("share_date_time", shareDateTimeLong)
                intent.putExtra("dbIndex", dbIndex)

                startActivity(intent)
            }
        });
    }

    /**
     * Activity Mode UI
     */

    private fun initActivityModeUI() {
        // Viewing a stored record hides navigation, refresh and save, leaving the screen read-only
        // apart from play, share and AI.
        if (activityMode == 1) {
            appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
            appBar.setItemShowed(AppBar.Item.ITEM_REFRESH, false);
            saveButton.visibility = View.GONE;
        }
    }
}
