/*
 * Holds one heart measurement record with its date, condition, listening point, traffic light,
 * bpm, regularity and optional audio buffers. It provides a date-formatting helper and a mapping
 * from a numeric rating to a traffic light.
 */
package com.fenvebex.healthmate.model

import java.util.Date

data class HistoryHeart(
    val dbIndex: Int = 0,
    var date: Date = Date(),
    var condition: MeasureCondition.Item = MeasureCondition.Item.NORMAL,
    var point: MeasurePoint.Item = MeasurePoint.Item.HEART_1, // 聽取點
    var trafficLight: TrafficLight.Item = TrafficLight.Item.GREEN, // 0=綠燈;1=黃燈;2=紅燈
    var bpm: Int = 0, // 心跳
    var regularity: Int = 0, // 規律性
    var pcmAudio: ByteArray? = null, // pcm audio data
    var headsetAudio: ByteArray? = null, // headset audio data
) {

    fun dateToMyString(): String {
        return Util.dateToMyDateString(date)
    }

    /**
     * Only returns a color and leaves trafficLight unchanged; 0, 1 and 2 give GREEN, YELLOW and
     * RED.
     */
    fun convToTraffic( rating: Int ): TrafficLight.Item {
        return when( rating ) {
            0 -> TrafficLight.Item.GREEN
            1 -> TrafficLight.Item.YELLOW
            2 -> TrafficLight.Item.RED
            else -> TrafficLight.Item.GREEN
        }
    }
}
