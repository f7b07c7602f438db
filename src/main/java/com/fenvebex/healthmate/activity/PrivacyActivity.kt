/*
 * Shows a consent screen with four check boxes and four scrollable text blocks inside an outer
 * scroll view. The continue button stays disabled until every box is checked. Each check box
 * listener calls checkUpdate, which looks at all four boxes again and sets the button state. Each
 * text block keeps touch events away from the outer scroll view so that it can scroll its own
 * text. Pressing the button opens ProfileActivity and then finishes this screen.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.databinding.ActivityPrivacyBinding
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.button.MyCheckBox
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton

class PrivacyActivity : AppCompatActivity() {

    /**
     * Set in onCreate by inflating the layout; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPrivacyBinding

    internal var patientIdx: Int = 0

    private var showedDebugBar = false

    // The button is only enabled once all four consents are checked
    private fun checkUpdate() {
        // All four boxes are read on every call, so unchecking any one box turns the button off
        // again; for example, boxes 1 to 3 checked and box 4 unchecked gives a disabled button.
        if(binding.check1.isChecked() && binding.check2.isChecked() && binding.check3.isChecked() && binding.check4.isChecked()) {
            binding.button.isEnabled = true

        }
        else {
            binding.button.isEnabled = false

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LLog.debug()

        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Disabled from the start because checkUpdate runs only from the check box listeners, so
        // nothing else would set the button state before the first click.
        binding.button.isEnabled = false

        // The checked argument is ignored; checkUpdate reads the current state of all four boxes
        // itself.
        binding.check1.setListener(object  : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                checkUpdate()
            }
        })

        binding.check2.setListener(object  : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                checkUpdate()
            }
        })

        binding.check3.setListener(object  : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                checkUpdate()
            }
        })

        binding.check4.setListener(object  : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                checkUpdate()
            }
        })

        // ScrollingMovementMethod lets the text view scroll its own content when the text is
        // longer than the view.
        binding.privacyTextview.movementMethod = ScrollingMovementMethod.getInstance()
        binding.privacyTextview.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Asks the outer scroll view not to intercept this gesture, so a drag scrolls the
                // text and not the whole page; returning false still lets the text view handle the
                // event itself.
                binding.scrollview.requestDisallowInterceptTouchEvent(true)
                return false
            }
        })

        // Same movement method and touch handling as the first text view.
        binding.privacyTextview2.movementMethod = ScrollingMovementMethod.getInstance()
        binding.privacyTextview2.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                binding.scrollview.requestDisallowInterceptTouchEvent(true)
                return false
            }
        })

        binding.privacyTextview3.movementMethod = ScrollingMovementMethod.getInstance()
        binding.privacyTextview3.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                binding.scrollview.requestDisallowInterceptTouchEvent(true)
                return false
            }
        })

        binding.privacyTextview4.movementMethod = ScrollingMovementMethod.getInstance()
        binding.privacyTextview4.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                binding.scrollview.requestDisallowInterceptTouchEvent(true)
                return false
            }
        })

        // bar
        initDebugBar()
        initAppBar()
        initButton()

    }

    private fun initDebugBar() {
    }


    private val appBarListener = object: AppBar.AppBarListener {

        override fun onHamburgerClick() {
            LLog.debug()
        }

        override fun onHomeClickByAppBar() {
            LLog.debug()
        }

        override fun onShareClick() {
            LLog.debug()
        }

        override fun onRefreshClick() {
            LLog.debug()
        }
    }

    private fun initAppBar() {
    }

    private fun initButton() {
        binding.button.setTitle(resources.getString(R.string.privacy_button))
        // Setting the title and the listener here, after the binding is inflated, means the button
        // is ready before the screen first shows.
        binding.button.setListener(object : RoundRectangleBlueButton.BasicListener {
            override fun onClick() {
                LLog.debug()
                goProfileActivity()
                // Called after startActivity, so this screen is removed from the back stack and
                // Back from the profile screen does not return here.
                finish()
            }
        })
    }


    private fun goProfileActivity() {
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    override fun onResume() {
        super.onResume()

        LLog.debug()

    }

    override fun onPause() {
        super.onPause()

        LLog.debug()

    }

    interface EventFacade {
        fun onAppBarBackClick()
        fun onSaveButtonClick()
        fun onPause()
        fun onResume()
    }

}
