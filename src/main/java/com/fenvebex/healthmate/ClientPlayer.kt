package com.fenvebex.healthmate

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.fenvebex.skeeper.AudioProcessing
import com.fenvebex.skeeper.EventListener
import com.fenvebex.skeeper.PATH_EARJACK
import com.fenvebex.skeeper.Response
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Plays what AudioProcessing makes of the PCM in pcmBuffer (the device's audio or a replayed
 * recording) on an 8 kHz mono 16-bit AudioTrack, and hands each frame's level, the vitals and the
 * count of written samples to the listener. While recording it keeps the raw frames (bufferPcm)
 * and the processed headset frames (bufferHeadset). Nothing is set up before create().
 */
class ClientPlayer(context: Context) {

    interface ClientPlayerListener {
        fun onAudio(audio: FloatArray)
        fun onVitalEvent(bpm: Int, dB: Int, regularity: Int, beatCount: Int, bufframe: Int)
        fun onCompleteEnqueue(enqueueSize: Int, sumWrite: Int)
    }

    @Volatile
    private var listener: ClientPlayerListener? = null
    private var audioTrack: AudioTrack? = null
    // Track writes and listener calls run here, off AudioProcessing's loop, so a listener may stop
    // the player from its callback
    private var executor: ExecutorService? = null
    private var path = 0
    private var sumWrite = 0
    @Volatile
    private var isRecording = false
    private val recordedPcm = Recording()
    private val recordedHeadset = Recording()

    val bufferPcm: ShortArray get() = recordedPcm.get()
    val bufferHeadset: ShortArray get() = recordedHeadset.get()

    // Held here: Response keeps only weak references to its listeners
    private val eventListener = EventListener().apply {
        onAudioEvent2 = { speaker, earjack, pcm, levels -> onFrame(speaker, earjack, pcm, levels) }
        onVitalEvent = { bpm, dB, regularity, beatCount, bufframe ->
            listener?.onVitalEvent(bpm, dB, regularity, beatCount, bufframe)
        }
    }

    fun setListener(listener: ClientPlayerListener?) {
        this.listener = listener
    }

    fun setRecording(value: Boolean) {
        isRecording = value
    }

    fun onlyBufferClear() {
        recordedPcm.clear()
        recordedHeadset.clear()
    }

    /**
     * The audio reaches AudioProcessing through Response (device notifications or handlerRawPCM),
     * so the device itself is not needed here.
     */
    @Synchronized
    fun create(device: BluetoothDevice?, mode: Int, path: Int) {
        this.path = path
        sumWrite = 0
        val bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC, 8000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            maxOf(bufferSize, 256), AudioTrack.MODE_STREAM
        ).apply { play() }
        executor = Executors.newSingleThreadExecutor()
        Response.registerEventListener(eventListener)
        AudioProcessing.create(mode)
    }

    @Synchronized
    fun stopPlay() {
        val executor = executor ?: return
        // Once unregistered no frame is being handed over, so the executor takes no more work
        Response.unregisterEventListener(eventListener)
        AudioProcessing.destroy()
        executor.shutdown()
        this.executor = null
        audioTrack?.apply {
            stop()
            release()
        }
        audioTrack = null
    }

    // The frames are AudioProcessing's shared arrays, overwritten by the next frame: copied here
    private fun onFrame(speaker: ShortArray, earjack: ShortArray, pcm: ShortArray, levels: FloatArray) {
        if (isRecording) {
            recordedPcm.add(pcm)
            recordedHeadset.add(earjack)
        }
        val frame = if (path == PATH_EARJACK) earjack else speaker
        val bytes = ByteBuffer.allocate(frame.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        bytes.asShortBuffer().put(frame)
        val level = levels.copyOf()
        executor?.execute {
            val track = audioTrack ?: return@execute
            val written = track.write(bytes.array(), 0, bytes.capacity())
            if (written > 0) sumWrite += written / 2
            listener?.onAudio(level)
            listener?.onCompleteEnqueue(frame.size, sumWrite)
        }
    }

    private class Recording {
        private var data = ShortArray(8000 * 4)
        private var size = 0

        @Synchronized
        fun add(frame: ShortArray) {
            if (size + frame.size > data.size) data = data.copyOf(maxOf(data.size * 2, size + frame.size))
            frame.copyInto(data, size)
            size += frame.size
        }

        @Synchronized
        fun clear() {
            size = 0
        }

        @Synchronized
        fun get(): ShortArray = data.copyOf(size)
    }
}
