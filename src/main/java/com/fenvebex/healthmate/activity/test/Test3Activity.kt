/*
 * Sets up a test screen with a drawer layout, a debug bar, an app bar and an app drawer. It gives
 * the debug bar a listener that logs which of its eight buttons fired.
 */
package com.fenvebex.healthmate.activity.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar

class Test3Activity: AppCompatActivity() {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test3)

        // All four views are looked up after setContentView inflates the layout. Reading any of
        // these lateinit fields before onCreate reaches this point throws.
        this.drawerLayout = findViewById(R.id.drawerLayout_all)
        this.debugBar = findViewById(R.id.debugBar_all)
        this.appBar = findViewById(R.id.appBar_all)
        this.appDrawer = findViewById(R.id.appDrawer_all)

        // The listener is an anonymous DebugBar.DebugBarListener. Each of its eight callbacks logs
        // only its own number through LLog.debug, so the log shows which callback ran.
        this.debugBar.setListener(object : DebugBar.DebugBarListener {
            override fun onClicked1() {
                LLog.debug("1")
            }

            override fun onClicked2() {
                LLog.debug("2")
            }

            override fun onClicked3() {
                LLog.debug("3")
            }

            override fun onClicked4() {
                LLog.debug("4")
            }

            override fun onClicked5() {
                LLog.debug("5")
            }

            override fun onClicked6() {
                LLog.debug("6")
            }

            override fun onClicked7() {
                LLog.debug("7")
            }

            override fun onClicked8() {
                LLog.debug("8")
            }

        })

    }

}
