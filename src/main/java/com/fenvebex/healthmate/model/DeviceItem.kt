/*
 * Holds a scanned Bluetooth LE device's display name and address, filled from a ScanResult.
 */
package com.fenvebex.healthmate.model

import android.bluetooth.le.ScanResult

data class DeviceItem(
    var name: String = "",
    var id: String = ""
) {
    fun setScanResult(scanResult: ScanResult) {
        name = getSubDeviceName(scanResult.device.name ?: "")
        id = scanResult.device.address
    }

    private fun getSubDeviceName(name: String): String {
        // substringAfter returns the whole name when the prefix is missing.
        return name.substringAfter("SM-300 ")
    }
}
