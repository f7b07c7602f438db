/*
 * Value holder for one dated heart chart point; fields default to zero.
 */
package com.fenvebex.healthmate.model

data class HistoryHeartChartModel(
val regularity: Int = 0,
val decibel: Int = 0,
val bpm: Int = 0,
val date: Long = 0,
)
