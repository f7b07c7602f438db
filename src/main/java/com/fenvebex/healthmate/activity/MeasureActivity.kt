/*
 * Runs a Bluetooth heart or fetal audio measurement as a base activity, and subclasses supply the
 * screen behaviour through six abstract hooks. startMeasure asks the device for its protocol
 * version and starts a ClientPlayer. Incoming characteristic values go to Response, and the
 * registered eventListener answers a version or an error by sending the audio-open request. Player
 * readings are stored in fields that a one-second timer hands to onVitalEvent, while a half-second
 * timer counts measureTimeCount down and ends the run. phase, the timers and isEndOfMeasure are
 * shared between BLE callbacks, timer threads and the main-thread coroutine scope.
 */
package com.fenvebex.healthmate.activity

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.ClientPlayer
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.ble.ConnectionEventListener
import com.fenvebex.healthmate.ble.ConnectionManager
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.dialog.CommonDialog
import com.fenvebex.skeeper.EventListener
import com.fenvebex.skeeper.PROTOCOL_VER_NOT_DEFINE
import com.fenvebex.skeeper.Request
import com.fenvebex.skeeper.Response
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

abstract class MeasureActivity : AppCompatActivity() {
    companion object {
        /**
         * Only ID_PROTCOL_VERSION, ID_AUDIO, ACTION_OPEN and the two PATH values are used in this
         * class; ID_AUDIO with ACTION_OPEN forms the audio-open request.
         */
        const val ID_PROTCOL_VERSION = 0xB0
        const val ID_AUDIO = 0xA1

        const val NOITF_ID_AUDIO = 0x0000

        const val PLAY_MODE_HEART = 0x00
        const val PLAY_MODE_FETUS = 0x01

        const val PATH_SPEAKER = 0
        const val PATH_EARJACK = 1

        const val ACTION_OPEN = 0x03
        const val ACTION_CLOSE = 0x04

        const val STATUS_AUDIO_NONE = 0
        const val STATUS_AUDIO_STOPPED = 1

        const val PARAM_MODE_HEART = 0x01
        const val PARAM_MODE_FETUS = 0x02

        const val ERR_OK = 0
        const val ERR_INVALID = 1
    }

    protected var countdownTime:Long = 3000
    /**
     * Milliseconds left in a run, 20000 by default; startMeasureTimer subtracts 500 from it on
     * each tick.
     */
    protected var measureTimeCount : Long = 1000 * 20
    protected var measureMode: Int = 0
    /**
     * Set to 1 while the protocol-version request is pending and back to 0 by either eventListener
     * callback; onError acts only while it is 1.
     */
    protected var phase = 0

    protected var measuerTimer: Timer? = null
    /**
     * Cancelled by clean and justStopTimer, but never assigned in this class, so it stays null
     * unless a subclass sets it.
     */
    protected var countdownTimer: Timer? = null
    protected var onesecTimer: Timer? = null
    protected var heartRate = 0
    protected var regularity = 0
    protected var decibel = 0
    protected var beatCount = 0

    /**
     * Becomes false only in startMeasureTimer; pause, disconnect and a finished run set it back to
     * true.
     */
    protected var isEndOfMeasure = true
    /**
     * Read only in onResume, where true finishes the activity.
     */
    protected var isEndOfMeasure2 = false
    /**
     * Children are cancelled in onDestroy, so a pending dialog or posted clean is dropped once the
     * activity is destroyed.
     */
    protected val coroutineScope = CoroutineScope(Dispatchers.Main)

    private lateinit var device: BluetoothDevice
    protected lateinit var player: ClientPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if no device was stored on App before this activity was created.
        device = App.INSTANCE.bluetoothDevice!!
    }

    /**
     * Lazy, so the instance registered in onResume is the same one that stopMeasure unregisters.
     */
    private val eventListener: EventListener by lazy {
        EventListener().apply {
            onError = { req ->
                LLog.debug("err: id ${req.id}, action ${req.action}, err ${req.error}")
                when (phase) {
                    // 프로토콜 버전 정보
                    1 -> {
                        // Reset first, so a later error is only logged and does not send a second
                        // open request.
                        phase = 0
                        // 미지원 기능에 대해 적당한 값 사용
                        val payload = Request.getPayload(ID_AUDIO, ACTION_OPEN, measureMode, App.mtu, PROTOCOL_VER_NOT_DEFINE)

                        val skeeperWrite = ConnectionManager.skeeperWrite
                        if (skeeperWrite != null) {
                            ConnectionManager.writeCharacteristic(device, skeeperWrite, payload)
                        }
                    }
                }
            }
            // Same open request as the error path, but it carries the version the device reported.
            onProtocolVersion = { version ->
                phase = 0
                // 정보 수신 후 프로토콜 버전을 받아옴
                val payload = Request.getPayload(ID_AUDIO, ACTION_OPEN, measureMode, App.mtu, version)
                val skeeperWrite = ConnectionManager.skeeperWrite
                if (skeeperWrite != null) {
                    ConnectionManager.writeCharacteristic(device, skeeperWrite, payload)
                }
            }
        }
    }

    private val connectionEventListener: ConnectionEventListener by lazy {
        ConnectionEventListener().apply {
            onCharacteristicChanged = { _, characteristic ->
                LLog.testPoint(LLog.TEST_CALLBACK_CM)

                characteristic.value?.let {
                    // Raw bytes go to Response, whose registered listeners include eventListener.
                    Response.handler(it)
                }
            }
            // Disconnect callback
            onDisconnect = {
                LLog.debug("onDisconnect")
                LLog.testPoint(LLog.TEST_CALLBACK_CM)

                coroutineScope.launch {
                    // Posted to the main scope because the dialog works with views.
                    CommonDialog.showDialog(
                        this@MeasureActivity, 0,
                        getString(R.string.app_name),
                        getString(R.string.error_disconnected)
                    ) {
                        // doAction ignores the value, so any dialog button ends the measurement.
                        doAction(it)
                    }
                }
            }
            onMtuChanged = { _, mtu ->
                LLog.debug("onMtuChanged")
                LLog.testPoint(LLog.TEST_CALLBACK_CM)
                App.mtu = mtu
            }
        }
    }

    override fun onResume() {
        super.onResume()

        Response.registerEventListener(eventListener)
        ConnectionManager.registerListener(connectionEventListener)

        if (isEndOfMeasure2) finish()
    }

    override fun onDestroy() {
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Set before clean, so subclasses see the run as ended during cleanup.
        isEndOfMeasure = true
        clean()
    }

    /**
     * player is lateinit and assigned only in startMeasure, so clean skips it until then.
     */
    fun clean() {
        if (countdownTimer != null) {
            countdownTimer?.cancel()
            countdownTimer?.purge()
        }
        if (measuerTimer != null) {
            measuerTimer?.cancel()
            measuerTimer?.purge()
        }
        if (onesecTimer != null) {
            onesecTimer?.cancel()
            onesecTimer?.purge()
        }

        // Also tears down the connection; onResume re-registers listeners but does not reconnect.
        stopMeasure()
        if (::player.isInitialized) {
            player.setListener(null)
            player.stopPlay()
        }
    }

    /**
     * Cancels the same timers as clean but leaves the listeners, connection and player running.
     */
    fun justStopTimer() {
        if (countdownTimer != null) {
            countdownTimer?.cancel()
            countdownTimer?.purge()
        }
        if (measuerTimer != null) {
            measuerTimer?.cancel()
            measuerTimer?.purge()
        }
        if (onesecTimer != null) {
            onesecTimer?.cancel()
            onesecTimer?.purge()
        }
    }

    private fun doAction(action: Int) {
        coroutineScope.launch {
            isEndOfMeasure = true
            endOfMeasure()
        }
    }

    /**
     * The version request is written before the player is created; call it after onResume so
     * eventListener is registered when the reply arrives.
     */
    fun startMeasure(mode: Int) {
        measureMode = mode

        // 프로토콜 버전 요청
        phase = 1
        val payload = Request.getPayload(ID_PROTCOL_VERSION)
        val skeeperWrite = ConnectionManager.skeeperWrite
        if (skeeperWrite != null) {
            ConnectionManager.writeCharacteristic(
                device,
                skeeperWrite,
                payload
            )
        }

        // Listeners
        player = ClientPlayer(this)
        player.setListener(object: ClientPlayer.ClientPlayerListener {
            override fun onAudio(audio: FloatArray) {
                onReceiveAudio(audio)
            }

            override fun onVitalEvent(
                bpm: Int,
                dB: Int,
                regularity: Int,
                beatCount: Int,
                bufframe: Int
            ) {
                // Only stored here; startRealTimeMeasure delivers these values to subclasses.
                heartRate = bpm
                this@MeasureActivity.regularity = regularity
                decibel = dB
                this@MeasureActivity.beatCount = beatCount
            }

            override fun onCompleteEnqueue(enqueueSize: Int, sumWrite: Int) {
            }
        })
        // The audio path is fixed at creation from the headset flag.
        player.create(device, measureMode, if (App.heasetPluggedIn) PATH_EARJACK else PATH_SPEAKER)
    }

    fun stopMeasure() {
        LLog.testPoint(LLog.TEST_UN_REG, "S")

        Response.unregisterEventListener(eventListener)
        ConnectionManager.unregisterListener(connectionEventListener)
        ConnectionManager.teardownConnection(device)

        LLog.testPoint(LLog.TEST_UN_REG, "E")
    }

    fun setRecording(value: Boolean) {
        // Throws UninitializedPropertyAccessException if called before startMeasure assigns
        // player.
        player.setRecording(value)
    }

    fun stopMeasureTimer() {
        // Posted to the main thread so cleanup does not run on a timer thread.
        coroutineScope.launch {
            clean()
        }
    }

    fun stopOnlyTimer() {
        coroutineScope.launch {
            justStopTimer()
        }
    }

    fun startRealTimeMeasure() {
        // Runs on the Timer's own thread, first after one second, so onVitalEvent is called off
        // the main thread with the latest stored values, repeated if no new event came.
        onesecTimer = timer(initialDelay = 1000, period = 1000) {
            this@MeasureActivity.onVitalEvent(heartRate, decibel, regularity, beatCount)
        }
    }

    fun startMeasureTimer() {
        isEndOfMeasure = false

        endOfCountdown()
        player.setRecording(true)
        // With the default 20000, the 40th tick leaves 0, which does not end the run; the 41st
        // leaves -500, so doMeasure runs 41 times over about 20.5 seconds.
        measuerTimer = timer(initialDelay = 500, period = 500) {
            // START
            measureTimeCount -= 500
            doMeasure()

            // END
            if (measureTimeCount < 0) {
                player.setRecording(false)
                // Only posted, so endOfMeasure below runs on the timer thread before clean.
                coroutineScope.launch {
                    clean()
                }
                isEndOfMeasure = true
                endOfMeasure()
            }
        }
    }

    /**
     * Not called by this class; subclasses decide when to run it.
     */
    abstract fun doCountdown()

    abstract fun doMeasure()

    abstract fun endOfCountdown()

    abstract fun endOfMeasure()

    abstract fun onVitalEvent(bpm: Int, decibel: Int, regularity: Int, beatCount: Int)

    abstract fun onReceiveAudio(audio: FloatArray)

}
