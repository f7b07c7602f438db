/*
 * Integer codes for the audio filter setting: None is 0, Set is 1.
 */
package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
enum class AudioFilter(val value: Int) {
    None(0), // AudioFilter.None
    Set(1), // AudioFilter.Set
}
