package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
enum class AudioSamplingRate(val value: Int) {
    /**
     * Maps sampling rate choices to codes 1 to 4, from 16k down to 3.2k; None is 0.
     */
    None(0), // AudioSamplingRate.None
    Hertz16k(1), // AudioSamplingRate.16k
    Hertz8k(2), // AudioSamplingRate.8k
    Hertz4k(3), // AudioSamplingRate.4k
    Hertz3_2k(4), // AudioSamplingRate.3_2k
}
