/*
 * Defines the Intent extra keys, the caller enums and a Serializable holder that carries
 * auscultation flow state between screens. Each setter helper writes one step's values into an
 * existing AuscultationFlowData in place and leaves the other fields as they were, so the values
 * collect as the flow goes on. The print helper logs the current state.
 */
package com.fenvebex.healthmate.model

import java.io.Serializable

/**
 * 액티비티 간 호출 시 Intent와 extra data에 대한 정리를 담당한다.
 *  - 사운드 청진 흐름 데이터
 *  - 환자 데이터
 */
object ActivityIntentExtra {
    /**
     * Each key's string matches its constant name, so the keys stay distinct as long as the names
     * do.
     */
    const val KEY_PATIENTS_CALLER = "KEY_PATIENTS_CALLER"
    const val KEY_RESULT_CALLER = "KEY_RESULT_CALLER"
    const val KEY_AUSCULTATION_FLOW_DATA = "KEY_AUSCULTATION_FLOW_DATA"
    const val KEY_PATIENT_IDX = "KEY_PATIENT_IDX"

    enum class PatientsCaller {
        AUSCULTATION,
        HISTORY,
        DRAWER,
        EXAMINATION,
    }

    enum class ResultCaller {
        AUSCULTATION,
        HISTORY
    }

    /**
     * 청진 흐름 유지를 위한 데이터
     */
    data class AuscultationFlowData(
        var measureMode: Int = 0,    // 청진 기능 정보
        var bpm: Int = 0,
        var regularity: Int = 0,
        var decibel: Int = 0,
        var measurePointItem: MeasurePoint.Item = MeasurePoint.DEF_HEART_ITEM,
        var measureConditionItem: MeasureCondition.Item = MeasureCondition.Item.NORMAL,
        var measureLungBreath: MeasureLung.BreathEnum = MeasureLung.BreathEnum.DEEP,
        var patientIdx: Int = 0
    ): Serializable

    /**
     * These helpers change the instance they are given and return nothing, so every holder of that
     * reference sees the change.
     */
    fun setFlowDataByPatient(flowData: AuscultationFlowData, patientIdx: Int) {
        flowData.patientIdx = patientIdx
    }

    /**
     * Only measureMode is written here; bpm, point, condition and the other fields stay unchanged.
     */
    fun setFlowDataByZero(flowData: AuscultationFlowData, measureMode: Int) {
        flowData.measureMode = measureMode
    }

    /**
     * Writes five fields and leaves measureMode, patientIdx and measureLungBreath as they were, so
     * a breath value from an earlier step remains.
     */
    fun setFlowDataByHistoryHeart(
        flowData: AuscultationFlowData,
        bpm: Int,
        regularity: Int,
        decibel: Int,
        measurePointItem: MeasurePoint.Item,
        measureConditionItem: MeasureCondition.Item
    ) {
        flowData.bpm = bpm
        flowData.regularity = regularity
        flowData.decibel = decibel
        flowData.measurePointItem = measurePointItem
        flowData.measureConditionItem = measureConditionItem
    }

    /**
     * Same as the heart variant plus measureLungBreath; measureMode and patientIdx still stay as
     * they were.
     */
    fun setFlowDataByHistoryLung(
        flowData: AuscultationFlowData,
        bpm: Int,
        regularity: Int,
        decibel: Int,
        measurePointItem: MeasurePoint.Item,
        measureConditionItem: MeasureCondition.Item,
        measureLungBreath: MeasureLung.BreathEnum
    ) {
        flowData.bpm = bpm
        flowData.regularity = regularity
        flowData.decibel = decibel
        flowData.measurePointItem = measurePointItem
        flowData.measureConditionItem = measureConditionItem
        flowData.measureLungBreath = measureLungBreath
    }


    /**
     * Writes the mode together with the three measured values; the point, condition, breath and
     * patient fields stay as they were.
     */
    fun setFlowDataByAuscultation(
        flowData: AuscultationFlowData,
        measureMode: Int,
        bpm: Int,
        regularity: Int,
        decibel: Int
    ) {
        flowData.measureMode = measureMode
        flowData.bpm = bpm
        flowData.regularity = regularity
        flowData.decibel = decibel
    }

    fun setFlowDataByCondition(
        flowData: AuscultationFlowData,
        measurePointItem: MeasurePoint.Item,
        measureConditionItem: MeasureCondition.Item,
        measureLungBreath: MeasureLung.BreathEnum
    ) {
        flowData.measurePointItem = measurePointItem
        flowData.measureConditionItem = measureConditionItem
        flowData.measureLungBreath = measureLungBreath
    }

    /**
     * The output depends on the data class toString, which lists all eight properties.
     */
    fun print(flowData: AuscultationFlowData) {
        LLog.debug("flowData:$flowData")
    }


}
