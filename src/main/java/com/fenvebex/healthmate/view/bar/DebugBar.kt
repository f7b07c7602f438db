/*
 * Inflates a row of eight buttons into this LinearLayout and passes each button's tap to the
 * matching method of one optional DebugBarListener. The click handlers are registered once, in the
 * second init block, and read the listener field only when a tap happens. So setListener can
 * replace or clear the listener later without registering again, and when no listener is set, taps
 * do nothing.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout

import com.fenvebex.healthmate.R

class DebugBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation runs first so that the findViewById property initializers that follow, which
        // run in declaration order, can find the buttons.
        inflate(context, R.layout.view_debugbar, this)
    }

    private val rootLayout: LinearLayout = findViewById(R.id.layout_debugBar_root)
    private val debugButton1: Button = findViewById(R.id.button_debug_bar_1)
    private val debugButton2: Button = findViewById(R.id.button_debug_bar_2)
    private val debugButton3: Button = findViewById(R.id.button_debug_bar_3)
    private val debugButton4: Button = findViewById(R.id.button_debug_bar_4)
    private val debugButton5: Button = findViewById(R.id.button_debug_bar_5)
    private val debugButton6: Button = findViewById(R.id.button_debug_bar_6)
    private val debugButton7: Button = findViewById(R.id.button_debug_bar_7)
    private val debugButton8: Button = findViewById(R.id.button_debug_bar_8)

    /**
     * This block must come after the button properties, because init blocks run in declaration
     * order and the buttons would not be set yet if it came earlier.
     */
    init {
        // Each lambda reads listener when a tap happens rather than when it is registered, so a
        // later setListener call takes effect right away.
        debugButton1.setOnClickListener { listener?.onClicked1() }
        debugButton2.setOnClickListener { listener?.onClicked2() }
        debugButton3.setOnClickListener { listener?.onClicked3() }
        debugButton4.setOnClickListener { listener?.onClicked4() }
        debugButton5.setOnClickListener { listener?.onClicked5() }
        debugButton6.setOnClickListener { listener?.onClicked6() }
        debugButton7.setOnClickListener { listener?.onClicked7() }
        debugButton8.setOnClickListener { listener?.onClicked8() }
    }

    // Listener

    interface DebugBarListener {
        fun onClicked1()
        fun onClicked2()
        fun onClicked3()
        fun onClicked4()
        fun onClicked5()
        fun onClicked6()
        fun onClicked7()
        fun onClicked8()
    }

    private var listener: DebugBarListener? = null

    fun setListener(listener: DebugBarListener?) {
        this.listener = listener
    }
}
