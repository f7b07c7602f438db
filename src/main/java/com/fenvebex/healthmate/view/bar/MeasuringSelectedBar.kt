/*
 * A bar shown during measurement that displays the condition image and the point image and label.
 * It uses the measuring variant of the condition image and adds a stop area. A tap on the stop
 * layout is passed to the optional BasicListener set through setListener, and the bar changes none
 * of its own views on stop.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasurePoint

class MeasuringSelectedBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var conditionImageView: ImageView

    private lateinit var pointImageView: ImageView
    private lateinit var pointTextView: TextView

    private lateinit var stopLayout: ConstraintLayout

    init {
        inflate(context, R.layout.view_measuringselectedbar, this)

        conditionImageView = findViewById(R.id.imageView_where_condition)
        pointImageView = findViewById(R.id.imageView_where_point)
        pointTextView = findViewById(R.id.textView_where_point)
        stopLayout = findViewById(R.id.constraintLayout_where_stop)
        // The handler reads the listener at tap time, so a listener set after construction is
        // still used. With no listener set, a tap does nothing.
        stopLayout.setOnClickListener {
            listener?.onStopClick()
        }

        setMeasureCondition(MeasureCondition.Item.NORMAL)
        setMeasurePoint(MeasurePoint.Item.HEART_1)
    }

    interface BasicListener {
        public fun onStopClick()
    }

    private var listener: BasicListener? = null
    fun setListener(listener: BasicListener?) {
        this.listener = listener
    }

    fun setMeasureCondition(item: MeasureCondition.Item) {
        // Uses itemToMeasuringImageResource rather than the result bar's mapping, so the same item
        // can show a different picture here.
        conditionImageView.setImageResource(MeasureCondition.itemToMeasuringImageResource(item))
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
