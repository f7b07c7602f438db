/*
 * Sealed root for BLE operation kinds, each bound to a target device.
 */
package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice

sealed class BleOperationType {
    abstract val device: BluetoothDevice

}
