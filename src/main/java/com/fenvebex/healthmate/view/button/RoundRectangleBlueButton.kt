/*
 * A rounded button with a title label, whose taps on the root layout go to an optional listener.
 * Enabling or disabling it also sets the same flag on the root layout and the label, so their own
 * enabled-state appearance follows this view.
 */
package com.fenvebex.healthmate.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog

class RoundRectangleBlueButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rootLayout : ViewGroup
    private val textView : TextView

    private var listener : BasicListener? = null

    init {
        inflate(context, R.layout.view_roundrectanglebluebutton, this)

        rootLayout = findViewById(R.id.layout_roundrectanglebluebutton_root)
        textView = findViewById(R.id.textView_roundrectanglebluebutton)

        rootLayout.setOnClickListener { listener?.onClick() }
    }

    /***
     * setter
     */
    fun setTitle(title: String?) {
        textView.text = title
    }
    fun setListener(listener: BasicListener?) {
        this.listener = listener
    }

    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }
    override fun setEnabled(enabled: Boolean) {
        LLog.debug()
        super.setEnabled(enabled)
        // A disabled root layout no longer turns touches into clicks, so disabling stops taps from
        // reaching the listener.
        rootLayout.isEnabled = enabled
        textView.isEnabled = enabled
    }

    interface BasicListener {
        fun onClick()
    }

}
