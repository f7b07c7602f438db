/*
 * Shows one AI sub-result as a coloured percentage plus a status label. Both the colour and the
 * label come from the given AiResult's color and label resource ids.
 */
package com.fenvebex.healthmate.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.AiResult

class AiSubResultCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var percentText: TextView
    private var statusText: TextView

    init {
        inflate(context, R.layout.view_ai_sub_result_card, this)
        percentText = findViewById(R.id.percent_value)
        statusText = findViewById(R.id.status)
    }

    fun setValue(mode: AiResult, percent: Int) {
        // The percentage text is recoloured even when it shows the dash.
        percentText.setTextColor(resources.getColor(mode.color))
        // -1 means there is no percentage to show
        if (percent != -1) {
            // For example, 72 shows "72". Other negatives such as -5 still print as numbers.
            percentText.text = percent.toString()
        } else {
            percentText.text = "-"
        }
        statusText.text = context.getString(mode.label)
    }
}
