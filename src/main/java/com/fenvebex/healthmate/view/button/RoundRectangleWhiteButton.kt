/*
 * Wraps an inflated rounded-rectangle layout as a plain button with a settable title, whose taps
 * on the inner root go to an optional BasicListener. The listener is looked up when the tap
 * happens, so setListener may be called at any time.
 */
package com.fenvebex.healthmate.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog

class RoundRectangleWhiteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface BasicListener {
        fun onClick()
    }

    private var listener: BasicListener? = null
    private var rootLayout: ViewGroup
    private var textView: TextView

    init {
        inflate(context, R.layout.view_roundrectanglewhitebutton, this)
        rootLayout = findViewById(R.id.layout_roundrectanglewhitebutton_root)
        textView = findViewById(R.id.textView_roundrectanglewhitebutton)
        // The handler sits on the inflated root rather than on this outer layout, so the tappable
        // area is the root's bounds.
        rootLayout.setOnClickListener {
            LLog.debug()
            listener?.onClick()
        }
    }

    fun setTitle(title: String?) {
        textView.text = title
    }

    fun setListener(listener: BasicListener?) {
        this.listener = listener
    }
}
