/*
 * Runs every GATT call through one queue with at most one call in flight. enqueueOperation adds a
 * call and starts it when the queue is idle, doNextOperation issues the platform call, and the
 * matching BluetoothGattCallback method ends it through signalEndOfOperation, which starts the
 * next. Setup chains itself: a Connect ends in onServicesDiscovered, which caches the write and
 * notify characteristics and queues an MtuRequest, and the MTU outcome fires
 * onConnectionSetupComplete. deviceGattMap holds each open BluetoothGatt and is what connect,
 * teardown and every non-Connect operation check.
 */
package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.fenvebex.healthmate.model.LLog
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The one process-wide link to the stethoscope. GATT operations run one at a time from a queue
 * (callers may enqueue from any thread, also from inside a callback): connect, discover the
 * stethoscope's service, request a large MTU, then notifications and writes as asked.
 */
object ConnectionManager {
    /**
     * Looked up in onServicesDiscovered, where its first writable and first notifying
     * characteristics become skeeperWrite and skeeperNotify.
     */
    private val SKEEPER_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
    /**
     * The descriptor that EnableNotifications writes ENABLE_NOTIFICATION_VALUE to; a successful
     * write of it is what fires onNotificationsEnabled.
     */
    private val CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    // Above 162, so the device is asked for 160-byte audio frames (Request.getPayload).
    private const val GATT_MAX_MTU_SIZE = 517

    // Iteration works on a snapshot, so a listener may unregister itself while it is called.
    private val listeners = CopyOnWriteArraySet<ConnectionEventListener>()
    /**
     * Filled on connect, and also on a failed or lost link so that teardown can find that gatt;
     * entries are removed only by a Disconnect.
     */
    private val deviceGattMap = ConcurrentHashMap<BluetoothDevice, BluetoothGatt>()
    private val operationQueue = ConcurrentLinkedQueue<BleOperationType>()
    /**
     * The operation whose callback is awaited; null means the queue is idle. It is changed only
     * inside the synchronized queue methods.
     */
    private var pendingOperation: BleOperationType? = null

    /** The characteristic requests are written to, once services are discovered. */
    var skeeperWrite: BluetoothGattCharacteristic? = null
        private set
    /** The characteristic the device notifies responses and audio on. */
    var skeeperNotify: BluetoothGattCharacteristic? = null
        private set

    fun registerListener(listener: ConnectionEventListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: ConnectionEventListener) {
        listeners.remove(listener)
    }

    fun connect(device: BluetoothDevice, context: Context) {
        // A device already in the map gets no second Connect; the call is only logged.
        if (deviceGattMap.containsKey(device)) {
            LLog.debug("Already connected to ${device.address}")
        } else {
            // The application context is queued so that the pending operation does not keep an
            // Activity alive.
            enqueueOperation(Connect(device, context.applicationContext))
        }
    }

    /** Closes the link to the device; does nothing when it is not connected. */
    fun teardownConnection(device: BluetoothDevice) {
        if (deviceGattMap.containsKey(device)) {
            // The Disconnect goes through the queue, so it runs after any operations already
            // queued for the device.
            enqueueOperation(Disconnect(device))
        } else {
            LLog.debug("Not connected to ${device.address}, cannot teardown connection")
        }
    }

    fun enableNotifications(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        // Only the UUID is queued; the characteristic is looked up again on the live gatt when the
        // operation runs.
        enqueueOperation(EnableNotifications(device, characteristic.uuid))
    }

    fun writeCharacteristic(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, payload: ByteArray) {
        // Write-without-response is used whenever the characteristic allows it; otherwise the
        // write is the default, acknowledged kind.
        val writeType =
            if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0)
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            else BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        enqueueOperation(CharacteristicWrite(device, characteristic.uuid, writeType, payload))
    }

    @Synchronized
    private fun enqueueOperation(operation: BleOperationType) {
        operationQueue.add(operation)
        // The operation starts at once only when nothing is in flight; otherwise the running
        // operation's callback picks it up later.
        if (pendingOperation == null) {
            doNextOperation()
        }
    }

    @Synchronized
    private fun signalEndOfOperation() {
        pendingOperation = null
        // When called from doNextOperation, this recurses through operations that cannot start,
        // one after another, until one starts or the queue is empty.
        if (operationQueue.isNotEmpty()) {
            doNextOperation()
        }
    }

    @Synchronized
    private fun doNextOperation() {
        if (pendingOperation != null) return
        val operation = operationQueue.poll() ?: return
        pendingOperation = operation

        // A Connect needs no map entry. It stays pending until onServicesDiscovered, or a failed
        // onConnectionStateChange for the device, ends it.
        if (operation is Connect) {
            LLog.debug("Connecting to ${operation.device.address}")
            operation.device.connectGatt(operation.context, false, callback, BluetoothDevice.TRANSPORT_LE)
            return
        }
        // The other operations need the device's open link.
        val gatt = deviceGattMap[operation.device]
        if (gatt == null) {
            LLog.debug("Not connected to ${operation.device.address}, dropping $operation")
            // A dropped operation still ends, so the queue does not stall on a device that has no
            // link.
            signalEndOfOperation()
            return
        }
        // A call that cannot start gets no callback, so the queue moves on at once.
        val started = when (operation) {
            is Connect -> true
            is Disconnect -> {
                // Closing the gatt brings no callback, so the Disconnect finishes here: the map
                // entry and cached characteristics are cleared, listeners are told, and false ends
                // the operation at once.
                gatt.close()
                deviceGattMap.remove(operation.device)
                skeeperWrite = null
                skeeperNotify = null
                listeners.forEach { it.onDisconnect?.invoke(operation.device) }
                false
            }
            is MtuRequest -> gatt.requestMtu(operation.mtu)
            is CharacteristicWrite -> gatt.findCharacteristic(operation.characteristicUuid)?.let {
                it.writeType = operation.writeType
                // The payload is set on the characteristic object just before the write, because
                // the queued operation refers to the characteristic only by its UUID.
                it.value = operation.payload
                gatt.writeCharacteristic(it)
            } ?: false
            is CharacteristicRead -> gatt.findCharacteristic(operation.characteristicUuid)?.let {
                gatt.readCharacteristic(it)
            } ?: false
            is EnableNotifications -> gatt.findCharacteristic(operation.characteristicUuid)?.let {
                val cccd = it.getDescriptor(CCCD_UUID)
                // Notifications are first routed locally; if that fails or the CCCD is missing,
                // the operation ends without a write.
                if (cccd != null && gatt.setCharacteristicNotification(it, true)) {
                    cccd.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gatt.writeDescriptor(cccd)
                } else false
            } ?: false
        }
        if (!started) {
            // A refused MTU request still completes setup at whatever MTU is in effect, so
            // listeners are not left waiting.
            if (operation is MtuRequest) {
                listeners.forEach { it.onConnectionSetupComplete?.invoke(gatt) }
            }
            signalEndOfOperation()
        }
    }

    /**
     * This searches every discovered service and returns the first characteristic with the UUID,
     * so it returns null before discovery.
     */
    private fun BluetoothGatt.findCharacteristic(uuid: UUID): BluetoothGattCharacteristic? =
        services.flatMap { it.characteristics }.firstOrNull { it.uuid == uuid }

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            val device = gatt.device
            LLog.testPoint(LLog.TEST_CALLBACK_CM, "state $newState, status $status, ${device.address}")
            // On success the Connect stays pending through discovery. If discovery cannot start,
            // the Connect ends and the link is queued for teardown.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                deviceGattMap[device] = gatt
                if (!gatt.discoverServices()) {
                    signalEndOfOperation()
                    teardownConnection(device)
                }
            } else {
                // A failed connect or a lost link: an operation pending on it gets no callback.
                deviceGattMap[device] = gatt
                // Only an operation for this device is ended; an operation for another device
                // keeps waiting for its own callback.
                if (pendingOperation?.device == device) {
                    signalEndOfOperation()
                }
                // Storing the gatt above is what lets this call pass its map check, so the queued
                // Disconnect closes the failed link.
                teardownConnection(device)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // If the service is missing, both characteristics are left null, yet the MTU request
            // below is still queued whatever the status.
            val service = gatt.getService(SKEEPER_SERVICE_UUID)
            skeeperWrite = service?.characteristics?.firstOrNull {
                it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or
                        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
            }
            skeeperNotify = service?.characteristics?.firstOrNull {
                it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
            }
            LLog.debug("services discovered: status $status, write ${skeeperWrite?.uuid}, notify ${skeeperNotify?.uuid}")
            // The Connect is ended first. The MtuRequest then joins the back of the queue, after
            // anything that was enqueued while connecting.
            if (pendingOperation is Connect) {
                signalEndOfOperation()
            }
            enqueueOperation(MtuRequest(gatt.device, GATT_MAX_MTU_SIZE))
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            LLog.debug("ATT MTU changed to $mtu, status $status")
            // Listeners learn the new MTU only on success, but onConnectionSetupComplete fires
            // either way.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listeners.forEach { it.onMtuChanged?.invoke(gatt.device, mtu) }
            }
            if (pendingOperation is MtuRequest) {
                signalEndOfOperation()
            }
            listeners.forEach { it.onConnectionSetupComplete?.invoke(gatt) }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LLog.debug("Write to ${characteristic.uuid} failed, status $status")
            }
            // A failed write is only logged; the queue moves on regardless.
            if (pendingOperation is CharacteristicWrite) {
                signalEndOfOperation()
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (pendingOperation is CharacteristicRead) {
                signalEndOfOperation()
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Notifications count as enabled only after a successful write of the CCCD, not of any
            // other descriptor.
            if (descriptor.uuid == CCCD_UUID && status == BluetoothGatt.GATT_SUCCESS) {
                listeners.forEach { it.onNotificationsEnabled?.invoke(gatt.device, descriptor.characteristic) }
            }
            if (pendingOperation is EnableNotifications) {
                signalEndOfOperation()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Listeners read characteristic.value, so they are called before the next notification.
            listeners.forEach { it.onCharacteristicChanged?.invoke(gatt.device, characteristic) }
        }

        // This overload passes the bytes separately. Copying them onto the characteristic lets
        // listeners read characteristic.value in the same way for both overloads.
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            characteristic.value = value
            onCharacteristicChanged(gatt, characteristic)
        }
    }
}
