/*
 * Wraps an inflated rounded-rectangle layout as one button whose inner root view takes taps and
 * forwards them to an optional BasicListener. The listener is read at each click, so it can be set
 * or swapped after construction, and with none set a tap does nothing.
 */
package com.fenvebex.healthmate.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog

class RoundRectangleBlueButtonAI @JvmOverloads constructor(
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
        inflate(context, R.layout.view_roundrectanglebluebuttonai, this)
        rootLayout = findViewById(R.id.layout_roundrectanglebluebuttonai_root)
        textView = findViewById(R.id.textView_roundrectanglebluebuttonai)

        rootLayout.setOnClickListener {
            listener?.onClick()
        }
    }

    fun setTitle(title: String?) {
        textView.text = title
    }

    fun setListener(listener: BasicListener?) {
        this.listener = listener
    }

    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }

    /**
     * Disabling only this outer layout would leave its children enabled, so the inner root, which
     * owns the click handler, is switched too; a disabled root stops delivering clicks to the
     * listener.
     */
    override fun setEnabled(enable: Boolean) {
        LLog.debug()
        super.setEnabled(enable)
        rootLayout.isEnabled = enable
        textView.isEnabled = enable
    }
}
