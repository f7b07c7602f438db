/*
 * Integer BLE status codes: NONE is 0, DISCONNECTED is 1.
 */
package com.fenvebex.skeeper

@ExperimentalUnsignedTypes
enum class BleStatus(val value: Int) {
    NONE(0), // BleStatus.NONE
    DISCONNECTED(1), // BleStatus.DISCONNECTED
}
