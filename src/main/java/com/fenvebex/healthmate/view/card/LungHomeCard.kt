/*
 * Home-screen lung card with a SeekBar for choosing a measurement frequency and a HomeCardButton
 * with a fixed lung icon and title. Button taps become onButtonClick, and a finished seek-bar drag
 * becomes onSeekBarStop with the matching FrequencyEnum. Both go to an optional listener read at
 * event time. init must find the views before the two init helpers run, since they use them.
 */
package com.fenvebex.healthmate.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.MeasureLung
import com.fenvebex.healthmate.view.button.HomeCardButton

class LungHomeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface LungHomeCardListener {
        fun onButtonClick()
        fun onSeekBarStop(frequency: MeasureLung.FrequencyEnum)
    }

    private var listener: LungHomeCardListener? = null
    private var seekBar: SeekBar
    private var homeCardButton: HomeCardButton

    init {
        inflate(context, R.layout.view_lunghomecard, this)
        seekBar = findViewById(R.id.seekBar_home)
        homeCardButton = findViewById(R.id.homeCardButton_home)
        initSeekBar()
        initHomeCardButton()
    }

    private fun initSeekBar() {
        seekBar.setOnSeekBarChangeListener(MyOnSeekBarChangeListener())
    }

    private fun initHomeCardButton() {
        homeCardButton.setIcon(R.drawable.ic_home_blue_lung)
        homeCardButton.setTitle(resources.getString(R.string.all_Lung_Measurement))
        homeCardButton.setListener(object : HomeCardButton.HomeCardButtonListener { override fun onClick() { listener?.onButtonClick() } })
    }

    fun setListener(listener: LungHomeCardListener?) {
        this.listener = listener
    }

    /**
     * Inner, so it can reach the card's seekBar and listener fields.
     */
    inner class MyOnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(bar: SeekBar?) {
        }

        /**
         * Only the release of a drag reports a value, so one drag gives one callback, and setting
         * progress from code reports nothing.
         */
        override fun onStopTrackingTouch(bar: SeekBar?) {
            // Reads the card's seekBar instead of the bar argument. Progress 1 gives MIDDLE, and
            // any value outside 0 to 2, such as 3, falls back to NORMAL.
            val value = when (seekBar.progress) {
                0 -> MeasureLung.FrequencyEnum.NORMAL
                1 -> MeasureLung.FrequencyEnum.MIDDLE
                2 -> MeasureLung.FrequencyEnum.WIDE
                else -> MeasureLung.FrequencyEnum.NORMAL
            }
            listener?.onSeekBarStop(value)
        }

    }
}
