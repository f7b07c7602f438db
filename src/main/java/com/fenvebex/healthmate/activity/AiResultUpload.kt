/*
 * Uploads two wave recordings with their JSON metadata, then asks the activity for the AI result.
 * uploadAiFile queues one asynchronous multipart call whose callback drives the next step. A
 * transport failure dismisses the dialog, shows failView and deletes both wave files.
 */
package com.fenvebex.healthmate.activity

import com.google.gson.JsonObject
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.remote.RemoteRespository
import com.fenvebex.healthmate.remote.RetrofitService
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response

fun uploadAiFile(
    activity: AiResultActivity,
    waveBody: MultipartBody.Part,
    waveBody2: MultipartBody.Part,
    data: JsonObject
) {
    val baseService = RemoteRespository.createBaseService(RetrofitService::class.java)

    val call: Call<String> = baseService.uploadFiles(
        waveBody,
        waveBody2,
        data.toString()
    )

    call.enqueue(object : retrofit2.Callback<String> {
        override fun onResponse(
            call: Call<String>,
            response: Response<String>
        ) {
            LLog.debug("uploadFiles response = $response, isSuccessful = ${response.isSuccessful}")

            // isSuccessful is only logged above. Any HTTP response, including an error status,
            // passes the same data on to getAiResult.
            activity.getAiResult(data)
        }

        override fun onFailure(call: Call<String>, t: Throwable) {
            activity.dialog.dismiss()
            activity.failView()
            activity.deleteFiles(activity.pcmWaveFileName)
            activity.deleteFiles(activity.headsetWaveFileName)
        }
    })
}
