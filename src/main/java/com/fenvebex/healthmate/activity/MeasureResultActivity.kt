/*
 * Plays back the PCM buffer in App.bufferPcm while a subclass draws the waveform and the elapsed
 * time. startPlay builds a ClientPlayer with a listener and launches a Default-dispatcher
 * coroutine that feeds the buffer in chunks to Response.handlerRawPCM. The listener posts drawing
 * and time text to the UI thread. Once the written samples reach the buffer size, it calls
 * stopPlay to shut everything down.
 */
package com.fenvebex.healthmate.activity

import androidx.appcompat.app.AppCompatActivity
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.ClientPlayer
import com.fenvebex.skeeper.AudioProcessing
import com.fenvebex.skeeper.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class MeasureResultActivity : AppCompatActivity() {

    abstract val measureMode: Int
    abstract fun startVisualizer()
    abstract fun stopVisualizer()
    abstract fun setPlayTimeText(text: String)
    abstract fun setStopCheckBox()
    abstract fun onDrawWaveform(audio: FloatArray)

    protected var measureTime : Long = 0L

    private var sendPcmJob: Job? = null
    /**
     * Holds the last shown second. startPlay resets it to -1, so the first time callback always
     * passes the check below.
     */
    private var displayPlayTimeLong = -1
    /**
     * Each startPlayer call replaces this with a new player that has the listener attached.
     */
    private var player: ClientPlayer = ClientPlayer(this@MeasureResultActivity)

    // 비동기 작업 설정
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private fun startPlayer() {
        val playerListener = object : ClientPlayer.ClientPlayerListener {
            override fun onAudio(audio: FloatArray) {
                runOnUiThread {
                    onDrawWaveform(audio)
                }
            }

            override fun onCompleteEnqueue(enqueueSize: Int, sumWrite: Int) {
                // Treats sumWrite as samples at 8000 per second. For example, 16000 written
                // samples gives 2.0, which is shown as "00:02".
                val playTimeLong = (sumWrite * 0.000125f).toLong()
                if (displayPlayTimeLong < playTimeLong) {
                    runOnUiThread {
                        val playTime = String.format("00:%02d", playTimeLong)
                        setPlayTimeText(playTime)
                    }
                }

                // Ends playback once the whole buffer has been written, and posts the checkbox
                // update to the UI thread.
                if (sumWrite >= App.bufferPcm!!.size) {
                    stopPlay()
                    runOnUiThread {
                        setStopCheckBox()
                    }
                }
            }
            override fun onVitalEvent(bpm: Int, dB: Int, reg: Int, beatCount: Int, err: Int) {
            }

        }

        player = ClientPlayer(this).apply {
            setListener(playerListener)
            // Passes the headset state as 1 when plugged in and 0 otherwise, along with the
            // subclass's measureMode.
            create(App.INSTANCE.bluetoothDevice, measureMode, (if (App.heasetPluggedIn) 1 else 0))
        }
    }

    private fun stopPlayer() {
        player.setListener(null)
        player.stopPlay()
    }

    protected fun startPlay() {
        displayPlayTimeLong = -1
        startVisualizer()
        startPlayer()
        startSendPcm()
    }

    /**
     * Cancels the feeder first so no more chunks are pushed. Then it clears the listener before
     * stopping the player.
     */
    protected fun stopPlay() {
        stopSendPcm()
        stopPlayer()
        stopVisualizer()
    }

    private fun startSendPcm() {
        // sendPcm 작업을 별도의 코루틴에서 실행
        sendPcmJob = coroutineScope.launch {
            sendPcm()
        }
    }

    private fun stopSendPcm() {
        // sendPcmJob 코루틴을 취소
        sendPcmJob?.cancel()
    }

    private suspend fun sendPcm() {
        if (App.bufferPcm == null)
            return
        AudioProcessing.isEndAutoGain = true
        val buffer = App.bufferPcm!!
        var fromIndex = 0
        var sum = 0
        val addSize = 2
        val step = 256
        var toIndex: Int
        while (fromIndex < buffer.size) {
            toIndex = fromIndex + step
            // Clamps the last chunk to the buffer end. For example, a 600-sample buffer goes out
            // as 256, 256 and 88 samples.
            val chunk = buffer.slice(fromIndex until (if (toIndex > buffer.size) buffer.size else toIndex)).toShortArray()
            sum += chunk.size
            Response.handlerRawPCM(chunk)
            // Waits 30 ms between chunks. Cancellation from stopSendPcm takes effect at this
            // suspension point.
            delay((15L*addSize))
            fromIndex = toIndex
        }
    }

}
