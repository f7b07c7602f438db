/*
 * A BleOperationType carrying the target device and the requested MTU size.
 */
package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice

data class MtuRequest(override val device: BluetoothDevice,
                      val mtu: Int):BleOperationType()
