/*
 * A card made of an icon and a title inflated from one layout, with taps on its root layout passed
 * to an optional listener that gets no arguments. The icon and title are set by the caller after
 * construction.
 */
package com.fenvebex.healthmate.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvebex.healthmate.R

class HomeCardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rootLayout : ViewGroup
    private val imageView : ImageView
    private val textView : TextView

    private var listener : HomeCardButtonListener? = null

    init {
        inflate(context, R.layout.view_homecardbutton, this)

        rootLayout = findViewById(R.id.layout_homeCardButton_root)
        imageView = findViewById(R.id.imageView_homeCardButton)
        textView = findViewById(R.id.textView_homeCardButton)

        // Clicks are taken on the inflated root layout rather than on this view itself; with no
        // listener set, a tap does nothing.
        rootLayout.setOnClickListener {
            listener?.onClick()
        }
    }

    fun setListener(listener: HomeCardButtonListener?) {
        this.listener = listener
    }

    fun setIcon(resId : Int) {
        imageView.setImageResource(resId)
    }

    fun setTitle(title: String?) {
        textView.text = title
    }

    interface HomeCardButtonListener {
        fun onClick()
    }

}
