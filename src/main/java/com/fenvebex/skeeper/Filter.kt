/*
 * Describes one filter entry: its type, its frequency and an on/off flag.
 */
package com.fenvebex.skeeper

data class Filter (
    var type: Int,
    var frequency: Int,
    var enabled: Boolean
)
