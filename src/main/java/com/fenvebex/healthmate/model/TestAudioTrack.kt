/*
 * Plays 16-bit mono PCM at 8000 Hz through a streaming AudioTrack that starts playing on
 * construction, so write can follow at once, until release stops it.
 */
package com.fenvebex.healthmate.model

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

class TestAudioTrack {
    private var audioTrack: AudioTrack

    init {
        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC, 8000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            256, AudioTrack.MODE_STREAM
        )
        audioTrack.play()
    }

    fun release() {
        audioTrack.stop()
        audioTrack.release()
    }

    fun write(buffer: ShortArray) {
        audioTrack.write(buffer, 0, buffer.size)
    }
}
