/*
 * Holds one row of getRecentAiEntityGroupbyDateDESC: a day start with its averages.
 */
package com.fenvebex.healthmate.db

data class DailyAvgValue(
    var date:Long = 0L,
    var bpmAvg:Float = 0f,
    var aiNormalAvg:Float = 0f
)
