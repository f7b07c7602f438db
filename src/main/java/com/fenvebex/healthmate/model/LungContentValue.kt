/*
 * Builds the text fields for one lung recording from a profile and a history record. The init
 * block fills every string once, at construction: it combines date and time text, turns stored
 * ordinals into a web position number and a localized breath label, and divides the measure time
 * by 1000.
 */
package com.fenvebex.healthmate.model

import android.content.Context
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.ProfileEntity

class LungContentValue(private val context: Context, private val waveFileName: String, private val profile: ProfileEntity, private val history: HistoryEntity) {

    var nameString = ""
    var datetimeString = ""
    var positionString = ""
    var durationString = ""
    var methodString = ""

    init {
        nameString = profile.name
        datetimeString = Util.dateLongToHtmlDateString(history.measureDateTime) + " " + Util.dateLongToHtmlTimeString(history.measureDateTime)
        positionString = MeasurePoint.ordinalToWebPosition(history.measureLocation).toString()
        durationString = (history.measureTime / 1000).toString()

        // A null lung mode is read as ordinal 0, which is BreathEnum.DEEP.
        methodString = MeasureLung.breathEnumOrdinalToWebString(context.resources, history.measureLungMode ?: 0)
    }


}
