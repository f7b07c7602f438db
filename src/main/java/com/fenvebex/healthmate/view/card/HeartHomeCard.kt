/*
 * Home-screen heart card that shows a bpm number, a regularity number and a BpmBar, with an
 * embedded HomeCardButton that gets a fixed heart icon and title in init. Button clicks are
 * forwarded to an optional HeartHomeCardListener, looked up at click time, so setListener can come
 * after construction. The setters only push values into their views and keep no copy.
 */
package com.fenvebex.healthmate.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.view.bar.BpmBar
import com.fenvebex.healthmate.view.button.HomeCardButton

class HeartHomeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface HeartHomeCardListener {
        fun onClick()
    }

    private var listener: HeartHomeCardListener? = null
    private var bpmTextView: TextView
    private var regularityTextView: TextView
    private var bpmBar: BpmBar
    private var homeCardButton: HomeCardButton

    init {
        inflate(context, R.layout.view_hearthomecard, this)
        bpmTextView = findViewById(R.id.textView_heartHomeCard_bpm)
        regularityTextView = findViewById(R.id.textView_heartHomeCard_regularity)
        bpmBar = findViewById(R.id.bpmBar_heartHomeCard)
        homeCardButton = findViewById(R.id.homeCardButton_heartHomeCard)
        // The adapter object bridges HomeCardButton's own listener type to this card's, so callers
        // register only with the card.
        homeCardButton.setListener(object : HomeCardButton.HomeCardButtonListener{
            override fun onClick() {
                listener?.onClick()
            }
        })
        homeCardButton.setIcon(R.drawable.ic_home_blue_heart)
        homeCardButton.setTitle(resources.getString(R.string.all_Heart_Measurement))
    }

    fun setBpm(bpm: Int) {
        bpmTextView.text = bpm.toString()
    }

    /**
     * The number is shown bare, with no unit or formatting.
     */
    fun setRegularity(regularity: Int) {
        regularityTextView.text = regularity.toString()
    }

    /**
     * All three values go to the bar unchanged; no range check happens here.
     */
    fun setBpmBar(indicatorValue: Int, minValue: Int, maxValue: Int) {
        bpmBar.setValue(indicatorValue, minValue, maxValue)
    }

    fun setListener(listener: HeartHomeCardListener?) {
        this.listener = listener
    }
}
