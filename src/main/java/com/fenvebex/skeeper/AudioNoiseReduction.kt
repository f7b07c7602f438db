/*
 * Integer codes for the noise reduction setting: None is 0, Set is 1.
 */
package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
enum class AudioNoiseReduction(val value: Int) {
    None(0), // AudioNoiseReduction.None
    Set(1), // AudioNoiseReduction.Set
}
