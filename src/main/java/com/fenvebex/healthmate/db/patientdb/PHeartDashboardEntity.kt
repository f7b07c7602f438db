/*
 * Holds the average, minimum and maximum of bpm, regularity and decibel that the PHistoryDao
 * dashboard queries fill, and can write them to the debug log.
 */
package com.fenvebex.healthmate.db.patientdb

import com.fenvebex.healthmate.model.LLog

/**
 * The property names must match the column aliases in getHeartDashboard and getHeartAllDashboard
 * so that Room can map each aggregate.
 */
class PHeartDashboardEntity (
    var avg_bpm: Float = 0f,
    var avg_regularity: Float = 0f,
    var avg_decibel: Float = 0f,

    var min_bpm: Float = 0f,
    var min_regularity: Float = 0f,
    var min_decibel: Float = 0f,

    var max_bpm: Float = 0f,
    var max_regularity: Float = 0f,
    var max_decibel: Float = 0f
) {
    /**
     * Logs one line per figure, grouped as averages, minimums, then maximums.
     */
    fun print() {
        LLog.debug("avg_bpm         :" + avg_bpm)
        LLog.debug("avg_regularity  :" + avg_regularity)
        LLog.debug("avg_decibel     :" + avg_decibel)

        LLog.debug("min_bpm         :" + min_bpm)
        LLog.debug("min_regularity  :" + min_regularity)
        LLog.debug("min_decibel     :" + min_decibel)

        LLog.debug("max_bpm         :" + max_bpm)
        LLog.debug("max_regularity  :" + max_regularity)
        LLog.debug("max_decibel     :" + max_decibel)
    }
}
