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

/**
 * The UI this build shows; IntroActivity's Start button follows it.
 */
val UI_ENUM: UiEnum = UiEnum.BASIC
