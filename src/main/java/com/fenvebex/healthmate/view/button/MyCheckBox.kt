/*
 * Wraps a checkable layout, inflated from one layout, behind checkbox-style methods. The checked
 * state is delegated to that layout, and clicks are reported with the layout's checked value at
 * the moment the click handler runs.
 */
package com.fenvebex.healthmate.view.button

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.view.CheckableConstraintLayout

class MyCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rootLayout : CheckableConstraintLayout

    private var listener : MyCheckBoxListener? = null

    init {
        inflate(context, R.layout.view_mycheckbox, this)

        rootLayout = findViewById(R.id.layout_myCheckBox_root)

        rootLayout.setOnClickListener {
            // The value sent is read from rootLayout when the click handler runs; this class
            // stores no state of its own.
            listener?.onClick(rootLayout.isChecked)
        }
    }

    fun setChecked(checked : Boolean) {
        rootLayout.setChecked(checked)
    }

    fun isChecked() = rootLayout.isChecked

    fun toggle() = rootLayout.toggle()

    fun setListener(listener: MyCheckBoxListener?) {
        this.listener = listener
    }

    interface MyCheckBoxListener {
        fun onClick(checked: Boolean)
    }

}
