/*
 * Gson model of a server reply; the JSON key msgCode fills the result field.
 */
package com.fenvebex.healthmate.remote

import com.google.gson.annotations.SerializedName

data class DataResponse(
    @SerializedName("data") val data: String,
    @SerializedName("message") val message: String,
    @SerializedName("msgCode") val result: String,
    @SerializedName("resultCode") val resultCode: Int
)
