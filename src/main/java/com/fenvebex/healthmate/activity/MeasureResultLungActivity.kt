/*
 * Shows the result of one lung auscultation, either right after a measurement (activityMode 0) or
 * for a stored history row (activityMode 1). loadIntent fills the measure time, location,
 * condition, breath mode and rating, from intent extras or from the user or patient database.
 * onCreate must call it before the init steps, because those steps read the lateinit fields it
 * assigns. Saving runs on a worker thread: it turns the shared App.bufferPcm and App.bufferHeadset
 * samples into little-endian bytes and inserts a history row. It then writes both buffers as WAV
 * files in cacheDir and uploads them with a JSON description, marking the row uploaded on success.
 * Playback and drawing go through hooks overridden from MeasureResultActivity, and the fixed
 * measureMode of 2 picks the lung drawing path.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import com.google.gson.JsonObject
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.db.setUploaded
import com.fenvebex.healthmate.db.patientdb.setUploaded
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasureLung
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.MeasureType
import com.fenvebex.healthmate.model.RatingUtil
import com.fenvebex.healthmate.model.ShareContent
import com.fenvebex.healthmate.model.SignalGraph
import com.fenvebex.healthmate.model.SignalGraph2
import com.fenvebex.healthmate.model.Util
import com.fenvebex.healthmate.model.visualizerColorByMeasureResult
import com.fenvebex.healthmate.model.visualizerColorByMeasuring
import com.fenvebex.healthmate.model.visualizerTimeByHeart
import com.fenvebex.healthmate.model.visualizerTimeByLung
import com.fenvebex.healthmate.remote.RemoteRespository
import com.fenvebex.healthmate.remote.RetrofitService
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.audio.visualizer.LineBarVisualizer2
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.bar.MeasureResultSelectedBar
import com.fenvebex.healthmate.view.bar.MeasureResultTextBar
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton
import com.fenvebex.healthmate.view.dialog.CommonDialog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MeasureResultLungActivity: MeasureResultActivity(), DebugBar.DebugBarListener, AppBar.AppBarListener,
    AppDrawer.AppDrawerListener {

    /**
     * Nothing in this class sets this to true, so initDebugBar leaves the debug bar hidden and
     * unregistered.
     */
    private var showedDebugBar = false

    /**
     * 0 means a fresh measurement and 1 means viewing a stored row. Only those two branches of
     * loadIntent assign the lateinit measure fields that the init steps read, so callers must pass
     * 0 or 1.
     */
    private var activityMode: Int = 0
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer
    private lateinit var aiButton: RoundRectangleBlueButton
    private lateinit var saveButton: RoundRectangleBlueButton

    /**
     * Assigned in loadIntent from the intent or from the stored row. In saveRecord its ordinal is
     * written to the database.
     */
    private lateinit var measureLocation: MeasurePoint.Item
    private lateinit var measureCondition: MeasureCondition.Item
    private lateinit var forAccurateTextView: TextView
    private lateinit var selectedBar: MeasureResultSelectedBar
    private lateinit var modeTextBar: MeasureResultTextBar
    private lateinit var breathTextBar: MeasureResultTextBar
    private lateinit var timeTextBar: MeasureResultTextBar
    private lateinit var playCheckBox: CheckBox
    private lateinit var tvPlayTime: TextView
    private lateinit var visualizer: LineBarVisualizer2
    /**
     * Shown in the mode text bar. Its ordinal is stored with the history row, and a stored ordinal
     * is read back through BreathEnum.values().
     */
    private lateinit var lungMode: MeasureLung.BreathEnum

    private var signalGraph2: SignalGraph2? = null

    /**
     * Stays -1 until loadIntent computes it in mode 0 or reads the stored value in mode 1. It is
     * saved unchanged into the history row.
     */
    private var rating = -1
    /**
     * Left at -1 unless the intent carries fromPatient. It is the patient key in PHistoryEntity,
     * the lookup key for the patient profile in onSaveUpload, and an extra for the AI screen.
     */
    private var patientIdx = -1
    /**
     * Id of the history row this screen refers to, where -1 means none. It is set from the intent
     * in mode 1, or from the insert id after saving. initAiButton disables the AI button while it
     * is -1 and savedHistoryIdx is also -1.
     */
    private var dbIndex = -1
    /**
     * Assigned only on the save thread in the non-manager branch. onShareClick and the upload
     * success callback read it, and reading it before a save throws
     * UninitializedPropertyAccessException.
     */
    lateinit var historyEntity: HistoryEntity
    /**
     * Row id returned by insertHistory, or -1 before any save.
     */
    var savedHistoryIdx: Long = -1
    /**
     * Filled in onSaveUpload from the profile or patient name, together with shareDateTime as the
     * formatted measurement time.
     */
    private var shareName: String = ""
    private var shareDateTime: String = ""
    /**
     * Cache paths built in onSaveUpload. Both upload callbacks delete these two files, whether the
     * upload succeeded or failed.
     */
    var pcmWaveFileName: String = ""
    var headsetWaveFileName: String = ""
    private var mLinkUrl: String = ""
    /**
     * Measurement time in epoch milliseconds: the current time in mode 0 and the stored time in
     * mode 1. It stamps the WAV file names. It also becomes measureDateTime of the saved row,
     * which the upload callback uses to find that row again.
     */
    private var shareDateTimeLong: Long = 0L
    /**
     * Manager-side counterpart of historyEntity, assigned on the save thread before the insert.
     */
    lateinit var pHistoryEntity: PHistoryEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()
        setContentView(R.layout.activity_measureresultlung)

        // Must run before the init calls below, because initSelectedBar, initTextBar and
        // initAiButton read the fields it sets.
        loadIntent()

        saveButton = findViewById<View>(R.id.roundRectangleBlueButton_measureResultLung_save) as RoundRectangleBlueButton
        aiButton = findViewById<View>(R.id.roundRectangleBlueButton_measureResultLung_ai) as RoundRectangleBlueButton
        drawerLayout = findViewById<View>(R.id.drawerLayout_all) as DrawerLayout
        debugBar = (findViewById<View>(R.id.debugBar_all) as DebugBar)
        appBar = (findViewById<View>(R.id.appBar_all) as AppBar)
        appDrawer = findViewById<View>(R.id.appDrawer_all) as AppDrawer
        forAccurateTextView = findViewById<View>(R.id.textView_measureResultLung_forAccurate) as TextView
        selectedBar = findViewById<View>(R.id.measureResultSelectedBar_measureResultLung) as MeasureResultSelectedBar
        modeTextBar = findViewById<View>(R.id.measureResultTextBar_measureResultLung_mode) as MeasureResultTextBar
        breathTextBar = findViewById<View>(R.id.measureResultTextBar_measureResultLung_breath) as MeasureResultTextBar
        timeTextBar = findViewById<View>(R.id.measureResultTextBar_measureResultLung_time) as MeasureResultTextBar
        visualizer = findViewById<View>(R.id.visualizer) as LineBarVisualizer2
        playCheckBox = findViewById<View>(R.id.checkBox_measureResultLung_play) as CheckBox
        tvPlayTime = findViewById<View>(R.id.textView_measureResultLung_time) as TextView

        initDebugBar()
        initAppBar()
        initAppDrawer()
        initForAccurate()
        initSelectedBar()
        initTextBar()
        initPlayCheckBox()
        initSaveButton()
        // Runs before any save, so in mode 0 both ids are still -1 and the AI button starts
        // disabled until the save thread enables it.
        initAiButton()
        // Must follow initAppBar and initSaveButton, because it hides items and the save button
        // that those steps made visible.
        initActivityModeUI()

        LLog.debug()
    }

    /**
     * Always 2, which sends onDrawWaveform and startVisualizer down their lung branches. Their 0
     * branches use heart drawing.
     */
    override val measureMode: Int get() {
        return 2
    }


    override fun onResume() {
        super.onResume()

        // tvPlayTime에 시간정보 표시
        val time = String.format("00:%02d", measureTime / 1000)
        // measureTime is in milliseconds, and the seconds go straight into the minutes-free
        // format. For example, 20000 shows "00:20". The format is only right below 60 s, because
        // 75000 would show "00:75".
        tvPlayTime.text = time

    }

    /**
     * Playback is stopped whenever the screen leaves the foreground, so it never continues behind
     * another screen.
     */
    override fun onPause() {
        super.onPause()
        stopPlay()
    }

    /**
     * In mode 1 the database is read on the calling thread, which is the main thread during
     * onCreate.
     */
    private fun loadIntent(){
        // userType이 manager면 patient에서 넘어옴

        if(intent.getBooleanExtra("fromPatient",false)){
            // patient -> measureSetting -> (여기로)
            patientIdx = intent.getIntExtra("patientIdx",-1)
        }

        // A missing extra gives 0, the fresh-measurement path.
        activityMode = intent.getIntExtra("ACTIVITY_MODE_INT", 0)
        when (activityMode) {

            0 -> {
                LLog.debug("VAL_ACTIVITY_MODE_0")

                shareDateTimeLong = Date().time
                // Elsewhere measureTime is treated as milliseconds, so the fallback of 20 displays
                // as 20 / 1000 = 0 seconds.
                measureTime = intent.getLongExtra("measuer_time", 20)
                // These casts throw if the extra is missing, because null cannot be cast to a
                // non-null enum type.
                measureLocation = intent.getSerializableExtra("measuer_location") as MeasurePoint.Item
                measureCondition = intent.getSerializableExtra("measuer_condition") as MeasureCondition.Item
                lungMode = intent.getSerializableExtra("measure_lung_mode") as MeasureLung.BreathEnum

                //rating
                val currentYear = LocalDate.now().year
                // male is true only when gender is 0: 1 - 0 = 1 gives true, and 1 - 1 = 0 gives
                // false.
                val male = (1 - App.profile!!.gender) == 1
                // Whole-year age from the birth year alone, so a birth year 30 below the current
                // year gives 30 whatever the birthday.
                val age = currentYear - App.profile!!.birthyear
                // Every sender puts the rate as an Int.
                val breathRPM = intent.getIntExtra("measure_lung_rpm", 0)

                // A missing rpm extra gives 0, which is still passed to the rating.
                rating = RatingUtil.getLungRating(breathRPM, male, age)
            }

            1 -> {
                LLog.debug("VAL_ACTIVITY_MODE_1")

                // Managers read the patient history database using the extra "dbIdx", which
                // defaults to -1. Other users read their own history using "DB_INDEX", which
                // defaults to 0.
                if(App.INSTANCE.userType == App.UserType.MANAGER) {
                    // 의사

                    // 여기서 읽은 patientIdx는 로그 출력에만 사용
                    val historyPatientIdx = intent.getIntExtra("patientIdx", -1)

                    // 환자의 db index
                    dbIndex = intent.getIntExtra("dbIdx", -1)
                    LLog.debug("dbIdx = $dbIndex, patientIdx = $historyPatientIdx")

                    // db에서 가져오기
                    val db = PHistoryDatabase.getInstance(this)!!
                    val dao = db.historyDao()

                    val patientHistory = dao.getHistory(dbIndex)
                    measureTime = patientHistory.measureTime
                    // The stored ordinals index straight into the enum values, so the enum order
                    // must match what saveRecord wrote. An out-of-range value throws
                    // ArrayIndexOutOfBoundsException.
                    measureLocation = MeasurePoint.Item.values()[patientHistory.measureLocation]
                    measureCondition = MeasureCondition.Item.values()[patientHistory.measureCondition]
                    shareDateTimeLong = patientHistory.measureDateTime
                    // 리스트에서는 안받아오니까 호흡 모드는 딥으로 들어오게
                    lungMode = MeasureLung.BreathEnum.DEEP
                    rating = patientHistory.rating

                } else {
                    // 일반 사용자
                    dbIndex = intent.getIntExtra("DB_INDEX", 0)
                    LLog.debug("VAL_ACTIVITY_MODE_1, deIndex($dbIndex)")

                    val db = HistoryDatabase.getInstance(this)!!
                    val dao = db.historyDao()

                    val history= dao.getHistory(dbIndex)
                    measureTime = history.measureTime
                    measureLocation = MeasurePoint.Item.values()[history.measureLocation]
                    measureCondition = MeasureCondition.Item.values()[history.measureCondition]
                    shareDateTimeLong = history.measureDateTime

                    // A null stored breath mode falls back to DEEP, the same value the manager
                    // branch always uses.
                    if(history.measureLungMode == null) {
                        lungMode = MeasureLung.BreathEnum.DEEP
                    } else {
                        val breathMode = history.measureLungMode!!
                        lungMode = MeasureLung.BreathEnum.values()[breathMode]
                    }

                    rating = history.rating
                }

            }

        }


    }

    private fun initDebugBar(){
        if(showedDebugBar) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(this)
        }
    }

    /**
     * The refresh item shown here is hidden again by initActivityModeUI in mode 1, and by the save
     * click.
     */
    private fun initAppBar(){
        appBar.setListener(this)
        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        appBar.setItemShowed(AppBar.Item.ITEM_REFRESH, true)
        appBar.setTitle(resources.getString(R.string.measureResult_Lung_Result))
    }

    private fun initAppDrawer(){
        appDrawer.setListener(this)
    }


    private fun initForAccurate(){
        forAccurateTextView.text = resources.getString(R.string.measureResult_msg_For_accurate)
    }

    private fun initSelectedBar(){
        selectedBar.setMeasureCondition(measureCondition)
        selectedBar.setMeasurePoint(measureLocation)
    }

    private fun initTextBar() {
        // measurement mode
        val mode = resources.getString(R.string.measureResult_Measurement_Mode)
        modeTextBar.setTitle(mode)
        modeTextBar.setValue(getMeasureModeString(lungMode))

        // breath
        val breath = resources.getString(R.string.measureResult_Breath_Inhale_exhale)
        breathTextBar.setTitle(breath)
        // The inhale and exhale counts are the fixed 3 and 3, shown as "3 / 3", not values from
        // the measurement.
        breathTextBar.setValue(getMeasureBreathString(3,3))

        val time = resources.getString(R.string.measureResult_Measurement_Time)
        timeTextBar.setTitle(time)
        timeTextBar.setValue(getMeasureTimeString())
    }

    /**
     * The when has no else branch, so a new BreathEnum value needs a branch here before this
     * compiles.
     */
    private fun getMeasureModeString(breathEnum: MeasureLung.BreathEnum): String {
        return when(breathEnum){
            MeasureLung.BreathEnum.NORMAL -> resources.getString(R.string.measureResult_Normal_Breath)
            MeasureLung.BreathEnum.DEEP -> resources.getString(R.string.measureResult_Deep_Breath)
        }
    }

    private fun getMeasureBreathString(inhaleCount: Int, exhaleCount: Int): String {
        return "$inhaleCount / $exhaleCount"
    }

    /**
     * Integer division drops the remainder, so 20500 ms shows as "20" plus the seconds label.
     */
    private fun getMeasureTimeString(): String {
        return "${measureTime / 1000} " + resources.getString(R.string.measureResult_sec)
    }

    private fun initPlayCheckBox() {

        // A click runs after the box has toggled. setStopCheckBox changes isChecked without a
        // click, so it does not call stopPlay again.
        playCheckBox.setOnClickListener {
            if (playCheckBox.isChecked) {
                LLog.debug("isChecked(${playCheckBox.isChecked})")
                // Each new play gets a fresh SignalGraph2.
                signalGraph2 = SignalGraph2()
                startPlay()

            } else {
                LLog.debug("isChecked(${playCheckBox.isChecked})")
                stopPlay()

            }
        }

    }


    private fun initSaveButton(){
        saveButton.setTitle(resources.getString(R.string.measureResult_SAVE))
        saveButton.setListener(object: RoundRectangleBlueButton.BasicListener{
            override fun onClick() {
                // Flips the enabled state, so the first click disables the button and blocks a
                // second save from this screen.
                saveButton.setEnabled(!saveButton.isEnabled)

                //appBar의 new 이미지 안보이게,share 이미지 보이게
                appBar.setItemShowed(AppBar.Item.ITEM_REFRESH,false)
                saveRecord()

            }
        })

        // initActivityModeUI hides the button again in mode 1, so either step alone is enough for
        // that mode.
        when(activityMode){

            0 -> {
                saveButton.visibility = View.VISIBLE
            }

            1 -> {
                saveButton.visibility = View.GONE
            }

        }

    }


    // AI 결과 버튼
    private fun initAiButton() {
        aiButton.setTitle(resources.getString(R.string.measureResult_AI))

        if(savedHistoryIdx == -1L && dbIndex == -1) {
            aiButton.isEnabled = false
        }

        // The AI button is enabled on the save thread once a row id exists. In mode 1 it is
        // enabled here unless the index extra was missing or -1.
        aiButton.setListener(object: RoundRectangleBlueButton.BasicListener{
            override fun onClick() {
                // AI 결과 화면으로 이동
                val intent = Intent(this@MeasureResultLungActivity, AiResultActivity::class.java)

                // The AI screen always gets mode 0. The row is identified by dbIndex and
                // patientIdx, and a stored row's time goes through share_date_time.
                intent.putExtra("ACTIVITY_MODE_INT", 0)
                intent.putExtra("measuer_time", measureTime)
                intent.putExtra("measuer_condition", measureCondition)
                intent.putExtra("measuer_location", measureLocation)
                intent.putExtra("patientIdx", patientIdx)
                intent.putExtra("share_date_time", shareDateTimeLong)
                intent.putExtra("dbIndex", dbIndex)

                startActivity(intent)

            }
        })
    }

    private fun initActivityModeUI(){

        // Viewing a stored row hides the drawer button, the new-measurement item and the save
        // button.
        if (activityMode == 1) {
            appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
            appBar.setItemShowed(AppBar.Item.ITEM_REFRESH, false)
            saveButton.visibility = View.GONE
        }

    }

    /**
     * The debug bar callbacks only log. They are registered only when showedDebugBar is true.
     */
    override fun onClicked1() {
        LLog.debug()
    }

    override fun onClicked2() {
        LLog.debug()
    }

    override fun onClicked3() {
        LLog.debug()
    }

    override fun onClicked4() {
        LLog.debug()
    }

    override fun onClicked5() {
        LLog.debug()
    }

    override fun onClicked6() {
        LLog.debug()
    }

    override fun onClicked7() {
        LLog.debug()
    }

    override fun onClicked8() {
        LLog.debug()
    }

    override fun onHamburgerClick() {
        drawerLayout.openDrawer(Gravity.START)
    }

    /**
     * Home taps from the app bar are ignored on this screen.
     */
    override fun onHomeClickByAppBar() {
    }

    /**
     * Writes the header from Util.makeWaveHeader for the data length in bytes, then the samples.
     * Each 16-bit sample becomes two little-endian bytes, as the WAV format requires, so 160000
     * samples give 320000 data bytes after the header.
     */
    private fun saveWaveFile(srcShortArray: ShortArray, fileName: String) {
        val header = Util.makeWaveHeader(srcShortArray.size * 2)
        val byteBuffer = ByteArray(srcShortArray.size * 2)
        // wrap shares the array, so putting shorts through the view fills byteBuffer directly.
        ByteBuffer.wrap(byteBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(srcShortArray)

        val output = header + byteBuffer
        saveFile(fileName, output)
    }

    /**
     * Replaces any existing file at fileName with srcByteArray.
     */
    private fun saveFile(fileName: String, srcByteArray: ByteArray) {
        var fileOutputStream: FileOutputStream? = null
        try {
            // If the constructor throws, fileOutputStream stays null and close is skipped. On an
            // IOException the file is removed, so its upload fails instead of sending partial data.
            fileOutputStream = FileOutputStream(fileName)
            fileOutputStream.write(srcByteArray)

        } catch (e: IOException) {
            LLog.debug("IOException:" + e)
            File(fileName).delete()
        } finally {
            fileOutputStream?.close()
        }
    }

    /**
     * File.delete returns false rather than throwing for a missing file, so a second delete of the
     * same path only logs a failure.
     */
    fun deleteFiles(fileName: String){
        try {
            val file = File(fileName)
            if (file.delete()) { //성공시 true
                Log.i("delete", "PostsendFile file delete success!!")
            } else {
                Log.i("delete", "PostsendFile file delete fail!!")
            }
        }catch(e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * runBlocking holds the calling thread until the IO job ends. enqueue returns once the request
     * is queued, so the job ends then, and the result arrives later in the callbacks.
     */
    private fun onlyUploadFile(waveBody: MultipartBody.Part, waveBody2: MultipartBody.Part,
                               auscultationData: JsonObject){
        runBlocking{
            val retrofit = RemoteRespository.createBaseService(RetrofitService::class.java)
            val job = launch(Dispatchers.IO)
            {
                // Sends two file parts and the JSON as a string.
                retrofit.uploadFiles(waveBody, waveBody2, auscultationData.toString()).enqueue(
                    object : Callback<String> {
                        override fun onFailure(
                            call: Call<String>,
                            t: Throwable) {
                            // On a network failure both WAV files are deleted, so nothing is kept
                            // for a later retry.
                            Log.d("로그 ", "PostsendFile onFailure 0 = "+t.message)
                            deleteFiles(pcmWaveFileName)
                            deleteFiles(headsetWaveFileName)
                        }
                        override fun onResponse(
                            call: Call<String>,
                            response: Response<String>
                        ) {
                            if (response.isSuccessful) {
                                // Only USER goes to the user database. Every other user type takes
                                // the patient branch, while the rest of the class tests for
                                // MANAGER.
                                if(App.INSTANCE.userType == App.UserType.USER) {
                                    val dao = HistoryDatabase.getInstance(applicationContext)!!.historyDao()
                                    // The saved row is found again by its measureDateTime, which
                                    // is shareDateTimeLong, and is updated with its uploaded flag
                                    // set.
                                    val working = dao.getHistoryByMeasureDateTime(historyEntity.measureDateTime)
                                    dao.updateHistory(working.setUploaded())
                                } else {
                                    val dao = PHistoryDatabase.getInstance(applicationContext)!!.historyDao()
                                    val working = dao.getHistoryByMeasureDateTime(pHistoryEntity.measureDateTime)
                                    dao.updateHistory(working.setUploaded())
                                }
                                Log.d("로그 ", "" + response.body())
                            }
                            // Runs for every response, including non-success codes, so the cache
                            // files last only until the server answers.
                            deleteFiles(pcmWaveFileName)
                            deleteFiles(headsetWaveFileName)
                        }
                    }
                )
            }
            job.join()
        }
    }

    /**
     * The share item is shown only after a save, so the entity that matches the user type has been
     * assigned by then.
     */
    override fun onShareClick() {
        LLog.debug()

        val shareContent = ShareContent(this)

        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            // The share item is shown only after the save thread has assigned and inserted the
            // entity.
            shareContent.startShareContent(pHistoryEntity, MeasureType.LUNG)
        } else {
            shareContent.startShareContent(historyEntity, MeasureType.LUNG)
        }
    }

    /**
     * Runs on the save thread after the insert. It writes both WAV files, builds the JSON, and
     * blocks in onlyUploadFile until the request is queued.
     */
    fun onSaveUpload() {
        LLog.debug()

        // 측정 시각으로 파일 이름용 문자열을 만듭니다.
        val mCurrentTime = Util.dateToMyDateStringFileName(shareDateTimeLong)


        // pcm, headset 파일이름. timestamp 값 이용하기
        pcmWaveFileName = cacheDir.absolutePath + "/pcm_" + mCurrentTime + ".wav"
        // Both names use the same time stamp, so saving a measurement again overwrites the same
        // two cache files.
        headsetWaveFileName = cacheDir.absolutePath + "/headset_" + mCurrentTime + ".wav"

        // load raw pcm and headset audio data
        val bufferPcm = App.bufferPcm!!
        val bufferHeadset = App.bufferHeadset!!

        // make up a wave file
        this.saveWaveFile(bufferPcm, pcmWaveFileName)
        this.saveWaveFile(bufferHeadset, headsetWaveFileName)

        // The request JSON holds three objects: profile, auscultationData and an empty
        // aiAnalysisResult.
        val jsonData = JsonObject()

        val auscultationData = JsonObject()
        val aiAnalysisResult = JsonObject()
        val profile = JsonObject()

        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            // 환자
            val patientDB = Patient.PatientDatabase.getInstance(this)
            val patientDao = patientDB!!.patientDao()

            // Looks up the patient by patientIdx, which stays -1 when the screen was not opened
            // from a patient.
            val mPatient = patientDao.getPatient(patientIdx)
            profile.addProperty("patientNumber", mPatient.number)
            profile.addProperty("identifyDivisionCode", "")
            profile.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
            profile.addProperty("name", mPatient.name)
            // The call sits inside with(Patient), so a getGenderString extension declared inside
            // Patient is in scope.
            profile.addProperty("sex", with(Patient) { mPatient.getGenderString() })

            shareName = mPatient.name
            shareDateTime = Util.dateToMyDateString2(shareDateTimeLong)

            auscultationData.addProperty("createDhms", mCurrentTime)
            auscultationData.addProperty("deviceModelCode", "SM-300")
            auscultationData.addProperty("auscultatoryModeCode", "1")
            // Indexing values() by the item's own ordinal gives measureLocation back unchanged
            // before it is turned into its area code.
            auscultationData.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(MeasurePoint.Item.values()[measureLocation.ordinal]))
            auscultationData.addProperty("filterYsno", "1")
            // duration is sent as the fixed string "20", not derived from measureTime.
            auscultationData.addProperty("duration", "20")

            jsonData.add("profile", profile)
            jsonData.add("auscultationData", auscultationData)
            jsonData.add("aiAnalysisResult", aiAnalysisResult)

            // 서버에 파일 올리기 위한 멀티파트 (메인페이지 pcm데이터)
            val pcmFileGet = File(pcmWaveFileName)
            val body = pcmFileGet.asRequestBody(pcmFileGet.extension.toMediaTypeOrNull())
            // Both parts share the form field "multipartFileList", so the server receives a list
            // of two files with the pcm file first.
            val pcmDataToMultiPart = MultipartBody.Part.createFormData("multipartFileList", pcmFileGet.name, body)
            val headsetFileGet = File(headsetWaveFileName)
            val body2 = headsetFileGet.asRequestBody(headsetFileGet.extension.toMediaTypeOrNull())
            val headsetDataToMultiPart = MultipartBody.Part.createFormData("multipartFileList", headsetFileGet.name, body2)

            //업로드 파일과 서버에 보내기 위한 Json 폼
            this.onlyUploadFile(pcmDataToMultiPart, headsetDataToMultiPart, jsonData)


        } else {
            // The user branch builds the same JSON, except that the profile comes from App.profile
            // rather than the patient table.
            val mProfile = App.profile
            profile.addProperty("patientNumber", mProfile!!.number)
            profile.addProperty("identifyDivisionCode", "")
            profile.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
            profile.addProperty("name", mProfile.name)
            profile.addProperty("sex", mProfile.getGenderString())

            shareName = mProfile.name
            shareDateTime = Util.dateToMyDateString2(shareDateTimeLong)

            auscultationData.addProperty("createDhms", mCurrentTime)
            auscultationData.addProperty("deviceModelCode", "SM-300")
            auscultationData.addProperty("auscultatoryModeCode", "1")
            auscultationData.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(MeasurePoint.Item.values()[measureLocation.ordinal]))
            auscultationData.addProperty("filterYsno", "1")
            auscultationData.addProperty("duration", "20")

            jsonData.add("profile", profile)
            jsonData.add("auscultationData", auscultationData)
            jsonData.add("aiAnalysisResult", aiAnalysisResult)

            // 서버에 파일 올리기 위한 멀티파트 (메인페이지 pcm데이터)
            val pcmFileGet = File(pcmWaveFileName)
            val body = pcmFileGet.asRequestBody(pcmFileGet.extension.toMediaTypeOrNull())
            val pcmDataToMultiPart = MultipartBody.Part.createFormData("multipartFileList", pcmFileGet.name, body)
            val headsetFileGet = File(headsetWaveFileName)
            val body2 = headsetFileGet.asRequestBody(headsetFileGet.extension.toMediaTypeOrNull())
            val headsetDataToMultiPart = MultipartBody.Part.createFormData("multipartFileList", headsetFileGet.name, body2)

            //업로드 파일과 서버에 보내기 위한 Json 폼
            onlyUploadFile(pcmDataToMultiPart, headsetDataToMultiPart, jsonData)

        }

    }

    /**
     * Closes this result and opens lung measurement settings for a new measurement.
     */
    override fun onRefreshClick() {
        LLog.debug()
        finish()
        startActivity(Intent(this, MeasureSettingLungActivity::class.java))
    }

    /**
     * Each drawer navigation below, except information, settings, patients and device info,
     * finishes this screen before opening the target.
     */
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

        // Managers go to the patient list in history mode. App.INSTANCE.isHeart records whether
        // heart or lung history was requested.
        if(App.INSTANCE.userType == App.UserType.MANAGER) {
            val intentTo = Intent(this, PatientsActivity::class.java)
            intentTo.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intentTo.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = true
            startActivity(intentTo)
        } else {

            startActivity(Intent(this, HistoryHeartActivity::class.java))
        }


    }
    override fun onDrawerHistoryLungClick() {
        finish()

        if(App.INSTANCE.userType == App.UserType.MANAGER)  {

            val intentTo = Intent(this, PatientsActivity::class.java)
            intentTo.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intentTo.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = false
            startActivity(intentTo)
        } else {
            startActivity(Intent(this, HistoryLungActivity::class.java))
        }


    }
    override fun onDrawerExaminationClick() {
        finish()
        startActivity(Intent(this, ExaminationActivity::class.java))
    }
    /**
     * Closes the drawer without animation, since closeDrawer defaults animate to false.
     */
    override fun onDrawerInformationClick() {
        closeDrawer()
    }
    /**
     * Shows a type-1 dialog. Its callback passes the choice to responseUnregister and then
     * finishes this screen whatever the choice. A null choice throws at x!!.
     */
    override fun onDrawerSettingClick() {
        CommonDialog.showDialog(
                this, //context
                1,
                getString(R.string.setting_msg_unregister_title),
                getString(R.string.setting_msg_unregister_msg),
                { x -> run {
                    LLog.debug("x:${x}")
                    responseUnregister(x!!)
                    finish()
                } }
        )
    }
    override fun onDrawerPatientClick() {
        val intentTo = Intent(this, PatientsActivity::class.java)
        intentTo.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
        intentTo.putExtra("isEdit", true)
        startActivity(intentTo)
    }
    override fun onDrawerDeviceInfoClick() {
        startActivity(Intent(this, DeviceInfoActivity::class.java))
    }

    /**
     * Only a choice of 1 clears the favourite device id and saves the options through
     * App.updateOption.
     */
    fun responseUnregister(x: Int) {
        if (x == 1) {
            App.option?.favoridDeviceId = null
            App.updateOption()
        }
    }

    private fun closeDrawer(animate: Boolean = false) {
        drawerLayout.closeDrawer(Gravity.START, animate)
    }

    /**
     * The outer try/catch covers getting the database and starting the thread. Exceptions thrown
     * inside the thread body are caught there, and the failure dialog is shown from there.
     */
    fun saveRecord() {
        try {
            // Both branches do the same steps and differ only in database, entity type and the
            // patientIdx column.
            if(App.INSTANCE.userType == App.UserType.MANAGER) {

                val db = PHistoryDatabase.getInstance(this)!!
                val dao = db.historyDao()

                // Conversion, insert and upload run off the main thread, and UI changes go back
                // through runOnUiThread.
                val saveThread = Thread {
                try {

                    // in-memory에서 db에 저장할 수 있는 bytearray형태로 변환
                    val inputBufferPcm = App.bufferPcm!!
                    // short 2 byte
                    val outputBufferPcm = ByteArray(inputBufferPcm.size * 2)
                    val inputBufferHeadset = App.bufferHeadset!!
                    val outputBufferHeadset = ByteArray(inputBufferHeadset.size * 2)
                    val outputByteBufferHeadset = ByteBuffer.wrap(outputBufferHeadset).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    outputByteBufferHeadset.put(App.bufferHeadset!!)
                    val outputByteBufferPcm = ByteBuffer.wrap(outputBufferPcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    outputByteBufferPcm.put(App.bufferPcm!!)

                    // These locals shadow the fields and hold the enum ordinals that the database
                    // stores.
                    val measureLocation = measureLocation.ordinal
                    val measureCondition = measureCondition.ordinal

                    val measureLungMode = lungMode.ordinal

                    // As in the user branch, the stored measure time is measureTime.
                    pHistoryEntity = PHistoryEntity(
                        0, patientIdx, outputBufferPcm, outputBufferHeadset, measureTime, measureLocation, measureCondition,
                        shareDateTimeLong, 0, 0, 0f, 2,
                        measureLungMode, rating
                    )

                    // The new row id becomes dbIndex, so the AI screen opened after saving refers
                    // to this row.
                    savedHistoryIdx = dao.insertHistory(pHistoryEntity)

                    LLog.debug("savedHistoryIdx:" + savedHistoryIdx)
                    // 저장한 index 값 가져오기
                    dbIndex = savedHistoryIdx.toInt()
                    // Share and AI are enabled as soon as the row exists, before the upload
                    // request is even queued.
                    runOnUiThread {
                        appBar.setItemShowed(AppBar.Item.ITEM_SHARE, true)
                        aiButton.setEnabled(true)
                    }
                    // wave 파일을 만들어 서버로 업로드한다
                    onSaveUpload()

                    // 팝업 띄우기
                    runOnUiThread {
                        CommonDialog.showDialog(
                            this@MeasureResultLungActivity,
                            0,
                            getString(R.string.app_name),
                            getString(R.string.measureResult_save)
                        )
                    }
                } catch (e: Exception) {
                    // showDialog posts itself to the UI thread.
                    CommonDialog.showDialog(this, 0, getString(R.string.app_name), getString(R.string.measureResult_save_fail))
                }
                }
                //쓰레드 시작
                saveThread.start()

            } else {
                // Same steps as the manager branch, but the user's HistoryEntity has no patient
                // column.
                val db = HistoryDatabase.getInstance(this)!!
                val dao = db.historyDao()

                val saveThread = Thread {
                try {

                    // in-memory에서 db에 저장할 수 있는 bytearray형태로 변환
                    val inputBufferPcm = App.bufferPcm!!
                    // short 2 byte
                    val outputBufferPcm = ByteArray(inputBufferPcm.size * 2)
                    val inputBufferHeadset = App.bufferHeadset!!
                    val outputBufferHeadset = ByteArray(inputBufferHeadset.size * 2)
                    val outputByteBufferHeadset = ByteBuffer.wrap(outputBufferHeadset).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    outputByteBufferHeadset.put(App.bufferHeadset!!)
                    val outputByteBufferPcm = ByteBuffer.wrap(outputBufferPcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    outputByteBufferPcm.put(App.bufferPcm!!)

                    val measureLocation = measureLocation.ordinal
                    val measureCondition = measureCondition.ordinal

                    val measureLungMode = lungMode.ordinal

                    // The non-manager entity takes the same values as the manager one, except
                    // patientIdx.
                    historyEntity = HistoryEntity(
                        0, outputBufferPcm, outputBufferHeadset, measureTime, measureLocation, measureCondition,
                        shareDateTimeLong, 0, 0, 0f, 2,
                        measureLungMode, rating
                    )

                    savedHistoryIdx = dao.insertHistory(historyEntity)

                    LLog.debug("savedHistoryIdx:" + savedHistoryIdx)
                    // 저장한 index 값 가져오기
                    dbIndex = savedHistoryIdx.toInt()
                    runOnUiThread {
                        appBar.setItemShowed(AppBar.Item.ITEM_SHARE, true)
                        aiButton.setEnabled(true)
                    }
                    // wave 파일을 만들어 서버로 업로드한다
                    onSaveUpload()

                    // 팝업 띄우기
                    runOnUiThread {
                        CommonDialog.showDialog(
                            this@MeasureResultLungActivity,
                            0,
                            getString(R.string.app_name),
                            getString(R.string.measureResult_save)
                        )
                    }
                } catch (e: Exception) {
                    // showDialog posts itself to the UI thread.
                    CommonDialog.showDialog(this, 0, getString(R.string.app_name), getString(R.string.measureResult_save_fail))
                }
                }
                //쓰레드 시작
                saveThread.start()
            }



        } catch (e: Exception) {
            // This catch covers only getting the database and starting the thread.
            CommonDialog.showDialog(
                this,
                0,
                getString(R.string.app_name),
                getString(R.string.measureResult_save_fail)
            )
        }
    }



    // control the view

    override fun onDrawWaveform(audio: FloatArray) {
        // With measureMode fixed at 2, the lung drawing path is used.
        when(measureMode) {
            0 -> drawVisualizerByOrigin(audio)
            2 -> {
                drawLungVisualizerByOrigin(audio)
            }
        }
    }

    override fun setPlayTimeText(text: String) {
        tvPlayTime.text = text
    }

    /**
     * Unchecks without triggering the click listener, so the box matches playback that has already
     * stopped.
     */
    override fun setStopCheckBox() {
        playCheckBox.isChecked = false
    }

    /**
     * Mode 2 initialises the visualizer with the result colour and the lung signal time, then
     * starts it.
     */
    override fun startVisualizer() {
        when(measureMode) {
            0 -> {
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
     * Bar width is the view's measured width divided by the signal time. For example, 1000 pixels
     * and a time of 20 give 50-pixel bars, and a view not yet laid out measures 0.
     */
    private fun initVisualizer(isMeasure: Boolean, isHeart: Boolean) {
        val visualizerColor = if (isMeasure) visualizerColorByMeasuring else visualizerColorByMeasureResult
        val signalTime = if (isHeart) visualizerTimeByHeart else visualizerTimeByLung

        visualizer.clear()
        visualizer.setColor(visualizerColor)
        // lineBarWidth 막대 굵기
        visualizer.meteringLevelBarWidth = visualizer.measuredWidth / signalTime
        visualizer.init()
    }

    // 심음 신호 레벨을 visualizer 높이에 맞춰 추가
    private fun drawVisualizerByOrigin(audio: FloatArray) {
        // The heart level is scaled to the view's current measured height.
        val max = visualizer.measuredHeight
        val meterVal = SignalGraph.calcHeartLevel(audio.toList(), max.toFloat())
        visualizer.add(meterVal)
    }

    private fun drawLungVisualizerByOrigin(audio: FloatArray) {
        val max = visualizer.measuredHeight
        // Only the first sample of each chunk sets the lung level, so an empty array throws
        // IndexOutOfBoundsException.
        val meterVal = SignalGraph.calcLungLevel(audio.get(0), max.toFloat())

        visualizer.add(meterVal)
    }

}
