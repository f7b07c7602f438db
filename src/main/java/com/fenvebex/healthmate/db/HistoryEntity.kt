/*
 * Room row in the history table holding one recorded measurement: raw PCM and headset byte arrays,
 * time values, location and condition codes, pulse, regularity, level, record type, rating, an
 * upload flag and five nullable AI scores. Several properties are stored under column names that
 * differ from their property names.
 */
package com.fenvebex.healthmate.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history")
data class HistoryEntity(
    @PrimaryKey val idx: Int,

    var pcmData: ByteArray? = null,
    var headsetData: ByteArray? = null,
    @ColumnInfo(name = "measure_time")
    var measureTime: Long = 0,
    @ColumnInfo(name = "measure_location")
    var measureLocation: Int = 0,
    @ColumnInfo(name = "measure_condition")
    var measureCondition: Int = 0,

    @ColumnInfo(name = "measure_date_time")
    var measureDateTime: Long = 0,
    @ColumnInfo(name="pulseRate")
    var bpm: Int = 0,

    @ColumnInfo(name="regularity")
    var regularity: Int = 0,

    @ColumnInfo(name="VRM")
    var decibel: Float = 0f,
    @ColumnInfo(name="recordType")
    var measureType: Int = 0,
    @ColumnInfo(name="recordFull")
    var measureLungMode: Int? = 0,
    var rating: Int = 0,
    var isUploaded: Boolean = false,
    var aiNormal: Float? = null,
    var aiAbnormal: Float? = null,
    var aiCrackle: Float? = null,
    var aiWheeze: Float? = null,
    var aiArtifact: Float? = null

) {

}

/**
 * Changes the receiver itself, not a copy, and returns it so it can be passed straight into an
 * update call. Any other holder of the same instance sees the change too.
 */
fun HistoryEntity.setUploaded(): HistoryEntity{
    this.isUploaded = true
    return this
}
