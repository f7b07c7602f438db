package com.fenvebex.skeeper

/**
 * Three sampling options with codes 0 to 2; the two adpcm entries come first.
 */
@ExperimentalUnsignedTypes
enum class AudioSamplingRate2(val value: Int) {
    sr32_adpcm(0), // AudioSamplingRate2.sr32_adpcm
    sr8_adpcm(1), // AudioSamplingRate2.sr8_adpcm
    sr8(2), // AudioSamplingRate2.sr8
}
