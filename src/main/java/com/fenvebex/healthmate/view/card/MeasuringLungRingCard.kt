package com.fenvebex.healthmate.view.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.github.lzyzsd.circleprogress.DonutProgress
import com.github.lzyzsd.circleprogress.Utils
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureLung
import kotlin.concurrent.timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer

class MeasuringLungRingCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    // UI 스레드에서 progress를 갱신하기 위한 코루틴 스코프
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private val animationImageView: ImageView
    private val donutProgress: DonutProgress
    private val actionTextView: TextView
    private val breathTextView: TextView
    private val animationDrawable: AnimationDrawable

    init {
        FrameLayout.inflate(context, R.layout.view_measuring_lungringcard, this)

        animationImageView = findViewById(R.id.imageView_measuring_animation)
        donutProgress = findViewById(R.id.donutProgress_measuring)
        actionTextView = findViewById(R.id.textView_measuring_action)
        breathTextView = findViewById(R.id.textView_measuring_breath)

        // The layout must give this ImageView an AnimationDrawable background, or this cast
        // throws.
        animationDrawable = animationImageView.background as AnimationDrawable

        initDonutProgress()
    }

    private fun initDonutProgress() {
        donutProgress.finishedStrokeWidth = Utils.dp2px(resources, 2f).toFloat()
        donutProgress.unfinishedStrokeWidth = Utils.dp2px(resources, 2f).toFloat()
        donutProgress.finishedStrokeColor = Color.argb(255, 255, 255, 255)
        // Alpha 0 hides the unfinished track, so only the filled arc shows.
        donutProgress.unfinishedStrokeColor = Color.argb(0, 255, 255, 255)
        // -90 degrees starts the arc at the top.
        donutProgress.startingDegree = -90
        donutProgress.max = 1000 * 60
        donutProgress.progress = 0f
    }

    fun setProgress(progress: Int) {
        donutProgress.progress = progress.toFloat()
    }

    /**
     * 현재 진행되는 동작을 지정합니다. (TextView)
     */
    fun setAction(ae: MeasureLung.ActionEnum) {
        actionTextView.text = MeasureLung.actionEnumToStringByMeasuring(resources, ae)
    }

    /**
     * 현재 진행되는 호흡 명령을 지정합니다. (TextView)
     */
    fun setBreath(be: MeasureLung.BreathEnum) {
        breathTextView.text = MeasureLung.breathEnumToStringByMeasuring(resources, be)
    }

    /**
     * 가운데 이미지 animation을 시작합니다.
     */
    fun startCenterImageAnimation() {
        animationDrawable.start()
    }

    /**
     * 가운데 이미지 animation을 멈춥니다.
     */
    fun stopCenterImageAnimation() {
        animationDrawable.stop()
    }

    // ring animation
    private var maxRingPeriod = 1000 * 30
    private var progressPeriod = 200
    // Donut (Circle) progress
    // 진행 시간 체크를 위한 타이머
    private var progressTimer: Timer? = null
    // 지나간 진행시간의 존재하는 period(progressPeriod)의 개수 카운트용
    private var progressPeriodCount = 0

    /**
     * Donut progress가 진행됩니다. 30초 후 마지막에 도달하면 진행이 멈춥니다.
     */
    fun startRingAnimation() {
        LLog.testPoint(LLog.TEST_RING_CARD)
        // A running timer is kept, so calling this again neither resets the count nor restarts the
        // ring.
        if(progressTimer != null) {
            return
        }

        // Overrides the 60000 set at init: 200 * 15 = 3000, so each tick adds one fifteenth of the
        // ring.
        donutProgress.max = progressPeriod * 15
        donutProgress.progress = 0f

        startProgressTimer()
    }

    /**
     * Donut progress를 멈춥니다.
     */
    fun stopRingAnimation() {
        LLog.testPoint(LLog.TEST_RING_CARD)
        stopProgressTimer()
    }

    /**
     * Donut Progress의 진행 주기 카운트를 0으로 초기화합니다.
     */
    fun initProgressPeriodCount() {
        // Resetting while the timer runs makes the next tick draw 200 again.
        progressPeriodCount = 0
    }

    /**
     * Donut progress timer를 생성해서 진행시킵니다.
     */
    private fun startProgressTimer() {
        progressPeriodCount = 0
        var thisTimer: Timer? = null
        // Donut progress 진행용 timer 설정 (progressPeriod 마다 진행)
        thisTimer = timer(
            period = progressPeriod.toLong()
        ) {
            progressPeriodCount++

            // Circle Progress 진행
            var newProgress = progressPeriod * progressPeriodCount
            // Max progress를 넘지 않도록
            if(newProgress > donutProgress.max) {
                newProgress = donutProgress.max
            }

            // UI 스레드에서 progress 업데이트 수행
            coroutineScope.launch {
                setProgress(newProgress)
            }

            // 최대 progress시간이 넘으면 타이머 스탑
            if (progressPeriodCount >= (maxRingPeriod / progressPeriod)) {
                // Clearing progressTimer here lets a later startRingAnimation create a new timer.
                cancel()
                coroutineScope.launch {
                    if (progressTimer === thisTimer) stopProgressTimer()
                }
                LLog.testPoint(LLog.TEST_RING_CARD, "max")
            }
        }
        progressTimer = thisTimer
    }

    /**
     * Donut Progress 진행용 타이머를 멈춥니다.
     */
    private fun stopProgressTimer() {
        // Does nothing when no timer exists.
        progressTimer?.cancel()
        progressTimer?.purge()
        progressTimer = null
    }

    /**
     * 모든 TextView들이 보이거나 안보이게 합니다.
     */
    fun showAllTextView(isShow: Boolean) {
        // INVISIBLE keeps the text views' space, so the layout does not shift.
        val v = if(isShow) View.VISIBLE else View.INVISIBLE
        actionTextView.visibility = v
        breathTextView.visibility = v
    }
}
