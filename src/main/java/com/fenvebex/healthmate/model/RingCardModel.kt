/*
 * Holds the min and max bounds that ring card subclasses pass up.
 */
package com.fenvebex.healthmate.model

open class RingCardModel(val min : Int, val max: Int){
}
