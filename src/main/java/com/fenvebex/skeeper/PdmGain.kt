/*
 * Holds a mutable pair of left and right PDM gain values.
 */
package com.fenvebex.skeeper

data class PdmGain (
    var left : Int,
    var right: Int
){

}
