package com.fenvebex.healthmate.db.patientdb

/**
 * measureType values stored in ptbHistory (and tbHistory), as the generated DAO code uses them.
 */
object C {
    const val MEASURE_TYPE_HEART = 1
    const val MEASURE_TYPE_LUNG = 2
}
