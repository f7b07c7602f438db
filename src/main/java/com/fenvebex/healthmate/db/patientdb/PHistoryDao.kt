/*
 * Room access to the ptbHistory table: it inserts, updates and deletes measurement rows, and reads
 * them back filtered by patient, measureType, idx or measureDateTime, ordered by idx or by time.
 * The lung list queries return 0 in place of pcmData, so lists skip loading audio. Two aggregate
 * queries fill PHeartDashboardEntity, and a grouped query returns one averaged bpm per day as
 * pDailyAvgValue.
 */
package com.fenvebex.healthmate.db.patientdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PHistoryDao {
    // 삽입된 행의 rowId 반환
    @Insert
    fun insertHistory(entity: PHistoryEntity): Long

    /**
     * Removes every row of every patient, not only the rows of one patient.
     */
    @Query("DELETE FROM ptbHistory")
    fun deleteAllHistory()

    /**
     * If no row has this idx, nothing is deleted and no error is raised.
     */
    @Query("DELETE FROM ptbHistory WHERE idx=:idx")
    fun deleteHistory(idx: Int)

    /**
     * Returns only the keys, so callers can walk a patient's rows without loading the audio blobs.
     */
    @Query("SELECT idx FROM ptbHistory WHERE patientIdx=:patientIdx")
    fun getIndexListByPatient(patientIdx: Int): List<Int>

    @Query("SELECT * FROM ptbHistory")
    fun getAllHistory(): List<PHistoryEntity>

    @Query("SELECT * FROM ptbHistory WHERE idx=:id")
    fun getHistory(id: Int): PHistoryEntity

    /**
     * measureDateTime is not a unique column, so if several rows share the timestamp, only the
     * first row the query yields is returned.
     */
    @Query("SELECT * FROM ptbHistory WHERE measureDateTime=:measureDateTime")
    fun getHistoryByMeasureDateTime(measureDateTime: Long): PHistoryEntity

    @Query("SELECT pcmData FROM ptbHistory WHERE idx=:id")
    fun getAudioData(id: Int): List<PHistoryEntity>

    /**
     * Covers every patient, with the newest idx first.
     */
    @Query("SELECT * FROM ptbHistory WHERE measureType = ${C.MEASURE_TYPE_HEART} ORDER BY idx DESC")
    fun getHeartHistory(): List<PHistoryEntity>

    /**
     * LIMIT caps the number of rows; in SQLite a negative cnt removes the cap.
     */
    @Query("SELECT * FROM ptbHistory WHERE patientIdx=:patientIdx AND measureType = ${C.MEASURE_TYPE_HEART} ORDER BY idx DESC LIMIT :cnt")
    fun getHeartHistoryExceptDataDescLimit(cnt: Int, patientIdx: Int): List<PHistoryEntity>

    @Query("SELECT * FROM ptbHistory WHERE patientIdx=:patientIdx AND measureType = ${C.MEASURE_TYPE_HEART} ORDER BY idx DESC")
    fun getHeartHistoryExceptDataDesc(patientIdx: Int): List<PHistoryEntity>

    @Query("SELECT * FROM ptbHistory WHERE patientIdx=:patientIdx AND measureType = ${C.MEASURE_TYPE_HEART} ORDER BY idx ASC")
    fun getHeartHistoryExceptDataAsc(patientIdx: Int): List<PHistoryEntity>

    /**
     * There is no ORDER BY, so row order is whatever SQLite yields.
     */
    @Query("SELECT * FROM ptbHistory WHERE measureType = ${C.MEASURE_TYPE_LUNG}")
    fun getLungHistory(): List<PHistoryEntity>

    // NOTE : 목록에서 출력 시, 오디오(pcmData) 제거 목적
    @Query("SELECT idx, patientIdx, 0 AS pcmData, measureTime, measureLocation, measureCondition, measureDateTime, bpm, regularity, decibel, measureType, rating, isUploaded FROM ptbHistory WHERE patientIdx=:patientIdx AND measureType = ${C.MEASURE_TYPE_LUNG} ORDER BY idx DESC")
    fun getLungHistoryExceptDataDesc(patientIdx: Int): List<PHistoryEntity>

    // NOTE : 목록에서 출력 시, 오디오(pcmData) 제거 목적
    @Query("SELECT idx, patientIdx, 0 AS pcmData, measureTime, measureLocation, measureCondition, measureDateTime, bpm, regularity, decibel, measureType, rating, isUploaded FROM ptbHistory WHERE patientIdx=:patientIdx AND measureType = ${C.MEASURE_TYPE_LUNG} ORDER BY idx ASC")
    fun getLungHistoryExceptDataAsc(patientIdx: Int): List<PHistoryEntity>

    /**
     * Sorts by measureDateTime rather than idx, so rows inserted out of time order still come back
     * newest measurement first.
     */
    @Query("SELECT * FROM ptbHistory WHERE patientIdx=:patientIdx AND measureType = :measureType ORDER BY measureDateTime DESC LIMIT :limit")
    fun getRecentAiEntityDESC(patientIdx: Int, limit: Int, measureType: Int): List<PHistoryEntity>

    /**
     * measureDateTime is in milliseconds, so it is divided by 1000 before 'unixepoch' and grouped
     * by UTC calendar day. bpm is an INTEGER column, so sum/count uses integer division: readings
     * of 70 and 71 give 141/2 = 70. The bare measureDateTime comes from one row of the day's
     * group, and LIMIT counts days, not readings.
     */
    @Query("SELECT measureDateTime, (sum(bpm)/count()) AS bpm FROM ptbHistory WHERE patientIdx=:patientIdx AND measureType = :measureType GROUP BY strftime('%Y-%m-%d', datetime(measureDateTime/1000, 'unixepoch')) ORDER BY measureDateTime DESC LIMIT :limit")
    fun getRecentAiEntityGroupbyDateDESC(patientIdx: Int, limit: Int, measureType: Int): List<pDailyAvgValue>

    /**
     * Matches the row by its primary key idx; if no row has that idx, nothing changes.
     */
    @Update
    fun updateHistory(entity: PHistoryEntity)

    /**
     * The window is the last 24 hours computed inside SQLite: now in seconds × 1000 − 86,400,000
     * ms, compared with the millisecond measureDateTime. The filter is on measureCondition but not
     * measureType, so lung rows also count. With no matching rows, SQL returns NULL for every
     * aggregate.
     */
    @Query("SELECT AVG(bpm) AS avg_bpm, AVG(regularity) AS avg_regularity, AVG(decibel) AS avg_decibel, " +
            "MIN(bpm) AS min_bpm, MIN(regularity) AS min_regularity, MIN(decibel) AS min_decibel, " +
            "MAX(bpm) AS max_bpm, MAX(regularity) AS max_regularity, MAX(decibel) AS max_decibel FROM ptbHistory WHERE patientIdx=:patientIdx AND measureCondition=:condition AND measureDateTime >= (SELECT (STRFTIME('%s', 'now') * 1000) - (24*60*60*1000))")
    fun getHeartDashboard(condition: Int, patientIdx: Int): PHeartDashboardEntity

    @Query("SELECT AVG(bpm) AS avg_bpm, AVG(regularity) AS avg_regularity, AVG(decibel) AS avg_decibel, " +
            "MIN(bpm) AS min_bpm, MIN(regularity) AS min_regularity, MIN(decibel) AS min_decibel, " +
            "MAX(bpm) AS max_bpm, MAX(regularity) AS max_regularity, MAX(decibel) AS max_decibel FROM ptbHistory WHERE patientIdx=:patientIdx ")
    /**
     * Aggregates all of the patient's rows, across every condition, type and time.
     */
    fun getHeartAllDashboard(patientIdx: Int): PHeartDashboardEntity
}
