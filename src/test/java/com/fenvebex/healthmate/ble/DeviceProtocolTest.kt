/*
 * Drives the app's ConnectionManager against the simulated SM-300 stethoscope on Robolectric's
 * paused main looper, from version request to audio stream. Device notifications travel through
 * connectionListener into Response.handler, which parses them and raises the deviceListener
 * callbacks; audio frames end up as decoded samples in the shared pcmBuffer. A test must connect,
 * which enables notifications, before it writes, because the stethoscope drops every notification
 * until its CCCD holds the enable value. Time moves only when a test idles the looper.
 */
package com.fenvebex.healthmate.ble

import android.os.Looper
import com.fenvebex.healthmate.stubs.device.Sm300Stethoscope
import com.fenvebex.skeeper.ErrorInfo
import com.fenvebex.skeeper.EventListener
import com.fenvebex.skeeper.ImaAdpcm
import com.fenvebex.skeeper.MODE_HEART
import com.fenvebex.skeeper.MessageAction
import com.fenvebex.skeeper.MessageId
import com.fenvebex.skeeper.Request
import com.fenvebex.skeeper.Response
import com.fenvebex.skeeper.pcmBuffer
import com.fenvebex.skeeper.pcmIndex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class DeviceProtocolTest {
    private lateinit var stethoscope: Sm300Stethoscope
    private var disconnects = 0
    private var mtu = 0
    private val connectionListener = ConnectionEventListener().apply {
        // Holds the MTU the stethoscope reports, capped at its maxMtu of 247; Audio Open sends it
        // on, and above 162 it asks for 160-byte frames.
        onMtuChanged = { _, value -> mtu = value }
        onDisconnect = { disconnects++ }
        // A notification with no value is skipped rather than passed to the parser.
        onCharacteristicChanged = { _, characteristic -> characteristic.value?.let { Response.handler(it) } }
    }
    private val deviceListener = EventListener()

    @Before
    fun setUp() {
        stethoscope = Sm300Stethoscope().install()
        ConnectionManager.registerListener(connectionListener)
        Response.registerEventListener(deviceListener)
        // Response and the audio buffer are process-wide: each test starts them afresh.
        Response.bpsSumByte = 0
        Response.bpsPrevTick = 0
        pcmBuffer.fill(0)
        pcmIndex = 0
        ImaAdpcm.reset()
    }

    @After
    fun tearDown() {
        ConnectionManager.teardownConnection(stethoscope.device)
        ConnectionManager.unregisterListener(connectionListener)
        Response.unregisterEventListener(deviceListener)
        idle(Duration.ZERO)
    }

    /**
     * Runs the tasks due within duration on the paused main looper; Duration.ZERO runs only what
     * is due now, such as the stethoscope's posted replies.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun connect() {
        ConnectionManager.connect(stethoscope.device, RuntimeEnvironment.getApplication())
        // Lets the stethoscope's posted connection answer run; the !! below throws if the notify
        // characteristic is still unknown at that point.
        idle(Duration.ZERO)
        ConnectionManager.enableNotifications(stethoscope.device, ConnectionManager.skeeperNotify!!)
    }

    private fun write(payload: ByteArray) =
        ConnectionManager.writeCharacteristic(stethoscope.device, ConnectionManager.skeeperWrite!!, payload)

    @Test
    fun versionThenAudioOpenStreamsHeartSoundIntoPcmBufferUntilTeardown() {
        var version: String? = null
        // Like MeasureActivity: Audio Open is written from inside the notification with the version.
        deviceListener.onProtocolVersion = {
            version = it
            write(Request.getPayload(MessageId.Audio.value, MessageAction.Open.value, MODE_HEART, mtu, it))
        }
        connect()

        write(Request.getPayload(MessageId.ProtocolVersion.value))
        // At 8 kHz a 160-byte frame carries 40 ms of sound, so 400 ms yields about ten frames; the
        // check below asks for at least nine.
        idle(Duration.ofMillis(400))

        assertEquals("101", version)
        val frames = stethoscope.framesSent
        assertTrue(frames >= 9)
        // Each byte holds two 4-bit codes, so every 160-byte frame adds 320 decoded samples.
        assertEquals(320 * frames, pcmIndex)
        // The heart sound decodes to its shape: S1 at the beat, quiet, then S2 0.3 s on (8 kHz).
        fun loudest(from: Double, to: Double) = pcmBuffer.slice((from * 8000).toInt() until (to * 8000).toInt()).maxOf { abs(it.toInt()) }
        assertTrue(loudest(0.0, 0.1) > 4000)
        assertTrue(loudest(0.2, 0.28) < 1000)
        assertTrue(loudest(0.3, 0.4) > 2000)

        ConnectionManager.teardownConnection(stethoscope.device)
        idle(Duration.ofMillis(400))

        // The stethoscope's frame task stops once the link is closed, so nothing more is sent or
        // decoded after teardown.
        assertEquals(frames, stethoscope.framesSent)
        assertEquals(320 * frames, pcmIndex)
        assertEquals(1, disconnects)
        // Nothing is connected now: a second teardown says nothing.
        ConnectionManager.teardownConnection(stethoscope.device)
        assertEquals(1, disconnects)
    }

    @Test
    fun notSupportedReplyReachesOnError() {
        stethoscope.protocolVersion = null
        var error: ErrorInfo? = null
        deviceListener.onError = { error = it }
        connect()

        write(Request.getPayload(MessageId.ProtocolVersion.value))
        idle(Duration.ZERO)

        assertEquals(ErrorInfo(MessageId.ProtocolVersion.value, MessageAction.Read.value, 1), error)
    }
}
