/*
 * Presents four check boxes as a single-choice picker for a heart measuring point, keeps the
 * chosen MeasurePoint.Item and shows its point text. A click on an unchecked box clears all four
 * boxes, records the item, updates the text and notifies the listener. setItem does the same but
 * sends no notification. The card starts on HEART_1, which is selected during init before any
 * listener can be set.
 */
package com.fenvebex.healthmate.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.MeasurePoint

class MeasureSettingHeartPointCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        inflate(context, R.layout.view_measuresetting_heartpointcard, this)
    }

    private lateinit var h1: CheckBox
    private lateinit var h2: CheckBox
    private lateinit var h3: CheckBox
    private lateinit var h4: CheckBox

    private lateinit var pointTextView: TextView

    private var item = MeasurePoint.Item.HEART_1
    private var listener: BasicListener? = null

    init {
        // Inflation
        h1 = findViewById(R.id.checkBox_where_1)
        h2 = findViewById(R.id.checkBox_where_2)
        h3 = findViewById(R.id.checkBox_where_3)
        h4 = findViewById(R.id.checkBox_where_4)

        pointTextView = findViewById(R.id.textView_where_point)

        // Set On Click Listeners
        h1.setOnClickListener {
            // CompoundButton toggles before the click listener runs, so isChecked is already the
            // new state: true means a different box was picked, and false means the selected box
            // was tapped and unchecked itself.
            if (h1.isChecked) {
                setAllClear()

                item = MeasurePoint.Item.HEART_1
                setPointTextView(item)
                listener?.onClick(item)
            }

            // Re-checks this box in both cases: after setAllClear for a new pick, or to undo the
            // toggle when the selected box is tapped again, which sends no callback.
            h1.isChecked = true
        }
        h2.setOnClickListener {
            if (h2.isChecked) {
                setAllClear()

                item = MeasurePoint.Item.HEART_2
                setPointTextView(item)
                listener?.onClick(item)
            }

            h2.isChecked = true
        }
        h3.setOnClickListener {
            if (h3.isChecked) {
                setAllClear()

                item = MeasurePoint.Item.HEART_3
                setPointTextView(item)
                listener?.onClick(item)
            }

            h3.isChecked = true
        }
        h4.setOnClickListener {
            if (h4.isChecked) {
                setAllClear()

                item = MeasurePoint.Item.HEART_4
                setPointTextView(item)
                listener?.onClick(item)
            }

            h4.isChecked = true
        }

        // Init
        setItem(item)
    }

    private fun setAllClear() {
        h1.isChecked = false
        h2.isChecked = false
        h3.isChecked = false
        h4.isChecked = false
    }

    /**
     * Items other than HEART_1 to HEART_4 are ignored and leave the selection unchanged; the
     * listener is not called here.
     */
    fun setItem(item: MeasurePoint.Item) {
        when (item) {
            MeasurePoint.Item.HEART_1,
            MeasurePoint.Item.HEART_2,
            MeasurePoint.Item.HEART_3,
            MeasurePoint.Item.HEART_4 -> {
                setAllClear()

                when (item) {
                    MeasurePoint.Item.HEART_1 -> h1.isChecked = true
                    MeasurePoint.Item.HEART_2 -> h2.isChecked = true
                    MeasurePoint.Item.HEART_3 -> h3.isChecked = true
                    MeasurePoint.Item.HEART_4 -> h4.isChecked = true
                    else -> return
                }

                // this.item must be set before setPointTextView, which reads the field and not its
                // parameter.
                this.item = item
                setPointTextView(item)
            }
            else -> return
        }
    }

    private fun setPointTextView(item: MeasurePoint.Item) {
        pointTextView.text =
            MeasurePoint.itemToPointString(resources, this.item)
    }

    /**
     * Passing null stops the click callbacks.
     */
    fun setListener(listener: BasicListener?) {
        this.listener = listener
    }

    interface BasicListener {
        fun onClick(item: MeasurePoint.Item)
    }
}
