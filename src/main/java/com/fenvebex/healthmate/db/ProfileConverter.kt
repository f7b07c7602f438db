/*
 * Room type converter that stores a List<Int> as JSON array text through Gson and reads it back.
 */
package com.fenvebex.healthmate.db

import androidx.room.TypeConverter
import com.google.gson.Gson

class ProfileConverter{

    @TypeConverter
    fun fromIntList(value: List<Int>?): String {
        // A null list is saved as an empty JSON array, so reading it back gives an empty list, not
        // null.
        return if (value != null) {
            Gson().toJson(value)
        } else {
            val none = emptyList<Int>()
            Gson().toJson(none)
        }
    }

    @TypeConverter
    fun toIntList(value: String): List<Int> = Gson().fromJson(value, Array<Int>::class.java).toList()



}
