/*
 * Room row for the "poption" table that stores option values as integer codes, with helpers that
 * turn the interval code into milliseconds and the intro flag into a Boolean.
 */
package com.fenvebex.healthmate.db.patientdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "poption")
data class POptionEntity(
    @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "idx")val idx: Int,
    var graphMode: Int = 0,
    var timeInterval: Int = 0,
    var recordSortOrder: Int? = 0,
    var showIntro: Int = 1,
    var autoSoundLevel: Int = 1,
    var favoriteDeviceName: String? = null,
    var favoriteDeviceId: String? = null
){
    @Ignore
    fun timeIntervalToLong(): Long{
        // Codes outside 0..2 fall back to 20 seconds, so an unknown stored value still gives a
        // usable interval; for example, code 1 gives 40_000.
        return when(timeInterval){
            // 20초
            0 -> 20_000L
            // 40초
            1 -> 40_000L
            // 60초
            2 -> 60_000L
            else -> 20_000L
        }
    }

    /**
     * Any nonzero value counts as true, not only 1.
     */
    fun showIntroToBool(): Boolean {
        return if(showIntro == 0) false else true
    }
}
