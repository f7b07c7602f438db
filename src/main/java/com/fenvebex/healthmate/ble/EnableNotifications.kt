package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice
import java.util.UUID

/**
 * A queued BLE operation turning on notifications of one characteristic (its CCCD) of this device.
 */
data class EnableNotifications(override val device: BluetoothDevice,
                               val characteristicUuid: UUID):BleOperationType()
