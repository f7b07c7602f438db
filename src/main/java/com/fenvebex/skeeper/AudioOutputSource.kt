/*
 * Pairs integer left and right values, compared by value as a data class.
 */
package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
data class AudioOutputSource(val left: Int, val right: Int)
