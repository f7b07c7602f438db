/*
 * Maps each message status to the integer code it carries, 0x00 meaning success.
 */
package com.fenvebex.skeeper

enum class MessageStatus(val value: Int) {
    Ok(0x00),
    NotSupported(0x01)
}
