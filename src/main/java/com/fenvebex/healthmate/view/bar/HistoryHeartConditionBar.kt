/*
 * Shows a row of condition icons that filter heart history, and keeps a selection that is either
 * every condition or exactly one. A click on an icon runs updateModel to change selectedMap and
 * isAllSelected. It then runs updateUi to repaint every icon blue or gray from the map, and only
 * then notifies the listener, so the listener sees the new state. The init block marks every item
 * as selected before any click can arrive, and getSelectedItem reads the same map.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.MeasureCondition

class HistoryHeartConditionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    interface BasicListener {
        fun onClicked(item : MeasureCondition.Item, isAllSelected: Boolean)
    }

    private lateinit var normalImageView : ImageView
    private lateinit var workImageView : ImageView
    private lateinit var runImageView : ImageView
    private lateinit var foodImageView : ImageView
    private lateinit var drugImageView : ImageView
    private var listener : BasicListener? = null
    /**
     * Holds one entry per MeasureCondition.Item. mutableMapOf keeps insertion order, which is the
     * enum order used in init, and getSelectedItem depends on that order.
     */
    private val selectedMap = mutableMapOf<MeasureCondition.Item, Boolean>()
    /**
     * This is true exactly when every map entry is true, and updateModel keeps the two in step.
     * When it is true, getSelectedItem just returns the first item, so callers that need the
     * all-conditions case must read this flag.
     */
    var isAllSelected = false

    init {
        inflate(context, R.layout.view_historyheartconditionbar, this)

        normalImageView = findViewById(R.id.imageView_historyHeartConditionBar_normal)
        workImageView = findViewById(R.id.imageView_historyHeartConditionBar_work)
        runImageView = findViewById(R.id.imageView_historyHeartConditionBar_run)
        foodImageView = findViewById(R.id.imageView_historyHeartConditionBar_food)
        drugImageView = findViewById(R.id.imageView_historyHeartConditionBar_drug)

        isAllSelected = true
        for (item in MeasureCondition.Item.values()) { selectedMap[item] = true }
        updateUi()

        // All five click listeners follow the same order: update the model, repaint, then report.
        // This way onClicked carries the state after the tap.
        normalImageView.setOnClickListener {
            val item = MeasureCondition.Item.NORMAL
            updateModel(item)
            updateUi()
            listener?.onClicked(item, isAllSelected) }
        workImageView.setOnClickListener {
            val item = MeasureCondition.Item.WORK
            updateModel(item)
            updateUi()
            listener?.onClicked(item, isAllSelected) }
        runImageView.setOnClickListener {
            val item = MeasureCondition.Item.RUN
            updateModel(item)
            updateUi()
            listener?.onClicked(item, isAllSelected) }
        foodImageView.setOnClickListener {
            val item = MeasureCondition.Item.FOOD
            updateModel(item)
            updateUi()
            listener?.onClicked(item, isAllSelected) }
        drugImageView.setOnClickListener {
            val item = MeasureCondition.Item.DRUG
            updateModel(item)
            updateUi()
            listener?.onClicked(item, isAllSelected) }
    }

    private fun updateUi() {
        for ((item, isSelected) in selectedMap) {
            if (isSelected) { setBlueImage(item) }
            else            { setGrayImage(item) }
        }
    }

    /**
     * There are three cases. Tapping an unselected icon selects only that icon. Tapping a selected
     * icon while all are selected narrows the selection to that one. Tapping the sole selected
     * icon selects all again. Example from the start: tap WORK and only WORK is selected, tap RUN
     * and only RUN is selected, tap RUN again and all are selected.
     */
    private fun updateModel(item : MeasureCondition.Item) {
        // The value is compared with false rather than negated, so an item missing from the map
        // would fall to the else branch. The init block fills every item, so this does not arise.
        if (selectedMap[item] == false) {
            isAllSelected = false
            for (m_item in MeasureCondition.Item.values()) { selectedMap[m_item] = false }
            selectedMap[item] = true
        } else {
            if (isAllSelected) {
                isAllSelected = false
                for (m_item in MeasureCondition.Item.values()) {
                    selectedMap[m_item] = false
                }
                selectedMap[item] = true
            } else {
                isAllSelected = true
                for (m_item in MeasureCondition.Item.values()) {
                    selectedMap[m_item] = true
                }
            }
        }
    }

    /**
     * This shares the resource lookup with setGrayImage. This method calls
     * itemToHistoryImageResource with only the item, while setGrayImage also passes false.
     */
    private fun setBlueImage(item : MeasureCondition.Item) {
        when (item) {
            MeasureCondition.Item.NORMAL -> { normalImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item)) }
            MeasureCondition.Item.WORK   -> { workImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item)) }
            MeasureCondition.Item.RUN    -> { runImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item)) }
            MeasureCondition.Item.FOOD   -> { foodImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item)) }
            MeasureCondition.Item.DRUG   -> { drugImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item)) }
        }
    }

    private fun setGrayImage(item : MeasureCondition.Item) {
        when (item) {
            MeasureCondition.Item.NORMAL -> { normalImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item, false)) }
            MeasureCondition.Item.WORK   -> { workImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item, false)) }
            MeasureCondition.Item.RUN    -> { runImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item, false)) }
            MeasureCondition.Item.FOOD   -> { foodImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item, false)) }
            MeasureCondition.Item.DRUG   -> { drugImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item, false)) }
        }
    }

    fun setListener(listener: BasicListener?) { this.listener = listener }

    /**
     * Returns the first true entry in map order, or NORMAL if no entry is true. With all items
     * selected this is simply the first enum item, so the result only names the filter when
     * isAllSelected is false.
     */
    fun getSelectedItem(): MeasureCondition.Item {
        var result =  MeasureCondition.Item.NORMAL
        for ((key, value) in selectedMap) {
            if (value) { result = key; break }
        }

        return result
    }
}
