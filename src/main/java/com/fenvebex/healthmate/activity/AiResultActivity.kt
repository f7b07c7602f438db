/*
 * Shows the outcome of one heart or lung recording. It writes the two PCM buffers held by App to
 * WAV files in the cache directory and uploads them on an IO coroutine, together with a JSON
 * profile and a recording description. It then presents class percentages as a text verdict, a pie
 * chart, a main card, sub cards and a chart of recent days. loadIntent must run first, because the
 * upload reads the heart/lung mode, measure location and share time that it fills in. The
 * percentage fields are shared state: putHeartAiResult or putLungAiResult writes them, and the
 * display and save methods read them. The history chart needs getHistoryData, then initDummyData2
 * assigned to combinedData2, then initCombinedChart, because each step reads what the one before
 * it stored.
 */
package com.fenvebex.healthmate.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.gson.JsonObject
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.AiResult
import com.fenvebex.healthmate.db.DailyAvgValue
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.db.patientdb.pDailyAvgValue
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.Util
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButtonAI
import com.fenvebex.healthmate.view.card.AiSubResultCard
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Acts as its own app bar and drawer listener. Two flags choose the branch in the saving, history
 * and display methods: isHeartMode picks heart or lung, and App.INSTANCE.userType picks the
 * manager (patient database) path or the user path.
 */
class AiResultActivity : AppCompatActivity(), AppBar.AppBarListener, AppDrawer.AppDrawerListener {
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer
    /**
     * Recent days for the non-manager path, oldest first. Only getHistoryData assigns it, and
     * initDummyData2 pads it in place, so reading it before getHistoryData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var historyEntities:MutableList<DailyAvgValue>
    private lateinit var btnExit: RoundRectangleBlueButtonAI
    /**
     * Absolute cache-directory paths of the two WAV files. Both stay empty until
     * startSaveAndUpload builds them from the share time.
     */
    internal var pcmWaveFileName = ""
    internal var headsetWaveFileName = ""
    /**
     * Chart data read by initCombinedChart. It must be assigned first, typically with the result
     * of initDummyData2, or the lateinit read throws.
     */
    lateinit var combinedData2 : CombinedData
    /**
     * Spinner shown in onCreate. setCancellable(false) keeps the user from dismissing it, so it
     * stays up until code dismisses it.
     */
    internal lateinit var dialog: KProgressHUD
    private lateinit var aiResultTextView: AppCompatTextView
    private lateinit var combinedChart : CombinedChart
    private lateinit var combinedChartBpmAvgTextView : AppCompatTextView
    /**
     * Rebuilt on every heart-mode call to initCombinedChart, at that call's BPM average.
     */
    private lateinit var limitLine: LimitLine
    private lateinit var pieChart: PieChart
    private lateinit var aiMainCardValue : AppCompatTextView
    private lateinit var aiMainCardLabel : AppCompatTextView
    private lateinit var aiSubCardFirst : AiSubResultCard
    private lateinit var aiSubCardSecond : AiSubResultCard
    private lateinit var aiSubCardThird : AiSubResultCard
    private lateinit var informationButton : AppCompatImageView
    /**
     * Manager-path counterpart of historyEntities. It has the same oldest-first order and the same
     * rule that getHistoryData must assign it before initDummyData2 reads it.
     */
    private lateinit var phistoryEntities: MutableList<pDailyAvgValue>
    private lateinit var legendBpm : LinearLayoutCompat
    /**
     * -1 when the intent has no patientIdx extra. Managers use it to look up the patient row and
     * that patient's history.
     */
    private var patientIdx = -1
    /**
     * -1 when the intent has no dbIndex extra. It selects the history row that saveAiResultOnDB
     * overwrites.
     */
    private var dbIndex = - 1
    /**
     * Defaults to true and changes only in loadIntent for activity mode 0. It chooses between the
     * three-class heart layout and the four-class lung layout.
     */
    internal var isHeartMode : Boolean = true
    /**
     * Integer mean of the non-zero daily BPM averages, set by initDummyData2 in heart mode only.
     * initCombinedChart draws it as the limit line and prints it; it stays 0 in lung mode.
     */
    private var bpmAvgLineValue : Int = 0
    /**
     * A winning normal, crackle or wheezing share must be strictly above this to get the confident
     * sentence. A share of exactly 60 gets the not-sure variant.
     */
    private val AI_RESULT_THRESHOLD = 60
    /**
     * Bar colour bands: above 70 is normal_graph, above 40 up to 70 is caution, and 40 or less is
     * abnormal. So a bar of exactly 70 is caution and exactly 40 is abnormal.
     */
    private val AI_HISTORY_THRESHOLD_1 = 40.0f
    private val AI_HISTORY_THRESHOLD_2 = 70.0f
    /**
     * Used both as the number of days asked of the history query and as the slot count the chart
     * is padded up to.
     */
    private val AI_HISTORY_MAX_COUNT = 7

    // Actvity Mode
    private var activityMode = 0
    // measure point
    private lateinit var measureLocation : MeasurePoint.Item
    /**
     * Only assigned in activity mode 0, read from the measuer_time extra with a default of 20.
     */
    private var measureTime : Long = 0
    // share datetime
    private var shareDateTimeLong : Long = 0L

    /**
     * Whole-number class percentages. The initial values are displayed only if no put…AiResult
     * call overwrites them first. Heart mode reads normal, abnormal and artifact; lung mode reads
     * normal, crackle, wheezing and artifact.
     */
    var normalValue = 23
    var abnormalValue = 0
    var artifactValue = 53
    var crackleValue = 21
    var wheezingValue = 3
    /**
     * loadIntent runs before startSaveAndUpload, because the upload reads isHeartMode,
     * measureLocation and shareDateTimeLong. The file writing and request building happen before
     * any view is looked up; only the network call moves to a background coroutine.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntent()
        setContentView(R.layout.activity_result_ai)
        startSaveAndUpload()
        btnExit = findViewById(R.id.aiExitButton)
        // The exit button only finishes this activity and returns to the previous screen.
        btnExit.setListener(object : RoundRectangleBlueButtonAI.BasicListener {
            override fun onClick() {
                finish()
            }
        })
        drawerLayout = findViewById(R.id.drawerLayout_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)
        dialog = KProgressHUD(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
        dialog.show()
        initAppBar()
        initAppDrawer()
        aiResultTextView = findViewById(R.id.ai_result_textview)
        // BPM Chart
        combinedChart = findViewById(R.id.combined_chart)
        combinedChartBpmAvgTextView = findViewById(R.id.bpm_avg_text)
        legendBpm = findViewById(R.id.legend_bpm)

        pieChart = findViewById(R.id.pieChart)
        // The pie is configured once here. Its data comes later from setPieChart or failView.
        initPieChart()

        aiMainCardLabel = findViewById(R.id.text_ai_result_main_label)
        aiMainCardValue = findViewById(R.id.text_ai_result_main_percent)

        aiSubCardFirst = findViewById(R.id.ai_result_first)
        aiSubCardSecond = findViewById(R.id.ai_result_second)
        aiSubCardThird = findViewById(R.id.ai_result_third)
        informationButton = findViewById(R.id.information_button)
        initInfomationView()
    }

    /**
     * Replaces every result view with an empty state. The pie becomes one grey slice filling the
     * whole ring, the main label becomes '-', the main percentage is hidden, and all three sub
     * cards get -1 in place of a percentage, with the third card forced visible.
     */
    internal fun failView(){
        aiResultTextView.text = getString(R.string.ai_result_error)
        val pieEntry: MutableList<PieEntry> = ArrayList()

        val pieDataSet = PieDataSet(pieEntry, "Pie Chart")

        // 그레이 색상으로 초기화
        pieEntry.add(PieEntry(100f, ""))

        // 그레이 색상 설정
        pieDataSet.colors  = listOf(ContextCompat.getColor(pieChart.context, R.color.graph_bg))

        pieDataSet.valueTextSize = 0f // 값을 표시하지 않기 위해 텍스트 크기를 0으로 설정

        val pieData = PieData(pieDataSet)
        pieChart.data = pieData
        pieChart.invalidate()

        aiMainCardLabel.text = "-"
        aiMainCardValue.text = ""
        aiMainCardValue.visibility = View.GONE

        // Fixed order in the empty state: normal, artifact, abnormal. The third card is used even
        // in heart mode.
        aiSubCardFirst.setValue(AiResult.Normal, -1)
        aiSubCardSecond.setValue(AiResult.Artifact, -1)
        aiSubCardThird.setValue(AiResult.Abnormal, -1)
        aiSubCardThird.visibility = View.VISIBLE
    }

    private fun initDummyData() : CombinedData {
        val lineEntries: MutableList<Entry> = mutableListOf(
            Entry(0f, 100f),
            Entry(1f, 90f),
            Entry(2f, 75f),
            Entry(3f, 65f),
            Entry(4f, 70f),
            Entry(5f, 95f),
            Entry(6f, 105f)
        )
        val lineDataSet = LineDataSet(lineEntries, "")
        lineDataSet.color = Color.BLUE
        lineDataSet.setCircleColor(Color.BLUE)

        val lineData = LineData(lineDataSet)

        val barEntries: MutableList<BarEntry> = mutableListOf(
            BarEntry(0f, 30f),
            BarEntry(1f, 46f),
            BarEntry(2f, 55f),
            BarEntry(3f, 0f),
            BarEntry(4f, 0f),
            BarEntry(5f, 87f),
            BarEntry(6f, 20f)
        )

        val barDataSet = BarDataSet(barEntries, "")
        val barColors: MutableList<Int> = mutableListOf()
        for (barEntry in barEntries) {
            if (barEntry.y > AI_HISTORY_THRESHOLD_2) {
                barColors.add(ContextCompat.getColor(baseContext, R.color.normal_graph))
            }
            else if (barEntry.y > AI_HISTORY_THRESHOLD_1) {
                barColors.add(ContextCompat.getColor(baseContext, R.color.caution))
            }
            else {
                barColors.add(ContextCompat.getColor(baseContext, R.color.abnormal))
            }
        }
        barDataSet.colors = barColors

        val barData = BarData(barDataSet)

        val combinedData = CombinedData()
        combinedData.setData(lineData)
        combinedData.setData(barData)

        return combinedData
    }

    /**
     * Builds the history chart data from the list getHistoryData stored, so that call must come
     * first. The list is padded in place to seven slots. Each slot becomes a line point at its BPM
     * average and a bar at its normal-AI average. In heart mode the BPM mean is kept in
     * bpmAvgLineValue for initCombinedChart. The x-axis formatter is installed here too, so labels
     * match the padded slots.
     */
    internal fun initDummyData2() : CombinedData {
        val lineEntries: MutableList<Entry> = mutableListOf()
        val barEntries: MutableList<BarEntry> = mutableListOf()
        if (App.INSTANCE.userType == App.UserType.MANAGER){
            // Padding example: with four stored days, three placeholders are inserted at indices
            // 0, 1 and 2 of the oldest-first view. The real days then sit at x = 3..6, and the
            // chart always spans seven slots with the newest day on the right.
            if (phistoryEntities.size < AI_HISTORY_MAX_COUNT) {
                val addEmptyCount = (AI_HISTORY_MAX_COUNT - phistoryEntities.size)
                for (i in 0 until addEmptyCount) {
                    phistoryEntities.add(i, pDailyAvgValue(0, 0.0f, 0.0f))
                }
            }
            // x is the slot index, so x = 0 is the oldest slot. Bars take aiNormalAvg and the line
            // takes bpmAvg, both read from the same entry.
            phistoryEntities.forEachIndexed { index, it ->
                lineEntries.add(Entry(index.toFloat(), it.bpmAvg))
                barEntries.add(BarEntry(index.toFloat(), it.aiNormalAvg))
            }

            if (isHeartMode) {
                // Each bpmAvg is truncated before summing, and the sum is divided by the count of
                // non-zero days using integer division. For example, 72.6, 80.2 and five slots
                // with bpmAvg 0 give (72 + 80) / 2 = 76.
                var sum = 0
                phistoryEntities.forEach {
                    sum += it.bpmAvg.toInt()
                }
                // bpmAvg 가 0f, 0.0 인 경우 빼고 계산
                val nonZeroCount = phistoryEntities.count { it.bpmAvg !=  0f }
                // When every bpmAvg is zero the count is 0, and the 0 branch keeps the division
                // from running.
                bpmAvgLineValue = if (phistoryEntities.isEmpty() || nonZeroCount == 0) (0) else (sum/nonZeroCount)
            }
            // The manager path sets only granularity here and leaves the label count to the
            // chart's default.
            combinedChart.xAxis.valueFormatter = XAxisValueFormatter(phistoryEntities)
            combinedChart.xAxis.granularity = 1f
        }
        else {
            // Same front padding for the user list. The list is a reversed view over a mutable
            // copy, so the inserts go through that view.
            if (historyEntities.size < AI_HISTORY_MAX_COUNT) {
                val addEmptyCount = (AI_HISTORY_MAX_COUNT - historyEntities.size)
                for (i in 0 until addEmptyCount) {
                    historyEntities.add(i, DailyAvgValue(0, 0.0f, 0.0f))
                }
            }
            historyEntities.forEachIndexed { index, it ->
                lineEntries.add(Entry(index.toFloat(), it.bpmAvg))
                barEntries.add(BarEntry(index.toFloat(), it.aiNormalAvg))
            }

            if (isHeartMode) {
                var sum = 0
                historyEntities.forEach {
                    sum += it.bpmAvg.toInt()
                }
                // bpmAvg 가 0f, 0.0 인 경우 빼고 계산
                val nonZeroCount = historyEntities.count { it.bpmAvg !=  0f }
                bpmAvgLineValue = if (historyEntities.isEmpty() || nonZeroCount == 0) (0) else (sum/nonZeroCount)
            }
            // The formatter copies its labels from the list when it is constructed, so it must be
            // created after the padding above.
            combinedChart.xAxis.valueFormatter = XAxisValueFormatter2(historyEntities)
            // Asks for one x label per entry; with granularity 1 the labels land on whole slots, so
            // all seven slots are labelled even when some are placeholders.
            combinedChart.xAxis.setLabelCount(historyEntities.size, false)
            combinedChart.xAxis.granularity = 1f
        }

        val lineDataSet = LineDataSet(lineEntries, "")
        lineDataSet.color = Color.BLUE
        lineDataSet.setCircleColor(Color.BLUE)

        val lineData = LineData(lineDataSet)

        val barDataSet = BarDataSet(barEntries, "")
        val barColors: MutableList<Int> = mutableListOf()
        // One colour per bar, in entry order, using the two threshold bands. For example, 87 gets
        // normal_graph, 55 gets caution and 40 gets abnormal; zero-height placeholders also get
        // abnormal.
        for (barEntry in barEntries) {
            if (barEntry.y > AI_HISTORY_THRESHOLD_2) {
                barColors.add(ContextCompat.getColor(baseContext, R.color.normal_graph))
            }
            else if (barEntry.y > AI_HISTORY_THRESHOLD_1) {
                barColors.add(ContextCompat.getColor(baseContext, R.color.caution))
            }
            else {
                barColors.add(ContextCompat.getColor(baseContext, R.color.abnormal))
            }
        }
        barDataSet.colors = barColors

        val barData = BarData(barDataSet)

        val combinedData = CombinedData()
        // Lung mode charts only the bars. The BPM line and its average belong to heart mode only.
        if (isHeartMode) combinedData.setData(lineData)
        combinedData.setData(barData)

        return combinedData
    }

    /**
     * Expects at least three scores, in the order normal, abnormal, artifact. Each is scaled by
     * 100 and truncated, so 0.876 becomes 87. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    internal fun putHeartAiResult(result : FloatArray) {
        // heart: normal abnormal artifact
        normalValue = (result[0]*100).toInt()
        abnormalValue = (result[1]*100).toInt()
        artifactValue = (result[2]*100).toInt()
    }

    /**
     * The lung order differs from heart: normal, crackle, wheezing, artifact, so it needs at least
     * four scores. Truncation applies here too, so 0.049 becomes 4.
     */
    internal fun putLungAiResult(result : FloatArray) {
        normalValue = (result[0]*100).toInt()
        crackleValue = (result[1]*100).toInt()
        wheezingValue = (result[2]*100).toInt()
        artifactValue = (result[3]*100).toInt()
    }

    /**
     * Reads the ids, the activity mode and the share time from the intent. Only mode 0 assigns
     * measureLocation and picks heart or lung from it. The log below and startSaveAndUpload both
     * read measureLocation, so they rely on mode 0, which is also the default.
     */
    private fun loadIntent(){
        patientIdx = intent.getIntExtra("patientIdx", -1)
        dbIndex = intent.getIntExtra("dbIndex", -1)
        activityMode = intent.getIntExtra("ACTIVITY_MODE_INT", 0)

        when(activityMode){
            0-> {
                LLog.debug("VAL_ACTIVITY_MODE_0")
                // measure time
                measureTime = intent.getLongExtra("measuer_time", 20L)
                // measure point
                measureLocation = intent.getSerializableExtra("measuer_location") as MeasurePoint.Item
                isHeartMode = MeasurePoint.isHeart(measureLocation)
            }
        }
        // Read in every mode. The default of 0 still goes into the file names and into createDhms.
        shareDateTimeLong = intent.getLongExtra("share_date_time", 0L)
        LLog.debug("measureLocation:$measureLocation")
    }

    /**
     * Loads the history row at dbIndex from the manager or the user database and overwrites its AI
     * columns with the current percentages as floats. Heart writes normal, abnormal and artifact;
     * lung writes normal, wheeze, crackle and artifact; the other columns keep their stored
     * values. Any exception, including a null instance reaching !!, ends the method here without
     * being rethrown.
     */
    internal fun saveAiResultOnDB(){
        try {
            if (App.INSTANCE.userType == App.UserType.MANAGER) {
                val db = PHistoryDatabase.getInstance(this)!!
                val dao = db.historyDao()
                val history = dao.getHistory(dbIndex)
                if (isHeartMode) {
                    history.aiNormal = normalValue.toFloat()
                    history.aiAbnormal = abnormalValue.toFloat()
                    history.aiArtifact = artifactValue.toFloat()
                } else {
                    history.aiNormal = normalValue.toFloat()
                    history.aiWheeze = wheezingValue.toFloat()
                    history.aiCrackle = crackleValue.toFloat()
                    history.aiArtifact = artifactValue.toFloat()
                }
                dao.updateHistory(history)
            } else {
                val db = HistoryDatabase.getInstance(this)!!
                val dao = db.historyDao()
                val history = dao.getHistory(dbIndex)
                if (isHeartMode) {
                    history.aiNormal = normalValue.toFloat()
                    history.aiAbnormal = abnormalValue.toFloat()
                    history.aiArtifact = artifactValue.toFloat()
                } else {
                    history.aiNormal = normalValue.toFloat()
                    history.aiWheeze = wheezingValue.toFloat()
                    history.aiCrackle = crackleValue.toFloat()
                    history.aiArtifact = artifactValue.toFloat()
                }
                dao.updateHistory(history)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Writes both recorded buffers to WAV files, builds the request JSON and passes both to
     * uploadFile. Both App buffers must be non-null, or !! throws before anything is written. The
     * JSON has two members: profile (patient number, name and sex, plus organization id and
     * division code) and auscultationData (mode code, filter flag, creation time, device model,
     * area code and duration).
     */
    private fun startSaveAndUpload(){
        // Save Wave File
        var pcmSound = App.bufferPcm!!
        var headsetSound = App.bufferHeadset!!
        // Save Wave Files
        LLog.debug("shareDateTimeLong = $shareDateTimeLong")
        // One formatted share-time string names both files and fills createDhms, so the uploaded
        // files and the record carry the same time.
        val shareDateTimeString = Util.dateToMyDateStringFileName(shareDateTimeLong)
        pcmWaveFileName = "${cacheDir.absolutePath}/pcm_$shareDateTimeString.wav"
        headsetWaveFileName = "${cacheDir.absolutePath}/headset_$shareDateTimeString.wav"
        saveWaveFile(pcmSound, pcmWaveFileName)
        saveWaveFile(headsetSound, headsetWaveFileName)

        val auscultationData = JsonObject()
        val profile = JsonObject()
        val jsonObject = JsonObject()
        if (App.INSTANCE.userType == App.UserType.MANAGER){
            // Managers take the profile from the Patient row at patientIdx; other users take it
            // from App.profile, which must be non-null.
            val pdb = Patient.PatientDatabase.getInstance(this)!!
            val prodao = pdb.patientDao()
            val patient = prodao.getPatient(patientIdx)
            profile.addProperty("patientNumber", patient.number)
            profile.addProperty("name", patient.name)
            profile.addProperty("sex", with(Patient) { patient.getGenderString() })
        }
        else {
            val userProfile = App.profile!!
            profile.addProperty("patientNumber", userProfile.number)
            profile.addProperty("name", userProfile.name)
            profile.addProperty("sex", userProfile.getGenderString())
        }
        profile.addProperty("identifyDivisionCode", "")
        profile.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
        if (isHeartMode)
            // The mode code is sent as a string: "0" for heart and "1" for lung, following
            // isHeartMode.
            auscultationData.addProperty("auscultatoryModeCode", "0")
        else
            auscultationData.addProperty("auscultatoryModeCode", "1")

        auscultationData.addProperty("filterYsno", "0")
        auscultationData.addProperty("createDhms", shareDateTimeString)
        auscultationData.addProperty("deviceModelCode", "SM-300")
        // Indexing values() by ordinal yields measureLocation itself, which itemToString2 then
        // turns into the area code.
        auscultationData.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(MeasurePoint.Item.values()[measureLocation.ordinal]))
        auscultationData.addProperty("duration", "20")

        val fileSound = File(pcmWaveFileName)
        val fileFetalSound = File(headsetWaveFileName)
        val requestPcm = fileSound.asRequestBody(fileSound.extension.toMediaTypeOrNull())
        val requestHs = fileFetalSound.asRequestBody(fileFetalSound.extension.toMediaTypeOrNull())
        // Both parts use the same form field name, so the multipart body carries the PCM and
        // headset files as entries of one list field.
        val wavPcmBody = MultipartBody.Part.createFormData("multipartFileList", fileSound.name, requestPcm)
        val wavHsBody = MultipartBody.Part.createFormData("multipartFileList", fileFetalSound.name, requestHs)

        jsonObject.add("profile", profile)
        jsonObject.add("auscultationData", auscultationData)

        uploadFile(wavPcmBody, wavHsBody, jsonObject)
    }

    /**
     * Runs uploadAiFile on Dispatchers.IO, so the network call happens off the main thread. The
     * scope is created for each call and nothing keeps a reference to it, so this class never
     * cancels it, and the upload can keep running after the activity finishes.
     */
    private fun uploadFile(waveBody:MultipartBody.Part, waveBody2:MultipartBody.Part, data:JsonObject) {
        val scope  = CoroutineScope(Dispatchers.IO) // 특정 스레드에 종속되지 않고, 별도의 스레드 풀 내에서 비동기적인 작업 실행
        scope.launch {
            uploadAiFile(this@AiResultActivity, waveBody, waveBody2, data)
        }
    }

    /**
     * runBlocking blocks the calling thread until fetchAiResult returns.
     */
    internal fun getAiResult(data:JsonObject){
        runBlocking {
            fetchAiResult(this@AiResultActivity, data)
        }
    }

    /**
     * Writes the 16-bit samples as little-endian bytes after the header from Util.makeWaveHeader,
     * which receives the data length in bytes. For example, 16000 samples give len 32000 and a
     * file of header plus 32000 bytes. The ShortBuffer view writes straight into dst through the
     * wrapped ByteBuffer.
     */
    private fun saveWaveFile(srcShortArray: ShortArray, fileName:String) {
        val len = srcShortArray.size * 2
        val waveHeader = Util.makeWaveHeader(len)
        val dst = ByteArray(len)
        val buffSrc = ByteBuffer.wrap(dst)
        // The byte order has to be set before asShortBuffer, because the view takes the buffer's
        // byte order at the moment it is created.
        buffSrc.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(srcShortArray)
        saveFile(fileName, waveHeader + dst)
    }

    /**
     * On an IOException the file is removed, so its upload fails instead of sending partial data.
     * The stream is closed in finally whether or not the write succeeded.
     */
    private fun saveFile(fileName:String, srcByteArray: ByteArray){
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(fileName)
            fos.write(srcByteArray)
        } catch (e: IOException) {
            LLog.debug("IOException:$e")
            File(fileName).delete()
        }  finally {
            fos?.close()
        }
    }

    /**
     * File.delete returns false instead of throwing when the file is absent, so a missing file
     * logs the fail line. The catch covers exceptions thrown by the delete itself, such as a
     * SecurityException.
     */
    internal fun deleteFiles(fileName:String){
        try {
            val file = File(fileName)
            if(file.delete()){
                Log.i("delete", "PostsendFile file delete success!!")
            }
            else{
                Log.i("delete", "PostsendFile file delete fail!!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    /**
     * Only the title is shown; the hamburger and refresh items are hidden.
     */
    private fun initAppBar() {
        appBar.setListener(this)
        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
        appBar.setItemShowed(AppBar.Item.ITEM_REFRESH, false)
        appBar.setTitle(resources.getString(R.string.measureResult_AI_title))
    }

    override fun onHamburgerClick() {
        TODO("Not yet implemented")
    }

    override fun onHomeClickByAppBar() {
        TODO("Not yet implemented")
    }

    override fun onShareClick() {
        TODO("Not yet implemented")
    }

    override fun onRefreshClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerPersonClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerHomeClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerMeasurementHeartClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerMeasurementLungClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerHistoryHeartClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerHistoryLungClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerExaminationClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerInformationClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerSettingClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerPatientClick() {
        TODO("Not yet implemented")
    }

    override fun onDrawerDeviceInfoClick() {
        TODO("Not yet implemented")
    }

    /**
     * Picks the largest percentage and shows a sentence with that class word highlighted. Ties go
     * to the first check, in the order normal, artifact, then abnormal, or crackle then wheezing.
     * Only normal, crackle and wheezing have not-sure variants, used at 60 or less. For example,
     * heart normal 55, abnormal 20 and artifact 25 yield the not-sure normal sentence.
     */
    internal fun setAiResultText() {
        val aiResultText =
            if (isHeartMode) {
                val maxValue = max(normalValue, max(abnormalValue, artifactValue))
                if (maxValue == normalValue) {
                    if (normalValue > AI_RESULT_THRESHOLD)
                        getSpannableString(R.string.ai_result_normal, R.string.normal, R.color.normal_graph)
                    else
                        getSpannableString(R.string.ai_result_normal_not_sure, R.string.normal, R.color.normal_graph)
                } else if (maxValue == artifactValue) {
                    getSpannableString(R.string.ai_result_artifact, R.string.artifact, R.color.artifact)
                } else if (maxValue == abnormalValue) {
                    getSpannableString(R.string.ai_result_abnormal, R.string.abnormal, R.color.abnormal)
                } else {
                    getString(R.string.ai_result_error)
                }
            } else {
                // Lung mode compares four classes; abnormalValue plays no part here.
                val maxValue = max(normalValue, max(artifactValue, max(crackleValue, wheezingValue)))
                if (maxValue == normalValue) {
                    if (normalValue > AI_RESULT_THRESHOLD)
                        getSpannableString(R.string.ai_result_normal, R.string.normal, R.color.normal_graph)
                    else
                        getSpannableString(R.string.ai_result_normal_not_sure, R.string.normal, R.color.normal_graph)
                } else if (maxValue == artifactValue) {
                    getSpannableString(R.string.ai_result_artifact, R.string.artifact, R.color.artifact)
                } else if (maxValue == crackleValue) {
                    if (crackleValue > AI_RESULT_THRESHOLD)
                        getSpannableString(R.string.ai_result_crackle, R.string.crackles, R.color.crackle)
                    else
                        getSpannableString(R.string.ai_result_crackle_not_sure, R.string.crackles, R.color.crackle)
                } else if (maxValue == wheezingValue) {
                    if (wheezingValue > AI_RESULT_THRESHOLD)
                        getSpannableString(R.string.ai_result_wheezing, R.string.wheezing, R.color.wheezing)
                    else
                        getSpannableString(R.string.ai_result_wheezing_not_sure, R.string.wheezing, R.color.wheezing)
                } else {
                    getString(R.string.ai_result_error)
                }
            }
        aiResultTextView.text = aiResultText
    }

    /**
     * Colours and bolds every occurrence of the target word in the sentence. Each search starts at
     * the end of the previous match, so matches never overlap; a sentence containing the word
     * twice gets two styled ranges. If the word does not appear, the text comes back unstyled.
     * textColor is a colour resource id, resolved for each match.
     */
    private fun getSpannableString(originalStringRes: Int, targetStringRes: Int, textColor: Int): SpannableString {
        val originalString = getString(originalStringRes)
        val targetString = getString(targetStringRes)

        val spannableString = SpannableString(originalString)
        var startIndex = 0
        while (startIndex < originalString.length) {
            val index = originalString.indexOf(targetString, startIndex)
            if (index == -1) {
                break
            }
            val endIndex = index + targetString.length

            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(baseContext, textColor))
            spannableString.setSpan(colorSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val boldSpan = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(boldSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            startIndex = endIndex
        }
        return spannableString
    }

    /**
     * Sets a fixed look for a read-only donut: no rotation, touch, legend or description. Values
     * are shown as percentages, so slices are shares of the total, and the white hole takes 80
     * percent of the radius.
     */
    private fun initPieChart() {
        pieChart.isRotationEnabled = false
        pieChart.description.isEnabled = false
        pieChart.setUsePercentValues(true)
        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(ContextCompat.getColor(this, android.R.color.white))
        pieChart.holeRadius = 80f
        pieChart.legend.isEnabled = false
        pieChart.animateY(0)
        pieChart.setTouchEnabled(false)
        pieChart.invalidate()
    }

    /**
     * Slice order and colour order must match by index. Heart uses normal, artifact, abnormal;
     * lung uses normal, artifact, crackle, wheezing. With percent values on, slices are shares of
     * the sum, so truncated inputs that add up to 97 still fill the ring.
     */
    internal fun setPieChart() {
        val pieEntry: MutableList<PieEntry> = ArrayList()
        val pieDataSet = PieDataSet(pieEntry, "Pie Chart")
        if (isHeartMode) {
            pieEntry.add(PieEntry(normalValue.toFloat(), ""))
            pieEntry.add(PieEntry(artifactValue.toFloat(), ""))
            pieEntry.add(PieEntry(abnormalValue.toFloat(), ""))
            pieDataSet.colors = listOf(
                ContextCompat.getColor(pieChart.context, R.color.normal_graph),
                ContextCompat.getColor(pieChart.context, R.color.artifact),
                ContextCompat.getColor(pieChart.context, R.color.abnormal)
            )
        } else {
            pieEntry.add(PieEntry(normalValue.toFloat(), ""))
            pieEntry.add(PieEntry(artifactValue.toFloat(), ""))
            pieEntry.add(PieEntry(crackleValue.toFloat(), ""))
            pieEntry.add(PieEntry(wheezingValue.toFloat(), ""))
            pieDataSet.colors = listOf(
                ContextCompat.getColor(pieChart.context, R.color.normal_graph),
                ContextCompat.getColor(pieChart.context, R.color.artifact),
                ContextCompat.getColor(pieChart.context, R.color.crackle),
                ContextCompat.getColor(pieChart.context, R.color.wheezing)
            )
        }
        pieDataSet.valueTextSize = 0f // 값을 표시하지 않기 위해 텍스트 크기를 0으로 설정

        val pieData = PieData(pieDataSet)
        pieChart.data = pieData
        pieChart.invalidate()
    }

    /**
     * The largest class goes to the main card as its label, 'N%' text and colour, and the other
     * classes fill the sub cards in a fixed order. Ties resolve in the same check order
     * setAiResultText uses, so the sentence and the main card name the same class. Heart mode
     * hides the third card because only two classes remain for the sub cards.
     */
    internal fun setStatusCards() {
        if (isHeartMode) {
            aiSubCardThird.visibility = View.GONE
            val maxValue = max(normalValue, max(artifactValue, abnormalValue))
            if (maxValue == normalValue) {
                aiMainCardLabel.text = getString(AiResult.Normal.label)
                aiMainCardValue.text = "$normalValue%"
                aiMainCardValue.setTextColor(ContextCompat.getColor(baseContext, AiResult.Normal.color))

                aiSubCardFirst.setValue(AiResult.Artifact, artifactValue)
                aiSubCardSecond.setValue(AiResult.Abnormal, abnormalValue)
            } else if (maxValue == artifactValue) {
                aiMainCardLabel.text = getString(AiResult.Artifact.label)
                aiMainCardValue.text = "$artifactValue%"
                aiMainCardValue.setTextColor(ContextCompat.getColor(baseContext, AiResult.Artifact.color))
                aiSubCardFirst.setValue(AiResult.Normal, normalValue)
                aiSubCardSecond.setValue(AiResult.Abnormal, abnormalValue)
            } else if (maxValue == abnormalValue) {
                aiMainCardLabel.text = getString(AiResult.Abnormal.label)
                aiMainCardValue.text = "$abnormalValue%"
                aiMainCardValue.setTextColor(ContextCompat.getColor(baseContext, AiResult.Abnormal.color))
                aiSubCardFirst.setValue(AiResult.Normal, normalValue)
                aiSubCardSecond.setValue(AiResult.Artifact, artifactValue)
            }
            else {
                failView()
            }
        } else {
            val maxValue =
                max(normalValue, max(artifactValue, max(crackleValue, wheezingValue)))
            if (maxValue == normalValue) {
                aiMainCardLabel.text = getString(AiResult.Normal.label)
                aiMainCardValue.text = "$normalValue%"
                aiMainCardValue.setTextColor(ContextCompat.getColor(baseContext, AiResult.Normal.color))

                aiSubCardFirst.setValue(AiResult.Artifact, artifactValue)
                aiSubCardSecond.setValue(AiResult.Crackle, crackleValue)
                aiSubCardThird.setValue(AiResult.Wheezing, wheezingValue)
            } else if (maxValue == artifactValue) {
                aiMainCardLabel.text = getString(AiResult.Artifact.label)
                aiMainCardValue.text = "$artifactValue%"
                aiMainCardValue.setTextColor(ContextCompat.getColor(baseContext, AiResult.Artifact.color))

                aiSubCardFirst.setValue(AiResult.Normal, normalValue)
                aiSubCardSecond.setValue(AiResult.Crackle, crackleValue)
                aiSubCardThird.setValue(AiResult.Wheezing, wheezingValue)
            } else if (maxValue == crackleValue) {
                aiMainCardLabel.text = getString(AiResult.Crackle.label)
                aiMainCardValue.text = "$crackleValue%"
                aiMainCardValue.setTextColor(ContextCompat.getColor(baseContext, AiResult.Crackle.color))

                aiSubCardFirst.setValue(AiResult.Normal, normalValue)
                aiSubCardSecond.setValue(AiResult.Artifact, artifactValue)
                aiSubCardThird.setValue(AiResult.Wheezing, wheezingValue)
            } else if (maxValue == wheezingValue) {
                aiMainCardLabel.text = getString(AiResult.Wheezing.label)
                aiMainCardValue.text = "$wheezingValue%"
                aiMainCardValue.setTextColor(ContextCompat.getColor(baseContext, AiResult.Wheezing.color))

                aiSubCardFirst.setValue(AiResult.Normal, normalValue)
                aiSubCardSecond.setValue(AiResult.Artifact, artifactValue)
                aiSubCardThird.setValue(AiResult.Crackle, crackleValue)
            }
            else {
                failView()
            }
        }
    }

    /**
     * Puts combinedData2 on the chart and styles the axes. combinedData2 must already be assigned,
     * and in heart mode initDummyData2 must already have set bpmAvgLineValue, or the limit line
     * sits at 0. The BPM legend, limit line and average text appear only in heart mode.
     */
    internal fun initCombinedChart() {
        if (isHeartMode)
            legendBpm.visibility = View.VISIBLE
        else
            legendBpm.visibility = View.GONE
        // 1. CombinedChart 에 데이터 입력
        combinedChart.data = combinedData2
        // 1-1. 바 너비 설정
        combinedChart.barData.barWidth = 0.45f
        // 2. description 사용 x
        combinedChart.description.isEnabled = false
        // 3. 터치 사용 x
        combinedChart.setTouchEnabled(false)

        if (isHeartMode) {
            // A dashed horizontal line at the integer BPM average, drawn 5 on and 7.5 off with no
            // phase shift.
            limitLine = LimitLine(bpmAvgLineValue.toFloat(), "")
            limitLine.lineColor = ContextCompat.getColor(baseContext, R.color.skeeper_mint)
            limitLine.lineWidth = 1f
            limitLine.enableDashedLine(5f, 7.5f, 0f);

            // 이전에 추가된 모든 LimitLine 제거
            combinedChart.axisLeft.removeAllLimitLines()

            // The removeAllLimitLines call just before this keeps repeated calls from stacking
            // several average lines.
            combinedChart.axisLeft.addLimitLine(limitLine)
            combinedChart.axisLeft.setDrawLimitLinesBehindData(true)
            // The resting_heart_rate text is formatted with the same integer the limit line uses,
            // so the label and the line agree.
            val msg = combinedChart.resources.getString(R.string.resting_heart_rate, bpmAvgLineValue)
            combinedChartBpmAvgTextView.text = msg
            combinedChartBpmAvgTextView.visibility = View.VISIBLE
        } else {
            combinedChart.axisLeft.removeAllLimitLines()
            combinedChartBpmAvgTextView.visibility = View.GONE
        }

        // ChartX
        val xAxis = combinedChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        // Space on each side of the X axis equal to the bar width
        val barWidth = combinedChart.barData.barWidth
        // Bars are centred on whole x values and are 0.45 wide. Padding of 0.45 at each end keeps
        // the first and last bars inside the plot, so slots 0..6 span about -0.45 to 6.45.
        xAxis.spaceMin = barWidth
        xAxis.spaceMax = barWidth

        // ChartY-Left
        val leftYAxis = combinedChart.axisLeft
        leftYAxis.setDrawGridLines(false)
        leftYAxis.setDrawLabels(false) // Y 축 눈금 제거
        // Bars and the line start from zero rather than from the smallest data value.
        leftYAxis.axisMinimum = 0f
        leftYAxis.position = YAxis.YAxisLabelPosition.INSIDE_CHART
        val legendPositionLeftYAxis = leftYAxis.labelPosition

        // ChartY-Right
        val rightYAxis = combinedChart.axisRight
        rightYAxis.setDrawGridLines(false)
        rightYAxis.setDrawLabels(false)
        rightYAxis.setDrawAxisLine(false)
        // ChartY-Right end

        val legend = combinedChart.legend
        // Zero spacing and zero form size shrink the chart's built-in legend to nothing.
        legend.xEntrySpace = 0f
        legend.yEntrySpace = 0f
        legend.formSize = 0f
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER

        combinedChart.invalidate()
    }

    /**
     * Turns a slot index into an 'MM.dd' label in the device time zone. All labels are computed
     * once from the list given at construction. A date of 0, and any index outside the list,
     * prints '.'. The float is truncated, so 3.0 reads slot 3.
     */
    class XAxisValueFormatter(entityList: List<pDailyAvgValue>)
        : ValueFormatter() {
        private val xs = entityList.map {
            if (it.date == 0L) "."
            else Instant.ofEpochMilli(it.date).atZone(ZoneId.systemDefault()).toLocalDate().format(
                DateTimeFormatter.ofPattern("MM.dd"))
        }

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return xs.getOrNull(value.toInt()) ?: "."
        }
    }

    /**
     * Same labelling as XAxisValueFormatter, applied to the non-manager DailyAvgValue list.
     */
    class XAxisValueFormatter2(entityList: List<DailyAvgValue>)
        : ValueFormatter() {
        private val xs = entityList.map {
            if (it.date == 0L) "."
            else Instant.ofEpochMilli(it.date).atZone(ZoneId.systemDefault()).toLocalDate().format(
                DateTimeFormatter.ofPattern("MM.dd"))
        }

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return xs.getOrNull(value.toInt()) ?: "."
        }
    }

    /**
     * Each tap inflates a fresh info layout into a new AlertDialog, and the cancel image inside it
     * dismisses that dialog. Inflating with a null parent means the root's layout params from the
     * XML are not applied.
     */
    private fun initInfomationView() {
        informationButton.setOnClickListener {
            val dialogView = layoutInflater.inflate(R.layout.dialog_chart_info, null)

            val builder = AlertDialog.Builder(this)
            builder.setView(dialogView)

            val alertDialog = builder.create()

            val cancel = dialogView.findViewById<AppCompatImageView>(R.id.cancel)

            cancel.setOnClickListener {
                alertDialog.dismiss()
            }

            alertDialog.show()
        }
    }

    /**
     * Asks the history query for up to AI_HISTORY_MAX_COUNT daily averages of the current
     * recording type: 1 for heart, 2 for lung. Managers query the patient database by patientIdx;
     * other users query their own database. The result goes into the list that initDummyData2
     * later pads and charts.
     */
    internal fun getHistoryData() {
        val recordingType = if (isHeartMode) 1 else 2
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val db = PHistoryDatabase.getInstance(this)!!
            val recentAiEntitis = db.historyDao().getRecentAiEntityGroupbyDateDESC(patientIdx, AI_HISTORY_MAX_COUNT, recordingType)
            // The query returns newest first. The reversed view puts the oldest day at x = 0 so
            // time reads left to right. asReversed is a live view, so later inserts into it also
            // reach the mutable copy of the list the query returned.
            val reversedAiEntitis = recentAiEntitis.toMutableList().asReversed()
            phistoryEntities = reversedAiEntitis
        } else {
            val db = HistoryDatabase.getInstance(this)!!
            val recentAiEntitis = db.historyDao().getRecentAiEntityGroupbyDateDESC(AI_HISTORY_MAX_COUNT, recordingType)
            // Uses the same oldest-first reversed view as the manager branch, so padding and x
            // positions behave the same on both paths.
            val reversedAiEntitis = recentAiEntitis.toMutableList().asReversed()
            historyEntities = reversedAiEntitis
        }
    }
}
