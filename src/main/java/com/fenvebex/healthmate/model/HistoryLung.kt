package com.fenvebex.healthmate.model

import java.util.Date

/**
 * 히스토리 데이터 모델.
 * 전체 히스토리 정보의 기본이 된다.
 * Item 은 아직 상세 정보가 안뜰때 (비어있을때) 보여주는 것이기 때문에 초기값과 알맞다.
 */
data class HistoryLung (
        val dbIndex: Int = 0,                                   // create per history item
        val date: Date = Date(),                                // create per history item
        var condition: MeasureCondition.Item = MeasureCondition.Item.NORMAL,             // default : normal
        var point: MeasurePoint.Item = MeasurePoint.Item.LUNG_L1,               // default : L1
        var trafficLight: TrafficLight.Item = TrafficLight.Item.GREEN,            // default : green
        var pcmAudio: ByteArray? = null,
        var headsetAudio: ByteArray? = null,
) {
        /**
         * The date format comes entirely from Util.dateToMyDateString.
         */
        fun dateToMyString() : String {
                return Util.dateToMyDateString(date)
        }
        // 0 : Green, 1 : Yellow, 2 : Red, otherwise Green
        fun convToTraffic(rating : Int) : TrafficLight.Item {
                // Any rating outside 0..2, such as -1 or 3, falls back to GREEN.
                return when (rating) {
                        0 -> TrafficLight.Item.GREEN
                        1 -> TrafficLight.Item.YELLOW
                        2 -> TrafficLight.Item.RED
                        else -> TrafficLight.Item.GREEN
                }
        }
}
