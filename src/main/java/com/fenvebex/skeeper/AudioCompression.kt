/*
 * Integer codes for audio compression: None is 0, Adpcm is 1.
 */
package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
enum class AudioCompression(val value: Int) {
    None(0), // AudioCompression.None
    Adpcm(1), // AudioCompression.Adpcm
}
