package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice
import java.util.UUID

/**
 * A queued BLE operation writing payload to one characteristic of this device.
 */
class CharacteristicWrite(override val device: BluetoothDevice,
                          val characteristicUuid: UUID,
                          val writeType: Int,
                          val payload: ByteArray):BleOperationType()
