/*
 * Value holder for the minimum, average and maximum of heart rate, regularity and decibel; all
 * nine fields default to zero.
 */
package com.fenvebex.healthmate.model

data class HistoryHeartTableModel(
    val heartRateMin: Int = 0,
    val heartRateAvg: Int = 0,
    val heartRateMax: Int = 0,

    val regularityMin: Int = 0,
    val regularityAvg: Int = 0,
    val regularityMax: Int = 0,

    val decibelMin: Int = 0,
    val decibelAvg: Int = 0,
    val decibelMax: Int = 0,
)
