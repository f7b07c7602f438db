/*
 * Shows a test screen with two buttons: one opens the drawer on the start side of a DrawerLayout,
 * the other closes every open drawer.
 */
package com.fenvebex.healthmate.activity.test

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.R

class Test1Activity: AppCompatActivity() {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var openButton: Button
    private lateinit var closeButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test1)

        // The views are looked up after setContentView has inflated the layout; reading a lateinit
        // field before this point throws.
        this.drawerLayout = findViewById(R.id.layout_test1_drawer)
        this.openButton = findViewById(R.id.button_test1_open)
        this.closeButton = findViewById(R.id.button_test1_close)

        this.openButton.setOnClickListener {
            // The START and LEFT gravity flags are combined with a bitwise or.
            this.drawerLayout.openDrawer(Gravity.START or Gravity.LEFT)
        }
        this.closeButton.setOnClickListener {
            this.drawerLayout.closeDrawers()
        }

    }

}
