/*
 * Shows the AI lung-sound analysis for one recording. It writes the two sample buffers held in App
 * as WAV files in the cache directory, uploads them with a JSON profile and auscultation
 * description, then asks the server for the AI result and shows it in ring cards and a colored
 * message. onCreate drives a fixed chain: read the intent extras, bind views and cards, show a
 * non-cancellable progress HUD, then call startSaveAndUpload; its upload callback calls
 * getAiResult, whose callback calls putAiResult. Each handled success or failure path dismisses
 * the HUD. The two cache paths are shared state, set in startSaveAndUpload and deleted by the
 * failure handlers or after the AI response.
 */
package com.fenvebex.healthmate.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.drawerlayout.widget.DrawerLayout

import com.google.gson.JsonObject
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.LLog.debug
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.RingCardModel
import com.fenvebex.healthmate.model.Util
import com.fenvebex.healthmate.remote.RemoteRespository
import com.fenvebex.healthmate.remote.RetrofitService
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButtonAI
import com.fenvebex.healthmate.view.card.MeasureResultRingCard

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.jetbrains.anko.alert
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers itself as the listener for the debug bar, app bar and drawer it hosts.
 */
class AiLungResultActivity : AppCompatActivity(),DebugBar.DebugBarListener,
    AppBar.AppBarListener, AppDrawer.AppDrawerListener {
    /**
     * initDebugBar reveals the debug bar and attaches this activity as its listener only when this
     * is true; it starts false and nothing in this class sets it.
     */
    private var showedDebugBar               : Boolean = false
    private lateinit var debugBar            : DebugBar
    private lateinit var appDrawer           : AppDrawer

    private lateinit var appBar              : AppBar
    private lateinit var drawerLayout        : DrawerLayout

    private lateinit var btnExit             : RoundRectangleBlueButtonAI
    private lateinit var rateRingCardCrackle : MeasureResultRingCard
    private lateinit var rateRingCardWheezingOrAbnormal: MeasureResultRingCard
    private lateinit var rateRingCardNormal  : MeasureResultRingCard
    private lateinit var rateRingCardNoise   : MeasureResultRingCard

    private lateinit var resultTextView      : AppCompatTextView

    /**
     * Set by loadIntent only when the mode extra is 0; startSaveAndUpload reads it to fill
     * auscultatoryAreaCode.
     */
    private lateinit var measureLocation     : MeasurePoint.Item
    /**
     * Mode read from the ACTIVITY_MODE_INT extra, 0 when the extra is absent.
     */
    private var  activityMode                : Int = 0

    private lateinit var groupCrackle        : Group
    private lateinit var tvWheezingOrAbnormal: TextView

    /**
     * Progress HUD shown in onCreate; internal so the network callbacks and putAiResult can
     * dismiss it once a result or error is known.
     */
    internal lateinit var dialog         : KProgressHUD
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Absolute cache path of the WAV built from App.bufferPcm, kept in a field so the upload and
     * AI callbacks can delete the file later.
     */
    internal var pcmWaveFileName : String = ""
    /**
     * Cache path of the WAV built from App.bufferHeadset; it is deleted in the same handlers that
     * delete the PCM file.
     */
    private var headsetWaveFileName : String = ""

    /**
     * Patient row index from the intent, -1 when absent; used only for the MANAGER lookup in
     * startSaveAndUpload.
     */
    private var patientIdx       : Int = -1

    /**
     * One model instance is handed to every ring card, so all four cards share the same settings
     * object.
     */
    private val aIRingCardModel = RingCardModel(0,100)

    private  var measureTime     : Long     = 0L
    /**
     * Timestamp from the share_date_time extra, 0 if missing. Util formats it into both file names
     * and the createDhms field.
     */
    private var shareDateTimeLong: Long = 0L

    /**
     * loadIntent must run before startSaveAndUpload, which reads patientIdx, shareDateTimeLong and
     * measureLocation. The views and the HUD must exist before the save step, because its error
     * path writes resultTextView and dismisses dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadIntent()

        setContentView(R.layout.activity_lung_result_ai)
        btnExit = findViewById(R.id.aiExitButton)
        resultTextView = findViewById(R.id.aiResultTextView)

        initRatingCard()

        btnExit.setListener(object : RoundRectangleBlueButtonAI.BasicListener {
            override fun onClick() {
                finish()
            }
        })

        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar   = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)

        // Created non-cancellable and shown at once; only the result and error handlers further
        // down dismiss it.
        dialog = KProgressHUD(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .show()

        initDebugBar()
        initAppBar()
        initAppDrawer()

        // Starts the save, upload and analysis chain; everything after this continues in network
        // callbacks.
        startSaveAndUpload()
    }
    /**
     * Binds the cards and picks the layout by user type. Managers get separate crackle (orange)
     * and wheezing (crimson) cards plus the wheezing label. Other users see the crackle group
     * hidden and one red card for the combined abnormal score. The crackle card and label are
     * looked up only for managers, and putAiResult touches the crackle card only under the same
     * check.
     */
    private fun initRatingCard() {
        groupCrackle = findViewById(R.id.groupCrackle)
        rateRingCardWheezingOrAbnormal = findViewById(R.id.aiResultCardWheezingOrAbnormal)
        rateRingCardNormal = findViewById(R.id.aiResultCardNormal)
        rateRingCardNoise = findViewById(R.id.aiResultCardNoise)

        if (App.INSTANCE.userType == App.UserType.MANAGER){
            groupCrackle.visibility = View.VISIBLE
            rateRingCardCrackle = findViewById(R.id.aiResultCardCrackle)
            rateRingCardCrackle.setRingCardModel(aIRingCardModel)
            rateRingCardCrackle.setPercentVisibility(true)
            rateRingCardCrackle.setColorTheme(MeasureResultRingCard.ColorTheme.ORANGE)

            tvWheezingOrAbnormal = findViewById(R.id.tvWheezingOrAbnormal)
            tvWheezingOrAbnormal.text = resources.getString(R.string.text_wheezing)

            rateRingCardWheezingOrAbnormal.setRingCardModel(aIRingCardModel)
            rateRingCardWheezingOrAbnormal.setPercentVisibility(true)
            rateRingCardWheezingOrAbnormal.setColorTheme(MeasureResultRingCard.ColorTheme.CRIMSON)
        } else{
            groupCrackle.visibility = View.GONE
            rateRingCardWheezingOrAbnormal.setRingCardModel(aIRingCardModel)
            rateRingCardWheezingOrAbnormal.setPercentVisibility(true)
            rateRingCardWheezingOrAbnormal.setColorTheme(MeasureResultRingCard.ColorTheme.RED)
        }

        rateRingCardNormal.setRingCardModel(aIRingCardModel)
        rateRingCardNormal.setPercentVisibility(true)
        rateRingCardNormal.setColorTheme(MeasureResultRingCard.ColorTheme.BLUE)

        rateRingCardNoise.setRingCardModel(aIRingCardModel)
        rateRingCardNoise.setPercentVisibility(true)
        rateRingCardNoise.setColorTheme(MeasureResultRingCard.ColorTheme.GREEN)
    }
    /**
     * Expects at least four scores: index 0 is normal, 1 and 2 are summed as abnormal, and 3 is
     * noise. A shorter array throws ArrayIndexOutOfBoundsException, which the catch in getAiResult
     * turns into its error dialog.
     */
    internal fun putAiResult(result:FloatArray){
        dialog.dismiss()
        val spanBold = StyleSpan(Typeface.BOLD)

        val normal = result[0]

        val abnormal = result[1] + result[2]
        val noise    = result[3]
        // Cards get percentages truncated by toInt. For [0.5, 0.25, 0.125, 0.125], normal shows 50
        // and noise 12. A manager sees crackle 25 and wheezing 12; other users see one abnormal
        // card at 37, because 0.375*100 = 37.5 is truncated.
        rateRingCardNormal.setCurrentValue((result[0]*100f).toInt())
        rateRingCardNoise.setCurrentValue((result[3]*100f).toInt())
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            rateRingCardCrackle.setCurrentValue((result[1]*100f).toInt())
            rateRingCardWheezingOrAbnormal.setCurrentValue((result[2]*100f).toInt())
        }
        else {
            rateRingCardWheezingOrAbnormal.setCurrentValue(((result[1] + result[2])*100f).toInt())
        }
        // The message follows the largest of the three groups, checked in the order normal,
        // abnormal, noise, so a tie goes to the earlier group. In the example above, normal (0.5)
        // beats abnormal (0.375).
        var maxVal = Math.max(normal , abnormal)
        maxVal = Math.max(maxVal , noise)

        if(maxVal == normal){
            val blue = ForegroundColorSpan(resources.getColor(R.color.blue))
            // A winning normal score must also exceed 0.6 to get ai_msg_top. The example's 0.5
            // gets the ai_msg_top_remeasurement string instead.
            if(normal > 0.6f){
                val message = SpannableString(resources.getString(R.string.ai_msg_top))
                // Span offsets are character indices into the localized string, end exclusive, so
                // indices 1 and 2 turn blue and bold. If the resource wording changes, these
                // offsets must move with it, and a string shorter than three characters makes
                // setSpan throw.
                message.setSpan(blue, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                message.setSpan(spanBold, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                resultTextView.text = message
            }else{
                val message = SpannableString(resources.getString(R.string.ai_msg_top_remeasurement))
                message.setSpan(blue, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                message.setSpan(spanBold, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                resultTextView.text = message
            }
        }
        else if(maxVal == abnormal){
            val message = SpannableString(resources.getString(R.string.ai_msg_abnormal))
            // Indices 1 through 5 of the ai_msg_abnormal text are colored red and bolded; the
            // range is tied to that resource's wording.
            message.setSpan(ForegroundColorSpan(resources.getColor(R.color.red)), 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(spanBold, 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            resultTextView.text = message
        }
        else if(maxVal == noise){
            val message = SpannableString(resources.getString(R.string.ai_msg_noise))
            // Indices 1 through 4 of the ai_msg_noise text are colored green and bolded.
            message.setSpan(ForegroundColorSpan(resources.getColor(R.color.green)), 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(spanBold, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            resultTextView.text = message
        }
    }
    /**
     * Reads the launch extras. The keys are matched as literal strings, spelling included.
     */
    private fun loadIntent() {
        patientIdx = intent.getIntExtra("patientIdx", -1)

        activityMode = intent.getIntExtra("ACTIVITY_MODE_INT", 0)
        if (activityMode == 0) {
            debug("VAL_ACTIVITY_MODE_0")

            // measureTime defaults to 20 when absent. measureLocation comes from a non-null cast
            // of the Serializable extra, so a missing extra makes that cast throw.
            measureTime     = intent.getLongExtra("measuer_time", 20)
            measureLocation = intent.getSerializableExtra("measuer_location") as MeasurePoint.Item
        }
        shareDateTimeLong = intent.getLongExtra("share_date_time", 0)

        debug("measureLocation:$measureLocation")
    }
    /**
     * Both App buffers must be non-null, or the !! assertions throw. The two files share one
     * timestamp suffix, so a repeat with the same timestamp overwrites the earlier files.
     */
    private fun startSaveAndUpload(){
        var bufferPcm: ShortArray = App.bufferPcm!!
        var bufferHeadset: ShortArray = App.bufferHeadset!!

        debug("shareDateTimeLong = " + shareDateTimeLong)
        val fileDateTime = Util.dateToMyDateStringFileName(shareDateTimeLong)
        pcmWaveFileName = cacheDir.absolutePath + "/pcm_" + fileDateTime + ".wav"
        headsetWaveFileName = cacheDir.absolutePath + "/headset_" + fileDateTime + ".wav"
        // If either write fails, both paths are deleted (the first file may already exist), the
        // HUD is dismissed and the load error is shown; nothing is uploaded.
        try {
            saveWaveFile(bufferPcm, pcmWaveFileName)
            saveWaveFile(bufferHeadset,headsetWaveFileName)
        } catch (io: IOException) {
            deleteFiles(pcmWaveFileName)
            deleteFiles(headsetWaveFileName)
            dialog.dismiss()
            resultTextView.text = resources.getString(R.string.ai_msg_load_error)
            return
        }
        var auscultation  = JsonObject()
        var profile  = JsonObject()
        var data    = JsonObject()

        // Managers send the selected patient's number, name and sex from the local patient
        // database, looked up by patientIdx. Other users send their own profile from App.profile.
        if(App.INSTANCE.userType == App.UserType.MANAGER){
            val db = Patient.PatientDatabase.getInstance(this)!!
            val patient = db.patientDao().getPatient(patientIdx)
            profile.addProperty("patientNumber", patient.number)
            profile.addProperty("name", patient.name)
            profile.addProperty("sex", with(Patient) { patient.getGenderString() })
        }
        else {
            val profileEntity = App.profile!!
            profile.addProperty("patientNumber", profileEntity.number)
            profile.addProperty("name", profileEntity.name)
            profile.addProperty("sex", profileEntity.getGenderString())
        }

        // Most remaining fields are fixed strings; only the organization id, the timestamp and the
        // area code vary. Duration is sent as "20" whatever measureTime holds.
        profile.addProperty("identifyDivisionCode", "")
        profile.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
        auscultation.addProperty("auscultatoryModeCode", "1")
        auscultation.addProperty("filterYsno", "0")
        auscultation.addProperty("createDhms", fileDateTime)
        auscultation.addProperty("deviceModelCode", "SM-300")
        // values()[ordinal] resolves back to the same enum item, which itemToString2 then maps to
        // the area code string.
        auscultation.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(MeasurePoint.Item.values()[measureLocation.ordinal] ))
        auscultation.addProperty("duration", "20")

        // Both files go under the same form field name, multipartFileList, with the PCM part
        // first, matching the argument order of uploadFiles.
        val file = File(pcmWaveFileName)
        val waveBody = file.asRequestBody(file.extension.toMediaTypeOrNull())
        val pcmWaveBody = MultipartBody.Part.createFormData("multipartFileList", file.name, waveBody)

        val file2 = File(headsetWaveFileName)
        val waveBody2 = file2.asRequestBody(file2.extension.toMediaTypeOrNull())
        val HeadsetWaveBody = MultipartBody.Part.createFormData("multipartFileList", file2.name, waveBody2)

        // The resulting JSON is {"profile":{...},"auscultationData":{...}}. The same object is
        // sent again later to request the AI result.
        data.add("profile", profile)
        data.add("auscultationData", auscultation)
        uploadFile(pcmWaveBody, HeadsetWaveBody, data)
    }
    /**
     * Sends the two WAV parts plus the JSON text. onResponse moves on to getAiResult whatever the
     * HTTP status, and the files stay on disk until that request finishes. Only a transport
     * failure deletes them here and shows the load error.
     */
    private fun uploadFile(waveBody: MultipartBody.Part, waveBody2: MultipartBody.Part,data: JsonObject) {
        CoroutineScope(Dispatchers.IO).launch {

            val call = RemoteRespository.createBaseService(RetrofitService::class.java)
                .uploadFiles(waveBody, waveBody2, data.toString())
            call.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    getAiResult(data)
                }
                override fun onFailure(call: Call<String>, t: Throwable) {
                    deleteFiles(pcmWaveFileName)
                    deleteFiles(headsetWaveFileName)
                    dialog.dismiss()
                    resultTextView.text = resources.getString(R.string.ai_msg_load_error)
                }
            })
        }
    }
    /**
     * Posts the same JSON to withoutUploadAI. runBlocking waits on join, but the launched job only
     * enqueues the call, so it returns before any response; the outcome arrives later in the
     * callback.
     */
    internal fun getAiResult(data: JsonObject){
        runBlocking {
            val call = RemoteRespository.createBaseService(RetrofitService::class.java)
            val awaitOnPostsendFile1 = launch(Dispatchers.IO) {
                    call.withoutUploadAI(data.toString()).enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        if(response.isSuccessful){
                            try {
                                // Expected body shape is data.aiAuscultationModel.aiResult, a
                                // comma-separated list. A null body becomes the text "null", which
                                // JSONObject rejects, so it lands in the catch below.
                                var root = JSONObject(response.body().toString())
                                var data = root.getJSONObject("data")
                                var aiAuscultationModel = data.getJSONObject("aiAuscultationModel")
                                var aiResult = aiAuscultationModel.getString("aiResult") //값을 ,로 나눠로 FLOAT배열로 전환

                                // The last split element is dropped. "0.5,0.25,0.125,0.125,"
                                // splits into five parts ending in an empty string, which leaves
                                // four floats. A list without a trailing comma would lose its
                                // final score instead.
                                var splitArr = aiResult.split(",").dropLast(1)//"," 로 나눔 맨 마지막 값 빼기
                                var sendArr = splitArr.map { it.toFloat() }.toFloatArray()
                                putAiResult(sendArr)
                            }
                            catch (e:Exception){
                                dialog.dismiss()
                                resultTextView.text = resources.getString(R.string.ai_msg_top2)
                                rateRingCardNormal.setCurrentValue(0)
                                alert {
                                    title = resources.getString(R.string.ai_msg_title)
                                    message = e.localizedMessage
                                    isCancelable = false

                                    positiveButton(resources.getString(R.string.OK)) {
                                        debug()
                                    }
                                }.show()
                            }
                        }else{
                            // A non-success status only dismisses the HUD and shows an alert with
                            // the code; the result text and cards keep their initial state.
                            dialog.dismiss()
                            alert {
                                title = resources.getString(R.string.ai_msg_title)
                                message = "error : " + response.code()
                                isCancelable = false

                                positiveButton(resources.getString(R.string.OK)) {
                                    debug()
                                }
                            }.show()
                        }

                        // Runs after either branch, so the PCM and headset files are removed
                        // whether or not parsing succeeded.
                        deleteFiles(pcmWaveFileName)
                        deleteFiles(headsetWaveFileName)
                    }
                        // A transport failure deletes both files, resets the normal card to 0 and
                        // shows ai_msg_top2 plus an alert with the throwable's message.
                        override fun onFailure(call: Call<String>, t: Throwable) {
                            Log.d("로그 ", "PostsendFile onFailure 0 = " + t.message)
                            deleteFiles(pcmWaveFileName)
                            deleteFiles(headsetWaveFileName)
                            dialog.dismiss()
                            resultTextView.text = resources.getString(R.string.ai_msg_top2)
                            rateRingCardNormal.setCurrentValue(0)
                            alert {
                                title = resources.getString(R.string.ai_msg_title)
                                message = t.message.toString()
                                isCancelable = false

                                positiveButton(resources.getString(R.string.OK)) {
                                    debug()
                                }
                            }.show()
                        }
                    })
            }
            awaitOnPostsendFile1.join()
        }
    }
    /**
     * Each 16-bit sample takes two bytes, so 1000 samples give a dataLength of 2000.
     * Util.makeWaveHeader builds the header for that length. The little-endian sample bytes, the
     * byte order WAV uses, follow the header in one array.
     */
    private fun saveWaveFile(srcShortArray: ShortArray, fileName: String) {
        val dataLength = (srcShortArray.size * 2)
        val headerByteBuffer = Util.makeWaveHeader(dataLength)
        val waveData = ByteArray(dataLength)
        ByteBuffer.wrap(waveData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(srcShortArray)
        saveFile(fileName,headerByteBuffer+waveData)
    }
    /**
     * Logs and rethrows IOException so that startSaveAndUpload can clean up. The finally block
     * closes the stream only if it was opened, so a failed open does not raise a second error.
     */
    private fun saveFile(fileName: String, srcByteArray: ByteArray) {
        var fileOutputStream: FileOutputStream? = null

        try {
            fileOutputStream = FileOutputStream(fileName)
            fileOutputStream.write(srcByteArray)
        } catch (io: IOException) {
            debug("IOException:$io")
            throw io
        } finally {
            fileOutputStream?.close()
        }
    }
    /**
     * File.delete returns false instead of throwing for a missing file, so deleting a path twice
     * only logs the failure message. Other exceptions are printed and swallowed.
     */
    internal fun deleteFiles(fileName: String) {//파일을 삭제함..
        try{
            val file = File(fileName)
            val result = file.delete()
            if(result){
                Log.i("delete","PostsendFile file delete success!!")
            }else{
                Log.i("delete","PostsendFile file delete fail!!")
            }
        }catch(e:Exception){
            e.printStackTrace()
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
    // ==========5A== DebugBar and its listener
    private fun initDebugBar()
    {
        if (showedDebugBar == true) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(this)
        }
    }
    // ==========2B^^===AppDrawer and its Listener
    private fun initAppDrawer() {

        appDrawer.setListener(this)
    }
    // ==========5B== AppBar and its listener
    private fun initAppBar() {
        appBar.setListener(this)
        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
        appBar.setItemShowed(AppBar.Item.ITEM_REFRESH, false)
        appBar.setTitle(resources.getString(R.string.measureResult_AI_title))
    }
    /**
     * For each matching cache file, reads up to 50 bytes and logs the array and the bytes at
     * indices 1 and 45 to 49. In a file shorter than 50 bytes, the unread positions stay 0.
     * listFiles returns null when the directory cannot be listed, and the !! turns that into an
     * exception.
     */
    override fun onClicked1() {
        val cacheDir = applicationContext.cacheDir

        // 캐시 폴더에서 특정 이름으로 시작하는 파일의 앞 50바이트를 로그로 출력한다.
        for (f in cacheDir!!.listFiles()!!) {
            debug("f.name = " + f.name)
            if(f.name.startsWith("20230428073129_")) {
                var fis = FileInputStream(f)
                var buffer: ByteArray? = ByteArray(50)
                val byteArrayOutputStream = ByteArrayOutputStream(50)
                fis.read(buffer)
                byteArrayOutputStream.write(buffer, 0, 50)
                val fileByteArray = byteArrayOutputStream.toByteArray()
                byteArrayOutputStream.close()
                debug(fileByteArray.toString())

                debug("fileByteArray[1] = " + fileByteArray[1])
                debug("fileByteArray[45] = " + fileByteArray[45])
                debug("fileByteArray[46] = " + fileByteArray[46])
                debug("fileByteArray[47] = " + fileByteArray[47])
                debug("fileByteArray[48] = " + fileByteArray[48])
                debug("fileByteArray[49] = " + fileByteArray[49])
            }
        }

    }
    override fun onClicked2() {
        TODO("Not yet implemented")
    }
    override fun onClicked3() {
        TODO("Not yet implemented")
    }
    override fun onClicked4() {
        TODO("Not yet implemented")
    }
    override fun onClicked5() {
        TODO("Not yet implemented")
    }
    override fun onClicked6() {
        TODO("Not yet implemented")
    }
    override fun onClicked7() {
        TODO("Not yet implemented")
    }
    override fun onClicked8() {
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
}
