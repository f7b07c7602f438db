/*
 * Shows a heart-measuring card with three parts: a frame-by-frame image animation in the centre, a
 * donut ring filled by a timer, and bpm and regularity text. Callers start and stop the centre
 * animation and the ring separately. The ring timer ticks on its own background thread and sends
 * each progress value to the main thread through a coroutine scope. progressTimer holds the
 * running timer, so at most one ring timer is active at a time.
 */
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
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeasuringHeartRingCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    //set part
    private var maxRingPeriod = 30 * 1000
    /**
     * Used both as the tick interval in milliseconds and as the amount added to progress on each
     * tick, so progress tracks roughly the elapsed milliseconds.
     */
    private var progressPeriod = 200
    private var progressPeriodCount = 0

    //timer
    private var progressTimer: Timer? = null

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private lateinit var animationImageView: ImageView
    private lateinit var donutProgress: DonutProgress

    private lateinit var bpmTextView: TextView
    private lateinit var regularityTextView: TextView

    private lateinit var titleBpmTextView: TextView
    private lateinit var titleRegularityTextView: TextView
    private lateinit var titlePercentTextView: TextView

    private lateinit var animationDrawable: AnimationDrawable

    init {
        inflate(context, R.layout.view_measuring_heartringcard, this)

        // View id mapping
        animationImageView = findViewById(R.id.imageView_measuring_animation)
        donutProgress = findViewById(R.id.donutProgress_measuring)
        bpmTextView = findViewById(R.id.textView_where_bpm)
        regularityTextView = findViewById(R.id.textView_where_regularity)
        titleBpmTextView = findViewById(R.id.textView_where_title_bpm)
        titleRegularityTextView = findViewById(R.id.textView_where_title_regularity)
        titlePercentTextView = findViewById(R.id.textView_where_title_percent)

        // The cast throws if the layout gives this image a background that is not an
        // AnimationDrawable.
        animationDrawable = animationImageView.background as AnimationDrawable

        //init View
        initDonutProgress()
    }

    private fun initDonutProgress() {
        val strokeWidth = 2f

        //! strokeWidth
        donutProgress.finishedStrokeWidth = Utils.dp2px(resources, strokeWidth)
        donutProgress.unfinishedStrokeWidth = Utils.dp2px(resources, strokeWidth)

        donutProgress.setFinishedStrokeColor(Color.argb(255,255,255,255))
        donutProgress.setUnfinishedStrokeColor(Color.argb(0,255,255,255))

        donutProgress.setStartingDegree(-90)

        // Default maximum of 60 seconds in milliseconds; startRingAnimation replaces it with its
        // own max.
        donutProgress.setMax(60 * 1000)
        donutProgress.setProgress(0f)
    }

    /**
     * !
     * set progressBar
     */
    fun setProgress(progress: Int) {
        donutProgress.setProgress(progress.toFloat())
    }
    /**
     * !
     * set Bpm text
     */
    fun setBpm(value: Int) {
        bpmTextView.text = value.toString()
    }

    /**
     * !
     * set Regularity text
     */
    fun setRegularity(value: Int) {
        regularityTextView.text = value.toString()
    }

    fun startCenterImageAnimation() {
        animationDrawable.start()
    }

    fun stopCenterImageAnimation() {
        animationDrawable.stop()
    }

    fun startRingAnimation(max: Int) {
        LLog.testPoint(LLog.TEST_RING_CARD);

        // A call made while a timer is running is ignored, so the current max and progress carry
        // on unchanged.
        if(progressTimer != null) return;

        donutProgress.setMax(max)
        donutProgress.setProgress(0f)
        startProgressTimer()
    }

    fun stopRingAnimation() {
        LLog.testPoint(LLog.TEST_RING_CARD);
        stopProgressTimer()
    }

    private fun startProgressTimer() {
        progressPeriodCount = 0
        var thisTimer: Timer? = null

        thisTimer = timer(initialDelay = 0, period = progressPeriod.toLong()) {
            progressPeriodCount ++
            var progressValue = progressPeriod * progressPeriodCount
            // Clamps the ring at max. With max 10000 the ring is full at tick 50, but the timer
            // keeps ticking until maxRingPeriod / progressPeriod = 150 ticks.
            if(progressValue > donutProgress.max)
                progressValue = donutProgress.max

            // The timer body runs off the UI thread, so each view update is launched on the main
            // dispatcher.
            coroutineScope.launch{
                setProgress(progressValue)
            }
            // cancel() stops this timer from inside its own task. The identity check then clears
            // progressTimer only if it still points to this timer, so a newer timer started after
            // a stop and restart is left running.
            if(progressPeriodCount >= maxRingPeriod / progressPeriod) { //stop timer
                cancel()
                coroutineScope.launch {
                    if (progressTimer === thisTimer) stopProgressTimer()
                }
                LLog.testPoint(LLog.TEST_RING_CARD, "max")
            }
        }
        progressTimer = thisTimer
    }

    private fun stopProgressTimer() {
        val currentTimer = progressTimer
        if(currentTimer != null) {
            currentTimer.cancel()
            // purge drops the cancelled tasks from the timer's queue.
            currentTimer.purge()

            // Clearing the field lets the next startRingAnimation call through its null guard.
            progressTimer = null
        }
    }

    fun showAllTextView(isShow: Boolean) {
        val visible = if(isShow) {
            View.VISIBLE
        }else {
            // INVISIBLE keeps each title's layout space, so nearby views do not shift when the
            // titles are hidden.
            View.INVISIBLE
        }

        titleBpmTextView.visibility = visible
        titleRegularityTextView.visibility = visible
        titlePercentTextView.visibility = visible
    }
}
