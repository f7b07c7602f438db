package com.fenvebex.healthmate.remote

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The portal server's base URL (ending in "/") is read once, on first use, from the system
 * property "portal.url"; the start and the tests set it to the stand-in server on loopback.
 * Callbacks run on the main thread, as Retrofit runs them on a device (the callers touch views).
 */
object RemoteRespository {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("portal.url")!!)
            .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            // Scalars first: "data" parts go out as raw text and Call<String> bodies come back raw.
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> createBaseService(service: Class<T>): T = retrofit.create(service)
}
