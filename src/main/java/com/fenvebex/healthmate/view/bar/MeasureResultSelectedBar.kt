/*
 * Shows the selected measurement condition as an image, and the measurement point as an image plus
 * a text label. The constructor inflates the layout, looks up the three child views, then fills
 * them with NORMAL and HEART_1 so the bar never starts empty. Callers change the bar later through
 * setMeasureCondition and setMeasurePoint, which map each item through MeasureCondition and
 * MeasurePoint.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasurePoint

class MeasureResultSelectedBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var conditionImageView: ImageView

    private lateinit var pointImageView: ImageView
    private lateinit var pointTextView: TextView

    init {
        inflate(context, R.layout.view_measureresultselectedbar, this)

        conditionImageView = findViewById(R.id.imageView_where_condition)
        pointImageView = findViewById(R.id.imageView_where_point)
        pointTextView = findViewById(R.id.textView_where_point)

        // The view lookups above must run first, because these setters write to the lateinit views
        // and would throw if called before those are assigned.
        setMeasureCondition(MeasureCondition.Item.NORMAL)
        setMeasurePoint(MeasurePoint.Item.HEART_1)
    }

    fun setMeasureCondition(item: MeasureCondition.Item) {
        conditionImageView.setImageResource(MeasureCondition.itemToMeasureResultImageResource(item))
    }

    fun setMeasurePoint(item: MeasurePoint.Item) {
        setPointImageResource(MeasurePoint.itemToImageResource(item))
        setPointText(MeasurePoint.itemToString(resources, item))
    }

    private fun setPointImageResource(resId: Int) {
        pointImageView.setImageResource(resId)
    }

    private fun setPointText(text: String) {
        pointTextView.text = text
    }
}
