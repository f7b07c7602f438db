/*
 * Exercises the upload paths (NotUploadedUpload's batch run, UploadFile's single-record upload and
 * CommonUtils.uploadUserExamination) against the local PortalServer, checking what the server
 * recorded and the uploaded flags in the user's history table. setUp starts and resets the server,
 * empties the history table, sets the user to USER with number P-7, and gives the active network
 * internet, validated and not-suspended capabilities, so the uploader finds a connection. The
 * shared callback stores the last outcome as a string and counts how many reports it got, and
 * waitFor polls that while running the main looper.
 */
package com.fenvebex.healthmate

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.model.ExaminationModel
import com.fenvebex.healthmate.model.MeasureType
import com.fenvebex.healthmate.model.UploadFile
import com.fenvebex.healthmate.model.Util
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import portal.PortalServer

/** The upload paths against the stand-in portal server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class PortalUploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = HistoryDatabase.getInstance(app)!!.historyDao()
    /**
     * Holds the last outcome: "empty", "offline", "already", or the success and failure counts,
     * such as "2/0".
     */
    private var outcome: String? = null
    /**
     * Counts callback calls, so a test can check that an outcome is reported only once.
     */
    private var reports = 0
    private val callback = object : NotUploadedUpload.UploadCallback {
        override fun historyEmpty() { outcome = "empty"; reports++ }
        override fun internetUnconnected() { outcome = "offline"; reports++ }
        override fun uploadComplete(success: Int, fail: Int) { outcome = "$success/$fail"; reports++ }
        override fun alreadyUploaded() { outcome = "already"; reports++ }
    }

    @Before
    fun setUp() {
        PortalServer.start()
        PortalServer.reset()
        dao.deleteAllHistory()
        App.INSTANCE.userType = App.UserType.USER
        App.profile!!.number = "P-7"
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED).forEach { shadowOf(caps).addCapability(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    // 1 s of 16-bit samples, a tone of the given period, as the result screens store it.
    private fun record(time: Long, type: Int, period: Int, uploaded: Boolean = false): HistoryEntity {
        // 16000 bytes make 8000 16-bit samples, with odd indices as the high byte of little-endian
        // samples. ±20 in that byte gives a square wave that flips every period / 2 samples; for
        // example, period 40 is 20 samples up, then 20 down.
        val bytes = ByteArray(16000) { i -> if (i % 2 == 1) (if (i / 2 % period < period / 2) 20 else -20).toByte() else 0 }
        // The same bytes fill both recording fields, the second as a copy. time goes in the slot
        // read back as measureDateTime, and type in the measure type slot.
        val entity = HistoryEntity(0, bytes, bytes.copyOf(), 20000, if (type == 1) 2 else 10, 0, time, 72, 90, 50f,
            type, null, 0, uploaded)
        // Returns a copy carrying the row id Room assigned, so the row can be read back later.
        return entity.copy(idx = dao.insertHistory(entity).toInt())
    }

    /**
     * Runs the main looper between checks so callbacks posted to it are delivered, then gives up
     * after 10 s and asserts.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * A server key is the patient number, the date as Util formats it for file names, and the
     * mode, which these tests expect to be "0" for heart and "1" for lung.
     */
    private fun key(time: Long, mode: String) = "P-7/${Util.dateToMyDateStringFileName(time)}/$mode"

    @Test
    fun notUploadedUploadSendsEachPendingRecordAndMarksItUploaded() {
        val heart = record(1_700_000_000_000, 1, 40)
        val lung = record(1_700_000_100_000, 2, 16)
        // This record is already marked uploaded, so it must not be sent; the expected keys cover
        // only the first two.
        record(1_700_000_200_000, 1, 40, uploaded = true)

        NotUploadedUpload(app, callback).initUploadAllFiles()
        // "2/0" means two records were sent and none failed.
        waitFor { outcome == "2/0" }

        assertEquals(setOf(key(heart.measureDateTime, "0"), key(lung.measureDateTime, "1")), PortalServer.uploads.keys)
        PortalServer.uploads.values.forEach { upload ->
            assertEquals(2, upload.files.size)
            // Each file is a WAV: a "RIFF" header of 44 bytes followed by the full 16000 data
            // bytes.
            upload.files.values.forEach { assertEquals("RIFF", String(it, 0, 4)); assertEquals(44 + 16000, it.size) }
            assertEquals("SM-300", upload.data.getAsJsonObject("auscultationData")["deviceModelCode"].asString)
        }
        assertEquals(72, PortalServer.uploads[key(heart.measureDateTime, "0")]!!.data
            .getAsJsonObject("aiAnalysisResult")["heartRate"].asInt)
        assertTrue(dao.getHistory(heart.idx).isUploaded && dao.getHistory(lung.idx).isUploaded)
        // The temporary .wav files written to the cache are gone once the upload is done.
        assertTrue(app.cacheDir.listFiles()!!.none { it.name.endsWith(".wav") })

        // A second run finds everything uploaded and says so once
        reports = 0
        NotUploadedUpload(app, callback).initUploadAllFiles()
        assertEquals("already" to 1, outcome to reports)
    }

    @Test
    fun withTheServerFailingTheRecordStaysPending() {
        val heart = record(1_700_000_000_000, 1, 40)
        // With the server answering 500, the record counts as one failure, stays pending, and
        // nothing is stored under uploads.
        PortalServer.failStatus = 500

        NotUploadedUpload(app, callback).initUploadAllFiles()
        waitFor { outcome == "0/1" }

        assertFalse(dao.getHistory(heart.idx).isUploaded)
        assertTrue(PortalServer.uploads.isEmpty())
    }

    @Test
    fun uploadFileSendsOnlyThatRecord() {
        val first = record(1_700_000_000_000, 1, 40)
        val second = record(1_700_000_100_000, 1, 20)

        // Only the record whose idx is passed is sent, even though another record is also pending.
        UploadFile(app).startUploadForUser(second.idx, MeasureType.HEART)
        waitFor { dao.getHistory(second.idx).isUploaded }

        assertEquals(setOf(key(second.measureDateTime, "0")), PortalServer.uploads.keys)
        assertFalse(dao.getHistory(first.idx).isUploaded)
    }

    @Test
    fun uploadUserExaminationDeliversTheSavedAnswers() {
        // These answers are set and saved before the upload, so the paper carries them.
        ExaminationModel.setAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_0, ExaminationModel.AnswerEnum.ANSWER_2)
        ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_3, ExaminationModel.AnswerCheckedEnum.CHECKED)
        ExaminationModel.saveDate()

        CommonUtils.uploadUserExamination()
        waitFor { PortalServer.papers.isNotEmpty() }

        val paper = PortalServer.papers.single()
        assertEquals("P-7", paper["patientNumber"].asString)
        val answers = JsonParser.parseString(paper["paper"].asString).asJsonObject.getAsJsonArray("dataList")
        // Heart question 1 follows the 4 + 5 pulmonary questions; the underlying section is last.
        assertEquals("3", answers[9].asJsonObject["code"].asString)
        // Only box Q_3 is ticked, so the underlying entry is just its 1-based number.
        assertEquals("4", answers[16].asJsonObject["code"].asString)
    }
}
