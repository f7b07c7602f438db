/*
 * Launch screen that gates entry on permissions before moving on. Each onResume checks fine
 * location first, then a Bluetooth permission picked by SDK level, and shows a non-cancelable
 * dialog for the first one that is missing. The dialog's OK button fires the system request. No
 * result callback is overridden, so the next onResume after the system dialog reruns the checks.
 * When everything is granted, stale share files are removed and, after one second, the activity
 * opens intro or home and finishes. If showedDebugBar is true, a debug bar opens test screens
 * instead.
 */
package com.fenvebex.healthmate

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenvebex.healthmate.activity.HomeActivity
import com.fenvebex.healthmate.activity.IntroActivity
import com.fenvebex.healthmate.activity.test.Test1Activity
import com.fenvebex.healthmate.activity.test.Test2Activity
import com.fenvebex.healthmate.activity.test.Test3Activity
import com.fenvebex.healthmate.model.ShareContent
import com.fenvebex.healthmate.view.bar.DebugBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.alert

class MainActivity : AppCompatActivity(), DebugBar.DebugBarListener {

    private lateinit var debugBar : DebugBar
    /**
     * When true, initDebugBar shows and wires the debug bar, and onResume skips the automatic
     * navigation.
     */
    private var showedDebugBar = false
    /**
     * The Main dispatcher runs the launched alert on the UI thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private fun isLocationPermissionGranted() = hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        debugBar = findViewById(R.id.debugBar_all)
        initUI()

    }

    private fun initUI() {
        initDebugBar()
    }

    private fun initDebugBar() {
        if (showedDebugBar) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(this)
        }
    }

    private fun startApp() {
        // Navigation is posted to the main looper one second after a resume that passes every
        // check.
        Handler(Looper.getMainLooper()).postDelayed({
            goNextActivity()
        }, 1000)
    }

    override fun onResume() {
        super.onResume()
        // The order matters: location is asked first, and Bluetooth is only asked once location is
        // already granted.
        if (shouldRequestPermissionForLocation()) {
            requestLocationPermission()
        } else if (shouldReqPermissionForBT()){
            reqBT()
        }
        else {
            val shareContent = ShareContent(this)
            // Clean-up of share files happens only on a resume that has passed both permission
            // checks.
            if (shareContent.shouldDeleteShareFiles()) {
                shareContent.deleteShareFiles()
            }

            if (!showedDebugBar) {
                startApp()
            }
        }
    }

    private fun shouldRequestPermissionForLocation() =
        !hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

    private fun hasPermission(context: Context, permissionType: String): Boolean {
        val permission = ContextCompat.checkSelfPermission(context, permissionType)
        return permission == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /**
     * Below Android 12 (S) the check uses BLUETOOTH_ADMIN, and from S on it uses the runtime
     * BLUETOOTH_SCAN permission.
     */
    private fun shouldReqPermissionForBT() = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
        !hasPermission(this, Manifest.permission.BLUETOOTH_ADMIN)
    else
        !hasPermission(this, Manifest.permission.BLUETOOTH_SCAN)

    private fun reqBT() {
        alert {
            title = resources.getString(R.string.bluetooth_popup_title)
            message = resources.getString(R.string.bluetooth_popup_message)
            isCancelable = false
            positiveButton(android.R.string.ok) {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                    // Request code 1 marks the Bluetooth request and 2 the location request. From
                    // S on the array adds CONNECT and SCAN to the legacy pair.
                    requestPermissions(arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN), 1)
                else
                    requestPermissions(arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN), 1)}
        }.show()
    }

    private fun requestLocationPermission() {
        // onResume only calls this when location is missing, so this guard matters only for other
        // callers.
        if (isLocationPermissionGranted()) return

        coroutineScope.launch {
            alert {
                title = resources.getString(R.string.intro_msg_title)
                message = resources.getString(R.string.intro_msg_message)
                isCancelable = false
                positiveButton(android.R.string.ok) {
                    requestPermission(this@MainActivity, Manifest.permission.ACCESS_FINE_LOCATION, 2)
                }
            }.show()
        }
    }


    /**
     * Both branches finish this activity, so back navigation from intro or home does not return
     * here.
     */
    private fun goNextActivity(){
        if(App.shouldShowIntro()){
            goIntro()
            finish()
        } else {
            goHome()
            finish()
        }
    }

    private fun goIntro(){
        startActivity(Intent(this, IntroActivity::class.java))
    }

    private fun goHome(){
        startActivity(Intent(this, HomeActivity::class.java))
    }

    /**
     * Debug bar buttons 1 to 3 open test screens, and buttons 4 to 8 do nothing.
     */
    override fun onClicked1() {

        startActivity(Intent(this, Test1Activity::class.java))
    }

    override fun onClicked2() {
        startActivity(Intent(this, Test2Activity::class.java))
    }

    override fun onClicked3() {
        startActivity(Intent(this, Test3Activity::class.java))
    }

    override fun onClicked4() {

    }

    override fun onClicked5() {

    }

    override fun onClicked6() {

    }

    override fun onClicked7() {

    }

    override fun onClicked8() {

    }

    /**
     * Back is ignored, so this screen is left only through the permission flow and navigation.
     */
    override fun onBackPressed() {
        // 뒤로가기 무시
    }
}
