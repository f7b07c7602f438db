/*
 * Declares the two-value enum SEC_20 and SEC_30 inside a holder object.
 */
package com.fenvebex.healthmate.model

object MeasureTime {
    enum class Enum {
        SEC_20,
        SEC_30
    }

}
