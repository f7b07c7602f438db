/*
 * Uploads stored auscultation recordings that are not yet marked as uploaded, then reports one
 * outcome through UploadCallback. The constructor loads heart and lung history from both the user
 * and the patient database, and sets totalCount from whichever pair matches App's user type.
 * initUploadAllFiles checks connectivity, then handles each pending record: it writes the PCM and
 * headset audio as WAV files in the cache directory, builds a JSON description and sends both
 * through upload or pUpload. Response callbacks update the counters, mark the row uploaded on
 * success and delete the temporary files, and checkUploadFinish turns the counters into a single
 * report.
 */
package com.fenvebex.healthmate

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.JsonObject
import com.fenvebex.healthmate.db.HistoryDao
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.ProfileEntity
import com.fenvebex.healthmate.db.setUploaded
import com.fenvebex.healthmate.db.patientdb.PHistoryDao
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.db.patientdb.setUploaded
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.Util
import com.fenvebex.healthmate.remote.RemoteRespository
import com.fenvebex.healthmate.remote.RetrofitService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotUploadedUpload(
    private val context: Context,
    val callback: UploadCallback
) {
    /**
     * The DAOs and the four lists are filled once in init; initUploadAllFiles walks these lists
     * and does not query again, so rows added after construction are not sent by this instance.
     */
    var historyDao: HistoryDao
    var heartList: List<HistoryEntity>
    var lungList: List<HistoryEntity>
    var pHistoryDao: PHistoryDao
    var pHeartList: List<PHistoryEntity>
    var pLungList: List<PHistoryEntity>
    /**
     * The report is made when totalCount equals uploadedCount + successCount + failCount. For
     * example, a user with two heart rows, one already uploaded, has total 2; the loop sets
     * uploaded to 1, and the later successful response sets success to 1, giving 2 and
     * uploadComplete(1, 0).
     */
    var totalCount = 0
    var successCount = 0
    var failCount = 0
    var uploadedCount = 0
    /**
     * Set by whichever of checkUploadFinish's branches reports first. Later calls from the loop
     * ends, the final check and any pending responses then return without calling the callback
     * again.
     */
    private var outcomeReported = false
    var profile: ProfileEntity
    /**
     * outcomeReported limits historyEmpty, alreadyUploaded and uploadComplete to one call between
     * them. internetUnconnected bypasses that guard and is called each time initUploadAllFiles
     * finds no usable connection.
     */
    interface UploadCallback {
        fun historyEmpty()
        fun internetUnconnected()
        fun uploadComplete(success: Int, fail: Int)
        fun alreadyUploaded()
    }

    /**
     * Both databases are read whatever the user type, and the reads run on the constructing
     * thread. A null database instance or a null App.profile throws here, so construction needs a
     * profile even in patient mode, where the upload path never reads it.
     */
    init {
        val db = HistoryDatabase.getInstance(context)
        historyDao = db!!.historyDao()
        heartList = historyDao.getHeartHistory();
        lungList = historyDao.getLungHistory();
        val pDb = PHistoryDatabase.getInstance(context)
        pHistoryDao = pDb!!.historyDao()
        pHeartList = pHistoryDao.getHeartHistory();
        pLungList = pHistoryDao.getLungHistory();
        // Only the lists for the current user type count toward totalCount, and they must be the
        // same lists initUploadAllFiles walks for that type; otherwise the completion sum never
        // matches.
        if (App.INSTANCE.userType == App.UserType.USER) {
            totalCount = heartList.size + lungList.size
        } else {
            totalCount = pHeartList.size + pLungList.size
        }
        profile = App.profile!!
    }

    /**
     * Returns once every pending record has been queued. Success and failure counts keep changing
     * afterwards as responses arrive, and the final report may come from one of those response
     * callbacks instead of from this method.
     */
    fun initUploadAllFiles() {
        LLog.debug();
        if (checkConnection()) {
            if (App.INSTANCE.userType == App.UserType.USER)
            {
                // Each row ends up in exactly one counter. Already uploaded rows go to
                // uploadedCount, rows that throw NullPointerException go to failCount, and the
                // rest wait for a response.
                for (i in heartList.indices) {
                    val item = heartList[i];
                    if (item.isUploaded == false) {
                        try {
                            // Both file names are built from the same date-time string, so a
                            // record's two WAV files share a suffix and can be deleted together
                            // once its response is handled.
                            val recordDateTimeString = Util.dateToMyDateStringFileName(item.measureDateTime)
                            val pcmWaveFileName = "${ context.cacheDir.absolutePath }/pcm_${ recordDateTimeString }.wav"
                            val headsetWaveFileName = "${ context.cacheDir.absolutePath }/headset_${ recordDateTimeString }.wav"
                            // A missing pcmData or headsetData makes !! throw
                            // NullPointerException. The catch below counts it as a failure, and
                            // nothing is sent for that record.
                            saveFile(pcmWaveFileName, item.pcmData!!)
                            saveFile(headsetWaveFileName, item.headsetData!!)
                            val profileParams = JsonObject()
                            profileParams.addProperty("patientNumber", profile!!.number)
                            profileParams.addProperty("identifyDivisionCode", "")
                            profileParams.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
                            profileParams.addProperty("name", profile!!.name)
                            profileParams.addProperty("sex", profile!!.getGenderString())
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("createDhms", recordDateTimeString)
                            jsonObject.addProperty("deviceModelCode", "SM-300")
                            // Heart records send the mode code "0" and lung records send "1"; the
                            // other auscultation fields are the same fixed values for every
                            // record.
                            jsonObject.addProperty("auscultatoryModeCode", "0")
                            // measureLocation is used as an index into MeasurePoint.Item.values().
                            // An index outside that range throws ArrayIndexOutOfBoundsException,
                            // which the NullPointerException handler below does not catch.
                            jsonObject.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(MeasurePoint.Item.values()[item.measureLocation]))
                            jsonObject.addProperty("filterYsno", "1")
                            jsonObject.addProperty("duration", "20")
                            val params = JsonObject()
                            // Only heart records carry analysis values: bpm is sent as heartRate
                            // and regularity as hrvPercent.
                            params.addProperty("heartRate", item.bpm)
                            params.addProperty("hrvPercent", item.regularity)
                            val jsonAllObject = JsonObject()
                            // The three objects are nested under fixed keys. upload sends the
                            // combined object as a single string through toString.
                            jsonAllObject.add("profile", profileParams)
                            jsonAllObject.add("auscultationData", jsonObject)
                            jsonAllObject.add("aiAnalysisResult", params)
                            val pcmFile = File(pcmWaveFileName)
                            val pcmRequestFile = pcmFile.asRequestBody(pcmFile.extension.toMediaTypeOrNull())
                            // The PCM file goes in the multipartFile field and the headset file in
                            // multipartFileList. Each part's file name is the cache file's name,
                            // date-time suffix included.
                            val body = MultipartBody.Part.createFormData("multipartFile", pcmFile.name, pcmRequestFile)
                            val headsetFile = File(headsetWaveFileName)
                            val headsetRequestFile = headsetFile.asRequestBody(headsetFile.extension.toMediaTypeOrNull())
                            val bodyList = MultipartBody.Part.createFormData("multipartFileList", headsetFile.name, headsetRequestFile)
                            // Queues the request and returns. This record is counted later, in
                            // success or fail, by the response callback.
                            upload(body, bodyList, jsonAllObject, pcmWaveFileName, headsetWaveFileName, item)
                        } catch (e: NullPointerException) {
                            failCount += 1
                        }
                    } else {
                        // Already uploaded rows are counted so that the completion sum can reach
                        // totalCount.
                        uploadedCount += 1
                    }
                    // The last index of each list triggers a check. This matters when every
                    // remaining row was already uploaded or failed locally, because then no
                    // response will arrive to trigger one.
                    if (i == heartList.size - 1) {
                        checkUploadFinish();
                    }
                }
                // Same steps as the heart loop, but with mode code "1" and an empty
                // aiAnalysisResult.
                for (i in lungList.indices) {
                    val item = lungList[i];
                    if (item.isUploaded == false) {
                        try {
                            val recordDateTimeString = Util.dateToMyDateStringFileName(item.measureDateTime)
                            val pcmWaveFileName = "${ context.cacheDir.absolutePath }/pcm_${ recordDateTimeString }.wav"
                            val headsetWaveFileName = "${ context.cacheDir.absolutePath }/headset_${ recordDateTimeString }.wav"
                            saveFile(pcmWaveFileName, item.pcmData!!)
                            saveFile(headsetWaveFileName, item.headsetData!!)
                            val profileParams = JsonObject()
                            profileParams.addProperty("patientNumber", profile!!.number)
                            profileParams.addProperty("identifyDivisionCode", "")
                            profileParams.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
                            profileParams.addProperty("name", profile!!.name)
                            profileParams.addProperty("sex", profile!!.getGenderString())
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("createDhms", recordDateTimeString)
                            jsonObject.addProperty("deviceModelCode", "SM-300")
                            jsonObject.addProperty("auscultatoryModeCode", "1")
                            jsonObject.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(MeasurePoint.Item.values()[item.measureLocation]))
                            jsonObject.addProperty("filterYsno", "1")
                            jsonObject.addProperty("duration", "20")
                            // Lung records send an empty object under aiAnalysisResult.
                            val params = JsonObject()
                            val jsonAllObject = JsonObject()
                            jsonAllObject.add("profile", profileParams)
                            jsonAllObject.add("auscultationData", jsonObject)
                            jsonAllObject.add("aiAnalysisResult", params)
                            val pcmFile = File(pcmWaveFileName)
                            val pcmRequestFile = pcmFile.asRequestBody(pcmFile.extension.toMediaTypeOrNull())
                            val body = MultipartBody.Part.createFormData("multipartFile", pcmFile.name, pcmRequestFile)
                            val headsetFile = File(headsetWaveFileName)
                            val headsetRequestFile = headsetFile.asRequestBody(headsetFile.extension.toMediaTypeOrNull())
                            val bodyList = MultipartBody.Part.createFormData("multipartFileList", headsetFile.name, headsetRequestFile)
                            upload(body, bodyList, jsonAllObject, pcmWaveFileName, headsetWaveFileName, item)
                        } catch (e: NullPointerException) {
                            failCount += 1
                        }
                    } else {
                        uploadedCount += 1
                    }
                    if (i == lungList.size - 1) {
                        checkUploadFinish();
                    }
                }
                // Runs even when both lists are empty, because an empty loop never reaches its
                // last-index check. With totalCount 0 this is the call that reports historyEmpty.
                checkUploadFinish();
            } else {
                // patient history
                for (i in pHeartList.indices) {
                    val item = pHeartList[i];
                    if (item.isUploaded == false) {
                        try {
                            // The patient is looked up again for every record. A null database
                            // instance throws NullPointerException here, and that record counts as
                            // a failure.
                            val patientEntity: Patient.PatientEntity = Patient.PatientDatabase.getInstance(context)!!.patientDao().getPatient(item.patientIdx);
                            val recordDateTimeString = Util.dateToMyDateStringFileName(item.measureDateTime)
                            val pcmWaveFileName = "${ context.cacheDir.absolutePath }/pcm_${ recordDateTimeString }.wav"
                            val headsetWaveFileName = "${ context.cacheDir.absolutePath }/headset_${ recordDateTimeString }.wav"
                            saveFile(pcmWaveFileName, item.pcmData!!)
                            saveFile(headsetWaveFileName, item.headsetData!!)
                            val profileParams = JsonObject()
                            profileParams.addProperty("patientNumber", patientEntity.number)
                            profileParams.addProperty("identifyDivisionCode", "")
                            profileParams.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
                            profileParams.addProperty("name", patientEntity.name)
                            // getGenderString is resolved inside the Patient scope opened by with,
                            // so it needs Patient as a receiver to be reachable.
                            profileParams.addProperty("sex", with(Patient) { patientEntity.getGenderString() })
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("createDhms", recordDateTimeString)
                            jsonObject.addProperty("deviceModelCode", "SM-300")
                            jsonObject.addProperty("auscultatoryModeCode", "0")
                            jsonObject.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(MeasurePoint.Item.values()[item.measureLocation]))
                            jsonObject.addProperty("filterYsno", "1")
                            jsonObject.addProperty("duration", "20")
                            val params = JsonObject()
                            params.addProperty("heartRate", item.bpm)
                            params.addProperty("hrvPercent", item.regularity)
                            val jsonAllObject = JsonObject()
                            jsonAllObject.add("profile", profileParams)
                            jsonAllObject.add("auscultationData", jsonObject)
                            jsonAllObject.add("aiAnalysisResult", params)
                            val pcmFile = File(pcmWaveFileName)
                            val pcmRequestFile = pcmFile.asRequestBody(pcmFile.extension.toMediaTypeOrNull())
                            val body = MultipartBody.Part.createFormData("multipartFile", pcmFile.name, pcmRequestFile)
                            val headsetFile = File(headsetWaveFileName)
                            val headsetRequestFile = headsetFile.asRequestBody(headsetFile.extension.toMediaTypeOrNull())
                            val bodyList = MultipartBody.Part.createFormData("multipartFileList", headsetFile.name, headsetRequestFile)
                            // Uses pUpload so that a successful response marks the PHistoryEntity
                            // through pHistoryDao instead of the user history table.
                            pUpload(body, bodyList, jsonAllObject, pcmWaveFileName, headsetWaveFileName, item)
                        } catch (e: NullPointerException) {
                            failCount += 1
                        }
                    } else {
                        uploadedCount += 1
                    }
                    if (i == pHeartList.size - 1) {
                        checkUploadFinish();
                    }
                }
                // Same steps as the patient heart loop, but with mode code "1" and no analysis
                // values.
                for (i in pLungList.indices) {
                    val item = pLungList[i];
                    if (item.isUploaded == false) {
                        try {
                            val patientEntity: Patient.PatientEntity = Patient.PatientDatabase.getInstance(context)!!.patientDao().getPatient(item.patientIdx);
                            val recordDateTimeString = Util.dateToMyDateStringFileName(item.measureDateTime)
                            val pcmWaveFileName = "${ context.cacheDir.absolutePath }/pcm_${ recordDateTimeString }.wav"
                            val headsetWaveFileName = "${ context.cacheDir.absolutePath }/headset_${ recordDateTimeString }.wav"
                            saveFile(pcmWaveFileName, item.pcmData!!)
                            saveFile(headsetWaveFileName, item.headsetData!!)
                            val profileParams = JsonObject()
                            profileParams.addProperty("patientNumber", patientEntity.number)
                            profileParams.addProperty("identifyDivisionCode", "")
                            profileParams.addProperty("auscultationOrganizationId", App.INSTANCE.ORGANIZATION_ID)
                            profileParams.addProperty("name", patientEntity.name)
                            profileParams.addProperty("sex", with(Patient) { patientEntity.getGenderString() })
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("createDhms", recordDateTimeString)
                            jsonObject.addProperty("deviceModelCode", "SM-300")
                            jsonObject.addProperty("auscultatoryModeCode", "1")
                            jsonObject.addProperty("auscultatoryAreaCode", MeasurePoint.itemToString2(MeasurePoint.Item.values()[item.measureLocation]))
                            jsonObject.addProperty("filterYsno", "1")
                            jsonObject.addProperty("duration", "20")
                            val params = JsonObject()
                            val jsonAllObject = JsonObject()
                            jsonAllObject.add("profile", profileParams)
                            jsonAllObject.add("auscultationData", jsonObject)
                            jsonAllObject.add("aiAnalysisResult", params)
                            val pcmFile = File(pcmWaveFileName)
                            val pcmRequestFile = pcmFile.asRequestBody(pcmFile.extension.toMediaTypeOrNull())
                            val body = MultipartBody.Part.createFormData("multipartFile", pcmFile.name, pcmRequestFile)
                            val headsetFile = File(headsetWaveFileName)
                            val headsetRequestFile = headsetFile.asRequestBody(headsetFile.extension.toMediaTypeOrNull())
                            val bodyList = MultipartBody.Part.createFormData("multipartFileList", headsetFile.name, headsetRequestFile)
                            pUpload(body, bodyList, jsonAllObject, pcmWaveFileName, headsetWaveFileName, item)
                        } catch (e: NullPointerException) {
                            failCount += 1
                        }
                    } else {
                        uploadedCount += 1
                    }
                    if (i == pLungList.size - 1) {
                        checkUploadFinish();
                    }
                }
                // Final check for the patient lists; it reports historyEmpty when both are empty.
                checkUploadFinish();
            }

        } else {
            // No counter or outcomeReported is touched on this path, so calling initUploadAllFiles
            // again later can still upload and report.
            callback.internetUnconnected()
        }
    }

    /**
     * Reports true only for an active network that has internet capability, has been validated by
     * the system and is not suspended. A connected network that fails validation counts as
     * offline.
     */
    private fun checkConnection(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // With no active network, activeNetwork is null and no capabilities are returned, so this
        // branch covers having no network at all.
        if (capabilities == null) {
            LLog.debug("Device Offline")
            return false;
        } else {
            LLog.debug("Device Online");
            return if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
            ) {
                LLog.debug("Connected to Internet");
                true
            } else {
                LLog.debug("Not connected to Internet");
                false
            }
        }
    }

    /**
     * Only reads the counters and reports at most once, so it can be called any number of times. Checks run in order:
     * nothing stored, then everything already uploaded, then "every record accounted for". For
     * example, total 5 with uploaded 2, success 2 and fail 1 reports uploadComplete(2, 1). Until
     * the sum reaches totalCount, nothing is reported.
     */
    internal fun checkUploadFinish() {
        if (outcomeReported) {
            return
        }
        if (totalCount == 0) {
            outcomeReported = true
            callback.historyEmpty()
        } else if (totalCount == uploadedCount) {
            outcomeReported = true
            callback.alreadyUploaded()
        } else {
            // With total 3 and one response still pending, for example uploaded 1, success 1 and
            // fail 0, the sum is 2 and the call returns silently. The pending response's callback
            // calls this method again.
            if (totalCount == failCount + successCount + uploadedCount) {
                outcomeReported = true
                callback.uploadComplete(successCount, failCount)
            }
        }

    }

    /**
     * Sends one user history record and handles its result. A successful response marks the
     * HistoryEntity as uploaded; every outcome is counted and the record's two cache files are
     * deleted.
     */
    private fun upload(
        waveBody: MultipartBody.Part,
        waveBody2: MultipartBody.Part,
        data: JsonObject,
        pcmWaveFileName: String,
        headsetWaveFileName: String,
        historyEntity: HistoryEntity
    ) {
        // runBlocking holds the calling thread until the launched job finishes, and that job only
        // creates and enqueues the call. So records are sent one after another, and their
        // responses are handled later by the Callback.
        runBlocking {
            val service = RemoteRespository.createBaseService(RetrofitService::class.java)
            val job1 = launch(Dispatchers.IO) {
                val call: Call<String> = service.uploadFiles(
                    waveBody,
                    waveBody2,
                    data.toString()
                )
                // enqueue returns at once; Retrofit later calls exactly one of onResponse or
                // onFailure for this call.
                call.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        // Only 2xx responses count as success. Any other status is a failure, and
                        // the row stays not uploaded, so a later run sends it again.
                        if (response.isSuccessful) {
                            successCount = successCount + 1
                            // setUploaded produces the entity marked as uploaded, and
                            // updateHistory stores it, so later runs count this row in
                            // uploadedCount.
                            historyDao.updateHistory(historyEntity.setUploaded())
                        } else {
                            failCount += 1
                        }
                        // The counters are updated before the check. The files are deleted whether
                        // the check reports or not, because the request body has been consumed by
                        // this point.
                        checkUploadFinish()
                        deleteFiles(pcmWaveFileName)
                        deleteFiles(headsetWaveFileName)
                    }

                    // Called when no HTTP response was received, such as on a network error or a
                    // cancelled call. It is counted like an unsuccessful status and cleans up the
                    // same way.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        LLog.debug("PostsendFile onFailure 0 = " + t.message)
                        failCount += 1
                        checkUploadFinish()
                        deleteFiles(pcmWaveFileName)
                        deleteFiles(headsetWaveFileName)
                    }
                })
            }
            job1.join()
        }
    }

    /**
     * Same flow as upload, but for patient history: success is written back through pHistoryDao
     * using the PHistoryEntity form of setUploaded.
     */
    private fun pUpload(
        waveBody: MultipartBody.Part,
        waveBody2: MultipartBody.Part,
        data: JsonObject,
        pcmWaveFileName: String,
        headsetWaveFileName: String,
        historyEntity: PHistoryEntity
    ) {
        runBlocking {
            val service = RemoteRespository.createBaseService(RetrofitService::class.java)
            val job1 = launch(Dispatchers.IO) {
                val call: Call<String> = service.uploadFiles(
                    waveBody,
                    waveBody2,
                    data.toString()
                )
                call.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        if (response.isSuccessful) {
                            successCount = successCount + 1
                            pHistoryDao.updateHistory(historyEntity.setUploaded())
                        } else {
                            failCount += 1
                        }
                        checkUploadFinish()
                        deleteFiles(pcmWaveFileName)
                        deleteFiles(headsetWaveFileName)
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        LLog.debug("PostsendFile onFailure 0 = " + t.message)
                        failCount += 1
                        checkUploadFinish()
                        deleteFiles(pcmWaveFileName)
                        deleteFiles(headsetWaveFileName)
                    }
                })
            }
            job1.join()
        }
    }

    /**
     * File.delete returns false rather than throwing when the file is missing or cannot be
     * removed, so a failed deletion is only logged. The catch logs anything else thrown, such as a
     * SecurityException.
     */
    internal fun deleteFiles(fileName: String) {
        try {
            val file = File(fileName)
            if (file.delete()) {
                LLog.debug("PostsendFile file delete success!!")
            } else {
                LLog.debug("PostsendFile file delete fail!!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Overwrites any existing file. Open and write errors are logged and the file is removed, so
     * the upload of that record fails instead of sending incomplete data.
     */
    private fun saveFile(fileName: String, srcByteArray: ByteArray) {
        // Declared outside the try blocks so that the finally block can close the stream that the
        // first block opened.
        val output: FileOutputStream
        try {
            output = FileOutputStream(fileName)
        } catch (e: IOException) {
            LLog.debug("IOException:$e")
            File(fileName).delete()
            return
        }
        try {
            // The stored bytes are bare samples; the 44-byte WAV header goes in front of them.
            output.write(Util.makeWaveHeader(srcByteArray.size) + srcByteArray)
        } catch (e: IOException) {
            LLog.debug("IOException:$e")
            File(fileName).delete()
        } finally {
            // Closes the stream after both a successful and a failed write. An IOException thrown
            // by close itself is not caught here.
            output.close()
        }
    }
}
