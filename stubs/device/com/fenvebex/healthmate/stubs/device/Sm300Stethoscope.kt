// Stand-in for the SM-300 stethoscope (the Bluetooth LE device the app records from), played over
// Robolectric's Bluetooth shadows. Test and start code only.

package com.fenvebex.healthmate.stubs.device

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.fenvebex.skeeper.MessageAction
import com.fenvebex.skeeper.MessageId
import com.fenvebex.skeeper.MessageStatus
import com.fenvebex.skeeper.MessageType
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Random
import java.util.UUID
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin

/**
 * An "SM-300" stethoscope. [install] makes it one of the adapter's scan results (advertising the
 * stethoscope service) and accepts the app's GATT connection: the service with a write and a notify
 * characteristic (with its CCCD). It answers the protocol-version request (B0 01) with
 * [protocolVersion], or with status 1 (not supported) when that is null, and Audio Open (A1 03 …)
 * by notifying IMA ADPCM audio on the main looper until Audio Close or until the link is closed:
 * 160-byte frames of 8 kHz audio (one every 40 ms), or 20-byte frames of 3.2 kHz audio (one every
 * 12.5 ms) when the request asks for 20-byte frames. Heart (and fetus) mode sounds a heartbeat at
 * [heartRate] per minute, lung mode a breath sound at [breathRate] per minute. Any other request
 * gets status 1. Under a paused main looper the stream advances as the test idles it.
 */
class Sm300Stethoscope(
    val name: String = "SM-300 0001",
    val address: String = "F0:0D:00:03:00:01",
) {
    /** Heartbeats per minute in heart mode. */
    @Volatile var heartRate = 72
    /** Breaths per minute in lung mode. */
    @Volatile var breathRate = 15
    /** The version answered to B0 01; null answers with status 1 (not supported). */
    @Volatile var protocolVersion: String? = "101"
    /** The largest ATT MTU the device accepts. */
    @Volatile var maxMtu = 247
    var rssi = -50

    lateinit var device: BluetoothDevice
        private set
    /** Audio frames notified since the last Audio Open. */
    @Volatile var framesSent = 0
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var link: Link? = null

    fun install(context: Context = RuntimeEnvironment.getApplication()): Sm300Stethoscope {
        val adapter = context.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> accept(gatt) }
        val scanRecord = ScanRecord.parseFromBytes(advertisement())
        shadowOf(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(device, scanRecord, rssi, SystemClock.elapsedRealtimeNanos()))
        return this
    }

    /** Flags, the complete list of 128-bit service UUIDs and the complete local name. */
    private fun advertisement(): ByteArray {
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(SERVICE_UUID.leastSignificantBits).putLong(SERVICE_UUID.mostSignificantBits).array()
        val nameBytes = name.toByteArray()
        return byteArrayOf(2, 0x01, 0x06, 17, 0x07) + uuid + byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
    }

    private fun accept(gatt: BluetoothGatt) {
        val service = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val rx = BluetoothGattCharacteristic(
            RX_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val tx = BluetoothGattCharacteristic(
            TX_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
        )
        tx.addDescriptor(
            BluetoothGattDescriptor(
                CCCD_UUID, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
            )
        )
        service.addCharacteristic(rx)
        service.addCharacteristic(tx)
        val shadowGatt = shadowOf(gatt)
        shadowGatt.addDiscoverableService(service)
        shadowGatt.allowCharacteristicNotification(tx)
        val newLink = Link(gatt, shadowGatt.gattCallback, tx)
        shadowGatt.setGattCallback(newLink)
        link = newLink
        // The device answers the connection request a moment later, as a real one does.
        handler.post { shadowGatt.notifyConnection(address) }
    }

    /** Sits between the framework's GATT client and the app's callback, and sees what the app writes. */
    private inner class Link(
        val gatt: BluetoothGatt,
        val app: BluetoothGattCallback,
        val tx: BluetoothGattCharacteristic
    ) : BluetoothGattCallback() {
        @Volatile var notifying = false
        @Volatile var open = false
        private val encoder = ImaAdpcmEncoder()
        private val random = Random(300)
        private var lowPass = 0.0
        private var sampleClock = 0L
        private var frameTask: Runnable? = null

        val alive get() = shadowOf(gatt).let { !it.isClosed && it.isConnected } && link === this

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState != BluetoothProfile.STATE_CONNECTED) open = false
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
            app.onServicesDiscovered(gatt, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) =
            app.onMtuChanged(gatt, minOf(mtu, maxMtu), status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.uuid == CCCD_UUID) {
                notifying = descriptor.value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true
            }
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val request = characteristic.value?.copyOf()
            app.onCharacteristicWrite(gatt, characteristic, status)
            if (characteristic.uuid == RX_UUID && request != null && request.size >= 2) {
                handler.post { receive(request) }
            }
        }

        private fun receive(request: ByteArray) {
            val id = request[0].toInt() and 0xff
            val action = request[1].toInt() and 0xff
            when {
                id == MessageId.ProtocolVersion.value && action == MessageAction.Read.value -> {
                    val version = protocolVersion
                    if (version == null) reply(id, action, MessageStatus.NotSupported.value)
                    else reply(id, action, MessageStatus.Ok.value, version.toByteArray().copyOf(4))
                }
                id == MessageId.Audio.value && action == MessageAction.Open.value && openAudio(request) -> {}
                id == MessageId.Audio.value && action == MessageAction.Close.value -> open = false
                else -> reply(id, action, MessageStatus.NotSupported.value)
            }
        }

        private fun reply(id: Int, action: Int, status: Int, data: ByteArray = byteArrayOf()) =
            notify(byteArrayOf(MessageType.Response.value.toByte(), id.toByte(), action.toByte(), status.toByte()) + data)

        private fun notify(message: ByteArray) {
            if (!notifying || !alive) return
            tx.value = message
            app.onCharacteristicChanged(gatt, tx, message)
        }

        /**
         * Protocol "100" (or none) sends mode+1 and the frame size last of six bytes; later versions
         * send the mode and the frame size third of ten bytes.
         */
        private fun openAudio(request: ByteArray): Boolean {
            val legacy = protocolVersion.let { it == null || it == "100" }
            if (request.size < if (legacy) 8 else 12) return false
            val mode = if (legacy) request[2] - 1 else request[2].toInt()
            val frameBytes = (if (legacy) request[7] else request[4]).toInt() and 0xff
            if (frameBytes != 20 && frameBytes != 160) return false
            val sampleRate = if (frameBytes == 20) 3200 else 8000
            val lung = mode == 2
            encoder.reset()
            sampleClock = 0
            framesSent = 0
            open = true
            val start = SystemClock.uptimeMillis()
            val samples = ShortArray(frameBytes * 2)
            val header = byteArrayOf(
                MessageType.Response.value.toByte(), MessageId.Audio.value.toByte(),
                MessageAction.Open.value.toByte(), MessageStatus.Ok.value.toByte()
            )
            frameTask?.let { handler.removeCallbacks(it) }
            frameTask = object : Runnable {
                override fun run() {
                    if (!open || !alive) {
                        open = false
                        return
                    }
                    for (i in samples.indices) {
                        val t = sampleClock++.toDouble() / sampleRate
                        samples[i] = (if (lung) breath(t, sampleRate) else heartbeat(t)).toInt().toShort()
                    }
                    notify(header + encoder.encode(samples))
                    framesSent++
                    handler.postAtTime(this, start + framesSent * samples.size * 1000L / sampleRate)
                }
            }
            handler.post(frameTask!!)
            return true
        }

        /** S1 (about 50 Hz) at each beat and a softer S2 (about 70 Hz) 0.3 s after it. */
        private fun heartbeat(t: Double): Double {
            val period = 60.0 / heartRate
            val s1 = t % period
            val s2 = s1 - 0.3
            var v = 12000.0 * exp(-s1 * 30) * (1 - exp(-s1 * 300)) * sin(2 * PI * 50 * s1)
            if (s2 > 0) v += 7000.0 * exp(-s2 * 40) * (1 - exp(-s2 * 300)) * sin(2 * PI * 70 * s2)
            return v + 60 * random.nextGaussian()
        }

        /** Low-passed noise swelling on inhaling (first 40 % of a breath) and softer on exhaling. */
        private fun breath(t: Double, sampleRate: Int): Double {
            val period = 60.0 / breathRate
            val p = (t % period) / period
            val envelope = when {
                p < 0.4 -> sin(PI * p / 0.4)
                p in 0.45..0.95 -> 0.6 * sin(PI * (p - 0.45) / 0.5)
                else -> 0.0
            }
            lowPass += (random.nextGaussian() - lowPass) * (2 * PI * 600 / sampleRate).coerceAtMost(1.0)
            return (4000.0 * envelope * lowPass).coerceIn(-32000.0, 32000.0)
        }
    }

    /** IMA ADPCM encoder: two 4-bit codes a byte, low nibble first, state kept across frames. */
    private class ImaAdpcmEncoder {
        private var predictor = 0
        private var index = 0

        fun reset() {
            predictor = 0
            index = 0
        }

        fun encode(samples: ShortArray): ByteArray = ByteArray(samples.size / 2) { i ->
            (encodeSample(samples[2 * i].toInt()) or (encodeSample(samples[2 * i + 1].toInt()) shl 4)).toByte()
        }

        private fun encodeSample(sample: Int): Int {
            val step = STEP_TABLE[index]
            var diff = sample - predictor
            var code = 0
            if (diff < 0) {
                code = 8
                diff = -diff
            }
            var delta = step shr 3
            if (diff >= step) {
                code = code or 4; diff -= step; delta += step
            }
            if (diff >= step shr 1) {
                code = code or 2; diff -= step shr 1; delta += step shr 1
            }
            if (diff >= step shr 2) {
                code = code or 1; delta += step shr 2
            }
            predictor = (if (code and 8 != 0) predictor - delta else predictor + delta).coerceIn(-32768, 32767)
            index = (index + INDEX_TABLE[code]).coerceIn(0, 88)
            return code
        }
    }

    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val RX_UUID: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val TX_UUID: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        private val INDEX_TABLE = intArrayOf(-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8)
        private val STEP_TABLE = intArrayOf(
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60, 66,
            73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371, 408,
            449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
            2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630,
            9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767
        )
    }
}
