/*
 * Action byte codes, from None to Close, numbered 0 to 4.
 */
package com.fenvebex.skeeper

enum class MessageAction(val value: Int) { None(0x00), Read(0x01), Write(0x02), Open(0x03), Close(0x04) }
