/*
 * Holds one profile row: a picture as raw image bytes, text and integer fields with defaults, and
 * five nullable integer lists that are stored through the converter registered on the database.
 * print logs every field, and the two getters turn stored values into a Bitmap and a one-letter
 * gender code.
 */
package com.fenvebex.healthmate.db

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenvebex.healthmate.model.LLog

/**
 * With autoGenerate, inserting an idx of 0 lets Room assign the next key.
 */
@Entity(tableName = "profile")
data class ProfileEntity(
    @PrimaryKey(autoGenerate = true)
    val idx: Int,
    @ColumnInfo(name = "picture")
    var picture: ByteArray? = null,
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "birthyear")
    var birthyear: Int = 1970,
    @ColumnInfo(name = "gender")
    var gender: Int = 0,
    @ColumnInfo(name = "owner")
    var owner: Int = 0,
    @ColumnInfo(name = "zone")
    var zone: String = "",
    @ColumnInfo(name = "number")
    var number: String = "",
    @ColumnInfo(name = "exam1")
    var exam1: List<Int>? = null,
    @ColumnInfo(name = "exam2")
    var exam2: List<Int>? = null,
    @ColumnInfo(name = "exam3")
    var exam3: List<Int>? = null,
    @ColumnInfo(name = "exam4")
    var exam4: List<Int>? = null,
    @ColumnInfo(name = "exam5")
    var exam5: List<Int>? = null,
) {
    fun print() {
        LLog.debug("idx         :${idx}")
        // The picture and the exam lists are logged by size only, and a missing value is logged as
        // the text null.
        LLog.debug("picture.size:${picture?.size ?: "null"}")
        LLog.debug("name        :${name}")
        LLog.debug("birthyear   :${birthyear}")
        LLog.debug("gender      :${gender}")
        LLog.debug("owner       :${owner}")
        LLog.debug("zone        :${zone}")
        LLog.debug("number      :${number}")
        LLog.debug("exam1.size  :${exam1?.size ?: "null"}")
        LLog.debug("exam2.size  :${exam2?.size ?: "null"}")
        LLog.debug("exam3.size  :${exam3?.size ?: "null"}")
        LLog.debug("exam4.size  :${exam4?.size ?: "null"}")
        LLog.debug("exam5.size  :${exam5?.size ?: "null"}")
    }

    fun getPictureBitmap(): Bitmap? {
        // Decodes the whole array from offset 0. The result is null when no picture is stored, and
        // BitmapFactory also returns null for bytes it cannot decode.
        picture?.let {
            return BitmapFactory.decodeByteArray(it, 0, it.size)
        } ?: run {
            return null
        }
    }

    /**
     * Only 1 gives W. Any other value, including the default 0, gives M.
     */
    fun getGenderString():String { return if(gender==1) "W" else "M"}
}
