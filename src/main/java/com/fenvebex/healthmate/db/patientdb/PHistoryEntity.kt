/*
 * Defines the Room row for the "phistory" table: one recorded measurement for a patient, with raw
 * pcm and headset byte arrays, timing and coded location, condition and type values, derived bpm,
 * regularity and decibel figures, a rating, an upload flag and optional AI scores. print writes
 * most of the fields to the debug log in a single line. setUploaded flips the flag on the same
 * instance and returns it for chaining.
 */
package com.fenvebex.healthmate.db.patientdb

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenvebex.healthmate.model.LLog

@Entity(tableName = "phistory")
data class PHistoryEntity(
    @PrimaryKey(autoGenerate = true) val idx: Int,
    var patientIdx: Int = 0,
    var pcmData: ByteArray? = null,
    var headsetData: ByteArray? = null,
    var measureTime: Long = 0L,
    var measureLocation: Int = 0,
    var measureCondition: Int = 0,
    var measureDateTime: Long = 0L,
    var bpm: Int = 0,
    var regularity: Int = 0,
    var decibel: Float = 0f,
    var measureType: Int = 0,
    var measureLungMode:Int? = 0,
    var rating: Int = 0,
    var isUploaded: Boolean = false,

    var aiNormal: Float? = null,
    var aiAbnormal: Float? = null,
    var aiCrackle: Float? = null,
    var aiWheeze: Float? = null,
    var aiArtifact: Float? = null
) {
    fun print(num:Int){
        var msg = "entity[${num}]:"
        msg += "idx[${idx}],"
        msg += "patientIdx[${patientIdx}],"
        msg += "measureType[${measureType}],"
        // A safe call on a missing array makes the message read "pcm[null]", not 0.
        msg += "pcm[${pcmData?.size}],"
        msg += "head[${headsetData?.size}],"
        msg += "measureTime[${measureTime}],"
        msg += "measureLocation[${measureLocation}],"
        msg += "measureCondition[${measureCondition}],"
        msg += "measureDateTime[${measureDateTime}],"
        msg += "measureLungMode[${measureLungMode}],"
        msg += "bpm[$bpm],"
        msg += "regularity[$regularity],"
        msg += "decibel[$decibel],"
        msg += "rating[$rating],"
        msg += "isUploaded[$isUploaded],"
        LLog.debug(msg)
    }
}

// Marks the entity as uploaded and returns it for chaining
fun PHistoryEntity.setUploaded(): PHistoryEntity {
    // This changes only the object in memory; the row stays unchanged until the entity is written
    // back through a DAO update.
    isUploaded = true
    return this
}
