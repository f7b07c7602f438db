/*
 * Runs a background coroutine that pulls 128-sample frames from the shared pcmBuffer ring, passes
 * them through NativeAudio filters, and reports audio frames and vital values to
 * Response.uiListeners. create resets all native and Kotlin state and starts the loop; destroy
 * stops it and unregisters the listener. Each frame goes, in order, through noise reduction,
 * per-mode filtering with path gain and the native compressor, listener callbacks, and capture
 * into fixed-size buffers that getBuffer copies out. While isEndAutoGain is false the loop only
 * gathers frame RMS, and the first processed frame afterwards computes autoGain once.
 */
package com.fenvebex.skeeper

import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.log10
import kotlin.math.sqrt

//!SkeeperAudio postprocessing
var pcmAudioProcessingIndex: Int = 0
/**
 * Counts the frames fully processed since create, one per loop pass.
 */
var audioProcessedIncrement: Int = 0

const val AUDIO_FRAME_SIZE: Int = 128
// INPUT GAIN
const val INPUT_GAIN_HEART: Float = 0.0001125f
const val INPUT_GAIN_FETUS: Float = 1f
/**
 * Raw frame copied from pcmBuffer; it also goes to listeners and into the PCM capture buffer.
 */
var pcmFrame = ShortArray(AUDIO_FRAME_SIZE)
var pcmFrameFloat = FloatArray(AUDIO_FRAME_SIZE)
/**
 * The input frame fills the first half. When ProcessSamples returns true, the output is read from
 * the second half.
 */
var pcmNoiseReductionFloat = FloatArray(AUDIO_FRAME_SIZE * 2)
// SPEAKER
const val SPEAKER_WEIGHT_HEART: Float = 42.583393f
const val SPEAKER_WEIGHT_FETUS: Float = 187500f
const val SPEAKER_WEIGHT_LUNG: Float = 3f
var pcmSpeakerFrame = ShortArray(AUDIO_FRAME_SIZE)
var pcmSpeakerFrameFloat = FloatArray(AUDIO_FRAME_SIZE)
// EARJACK
const val EARJACK_WEIGHT_HEART: Float = 7.097232f
const val EARJACK_WEIGHT_FETUS: Float = 3f
const val EARJACK_WEIGHT_LUNG: Float = 3f
var pcmEarjackFrame = ShortArray(AUDIO_FRAME_SIZE)
var pcmEarjackFrameFloat = FloatArray(AUDIO_FRAME_SIZE)

/**
 * Final compressed outputs for each path, handed to listeners and captured every frame.
 */
var audioSpeakerFrame = ShortArray(AUDIO_FRAME_SIZE)
var audioEarjackFrame = ShortArray(AUDIO_FRAME_SIZE)

/**
 * Beat count last reported to listeners; only invokeResponseByHeart writes it.
 */
var beatCountPrev = 0

/**
 * Only index 3 (1.0) is read here, which gives calcAutogain a fixed level of 3.
 */
val preamp = floatArrayOf(
    0.0f,
    0.4f,
    0.75f,
    1.0f,
    1.2f,
    1.45f,
    1.7f,
    2.0f,
    2.5f
)

const val AUDIO_ELAPSED_TIME_MAX = 60

internal object AudioProcessing {
    const val BUF_TYPE_SPEAKER = 0
    const val BUF_TYPE_EARJACK = 1
    const val BUF_TYPE_PCM = 2

    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val channel = Channel<Int>(Channel.CONFLATED)
    /**
     * Handle to the processing loop, kept so that destroy can cancel it.
     */
    private var job: Job? = null

    private var isRunning = true
    private var mode = 0

    /**
     * Equals 20·log10(32768), about 90.3, so getDecibel gives roughly 0 for full-scale samples.
     */
    private val db90 = (log10(2.0) * 300.0)

    private var audioCaptureIncrement = 0
    /**
     * Each capture buffer holds 480000 samples (3750 frames); processAudioCapture fills them in
     * frame order and stops when full.
     */
    private var audioSpeakerBuffer = ShortArray(32000 * 15)
    private var audioEarjackBuffer = ShortArray(32000 * 15)
    private var audioPcmBuffer = ShortArray(32000 * 15)

    private var processResultBeatCount = 0 //processAudioByHeart() 실행 시 채워줌.
    /**
     * Last rpm from processAudioByLung, reported by invokeResponseByLung.
     */
    private var processResultRpm = 0
    /**
     * While false, the loop only feeds frames to preprocessAutogain and reports nothing. It starts
     * true, and create leaves it unchanged.
     */
    var isEndAutoGain = true

    /**
     * Starting again without destroy would leave the earlier loop running, because job is simply
     * replaced.
     */
    fun create(mode: Int) {
        AudioProcessing.mode = mode
        LLog.testPoint(-9, "mode:$mode")

        Response.registerAudioListener(audioListener)

        ImaAdpcm.reset()

        NativeAudio.BTReset(mode, 1)
        NativeAudio.SetInputGain(
            0.0001125f,
            1.0f
        )

        // Other Parameters
        NativeAudio.InitBiquadOtherParam()

        // Scales by autoGain as it stands at this point; autoGain is set back to 1.0 only further
        // down.
        NativeAudio.SetInputGain(
            0.0001125f * autoGain,
            autoGain * 1.0f
        )

        NativeAudio.InitNoiseRemoval(
            200.0f,
            1.25893f,
            0.06309f,
            0.3981f
        )

        // Initialize the Noise Reduction
        pcmNoiseReductionFloat = FloatArray(128 * 2)
        for (i in pcmNoiseReductionFloat.indices) pcmNoiseReductionFloat[i] = 0.0f

        // Primes the noise reducer with a zero frame. A false result triggers one more call with
        // the same zeros.
        if (!NativeAudio.ProcessSamples(
                128.toShort(),
                pcmNoiseReductionFloat
            )
        ) {
            NativeAudio.ProcessSamples(
                128.toShort(),
                pcmNoiseReductionFloat
            )
        }

        // Resets the shared write position and replaces the ring, so samples from before create
        // are dropped.
        pcmIndex = 0
        pcmBuffer = ShortArray(256000)

        audioSpeakerBuffer = ShortArray(32000 * 15)
        audioEarjackBuffer = ShortArray(32000 * 15)
        audioPcmBuffer = ShortArray(32000 * 15)

        pcmAudioProcessingIndex = 0
        audioProcessedIncrement = 0
        beatCountPrev = 0
        audioCaptureIncrement = 0
        // The breath detector restarts with the capture it reads.
        capturedSampleCount = 0; bcSampleProcessed = 0; breathCnt = 0; totalSumBC = 0f
        toFindMinMax = FIND_MIN_PEAK_LEVEL; conseqFindMin = 0; conseqFindMax = 0; maxBreathLv = 0f; minBreathLv = 1e30f

        isCalcGain = false

        isRunning = true

        autoGainSamples = 0
        autoGain = 1.0f
        lastValues = FloatArray(COUNT_FOR_RMS_X_SEC)
        lastValueIdx = 0
        lastValueCount = 0


        job = coroutineScope.launch {
            val t1 = System.currentTimeMillis()

            while (isRunning)
            {
                // Waits 1 ms and retries until a whole frame is available.
                if (!checkRemains()) {
                    delay(1)
                    continue
                }

                // The copy and the index advance hold the same lock that checkRemains uses on the
                // ring.
                synchronized(pcmBuffer) {
                    copyPcmFrame()
                    movePcmProcessingIndex()
                }

                if (!isEndAutoGain) {
                    preprocessAutogain(pcmFrame, 128)
                    delay(1)
                } else {
                    // 오로지 최초로 한번만 동작함.
                    if (!isCalcGain)
                    {
                        isCalcGain = true

                        // Runs only on the first processed frame after RMS collection, rebuilding
                        // the native filter state with the new gain.
                        calcAutogain()
                    }

                    //----- Processing -----
                    val t2 = System.currentTimeMillis()

                    // Only modes 0 and 2 have branches here; in mode 1 these steps are skipped.
                    when (mode) {
                        0 -> processNoiseReductionByHeart()
                        2 -> processNoiseReductionByLung()
                    }

                    val t3 = System.currentTimeMillis()

                    when (mode) {
                        0 -> processAudioByHeart()
                        2 -> processAudioByLung()
                    }

                    val t4 = System.currentTimeMillis()

                    processEarjack()

                    if (isEndAutoGain) invokeResponse()
                    processAudioCapture()

                    audioProcessedIncrement++

                    val t5 = System.currentTimeMillis()


                    // The suspension point where cancellation from destroy can take effect between
                    // frames.
                    delay(1)
                }

            }
        }

    }

    fun clearBpms() {
        NativeAudio.ClearBPMs()
    }

    private fun testPrintArray(isShow: Boolean, title: String, array: ShortArray) {
        if (isShow) {
            Util.printArray(title, array)
        }
    }

    /**
     * Measures the unread samples with wraparound. For example, pcmIndex 100 and read index 255872
     * give -255772 + 256000 = 228, so a frame is ready.
     */
    private fun checkRemains(): Boolean {
        synchronized(pcmBuffer) {
            val index = pcmIndex - pcmAudioProcessingIndex
            if ((if (index < 0) 256000 + index else index) < 128) return false
        }

        return true
    }

    /**
     * The read index starts at 0 and moves by 128, and 256000 is exactly 2000 frames, so a copy
     * never crosses the ring's end.
     */
    private fun copyPcmFrame() {
        pcmBuffer.copyInto(pcmFrame, 0, pcmAudioProcessingIndex, pcmAudioProcessingIndex + 128)
        pcmAudioProcessingIndex += 128
    }

    private fun movePcmProcessingIndex() {
        if (pcmAudioProcessingIndex > 256000 - 1) pcmAudioProcessingIndex = 0
    }

    private fun processNoiseReductionByHeart() {
        for (i in 0 until 128) {
            pcmNoiseReductionFloat[i] = pcmFrame[i].toFloat()
        }

        // Without a ready result the processed samples are fetched into the start of the buffer
        var ofs = 128
        if (!NativeAudio.ProcessSamples(
                128.toShort(),
                pcmNoiseReductionFloat
            )
        ) {
            NativeAudio.GetNRBuffer(pcmNoiseReductionFloat)
            ofs = 0
        }

        for (i in 0 until 128) {
            // Converting Float to Int and then to Short keeps the low 16 bits, so values outside
            // the Short range wrap rather than clip.
            pcmSpeakerFrame[i] = pcmNoiseReductionFloat[ofs].toInt().toShort()
            pcmEarjackFrame[i] = pcmNoiseReductionFloat[ofs++].toInt().toShort()
        }
    }

    /**
     * Lung mode skips noise reduction and sends the raw frame to both paths.
     */
    private fun processNoiseReductionByLung() {
        for (i in 0 until 128) {
            pcmSpeakerFrame[i] = pcmFrame[i]
            pcmEarjackFrame[i] = pcmFrame[i]
        }
    }

    private fun processAutoGain() {
    }

    private fun processAudioByHeart() {
        processAutoGain()
        // The two float frames read below come from this native call, and its return value is kept
        // as the beat count. In mode 0 the speaker gain is 42.583393 and the earjack gain is
        // 7.097232.
        val procCntHeart = NativeAudio.ApplyBiquadGetHBAlt(
            pcmSpeakerFrame,
            pcmSpeakerFrameFloat, pcmEarjackFrameFloat
        )

        val gainToEj100 = getGain(mode, 1)
        val gainToSp100 = getGain(mode, 0)

        for (i in 0 until 128) {
            val toEj100 = (pcmEarjackFrameFloat[i] * gainToEj100)
            val toSp100 = (pcmSpeakerFrameFloat[i] * gainToSp100)

            audioEarjackFrame[i] = NativeAudio.compressor(toEj100).toInt().toShort()
            audioSpeakerFrame[i] = NativeAudio.compressor(toSp100).toInt().toShort()
        }

        processResultBeatCount = procCntHeart
    }

    private fun processAudioByLung() {
        // Only the earjack float frame is passed here, and both outputs derive from it, each with
        // gain 3 in mode 2.
        NativeAudio.ApplyBiquadItoF(
            pcmSpeakerFrame,
            1.0f, pcmEarjackFrameFloat
        )

        var rpm = 0

        for (i in 0 until 128) {
            val gainToEj100 = getGain(mode, 1)
            val gainToSp100 = getGain(mode, 0)

            val toEj100 = (pcmEarjackFrameFloat[i] * gainToEj100)
            val toSp100 = (pcmEarjackFrameFloat[i] * gainToSp100)

            audioEarjackFrame[i] = NativeAudio.compressor(toEj100).toInt().toShort()
            audioSpeakerFrame[i] = NativeAudio.compressor(toSp100).toInt().toShort()
        }

        //------------------------------------------------------------------------------
        // The detector walks the captured raw PCM (audioPcmBuffer) up to the samples captured so
        // far; this frame is captured after processing and counted for the next call.
        getRPMFromAudioBuf(capturedSampleCount, audioPcmBuffer)
        capturedSampleCount += 128

        // Breath starts are sample positions, treated as 8000 per second. With breathCnt 6,
        // breathOn[0] 16000 and breathOn[2] 48000, the result is 2 × 480000 / 32000 = 30 rpm. With
        // fewer than 4 marks, diff is 0 and rpm stays 0.
        if (breathCnt > 1) {
            val halfCnt = breathCnt / 2
            val diff = breathOn[halfCnt - 1] - breathOn[0]
            if (diff > 0) {
                rpm = (halfCnt - 1) * 8000 * 60 / diff
            }
        }

        processResultRpm = rpm
    }

    /**
     * Any mode other than 0 reports through the lung path.
     */
    private fun invokeResponse() {
        if (mode == 0) invokeResponseByHeart(processResultBeatCount)
        else invokeResponseByLung(processResultRpm)
    }

    private fun invokeResponseByHeart(procCntHeart: Int) {
        var rms = 0.0f
        // The RMS comes from the filtered speaker float frame, not from the raw frame.
        for (i in 0 until 128) {
            val vVoice: Float = pcmFrame[i].toFloat()
            rms += pcmSpeakerFrameFloat[i] * pcmSpeakerFrameFloat[i]
        }

        rms /= 128
        rms = sqrt(rms.toDouble()).toFloat()
        val rmsArray = floatArrayOf(rms)

        // Listeners receive the shared frame arrays themselves, which the next frame overwrites.
        synchronized(Response.uiListeners) {
            for (weakRef in Response.uiListeners) {
                weakRef.get()?.onAudioEvent2?.invoke(audioSpeakerFrame, audioEarjackFrame, pcmFrame, rmsArray)
            }

            // Rounds by adding 0.5 and truncating, then clamps to 0..100. For example, 72.6
            // becomes 73.
            var hr: Int = (NativeAudio.getHR(0) + .5f).toInt()
            if (hr > 100) hr = 100
            else if (hr < 0) hr = 0

            for (weakRef in Response.uiListeners) {
                weakRef.get()?.onVitalEvent?.invoke(
                    NativeAudio.getBeatMin(0),
                    getDecibel(pcmFrame).toInt(), hr, procCntHeart, 0
                )
            }
            beatCountPrev = procCntHeart
        }
    }

    private fun invokeResponseByLung(rpm: Int) {
        var rms = 0.0f
        // The RMS comes from the filtered earjack float frame.
        for (i in 0 until 128) {
            val vVoice: Float = pcmFrame[i].toFloat()
            rms += pcmEarjackFrameFloat[i] * pcmEarjackFrameFloat[i]
        }

        rms /= 128
        rms = sqrt(rms.toDouble()).toFloat()
        val rmsArray = floatArrayOf(rms)

        synchronized(Response.uiListeners) {

            for (weakRef in Response.uiListeners) {
                weakRef.get()?.onAudioEvent2?.invoke(audioSpeakerFrame, audioEarjackFrame, pcmFrame, rmsArray)
            }

            // Only the first argument carries data here, the rpm; the other four are 0.
            for (weakRef in Response.uiListeners) {
                weakRef.get()?.onVitalEvent?.invoke(
                    rpm,
                    0,0,0,0
                )
            }
        }
    }

    private fun processEarjack() {
        //Other processing for earjack
    }

    private fun processAudioCapture() {
        val increment = audioCaptureIncrement * 128
        // Capture stops for good after 3750 frames (3750 × 128 = 480000).
        if (increment >= 32000 * 15) return

        System.arraycopy(audioSpeakerFrame, 0, audioSpeakerBuffer, increment, 128)
        System.arraycopy(audioEarjackFrame, 0, audioEarjackBuffer, increment, 128)
        System.arraycopy(pcmFrame, 0, audioPcmBuffer, increment, 128)

        audioCaptureIncrement++
    }

    fun destroy() {
        // The loop is cancelled and exits at its next suspension; a frame already in progress still completes.
        isRunning = false
        job?.cancel()
        Response.unregisterAudioListener(audioListener)
    }

    /**
     * Returns the mean square in dB minus db90; an all-zero frame returns -db90.
     */
    private fun getDecibel(values: ShortArray): Double {
        var dbMax = 0.0
        // 1L widens each square to Long, so the sum cannot overflow Int.
        for (value in values) dbMax += 1L * value * value
        if (dbMax == 0.0) return -db90
        return 10 * log10(dbMax / values.size) - db90
    }

    /**
     * Returns a copy of the samples captured so far, or null before the first capture.
     */
    fun getBuffer(type: Int): ShortArray? {
        if (audioCaptureIncrement == 0) return null

        val size = audioCaptureIncrement * 128
        val buffer = ShortArray(size)

        // Any unknown type falls back to the raw PCM buffer.
        when (type) {
            BUF_TYPE_SPEAKER -> System.arraycopy(audioSpeakerBuffer, 0, buffer, 0, size)
            BUF_TYPE_EARJACK -> System.arraycopy(audioEarjackBuffer, 0, buffer, 0, size)
            BUF_TYPE_PCM -> System.arraycopy(audioPcmBuffer, 0, buffer, 0, size)
            else -> System.arraycopy(audioPcmBuffer, 0, buffer, 0, size)
        }

        return buffer
    }

    ////////////////////////////////////////////////////
    var maxBreathLv = 0f
    var minBreathLv = 1e30f

    /**
     * The counters must exceed these values, so a max run is approved on the 5th consecutive
     * above-average window and a min run on the 4th.
     */
    val SEARCH_SEQ_FOR_APPROVE_MAX = 4
    val SEARCH_SEQ_FOR_APPROVE_MIN = 3

    val FIND_MAX_PEAK_LEVEL = 1
    val FIND_MIN_PEAK_LEVEL = 0

    var totalSumBC = 0f // The accumulated value of a sampling rms value 'sumBC'
    var toFindMinMax =
        FIND_MIN_PEAK_LEVEL // To find peak first, it is minimum value search mode

    var conseqFindMin = 0 // The number of consequent counter of breathing Min
    var conseqFindMax = 0 // The number of consequent counter of breathing Max

    var bcSampleProcessed = 0 // The count of processed samples
    var prevSumBC = 0f // The accumulated value of previous sampling rms value
    /**
     * Sample positions of all accepted marks; breathOn keeps every second one.
     */
    var breathOnOff = IntArray(120 * 3)
    var breathOn = IntArray(120)

    var breathCnt = 0
    private var capturedSampleCount =
        0 // 캡처한 PCM 샘플의 누적 갯수

    /**
     * This function is find continuous minimum & maximum.
     */
    private fun getRPMFromAudioBuf(amp_len: Int, amp: ShortArray) {
        // Scans the captured PCM in 512-sample windows. A state machine alternates between runs of
        // windows above and below the running average energy and records a mark each time a quiet
        // run is approved.
        val window_size = 512
        // This stops reading at the buffer end. With 480000 samples and 479744 already processed,
        // 479744 + 512 > 480000, so it returns.
        if (amp.size < window_size + bcSampleProcessed) return

        // At most one window is handled per call; with 128 new samples per frame, a window becomes
        // ready every 4th call.
        if (amp_len - bcSampleProcessed >= window_size) {
            val samples = FloatArray(window_size)
            for (ii in 0 until window_size) samples[ii] = 0.0f
            for (ii in 0 until window_size) samples[ii] =
                amp[bcSampleProcessed + ii].toFloat()
            bcSampleProcessed += window_size

            // (3)Breath Signal Pick
            var rms = 0.0f
            // Here rms is the window's sum of squares, with no root taken.
            for (ii in 0 until window_size) rms += samples[ii] * samples[ii]

            // The first window only seeds totalSumBC; comparisons start with the second.
            if (bcSampleProcessed > window_size) {
                // tR spreads the energy of earlier windows over all processed samples, and sR is
                // the current window's energy per sample.
                val tR = totalSumBC / bcSampleProcessed
                val sR = rms / window_size

                if (rms > maxBreathLv) {
                    maxBreathLv = rms
                    conseqFindMax = 0

                } else if (rms < minBreathLv) {
                    minBreathLv = rms
                    conseqFindMin = 0
                }

                if (toFindMinMax == FIND_MAX_PEAK_LEVEL && sR > tR) {
                    conseqFindMax++
                    if (conseqFindMax > SEARCH_SEQ_FOR_APPROVE_MAX) {
                        toFindMinMax = FIND_MIN_PEAK_LEVEL
                        // With the level at 0, the next window with nonzero energy becomes a new
                        // maximum and clears conseqFindMax.
                        maxBreathLv = 0f
                    }
                } else if (toFindMinMax == FIND_MIN_PEAK_LEVEL && sR < tR) {
                    conseqFindMin++
                    if (conseqFindMin > SEARCH_SEQ_FOR_APPROVE_MIN) {
                        toFindMinMax = FIND_MAX_PEAK_LEVEL
                        // The next window that is not a new maximum becomes the new minimum and
                        // clears conseqFindMin.
                        minBreathLv = 1e30f
                        // A mark within 11200 samples of the previous one, 1.4 s at 8000 per
                        // second, is ignored.
                        if (breathCnt > 0 && amp_len - breathOnOff[breathCnt - 1] < 11200) {
                            //NOP
                        } else {
                            breathOnOff[breathCnt++] = amp_len
                            // Every second mark starts a breath: marks 2, 4, 6 fill breathOn 0, 1, 2.
                            if (breathCnt % 2 == 0) {
                                breathOn[breathCnt / 2 - 1] = amp_len
                            }
                        }
                    }
                }
            }
            prevSumBC = rms
            totalSumBC += rms //Accumulate sampling RMS value
        }

    }

    ////////////////////////////////////////////////////
    var isCalcGain = false
    val COUNT_FOR_RMS_X_SEC = 125
    var lastValues = FloatArray(COUNT_FOR_RMS_X_SEC)
    var lastValueIdx = 0
    var lastValueCount = 0
    private var autoGain = 1.0f
    private var autoGainSamples = 0

    /**
     * Sorts the RMS history and sets autoGain to 3 × 9570 divided by the entry at index 121,
     * clamped to 0.5..8.2. For example, 9570 gives 3.0, and 2000 gives 14.355, which is clamped to
     * 8.2. With fewer than 125 frames collected, the gain is 3.
     */
    fun calcAutogain() {
        //sort
        lastValues.sort()

        //fixedLevel
        val fixedLevel = preamp[3] * 3

        if (lastValueCount >= COUNT_FOR_RMS_X_SEC) {
            if (lastValues[COUNT_FOR_RMS_X_SEC - 6] > 0) {
                autoGain = fixedLevel * 9570f / lastValues[COUNT_FOR_RMS_X_SEC - 4]
                if (autoGain < 0.5f) autoGain = 0.5f
                else if (autoGain > 8.2f) autoGain = 8.2f
            }
        } else {
            autoGain = fixedLevel
        }

        // The native filters are reset and reinitialized so that processing starts with the new
        // gain.
        NativeAudio.BTReset(mode, 1)
        NativeAudio.SetInputGain(
            autoGain * 0.0001125f,
            autoGain * 1.0f
        )

        NativeAudio.InitBiquadOtherParam()
        NativeAudio.SetInputGain(
            0.0001125f * autoGain,
            autoGain * 1.0f
        )
    }

    /**
     * Sums the squares over all of data but divides by len, giving the mean square without a root;
     * callers pass len equal to the array size.
     */
    fun getRMSValueNotdB(data: ShortArray, len: Int): Float {
        var rms = 0f
        for (ii in data.indices) rms += data[ii] * data[ii]

        rms /= len
        return rms
    }

    /**
     * Stores each frame's RMS in a ring of 125 slots (16000 samples); lastValueCount keeps
     * counting past 125.
     */
    fun preprocessAutogain(data: ShortArray, len: Int) {
        val rms = getRMSValueNotdB(data, len)

        if (lastValueIdx >= lastValues.size) lastValueIdx = 0
        lastValues[lastValueIdx] = sqrt(rms)
        lastValueIdx++
        lastValueCount++
    }

    /**
     * An unknown mode or path gives a gain of 0.
     */
    private fun getGain(mode: Int, path: Int): Float {
        var gain = 0.0f

        when (mode) {
            MODE_HEART -> when (path) {
                PATH_SPEAKER -> gain = SPEAKER_WEIGHT_HEART
                PATH_EARJACK -> gain = EARJACK_WEIGHT_HEART
            }
            MODE_FETUS -> when (path) {
                PATH_SPEAKER -> gain = SPEAKER_WEIGHT_FETUS
                PATH_EARJACK -> gain = EARJACK_WEIGHT_FETUS
            }
            MODE_LUNG -> when (path) {
                PATH_SPEAKER -> gain = SPEAKER_WEIGHT_LUNG
                PATH_EARJACK -> gain = EARJACK_WEIGHT_LUNG
            }
        }
        return gain
    }

    /**
     * Each PCM frame is offered to a conflated channel that keeps only the latest value, so the
     * producer never waits on processing.
     */
    private val audioListener by lazy { AudioListener().apply { onPcmFrame = { data -> channel.offer(data) } } }
}
