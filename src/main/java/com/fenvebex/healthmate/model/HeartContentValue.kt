/*
 * Turns one profile and one history record into display strings, computed once in init: name,
 * measurement date plus time, position, bpm, regularity and a rating label taken from string
 * resources. The fields are plain vars and are not recomputed if the history changes later.
 */
package com.fenvebex.healthmate.model

import android.content.Context
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.ProfileEntity

class HeartContentValue(
    private val context: Context,
    private val waveFileName: String,
    private val profile: ProfileEntity,
    private val history: HistoryEntity,
    ){

    var nameString = ""
    var datetimeString = ""
    var positionString = ""
    var bpmString = ""
    var regularityString = ""
    var ratingString = ""

    init {
        nameString = profile.name
        // Date and time strings are joined with a single space.
        datetimeString = Util.dateLongToHtmlDateString(history.measureDateTime) + " " +
                Util.dateLongToHtmlTimeString(history.measureDateTime)
        positionString = MeasurePoint.ordinalToWebPosition(history.measureLocation).toString()
        bpmString = history.bpm.toString()
        regularityString = history.regularity.toString()
        // Rating 0 maps to Good and 1 to Normal; any other value, including negatives, shows Bad.
        ratingString = when(history.rating){
            0 -> context.resources.getString(R.string.web_Good)
            1 -> context.resources.getString(R.string.web_Normal)
            else -> context.resources.getString(R.string.web_Bad)
        }
    }
}
