/*
 * Each test builds a ClientPlayer with a listener and a mode, then feeds it synthetic PCM in
 * chunks. play() waits until the listener's running sumWrite has grown by exactly the number of
 * samples fed, and only then are the reported rate, regularity or recording buffers checked.
 * stop() runs after every test, and the replay test also calls it partway through so that a second
 * player can be started on the same events.
 */
package com.fenvebex.healthmate

import com.fenvebex.skeeper.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The audio path as the screens use it: 8 kHz PCM fed through Response.handlerRawPCM (as the
 * result and history screens replay a recording) into AudioProcessing and the native stand-in,
 * played and reported by ClientPlayer.
 */
@RunWith(RobolectricTestRunner::class)
class ClientPlayerTest {

    private class Events : ClientPlayer.ClientPlayerListener {
        @Volatile var bpm = 0
        @Volatile var regularity = 0
        @Volatile var sumWrite = 0
        @Volatile var levels = 0

        override fun onAudio(audio: FloatArray) {
            // Only the number of onAudio calls matters here; the levels themselves are ignored.
            levels++
        }

        override fun onVitalEvent(bpm: Int, dB: Int, regularity: Int, beatCount: Int, bufframe: Int) {
            this.bpm = bpm
            this.regularity = regularity
        }

        override fun onCompleteEnqueue(enqueueSize: Int, sumWrite: Int) {
            this.sumWrite = sumWrite
        }
    }

    private val events = Events()
    private var player: ClientPlayer? = null

    /**
     * Keeps the new player in player so that stop() can shut it down, even when an assertion
     * fails.
     */
    private fun start(mode: Int): ClientPlayer =
        ClientPlayer(RuntimeEnvironment.getApplication()).apply {
            setListener(events)
            create(null, mode, 0)
            player = this
        }

    @After
    fun stop() {
        // The listener is cleared before stopping, so late callbacks from this player cannot
        // change events after the replay test resets sumWrite.
        player?.setListener(null)
        player?.stopPlay()
        // AudioProcessing's loop ends at its next turn
        Thread.sleep(50)
    }

    // Fed in 256-sample chunks like MeasureResultActivity; returns when all of it is played
    private fun play(pcm: ShortArray) {
        // sumWrite keeps growing across calls on one player, so the target is relative to it. In
        // the recording test the three calls wait for 7680, 23680 and 31360 samples in turn.
        val target = events.sumWrite + pcm.size
        // Cuts the input into 256-sample chunks, with a shorter last chunk when needed. For
        // example, 16000 samples make 62 full chunks and one chunk of 128.
        for (from in pcm.indices step 256) Response.handlerRawPCM(pcm.copyOfRange(from, minOf(from + 256, pcm.size)))
        val end = System.currentTimeMillis() + 20000
        // Waits at most 20 s of real time. If the target is not reached, the assertion that
        // follows fails and shows the count that was played.
        while (events.sumWrite < target && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(target, events.sumWrite)
    }

    @Test
    fun heartbeatAt72GivesItsRateAndRegularity() {
        start(0)
        play(heartbeat(72.0, 12.0))
        // The check allows ±2 beats around the 72 bpm that was fed in.
        assertTrue("bpm ${events.bpm}", events.bpm in 70..74)
        assertTrue("regularity ${events.regularity}", events.regularity >= 80)
        assertTrue(events.levels > 0)
    }

    @Test
    fun heartbeatAt100GivesItsRate() {
        start(0)
        play(heartbeat(100.0, 12.0))
        assertTrue("bpm ${events.bpm}", events.bpm in 97..103)
    }

    @Test
    fun recordingKeepsTwoSecondsOfRawAndHeadsetAudio() {
        val player = start(0)
        val audio = heartbeat(72.0, 4.0)
        // 7680 samples are played before recording starts, 16000 (2 s at 8 kHz) while it is on,
        // and 7680 after. play() returns only once every sample is played, so the recording starts
        // and stops exactly at these boundaries.
        play(audio.copyOfRange(0, 7680))
        player.setRecording(true)
        play(audio.copyOfRange(7680, 23680))
        player.setRecording(false)
        play(audio.copyOfRange(23680, 31360))
        assertEquals(16000, player.bufferPcm.size)
        assertEquals(16000, player.bufferHeadset.size)
        // An exact match shows the raw buffer holds the middle slice only, with nothing from
        // before or after it.
        assertTrue(player.bufferPcm.contentEquals(audio.copyOfRange(7680, 23680)))
        // The headset buffer holds processed audio, so it is only checked for being non-silent.
        assertTrue(player.bufferHeadset.any { it != 0.toShort() })
        player.onlyBufferClear()
        assertEquals(0, player.bufferPcm.size)
    }

    @Test
    fun replayRunsToTheRecordingsEnd() {
        val recorder = start(0)
        recorder.setRecording(true)
        play(heartbeat(72.0, 4.0))
        // Keeps the recorded samples, stops the recorder and resets sumWrite, so the replaying
        // player's target counts from zero.
        val recording = recorder.bufferPcm
        stop()
        events.sumWrite = 0

        // As MeasureResultActivity: a fresh player, the recording fed again, stop at its length
        var end = 0
        ClientPlayer(RuntimeEnvironment.getApplication()).apply {
            player = this
            // Delegation through "by events" forwards every callback to events. Only
            // onCompleteEnqueue is overridden, to stop at the recording's length; the end == 0
            // guard keeps the first crossing only and calls stopPlay once.
            setListener(object : ClientPlayer.ClientPlayerListener by events {
                override fun onCompleteEnqueue(enqueueSize: Int, sumWrite: Int) {
                    events.onCompleteEnqueue(enqueueSize, sumWrite)
                    if (sumWrite >= recording.size && end == 0) {
                        end = sumWrite
                        stopPlay()
                    }
                }
            })
            create(null, 0, 1)
        }
        play(recording)
        // end must equal the recording's size exactly, so enqueueing reaches the recording's end
        // without running past it.
        assertEquals(recording.size, end)
    }

    @Test
    fun breathingGivesARespiratoryRate() {
        start(2)
        play(breathing(20.0))
        // In mode 2 the bpm argument of onVitalEvent carries the breathing rate.
        assertTrue("rpm ${events.bpm}", events.bpm in 9..15)
    }
}
