/*
 * Maps each notification kind, audio or BLE, to its integer code.
 */
package com.fenvebex.skeeper

enum class NotificationId(val value: Int) {
    AUDIO(0x00),
    BLE(0x01)
}
