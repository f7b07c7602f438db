/*
 * Shows a key label beside a value label, inflated from one layout, and reports taps on the value
 * label to an optional listener. Callers set both texts and the listener after construction; the
 * key label has no click handling.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R

class ProfileEditBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val keyTextView : TextView
    private val valueTextView : TextView

    /**
     * Optional; while null, taps on the value label do nothing.
     */
    private var listener : ProfileEditBarListener? = null

    init {
        inflate(context, R.layout.view_profileeditbar, this)

        keyTextView = findViewById(R.id.textView_profileEditBar_key)
        valueTextView = findViewById(R.id.textView_profileEditBar_value)

        // The listener is read at tap time, so one set later through setListener still receives
        // taps.
        valueTextView.setOnClickListener { listener?.onClick() }
    }

    /***
     * setter
     */
    fun setKeyText(key: String?) {
        keyTextView.text = key
    }
    fun setValueText(value: String?) {
        valueTextView.text = value
    }

    fun setListener(listener: ProfileEditBarListener?) {
        this.listener = listener
    }

    interface ProfileEditBarListener {
        fun onClick()
    }

}
