/*
 * Requests the AI auscultation result for a recording and passes it into AiResultActivity.
 * fetchAiResult builds a service and launches an IO coroutine that queues an asynchronous Retrofit
 * call, then joins that coroutine. The callback parses a comma-separated score list and stores it
 * as heart or lung data. It then has the activity save the result and refresh its text, cards and
 * charts. Every outcome dismisses the activity's dialog and deletes both wave files.
 */
package com.fenvebex.healthmate.activity

import com.google.gson.JsonObject
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.remote.RemoteRespository
import com.fenvebex.healthmate.remote.RetrofitService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

suspend fun CoroutineScope.fetchAiResult(activity: AiResultActivity, data: JsonObject) {
    var baseService = RemoteRespository.createBaseService(RetrofitService::class.java)

    // The join at the end waits only for this coroutine, which finishes once enqueue has queued
    // the call. The response is handled later in the callback.
    val ajob1: Job = launch(Dispatchers.IO) {
        val call: Call<String> = baseService.withoutUploadAI(
            data.toString()
        )

        call.enqueue(object : retrofit2.Callback<String> {
            override fun onResponse(
                call: Call<String>,
                response: Response<String>
            ) {
                if (response.isSuccessful) {
                    try {
                        val responseBodyString = response.body()
                        // String interpolation turns a null body into the text "null", which is
                        // not a JSON object, so parsing throws and the catch below shows failView.
                        val jsonObject = JSONObject("${responseBodyString}")
                        // ai result
                        val aiResult = jsonObject.getJSONObject("data")
                            .getJSONObject("aiAuscultationModel").getString("aiResult")

                        val strarray = aiResult.split(",").toTypedArray()

                        // change String type to Float type, leaving out the last element
                        val lastIndex = strarray.lastIndex
                        // Drops the last split element. For example, "0.1,0.7,0.2," splits to
                        // ["0.1","0.7","0.2",""] with lastIndex 3, and copyOf(3) keeps the three
                        // numbers. An empty aiResult gives an empty array, and a non-numeric kept
                        // element throws, which the catch handles.
                        val floatarray =
                            strarray.copyOf(lastIndex).map { it!!.toFloat() }.toFloatArray()

                        activity.dialog.dismiss()

                        LLog.debug("alex = ${floatarray.toList()}")

                        // show AI Result
                        if (activity.isHeartMode) {
                            activity.putHeartAiResult(floatarray)
                        } else {
                            activity.putLungAiResult(floatarray)
                        }

                        activity.saveAiResultOnDB()

                        activity.setAiResultText()

                        activity.setStatusCards()

                        activity.setPieChart()

                        activity.getHistoryData()

                        activity.combinedData2 = activity.initDummyData2()

                        activity.initCombinedChart()

                    } catch (e: Exception) {
                        activity.dialog.dismiss()

                        activity.failView()

                        LLog.debug("Exception:" + e)
                    }
                } else {
                    activity.dialog.dismiss()
                    // For a non-2xx response, shows the HTTP status code in a dialog that can only
                    // be closed with OK, whose action just logs.
                    activity.alert {
                        title = activity.getString(R.string.ai_msg_title)
                        message = "error : ${response.code()}"
                        isCancelable = false
                        positiveButton(activity.getString(R.string.OK)) {
                            LLog.debug()
                        }
                    }.show()
                }

                // Runs after both successful and error responses; onFailure deletes the files
                // itself.
                activity.deleteFiles(activity.pcmWaveFileName)
                activity.deleteFiles(activity.headsetWaveFileName)
            }

            // Runs when no HTTP response arrived and does the same cleanup as the catch block,
            // plus the file deletions.
            override fun onFailure(call: Call<String>, t: Throwable) {
                activity.dialog.dismiss()
                activity.failView()
                activity.deleteFiles(activity.pcmWaveFileName)
                activity.deleteFiles(activity.headsetWaveFileName)
            }
        })
    }

    ajob1.join()
}
