/*
 * Receives the single aggregate row of the heart dashboard queries in HistoryDao. Room matches the
 * query aliases such as avg_bpm and max_decibel to these property names, so renaming a property
 * means renaming its alias too.
 */
package com.fenvebex.healthmate.db

import com.fenvebex.healthmate.model.LLog

class HeartDashboardEntity(
    var avg_bpm:Float = 0f,
    var avg_regularity:Float = 0f,
    var avg_decibel:Float = 0f,
    var min_bpm:Float = 0f,
    var min_regularity:Float = 0f,
    var min_decibel:Float = 0f,
    var max_bpm:Float = 0f,
    var max_regularity:Float = 0f,
    var max_decibel:Float = 0f
){
    /**
     * Logs each of the nine statistics as its own debug line, with padded labels keeping the
     * values aligned.
     */
    fun print(){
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
