/*
 * Holds the shared 256000-sample PCM ring and its write index, which AudioProcessing reads 128
 * samples at a time under the ring's lock, plus mode, path and size constants.
 */
package com.fenvebex.skeeper

const val PCM_FRAME_SIZE_320: Int = 320
const val PCM_FRAME_SIZE_100: Int = 100
const val PCM_BUFFER_SIZE: Int = 256_000
var pcmIndex: Int = 0
var pcmBuffer: ShortArray = ShortArray(PCM_BUFFER_SIZE)

const val MODE_HEART: Int = 0
const val MODE_FETUS: Int = 1
const val MODE_LUNG: Int = 2

const val PATH_SPEAKER: Int = 0
const val PATH_EARJACK: Int = 1

const val PROTOCOL_VER_NOT_DEFINE: String = "100"

const val AUDIO_DATA_SIZE_20: Int = 20
const val AUDIO_DATA_SIZE_160: Int = 160
