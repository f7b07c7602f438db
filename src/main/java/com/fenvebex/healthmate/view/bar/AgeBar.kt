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

/**
 * 측정결과 측정 연령 값 표시를 위한 bar 그래프
 */
class AgeBar(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs) {
    /**
     * 기본값
     */
    private companion object {
        // x 값 기본값
        @Deprecated("no more used")
        private const val VAL_X_START = 0
        @Deprecated("no more used")
        private const val VAL_X_END = 100
        /**
         * 값 표시 간격 개수. 또한 이 값에 따라 가로 값 그래프 구간 개수가 변화한다.
         * ex) count = 10일 시 0,10,20,...100, 총 11개의 x축 값 표시.
         */
        @Deprecated("no more used")
        private const val VAL_X_COUNT = 10
        /**
         * 간격.
         * ex) scale 이 10일 시 scale = 10, 0,10,20,...100, 총 11개의 x축 값 표시.
         *
         * 참고, scale = endX / countX
         */
        @Deprecated("no more used")
        private const val VAL_X_SCALE = (VAL_X_END-VAL_X_START) / VAL_X_COUNT
        /**
         * 가로 막대의 세로 길이(dp)
         */
        @Deprecated("no more used")
        private const val DP_X_A_LINE_H = 4
        /**
         * 가로 막대의 좌우 여백(dp)
         */
        @Deprecated("no more used")
        private const val DP_X_MARGIN_H = 52
        /**
         * 가로 숫자 값 텍스트 상하 거리(dp)
         */
        @Deprecated("no more used")
        private const val DP_X_MARGIN_H_TEXT = 16
    }
    /**
     * Indicator, 아래 방향 화살표. 벡터 Drawable을 Bitmap으로 변환해 사용.
     */
    private val indicatorBitmap : Bitmap
    /**
     * Indicator 가 가리키는 값
     */
    private var indicatorValue : Int
    private val backgroundPaint : Paint
    private val blueBoxPaint : Paint
    private val whiteBoxPaint : Paint
    private val textPaint : Paint
    init {
        //그림 bitmap, vector to bitmap 변환 적용. in utill
        this.indicatorBitmap = Util.getBitmapFromVectorDrawable(context, R.drawable.ic_measureresult_indicator_blue)
        // The bar shows 45 until setValue is called.
        indicatorValue = 45 //기본값, 디버깅용

        this.backgroundPaint = Paint().also {
            it.color = ContextCompat.getColor(context, R.color.white)
        }
        this.blueBoxPaint = Paint().also {
            it.color = ContextCompat.getColor(context, R.color.blue)
        }
        this.whiteBoxPaint = Paint().also {
            it.color = ContextCompat.getColor(context, R.color.gray)
        }
        this.textPaint = Paint().also {
            it.color = ContextCompat.getColor(context, R.color.black)
            // The size is given in dp and converted to px so the text scales with screen density.
            it.textSize = Util.dpToPx2(context, 12).toFloat()
            // CENTER makes the x from getTextPointF the middle of each label, so labels sit
            // centred on their positions.
            it.textAlign = Paint.Align.CENTER // 중심좌표를 기준으로 텍스트가 중앙정렬 됨.
        }
        invalidate()
    }

    /**
     * 값 설정. value 는 절대값 기준.
     * @param value indicator 가 가리킬 값.
     */
    fun setValue(value : Int) {
        // The value is not clamped. onDraw reads it as a position on the 0..100 scale.
        indicatorValue = value
        invalidate()
    }

    /**
     * 이 함수를 오버라이드하여 작업합니다.
     * setValue 호출 시 invalidate 로 갱신됩니다.
     */
    override fun onDraw(canvas: Canvas?) {
        // A new DrawSupporter is built for each draw so that it reads the view's current width and
        // height.
        val ds = DrawSupporter()
        // x축 값 다 그리기. 모두 겹치므로 순서가 중요함.
        for(i in 0..VAL_X_COUNT) {
            // The labels are 0, 10, 20, … 100, eleven in all.
            val text = (VAL_X_START + (i * VAL_X_SCALE)).toString()
            val pos = ds.getTextPointF(i)
            canvas?.drawText(text, pos.x, pos.y, this.textPaint)
        }
        // x축 파란 막대 그리기. 축소/절대 값 기준.
        canvas?.drawRect(
            ds.getALineRectF(VAL_X_START, indicatorValue/*=value*/), // 축소 값(0 -> value) 기준
            this.blueBoxPaint
        )
        // x축 회색 막대 그리기. 축소/절대 값 기준.
        canvas?.drawRect(
            ds.getALineRectF(indicatorValue/*=value*/, VAL_X_END), // 축소 값(value -> end) 기준
            this.whiteBoxPaint
        )
        //아이콘(Indicator) 화살표 그리기.
        val iPos = ds.getIndicatorPointF(indicatorValue/*=value*/) //축소 값(0 -> value) 기준
        // The arrow is drawn after the bars so it stays on top of them.
        canvas?.drawBitmap(
            indicatorBitmap /* bitmap */,
            iPos.x /* left(x) */,
            iPos.y  /* top(y) */,
            null
        )
    }

    /**
     * 그리기 위한 도우미.
     * */
    private inner class DrawSupporter {
        /**
         * layout 적용 시 가용한 가로 길이.
         */
        private var drawWidth: Float
        /**
         * layout 적용 시 가용한 세로 길이.
         */
        private var drawHeight: Float
        /**
         * 가로 막대 시작 점 x좌표
         */
        private var drawX : Float
        /**
         * 가로 막대 시작 점 y좌표
         */
        private var drawY : Float
        /**
         * x 값 1 개에 대한 길이(px).
         * ex) value start 0, end 100 일 때 1에 대한 길이를 말한다.
         * @see VAL_X_START
         * @see VAL_X_END
         */
        private var unitWidth : Float
        /**
         * 간격 값 1개에 대한 길이(px).
         * ex) start 0, end 100, scale 10 일 때 10에 해당하는 길이를 말한다.
         */
        private var scaleUnitWidth : Float
        //생성자
        init {
            // Usable width is the view width minus 52dp, which leaves 26dp on each side (see
            // drawX).
            this.drawWidth = this@AgeBar.width.toFloat() - Util.dpToPx2(this@AgeBar.context, DP_X_MARGIN_H)
            this.drawHeight = this@AgeBar.height.toFloat()
            this.drawX = Util.dpToPx2(this@AgeBar.context, DP_X_MARGIN_H/2).toFloat()
            this.drawY = drawHeight/2
            // This is pixels per value. For example, a 1000px drawWidth gives 10px per unit.
            this.unitWidth = drawWidth/(VAL_X_END - VAL_X_START)
            // This is pixels per label step. For example, a 1000px drawWidth gives 100px between
            // labels.
            this.scaleUnitWidth = drawWidth/VAL_X_COUNT
        }

        /**
         * 간격(scale) 값 가로 글씨 표시 위치.
         * @param scaleCount XScale이 몇번 증가했는지. 0 ~ ...
         */
        fun getTextPointF(scaleCount: Int): PointF {
            return PointF().also {
                // Label i lands at the same x as value i*10 on the bar.
                it.x = this.drawX + (this.scaleUnitWidth * scaleCount)
                // The text baseline sits 16dp below the bar's bottom edge.
                it.y = this.drawY + Util.dpToPx2(this@AgeBar.context, DP_X_MARGIN_H_TEXT)
            }
        }

        /**
         * 가로 막대 rect
         * @param startX 가로막대 시작 X 값. start ~ end 순차적 입력, 절대값 기준.
         * @param endX 가로막대 끝 X 값. start ~ end 순차적 입력, 절대값 기준.
         */
        fun getALineRectF(startX: Int, endX: Int): RectF {
            // The bar is 4dp thick and occupies drawY-4dp up to drawY.
            val margin = Util.dpToPx2(this@AgeBar.context, DP_X_A_LINE_H) //세로길이
            return RectF().also {
                it.left = this.drawX + (this.unitWidth * startX)
                it.top = this.drawY - margin
                it.right = this.drawX + (this.unitWidth * endX)
                it.bottom = this.drawY
            }
        }
        /**
         * 화살표 Bitmap을 그릴 위치.
         * @param x 감지된 값의 X값을 통해 좌표 산출. start ~ end 순차적 입력, 절대값 기준.
         */
        fun getIndicatorPointF(x: Int): PointF {
            // 그리기 시작점을 가로막대 상단으로 이동
            //화살표 가운데로부터 왼쪽으로 길이/2 한 지점으로 이동. 준비.
            val returnPointF = PointF().also {
                // Half the bitmap width is subtracted so the arrow is centred on the value's x.
                it.x = this.drawX - this@AgeBar.indicatorBitmap.width/2
                // The arrow's bottom starts at drawY. The next step lifts it by the bar thickness
                // so its tip touches the bar top.
                it.y = this.drawY - this@AgeBar.indicatorBitmap.height
            }
            // 가로 -> 세로 이동. Tab Tip 이 정확히 가로막대가 시작될 때
            returnPointF.y -= Util.dpToPx2(this@AgeBar.context, DP_X_A_LINE_H)
            // start -> end 순차적으로 이동.
            returnPointF.x += (x * this.unitWidth)
            return returnPointF
        }
    }
}
