package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * Callbacks of [ConnectionManager]; each may come on any thread. Callers set them either as
 * properties (`onDisconnect = { }`) or through the setters (`setOnDisconnect { }`); the
 * properties are JVM fields so the setters do not clash with generated ones.
 */
class ConnectionEventListener {
    var onConnectionSetupComplete: ((gatt: BluetoothGatt) -> Unit)? = null
    @JvmField var onDisconnect: ((device: BluetoothDevice) -> Unit)? = null
    var onNotificationsEnabled: ((device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) -> Unit)? = null
    @JvmField var onMtuChanged: ((device: BluetoothDevice, mtu: Int) -> Unit)? = null
    @JvmField var onCharacteristicChanged: ((device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) -> Unit)? = null

    fun setOnDisconnect(callback: (device: BluetoothDevice) -> Unit) { onDisconnect = callback }
    fun setOnMtuChanged(callback: (device: BluetoothDevice, mtu: Int) -> Unit) { onMtuChanged = callback }
    fun setOnCharacteristicChanged(callback: (device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) -> Unit) {
        onCharacteristicChanged = callback
    }
}
