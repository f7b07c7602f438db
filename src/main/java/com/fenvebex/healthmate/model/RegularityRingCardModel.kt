/*
 * Fixes the ring card range to 0..100.
 */
package com.fenvebex.healthmate.model

class RegularityRingCardModel : RingCardModel(
    0,
    100
)
