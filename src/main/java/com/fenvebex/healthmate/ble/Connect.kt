package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice
import android.content.Context

/**
 * A queued BLE operation opening a GATT connection to this device.
 */
data class Connect(override val device: BluetoothDevice,
                   val context: Context):BleOperationType()
