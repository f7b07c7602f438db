/*
 * Checks that Response.handler parses a protocol-version reply and hands the version to a
 * registered EventListener.
 */
package com.fenvebex.skeeper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResponseTest {
    private fun bytes(vararg values: Int) = values.map { it.toByte() }.toByteArray()

    @Test
    fun protocolVersionReplyReachesOnProtocolVersion() {
        var version: String? = null
        val listener = EventListener().apply { onProtocolVersion = { version = it } }
        Response.registerEventListener(listener)

        // Type byte, id 0xB0, action 0x01, status 0, then four version bytes; the zero padding
        // does not appear in the version string.
        Response.handler(bytes(MessageType.Response.value, 0xB0, 0x01, 0x00, '1'.code, '0'.code, '2'.code, 0))
        Response.unregisterEventListener(listener)

        assertEquals("102", version)
    }
}
