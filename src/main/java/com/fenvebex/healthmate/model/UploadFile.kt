package com.fenvebex.healthmate.model

import android.content.Context
import com.fenvebex.healthmate.NotUploadedUpload

/**
 * Uploads one stored record through NotUploadedUpload's path: the record's two WAV files and its
 * data JSON are sent, the row is marked uploaded on a 2xx and the files are deleted. A record
 * already marked uploaded is not sent again.
 */
class UploadFile(private val context: Context) : NotUploadedUpload.UploadCallback {

    fun startUploadForUser(dbIndex: Int, type: MeasureType) {
        val upload = NotUploadedUpload(context, this)
        val entity = upload.historyDao.getHistory(dbIndex)
        upload.heartList = listOf(entity).filter { type == MeasureType.HEART }
        upload.lungList = listOf(entity).filter { type == MeasureType.LUNG }
        upload.pHeartList = listOf()
        upload.pLungList = listOf()
        start(upload)
    }

    /**
     * The record's own patientIdx picks the patient details sent with it.
     */
    fun startUploadForManager(dbIndex: Int, patientIdx: Int, type: MeasureType) {
        val upload = NotUploadedUpload(context, this)
        val entity = upload.pHistoryDao.getHistory(dbIndex)
        LLog.debug("patientIdx:$patientIdx, record of patient ${entity.patientIdx}")
        upload.pHeartList = listOf(entity).filter { type == MeasureType.HEART }
        upload.pLungList = listOf(entity).filter { type == MeasureType.LUNG }
        upload.heartList = listOf()
        upload.lungList = listOf()
        start(upload)
    }

    // The lists now hold only the one record, so only it is counted and sent.
    private fun start(upload: NotUploadedUpload) {
        upload.totalCount = 1
        upload.initUploadAllFiles()
    }

    override fun historyEmpty() = LLog.debug("no record")

    override fun internetUnconnected() = LLog.debug("no network")

    override fun uploadComplete(success: Int, fail: Int) = LLog.debug("success:$success, fail:$fail")

    override fun alreadyUploaded() = LLog.debug("already uploaded")
}
