/*
 * Two audio data sizes, whose value is the count, 20 or 160.
 */
package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
enum class AudioDataSize(val value: Int) {
    data20byte(20), // AudioDataSize.20byte
    data160byte(160), // AudioDataSize.160byte
}
