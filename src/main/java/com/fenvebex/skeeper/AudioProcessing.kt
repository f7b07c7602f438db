package com.fenvebex.skeeper

//!SkeeperAudio postprocessing
var pcmAudioProcessingIndex: Int = 0
var audioProcessedIncrement: Int = 0

const val AUDIO_FRAME_SIZE: Int = 128
// INPUT GAIN
const val INPUT_GAIN_HEART: Float = 0.0001125f
const val INPUT_GAIN_FETUS: Float = 1f
/**
 * These frame buffers are top-level and shared by every caller in the process.
 */
var pcmFrame = ShortArray(AUDIO_FRAME_SIZE)
var pcmFrameFloat = FloatArray(AUDIO_FRAME_SIZE)
/**
 * Twice AUDIO_FRAME_SIZE: 256 floats for one 128-sample frame.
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

var audioSpeakerFrame = ShortArray(AUDIO_FRAME_SIZE)
var audioEarjackFrame = ShortArray(AUDIO_FRAME_SIZE)

var beatCountPrev = 0

/**
 * Nine entries, valid indexes 0 to 8, rising from 0.0 to 2.5.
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
