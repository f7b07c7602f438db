package com.fenvebex.healthmate.model

/**
 * UIの種類
 */
enum class UiEnum {
    /**
     * Declaration order fixes the ordinals: BASIC is 0 and HOSPITAL is 1.
     */
    BASIC, HOSPITAL
}
