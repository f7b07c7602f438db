/*
 * Builds the request frames as byte arrays. Each getPayload overload writes a message id and an
 * action as a hex header and converts it to bytes. For audio Open requests it then appends a
 * settings block, whose layout depends on the protocol version and the MTU size.
 */
package com.fenvebex.skeeper

import com.fenvebex.healthmate.model.LLog
import java.util.Locale

object Request {
    /**
     * Parses each two-character chunk as one hex byte; an empty string gives an empty array.
     */
    private fun hexToBytes(hex: String) = hex
        .chunked(2)
        .map { it.uppercase(Locale.US) }
        .map { it.toInt(16).toByte() }
        .toByteArray()

    private fun toByteArrayWithZeros(str: String, size: Int): ByteArray {
        val byteArray = ByteArray(size)
        val stringBytes = str.toByteArray()

        for (i in stringBytes.indices) {
            byteArray[i] = stringBytes[i]
        }

        return byteArray
    }

    /**
     * Newer audio layout: ten bytes for an Open action with a param, otherwise empty. An MTU of
     * 162 or less picks data20byte and 163 or more picks data160byte; the seventh byte is 1 only
     * when mode is 0.
     */
    private fun getAudioPayload2(action: Int, param: MessageParam?) : ByteArray {
        var payload = byteArrayOf()

        if(param != null && action == MessageAction.Open.value) {
            payload += param.mode.toByte()  // Mode 
            payload += AudioSamplingRate2.sr8_adpcm.value.toByte()
            payload += (if (param.mtuSize <= 162) AudioDataSize.data20byte.value else AudioDataSize.data160byte.value).toByte()

            payload += 0x00.toByte()
            payload += 0x00.toByte()
            payload += 0x01.toByte()

            payload += if (param.mode == 0) 0x01.toByte() else 0x00.toByte()

            payload += 0x00.toByte()
            payload += 0x00.toByte()
            payload += 0x00.toByte()

        }

        return payload
    }

    /**
     * Older six-byte layout for an Open action with a param, otherwise empty; MTU 162 selects
     * Hertz3_2k and a 0x14 (20) size byte, while MTU 163 selects Hertz8k and 0xa0 (160).
     */
    private fun getAudioPayload(action: Int, param: MessageParam?): ByteArray {
        var payload = byteArrayOf()
        if(param != null && action == MessageAction.Open.value) {
            payload += param.mode.toByte()  // Mode
            payload += (if (param.mtuSize <= 162) AudioSamplingRate.Hertz3_2k.value else AudioSamplingRate.Hertz8k.value).toByte()
            payload += AudioCompression.Adpcm.value.toByte()
            payload += AudioNoiseReduction.Set.value.toByte()
            payload += AudioFilter.None.value.toByte()
            payload += (if (param.mtuSize <= 162) 0x14.toByte() else 0xa0.toByte())
        }
        return payload
    }

    fun getPayload(id: Int, action: Int, mode:Int, mtuSize:Int, protocolVersion:String) : ByteArray {
        val idStr = id.toString(16)
        val actStr = action.toString(16)
        // Id hex digits are followed by the action as at least two hex digits, e.g. id 0x21 and
        // action 1 give "2101", which becomes bytes 0x21 0x01.
        val header = idStr + actStr.padStart(2, '0')

        var payload = byteArrayOf()
        LLog.debug("mode:${mode}, protocolVersion:${protocolVersion}")
        // Only audio ids get a settings block; other ids send just the header.
        if(id == MessageId.Audio.value) {
            // An undefined protocol version takes the older layout with mode shifted up by one;
            // any other version uses the newer layout with mode unchanged.
            if(protocolVersion == PROTOCOL_VER_NOT_DEFINE)
                payload = getAudioPayload(action, MessageParam(mode+1, mtuSize))
            else
                payload = getAudioPayload2(action, MessageParam(mode, mtuSize))
        }

        // Header bytes always come first, followed by the settings block, which may be empty.
        payload = hexToBytes(header) + payload

        return payload
    }

    fun getPayload(id: Int) : ByteArray {
        var payloadStr = ""
        // Only the protocol-version id builds a frame, with the action fixed at 1; any other id
        // yields an empty array.
        if (id == MessageId.ProtocolVersion.value) {
            val idStr = MessageId.ProtocolVersion.value.toString(16)
            val actStr = 1.toString(16)
            payloadStr = idStr + actStr.padStart(2, '0')
        }

        return hexToBytes(payloadStr)
    }

    /**
     * Sends a bare header with no settings block, for any id and action.
     */
    fun getPayload(id: Int, action: Int) : ByteArray {
        var payloadStr = ""
        val idStr = id.toString(16)
        val actStr = action.toString(16)
        payloadStr = idStr + actStr.padStart(2, '0')
        return hexToBytes(payloadStr)
    }

    private fun shortToByteArray(value: Int): ByteArray {
        val lowByte = (value and 0xFF).toByte()
        val highByte = (value shr 8 and 0xFF).toByte()
        return byteArrayOf(lowByte, highByte)
    }
}
