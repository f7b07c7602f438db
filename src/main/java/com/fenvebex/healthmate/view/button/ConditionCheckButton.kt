/*
 * An image button that works as a one-way check: once checked it swallows every touch, so only
 * code can uncheck it. A click toggles the flag first and then runs the click handler, so the
 * listener receives the new state; the drawable state adds state_checked while checked so the
 * selector background can change.
 */
package com.fenvebex.healthmate.view.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.fenvebex.healthmate.R

class ConditionCheckButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    private var myChecked: Boolean = false

    private var listener : ConditionCheckButtonListener? = null

    init {
        setBackground(ContextCompat.getDrawable(context,R.drawable.selector_conditioncheckbutton_normal))
        isClickable = true
        isFocusable = true
        scaleType = ScaleType.FIT_CENTER

        setOnClickListener {
            listener?.onClick(myChecked)
        }
    }

    /***
     * checkable
     */
    override fun setChecked(checked: Boolean) {
        // Skips the redraw when the state is unchanged; otherwise refreshDrawableState makes
        // onCreateDrawableState run again.
        if (myChecked != checked) {
            myChecked = checked
            refreshDrawableState()
        }
    }
    override fun isChecked() = myChecked
    override fun toggle() = setChecked(!isChecked)

    // A checked button ignores further touches
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true reports the touch as handled without passing it on, so no click follows.
        return if (isChecked) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val integers: Array<Int> = arrayOf(android.R.attr.state_checked)
        // One extra slot is reserved for the checked state that mergeDrawableStates writes into.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(states, integers.toIntArray())
        }
        return states
    }

    /**
     * Replaces the selector background set in init.
     */
    fun setIcon(background: Drawable?) {
        setBackground(background)
    }

    fun setListener(listener: ConditionCheckButtonListener?) {
        this.listener = listener
    }

    interface ConditionCheckButtonListener {
        fun onClick(checked: Boolean)
    }

}
