/*
 * Decodes byte payloads from a device link and fans the results out to listeners held through weak
 * references. handler() reads the type byte and sends responses and notifications to separate
 * dispatchers. Responses are then routed by id byte to a per-message parser, which reads fixed
 * offsets and calls the matching callback on every live EventListener. Audio payloads take a
 * separate path: ADPCM frames or raw PCM are written into the shared ring buffer pcmBuffer at
 * pcmIndex. Raw PCM writes then report the new write position to AudioListeners. Listener sets
 * must be registered through the register/unregister methods so that duplicates are skipped and
 * cleared references are pruned.
 */
package com.fenvebex.skeeper

import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.model.LLog
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

object Response {
    /**
     * Running sum of milliseconds between 160-byte audio packets and the packet count it covers;
     * both reset once the count passes 100, so they describe at most the last 101 packets.
     */
    var cumTsGap = 0.0f
    var cntPacket = 0.0f
    /**
     * Timestamp of the previous 160-byte packet; it starts at object load time, so the first gap
     * includes any wait before audio began.
     */
    var prevTs = System.currentTimeMillis() //in ms
    /**
     * A plain mutable set, so it is guarded by synchronizing on the set itself, both here and in
     * handleAudioRawPCM.
     */
    var audioListeners: MutableSet<WeakReference<AudioListener>> = mutableSetOf()
    /**
     * Throughput state for handleAudio: bytes since the last window, the sum and count of
     * per-window byte rates, and the millisecond tick that opened the current window (0 until the
     * first window closes).
     */
    var bpsSumByte: Int = 0
    var bpsSumBps: Long = 0
    var bpsSumBpsCount: Long = 0
    var bpsPrevTick: Long = 0

    /**
     * Error code is the signed byte at index 3, used by ErrorInfo and by the battery messages.
     */
    private fun getError(payload: ByteArray): Int {
        return payload[3].toInt()
    }

    /**
     * Adds the listener only if no stored reference already points at it, so registering twice
     * keeps one entry.
     */
    fun registerEventListener(listener: EventListener) {
        synchronized(uiListeners) {

            // The check goes by referent, because two WeakReference objects to the same listener
            // are not equal to each other.
            if (!uiListeners.map { it.get() }.contains(listener)) {
                //add listener with WeakReference for garbage collection safety.
                uiListeners.add(WeakReference(listener))
                // Pruning runs only after an addition, so cleared references stay in the set until
                // the next new listener registers.
                uiListeners.removeIf { it.get() == null } // remove dead one
                Timber.d("Added uilistener $listener, ${uiListeners.size} uiListeners total")

            }
        }
    }
    fun unregisterEventListener(listener: EventListener) {
        synchronized(uiListeners) {
            // Takes the last reference whose referent equals the listener; if the listener was
            // never added or already collected, nothing changes.
            val toRemove = uiListeners.findLast { it.get() == listener }
            if (toRemove != null) {
                uiListeners.remove(toRemove)
                LLog.debug( "Removed listener ${toRemove.get()}, ${uiListeners.size} uiListeners total")
            }
        }
    }

    /**
     * Same duplicate check and pruning as registerEventListener, applied to the audio listener
     * set.
     */
    fun registerAudioListener(listener: AudioListener) {
        synchronized(audioListeners) {

            if (!audioListeners.map { it.get() }.contains(listener)) {
                //add listener with WeakReference for garbage collection safety.
                audioListeners.add(WeakReference(listener))
                // Drops references whose listeners have already been garbage collected, keeping
                // the set from growing with dead entries.
                audioListeners.removeAll { it.get() == null } // remove dead one
                Timber.d("Added listener $listener, ${audioListeners.size} listeners total")

            }
        }
    }
    fun unregisterAudioListener(listener: AudioListener) {
        synchronized(audioListeners) {
            // Removes a single matching reference; the duplicate check on registration means there
            // is normally at most one.
            val toRemove = audioListeners.findLast { it.get() == listener }
            if (toRemove != null) {
                audioListeners.remove(toRemove)
                LLog.debug( "Removed listener ${toRemove.get()}, ${audioListeners.size} listeners total")
            }
        }
    }
    // Copy-on-write, so the response handlers can iterate while another thread registers.
    var uiListeners: MutableSet<WeakReference<EventListener>> = CopyOnWriteArraySet()

    private val coroutineScope =
        CoroutineScope(Dispatchers.Default)

    private fun getType(payload: ByteArray): Byte {
        return payload[MessageField.Type.value]
    }

    private fun getId(payload: ByteArray): Byte {
        return payload[MessageField.Id.value]
    }

    private fun getAction(payload: ByteArray): Byte {
        return payload[MessageField.Action.value]
    }

    private fun getStatus(payload: ByteArray): Byte {
        return payload[MessageField.Status.value]
    }

    /**
     * A NotSupported status takes precedence over the message id: every listener gets onError and
     * no id-specific parser runs.
     */
    private fun handleResponse(payload: ByteArray) {
        if (getStatus(payload) == MessageStatus.NotSupported.value.toByte()) {
            val errInfo = ErrorInfo(
                getId(payload).toInt() and 0xff,
                getAction(payload),
                getError(payload)
            )
            uiListeners.forEach {
                it.get()?.onError?.invoke(errInfo)
            }
            return
        }

        // Ids with no branch here are dropped silently.
        when (getId(payload)) {
            MessageId.SystemInfo.value.toByte() -> handleSystemInfo(payload)
            MessageId.Audio.value.toByte() -> handleAudio(payload)
            MessageId.Settings1.value.toByte() -> handleSettings1(payload)
            MessageId.Battery.value.toByte() -> handleBattery(payload)
            MessageId.Temperature.value.toByte() -> handleTemperature(payload)
            MessageId.Filter.value.toByte() -> handleFilter(payload)
            MessageId.UserDeviceName.value.toByte() -> handleUserDeviceName(payload)
            MessageId.NvVersion.value.toByte() -> handleNVVersion(payload)
            MessageId.PdmGain.value.toByte() -> handlePdmGain(payload)
            MessageId.HeadphoneGain.value.toByte() -> handleHeadphoneGain(payload)
            MessageId.Tricon.value.toByte() -> handleTricon(payload)
            MessageId.FrictionRemoval.value.toByte() -> handleFrictionRemoval(payload)
            MessageId.AudioOutputSource.value.toByte() -> handleAudioOutputSource(payload)
            MessageId.ProtocolVersion.value.toByte() -> handleProtocolVersion(payload)
        }
    }

    /**
     * Left and right output source codes are the signed bytes at indices 4 and 5.
     */
    private fun getAosLeft(payload: ByteArray): Int {
        return payload[4].toInt()
    }

    private fun getAosRight(payload: ByteArray): Int {
        return payload[5].toInt()
    }

    /**
     * A read produces an AudioOutputSource for onAudioOutputSource, while a write acknowledgement
     * goes to onError with the error byte, whatever its value.
     */
    private fun handleAudioOutputSource(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            LLog.debug("aos left: ${getAosLeft(payload)}")
            LLog.debug("aos right: ${getAosRight(payload)}")
            val aos = AudioOutputSource(
                getAosLeft(payload),
                getAosRight(payload))

            uiListeners.forEach { it.get()?.onAudioOutputSource?.invoke(aos) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("aos write response: ")
            val errInfo = ErrorInfo(
                getId(payload).toInt() and 0xff,
                getAction(payload),
                getError(payload)
            )
            uiListeners.forEach { it.get()?.onError?.invoke(errInfo) }
        }
    }

    private fun getFrictionRemoval(payload: ByteArray): Int {
        return payload[4].toInt()
    }

    /**
     * A read sends the signed byte at index 4 to onFrictionRemoval; a write acknowledgement goes
     * to onError, as in the other settings handlers.
     */
    private fun handleFrictionRemoval(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("friction removal: ${getFrictionRemoval(payload)}")
            var frictionRemoval = getFrictionRemoval(payload)
            uiListeners.forEach { it.get()?.onFrictionRemoval?.invoke(frictionRemoval) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("friction removal write response: ")
            val errInfo = ErrorInfo(
                getId(payload).toInt() and 0xff,
                getAction(payload),
                getError(payload)
            )
            uiListeners.forEach { it.get()?.onError?.invoke(errInfo) }
        }
    }

    private fun getTricon(payload: ByteArray): Int {
        return payload[4].toInt()
    }

    /**
     * Same read and write pattern as friction removal: byte 4 goes to onTricon, and the write
     * reply goes to onError.
     */
    private fun handleTricon(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("tricon: ${getTricon(payload)}")
            var tricon = getTricon(payload)
            uiListeners.forEach { it.get()?.onTricon?.invoke(tricon) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("tricon write response: ")
            val errInfo = ErrorInfo(
                getId(payload).toInt() and 0xff,
                getAction(payload),
                getError(payload)
            )
            uiListeners.forEach { it.get()?.onError?.invoke(errInfo) }
        }
    }

    /**
     * A read parses three gain tables that share one length byte at index 4, and each table is
     * preceded by one byte that is skipped.
     */
    private fun handleHeadphoneGain(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("headphone gain: ")
            var headphoneGainData : MutableList<HeadphoneGain> = mutableListOf<HeadphoneGain>()
            val gainLength = payload[4].toInt()
            // With length L, the last byte read is index 6 + 3L, so the payload needs at least 7 +
            // 3L bytes; for example, L = 4 needs 19.
            if (gainLength > 0 && payload.size < 7 + 3 * gainLength) {
                Timber.w("headphone gain payload too short: %s", payload.size)
                return
            }
            // Index t + 5 + t*L + y gives, for L = 4, table 0 at bytes 5..8, table 1 at 10..13 and
            // table 2 at 15..18, skipping bytes 9 and 14.
            repeat(3) {t->
                var length = payload[4]
                var data : MutableList<Int> = mutableListOf<Int>()
                // A zero or negative length byte makes repeat run no iterations, so three empty
                // HeadphoneGain entries are still delivered.
                repeat(length.toInt()) {y->
                    data.add ( payload[t + 5 + t*length + y] .toInt() )
                }
                headphoneGainData.add(HeadphoneGain(length.toInt(), ArrayList(data)))
            }

            var headphoneGainInfo = HeadphoneGainInfo(
                headphoneGains = ArrayList(headphoneGainData),
            )
            uiListeners.forEach { it.get()?.onHeadphoneGain?.invoke(headphoneGainInfo) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("pdm gain write response: ")
            val errInfo = ErrorInfo(
                getId(payload).toInt() and 0xff,
                getAction(payload),
                getError(payload)
            )
            uiListeners.forEach { it.get()?.onError?.invoke(errInfo) }
        }
    }

    /**
     * A read builds three PdmGain pairs from bytes 4..9, and the payload must hold at least 10
     * bytes.
     */
    private fun handlePdmGain(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("pdm gain: ")
            var pdmGainData : MutableList<PdmGain> = mutableListOf<PdmGain>()
            // Pair i takes bytes 4 + 2i and 5 + 2i, giving 4/5, 6/7 and 8/9.
            repeat(3) {i->
                val byteOffset = i* 2
                 pdmGainData.add(
                     PdmGain(payload[4+byteOffset].toInt(), payload[5+byteOffset].toInt()))
            }

            var pdmGainListener = PdmGainInfo(
                pdmGains = ArrayList(pdmGainData),
            )
            uiListeners.forEach { it.get()?.onPdmGain?.invoke(pdmGainListener) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("pdm gain write response: ")
            val errInfo = ErrorInfo(
                getId(payload).toInt() and 0xff,
                getAction(payload),
                getError(payload)
            )
            uiListeners.forEach { it.get()?.onError?.invoke(errInfo) }
        }
    }

    private fun getFilterReadMode(payload: ByteArray): Int {
        return payload[4].toInt()
    }

    /**
     * Unsigned 16-bit little-endian value from bytes 5 and 6; bytes 0x34, 0x12 give 0x1234 = 4660.
     */
    private fun getFilterReadGain(payload: ByteArray): Int {
        return (payload[5].toInt() and 0xff) or
                ((payload[5 + 1].toInt() and 0xff) shl 8)
    }

    private fun getFilterReadSize(payload: ByteArray): Int {
        return payload[7].toInt()
    }

    /**
     * A read reports mode, gain, declared size and parsed coefficients, while a write reports only
     * its status, also through onFilter rather than onError.
     */
    private fun handleFilter(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("filter read mode: ${getFilterReadMode(payload)}")
            Timber.i("filter read gain: ${getFilterReadGain(payload)}")
            Timber.i("filter read size: ${getFilterReadSize(payload)}")
            val coefficients = arrayListOf<Filter>()
            // Coefficients start at byte 8, three bytes each (mode, then a little-endian
            // frequency), so entry 2 uses bytes 14..16; a negative size byte yields no entries.
            for (i in 0 until getFilterReadSize(payload)) {
                val offset = 8 + 3 * i
                // Stops at the first entry whose last byte lies past the payload, so the list can
                // be shorter than the declared size.
                if (offset + 2 >= payload.size) {
                    Timber.w("filter payload too short: %s", payload.size)
                    break
                }
                val mode = payload[offset]
                val frequency = (payload[offset+1].toInt() and 0xff) or
                        ((payload[offset+2].toInt() and 0xff) shl 8)
                coefficients.add(Filter(mode.toInt(), frequency, true))
            }
            // The size passed on is the declared count, not coefficients.size, and the two can
            // differ after a truncated payload.
            val filterListener = FilterInfo(
                MessageAction.Read.value,
                getStatus(payload).toInt(),
                getFilterReadMode(payload),
                getFilterReadGain(payload),
                getFilterReadSize(payload),
                coefficients
            )
            uiListeners.forEach { it.get()?.onFilter?.invoke(filterListener) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            // Write acknowledgements carry AudioMode.None, zero gain, zero size and no coefficient
            // list.
            val filterListener = FilterInfo(
                MessageAction.Write.value,
                getStatus(payload).toInt(),
                AudioMode.None.value,
                0,
                0, null
            )
            uiListeners.forEach { it.get()?.onFilter?.invoke(filterListener) }
        }
    }

    /**
     * The name is the 32 bytes at 4..35, decoded with the platform default charset, and every NUL
     * is removed, not only the trailing padding; sliceArray throws if the payload is shorter than
     * 36 bytes.
     */
    private fun getUserDeviceName(payload: ByteArray): String {
        return String(
            payload.sliceArray(
                4
                        until 36
            )
        ).replace("\u0000", "")
    }

    private fun handleUserDeviceName(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("user device name: ${getUserDeviceName(payload)}")
            var userDeviceName = getUserDeviceName(payload)
            uiListeners.forEach { it.get()?.onUserDeviceName?.invoke(userDeviceName) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("user device name write response: ")
            val errInfo = ErrorInfo(
                getId(payload).toInt() and 0xff,
                getAction(payload),
                getError(payload)
            )
            uiListeners.forEach { it.get()?.onError?.invoke(errInfo) }
        }
    }

    /**
     * Bytes 4..7 decoded as text with NULs removed; getProtocolVersion reads the same four bytes.
     */
    private fun getNVVersion(payload: ByteArray): String {
        return String(
            payload.sliceArray(
                4
                        until 8
            )
        ).replace("\u0000", "")
    }

    private fun getProtocolVersion(payload: ByteArray): String {
        return String(
            payload.sliceArray(
                4
                        until 8
            )
        ).replace("\u0000", "")
    }

    /**
     * A read sends the decoded string to onNVVersion; a write acknowledgement goes to onError.
     */
    private fun handleNVVersion(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("nv version: ${getNVVersion(payload)}")
            var nvVersion = getNVVersion(payload)
            uiListeners.forEach { it.get()?.onNVVersion?.invoke(nvVersion) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("nv version write response: ")
            val errInfo = ErrorInfo(
                getId(payload).toInt() and 0xff,
                getAction(payload),
                getError(payload)
            )
            uiListeners.forEach { it.get()?.onError?.invoke(errInfo) }
        }
    }

    /**
     * Same handling as handleNVVersion, but the read goes to onProtocolVersion.
     */
    private fun handleProtocolVersion(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("nv version: ${getProtocolVersion(payload)}")
            var protocolVersion = getProtocolVersion(payload)
            uiListeners.forEach { it.get()?.onProtocolVersion?.invoke(protocolVersion) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("protocol version write response: ")
            val errInfo = ErrorInfo(
                getId(payload).toInt() and 0xff,
                getAction(payload),
                getError(payload)
            )
            uiListeners.forEach { it.get()?.onError?.invoke(errInfo) }
        }
    }

    private fun handleTemperature(payload: ByteArray) {
        TODO("Not yet implemented")
    }

    private fun getBatteryLow(payload: ByteArray): Int {
        return payload[4].toInt()
    }

    /**
     * Unsigned 16-bit little-endian raw value from bytes 5 and 6; the low flag, level and status
     * are signed single bytes at indices 4, 7 and 8.
     */
    private fun getBatteryRaw(payload: ByteArray): Int {
        return (payload[5].toInt() and 0xff) or
                ((payload[5 + 1].toInt() and 0xff) shl 8)
    }

    private fun getBatteryLevel(payload: ByteArray): Int {
        return payload[7].toInt()
    }

    private fun getBatteryStatus(payload: ByteArray): Int {
        return payload[8].toInt()
    }

    /**
     * A read needs at least 9 bytes and reports the error byte with the four battery fields; the
     * Close action reports only the error byte, through onBatteryClose.
     */
    private fun handleBattery(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            val error = getError(payload)
            Timber.i("battery low: ${getBatteryLow(payload)}")
            Timber.i("battery raw: ${getBatteryRaw(payload)}")
            Timber.i("battery level: ${getBatteryLevel(payload)}")
            Timber.i("battery status: ${getBatteryStatus(payload)}")
            val battery = Battery(
                error, getBatteryLow(payload),
                getBatteryRaw(payload), getBatteryLevel(payload), getBatteryStatus(payload)
            )
            uiListeners.forEach { it.get()?.onBattery?.invoke(battery) }
        } else if (getAction(payload) == MessageAction.Close.value.toByte()) {
            Timber.i("response battery close: error ${getError(payload)}")
            val errorCode = getError(payload)
            uiListeners.forEach { it.get()?.onBatteryClose?.invoke(errorCode) }
        }
    }

    /**
     * The ADPCM data follows the 4-byte header. Each call also feeds a throughput estimate and,
     * depending on the data size, writes decoded samples into the ring buffer.
     */
    private fun handleAudio(payload: ByteArray) {
        val adpcm = payload.sliceArray(4 until payload.size)
        bpsSumByte += adpcm.size
        // The rate is measured over windows of at least 4000 bytes. The first full window only
        // sets the start tick, so the first estimate comes from the second window.
        if (bpsSumByte >= 4000) {
            if (bpsPrevTick > 0) {
                val now = System.currentTimeMillis()
                val elapsed = now - bpsPrevTick
                // Bytes per second: for example, 4000 bytes over 500 ms gives 8000. The stored
                // figures are doubled because each IMA ADPCM byte holds two samples, so that case
                // gives 16000.
                val sampleRate = (bpsSumByte * 1000 / elapsed)

                bpsSumBps += sampleRate
                bpsSumBpsCount++
                App.INSTANCE.sampleRate = sampleRate.toInt()*2

                // The average is the mean of all window rates since the object loaded, doubled in
                // the same way.
                App.INSTANCE.sampleRateAvg = ((bpsSumBps) / bpsSumBpsCount).toInt()*2

                bpsPrevTick = now
            } else {
                bpsPrevTick = System.currentTimeMillis()
            }
            bpsSumByte = 0
        }


        // Only 20-byte and 160-byte blocks are decoded; other sizes are logged and still counted
        // toward throughput.
        if (adpcm.size != 20 && adpcm.size != 160) {
            Timber.i("Invalid packets: %s", adpcm.size);
        }

        if (adpcm.size == 160) {
            synchronized(pcmBuffer) {
                // Decoding 160 bytes gives 320 samples, so pcmIndex advances by size * 2; the
                // buffer lock keeps this write from interleaving with handleAudioRawPCM.
                ImaAdpcm.decode(adpcm, pcmBuffer, pcmIndex)
                pcmIndex += adpcm.size * 2
                // The write position returns to 0 once it reaches 256000, so the ring is treated
                // as 256000 samples long.
                if (pcmIndex > 255999) {
                    pcmIndex = 0
                }
            }
            val ts = System.currentTimeMillis()
            // Gap statistics are updated only for 160-byte packets.
            cumTsGap += (ts - prevTs).toFloat()
            cntPacket += 1.0f

            prevTs = ts

            if (cntPacket > 100.0f) {
                cumTsGap = 0.0f
                cntPacket = 0.0f
            }
        }

        if (adpcm.size == 20) {
            // The 20-byte block is decoded into an 80-short scratch array, and 50 of those samples
            // are passed to the upsampler.
            var pcm = ShortArray(20 * 4)
            ImaAdpcm.decode(adpcm, pcm, 0)

            NativeAudio.Upsample3200To8K(pcm, 50, pcmBuffer, pcmIndex)
            // Each 20-byte block advances the write position by a fixed 100 samples.
            pcmIndex += 100

            if (pcmIndex > 255999) {
                pcmIndex = 0
            }
        }
    }

    /**
     * Copies raw samples into the ring buffer in chunks that stop at its end, wrapping to 0. Audio
     * listeners are then given the new write position.
     */
    private fun handleAudioRawPCM(payload: ShortArray) {
        synchronized(pcmBuffer) {
            // With an empty buffer nothing is copied, but listeners are still notified with the
            // unchanged index.
            if (pcmBuffer.isNotEmpty()) {
                var src = 0
                while (src < payload.size) {
                    // An out-of-range index, including one left exactly at the end by the previous
                    // chunk, restarts writing at 0.
                    if (pcmIndex < 0 || pcmIndex >= pcmBuffer.size) {
                        pcmIndex = 0
                    }
                    // For example, with 10 slots left and 25 samples, 10 are copied, the index
                    // wraps, and the remaining 15 are copied from the start.
                    val count = minOf(payload.size - src, pcmBuffer.size - pcmIndex)
                    payload.copyInto(pcmBuffer, pcmIndex, src, src + count)
                    pcmIndex += count
                    src += count
                }
            }
        }
        // Applies the same 256000-sample limit as the ADPCM path.
        if (pcmIndex > 255999) {
            pcmIndex = 0
        }

        // Cleared references are skipped through the safe call. Iteration holds the set's lock, so
        // registration waits until notification ends.
        synchronized(audioListeners) {
            for (reference in audioListeners) {
                // Get the listener from the weak ref and call the method
                reference.get()?.onPcmFrame?.invoke(pcmIndex)
            }
        }
    }


    /**
     * System info needs at least 108 bytes: product 4..35, model 36..67, firmware 68..71, protocol
     * 72..75, user string 76..91, and 16 bytes of raw user memory at 92..107.
     */
    private fun getProductName(payload: ByteArray): String {
        return String(
            payload.sliceArray(
                4
                        until 36
            )
        ).replace("\u0000", "")
    }

    private fun getModelName(payload: ByteArray): String {
        return String(
            payload.sliceArray(
                36
                        until 68
            )
        ).replace("\u0000", "")
    }

    private fun getFirmwareVer(payload: ByteArray): String {
        return String(
            payload.sliceArray(
                68
                        until 72
            )
        ).replace("\u0000", "")
    }

    private fun getProtocolVer(payload: ByteArray): String {
        return String(
            payload.sliceArray(
                72
                        until 76
            )
        ).replace("\u0000", "")
    }

    private fun getUserStr(payload: ByteArray): String {
        return String(
            payload.sliceArray(
                76
                        until 92
            )
        ).replace("\u0000", "")
    }

    private fun getUserMem(payload: ByteArray): ByteArray {
        return payload.sliceArray(
            92
                    until 92 + 16
        )
    }

    /**
     * Only a read reaches listeners; a write acknowledgement is only logged.
     */
    private fun handleSystemInfo(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("product name: ${getProductName(payload)}")
            Timber.i("model name: ${getModelName(payload)}")
            Timber.i("firmware version: ${getFirmwareVer(payload)}")
            Timber.i("protocol version: ${getProtocolVer(payload)}")
            Timber.i("user string: ${getUserStr(payload)}")
            Timber.i("user memory: ${getUserMem(payload)}")
            val sysinfo = SystemInfo(
                getProductName(payload), getModelName(payload),
                getFirmwareVer(payload), getProtocolVer(payload),
                getUserStr(payload), getUserMem(payload)
            )
            uiListeners.forEach { it.get()?.onSystemInfo?.invoke(sysinfo) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("system info write response: ")
        }
    }

    /**
     * Mode and volume are the signed bytes at indices 4 and 5.
     */
    private fun getMode(payload: ByteArray): Int {
        return payload[4].toInt()
    }

    private fun getVolume(payload: ByteArray): Int {
        return payload[5].toInt()
    }

    /**
     * A read sends both values to onSettings1; a write is only logged.
     */
    private fun handleSettings1(payload: ByteArray) {
        if (getAction(payload) == MessageAction.Read.value.toByte()) {
            Timber.i("mode: ${getMode(payload)}")
            Timber.i("volume: ${getVolume(payload)}")
            val sysinfo = Settings1(
                getMode(payload),
                getVolume(payload)
            )
            uiListeners.forEach { it.get()?.onSettings1?.invoke(sysinfo) }
        } else if (getAction(payload) == MessageAction.Write.value.toByte()) {
            Timber.i("settings1 write response: ")
        }
    }

    /**
     * The id comes from byte 1 and the status from byte 3, both sign-extended, and they go to
     * every listener's onNotificationEvent; notifyBle does the same.
     */
    private fun notifyAudio(payload: ByteArray) {
        val id = payload[1]
        val status = payload[3]
        Timber.i("notification id: $id, status: $status")
        uiListeners.forEach { it.get()?.onNotificationEvent?.invoke(id.toInt(), status.toInt()) }
    }

    private fun notifyBle(payload: ByteArray) {
        val id = payload[1]
        val status = payload[3]
        Timber.i("notification id: $id, status: $status")
        uiListeners.forEach { it.get()?.onNotificationEvent?.invoke(id.toInt(), status.toInt()) }
    }


    /**
     * Unknown notification ids are ignored.
     */
    private fun handleNotification(payload: ByteArray) {
        when (getId(payload)) {
            NotificationId.AUDIO.value.toByte() -> notifyAudio(payload)
            NotificationId.BLE.value.toByte() -> notifyBle(payload)
        }
    }

    /**
     * Entry point for framed payloads; a type that is neither Response nor Notification is
     * ignored.
     */
    fun handler(payload: ByteArray) {
        when (getType(payload)) {
            MessageType.Response.value.toByte() -> handleResponse(payload)
            MessageType.Notification.value.toByte() -> handleNotification(payload)
        }
    }
    /**
     * Entry point for already-decoded PCM; it bypasses the type and id dispatch.
     */
    fun handlerRawPCM(payload: ShortArray) {
        handleAudioRawPCM(payload)
    }
}
