/*
 * Keeps one checked flag. setChecked, toggle and performClick change it, and onCreateDrawableState
 * turns it into drawable state.
 */
package com.fenvebex.healthmate.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that is Checkable: a click toggles it before the click listener runs, and
 * its drawable state carries state_checked while checked.
 */
class CheckableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // An unchanged value skips the refresh, so repeating setChecked(true) does not rebuild the
        // drawable state.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun performClick(): Boolean {
        toggle()
        // The toggle runs first, so the click listener already reads the new isChecked value.
        return super.performClick()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so that mergeDrawableStates has room for state_checked.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }
}
