/*
 * Wraps a nullable, replaceable list of HeadphoneGain entries.
 */
package com.fenvebex.skeeper

data class HeadphoneGainInfo (
    var headphoneGains: ArrayList<HeadphoneGain>?
)
