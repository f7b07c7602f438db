/*
 * Specializes RingCardModel with the fixed arguments 0 and 120 and adds nothing.
 */
package com.fenvebex.healthmate.model

class HeartRateRingCardModel: RingCardModel(0, 120)
