/*
 * Wraps an inflated CheckableConstraintLayout as a check button. The checked state lives only in
 * that inner root, which setChecked, isChecked and toggle read and write. Each tap on the root
 * reports the root's current isChecked to an optional BasicListener. While checked,
 * dispatchTouchEvent swallows touches, so the state can then change only through setChecked or
 * toggle.
 */
package com.fenvebex.healthmate.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.CheckableConstraintLayout

class RoundRectangleWhiteCheckButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface BasicListener {
        fun onClick(isChecked: Boolean)
    }

    private var listener: BasicListener? = null
    private var rootLayout: CheckableConstraintLayout
    private var textView: TextView

    init {
        inflate(context, R.layout.view_roundrectanglewhitecheckbutton, this)
        rootLayout = findViewById(R.id.layout_whiteroundrectanglecheckbutton_root)
        textView = findViewById(R.id.textView_whiteroundrectanglecheckbutton)
        // The reported flag is read from the root when the click fires; this class keeps no copy
        // of it.
        rootLayout.setOnClickListener {
            LLog.debug(rootLayout.isChecked.toString())
            listener?.onClick(rootLayout.isChecked)
        }
    }

    fun setChecked(checked: Boolean) {
        rootLayout.isChecked = checked
    }

    fun isChecked(): Boolean {
        return rootLayout.isChecked
    }

    fun toggle() {
        rootLayout.toggle()
    }

    // A checked button consumes all touches, so it cannot be unchecked by tapping.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true without calling super keeps events from every child, so the root's click
        // listener never runs while checked.
        return if (rootLayout.isChecked) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    fun setTitle(title: String?) {
        textView.text = title
    }

    fun setListener(listener: BasicListener?) {
        this.listener = listener
    }
}
