/*
 * A two-option selector built from two check buttons that act as a pair of radio buttons, with
 * titles set by the caller. A click on either button re-checks it through setItemChecked, which
 * clears the other button. The click then reports the item to the optional BasicListener
 * registered with setListener.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.button.RoundRectangleWhiteCheckButton

class MeasureSettingSelectionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    enum class Item {
        ITEM_A,
        ITEM_B,
    }

    private lateinit var aButton: RoundRectangleWhiteCheckButton
    private lateinit var bButton: RoundRectangleWhiteCheckButton

    init {
        inflate(context, R.layout.view_measuresettingselectionbar, this)

        aButton = findViewById(R.id.whiteRoundRectangleCheckButton_where_1)
        bButton = findViewById(R.id.whiteRoundRectangleCheckButton_where_2)

        // These callbacks read the listener only when clicked, after construction has finished, so
        // a null listener just skips the notification.
        aButton.setListener(object : RoundRectangleWhiteCheckButton.BasicListener {
            override fun onClick(checked: Boolean) {
                LLog.debug()
                setItemChecked(Item.ITEM_A, true)
                listener?.onClick(Item.ITEM_A)
            }
        })

        bButton.setListener(object : RoundRectangleWhiteCheckButton.BasicListener {
            override fun onClick(checked: Boolean) {
                LLog.debug()
                setItemChecked(Item.ITEM_B, true)
                listener?.onClick(Item.ITEM_B)
            }
        })
    }

    interface BasicListener {
        fun onClick(item: Item)
    }

    private var listener: BasicListener? = null
    fun setListener(listener: BasicListener?) {
        this.listener = listener
    }

    fun setItemTitle(item: Item, title: String) {
        when (item) {
            Item.ITEM_A -> aButton
            Item.ITEM_B -> bButton
        }.setTitle(title)
    }

    /**
     * Both buttons are cleared first. With checked = false neither stays checked, and
     * getItemChecked then reports ITEM_B.
     */
    fun setItemChecked(item: Item, checked: Boolean) {
        aButton.setChecked(false)
        bButton.setChecked(false)

        when (item) {
            Item.ITEM_A -> aButton
            Item.ITEM_B -> bButton
        }.setChecked(checked)
    }

    /**
     * Any state other than A checked, including neither being checked, is reported as ITEM_B.
     */
    fun getItemChecked(): Item {
        if (aButton.isChecked()) {
            return Item.ITEM_A
        }

        return Item.ITEM_B
    }
}
