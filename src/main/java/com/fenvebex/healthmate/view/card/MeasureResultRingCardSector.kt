/*
 * Draws a filled pie wedge across its own bounds for a value range on a circle scaled to max, with
 * 0 at the top and values running clockwise. setProgress stores the range and redraws, while
 * setMax only stores the scale.
 */
package com.fenvebex.healthmate.view.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.fenvebex.healthmate.R

class MeasureResultRingCardSector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val backgroundPaint: Paint
    private val sectorPaint: Paint

    init {
        backgroundPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
        }

        sectorPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.lime)
        }

        invalidate()
    }

    private var min: Float = 0F
    private var max: Float = 120F

    private var startValue: Int = 60
    private var endValue: Int = 80

    override fun onDraw(canvas: Canvas?) {
        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())

        // The -90 moves 0 from 3 o'clock to the top; with max 120, start 60 and end 80, the wedge
        // starts at 90 degrees (the bottom) and sweeps 60.
        val startAngle = valueToDegree(startValue) + -90
        val sweepAngle = valueToDegree(endValue - startValue)

        canvas?.let {
            // useCenter true closes the arc to the center, so a wedge is filled.
            it.drawArc(rectF, startAngle, sweepAngle, true, sectorPaint)
        }
    }

    private fun valueToDegree(value: Int): Float {
        return value * 360 / max
    }

    fun setMax(max: Int) {
        this.max = max.toFloat()
    }

    fun setProgress(startValue: Int, endValue: Int) {
        this.startValue = startValue
        this.endValue = endValue

        invalidate()
    }
}
