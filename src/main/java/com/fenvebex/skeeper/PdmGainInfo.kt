/*
 * Wraps an optional, mutable list of PdmGain entries, where null means no list.
 */
package com.fenvebex.skeeper

data class PdmGainInfo (
    var pdmGains : ArrayList<PdmGain>?
){

}
