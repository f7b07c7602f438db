/*
 * Describes reading one characteristic, identified by UUID, from a device.
 */
package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice
import java.util.UUID

data class CharacteristicRead(
    override val device: BluetoothDevice,
    val characteristicUuid: UUID
) : BleOperationType()
