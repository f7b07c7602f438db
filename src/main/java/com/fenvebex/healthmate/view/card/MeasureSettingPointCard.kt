/*
 * Hosts a heart point card and a lung point card and shows only the one that fits the current
 * measurement point. setItem hides the other card, passes the item to the visible card and reports
 * it to the listener. Taps inside either child card are logged and forwarded to the same listener.
 * The constructor selects HEART_1 before any listener can be attached, so that first selection is
 * not reported.
 */
package com.fenvebex.healthmate.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasurePoint

class MeasureSettingPointCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives points from child-card taps and also from setItem calls.
     */
    interface BasicListener {
        fun onClick(item: MeasurePoint.Item)
    }

    /************
     * variable *
     ************/
    private var listener: BasicListener? = null

    /**************
     * view field *
     **************/
    private var heartPointCard: MeasureSettingHeartPointCard
    private var lungPointCard: MeasureSettingLungPointCard

    /*************
     * operating *
     *************/
    init {
        // The layout must be inflated into this frame before the two child cards can be looked up.
        inflate(context, R.layout.view_measuresetting_pointcard, this)

        heartPointCard = findViewById(R.id.measureSettingHeartPointCard_where)
        lungPointCard = findViewById(R.id.measureSettingLungPointCard_where)

        // The child listeners read this.listener only when a tap happens, so a listener set after
        // construction still gets child taps.
        initHeartPointCard()
        initLungPointCard()

        // The starting selection shows the heart card; the listener is still null here.
        setItem(MeasurePoint.Item.HEART_1)
    }

    private fun initHeartPointCard() {
        heartPointCard.setListener(object : MeasureSettingHeartPointCard.BasicListener {
            override fun onClick(item: MeasurePoint.Item) {
                LLog.debug("heartPointCard:${item}")
                listener?.onClick(item)
            }
        })
    }

    private fun initLungPointCard() {
        lungPointCard.setListener(object : MeasureSettingLungPointCard.BasicListener {
            override fun onClick(item: MeasurePoint.Item) {
                LLog.debug("lungPointCard:${item}")
                listener?.onClick(item)
            }
        })
    }

    /**
     * Unlike the child cards, this reports programmatic selections too. For example,
     * setItem(LUNG_R4) shows the lung card on its back view and reports LUNG_R4. Items outside
     * both groups change nothing and are not reported.
     */
    fun setItem(item: MeasurePoint.Item) {
        when (item) {
            MeasurePoint.Item.HEART_1,
            MeasurePoint.Item.HEART_2,
            MeasurePoint.Item.HEART_3,
            MeasurePoint.Item.HEART_4 -> {
                // Only one card is visible at a time; GONE also frees the hidden card's layout
                // space.
                heartPointCard.visibility = VISIBLE
                lungPointCard.visibility = GONE
                heartPointCard.setItem(item)
                listener?.onClick(item)
            }
            MeasurePoint.Item.LUNG_L1,
            MeasurePoint.Item.LUNG_L3,
            MeasurePoint.Item.LUNG_L4,
            MeasurePoint.Item.LUNG_L6,
            MeasurePoint.Item.LUNG_R1,
            MeasurePoint.Item.LUNG_R3,
            MeasurePoint.Item.LUNG_R4,
            MeasurePoint.Item.LUNG_R6 -> {
                heartPointCard.visibility = GONE
                lungPointCard.visibility = VISIBLE
                lungPointCard.setItem(item)
                listener?.onClick(item)
            }
            else -> {
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops all reporting.
     */
    fun setListener(listener: BasicListener?) {
        this.listener = listener
    }

}
