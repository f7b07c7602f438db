/*
 * Inflates a layout with an icon and a title into this ConstraintLayout and passes taps on its
 * root to one optional listener. The setters change the child views directly. setListener stores
 * the listener and registers this view as the root's click handler only while that listener is
 * non-null; passing null removes the handler as well.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenvebex.healthmate.R

class AppDrawerHead2Bar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        // Inflation must happen before the findViewById properties that follow, because
        // initializers run in declaration order and the children do not exist until this point.
        inflate(context, R.layout.view_appdrawerhead2bar, this)
    }

    private val rootLayout: ConstraintLayout = findViewById(R.id.layout_appDrawerHead2Bar_root)
    private val imageView: ImageView = findViewById(R.id.imageView_appDrawerHead2Bar_icon)
    private val textView: TextView = findViewById(R.id.textView_appDrawerHead2Bar_title)

    // View.OnClickListener

    override fun onClick(v: View?) {
        // This handler is attached to rootLayout only, so taps elsewhere in the view are not
        // passed to the listener.
        listener?.onClick()
    }

    fun setIcon(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setTitle(title: String?) {
        textView.text = title
    }

    // Listener

    interface AppDrawerHead2BarListener {
        fun onClick()
    }

    private var listener: AppDrawerHead2BarListener? = null

    fun setListener(listener: AppDrawerHead2BarListener?) {
        this.listener = listener
        if (listener != null) {
            rootLayout.setOnClickListener(this)
        } else {
            rootLayout.setOnClickListener(null)
        }
    }
}
