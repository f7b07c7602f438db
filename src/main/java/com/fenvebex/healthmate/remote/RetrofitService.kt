/*
 * Retrofit endpoints under portal/ paths, all returning Call<String>, so parsing the reply is left
 * to the caller. Multipart calls send files as parts next to a data string, and the version and
 * save calls post a string map as the request body.
 */
package com.fenvebex.healthmate.remote

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface RetrofitService {
    @Multipart
    @POST("portal/auscultation/gAifileUpload")
    fun uploadAI(@Part file: MultipartBody.Part, @Part("data") data: String, @Part("action") action: Int): Call<String>

    /**
     * Still multipart although only the data part is sent.
     */
    @Multipart
    @POST("portal/auscultation/gAiNofileUpload")
    fun withoutUploadAI(@Part("data") data: String): Call<String>

    @Multipart
    @POST("portal/auscultation/gFileUploadLink")
    fun uploadFile(@Part file: MultipartBody.Part, @Part("data") data: String): Call<String>

    /**
     * Two unnamed file parts, sent in the order bodyFile then heartFile.
     */
    @Multipart
    @POST("portal/auscultation/mGFileUploadLink")
    fun uploadFiles(@Part bodyFile: MultipartBody.Part, @Part heartFile: MultipartBody.Part, @Part("data") data: String): Call<String>

    @POST("portal/firmware/versionInfo")
    fun firmwareInfo(@Body params: HashMap<String, String>): Call<String>

    @POST("portal/app/versionInfo")
    fun getAppVersion(@Body params: HashMap<String, String>): Call<String>

    @POST("portal/user/gSavePaper")
    fun uploadExamination(@Body params: HashMap<String, String>): Call<String>
}
