/*
 * Shows one measurement as a ring card: a thick donut for the current value with its number, a
 * thin gray donut for the average, and a pie sector for a recommended range, all scaled to the
 * maximum of a RingCardModel. Each value passed to the setters is first clamped into the model's
 * min..max range before it reaches a view. The model starts as a HeartRateRingCardModel.
 * setRingCardModel replaces it and passes the new maximum to the sector and both donuts, so call
 * it before setting values.
 */
package com.fenvebex.healthmate.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.lzyzsd.circleprogress.DonutProgress
import com.github.lzyzsd.circleprogress.Utils
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.HeartRateRingCardModel
import com.fenvebex.healthmate.model.RingCardModel

class MeasureResultRingCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Picks the colors that setColorTheme applies to the current-value donut and its number; the
     * average donut and the sector keep their own colors.
     */
    enum class ColorTheme {
        BLUE,
        GREEN,
        ORANGE,
        PURPLE,
        RED,
        DARK_RED,
        CRIMSON,
    }

    /**
     * Inflates the layout first, so that the findViewById calls in the later init block find the
     * child views.
     */
    init {
        inflate(context, R.layout.view_measureresult_ringcard, this)
    }

    private lateinit var currentTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var percentTextView: TextView

    private lateinit var sector: MeasureResultRingCardSector
    private lateinit var currentDonutProgress: DonutProgress
    private lateinit var averageDonutProgress: DonutProgress

    /**
     * Must stay above the second init block: Kotlin runs property initializers and init blocks in
     * declaration order, and that block reads ringCardModel.max.
     */
    private var ringCardModel: RingCardModel = HeartRateRingCardModel()

    init {
        // Inflation
        sector = findViewById(R.id.measureResultRingCardSector_where_recommend)
        currentDonutProgress = findViewById(R.id.donutProgress_where_current)
        averageDonutProgress = findViewById(R.id.donutProgress_where_average)
        currentTextView = findViewById(R.id.textView_where_current)
        titleTextView = findViewById(R.id.textView_where_title)
        percentTextView = findViewById(R.id.textView_where_percent)

        // Initialization
        initSector()
        initCurrentDonut()
        initAverageDonut()
        initCurrentTextView()
        initTitleTextView()
        initPercentTextView()
    }

    private fun initSector() {
        sector.setMax(ringCardModel.max)
        // The empty range 0 to 0 gives a zero sweep, so no sector shows until setRecommendValue is
        // called; setProgress also redraws with the max set just above.
        sector.setProgress(0, 0)
    }

    private fun initCurrentDonut() {
        currentDonutProgress.setFinishedStrokeWidth(Utils.dp2px(resources, 4f).toFloat())
        currentDonutProgress.setUnfinishedStrokeWidth(Utils.dp2px(resources, 4f).toFloat())
        currentDonutProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.blue))
        currentDonutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.blue_alpha_30))
        // -90 degrees starts the ring at the top of the circle.
        currentDonutProgress.setStartingDegree(-90)
        currentDonutProgress.setMax(ringCardModel.max)
        // Replaced right away by setCurrentValue(0), which clamps 0 into the model range; with a
        // minimum of 40, for example, the ring starts at 40.
        currentDonutProgress.progress = 80F

        setCurrentValue(0)
    }

    private fun initAverageDonut() {
        averageDonutProgress.setFinishedStrokeWidth(Utils.dp2px(resources, 2f).toFloat())
        averageDonutProgress.setUnfinishedStrokeWidth(Utils.dp2px(resources, 2f).toFloat())
        averageDonutProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.gray))
        // The transparent unfinished stroke leaves only the filled part of the average ring
        // visible, as a thin gray arc.
        averageDonutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, android.R.color.transparent))
        averageDonutProgress.setStartingDegree(-90)
        averageDonutProgress.setMax(ringCardModel.max)
        averageDonutProgress.progress = 80F

        setAverageValue(0)
    }

    private fun initCurrentTextView() {
        setCurrentValue(0)
    }

    private fun initTitleTextView() {
        // setTitle makes the view visible, so it is hidden again right after the text is cleared.
        setTitle("")
        titleTextView.visibility = View.GONE
    }

    private fun initPercentTextView() {
        percentTextView.visibility = View.GONE
    }

    /**
     * RingCardModel 설정
     */
    fun setRingCardModel(ringCardModel: RingCardModel) {
        this.ringCardModel = ringCardModel

        // Only the maximum is passed on; values already shown keep their positions until they are
        // set again.
        sector.setMax(ringCardModel.max)
        currentDonutProgress.setMax(ringCardModel.max)
        averageDonutProgress.setMax(ringCardModel.max)
    }

    /**
     * Title 설정
     */
    fun setTitle(stringResId: Int) {
        titleTextView.text = resources.getString(stringResId)
        titleTextView.visibility = View.VISIBLE
    }

    fun setTitle(title: String) {
        titleTextView.text = title
        titleTextView.visibility = View.VISIBLE
    }

    /**
     * Percent 설정 (true: 보임, false: 숨김)
     */
    fun setPercentVisibility(isShow: Boolean) {
        if (isShow)
            percentTextView.visibility = View.VISIBLE
        else
            percentTextView.visibility = View.GONE
    }

    /**
     * 현재 값 설정
     */
    fun setCurrentValue(value: Int) {
        val validatedValue = validateValue(value)
        // The text and the ring show the same clamped number, so a value above max displays as
        // max.
        currentTextView.text = validatedValue.toString()
        currentDonutProgress.progress = validatedValue.toFloat()
    }

    /**
     * 평균 값 설정
     */
    fun setAverageValue(value: Int) {
        val validatedValue = validateValue(value)
        // Only the ring changes; the card has no text for the average.
        averageDonutProgress.progress = validatedValue.toFloat()
    }

    /**
     * 추천 값 설정
     */
    fun setRecommendValue(min: Int, max: Int) {
        // Each bound is clamped on its own and the pair is not ordered; the sector starts at min
        // and sweeps max minus min.
        val validatedMinValue = validateValue(min)
        val validatedMaxValue = validateValue(max)
        sector.setProgress(validatedMinValue, validatedMaxValue)
    }

    /**
     * 색상 테마 설정
     */
    fun setColorTheme(theme: ColorTheme) {
        // Each branch sets the finished stroke and the number to the theme color and the
        // unfinished stroke to that color's _alpha_30 resource.
        when (theme) {
            ColorTheme.BLUE -> {
                currentDonutProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.blue))
                currentDonutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.blue_alpha_30))
                currentTextView.setTextColor(ContextCompat.getColor(context, R.color.blue))
            }
            ColorTheme.GREEN -> {
                currentDonutProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.green))
                currentDonutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.green_alpha_30))
                currentTextView.setTextColor(ContextCompat.getColor(context, R.color.green))
            }
            ColorTheme.ORANGE -> {
                currentDonutProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.orange))
                currentDonutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.orange_alpha_30))
                currentTextView.setTextColor(ContextCompat.getColor(context, R.color.orange))
            }
            ColorTheme.PURPLE -> {
                currentDonutProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.purple))
                currentDonutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.purple_alpha_30))
                currentTextView.setTextColor(ContextCompat.getColor(context, R.color.purple))
            }
            ColorTheme.RED -> {
                currentDonutProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.red))
                currentDonutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.red_alpha_30))
                currentTextView.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            ColorTheme.CRIMSON -> {
                currentDonutProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.crimson))
                currentDonutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.crimson_alpha_30))
                currentTextView.setTextColor(ContextCompat.getColor(context, R.color.crimson))
            }
            ColorTheme.DARK_RED -> {
                currentDonutProgress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.dark_red))
                currentDonutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.dark_red_alpha_30))
                currentTextView.setTextColor(ContextCompat.getColor(context, R.color.dark_red))
            }
        }
    }

    /**
     * Reads the model's bounds at call time; with min 30 and max 200, for example, 250 becomes
     * 200, 10 becomes 30 and 90 stays 90.
     */
    private fun validateValue(value: Int): Int {
        // validate
        val min = ringCardModel.min
        val max = ringCardModel.max

        return if (value > max)
            max
        else if (value < min)
            min
        else
            value
    }
}
