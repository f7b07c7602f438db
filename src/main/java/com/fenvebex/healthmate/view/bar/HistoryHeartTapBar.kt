/*
 * A two-tab header that switches the heart history between a dashboard and a list. The current tab
 * is kept in selectedItem. A tap on the other tab updates it, recolors the labels and underlines,
 * and then tells the listener, while a tap on the current tab does nothing. The bar starts on
 * DASHBOARD, which is painted in init without notifying anyone.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvebex.healthmate.R

class HistoryHeartTapBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    enum class Item { DASHBOARD, LIST }
    interface BasicListener {
        fun onSelectedItem(item : Item)
    }

    private lateinit var dashboardTextView: TextView
    private lateinit var dashboardUnderLineView: View
    private lateinit var listTextView: TextView
    private lateinit var listUnderLineView: View

    private var listener : BasicListener? = null
    /**
     * This cannot be set from outside; it changes only through the two tab clicks.
     */
    private var selectedItem : Item = Item.DASHBOARD

    init {
        inflate(context, R.layout.view_historyhearttapbar, this)

        dashboardTextView = findViewById(R.id.textView_historyHeart_dashboard)
        dashboardUnderLineView = findViewById(R.id.view_historyHeart_dashboard)
        listTextView = findViewById(R.id.textView_historyHeart_list)
        listUnderLineView = findViewById(R.id.view_historyHeart_list)

        dashboardTextView.setOnClickListener {
            // The early return keeps the listener from hearing a repeat of the tab that is already
            // shown.
            if (selectedItem == Item.DASHBOARD) return@setOnClickListener
            selectedItem = Item.DASHBOARD
            setSelectedTextColor(selectedItem)
            setSelectedUnderLineColor(selectedItem)
            listener?.onSelectedItem(selectedItem)
        }

        listTextView.setOnClickListener {
            if (selectedItem == Item.LIST) return@setOnClickListener
            selectedItem = Item.LIST
            setSelectedTextColor(selectedItem)
            setSelectedUnderLineColor(selectedItem)
            listener?.onSelectedItem(selectedItem)
        }

        // Paints the initial DASHBOARD state. No listener can be set yet, so the host must assume
        // the dashboard is showing at the start.
        setSelectedTextColor(selectedItem)
        setSelectedUnderLineColor(selectedItem)
    }

    private fun setSelectedTextColor(item: Item) {
        val blue = ContextCompat.getColor(context, R.color.blue)
        val gray = ContextCompat.getColor(context, R.color.gray)

        // Resetting both labels to gray before coloring one means the method never needs to know
        // the previous tab.
        dashboardTextView.setTextColor(gray)
        listTextView.setTextColor(gray)

        when (item) {
            Item.DASHBOARD -> { dashboardTextView.setTextColor(blue) }
            Item.LIST      -> { listTextView.setTextColor(blue) }
        }
    }

    private fun setSelectedUnderLineColor(item: Item) {
        val blue = ContextCompat.getColor(context, R.color.blue)
        val gray = ContextCompat.getColor(context, R.color.gray)

        // Uses the same reset-then-highlight pattern as setSelectedTextColor, applied to the
        // underline backgrounds.
        dashboardUnderLineView.setBackgroundColor(gray)
        listUnderLineView.setBackgroundColor(gray)

        when (item) {
            Item.DASHBOARD -> { dashboardUnderLineView.setBackgroundColor(blue) }
            Item.LIST      -> { listUnderLineView.setBackgroundColor(blue) }
        }
    }

    fun setListener(listener: BasicListener?) { this.listener = listener }
}
