/*
 * Filter reply fields: mode, gain, size and a nullable list of Filter entries.
 */
package com.fenvebex.skeeper

data class FilterInfo (
    var action: Int,
    var error: Int,
    var mode: Int,
    var gain: Int,
    var size: Int,
    var filters: ArrayList<Filter>?
)
