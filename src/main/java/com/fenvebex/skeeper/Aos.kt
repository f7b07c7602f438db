/*
 * Four named byte codes, 0 to 3, each held in value.
 */
package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
enum class Aos(val value: Byte) {
    SOUND(0.toByte()), // SOUND
    NR_LIB(1.toByte()), // NR_LIB
    MIC_L(2.toByte()), // MIC_L
    MIC_R(3.toByte()), // MIC_R
}
