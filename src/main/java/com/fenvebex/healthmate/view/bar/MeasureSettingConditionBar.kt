/*
 * Five condition check buttons that act as a radio group, so exactly one is checked after any
 * click. Construction inflates the layout, binds the buttons by id, gives each its selector icon,
 * checks only normal and attaches the listeners. Every click goes through setItemChecked, as does
 * every outside call to it, and that method clears all five buttons before checking the chosen
 * one. getItemChecked reads the states back in a fixed order.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.button.ConditionCheckButton

class MeasureSettingConditionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each value maps to one button in both setItemChecked and getItemChecked, so a new value
     * needs a branch in both.
     */
    enum class Item {
        ITEM_NORMAL,
        ITEM_WORK,
        ITEM_RUN,
        ITEM_FOOD,
        ITEM_DRUG,
    }

    lateinit var normalCheckButton: ConditionCheckButton
    lateinit var workCheckButton: ConditionCheckButton
    lateinit var runCheckButton: ConditionCheckButton
    lateinit var foodCheckButton: ConditionCheckButton
    lateinit var drugCheckButton: ConditionCheckButton

    init {
        inflate(context, R.layout.view_measuresettingconditionbar, this)

        normalCheckButton = findViewById(R.id.conditionCheckButton_measureConditionBar_1)
        workCheckButton = findViewById(R.id.conditionCheckButton_measureConditionBar_2)
        runCheckButton = findViewById(R.id.conditionCheckButton_measureConditionBar_3)
        foodCheckButton = findViewById(R.id.conditionCheckButton_measureConditionBar_4)
        drugCheckButton = findViewById(R.id.conditionCheckButton_measureConditionBar_5)

        normalCheckButton.setIcon(ContextCompat.getDrawable(context, R.drawable.selector_conditioncheckbutton_normal))
        workCheckButton.setIcon(ContextCompat.getDrawable(context, R.drawable.selector_conditioncheckbutton_work))
        runCheckButton.setIcon(ContextCompat.getDrawable(context, R.drawable.selector_conditioncheckbutton_run))
        foodCheckButton.setIcon(ContextCompat.getDrawable(context, R.drawable.selector_conditioncheckbutton_food))
        drugCheckButton.setIcon(ContextCompat.getDrawable(context, R.drawable.selector_conditioncheckbutton_drug))

        // The row starts with normal as the single checked item, which is also the first item
        // getItemChecked tests.
        normalCheckButton.setChecked(true)
        workCheckButton.setChecked(false)
        runCheckButton.setChecked(false)
        foodCheckButton.setChecked(false)
        drugCheckButton.setChecked(false)

        // The checked flag passed in is only logged. Each listener always re-checks its own button
        // through setItemChecked(…, true), so clicking a button that is already checked leaves it
        // checked instead of toggling it off.
        normalCheckButton.setListener(object : ConditionCheckButton.ConditionCheckButtonListener {
            override fun onClick(checked: Boolean) {
                LLog.debug("nor:$checked")
                setItemChecked(Item.ITEM_NORMAL, true)
            }
        })

        workCheckButton.setListener(object : ConditionCheckButton.ConditionCheckButtonListener {
            override fun onClick(checked: Boolean) {
                LLog.debug("wor:$checked")
                setItemChecked(Item.ITEM_WORK, true)
            }
        })

        runCheckButton.setListener(object : ConditionCheckButton.ConditionCheckButtonListener {
            override fun onClick(checked: Boolean) {
                LLog.debug("run:$checked")
                setItemChecked(Item.ITEM_RUN, true)
            }
        })

        foodCheckButton.setListener(object : ConditionCheckButton.ConditionCheckButtonListener {
            override fun onClick(checked: Boolean) {
                LLog.debug("foo:$checked")
                setItemChecked(Item.ITEM_FOOD, true)
            }
        })

        drugCheckButton.setListener(object : ConditionCheckButton.ConditionCheckButtonListener {
            override fun onClick(checked: Boolean) {
                LLog.debug("dru:$checked")
                setItemChecked(Item.ITEM_DRUG, true)
            }
        })
    }

    /**
     * Every button is cleared before the chosen one is set, so at most one stays checked. Passing
     * checked = false therefore leaves all five unchecked; for example, setItemChecked(ITEM_RUN,
     * false) clears the whole row.
     */
    fun setItemChecked(item: Item, checked: Boolean) {
        normalCheckButton.setChecked(false)
        workCheckButton.setChecked(false)
        runCheckButton.setChecked(false)
        foodCheckButton.setChecked(false)
        drugCheckButton.setChecked(false)

        when (item) {
            Item.ITEM_NORMAL -> normalCheckButton
            Item.ITEM_WORK -> workCheckButton
            Item.ITEM_RUN -> runCheckButton
            Item.ITEM_FOOD -> foodCheckButton
            Item.ITEM_DRUG -> drugCheckButton
        }.setChecked(checked)
    }

    /**
     * Tests normal, work, run and food in that order and falls through to ITEM_DRUG. It returns
     * ITEM_DRUG whenever none of the first four is checked, including when all five are unchecked.
     */
    fun getItemChecked(): Item {
        if (normalCheckButton.isChecked) {
            return Item.ITEM_NORMAL
        }

        if (workCheckButton.isChecked) {
            return Item.ITEM_WORK
        }

        if (runCheckButton.isChecked) {
            return Item.ITEM_RUN
        }

        if (foodCheckButton.isChecked) {
            return Item.ITEM_FOOD
        }

        return Item.ITEM_DRUG
    }
}
