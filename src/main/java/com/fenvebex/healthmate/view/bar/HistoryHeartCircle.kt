/*
 * Displays a value, a title and a percent label from an inflated layout. Each setter writes
 * directly into its text view, and showPercent only toggles the percent label's visibility.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvebex.healthmate.R

class HistoryHeartCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // UI 관련
    private lateinit var valueTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var percentTextView: TextView

    init {
        // inflate view
        inflate(context, R.layout.view_historyheartcircle, this)

        valueTextView = findViewById(R.id.textView_historyHeart_value)
        titleTextView = findViewById(R.id.textView_historyHeart_title)
        percentTextView = findViewById(R.id.textView_historyHeart_percent)
    }

    fun setValueText(text: String) {
        valueTextView.text = text
    }

    fun setTitleText(text: String) {
        titleTextView.text = text
    }

    /**
     * GONE, rather than INVISIBLE, removes the label from the layout, so it takes no space while
     * hidden.
     */
    fun showPercent(isShow: Boolean) {
        if(isShow) {
            percentTextView.visibility = View.VISIBLE
        } else {
            percentTextView.visibility = View.GONE
        }
    }
}
