/*
 * Groups three HistoryHeartCircle views for heart rate, regularity and decibel, titles them from
 * string resources and fills their values from a HistoryHeartRecentRecord. Titles and percent
 * visibility are set once in init. setModel only changes the values, so it can be called again for
 * each new record.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.HistoryHeartRecentRecord

class HistoryHeartCircleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // UI 관련
    private lateinit var heartRateCircle: HistoryHeartCircle
    private lateinit var regularityCircle: HistoryHeartCircle
    private lateinit var decibelCircle: HistoryHeartCircle

    init {
        // inflate view
        inflate(context, R.layout.view_historyheartcirclebar, this)

        heartRateCircle = findViewById(R.id.historyHeartCircle_historyHeart_1)
        regularityCircle = findViewById(R.id.historyHeartCircle_historyHeart_2)
        decibelCircle = findViewById(R.id.historyHeartCircle_historyHeart_3)

        heartRateCircle.setTitleText(resources.getString(R.string.historyHeart_Heart_Rate))
        regularityCircle.setTitleText(resources.getString(R.string.historyHeart_Regularity))
        decibelCircle.setTitleText(resources.getString(R.string.historyHeart_Decibel))

        // Only the regularity circle is left alone, so it keeps the percent label with the
        // visibility its layout gives it.
        heartRateCircle.showPercent(false)
        decibelCircle.showPercent(false)

        // Fills the values from a no-argument record, so the bar shows text before any caller
        // supplies data.
        setModel(HistoryHeartRecentRecord())
    }

    fun setModel(model: HistoryHeartRecentRecord) {
        // Each field is shown through toString, with no formatting or units added.
        heartRateCircle.setValueText(model.heartRate.toString())
        regularityCircle.setValueText(model.regularity.toString())
        decibelCircle.setValueText(model.decibel.toString())
    }
}
