/*
 * Writes debug and test-point messages to the Android log under one shared tag. Every public
 * method passes through buildLogMsg, which reads the current thread's stack trace to prefix the
 * text with the calling site's file, method and zero-padded line number. Debug output goes at
 * debug level, and test points go at error level with a two-digit TP prefix.
 */
package com.fenvebex.healthmate.model

import android.util.Log
import java.util.Locale

object LLog {
    private const val TAG = "YMLog"

    const val TEST_POINT_GOP_FRAME = -1
    const val TEST_POINT_PB_SEQUENCE = -3
    const val TEST_POINT_NI_HELPER = -4
    const val TEST_POINT_DB_Handler = -5
    const val TEST_POINT_MEASURING = -6
    const val TEST_SHARE = -7
    const val TEST_DEVICE = -8
    const val TEST_RESULT_PLAY = -9
    const val TEST_RING_CARD = -10
    const val TEST_TH = -11
    const val TEST_Mul_Device = -12
    const val TEST_UN_REG = -13
    const val TEST_CALLBACK_CM = -14
    const val TEST_MEMORY = -15
    const val TEST_AUDIOPROCESS = -16
    const val TEST_PLAYER_BUFF = -17
    const val TEST_POINT_ACTIVITY_ACTION = -2


    private const val showed = true

    // Prefixes the message with the caller's file, method and line number
    private fun buildLogMsg(message: String): String {
        // Index 4 depends on a fixed call depth from the public methods, so adding another helper
        // in between would report a different frame.
        val ste = Thread.currentThread().stackTrace[4]
        val sb = StringBuilder()
        sb.append("[")
        sb.append(ste.fileName)
        sb.append("::")
        sb.append(ste.methodName)
        sb.append("#")

        val output = String.format(Locale.getDefault(), "%04d", ste.lineNumber)

        sb.append(output)
        sb.append("]")
        sb.append(" ")
        sb.append(message)
        return sb.toString()
    }

    fun debug(msg: String) {
            Log.d(TAG, buildLogMsg(msg))
    }


    fun debug() {
            Log.d(TAG, buildLogMsg(""))
    }

    fun testPoint(testPointIndex : Int) {
        // Only positive indices are logged; zero or negative returns without output.
        if (testPointIndex<=0) return
        val head = String.format("TP%02d ", testPointIndex)
        Log.e(TAG, head + "-" + buildLogMsg(""))
    }
    fun testPoint(testPointIndex : Int, msg: String) {
        if (testPointIndex<=0) return
        val head = String.format("TP%02d ", testPointIndex)
        Log.e(TAG, head + msg + "-" + buildLogMsg(""))
    }
    fun testPoint(testPointIndex : Int, msg: Int) {
        if (testPointIndex<=0) return
        val head = String.format("TP%02d ", testPointIndex)
        Log.e(TAG, head + msg + "-" + buildLogMsg(""))
    }
    fun testPoint(testPointIndex : Int, msg: Int, subMsg : Int) {
        if (testPointIndex<=0) return
        val head = String.format("TP%02d ", testPointIndex)
        // For testPoint(3, 10, 2) this emits TP03 10-2-[File::method#nnnn] with the caller's
        // location.
        Log.e(TAG, head + msg + "-" + subMsg + "-" +buildLogMsg(""))
    }

}
