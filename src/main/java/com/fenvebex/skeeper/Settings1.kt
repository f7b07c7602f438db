/*
 * Pairs a mode with a volume level, both read-only integers.
 */
package com.fenvebex.skeeper

data class Settings1 (
    val mode: Int,
    val volume: Int
)
