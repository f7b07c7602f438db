/*
 * Draws a horizontal scale from 40 to 120 with a label every 10. A thicker segment above the axis
 * marks a min–max range, and a bitmap indicator points at one value. Each onDraw builds a new
 * DrawSupporter from the view's current width and height, and that helper maps values to pixel
 * positions. setValue stores the three values, clamps the range ends to the scale and calls
 * invalidate so the view redraws.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.Util

class BpmBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): View(context, attrs) {
    private val indicatorBitmap: Bitmap = Util.getBitmapFromVectorDrawable(context, R.drawable.ic_home_indicator_white)
    private var indicatorValue = 70
    private var minValue = 60
    private var maxValue = 80

    private val boxPaint: Paint = Paint().also {
        it.color = ContextCompat.getColor(context, R.color.white)
    }

    private val textPaint = Paint().also {
        it.color = ContextCompat.getColor(context, R.color.white)
        it.textSize = Util.dpToPx2(context, 12).toFloat()
        it.textAlign = Paint.Align.CENTER
    }

    init {
        invalidate()
    }

    // custom drawing

    override fun onDraw(canvas: Canvas?) {
        // A new helper is created on each draw, so its geometry always follows the view's current
        // size; it computes its fields once, in its property initializers.
        val drawSupporter = DrawSupporter()
        val aLineRectF = drawSupporter.getALineRectF()
        val bLineRectF = drawSupporter.getBLineRectF(minValue, maxValue)

        // draw box
        canvas?.drawRect(aLineRectF, boxPaint)
        canvas?.drawRect(bLineRectF, boxPaint)

        // draw value
        for (scaleCount in 0 until VAL_X_COUNT+1) {
            val value = VAL_X_START + scaleCount * VAL_X_SCALE
            val value2Str = value.toString()
            val textPointF = drawSupporter.getTextPointF(scaleCount)
            canvas?.drawText(value2Str, textPointF.x, textPointF.y, textPaint)
        }

        // draw indicator
        val indicatorPointF = drawSupporter.getIndicatorPointF(indicatorValue)
        canvas?.drawBitmap(indicatorBitmap, indicatorPointF.x, indicatorPointF.y, null)
    }

    private inner class DrawSupporter {
        /**
         * DP_X_MARGIN_H dp is taken off the width in total, and drawX puts half of it on the left,
         * so the scale sits centred with equal side margins.
         */
        private var drawWidth: Float = this@BpmBar.width.toFloat() - Util.dpToPx2(this@BpmBar.context, DP_X_MARGIN_H)
        private var drawHeight: Float = this@BpmBar.height.toFloat()
        private var drawX: Float = Util.dpToPx2(this@BpmBar.context, DP_X_MARGIN_H / 2).toFloat()
        /**
         * The axis sits at the vertical centre of the view. The range bar is drawn above it, and
         * the labels and the thin A line go below it.
         */
        private var drawY: Float = drawHeight / 2
        /**
         * Gives pixels per unit of value. For example, a drawWidth of 800 px gives 800 / 80 = 10
         * px per unit.
         */
        private var unitWidth: Float = drawWidth / (VAL_X_END - VAL_X_START)
        /**
         * Gives pixels per labelled tick: 800 / 8 = 100 px, which equals 10 units times unitWidth.
         */
        private var scaleUnitWidth: Float = drawWidth / VAL_X_COUNT

        fun getALineRectF(): RectF {
            val rectF = RectF()
            val hDp = Util.dpToPx2(this@BpmBar.context, DP_X_A_LINE_H)

            rectF.left = drawX
            rectF.top = drawY
            rectF.right = rectF.left + drawWidth
            rectF.bottom = drawY + hDp

            return rectF
        }

        fun getBLineRectF(startValue: Int, endValue: Int): RectF {
            // Shifts values so that VAL_X_START lands on drawX. For example, 60..80 becomes
            // 20..40, giving left = drawX + 200 and right = drawX + 400 at 10 px per unit.
            return getBLineRectFByZero(startValue - VAL_X_START, endValue - VAL_X_START)
        }

        private fun getBLineRectFByZero(startValueByZero: Int, endValueByZero: Int): RectF {
            val rectF = RectF()
            val hDp = Util.dpToPx2(this@BpmBar.context, DP_X_B_LINE_H)

            rectF.left = drawX + unitWidth * startValueByZero
            // The B line grows upward from the axis by DP_X_B_LINE_H, while the A line grows
            // downward, so the two meet at drawY.
            rectF.top = drawY - hDp
            rectF.right = drawX + unitWidth * endValueByZero
            rectF.bottom = drawY

            return rectF
        }

        fun getTextPointF(scaleCount: Int): PointF {
            val point = PointF()
            point.x = drawX + scaleUnitWidth * scaleCount
            // drawText treats y as the text baseline, so the glyph baselines sit
            // DP_X_MARGIN_H_TEXT dp below the axis and are centred on x by textPaint's alignment.
            point.y = drawY + Util.dpToPx2(this@BpmBar.context, DP_X_MARGIN_H_TEXT)
            return point
        }

        fun getIndicatorPointF(value: Int): PointF {
            return getIndicatorPointFByZero(value - VAL_X_START)
        }

        private fun getIndicatorPointFByZero(valueByZero: Int): PointF {
            val point = PointF()
            // Centres the bitmap horizontally on the value and puts its bottom edge on the axis,
            // then lifts it 2 dp more. The value is used as given, so 130 is placed 10 units past
            // the right end.
            point.x = drawX - indicatorBitmap.width / 2
            point.y = drawY - indicatorBitmap.height
            point.x += unitWidth * valueByZero
            point.y -= Util.dpToPx2(this@BpmBar.context, 2)
            return point
        }
    }

    // API

    fun setValue(indicatorValue: Int, minValue: Int, maxValue: Int) {
        this.indicatorValue = indicatorValue
        // Only the range ends are clamped to the scale: a min of 30 is stored as 40 and a max of
        // 150 as 120.
        if (minValue < VAL_X_START) {
            this.minValue = VAL_X_START
        } else {
            this.minValue = minValue
        }
        if (maxValue > VAL_X_END) {
            this.maxValue = VAL_X_END
        } else {
            this.maxValue = maxValue
        }
        invalidate()
    }

    private companion object {
        private const val DP_X_A_LINE_H = 1
        private const val DP_X_B_LINE_H = 2
        private const val DP_X_MARGIN_H = 52
        private const val DP_X_MARGIN_H_TEXT = 16                   // 수평선 아래, x축 좌표 텍스트 수평선과 간격

        private const val VAL_X_START = 40                          // x축 좌표의 시작 값
        private const val VAL_X_END = 120                           // x축 좌표의 끝 값
        private const val VAL_X_SCALE = 10                          // 하나의 눈금에 할당되는 값의 크기
        private const val VAL_X_COUNT = (VAL_X_END - VAL_X_START) / VAL_X_SCALE    // 값을 표기해야 하는 눈금의 개수
    }
}
