/*
 * Uploads two multipart wave parts and a JSON payload through RetrofitService.uploadFiles, then
 * records the result and removes the local files. The request is enqueued from an IO coroutine. On
 * success, the callback marks the matching history row as uploaded in the database chosen by user
 * type. On every outcome, it deletes both of the activity's wave files.
 */
package com.fenvebex.healthmate.activity

import android.util.Log
import com.google.gson.JsonObject
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.setUploaded
import com.fenvebex.healthmate.db.setUploaded
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.remote.RemoteRespository
import com.fenvebex.healthmate.remote.RetrofitService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UploadFileBlock(
        private val waveBody: MultipartBody.Part,
        private val waveBody2: MultipartBody.Part,
        private val data: JsonObject,
        private val activity: MeasureResultHeartActivity) {

    // 주어진 스코프에서 IO 디스패처로 업로드를 시작하고 해당 작업이 끝날 때까지 대기
    suspend fun execute(scope: CoroutineScope) {

        val apiService = RemoteRespository.createBaseService(RetrofitService::class.java)
        val myCoroutine = scope.launch(Dispatchers.IO) { // launch 비동기작업생성

            apiService.uploadFiles(waveBody, waveBody2, data.toString()).enqueue(object : Callback<String> {

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // A non-successful response skips the database update but still falls through
                    // to the file deletion below.
                    if (response.isSuccessful) {
                        LLog.debug("로그"+response.body())
                        // USER accounts use HistoryDatabase, looked up by historyEntity. Every
                        // other type uses PHistoryDatabase, looked up by pHistoryEntity.
                        when (App.INSTANCE.userType){
                            App.UserType.USER -> {
                                val historyDao = HistoryDatabase.getInstance(activity.applicationContext)!!.historyDao()
                                // Reloads the stored row by the activity's measureDateTime, then
                                // writes it back marked as uploaded.
                                val historyEntity = historyDao.getHistoryByMeasureDateTime(activity.historyEntity.measureDateTime)
                                historyDao.updateHistory(historyEntity.setUploaded())
                            }
                            else -> {
                                val pHistoryDao = PHistoryDatabase.getInstance(activity.applicationContext)!!.historyDao()
                                val historyEntity = pHistoryDao.getHistoryByMeasureDateTime(activity.pHistoryEntity.measureDateTime)
                                pHistoryDao.updateHistory(historyEntity.setUploaded())
                            }
                        }
                    }
                    activity.deleteFiles(activity.pcmWaveFileName)
                    activity.deleteFiles(activity.headsetWaveFileName)
                }

                // Failure also deletes both files, so the wave files are removed whether or not
                // the upload succeeded.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.d("로그 ", "PostsendFile onFailure 0 = " + t.message)
                    activity.deleteFiles(activity.pcmWaveFileName)
                    activity.deleteFiles(activity.headsetWaveFileName)
                }
            })

        }
        // The join only waits for the launched block, which ends once the call is enqueued. The
        // response is handled later in the callback.
        myCoroutine.join()
    }
}
