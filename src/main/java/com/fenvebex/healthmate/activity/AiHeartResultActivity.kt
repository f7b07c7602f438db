/*
 * Turns two recorded 16-bit sample buffers held on App into WAV files in the cache directory,
 * uploads them with a JSON profile and auscultation payload, then asks the server for an AI result
 * and shows it as three ring percentages plus a coloured message. onCreate reads the intent
 * through loadIntent, binds the views, shows a non-cancellable spinner and then calls
 * startSaveAndUpload. That method saves both files through saveWaveFile and saveFile, then calls
 * uploadFile, whose response callback calls getAiResult, whose success path ends in putAiResult.
 * The waveSaveFailed flag set by saveFile is how startSaveAndUpload learns a write failed. The end
 * paths dismiss the spinner, and the callbacks delete both wave files.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.JsonObject
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.LLog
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
import java.io.File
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

class AiHeartResultActivity : AppCompatActivity(), DebugBar.DebugBarListener,
    AppBar.AppBarListener, AppDrawer.AppDrawerListener {
    private lateinit var btnExit: RoundRectangleBlueButtonAI
    private lateinit var resultTextView: AppCompatTextView

    /**
     * Three result rings, one each for the normal, abnormal and noise probabilities, filled by
     * putAiResult as whole percentages.
     */
    private lateinit var rateRingCardNormal: MeasureResultRingCard
    private lateinit var rateRingCardAbnormal: MeasureResultRingCard
    private lateinit var rateRingCardNoise: MeasureResultRingCard
    /**
     * One model instance, built with 0 and 100, is handed to all three ring cards.
     */
    private val aIRingCardModel = RingCardModel(0, 100)

    /////////////////////// data
    private var measureTime = 0L
    /**
     * Assigned only when loadIntent sees mode 0, yet loadIntent and startSaveAndUpload both read
     * it, so any other mode leaves the lateinit unset and that read throws.
     */
    private lateinit var measureLocation: MeasurePoint.Item
    /**
     * Epoch value taken from the "share_date_time" extra, default 0; Util formats it into both
     * file names and the createDhms field.
     */
    private var shareDateTimeLong = 0L

    /**
     * Absolute cache paths set in startSaveAndUpload and read again by the callbacks that delete
     * the files.
     */
    private var pcmWaveFileName = ""
    private var headsetWaveFileName = ""
    /**
     * Set only by saveFile on an IOException and checked once, after both files have been written.
     */
    private var waveSaveFailed = false

    /**
     * Holds the intent key for the mode and the only mode value defined, 0.
     */
    object VAL_ACTIVITY_MODE {
        const val ACTIVITY_MODE_INT = "ACTIVITY_MODE_INT"
        // 0 : measuer_time, measuer_location 를 받아서 측정, 업로드 처리
        const val VAL_ACTIVITY_MODE_0 = 0
    }

    /**
     * Defaults to mode 0 when the intent has no mode extra.
     */
    private var activityMode = VAL_ACTIVITY_MODE.VAL_ACTIVITY_MODE_0

    /**
     * initDebugBar shows the debug bar only when this is true, and no code in this class sets it.
     */
    private var showedDebugBar = false

    // drawer
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer

    ///////////////////////////////////////////////////////////

    lateinit var dialog: KProgressHUD

    /**
     * Stays -1 when the "patientIdx" extra is absent; used to look up the patient for manager
     * users.
     */
    private var patientIdx = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView, so a missing or mistyped location extra throws before any
        // view exists.
        loadIntent()

        setContentView(R.layout.activity_heart_result_ai)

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
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)

        // Shown before startSaveAndUpload, so it covers the file writes and both network calls;
        // setCancellable(false) keeps the user from closing it while they run.
        dialog = KProgressHUD(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .show()

        initDebugBar()
        initAppBar()
        initAppDrawer()

        // The file writes and, for managers, the patient database lookup run here on the main
        // thread before the network work moves to a coroutine.
        startSaveAndUpload()
    }

    /**
     * Binds the three ring views and gives each the shared model, a visible percentage and its own
     * colour theme.
     */
    private fun initRatingCard() {

        rateRingCardNormal = findViewById(R.id.aiResultCardNormal)
        rateRingCardAbnormal = findViewById(R.id.aiResultCardAbnormal)
        rateRingCardNoise = findViewById(R.id.aiResultCardNoise)

        rateRingCardNormal.setRingCardModel(aIRingCardModel)
        rateRingCardNormal.setPercentVisibility(true)
        rateRingCardNormal.setColorTheme(MeasureResultRingCard.ColorTheme.BLUE)

        rateRingCardAbnormal.setRingCardModel(aIRingCardModel)
        rateRingCardAbnormal.setPercentVisibility(true)
        rateRingCardAbnormal.setColorTheme(MeasureResultRingCard.ColorTheme.RED)

        rateRingCardNoise.setRingCardModel(aIRingCardModel)
        rateRingCardNoise.setPercentVisibility(true)
        rateRingCardNoise.setColorTheme(MeasureResultRingCard.ColorTheme.GREEN)
    }

    /**
     * Expects at least three values in the order normal, abnormal, noise; a shorter array throws,
     * which the try in getAiResult catches. Each card gets value*100 truncated, so 0.729 gives 72.
     * The message follows whichever value is largest, and the equality checks run in order, so a
     * tie between normal and abnormal picks normal.
     */
    fun putAiResult(result: FloatArray) {
        dialog.dismiss()

        // 글씨체
        var styleSpan = StyleSpan(Typeface.BOLD)   // Span to make text bold

        var normal = result[0]
        var abnormal = result[1]
        var noise = result[2]

        LLog.debug("result = " + result.toList())

        // Example: [0.72, 0.20, 0.08] sets the rings to 72, 20 and 8.
        rateRingCardNormal.setCurrentValue((normal * 100).toInt())
        rateRingCardAbnormal.setCurrentValue((abnormal * 100).toInt())
        rateRingCardNoise.setCurrentValue((noise * 100).toInt())

        var bestResult = Math.max(normal, Math.max(abnormal, noise))

        // With a best normal value above 0.6, e.g. 0.72, the plain top message shows; with a best
        // normal value of 0.6 or less, e.g. [0.55, 0.30, 0.15], the re-measurement message shows
        // instead.
        if (bestResult == normal) {
            val colorSpan = ForegroundColorSpan(this.resources.getColor(R.color.blue)) // specify the color
            if (normal > 0.6f) {
                val sb = SpannableString(this.resources.getString(R.string.ai_msg_top)) // Initialize a new SpannableString
                // Spans use an exclusive end, so 1 to 3 styles characters at index 1 and 2; a
                // string shorter than the end index makes setSpan throw.
                sb.setSpan(colorSpan, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Apply foreground color for part of the text
                sb.setSpan(styleSpan, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Apply Style span for part of the text
                resultTextView.text = sb
            } else {
                val sb = SpannableString(this.resources.getString(R.string.ai_msg_top_remeasurement)) // Initialize a new SpannableString
                sb.setSpan(colorSpan, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Apply foreground color for part of the text
                sb.setSpan(styleSpan, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Apply Style span for part of the text
                resultTextView.text = sb
            }
        } else if (bestResult == abnormal) {
            val sb = SpannableString(this.resources.getString(R.string.ai_msg_abnormal))
            val colorSpan = ForegroundColorSpan(this.resources.getColor(R.color.red)) // specify the color
            // Here the bold red span covers indexes 1 to 5 of the abnormal message.
            sb.setSpan(colorSpan, 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Apply foreground color for part of the text
            sb.setSpan(styleSpan, 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Apply Style span for part of the text
            resultTextView.text = sb
        } else if (bestResult == noise) {
            val sb = SpannableString(this.resources.getString(R.string.ai_msg_noise))
            val colorSpan = ForegroundColorSpan(this.resources.getColor(R.color.green)) // specify the color
            // Here the bold green span covers indexes 1 to 4 of the noise message.
            sb.setSpan(colorSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Apply foreground color for part of the text
            sb.setSpan(styleSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Apply Style span for part of the text
            resultTextView.text = sb
        }
    }

    private fun loadIntent() {
        // Reads the patient index, the mode and the share time; in mode 0 it also reads the
        // measure time, default 20, and the measurement location.
        patientIdx = intent.getIntExtra("patientIdx", -1)

        activityMode =
            intent.getIntExtra(VAL_ACTIVITY_MODE.ACTIVITY_MODE_INT, VAL_ACTIVITY_MODE.VAL_ACTIVITY_MODE_0)

        if (activityMode == VAL_ACTIVITY_MODE.VAL_ACTIVITY_MODE_0) {
            //// measure
            LLog.debug("VAL_ACTIVITY_MODE_0")
            measureTime = intent.getLongExtra("measuer_time", 20)
            // getSerializableExtra returns null for a missing key, and casting null to the
            // non-null type throws.
            measureLocation =
                intent.getSerializableExtra("measuer_location") as MeasurePoint.Item
        }

        shareDateTimeLong = intent.getLongExtra("share_date_time", 0)


        LLog.debug("measureLocation:" + measureLocation)
    }

    private fun startSaveAndUpload() {
        // Both buffers must already be on App; the !! throws if either is null.
        val pcm: ShortArray = App.bufferPcm!!
        val headset: ShortArray = App.bufferHeadset!!


        LLog.debug("shareDateTimeLong = " + shareDateTimeLong)
        var shareDateTime = Util.dateToMyDateStringFileName(shareDateTimeLong)

        // save file
        pcmWaveFileName = this.cacheDir.absolutePath + "/pcm_" + shareDateTime + ".wav"
        headsetWaveFileName = this.cacheDir.absolutePath + "/headset_" + shareDateTime + ".wav"

        saveWaveFile(pcm, pcmWaveFileName)
        saveWaveFile(headset, headsetWaveFileName)

        // On a failed write, the spinner closes, the error text shows and both files are deleted,
        // including any that was written; no request is sent.
        if (waveSaveFailed) {
            dialog.dismiss()
            resultTextView.text = resources.getString(R.string.ai_msg_load_error)
            deleteFiles(pcmWaveFileName)
            deleteFiles(headsetWaveFileName)
            return
        }

        var jsonObjectAuscultationData = JsonObject() // 물리음 데이터
        val jsonObjectProfile = JsonObject() // profile 데이터
        val on: JsonObject = JsonObject() // data Json

        // set Body
        // check userType
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val iDatabase = Patient.PatientDatabase.getInstance(this)!!
            var p = iDatabase.patientDao().getPatient(patientIdx)
            jsonObjectProfile.addProperty("patientNumber", p.number)
            jsonObjectProfile.addProperty("name", p.name)
            jsonObjectProfile.addProperty("sex", with(Patient) { p.getGenderString() })
        } else {
            var profile = App.profile!!
            jsonObjectProfile.addProperty("patientNumber", profile.number)
            jsonObjectProfile.addProperty("name", profile.name)
            jsonObjectProfile.addProperty("sex", profile.getGenderString())
        }
        jsonObjectProfile.addProperty("identifyDivisionCode", "")
        jsonObjectProfile.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)


        jsonObjectAuscultationData.addProperty("auscultatoryModeCode", "0") // 0
        jsonObjectAuscultationData.addProperty("filterYsno", "0")  // 0
        jsonObjectAuscultationData.addProperty(
            "createDhms", shareDateTime
        )
        jsonObjectAuscultationData.addProperty("deviceModelCode", "SM-300")
        // The selected location is turned into the area code by MeasurePoint.itemToString2.
        jsonObjectAuscultationData.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(measureLocation)) // measureLocation
        jsonObjectAuscultationData.addProperty("duration", "20")




        // Both parts use the same form field "multipartFileList", so they travel as one list in
        // the order pcm, then headset.
        val file: File = File(pcmWaveFileName)
        val requestBody = file.asRequestBody(file.extension.toMediaTypeOrNull())
        val pcmBody = MultipartBody.Part.createFormData("multipartFileList", file.name, requestBody)

        val file2: File = File(headsetWaveFileName)
        val requestBody2 = file2.asRequestBody(file2.extension.toMediaTypeOrNull())
        val headsetBody = MultipartBody.Part.createFormData("multipartFileList", file2.name, requestBody2)


        // The combined JSON has two keys, "profile" and "auscultationData"; it is sent as a string
        // both with the upload and alone to the AI request.
        on.add("profile", jsonObjectProfile)
        on.add("auscultationData", jsonObjectAuscultationData)

        uploadFile(pcmBody, headsetBody, on)



    }

    /**
     * The coroutine only builds the service and enqueues the call. Retrofit runs the request on
     * its own threads, and the result arrives in the callback below.
     */
    private fun uploadFile(waveBody: MultipartBody.Part, waveBody2: MultipartBody.Part, data: JsonObject) {

        CoroutineScope(Dispatchers.IO).launch {
            val retrofitService = RemoteRespository.createBaseService(RetrofitService::class.java)
            var jsonStrAI = data.toString()

            retrofitService.uploadFiles(waveBody, waveBody2, jsonStrAI)
                .enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        LLog.debug("uploadFiles response = " + response + ", isSuccessful = " + response.isSuccessful)
                        // Any HTTP response, successful or not, moves on to the AI request with
                        // the same JSON; only a transport failure stops here.
                        getAiResult(data)
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        // 업로드 실패
                        dialog.dismiss()
                        resultTextView.text = resources.getString(R.string.ai_msg_load_error)
                        deleteFiles(pcmWaveFileName)
                        deleteFiles(headsetWaveFileName)
                    }

                })
        }
    }

    /**
     * The launched child does no more than enqueue the call, so join returns once the call is
     * queued, not when it answers. The outcome is handled entirely in the callback.
     */
    fun getAiResult(data: JsonObject) {
        runBlocking {
            val retrofitService = RemoteRespository.createBaseService(RetrofitService::class.java)
            val getResult = launch(Dispatchers.IO) {
                var jsonStrAI = data.toString()

                retrofitService.withoutUploadAI(jsonStrAI).enqueue(object : Callback<String?> {
                    override fun onResponse(
                        call: Call<String?>,
                        response: Response<String?>
                    ) {
                        if (response.isSuccessful) {
                            try {
                                // A null body becomes the text "null", which JSONObject rejects,
                                // so it ends in the catch branch like a missing key or a
                                // non-number entry.
                                val jObject = JSONObject("${response.body()}")
                                val jArray = jObject.getJSONObject("data")
                                val i = jArray.getJSONObject("aiAuscultationModel").getString("aiResult")

                                // Splitting and dropping the last piece turns "0.72,0.20,0.08,"
                                // into ["0.72","0.20","0.08",""] and then into [0.72, 0.20, 0.08].
                                val i2 = i.split(",").dropLast(1).map { it.toFloat() }.toFloatArray()

                                putAiResult(i2)
                            } catch (e: Exception) {
                                dialog.dismiss()
                                resultTextView.text = resources.getString(R.string.ai_msg_top2)
                                rateRingCardNormal.setCurrentValue(0)
                                alert {
                                    title = resources.getString(R.string.ai_msg_title)
                                    message = e.localizedMessage
                                    isCancelable = false
                                    positiveButton(resources.getString(R.string.OK)) {
                                        LLog.debug()
                                    }
                                }.show()
                            }
                        } else {
                            // A non-2xx status leaves the result text alone and shows only the
                            // HTTP code in an alert.
                            dialog.dismiss()
                            alert {
                                title = resources.getString(R.string.ai_msg_title)
                                message = "error : ${response.code()}"
                                isCancelable = false
                                positiveButton(resources.getString(R.string.OK)) {
                                    LLog.debug()
                                }
                            }.show()
                        }
                        // Runs after both the success and the error-status branches. onFailure
                        // removes both files itself.
                        deleteFiles(pcmWaveFileName)
                        deleteFiles(headsetWaveFileName)
                    }

                    // A transport failure on the AI request shows the same load-error text as a
                    // failed upload and deletes both files.
                    override fun onFailure(call: Call<String?>, t: Throwable) {
                        dialog.dismiss()
                        resultTextView.text = resources.getString(R.string.ai_msg_load_error)
                        deleteFiles(pcmWaveFileName)
                        deleteFiles(headsetWaveFileName)
                    }
                })
            }
            getResult.join()

            /*****************  업로드 및 AI 결과 받아오기 End ****************/
        }
    }
    /*****************  Wave 파일 저장 및 PCM 파일 삭제 Start ****************/

    private fun saveWaveFile(srcShortArray: ShortArray, fileName: String) {
        // Each 16-bit sample takes two bytes, so 4000 samples give an 8000-byte body.
        // Util.makeWaveHeader is built for that length and written in front of the body.
        val dataLen = srcShortArray.size * 2
        val waveHeader = Util.makeWaveHeader(dataLen)
        val body = ByteArray(dataLen)
        // The shorts are written little-endian into the byte array through a short view of the
        // same buffer.
        ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(
            srcShortArray
        )

        saveFile(fileName, waveHeader + body)
    }

    /**
     * An IOException is logged and marks the save as failed, so the caller does not upload.
     */
    private fun saveFile(fileName: String, srcByteArray: ByteArray) {
        // fos stays null when the stream cannot be opened, so the safe call in finally skips close
        // in that case.
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(fileName)
            fos.write(srcByteArray)
        } catch (e: IOException) {
            LLog.debug("IOException:" + e)
            waveSaveFailed = true
        } finally {
            fos?.close()
        }
    }

    // PCM 파일 삭제
    fun deleteFiles(fileName: String) {
        // File.delete returns false when the file does not exist, so deleting an unwritten path
        // only logs a failure; a thrown exception is printed, not passed on.
        try {
            // 파일이 있으면 삭제한다
            var file = File(fileName)
            if (true == file.delete()) {
                Log.i("delete", "PostsendFile file delete success!!")
            } else {
                Log.i("delete", "PostsendFile file delete fail!!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /*****************  Wave 파일 저장 및 PCM 파일 삭제 End ****************/

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClicked1() {
        TODO("Not yet implemented")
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
        // 임시
        TODO("Not yet implemented")
    }

    override fun onDrawerMeasurementHeartClick() {
        // 임시
        TODO("Not yet implemented")
    }

    override fun onDrawerMeasurementLungClick() {
        // 임시
        TODO("Not yet implemented")
    }

    override fun onDrawerHistoryHeartClick() {
        // 임시
        TODO("Not yet implemented")
    }

    override fun onDrawerHistoryLungClick() {
        // 임시
        TODO("Not yet implemented")
    }

    override fun onDrawerExaminationClick() {
        // 임시
        TODO("Not yet implemented")
    }

    override fun onDrawerInformationClick() {
        // 임시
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

    private fun initDebugBar() {
        // The bar's listener is registered only when the bar is shown.
        if (showedDebugBar) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(this)
        }
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    /**
     * Only the title is shown; the hamburger and refresh items are hidden.
     */
    private fun initAppBar() {
        appBar.setListener(this) // 리스너 등록
        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true) // 아이템 표시 유무 설정
        appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
        appBar.setItemShowed(AppBar.Item.ITEM_REFRESH, false)
        appBar.setTitle(resources.getString(R.string.measureResult_AI_title)) // 상단에 나오는 text title 설정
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
