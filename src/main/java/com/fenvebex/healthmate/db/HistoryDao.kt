/*
 * Declares the Room queries on tbHistory, filtered by measureType values 0, 1 and 2. Each listing
 * either reads the pcmData and headsetData blobs or leaves them out, and most sort newest first by
 * measureDateTime. The aggregate queries fill HeartDashboardEntity and DailyAvgValue through their
 * column aliases.
 */
package com.fenvebex.healthmate.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HistoryDao {
    /**
     * Selects by primary key, so the list holds one row or is empty.
     */
    @Query("SELECT bpm, regularity, decibel, idx, pcmData, headsetData, measureCondition, measureDateTime," +
            "measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother FROM tbHistory WHERE (idx = :id)")
    fun getAudioData(id: Int): List<HistoryEntity>

    //오디오 파일을 제외
    @Query("SELECT bpm, regularity, decibel, idx, measureCondition, measureDateTime," +
            "measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother  FROM tbHistory WHERE (measureType = 2) ORDER BY measureDateTime DESC")
    /**
     * Lung records only (measureType 2).
     */
    fun getLungHistoryExceptData(): List<HistoryEntity>

    /**
     * Besides the blobs, this also leaves out aiFetus, aiPreterm and aiMother, so those properties
     * are not read from the table.
     */
    @Query("SELECT idx,measureTime,measureLocation,measureCondition,measureDateTime,bpm,regularity,measureType,decibel,measureLungMode,rating,isUploaded FROM tbHistory where measureType=2 order by measureDateTime desc")
    fun getLungHistoryExceptDataDesc(): List<HistoryEntity>

    @Query("SELECT bpm, regularity, decibel, idx, pcmData, headsetData, measureCondition, measureDateTime," +
            "measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother FROM tbHistory WHERE (idx = :id)")
    /**
     * Same query as getAudioData, but returns a single entity instead of a list.
     */
    fun getHistory(id: Int): HistoryEntity

    @Query("SELECT bpm, regularity, decibel, idx, pcmData, headsetData, measureCondition, measureDateTime," +
            "measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother FROM tbHistory WHERE (measureType = 1) ORDER BY measureDateTime DESC")
    /**
     * Filters on measureType 1 and reads the blob columns too.
     */
    fun getLungHistory(): List<HistoryEntity>

    @Query("SELECT bpm, regularity, decibel, idx, pcmData, headsetData, measureCondition, measureDateTime," +
            "measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother FROM tbHistory WHERE (measureDateTime = :measureDateTime)")
    /**
     * Exact match on the stored timestamp; when several rows share it, only one is returned.
     */
    fun getHistoryByMeasureDateTime(measureDateTime: Long): HistoryEntity

    @Query("DELETE FROM tbHistory WHERE (idx = :idx)")
    fun deleteHistory(idx: Int)

    /**
     * Removes every row, blobs included, with no filter on measureType.
     */
    @Query("DELETE FROM tbHistory")
    fun deleteAllHistory()

    /**
     * Returns the row id of the new row; with the default conflict strategy, an idx that already
     * exists makes the insert fail.
     */
    @Insert
    fun insertHistory(entity: HistoryEntity): Long

    /**
     * Finds the row by the entity's primary key and overwrites its columns.
     */
    @Update
    fun updateHistory(entity: HistoryEntity)

    @Query("SELECT bpm, regularity, decibel, idx, pcmData, headsetData, measureCondition, measureDateTime, measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother  FROM tbHistory WHERE (measureType = 0) ORDER BY measureDateTime DESC")
    fun getHeartHistory(): List<HistoryEntity>

    /**
     * Leaves out the two blob columns but keeps the ai ones.
     */
    @Query("SELECT bpm, regularity, decibel, idx, measureCondition, measureDateTime, measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother FROM tbHistory WHERE (measureType = 0) ORDER BY measureDateTime DESC")
    fun getHeartHistoryExceptData(): List<HistoryEntity>

    @Query("SELECT AVG(bpm) AS avg_bpm, AVG(regularity) AS avg_regularity, AVG(decibel) AS avg_decibel, " +
            "MIN(bpm) AS min_bpm, MIN(regularity) AS min_regularity, MIN(decibel) AS min_decibel, " +
            "MAX(bpm) AS max_bpm, MAX(regularity) AS max_regularity, MAX(decibel) AS max_decibel FROM tbHistory WHERE (measureType = 0)")
    /**
     * Aggregates every heart row; on an empty table SQLite returns NULL for each AVG, MIN and MAX.
     */
    fun getHeartAllDashboard(): HeartDashboardEntity

    @Query("SELECT AVG(bpm) AS avg_bpm, AVG(regularity) AS avg_regularity, AVG(decibel) AS avg_decibel, " +
            "MIN(bpm) AS min_bpm, MIN(regularity) AS min_regularity, MIN(decibel) AS min_decibel, " +
            "MAX(bpm) AS max_bpm, MAX(regularity) AS max_regularity, MAX(decibel) AS max_decibel FROM tbHistory WHERE (measureType = 0) AND (measureCondition = :condition)")
    /**
     * Same statistics, limited to rows whose measureCondition equals condition.
     */
    fun getHeartDashboard(condition: Int): HeartDashboardEntity

    /**
     * Same statement as getHeartHistoryExceptData.
     */
    @Query("SELECT bpm, regularity, decibel, idx, measureCondition, measureDateTime, measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother FROM tbHistory WHERE (measureType = 0) ORDER BY measureDateTime DESC")
    fun getHeartHistoryExceptDataDesc(): List<HistoryEntity>

    /**
     * Returns the newest cnt heart rows; SQLite treats a negative LIMIT as no limit.
     */
    @Query("SELECT bpm, regularity, decibel, idx, measureCondition, measureDateTime, measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother FROM tbHistory WHERE (measureType = 0) ORDER BY measureDateTime DESC LIMIT :cnt")
    fun getHeartHistoryExceptDataDescLimit(cnt: Int): List<HistoryEntity>

    /**
     * Generalises the limited listing to any measureType: for example, limit 5 with measureType 2
     * gives the five latest rows of type 2.
     */
    @Query("SELECT bpm, regularity, decibel, idx, measureCondition, measureDateTime, measureLocation, measureLungMode, measureTime, measureType, rating, isUploaded, aiFetus, aiPreterm, aiMother FROM tbHistory WHERE (measureType = :measureType) ORDER BY measureDateTime DESC LIMIT :limit")
    fun getRecentAiEntityDESC(limit:Int, measureType:Int): List<HistoryEntity>

    // Daily averages: date is the start of the day (ms), aiNormalAvg is the share of records judged normal
    @Query("SELECT (measureDateTime / 86400000) * 86400000 AS date, AVG(bpm) AS bpmAvg, " +
            "AVG(CASE WHEN aiFetus = 0 THEN 1.0 ELSE 0.0 END) AS aiNormalAvg FROM tbHistory " +
            "WHERE (measureType = :measureType) GROUP BY date ORDER BY date DESC LIMIT :limit")
    /**
     * Integer division floors each timestamp to a multiple of 86,400,000: 90,000,000 / 86,400,000
     * = 1, and 1 × 86,400,000 = 86,400,000. If that day holds three rows with aiFetus 0, 0 and 1,
     * aiNormalAvg is 2/3 ≈ 0.667. The limit counts days, not rows.
     */
    fun getRecentAiEntityGroupbyDateDESC(limit:Int, measureType:Int): List<DailyAvgValue>
}
