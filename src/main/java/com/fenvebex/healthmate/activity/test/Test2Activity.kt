package com.fenvebex.healthmate.activity.test

import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.fenvebex.healthmate.databinding.ActivityTest2Binding

/**
 * Drawer test screen like Test1Activity, through its view binding: the button opens the drawer,
 * which closes on a scrim tap; Back closes the screen, not the drawer.
 */
class Test2Activity: AppCompatActivity() {

    private lateinit var binding: ActivityTest2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTest2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttonTest2Open.setOnClickListener {
            binding.layoutTest2Drawer.openDrawer(Gravity.START)
        }
    }

}
