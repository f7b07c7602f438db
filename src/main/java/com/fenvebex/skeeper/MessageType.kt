package com.fenvebex.skeeper

/**
 * The first byte of a message from the device: a response to a request, or a notification.
 */
enum class MessageType(val value: Int) {
    Response(0x00),
    Notification(0x01)
}
