/*
 * Plain holder that pairs a Long date with two Float averages, all defaulting to zero.
 */
package com.fenvebex.healthmate.db.patientdb

data class pDailyAvgValue(
    var date: Long = 0,
    var bpmAvg: Float = 0f,
    var aiNormalAvg: Float = 0f,
)
