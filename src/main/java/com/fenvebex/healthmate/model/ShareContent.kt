/*
 * Builds a share of one stored measurement: a WAV file of the entity's headset data and a PNG
 * image listing the measurement details, both written to the cache directory and sent through an
 * ACTION_SEND_MULTIPLE intent. Each startShareContent overload first sets one of historyEntity or
 * pHistoryEntity and clears the other. It then runs, in order, the two name helpers,
 * saveHistoryWaveFile, saveHistoryMeasureResultTextFile and startShare. Every later step reads
 * historyEntity when it is non-null and otherwise pHistoryEntity, so an entity must be set first.
 * The same subject and text go both into the image and into the intent extras.
 */
package com.fenvebex.healthmate.model

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri

import androidx.core.content.FileProvider

import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.roundToInt

/**
 * The two entity fields carry the selected measurement between the private steps of a single
 * share.
 */
class ShareContent(private val context: Context) {
    companion object {
        /**
         * Compared against the count of every file in the cache directory, not only share files:
         * six files give false and a seventh gives true.
         */
        const val MAX_CACHE_SHARE_FILE = 6
        const val WAVE_SAMPLE_RATE = 8000L
        const val WAVE_CHANNELS = 1
    }

    private var historyEntity: HistoryEntity? = null
    private var pHistoryEntity: PHistoryEntity? = null

    /**
     * Loads the row for historyIndex and clears pHistoryEntity, so every later step reads this
     * database's entity.
     */
    private fun setHistoryEntity(historyIndex: Int) {
        val historyDatabase = HistoryDatabase.getInstance(context)
        val historyDao = historyDatabase!!.historyDao()

        pHistoryEntity = null
        historyEntity = historyDao.getHistory(historyIndex)
    }

    /**
     * Used when isManager is true; it clears historyEntity so the later steps fall through to
     * pHistoryEntity.
     */
    private fun setPHistoryEntity(pHistoryIndex: Int) {
        val pHistoryDatabase = PHistoryDatabase.getInstance(context)
        val pHistoryDao = pHistoryDatabase!!.historyDao()

        historyEntity = null
        pHistoryEntity = pHistoryDao.getHistory(pHistoryIndex)
    }

    /**
     * The order matters: the name helpers need the entity set, and startShare needs both files
     * written.
     */
    fun startShareContent(historyEntity: HistoryEntity, measureType: MeasureType) {
        this.historyEntity = historyEntity
        this.pHistoryEntity = null

        val waveFileName = getResultWaveFileName(context)
        val textFileName = getResultTextFileName(context)
        saveHistoryWaveFile(waveFileName)
        saveHistoryMeasureResultTextFile(textFileName, measureType)
        startShare(waveFileName, textFileName, measureType)
    }

    fun startShareContent(pHistoryEntity: PHistoryEntity, measureType: MeasureType) {
        this.historyEntity = null
        this.pHistoryEntity = pHistoryEntity

        val waveFileName = getResultWaveFileName(context)
        val textFileName = getResultTextFileName(context)
        saveHistoryWaveFile(waveFileName)
        saveHistoryMeasureResultTextFile(textFileName, measureType)
        startShare(waveFileName, textFileName, measureType)
    }

    /**
     * isManager picks which database the index is looked up in.
     */
    fun startShareContent(historyIndex: Int, measureType: MeasureType, isManager: Boolean) {
        if (isManager)
            setPHistoryEntity(historyIndex)
        else
            setHistoryEntity(historyIndex)

        val waveFileName = getResultWaveFileName(context)
        val textFileName = getResultTextFileName(context)
        saveHistoryWaveFile(waveFileName)
        saveHistoryMeasureResultTextFile(textFileName, measureType)
        startShare(waveFileName, textFileName, measureType)
    }

    /**
     * Names the file after measureDateTime in hexadecimal, e.g. 255 gives
     * "<cache>/ff_measure.wav". The same measurement always maps to the same path, so sharing it
     * again overwrites the earlier file. "0" is used when neither entity is set.
     */
    private fun getResultWaveFileName(context: Context): String {
        return context.cacheDir.absolutePath + "/" +
                (if (historyEntity != null)
                    historyEntity!!.measureDateTime.toString(16)
                else if (pHistoryEntity != null)
                    pHistoryEntity!!.measureDateTime.toString(16)
                else "0") +
                        "_measure.wav"
    }

    /**
     * Uses the same hex timestamp as the wave file but with a .png suffix, so the two files of one
     * share differ only in suffix; "1" is used when neither entity is set.
     */
    private fun getResultTextFileName(context: Context): String {
        return context.cacheDir.absolutePath + "/" +
                (if (historyEntity != null)
                    historyEntity!!.measureDateTime.toString(16)
                else if (pHistoryEntity != null)
                    pHistoryEntity!!.measureDateTime.toString(16)
                else "1") +
                        ".png"
    }

    /**
     * Prepends the result of Util.makeWaveHeader, given the data length, to the raw headsetData
     * and writes both in one call. An IOException while opening or writing is only logged, and the
     * finally block closes the stream.
     */
    private fun saveHistoryWaveFile(fileName: String) {
        val waveData =
            if (historyEntity != null) {
                val data = historyEntity!!.headsetData
                Util.makeWaveHeader(data!!.size) + data
            } else {
                val data = pHistoryEntity!!.headsetData
                Util.makeWaveHeader(data!!.size) + data
            }

        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(fileName)
            fileOutputStream.write(waveData)
        } catch (ioe: IOException) {
            LLog.debug("IOException:$ioe")
        } finally {
            fileOutputStream?.close()
        }
    }

    /**
     * Draws onto a fixed 2400x1800 RGB_565 bitmap that nothing fills, so white text appears on the
     * bitmap's initial black pixels; PNG is lossless, so quality 100 has no effect.
     */
    private fun saveHistoryMeasureResultTextFile(
        resultTextFileName: String,
        measureType: MeasureType
    ) {
        val resources: Resources = context.resources
        val dpi: Float = resources.displayMetrics.density

        val bitmap = Bitmap.createBitmap(2400, 1800, Bitmap.Config.RGB_565)

        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(Color.rgb(255, 255, 255))
        // Text size follows display density, e.g. density 2.75 gives 82.5, which rounds to 83px.
        paint.textSize = (30 * dpi).roundToInt().toFloat()

        val extraSubject = getExtraSubject(measureType)
        var rect = Rect()
        paint.getTextBounds(extraSubject, 0, extraSubject.length, rect)
        // The subject baseline sits at y=160 and x=80; each text line below adds 110px, so the
        // first line lands at 270.
        var y = 160f
        canvas.drawText(extraSubject, 80f, y, paint)

        val extraText = getExtraText(measureType)
        // The text from getExtraText ends in a blank line, so the last two elements are empty; they
        // draw nothing but still advance y.
        val stringList = extraText.split("\n").toTypedArray()

        // Each text line is drawn on a fixed 110px line pitch
        for (text in stringList) {
            rect = Rect()
            paint.getTextBounds(text, 0, text.length, rect)
            y += 110f
            canvas.drawText(text, 80f, y, paint)
        }

        val item =
            if (historyEntity != null)
                MeasurePoint.ordinalToItem(historyEntity!!.measureLocation)
            else
                MeasurePoint.ordinalToItem(pHistoryEntity!!.measureLocation)

        val drawable = resources.getDrawable(MeasurePoint.itemToImageResource(item), null)
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        // Draws the location image at twice its intrinsic size, right-aligned with a 160px margin
        // and its top at 240, e.g. a 300x400 drawable covers x 1640..2240 and y 240..1040.
        drawable.setBounds(2400 - width * 2 - 160, 240, 2400 - 160, height * 2 + 240)

        drawable.draw(canvas)

        // Unlike saveHistoryWaveFile, an IOException here reaches the caller.
        val file1 = File(resultTextFileName)
        val bos1 = FileOutputStream(file1)

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos1)

        bos1.flush()
        bos1.close()
    }

    /**
     * getUriForFile throws IllegalArgumentException unless this authority's provider covers the
     * cache directory; the image URI is added before the wave URI.
     */
    private fun startShare(waveFileName: String, resultTextFileName: String, measureType: MeasureType) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "*/*"

        val file = File(waveFileName)
        val path = FileProvider.getUriForFile(
            context,
            "com.fenvebex.healthmate.fileprovider",
            file
        )
        val file1 = File(resultTextFileName)
        val path1 = FileProvider.getUriForFile(
            context,
            "com.fenvebex.healthmate.fileprovider",
            file1
        )

        val attachmentUris = ArrayList<Uri>()
        attachmentUris.add(path1)
        attachmentUris.add(path)

        intent.putExtra(Intent.EXTRA_STREAM, attachmentUris)

        val extraSubject = getExtraSubject(measureType)
        val extraText = getExtraText(measureType)

        intent.putExtra(Intent.EXTRA_SUBJECT, extraSubject)
        intent.putExtra(Intent.EXTRA_TEXT, extraText)
        context.startActivity(intent)
    }

    /**
     * A null App.profile passes null as the format argument.
     */
    private fun getExtraSubject(measureType: MeasureType): String {
        val profile = App.profile

        return when (measureType) {
            MeasureType.HEART -> context.resources.getString(R.string.share_subject_heart, profile?.name)
            MeasureType.LUNG -> context.resources.getString(R.string.share_subject_lung, profile?.name)
        }
    }

    /**
     * Order is fixed: name, date, location, then BPM and regularity for HEART only, then the
     * footer and one extra newline.
     */
    private fun getExtraText(measureType: MeasureType): String {
        val msgText = StringBuilder()

        msgText.append(getSubExtraTextByPatientName())
        msgText.append(getSubExtraTextByDateTime())
        msgText.append(getSubExtraTextByLocation())

        if (measureType == MeasureType.HEART) {
            msgText.append(getSubExtraTextByBpm())
            msgText.append(getSubExtraTextByRegularity())
        }

        msgText.append(getSubExtraTextByBottom())
        msgText.append("\n")

        LLog.debug(msgText.toString())

        return msgText.toString()
    }

    private fun getSubExtraTextByPatientName(): String {
        val profile = App.profile
        return context.resources.getString(R.string.share_Key_Name, profile?.name)
    }

    private fun getSubExtraTextByDateTime(): String {
        val date =
            if (historyEntity != null)
                Util.dateLongToShareString(historyEntity!!.measureDateTime)
            else
                Util.dateLongToShareString(pHistoryEntity!!.measureDateTime)

        return context.resources.getString(R.string.share_Key_Date, date)
    }

    private fun getSubExtraTextByLocation(): String {
        val item =
            if (historyEntity != null)
                MeasurePoint.ordinalToItem(historyEntity!!.measureLocation)
            else
                MeasurePoint.ordinalToItem(pHistoryEntity!!.measureLocation)

        val name = MeasurePoint.itemToPointString(context.resources, item)

        return context.resources.getString(R.string.share_Key_Location, name)
    }

    private fun getSubExtraTextByBpm(): String {
        val bpm =
            if (historyEntity != null)
                historyEntity!!.bpm
            else
                pHistoryEntity!!.bpm

        return context.resources.getString(R.string.share_Key_BPM, bpm)
    }

    private fun getSubExtraTextByRegularity(): String {
        val regularity =
            if (historyEntity != null)
                historyEntity!!.regularity
            else
                pHistoryEntity!!.regularity

        return context.resources.getString(R.string.share_Key_Regularity, regularity)
    }

    /**
     * Joins the four strings with no separator, so any line breaks must come from the string
     * resources.
     */
    private fun getSubExtraTextByBottom(): String {
        return context.resources.getString(R.string.share_Msg_do_not_reply) +
                context.resources.getString(R.string.share_Msg_Manufacturing) +
                context.resources.getString(R.string.share_Msg_Manufacturing_Inquiries) +
                context.resources.getString(R.string.share_Msg_all_rights_reserved)
    }

    /**
     * Callers can follow a true result with deleteShareFiles.
     */
    fun shouldDeleteShareFiles(): Boolean {
        val cacheFileList = context.cacheDir.listFiles()

        LLog.debug("size:" + cacheFileList.size)

        return cacheFileList.size > MAX_CACHE_SHARE_FILE
    }

    /**
     * Removes every entry in the cache directory; the result of each delete is ignored, and
     * File.delete leaves non-empty directories in place.
     */
    fun deleteShareFiles() {
        val cacheFileList = context.cacheDir.listFiles()

        cacheFileList.forEach { file ->
            LLog.debug("file:$file")
            file.delete()
        }
    }
}
