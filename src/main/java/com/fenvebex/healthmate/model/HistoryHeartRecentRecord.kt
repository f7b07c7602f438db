/*
 * Value holder for a recent heart reading; every field defaults to zero.
 */
package com.fenvebex.healthmate.model

data class HistoryHeartRecentRecord(
    val heartRate: Int = 0,
    val regularity: Int = 0,
    val decibel: Int = 0,
)
