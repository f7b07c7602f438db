/*
 * A labelled bar that inflates its layout, takes its title and value text views, and shows
 * placeholder text until callers call setTitle and setValue.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvebex.healthmate.R

class MeasureResultTextBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var titleTextView: TextView
    private lateinit var valueTextView: TextView

    init {
        inflate(context, R.layout.view_measureresulttextbar, this)

        titleTextView = findViewById(R.id.textView_where_title)
        valueTextView = findViewById(R.id.textView_where_value)

        setTitle("Title")
        setValue("Value")
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    fun setValue(value: String) {
        // The value is shown after a colon prefix, so setValue("72") displays ": 72" and callers
        // should pass the bare value.
        valueTextView.text = ": $value"
    }
}
