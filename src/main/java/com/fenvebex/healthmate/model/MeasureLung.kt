/*
 * Turns breath and action enums into localized strings, for the measuring screen and for web
 * output. The web variant takes a stored ordinal rather than an enum, so it depends on the
 * declaration order of BreathEnum.
 */
package com.fenvebex.healthmate.model

import android.content.res.Resources
import com.fenvebex.healthmate.R

object MeasureLung {

    enum class BreathEnum {
        DEEP, NORMAL
    }

    enum class FrequencyEnum {
        NORMAL, MIDDLE, WIDE
    }

    enum class ActionEnum {
        INHALE, EXHALE, READY, REALTIME
    }


    fun actionEnumToStringByMeasuring(resources: Resources, enum: ActionEnum): String {
        return when (enum) {
            ActionEnum.INHALE -> resources.getString(R.string.measuring_Inhale)
            ActionEnum.EXHALE -> resources.getString(R.string.measuring_Exhale)
            ActionEnum.READY -> resources.getString(R.string.measuring_Ready)
            // REALTIME has no label and yields an empty string.
            ActionEnum.REALTIME -> ""
        }
    }

    fun breathEnumToStringByMeasuring(resources: Resources, enum: BreathEnum): String {
        return when (enum) {
            BreathEnum.DEEP -> resources.getString(R.string.measuring_Deep_Breath)
            BreathEnum.NORMAL -> resources.getString(R.string.measuring_Normal_Breath)
        }
    }

    fun breathEnumOrdinalToWebString(resources: Resources, ordinal: Int): String {
        // Ordinal 0 gives DEEP and 1 gives NORMAL; any other value throws
        // ArrayIndexOutOfBoundsException.
        return when (BreathEnum.values()[ordinal]) {
            BreathEnum.DEEP -> resources.getString(R.string.web_LUNG_Deep)
            BreathEnum.NORMAL -> resources.getString(R.string.web_LUNG_Normal)
        }
    }


}
