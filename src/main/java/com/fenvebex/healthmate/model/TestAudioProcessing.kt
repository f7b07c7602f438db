/*
 * Runs each captured frame through a test chain of native noise reduction, filtering, gain and
 * compression, and keeps a copy of every stage. create sets the mode, resets native state and
 * assigns the 256-float buffer, so it must run before processing. Each processing call reads
 * pcmFrame, fills pcmSpeakerFrame and pcmEarjackFrame in the noise step, then fills
 * audioSpeakerFrame and audioEarjackFrame in the audio step. All these buffers are top-level
 * arrays from the skeeper package, so frames go in and out through them; only modes 0 and 2 have
 * steps.
 */
package com.fenvebex.healthmate.model

import android.app.Activity
import com.fenvebex.skeeper.ImaAdpcm
import com.fenvebex.skeeper.NativeAudio
import com.fenvebex.skeeper.audioEarjackFrame
import com.fenvebex.skeeper.audioSpeakerFrame
import com.fenvebex.skeeper.pcmEarjackFrame
import com.fenvebex.skeeper.pcmEarjackFrameFloat
import com.fenvebex.skeeper.pcmFrame
import com.fenvebex.skeeper.pcmNoiseReductionFloat
import com.fenvebex.skeeper.pcmSpeakerFrame
import com.fenvebex.skeeper.pcmSpeakerFrameFloat

class TestAudioProcessing (private val activity:Activity) {

    private var mode = 0
    private var autoGainSamples = 0
    private var autoGain = 1.0f
    private var processResultBeatCount = 0
    private var processResultRpm = 0
    private var lungSampleCount = 0
    /**
     * Cleared after the first processing call, so only the first frame's arrays are printed.
     */
    private var testFirst = true

    /**
     * Each stage list grows by a whole frame per processing call and is emptied only by create.
     */
    private var capturePcm = mutableListOf<Short>()
    private var captureAfterNr = mutableListOf<Short>()
    private var captureAfterProcessing = mutableListOf<Short>()



    fun create(mode: Int) {
        this.mode = mode

        ImaAdpcm.reset()
        NativeAudio.BTReset(mode, 1)
        NativeAudio.SetInputGain(0.0001125f, 1.0f)
        NativeAudio.InitNoiseRemoval(200.0f, 1.258930f, 0.06309f, 0.3981f)
        // The heart noise step writes input into the first 128 floats and may read output from the
        // last 128, so the buffer needs 256.
        val fs = FloatArray(256)
        for (i in 0 until 256) fs[i] = 0.0f
        pcmNoiseReductionFloat = fs
        // Passes one zero frame through the processor; a second is passed only if the first
        // returns false.
        if (!NativeAudio.ProcessSamples(128.toShort(), pcmNoiseReductionFloat))
            NativeAudio.ProcessSamples(128.toShort(), pcmNoiseReductionFloat)

        autoGainSamples = 0
        autoGain = 1.0f
        capturePcm.clear()
        captureAfterNr.clear()
        captureAfterProcessing.clear()
    }

    fun destroy() {
        capturePcm.toShortArray()
        captureAfterNr.toShortArray()
        captureAfterProcessing.toShortArray()
    }

    fun processing() {
        testPrintArray(testFirst, "before NR-pcmFrame", pcmFrame)
        capturePcm.addAll(pcmFrame.toList())
        when (mode) {
            0 -> processNoiseReductionByHeart()
            2 -> processNoiseReductionByLung()
        }
        testPrintArray(testFirst, "after NR", pcmSpeakerFrame)
        captureAfterNr.addAll(pcmSpeakerFrame.toList())
        when (mode) {
            0 -> processAudioByHeart()
            2 -> processAudioByLung()
        }
        testPrintArray(testFirst, "after Process", pcmSpeakerFrame)
        captureAfterProcessing.addAll(pcmSpeakerFrame.toList())
        testFirst = false
    }

    /**
     * Util.printArray reads 33 elements, so any array shown here must hold at least that many.
     */
    private fun testPrintArray(isShow : Boolean, title: String, values: ShortArray?) {
        if (isShow) {
            Util.printArray(title, values)
        }
    }

    private fun processNoiseReductionByHeart() {
        for (i in 0 until 128) {
            pcmNoiseReductionFloat[i] = pcmFrame[i].toFloat()
        }
        var kIdx = 128
        // On true the output is read from indices 128 to 255 of the same array; on false
        // GetNRBuffer refills it and output is read from index 0.
        if (!NativeAudio.ProcessSamples(128.toShort(), pcmNoiseReductionFloat)) {
            kIdx = 0
            NativeAudio.GetNRBuffer(pcmNoiseReductionFloat)
        }
        for (i in 0 until 128) {
            // toInt truncates toward zero and toShort keeps the low 16 bits, so values beyond the
            // Short range wrap instead of clamping.
            pcmSpeakerFrame[i] = pcmNoiseReductionFloat[kIdx].toInt().toShort()
            pcmEarjackFrame[i] = pcmNoiseReductionFloat[kIdx].toInt().toShort()
            kIdx++
        }
    }

    private fun processNoiseReductionByLung() {
        for (i in 0 until 128) {
            pcmSpeakerFrame[i] = pcmFrame[i]
            pcmEarjackFrame[i] = pcmFrame[i]
        }
    }

    private fun processAudioByHeart() {
        // Runs before the filter call, so the level candidates come from the frame that noise
        // reduction wrote.
        processAutoGain()
        val res = NativeAudio.ApplyBiquadGetHBAlt(
            pcmSpeakerFrame, pcmSpeakerFrameFloat,
            pcmEarjackFrameFloat
        )
        var gain: Float
        // Auto gain is 1.0 until it settles, so the speaker gain starts at 42.583393; at an auto
        // gain of 0.5 it is about 21.29.
        gain = getGain(mode, 0) * autoGain
        for (i in 0 until 128) {
            val earJackFloat = pcmEarjackFrameFloat[i] * 30000.0f
            val speakerFloat = pcmSpeakerFrameFloat[i] * gain
            audioEarjackFrame[i] = NativeAudio.compressor(earJackFloat).toInt().toShort()
            audioSpeakerFrame[i] = NativeAudio.compressor(speakerFloat).toInt().toShort()
        }
        processResultBeatCount = res
    }

    private fun processAutoGain() {
        // 24000 is not a multiple of 128, so the gain is set on the 188th frame, when the count
        // reaches 24064.
        if (autoGainSamples < 24000) {
            autoGainSamples += 128
            NativeAudio.InsertLvCandi(pcmSpeakerFrame)
            if (autoGainSamples >= 24000) {
                val bpm = NativeAudio.GetAutoGain()
                // Adds the bits above 30 to the 8-bit fields at shifts 20, 10 and 0; a sum of 500
                // gives 0.5, and a sum of 0 gives infinity, which the clamp turns into 2.5.
                autoGain =
                    250.0f / ((bpm shr 30) + (bpm shr 20 and 255L) + (bpm shr 10 and 255L) + (bpm and 255L)).toFloat()
                if (autoGain < 0.1f) {
                    autoGain = 0.1f
                } else if (autoGain > 2.5f) {
                    autoGain = 2.5f
                }
            }
        }
    }

    private fun processAudioByLung() {
        // Both outputs share the filtered floats and differ only in gain, type 1 for the earjack
        // and type 0 for the speaker, both 3.0 in mode 2.
        NativeAudio.ApplyBiquadItoF(pcmSpeakerFrame, 1.0f, pcmEarjackFrameFloat)
        var gain1: Float
        var gain2: Float
        for (i in 0 until 128) {
            gain1 = getGain(mode, 1)
            gain2 = getGain(mode, 0)
            val float1 = pcmEarjackFrameFloat[i] * gain1
            val float2 = pcmEarjackFrameFloat[i] * gain2
            audioEarjackFrame[i] = NativeAudio.compressor(float1).toInt().toShort()
            audioSpeakerFrame[i] = NativeAudio.compressor(float2).toInt().toShort()
        }
        lungSampleCount += 128
    }

    /**
     * An unknown mode or type gives 0.0, which zeroes any sample scaled by it.
     */
    private fun getGain(mode: Int, type: Int): Float {
        when (mode) {
            0 -> {
                return when (type) {
                    0 -> 42.583393f
                    1 -> 7.097232f
                    else -> 0.0f
                }
            }
            2 -> {

                return when (type) {
                    0 -> 3.0f
                    1 -> 3.0f
                    else -> 0.0f
                }
            }
            1 -> {

                return when (type) {
                    0 -> 187500.0f
                    1 -> 3.0f
                    else -> 0.0f
                }
            }
        }
        return 0.0f
    }

}
