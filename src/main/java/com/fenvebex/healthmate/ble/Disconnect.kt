package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice

/**
 * A queued BLE operation closing the GATT connection to this device.
 */
data class Disconnect(override val device: BluetoothDevice):BleOperationType()
