/*
 * Gains for one step; step is fixed, while gains is nullable and replaceable.
 */
package com.fenvebex.skeeper

data class HeadphoneGain (
    val step: Int,
    var gains: ArrayList<Int>?
)
