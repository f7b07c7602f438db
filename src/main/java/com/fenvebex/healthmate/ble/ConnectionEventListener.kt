package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * Callbacks of [ConnectionManager], set by assigning a lambda; each may come on any thread.
 */
class ConnectionEventListener {
    var onConnectionSetupComplete: ((gatt: BluetoothGatt) -> Unit)? = null
    var onDisconnect: ((device: BluetoothDevice) -> Unit)? = null
    var onNotificationsEnabled: ((device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) -> Unit)? = null
    var onMtuChanged: ((device: BluetoothDevice, mtu: Int) -> Unit)? = null
    var onCharacteristicChanged: ((device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) -> Unit)? = null
}
