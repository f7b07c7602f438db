/*
 * Inflates a heading layout and exposes one setter for its single text label; it keeps no other
 * state and reports no clicks.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R

class SettingHead1Bar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val textView : TextView

    init {
        inflate(context, R.layout.view_settinghead1bar, this)

        textView = findViewById(R.id.textView_settingHead1Bar)
    }

    /***
     * setter
     */
    fun setTitle(title: String?) {
        // A null title leaves the label empty.
        textView.text = title
    }

}
