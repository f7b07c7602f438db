package com.fenvebex.skeeper

/**
 * Integer audio status codes: NONE is 0, STOPPED is 1.
 */
@ExperimentalUnsignedTypes
enum class AudioStatus(val value: Int) {
    NONE(0), // AudioStatus.NONE
    STOPPED(1), // AudioStatus.STOPPED
}
