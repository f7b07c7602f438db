/*
 * A heading row with a title plus a switch and a checkbox, where callers choose which control to
 * show; both start hidden. One checked flag is kept here and pushed into both controls by
 * setChecked, while a click on either control copies that control's state into the flag and then
 * forwards it to the optional listener.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.view.button.MyCheckBox
import com.fenvebex.healthmate.view.button.MySwitch

class SettingHead2Bar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Item {
        ITEM_MY_SWITCH, ITEM_MY_CHECKBOX
    }

    /**
     * Cached state returned by isChecked; set by setChecked or by the last click on either
     * control.
     */
    private var checked = false

    private val textView : TextView
    private val myCheckBox : MyCheckBox
    private val mySwitch : MySwitch

    private var listener : SettingHead2BarListener? = null

    init {
        inflate(context, R.layout.view_settinghead2bar, this)

        textView = findViewById(R.id.textView_settingHead2Bar)
        myCheckBox = findViewById(R.id.myCheckBox_settingHead2Bar)
        mySwitch = findViewById(R.id.mySwitch_settingHead2Bar)

        myCheckBox.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                // Only the cached flag is updated here, not the switch, before the listener is
                // notified.
                this@SettingHead2Bar.checked = checked
                listener?.onClick(checked)
            }
        })

        mySwitch.setListener(object : MySwitch.MySwitchListener {
            override fun onClick(checked: Boolean) {
                this@SettingHead2Bar.checked = checked
                listener?.onClick(checked)
            }
        })

        // Both controls start as GONE, so neither takes space until setItemShowed shows one.
        setItemShowed(Item.ITEM_MY_SWITCH, false)
        setItemShowed(Item.ITEM_MY_CHECKBOX, false)

        myCheckBox.setChecked(checked)
        mySwitch.setChecked(checked)
    }

    /***
     * setter
     */
    fun setTitle(title: String?) {
        textView.text = title
    }
    fun setItemShowed(item : Item, showed: Boolean) {
        when(item) {
            // GONE rather than INVISIBLE, so a hidden control frees its space in the layout.
            Item.ITEM_MY_SWITCH -> mySwitch.apply { visibility = if(showed) View.VISIBLE else View.GONE }
            Item.ITEM_MY_CHECKBOX -> myCheckBox.apply {visibility = if(showed) View.VISIBLE else View.GONE }
        }
    }
    fun setChecked(checked: Boolean) {
        this.checked = checked
        myCheckBox.setChecked(this.checked)
        mySwitch.setChecked(this.checked)
    }

    fun isChecked() = checked

    fun setListener(listener:SettingHead2BarListener?) {
        this.listener = listener
    }

    interface SettingHead2BarListener {
        fun onClick(checked : Boolean)
    }

}
