/*
 * Separates lung from heart measurements; ordinal 0 is LUNG and 1 is HEART.
 */
package com.fenvebex.healthmate.model

enum class MeasureType {
    LUNG,
    HEART
}
