/*
 * Pairs a mode value with an MTU size; both fields are mutable.
 */
package com.fenvebex.skeeper

data class MessageParam(
    var mode: Int,
    var mtuSize: Int
)
