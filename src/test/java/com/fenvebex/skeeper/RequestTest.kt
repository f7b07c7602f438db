/*
 * Checks the bytes Request.getPayload builds for the protocol-version request and for Audio Open
 * under both protocol layouts.
 */
package com.fenvebex.skeeper

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestTest {
    private fun bytes(vararg values: Int) = values.map { it.toByte() }.toByteArray()

    @Test
    fun protocolVersionRequestIsIdAndRead() {
        // Message id 0xB0 followed by the Read action 0x01, with no data.
        assertArrayEquals(bytes(0xB0, 0x01), Request.getPayload(MessageId.ProtocolVersion.value))
    }

    @Test
    fun audioOpenAsksFor160ByteFramesAboveMtu162And20ByteFramesUpToIt() {
        val open = MessageAction.Open.value
        // MTU 163 and 162 sit on either side of the cut: the fifth byte asks for 160-byte frames
        // at 163 and 20-byte frames at 162. That is the byte the stethoscope's openAudio reads for
        // these versions.
        assertArrayEquals(
            bytes(0xA1, 0x03, MODE_HEART, 1, 160, 0, 0, 1, 1, 0, 0, 0),
            Request.getPayload(MessageId.Audio.value, open, MODE_HEART, 163, "101")
        )
        assertArrayEquals(
            bytes(0xA1, 0x03, MODE_LUNG, 1, 20, 0, 0, 1, 0, 0, 0, 0),
            Request.getPayload(MessageId.Audio.value, open, MODE_LUNG, 162, "101")
        )
        // Protocol "100": mode + 1, then rate 8 kHz or 3.2 kHz, ADPCM, noise reduction, no filter, frame size.
        assertArrayEquals(
            bytes(0xA1, 0x03, MODE_HEART + 1, 2, 1, 1, 0, 0xA0),
            Request.getPayload(MessageId.Audio.value, open, MODE_HEART, 247, PROTOCOL_VER_NOT_DEFINE)
        )
        assertArrayEquals(
            bytes(0xA1, 0x03, MODE_LUNG + 1, 4, 1, 1, 0, 0x14),
            Request.getPayload(MessageId.Audio.value, open, MODE_LUNG, 23, PROTOCOL_VER_NOT_DEFINE)
        )
    }
}
